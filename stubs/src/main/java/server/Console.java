/*
 * The stand-in server console: not a Minecraft server, but the program that starts the plugin here.
 * Like a server it reads plugin.yml (from the jar given on the command line; in the tests, from the
 * class path), makes the main class with plugins/<name>/ as its data folder and enables it, after a
 * stand-in MythicMobs is registered under that name. Then it reads console lines (see README.md).
 */
package server;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.adapters.AbstractLocation;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.ITargetedEntitySkill;
import io.lumine.mythic.api.skills.ITargetedLocationSkill;
import io.lumine.mythic.api.skills.SkillMetadata;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;
import io.lumine.mythic.bukkit.events.MythicConditionLoadEvent;
import io.lumine.mythic.bukkit.events.MythicMechanicLoadEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
	private final Server server;
	private final JavaPlugin plugin;

	public Console(ClassLoader loader, File pluginsFolder, PrintStream out) throws Exception {
		server = new Server(out);
		Bukkit.setServer(server);
		pluginsFolder.mkdirs();
		// The stand-in MythicMobs is only a plugin of that name: the skill lines that it would read
		// come in as cast and condition lines.
		JavaPlugin mythicMobs = new JavaPlugin() {
		};
		mythicMobs.init("MythicMobs", new File(pluginsFolder, "MythicMobs"));
		server.getPluginManager().addPlugin(mythicMobs);
		plugin = server.getPluginManager().loadPlugin(loader, pluginsFolder);
		plugin.onEnable();
	}

	/** The part of the line after its first n words. */
	private static String after(String line, int n) {
		return line.split(" ", n + 1)[n];
	}

	/** Runs one console line; an error in it is printed, and the console goes on. */
	public void handle(String line) {
		String[] words = line.trim().split(" +");
		try {
			Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
			switch (words[0]) {
				case "join" -> server.out.println(server.join(words[1], new Location(server.getWorld("world"), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
						Double.parseDouble(words[4]), words.length > 5 ? Float.parseFloat(words[5]) : 0, 0)).getUniqueId());
				case "as" -> server.dispatchCommand(player, after(line.trim(), 2));
				case "tab" -> server.out.println(words[1].equals("as") ? server.tabComplete(server.getPlayer(words[2]), after(line, 3)) : server.tabComplete(server.console, after(line, 1)));
				case "tick" -> {
					for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--)
						server.getScheduler().tick();
				}
				case "move" -> {
					Location from = player.getLocation();
					PlayerMoveEvent event = new PlayerMoveEvent(player, from, new Location(from.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
							Double.parseDouble(words[4]), from.getYaw(), from.getPitch()));
					server.getPluginManager().callEvent(event);
					player.teleport(event.getTo());
					server.out.println(player.getName() + " at " + player.getLocation() + ", velocity " + player.getVelocity());
				}
				case "cast" -> {
					MythicMechanicLoadEvent event = new MythicMechanicLoadEvent(new MythicLineConfig(after(line.trim(), 2)));
					server.getPluginManager().callEvent(event);
					if (event.getRegistered() instanceof ITargetedEntitySkill mechanic)
						server.out.println(mechanic.castAtEntity(new SkillMetadata(), new AbstractEntity(player)));
					else if (event.getRegistered() instanceof ITargetedLocationSkill mechanic)
						server.out.println(mechanic.castAtLocation(new SkillMetadata(), new AbstractLocation(player.getLocation())));
					else
						server.out.println("No mechanic named " + event.getMechanicName() + " is registered");
				}
				case "condition" -> {
					MythicConditionLoadEvent event = new MythicConditionLoadEvent(new MythicLineConfig(after(line.trim(), 2)));
					server.getPluginManager().callEvent(event);
					server.out.println(event.getRegistered() instanceof IEntityCondition condition ? condition.check(new AbstractEntity(player))
							: "No condition named " + event.getConditionName() + " is registered");
				}
				case "stop" -> plugin.onDisable();
				default -> server.dispatchCommand(server.console, line);
			}
		} catch (RuntimeException e) {
			server.out.println("[SEVERE] " + line + ": " + e);
		}
	}

	/** java -jar stubs.jar <plugin jar>: reads console lines until "stop" or the end of input. */
	public static void main(String[] args) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Console.class.getClassLoader());
		Console console = new Console(loader, new File("plugins"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop"))
			if (!line.isBlank())
				console.handle(line);
		console.handle("stop");
	}
}
