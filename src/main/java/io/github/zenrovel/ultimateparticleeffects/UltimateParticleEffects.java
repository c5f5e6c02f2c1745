/*
 * Plugin entry point: on enable it installs the command executor and, when MythicMobs is present,
 * a listener for it. It also creates the Effects and Scripts folders in the data folder and copies
 * four bundled .cs scripts out of the jar into Scripts. The static effect list and premium flag
 * are the state shared with UPECommandExecutor.
 */
package io.github.zenrovel.ultimateparticleeffects;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class UltimateParticleEffects extends JavaPlugin
{
	
	/**
	 * Read by the command executor for the premium cap and for remove and removeall.
	 */
	static List<ParticleEffectCreator> ActiveParticleEffects = new ArrayList<ParticleEffectCreator>();
	
	static boolean isPremium;
	
	public void onEnable()
	{
		// Set on every enable, so the one-active-effect limit in create is always applied.
		isPremium = false;
	
		if(getServer().getPluginManager().getPlugin("MythicMobs") != null)
		{
			MythicMobsIntegration mmi = new MythicMobsIntegration(this);
			
			Bukkit.getPluginManager().registerEvents(mmi, this);
		}
		
		getCommand("ultimateparticleeffects").setExecutor(new UPECommandExecutor(this));
		
		getLogger().info("Ultimate Particle Effects is enabled");
		
		// The data folder is created before its subfolders because File.mkdir makes only the last
		// directory and fails if the parent is missing.
		if(!this.getDataFolder().exists())
        {
            this.getDataFolder().mkdir();
        }	
		
		File effectsFolder = new File(this.getDataFolder() + "/Effects");
		if(!effectsFolder.exists())
	        effectsFolder.mkdir();
		
		File scriptsFolder = new File(this.getDataFolder() + "/Scripts");
		if(!scriptsFolder.exists())
			scriptsFolder.mkdir();
		
		//-----get "save effect" script 
		Path SaveEffectScriptLoc = Paths.get(this.getDataFolder() + "/Scripts/SaveEffect.cs");
		InputStream SaveEffectScript = this.getClass().getResourceAsStream("/Scripts/SaveEffect.cs");
		
		try (SaveEffectScript) 
		{
			// REPLACE_EXISTING overwrites the copy on every enable, so edits to the scripts in the
			// Scripts folder are lost at the next start. An IOException only prints a stack trace,
			// and enabling carries on to the next script.
			Files.copy(SaveEffectScript, SaveEffectScriptLoc, StandardCopyOption.REPLACE_EXISTING);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		//-----get "Morphing" script 
		Path MorphingScriptLoc = Paths.get(this.getDataFolder() + "/Scripts/Morphing.cs");
		InputStream MorphingScript = this.getClass().getResourceAsStream("/Scripts/Morphing.cs");
		
		try (MorphingScript) 
		{
			Files.copy(MorphingScript, MorphingScriptLoc, StandardCopyOption.REPLACE_EXISTING);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		//-----get "Multiple Meshes" script 
		Path MultipleMeshesScriptLoc = Paths.get(this.getDataFolder() + "/Scripts/MultipleMeshes.cs");
		InputStream MultipleMeshesScript = this.getClass().getResourceAsStream("/Scripts/MultipleMeshes.cs");
		
		try (MultipleMeshesScript) 
		{
			Files.copy(MultipleMeshesScript, MultipleMeshesScriptLoc, StandardCopyOption.REPLACE_EXISTING);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		//-----get "CheckHowManyMeshes" script 
		Path CheckHowManyMeshesScriptLoc = Paths.get(this.getDataFolder() + "/Scripts/CheckHowManyMeshes.cs");
		InputStream CheckHowManyMeshesScript = this.getClass().getResourceAsStream("/Scripts/CheckHowManyMeshes.cs");
		
		try (CheckHowManyMeshesScript) 
		{
			Files.copy(CheckHowManyMeshesScript, CheckHowManyMeshesScriptLoc, StandardCopyOption.REPLACE_EXISTING);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
	}
 
	public void onDisable()
	{
		getLogger().info("Ultimate Particle Effects is disabled");
	}
	

}
