// Stand-in of the Bukkit server (not a Minecraft server): the worlds "world" and "world_nether",
// the players that joined, the plugins, the tick scheduler and the plugin commands. All it shows,
// log lines, messages and particles, is printed to one stream.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	public final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Logger logger = logger("");
	private final List<World> worlds = List.of(new World("world"), new World("world_nether"));
	private final List<Player> players = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	public final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			out.println(message);
		}
	};

	public Server(PrintStream out) {
		this.out = out;
	}

	/** A logger that prints each record as "[LEVEL] prefix message". */
	public Logger logger(String prefix) {
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + prefix + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Logger getLogger() {
		return logger;
	}

	public World getWorld(String name) {
		return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public Player join(String name, Location location) {
		Player player = new Player(name, location);
		players.add(player);
		return player;
	}

	public Player getPlayer(String name) {
		return players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public Entity getEntity(UUID uuid) {
		return players.stream().filter(player -> player.getUniqueId().equals(uuid)).findFirst().orElse(null);
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	/** Makes the command known under its name and each alias. */
	public void register(Command command) {
		commands.put(command.getName().toLowerCase(), command);
		command.getAliases().forEach(alias -> commands.put(alias.toLowerCase(), command));
	}

	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs "label arg1 arg2 ..." as the sender, by the command's name or alias. */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command command = getPluginCommand(words[0]);
		if (command == null)
			sender.sendMessage("Unknown command \"" + words[0] + "\"");
		else
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** The completions for a partial line; a trailing space starts a new, empty argument. */
	public List<String> tabComplete(CommandSender sender, String line) {
		String[] words = line.split(" ", -1);
		Command command = getPluginCommand(words[0]);
		return command == null ? List.of() : command.getExecutor().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
