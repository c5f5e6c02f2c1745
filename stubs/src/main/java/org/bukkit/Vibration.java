// Stand-in of the Bukkit API (not the real one): the data of a vibration particle.
package org.bukkit;

public class Vibration {
	private final Destination destination;
	private final int arrivalTime;

	public Vibration(Destination destination, int arrivalTime) {
		this.destination = destination;
		this.arrivalTime = arrivalTime;
	}

	public String toString() {
		return "vibration to " + destination + " in " + arrivalTime;
	}

	public interface Destination {
		class BlockDestination implements Destination {
			private final Location block;

			public BlockDestination(Location block) {
				this.block = block;
			}

			public String toString() {
				return block.toString();
			}
		}
	}
}
