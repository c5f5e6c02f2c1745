// Stand-in of the Bukkit API (not the real one): a 3D vector, with Bukkit's rotation about y.
package org.bukkit.util;

import org.bukkit.Location;
import org.bukkit.World;

public class Vector {
	private double x;
	private double y;
	private double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Turns the vector by angle radians about the y axis: +x turns toward -z for a positive angle. */
	public Vector rotateAroundY(double angle) {
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		double newX = cos * x + sin * z;
		z = -sin * x + cos * z;
		x = newX;
		return this;
	}

	public Vector multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	public Vector add(Vector other) {
		x += other.x;
		y += other.y;
		z += other.z;
		return this;
	}

	public Location toLocation(World world) {
		return new Location(world, x, y, z);
	}

	/** "x y z", each rounded to three decimals. */
	public String toString() {
		return Math.round(x * 1000) / 1000.0 + " " + Math.round(y * 1000) / 1000.0 + " " + Math.round(z * 1000) / 1000.0;
	}
}
