/** Stand-in for the server API's world: prints and keeps what plays and drops in it. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {

    private final String name;
    private final List<String> played = new ArrayList<>();
    private final List<ItemStack> drops = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * This only records text. It ignores volume and pitch here and the offsets in spawnParticle,
     * whereas a real world plays these to nearby players.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        play("sound " + sound + " at " + location);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
        play(count + " " + particle + " particles at " + location);
    }

    private void play(String what) {
        played.add(what);
        System.out.println("[" + name + "] " + what);
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        drops.add(item);
        System.out.println("[" + name + "] dropped " + item + " at " + location);
    }

    public List<String> getPlayed() {
        return played;
    }

    public List<ItemStack> getDrops() {
        return drops;
    }
}
