/*
 * Handles the plugin's command, splitting it into create, remove and removeall actions, and
 * supplies tab completions for it. Create reads positional arguments into local defaults and
 * builds a ParticleEffectCreator. It registers that creator as an event listener with the plugin,
 * then starts it either at a fixed location or on an entity. Remove and removeall work through the
 * static UltimateParticleEffects.ActiveParticleEffects list. onTabComplete mirrors the same
 * argument positions, so moving an argument in onCommand needs the matching change there. GetFiles
 * lists the effect files offered under the Effects data folder.
 */
package io.github.zenrovel.ultimateparticleeffects;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class UPECommandExecutor implements TabExecutor
{
	/**
	 * Looked up by name when the executor is constructed; it supplies the data folder for effect
	 * paths and is the owner passed when registering each creator as a listener.
	 */
	Plugin plugin = Bukkit.getPluginManager().getPlugin("UltimateParticleEffects");
	/**
	 * Handed to every ParticleEffectCreator built by the create action.
	 */
	UltimateParticleEffects Main;
	
	public UPECommandExecutor(UltimateParticleEffects main)
	{
		Main = main;
	}
	
	/**
	 * Returns false only when the command name does not match; every handled case, including an
	 * unknown first argument, which does nothing, returns true so Bukkit prints no usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("ultimateparticleeffects"))
		{
			if(args.length > 0)
			{
				if(args[0].equalsIgnoreCase("create"))
				{
					// Non-premium cap: once the shared list holds any effect, further creates are
					// refused, and onEnable always sets isPremium to false.
					if (!UltimateParticleEffects.isPremium && UltimateParticleEffects.ActiveParticleEffects.size() >= 1)
					{
						if(sender instanceof Player)
						{
							sender.sendMessage("[UltimateParticleEffects] You need the premium version of the plugin to create more than one effect at a time!");
						}
						else
						{
							// Console senders get the refusal in the server log instead of as a
							// chat message.
							Bukkit.getLogger().info("[UltimateParticleEffects] You need the premium version of the plugin to create more than one effect at a time!");
						}
						
						return true;
					}
					
					// Mode defaults to location and is switched by args[1]; an unrecognised word
					// there shows usage before the length checks below run, e.g. "/upe create foo"
					// prints the usage line.
					boolean location = true;
					
					if(args.length >= 2)
					{
						if(args[1].equalsIgnoreCase("location"))
						{
							location = true;
						}
						else if(args[1].equalsIgnoreCase("entity"))
						{
							location = false;
						}
						else
						{
							sender.sendMessage("/upe create <location/entity> <file_name>");	
							return true;
						}
					}
					
					// With one or two arguments the command stops here, so every path below has at
					// least three arguments and fileName is always set from args[2].
					if(args.length == 1)
					{
						sender.sendMessage("/upe create <location/entity> <file_name>");
						return true;						
					}
					else if(args.length == 2)
					{
						sender.sendMessage("You have to provide a file name");
						return true;
					}
					
					//create particle effect
					if(location) 
					{
						// Each optional argument block runs in increasing index order and
						// overrides the defaults set before it. For example, "/upe create location
						// spiral" from a player uses the player's world and x, y, z, while adding
						// "world_nether ~ 64" keeps the player's x, sets y to 64 and leaves z at
						// the player's z.
						String fileName = null;
						World world = null;
						double x = 0;
						double y = 0;
						double z = 0;
						Particle particleType = Particle.REDSTONE;
						boolean loop = false;
						boolean backwards = false;
						boolean collide = false;
						float scale = 1;
						String id = null;
						
				    	if(args.length >= 3)
				    	{
				    		try
				    		{
				    			// Paths.get only checks that the text forms a valid path and
				    			// throws InvalidPathException otherwise; whether the file exists
				    			// is not checked here.
				    			Paths.get(plugin.getDataFolder() + "/Effects/" + args[2]);
				    		}
				    		catch(Exception e)
				    		{
				    			sender.sendMessage("Invalid file name!");
				    			return true;
				    		}
				    		
				    		fileName = args[2];
				    		
				    		// Three or more arguments always reach this check, so a console sender
				    		// always gets the usage line and location effects are created only by
				    		// players.
				    		if(!(sender instanceof Player))
				    		{
								sender.sendMessage("/upe create location < file name> <world> <x> <y> <z>");	
								return true;
				    		}
				    		
							Player player = (Player) sender;	
							
							world = player.getLocation().getWorld();
							x = player.getLocation().getX();
							y = player.getLocation().getY();
							z = player.getLocation().getZ();
				    	}
				    	if(args.length >= 4)
				    	{
				    		if(!(sender instanceof Player))
				    		{
								sender.sendMessage("/upe create location < file name> <world> <x> <y> <z>");	
								return true;
				    		}
				    		
							Player player = (Player) sender;	
				    		
							// "~" is replaced by the player's world name so the getWorld lookup
							// below resolves the player's current world.
							if(args[3].equals("~"))
							{
								args[3] = player.getWorld().getName();
							}
							else if(Bukkit.getWorld(args[3]) == null)
							{
								sender.sendMessage("Invalid world name!");
								return true;
							}
							
							world = Bukkit.getWorld(args[3]);				
				    	}			
				    	if(args.length >= 5)
				    	{
				    		if(!(sender instanceof Player))
				    		{
								sender.sendMessage("/upe create location < file name> <world> <x> <y> <z>");	
								return true;
				    		}
				    		
							Player player = (Player) sender;	
				    		
							// "~" keeps the player's own x; any other text must parse as a double,
							// e.g. "12.5", or the command stops with "Invalid x!".
							if(args[4].equals("~"))
							{
								x = player.getLocation().getX();
							}
							else
							{
					    		try
					    		{
									x = Double.parseDouble(args[4]);
					    		}
					    		catch(Exception e)
					    		{
					    			sender.sendMessage("Invalid x!");
					    			return true;
					    		}
							}
				    	}			
				    	if(args.length >= 6)
				    	{
				    		if(!(sender instanceof Player))
				    		{
								sender.sendMessage("/upe create location < file name> <world> <x> <y> <z>");	
								return true;
				    		}
				    		
							Player player = (Player) sender;	
				    		
							if(args[5].equals("~"))
							{
								y = player.getLocation().getY();
							}
							else
							{
					    		try
					    		{
									y = Double.parseDouble(args[5]);
					    		}
					    		catch(Exception e)
					    		{
					    			sender.sendMessage("Invalid y!");
					    			return true;
					    		}
							}				
				    	}			
				    	if(args.length >= 7)
				    	{
				    		try
				    		{
				    			Paths.get(plugin.getDataFolder() + "/Effects/" + args[2]);
				    		}
				    		catch(Exception e)
				    		{
				    			sender.sendMessage("Invalid file name!");
				    		}
				    		
				    		if(sender instanceof Player)
				    		{
				    			Player player = (Player) sender;
				    			
								// As with x and y, "~" takes the player's z and anything else must
								// parse as a double.
								if(args[6].equals("~"))
								{
									z = player.getLocation().getZ();
								}	
								else{
						    		try
						    		{
										z = Double.parseDouble(args[6]);
						    		}
						    		catch(Exception e)
						    		{
						    			sender.sendMessage("Invalid z!");
						    			return true;
						    		}
								}				
				    		}
				    		else{
					    		try
					    		{
									z = Double.parseDouble(args[6]);
					    		}
					    		catch(Exception e)
					    		{
					    			sender.sendMessage("Invalid z!");
					    			return true;
					    		}				    			
				    		}			
				    	}			
				    	if(args.length >= 8)
				    	{
				    		try
				    		{
				    			// The name is uppercased so "flame" matches FLAME; an unknown name
				    			// makes valueOf throw IllegalArgumentException, which is reported
				    			// as an invalid particle type.
				    			particleType = Particle.valueOf(args[7].toUpperCase());
				    		}
				    		catch(Exception e)
				    		{
				    			sender.sendMessage("Invalid particle type!");
				    			return true;
				    		}				
				    	}			
				    	if(args.length >= 9)
				    	{
							// Only "true", in any letter case, enables loop, backwards and
							// collide; any other word such as "yes" gives false.
							if(args[8].equalsIgnoreCase("true"))
							{
								loop = true;
							}
							else
							{
								loop = false;
							}		
				    	}			
				    	if(args.length >= 10)
				    	{
							if(args[9].equalsIgnoreCase("true"))
							{
								backwards = true;
							}
							else
							{
								backwards = false;
							}
				    	}			
				    	if(args.length >= 11)
				    	{
							if(args[10].equalsIgnoreCase("true"))
							{
								collide = true;
							}
							else
							{
								collide = false;
							}
				    	}
				    	if(args.length >= 12)
				    	{
				    		try
				    		{
				    			// Scale defaults to 1 and must parse as a float, e.g. "0.5".
				    			scale = Float.parseFloat(args[11]);
				    		}
				    		catch(Exception e)
				    		{
				    			sender.sendMessage("Invalid scale!");
				    			return true;
				    		}
				    	}
						if(args.length >= 13)
						{
							// The id is optional; an effect created without one is never matched
							// by remove and can only be cleared with removeall.
							id = args[12];
						}
				    	
						// The creator is registered with the plugin's event system before
						// CreateParticleEffect is called.
						ParticleEffectCreator pec = new ParticleEffectCreator(id, Main, collide);
						
						Bukkit.getPluginManager().registerEvents(pec, plugin);
						
						pec.CreateParticleEffect(fileName, new Location(world, x, y, z), particleType, loop, backwards, scale);
					}
					
					else //Entity
					{
						String fileName = null;
						Entity entity = null;
						Particle particleType = Particle.REDSTONE;
						boolean follow = true;
						boolean rotate = true;
						boolean loop = false;
						boolean backwards = false;
						boolean collide = false;
						float scale = 1;
						String id = null;
						
				    	if(args.length >= 3)
				    	{
				    		try
				    		{
				    			Paths.get(plugin.getDataFolder() + "/Effects/" + args[2]);
				    		}
				    		catch(Exception e)
				    		{
				    			sender.sendMessage("Invalid file name!");
				    			return true;
				    		}
				    		
				    		fileName = args[2];
				    		
				    		// By default a player sender is the entity the effect is attached to.
				    		if(sender instanceof Player)
				    		{				    	
				    			entity = (Player)sender;
				    		}
				    	}
				    	if(args.length >= 4)
				    	{
				    		
				    		// args[3] is tried first as an online player name, then as an entity
				    		// UUID; malformed UUID text makes UUID.fromString throw, which is
				    		// caught and reported with the same message as an unknown entity.
				    		if(Bukkit.getPlayer(args[3]) == null)
				    		{
				    			try
				    			{
					    			if(Bukkit.getEntity(UUID.fromString(args[3])) == null)
					    			{
						    			sender.sendMessage("Invalid player name/entity UUID");
						    			return true;
					    			}
					    			else
					    			{
					    				entity = Bukkit.getEntity(UUID.fromString(args[3]));		
					    			}
				    			}
				    			catch(Exception e)
				    			{
					    			sender.sendMessage("Invalid player name/entity UUID");
					    			return true;
				    			}
				    			
				    		}
				    		else
				    		{
				    			entity = Bukkit.getPlayer(args[3]);		
				    		}
				    	}			
				    	if(args.length >= 5)
				    	{
				    		try
				    		{
				    			// In entity mode every option sits three positions lower than in
				    			// location mode, e.g. the particle type is args[4] here but
				    			// args[7] there.
				    			particleType = Particle.valueOf(args[4].toUpperCase());
				    		}
				    		catch(Exception e)
				    		{
				    			sender.sendMessage("Invalid particle type!");
				    			return true;
				    		}				
				    	}	
				    	if(args.length >= 6)
				    	{
							// Follow and rotate default to true and only the word "false" turns
							// them off, the opposite of loop, backwards and collide, which only
							// "true" turns on.
							if(args[5].equalsIgnoreCase("false"))
							{
								follow = false;
							}
							else
							{
								follow = true;
							}
				    	}			
				    	if(args.length >= 7)
				    	{
							if(args[6].equalsIgnoreCase("false"))
							{
								rotate = false;
							}
							else
							{
								rotate = true;
							}
				    	}			
				    	if(args.length >= 8)
				    	{
							if(args[7].equalsIgnoreCase("true"))
							{
								loop = true;
							}
							else
							{
								loop = false;
							}
				    	}			
				    	if(args.length >= 9)
				    	{
							if(args[8].equalsIgnoreCase("true"))
							{
								backwards = true;
							}
							else
							{
								backwards = false;
							}
				    	}			
				    	if(args.length >= 10)
				    	{
							if(args[9].equalsIgnoreCase("true"))
							{
								collide = true;
							}
							else
							{
								collide = false;
							}
				    	}			
						if(args.length >= 11)
						{
				    		try
				    		{
				    			scale = Float.parseFloat(args[10]);
				    		}
				    		catch(Exception e)
				    		{
				    			sender.sendMessage("Invalid scale!");
				    			return true;
				    		}
						}	
				    	if(args.length >= 12)
				    	{
				    		id = args[11];
				    	}
				    	
				    	ParticleEffectCreator pec = new ParticleEffectCreator(id, Main, collide);
						
						Bukkit.getPluginManager().registerEvents(pec, plugin);
						
						pec.CreateParticleEffect(fileName, entity, follow, rotate, particleType, loop, backwards, scale, 1);
					}
				}
				
				if(args[0].equalsIgnoreCase("removeall"))
				{
					// Copying the shared list first means removeParticleEffect is never called
					// while that list is being iterated, so the call can change the list without
					// breaking the loop.
					List<ParticleEffectCreator> toRemove = new ArrayList<ParticleEffectCreator>();
					
					for(ParticleEffectCreator creator : UltimateParticleEffects.ActiveParticleEffects)
						toRemove.add(creator);
					
					if(toRemove.size() == 0)
						sender.sendMessage("No active particle effects");
					else
					{						
						for(ParticleEffectCreator creator : toRemove)
							creator.removeParticleEffect();
					}
				}
				
				if(args[0].equalsIgnoreCase("remove"))
				{
					if(args.length > 1)
					{
						List<ParticleEffectCreator> toRemove = new ArrayList<ParticleEffectCreator>();
						
						for(ParticleEffectCreator creator : UltimateParticleEffects.ActiveParticleEffects)
						{
							// Effects without an id are skipped. Ids are compared
							// case-sensitively, and every effect sharing the id is removed, e.g.
							// two effects with id "a" both go.
							if(creator.id != null)
							{
								if(creator.id.equals(args[1]))
								{
									toRemove.add(creator);
								}
							}
						}
						
						if(toRemove.size() == 0)
						{
							sender.sendMessage("Particle effect with ID \"" + args[1] + "\" not found");
						}
						else
						{
							for(ParticleEffectCreator creator : toRemove)
							{
								creator.removeParticleEffect();
							}
						}					
					}
					else
					{
						sender.sendMessage("You have to provide effect ID. If you want to remove all effects use /upe removeall");
					}
					
				}
				
				// Prints the collideWithParticles result of the most recently added effect against
				// the sending player's world and bounding box.
				if(args[0].equalsIgnoreCase("check"))
				{
					Player p = (Player)sender;
					
					sender.sendMessage("" + UltimateParticleEffects.ActiveParticleEffects.get(UltimateParticleEffects.ActiveParticleEffects.size() - 1).collideWithParticles(p.getWorld(), p.getBoundingBox()));
				}
			}
		}
		else return false;
		
		return true;
	}

	/**
	 * Suggests values for the argument being typed, whose position is args.length; bracketed
	 * entries such as "[x]" are hints listed alongside the real values.
	 */
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) 
	{
		List<String> options = new ArrayList<String>();
		
		// Mode is chosen as in onCommand and defaults to location, so positions are read with
		// location indexes until "entity" is typed.
		boolean location = true;
		
		if(args.length >= 2)
		{
			if(args[1].equalsIgnoreCase("location"))
			{
				location = true;
			}
			else if(args[1].equalsIgnoreCase("entity"))
			{
				location = false;
			}
		}
		
		if(args.length == 1)
		{
			options.add("create");
			options.add("remove");
			options.add("removeall");
		}
		
		if(args[0].equalsIgnoreCase("create"))
		{	
			if(args.length == 2)
			{
				options.add("location");	
				options.add("entity");	
			}
			if(args.length == 3)
			{
				File folder = Paths.get(plugin.getDataFolder() + "/Effects/").toFile();
				
				List<File> files = GetFiles(folder);
				
				List<String> names = new ArrayList<String>();
				
				for(File file : files)
				{
					String s = file.getName();
				    
					// Only names containing ".upe" and starting with the typed prefix are offered,
					// cut at the last dot, e.g. "spiral.upe" becomes "spiral"; GetFiles recurses,
					// so files in subfolders are offered by bare name.
					if(s.contains(".upe") && s.startsWith(args[2]))
						names.add(s.substring(0, s.lastIndexOf('.')));
				}
				
				options.add("< file name>");
				options.addAll(names);
			}
			
			if(location)
			{
				if(args.length == 4)
				{
					options.add("[world]");
					
					for(World world : Bukkit.getWorlds())
						if(world.getName().startsWith(args[3]))
							options.add(world.getName());
					
					options.add("~");
				}
				if(args.length == 5)
				{
					options.add("[x]");
					
					if(sender instanceof Player)
					{
						// Offering "~ ~ ~" at x lets one completion fill x, y and z together; y
						// and z offer fewer tildes for the slots that remain.
						options.add("~");
						options.add("~ ~");
						options.add("~ ~ ~");
					}
				}
				if(args.length == 6)
				{
					options.add("[y]");
					
					if(sender instanceof Player)
					{
						options.add("~");
						options.add("~ ~");						
					}
				}
				if(args.length == 7)
				{
					options.add("[z]");
					
					if(sender instanceof Player)
					{
						options.add("~");						
					}
				}
				if(args.length == 8)
				{
					options.add("[particle type]");
					
					// LEGACY particles are hidden, and the prefix match is case-sensitive against
					// uppercase names, so "FL" matches FLAME while "fl" matches nothing.
					for(Particle p : Particle.values())
						if(!p.name().contains("LEGACY"))
							if(p.name().startsWith(args[7]))
								options.add(p.name());
				
				}
				if(args.length == 9)
				{
					options.add("[loop]");
					
					if(sender instanceof Player)
					{
						options.add("true");
						options.add("false");
					}
				}
				if(args.length == 10)
				{
					options.add("[backwards]");
					
					if(sender instanceof Player)
					{
						options.add("true");
						options.add("false");
					}
				}
				if(args.length == 11)
				{
					options.add("[collide]");
					
					if(sender instanceof Player)
					{
						options.add("true");
						options.add("false");
					}
				}
				if(args.length == 12)
				{
					options.add("[scale]");
				}
				if(args.length == 13)
				{
					options.add("[id]");
				}
			}
			else
			{
				if(args.length == 4)
				{
					options.add("[entity]");

					// Only online player names are suggested and they are not filtered by prefix;
					// an entity UUID has to be typed in full.
					for(Player player : Bukkit.getOnlinePlayers())
						options.add(player.getName());
					
				}
				if(args.length == 5)
				{
					options.add("[particle type]");
					
					for(Particle p : Particle.values())
						if(!p.name().contains("LEGACY"))
							if(p.name().startsWith(args[4]))
								options.add(p.name());
				}
				if(args.length == 6)
				{
					options.add("[follow]");

					options.add("true");
					options.add("false");
				}
				if(args.length == 7)
				{
					options.add("[rotate]");

					options.add("true");
					options.add("false");
				}
				if(args.length == 8)
				{
					options.add("[loop]");

					options.add("true");
					options.add("false");
				}
				if(args.length == 9)
				{
					options.add("[backwards]");

					options.add("true");
					options.add("false");
				}
				if(args.length == 10)
				{
					options.add("[collide]");

					options.add("true");
					options.add("false");
				}
				if(args.length == 11)
				{
					options.add("[scale]");
				}
				if(args.length == 12)
				{
					options.add("[id]");
				}
			}
		}
		
		if(args[0].equalsIgnoreCase("remove"))
		{
			// Every active effect with a non-null id is suggested, with no prefix filtering.
			for(ParticleEffectCreator creator : UltimateParticleEffects.ActiveParticleEffects)
				if(creator.id != null)
					options.add(creator.id);
		}
		
		return options;
	}
    
    /**
     * Walks the folder depth-first and returns only regular files, adding the contents of each
     * subfolder in the order listFiles gives them.
     */
    public List<File> GetFiles(File folder)
	{
		List<File> files = new ArrayList<File>();
		
		for(File file : folder.listFiles()){
		    if(file.isDirectory()){
		    	files.addAll(GetFiles(file));
		    } else {
		    	files.add(file);
		    }
		}
		
		return files;
	}
}
