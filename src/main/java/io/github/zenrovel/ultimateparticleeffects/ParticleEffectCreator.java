/*
 * Plays frame-based particle animations read from text effect files in the plugin's Effects
 * folder, and optionally blocks players from walking through the particles. A create call finds
 * the named file, counts its header lines (those containing a colon) as frames, and schedules one
 * delayed task per frame; each task spawns that frame's points and publishes them to
 * particleLocations. When the last frame has run, a final task either restarts the effect or
 * unregisters it. Tint factors and the scheduled task IDs are shared by all tasks of one instance,
 * and the move handler reads particleLocations for collision tests.
 */
package io.github.zenrovel.ultimateparticleeffects;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Vibration;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.BoundingBox;
import org.bukkit.util.Vector;

/**
 * One instance drives a single effect: it is registered in the shared active list on construction,
 * and its create methods start playback only once per instance until a looping restart clears the
 * guard.
 */
public class ParticleEffectCreator implements Listener {
    public UltimateParticleEffects Main;
    /**
     * Self reference, used inside the anonymous runnables where this would mean the runnable
     * rather than the effect.
     */
    public ParticleEffectCreator Creator;
    Plugin plugin = Bukkit.getPluginManager().getPlugin("UltimateParticleEffects");
    /**
     * Set by the first create call so repeated calls on the same instance don't schedule a second
     * set of frames; only the loop restart sets it back to false.
     */
    private boolean done = false;
    /**
     * Scheduler task IDs of every pending frame and end task, so removeParticleEffect can cancel
     * them all.
     */
    public List<Integer> RunnableIDs = new ArrayList<>();
    public String id = null;
    /**
     * Points of the last fully spawned frame; collision checks read this list.
     */
    public List<Location> particleLocations = new ArrayList<>();
    /**
     * Scratch list filled while a frame is spawning and then copied into particleLocations in one
     * step, so readers never see half a frame.
     */
    public List<Location> tempParticleLocations = new ArrayList<>();
    public Location startLocation;
    /**
     * Number of header lines in the file; currentFrame counts how many frame tasks have run so far
     * in this pass.
     */
    public int duration;
    public int currentFrame ;
    public boolean collide = false;
    /**
     * Tick delay of the frame being scheduled; it is read immediately by runTaskLater, so reusing
     * one field for every frame is fine.
     */
    int delay ;


    /**
     * Colour multipliers from 0 to 1 applied to each point's red, green and blue; 1 leaves the
     * file's colour unchanged.
     */
    float tintR ;
    float tintG ;
    float tintB ;
    /**
     * Pending task that resets the tint, kept so a newer tint can cancel it.
     */
    BukkitTask tintReset;

    /**
     * Registers the effect in the shared active list immediately, before any file is read, so the
     * premium check in the create methods already counts this instance.
     */
    public ParticleEffectCreator(String id, UltimateParticleEffects main,boolean collide){
        UltimateParticleEffects.ActiveParticleEffects.add(this);
        this.id = id;
        this.collide = collide;
        Main = main;
        Creator = this;
    }


    /**
     * Plays the effect relative to an entity; follow makes each frame use the entity's current
     * position, otherwise the position at call time, and rotate turns offsets by the entity's yaw.
     */
    public void CreateParticleEffect(String fileName,Entity trackedEntity,boolean follow, boolean rotate,Particle particleType, boolean loop,boolean backwards, float scale, double speed)  {
        if(done)return;
        done=true;
        // The constructor already added this instance, so a size above one means another effect is
        // active; without premium, nothing is scheduled then.
        if(!Main.isPremium) {
            if (Main.ActiveParticleEffects.size()>1) {
                return;
            }
        }
        // Each pass starts untinted, so a tint only lasts while it is active or until the effect
        // restarts.
        tintR = 1;
        tintG = 1;
        tintB = 1;

        // Captured once; non-following frames are placed relative to this point even if the entity
        // moves.
        startLocation = trackedEntity.getLocation();
        List<String> lines = null;
        try {
            String finalFileName;
            // A name like "spark" becomes "spark.upe"; any name already containing ".upe" is used
            // as given.
            if(!fileName.contains(".upe")){
                finalFileName =  fileName + ".upe";
            }else{
                finalFileName = fileName;
            }
            Path path = null;
            // Searches Effects and all its subfolders, matching by file name only, so the first
            // match in listing order wins when two folders hold the same name.
            File folder = Paths.get(plugin.getDataFolder() + "/Effects/").toFile();
            List<File> files = GetFiles(folder);
            for (File file:files) {
                String s = file.getName();
                if(s.equals(finalFileName)){
                    path =file.toPath();
                    break;
                }
            }
            // Unknown files unregister the effect so it doesn't linger in the active list.
            if(path == null){
                Bukkit.getLogger().info("File \"" + fileName + "\" not found");
                Main.ActiveParticleEffects.remove(Creator);
                return;
            }
            lines = Files.readAllLines(path);
            int i = 0;
            currentFrame=0;
            // duration counts headers, not ticks: a file with headers "0:", "5:" and "10:" has
            // duration 3.
            duration = 0;
            for (String s : lines) {
                if(s.contains(":")){
                    duration++;
                }
            }
            for (String line:lines) {
                if(line.contains(":")){
                    // A view of everything after the header; the frame task stops at the next
                    // header line.
                    List<String> frame = lines.subList(i + 1, lines.size());
                    // Header numbers are tick delays. With headers "0:", "1:", "2:" (duration 3)
                    // forward delays are 0, 1, 2 and backwards delays are 3, 2, 1, so the last
                    // frame plays first.
                    if(backwards) {
                        delay = duration - Integer.parseInt(line.substring(0,line.indexOf(":")));
                    }else{
                        delay = Integer.parseInt(line.substring(0, line.indexOf(":")));
                    }
                    // Every frame is scheduled up front; frames run in delay order, and tint
                    // changes apply to frames that have not yet run.
                    BukkitTask br = new BukkitRunnable() {
                        @Override
                        public void run() {
                            // The scratch list is shared across frames and must be emptied before
                            // this frame's points are added.
                            tempParticleLocations.clear();
                            currentFrame++;
                            for (String p:frame) {
                                // Decimal commas are accepted: "1,5" becomes "1.5". This runs
                                // before the header check, which still matches because colons are
                                // untouched.
                                p = p.replaceAll(",",".");
                                if(p.contains(":")){
                                    break;
                                }else if(!p.isBlank()){
                                    // Point lines hold seven semicolon-separated fields
                                    // x;y;z;r;g;b;size. With scale 2, "1,5;0;2;255;128;0;0.5"
                                    // gives x=3, y=0, z=4, colour 255,128,0 times the tint, and
                                    // size 0.5 taken as the remainder of the line after the sixth
                                    // semicolon.
                                    double px = Double.parseDouble(p.substring(0, p.indexOf(";")))*scale;
                                    double py = Double.parseDouble(p.substring(p.indexOf(";") + 1, p.indexOf(";", p.indexOf(";") + 1)))*scale;
                                    double pz = Double.parseDouble(p.substring(p.indexOf(";", p.indexOf(";") + 1) + 1, p.indexOf(";", p.indexOf(";", p.indexOf(";") + 1) + 1)))*scale;
                                    int r = (int) (Integer.parseInt(p.substring(p.indexOf(";", p.indexOf(";", p.indexOf(";") + 1) + 1) + 1, p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";") + 1) + 1) + 1))) * tintR);
                                    int g = (int) (Integer.parseInt(p.substring(p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";") + 1) + 1) + 1) + 1, p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";") + 1) + 1) + 1) + 1))) * tintG);
                                    int b = (int) (Integer.parseInt(p.substring(p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";") + 1) + 1) + 1) + 1) + 1, p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";") + 1) + 1) + 1) + 1) + 1))) * tintB);
                                    float size = Float.parseFloat(p.substring(p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";") + 1) + 1) + 1) + 1) + 1) + 1));

                                    // The offsets are scaled but still relative; the branches
                                    // below turn them into world coordinates.
                                    Location loc = new Location(trackedEntity.getWorld(), px, py, pz);
                                    if(follow){
                                        // The offset is turned by the negated yaw in radians; for
                                        // yaw 90 an offset of (1,0,0) becomes about (0,0,1). The
                                        // rotated vector then has the entity's current position
                                        // added.
                                        if(rotate){
                                            Vector rotation = new Vector(px, py, pz);
                                            rotation.rotateAroundY(Math.toRadians(-trackedEntity.getLocation().getYaw()));
                                            loc = rotation.toLocation(trackedEntity.getWorld());
                                            loc.add(trackedEntity.getLocation());
                                        }else {
                                            loc.add(trackedEntity.getLocation());
                                        }
                                    }else{
                                        // Without follow, rotation still uses the entity's current
                                        // yaw but the origin stays at startLocation.
                                        if(rotate){
                                            Vector rotation = new Vector(px, py, pz);
                                            rotation.rotateAroundY(Math.toRadians(-trackedEntity.getLocation().getYaw()));
                                            loc = rotation.toLocation(trackedEntity.getWorld());
                                            loc.add(startLocation);
                                        }else {
                                            loc = new Location(trackedEntity.getWorld(), startLocation.getX() + px, startLocation.getY() + py, startLocation.getZ() + pz);
                                        }
                                    }
                                    // Only the dust branches use the parsed colour and size; the
                                    // dust size is the file size times 2 times scale.
                                    if(particleType.equals(Particle.REDSTONE)) {
                                        loc.getWorld().spawnParticle(particleType, loc.getX(), loc.getY(), loc.getZ(),
                                                1, 0, 0,0, 0, new Particle.DustOptions(Color.fromRGB(r, g, b), size*2*scale),true);

                                    }else if(particleType.equals(Particle.DUST_COLOR_TRANSITION)){
                                        // This type is drawn as plain single-colour dust, not as a
                                        // transition.
                                        loc.getWorld().spawnParticle(Particle.REDSTONE, loc.getX(), loc.getY(), loc.getZ(),
                                                1, 0, 0,0, 0, new Particle.DustOptions(Color.fromRGB(r, g, b), size*2*scale),true);
                                    }else if(particleType.equals(Particle.BLOCK_CRACK)||particleType.equals(Particle.BLOCK_DUST)||particleType.equals(Particle.BLOCK_MARKER)||particleType.equals(Particle.FALLING_DUST)) {
                                        loc.getWorld().spawnParticle(particleType, loc.getX(), loc.getY(), loc.getZ(),
                                                1, 0, 0, 0, 0, Bukkit.createBlockData(Material.DIRT),true);
                                    }else if(particleType.equals(Particle.ITEM_CRACK)){
                                        loc.getWorld().spawnParticle(particleType, loc.getX(), loc.getY(), loc.getZ(),
                                                1, 0, 0, 0, 0, new ItemStack(Material.DIRT),true);
                                    }else if(particleType.equals(Particle.VIBRATION)){
                                        // The vibration targets the block at the particle's own
                                        // location with an arrival time of 1 tick.
                                        loc.getWorld().spawnParticle(particleType, loc.getX(), loc.getY(), loc.getZ(),
                                                1, 0, 0, 0, 0, new Vibration(new Vibration.Destination.BlockDestination(loc),1),true);
                                    }else{
                                        loc.getWorld().spawnParticle(particleType, loc.getX(), loc.getY(), loc.getZ(),
                                                1, 0, 0, 0, 0, null,true);
                                    }
                                    // A fresh copy keeps the stored point independent of loc.
                                    tempParticleLocations.add(new Location(loc.getWorld(),loc.getX(),loc.getY(),loc.getZ()));
                                }
                            }
                            // The finished frame replaces the previous one as a whole.
                            particleLocations.clear();
                            particleLocations.addAll(tempParticleLocations);
                            // The frame that brings the run count up to duration ends the pass,
                            // one tick later.
                            if(currentFrame>=duration){
                                // The restart or cleanup is kept with the frames, so removing the
                                // effect before it runs cancels it too.
                                RunnableIDs.add(new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        if(loop){
                                            done = false;
                                            RunnableIDs.clear();
                                            CreateParticleEffect(finalFileName,trackedEntity,follow,rotate,particleType,loop,backwards,scale,speed);
                                        }else{
                                            tempParticleLocations.clear();
                                            particleLocations.clear();
                                            Main.ActiveParticleEffects.remove(Creator);
                                        }
                                    }
                                }.runTaskLater(plugin,1).getTaskId());
                            }
                        }
                    }.runTaskLater(plugin, delay);
                    // Stored so the frame can be cancelled before it fires.
                    RunnableIDs.add(br.getTaskId());

                }
                i++;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Plays the effect at a fixed location, with no following or rotation; every point is the
     * location plus the scaled offset.
     */
    public void CreateParticleEffect(String fileName,Location loc, Particle particleType, boolean loop,boolean backwards, float scale){
        if(done)return;
        done=true;
        if(!Main.isPremium) {
            if (Main.ActiveParticleEffects.size()>1) {
                return;
            }
        }
        tintR = 1;
        tintG = 1;
        tintB = 1;

        // The passed location is kept and reused by the loop restart below.
        startLocation = loc;
        List<String> lines = null;
        try {
            String finalFileName;
            if(!fileName.contains(".upe")){
                finalFileName =  fileName + ".upe";
            }else{
                finalFileName = fileName;
            }
            Path path = null;
            File folder = Paths.get(plugin.getDataFolder() + "/Effects/").toFile();
            List<File> files = GetFiles(folder);
            for (File file:files) {
                String s = file.getName();
                if(s.equals(finalFileName)){
                    path =file.toPath();
                    break;
                }
            }
            if(path == null){
                Bukkit.getLogger().info("File \"" + fileName + "\" not found");
                Main.ActiveParticleEffects.remove(Creator);
                return;
            }
            lines = Files.readAllLines(path);
            int i = 0;
            currentFrame=0;
            duration = 0;
            for (String s : lines) {
                if(s.contains(":")){
                    duration++;
                }
            }
            for (String line:lines) {
                if(line.contains(":")){
                    List<String> frame = lines.subList(i + 1, lines.size());
                    if(backwards) {
                        delay = duration - Integer.parseInt(line.substring(0,line.indexOf(":")));
                    }else{
                        delay = Integer.parseInt(line.substring(0, line.indexOf(":")));
                    }
                    BukkitTask br = new BukkitRunnable() {
                        @Override
                        public void run() {
                            tempParticleLocations.clear();
                            currentFrame++;
                            for (String p:frame) {
                                p = p.replaceAll(",",".");
                                if(p.contains(":")){
                                    break;
                                }else if(!p.isBlank()){
                                    double x = Double.parseDouble(p.substring(0, p.indexOf(";")))*scale;
                                    double y = Double.parseDouble(p.substring(p.indexOf(";") + 1, p.indexOf(";", p.indexOf(";") + 1)))*scale;
                                    double z = Double.parseDouble(p.substring(p.indexOf(";", p.indexOf(";") + 1) + 1, p.indexOf(";", p.indexOf(";", p.indexOf(";") + 1) + 1)))*scale;
                                    int r = (int) (Integer.parseInt(p.substring(p.indexOf(";", p.indexOf(";", p.indexOf(";") + 1) + 1) + 1, p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";") + 1) + 1) + 1))) * tintR);
                                    int g = (int) (Integer.parseInt(p.substring(p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";") + 1) + 1) + 1) + 1, p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";") + 1) + 1) + 1) + 1))) * tintG);
                                    int b = (int) (Integer.parseInt(p.substring(p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";") + 1) + 1) + 1) + 1) + 1, p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";") + 1) + 1) + 1) + 1) + 1))) * tintB);
                                    float size = Float.parseFloat(p.substring(p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";", p.indexOf(";") + 1) + 1) + 1) + 1) + 1) + 1));

                                        // Same particle choices as the entity version, placed at
                                        // startLocation plus the offset.
                                        if(particleType.equals(Particle.REDSTONE)) {
                                            startLocation.getWorld().spawnParticle(particleType, startLocation.getX() + x, startLocation.getY() + y, startLocation.getZ() + z,
                                                    1, 0, 0, 0, 0, new Particle.DustOptions(Color.fromRGB(r, g, b), size*2*scale), true);

                                        }else if(particleType.equals(Particle.DUST_COLOR_TRANSITION)){
                                            startLocation.getWorld().spawnParticle(Particle.REDSTONE, startLocation.getX() + x, startLocation.getY() + y, startLocation.getZ() + z,
                                                    1, 0, 0, 0, 0, new Particle.DustOptions(Color.fromRGB(r, g, b), size*2*scale), true);
                                        }else if(particleType.equals(Particle.BLOCK_CRACK)||particleType.equals(Particle.BLOCK_DUST)||particleType.equals(Particle.BLOCK_MARKER)||particleType.equals(Particle.FALLING_DUST)) {
                                            startLocation.getWorld().spawnParticle(particleType, startLocation.getX() + x, startLocation.getY() + y, startLocation.getZ() + z,
                                                    1, 0, 0, 0, 0, Bukkit.createBlockData(Material.DIRT),true);
                                        }else if(particleType.equals(Particle.ITEM_CRACK)){
                                            startLocation.getWorld().spawnParticle(particleType, startLocation.getX() + x, startLocation.getY() + y, startLocation.getZ() + z,
                                                    1, 0, 0, 0, 0, new ItemStack(Material.DIRT),true);
                                        }else if(particleType.equals(Particle.VIBRATION)){
                                            // The vibration destination is the effect's base
                                            // location, not the individual point.
                                            startLocation.getWorld().spawnParticle(particleType, startLocation.getX() + x, startLocation.getY() + y, startLocation.getZ() + z,
                                                    1, 0, 0, 0, 0, new Vibration(new Vibration.Destination.BlockDestination(loc),1),true);
                                        }else{
                                            startLocation.getWorld().spawnParticle(particleType, startLocation.getX() + x, startLocation.getY() + y, startLocation.getZ() + z,
                                                    1, 0, 0, 0, 0, null,true);
                                        }

                                    // Records the spawned position so collision checks see this
                                    // point.
                                    tempParticleLocations.add(new Location(loc.getWorld(),startLocation.getX() + x,startLocation.getY() + y,startLocation.getZ() + z));
                                }
                            }
                            particleLocations.clear();
                            particleLocations.addAll(tempParticleLocations);
                            if(currentFrame>=duration){
                                // The restart or cleanup is kept with the frames, so removing the
                                // effect before it runs cancels it too.
                                RunnableIDs.add(new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        // The restart reuses startLocation, which is the same
                                        // object as loc, so a looped effect stays in place.
                                        if(loop){
                                            done = false;
                                            RunnableIDs.clear();
                                            CreateParticleEffect(finalFileName,startLocation,particleType,loop,backwards,scale);
                                        }else{
                                            tempParticleLocations.clear();
                                            particleLocations.clear();
                                            Main.ActiveParticleEffects.remove(Creator);
                                        }
                                    }
                                }.runTaskLater(plugin,1).getTaskId());
                            }
                        }
                    }.runTaskLater(plugin, delay);
                    RunnableIDs.add(br.getTaskId());
                }
                i++;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tints the effect for duration ticks, taking six hex digits with or without a leading "#".
     */
    public void tintParticleEffect(String hex, int duration){
        if(!hex.contains("#")){
            hex = "#" + hex;
        }
        // Each pair of hex digits becomes a factor from 0 to 1: "FF8000" gives red 1, green
        // 128/255 (about 0.5) and blue 0.
        tintR = Integer.valueOf(hex.substring(1,3), 16)/255f;
        tintG = Integer.valueOf(hex.substring(3,5), 16)/255f;
        tintB = Integer.valueOf(hex.substring(5,7), 16)/255f;
        // A newer tint cancels the older one's pending reset, so it holds for its own duration.
        if(tintReset != null){
            Bukkit.getScheduler().cancelTask(tintReset.getTaskId());
        }
        // After duration ticks the factors go back to 1; frames spawned until then use the tint.
        tintReset = new BukkitRunnable() {
            @Override
            public void run() {
                tintR = 1;
                tintG = 1;
                tintB = 1;
            }
        }.runTaskLater(plugin,duration);
    }

    /**
     * Cancels every recorded frame and end task and unregisters the effect; done stays true, so
     * this instance can't be started again.
     */
    public void removeParticleEffect(){
        for (int id:RunnableIDs) {
            Bukkit.getScheduler().cancelTask(id);
        }
        tempParticleLocations.clear();
        particleLocations.clear();
        Main.ActiveParticleEffects.remove(Creator);
    }

    /**
     * Reports whether any point of the current frame in the given world lies inside the box.
     */
    public boolean collideWithParticles(World world, BoundingBox box){
        List<Location> actualLocations = new ArrayList<>();
        // Scans a snapshot so that a frame task replacing particleLocations cannot change the list
        // under the loop.
        actualLocations.addAll(particleLocations);
        for (Location loc:actualLocations) {
            // Worlds are compared by reference, so points in other worlds are ignored.
            if(loc.getWorld()==world) {
                if (box.contains(loc.getX(), loc.getY(), loc.getZ())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When collide is set, blocks moves that would take a player into particles, and pushes the
     * player out if already inside.
     */
    @EventHandler
    public void MoveEvent(PlayerMoveEvent event){
        if(collide) {
            Player player = event.getPlayer();
            // The movement delta shifts the player's current box to where it would be after this
            // move, so the test predicts the collision before it happens.
            double xchange = event.getTo().getX() - event.getFrom().getX();
            double ychange = event.getTo().getY() - event.getFrom().getY();
            double zchange = event.getTo().getZ() - event.getFrom().getZ();
            if (collideWithParticles(player.getWorld(), new BoundingBox(player.getBoundingBox().getMinX() + xchange, player.getBoundingBox().getMinY() + ychange, player.getBoundingBox().getMinZ() + zchange, player.getBoundingBox().getMaxX() + xchange, player.getBoundingBox().getMaxY() + ychange, player.getBoundingBox().getMaxZ() + zchange))) {
                // A box that already overlaps particles gets a push instead, because cancelling
                // the move alone would leave the player stuck inside.
                if (collideWithParticles(player.getWorld(), player.getBoundingBox())) {
                    // The push is 0.3 opposite the view direction plus 0.1 upward; a player
                    // looking straight along negative Z with level pitch gets velocity (0, 0.1,
                    // 0.3).
                    Vector knockback = player.getLocation().getDirection().multiply(-0.3f).add(new Vector(0, 0.1, 0));
                    player.setVelocity(knockback);
                } else {
                    // Puts the player back at the old position but keeps the new yaw and pitch, so
                    // the player can still turn while the step is refused.
                    event.setTo(new Location(event.getFrom().getWorld(), event.getFrom().getX(), event.getFrom().getY(), event.getFrom().getZ(), event.getTo().getYaw(), event.getTo().getPitch()));
                }
            }
        }
    }

    /**
     * Lists every regular file under folder, descending depth-first into subfolders; order follows
     * what listFiles returns, which the platform does not fix.
     */
    public List<File> GetFiles(File folder){
        List<File> files = new ArrayList<>();
        for (File file:folder.listFiles()) {
            if(file.isDirectory()){
                files.addAll(GetFiles(file));
            }else{
                files.add(file);
            }
        }
        return files;
    }
}
