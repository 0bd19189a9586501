/*
 * A runnable walk-through that loads the plug-in into the stub server, then has Admin use each
 * command and each tool on Steve, printing the results between steps. The stubs print their own
 * actions (bans, kicks, messages, sounds, drops), so the console shows the whole sequence. Its
 * steps mirror the tests but without assertions. It ends with shutdown so the plug-in's disable
 * runs. The static server field is shared by call and hold, so main must set it before either is
 * used.
 */
package com.example.adminweapons;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** The start: the stand-in server loads AdminWeapons, and players cause every job; the stand-in prints what happens. */
public final class Start {

    private static Server server;

    public static void main(String[] args) throws Exception {
        server = new Server();
        World world = new World("world");
        Player admin = new Player("Admin", new Location(world, 0, 64, 0));
        admin.setOp(true);
        Player steve = new Player("Steve", new Location(world, 2, 64, 0));

        // The first six commands fill slots 0-5, the same order as the tests expect.
        // /giveadmintools then puts a second set in 6-11, which is what the next line prints.
        for (String tool : List.of("banhammer", "kickblade", "freezeaxe", "healwand", "poot", "repairwand", "admintools")) {
            server.dispatchCommand(admin, "/give" + tool);
        }
        System.out.println("Admin's slots 6-11: " + Arrays.asList(admin.getInventory().getContents()).subList(6, 12));
        // The console, sending without a slash, and the non-operator Steve should both be refused.
        server.dispatchCommand(server.getConsoleSender(), "givebanhammer");
        server.dispatchCommand(steve, "/givebanhammer");

        for (String victim : List.of("Griefer", "Spammer")) {
            // Griefer dies to the ban mace in slot 0 and Spammer to the kick blade in slot 1.
            hold(admin, victim.equals("Griefer") ? 0 : 1);
            Player dead = new Player(victim, new Location(world, 1, 64, 1));
            dead.setKiller(admin);
            PlayerDeathEvent death = call(new PlayerDeathEvent(dead, List.of(new ItemStack(Material.IRON_SWORD)), 7, victim + " died"));
            System.out.println("death message " + death.getDeathMessage() + ", drops " + death.getDrops() + ", exp " + death.getDroppedExp());
        }

        hold(admin, 2);
        // The first hit freezes Steve and the second unfreezes him.
        for (int i = 0; i < 2; i++) {
            System.out.println("hit cancelled: " + call(new EntityDamageByEntityEvent(admin, steve)).isCancelled()
                    + ", Steve's effects " + steve.getActivePotionEffects());
            PlayerMoveEvent move = call(new PlayerMoveEvent(steve, steve.getLocation(), steve.getLocation().add(1, 0, 0)));
            // The stub event moves no one, so the move is applied here only when not cancelled.
            // Steve stays at x 2 in the first round and reaches x 3 in the second.
            steve.teleport(move.isCancelled() ? move.getFrom() : move.getTo());
            System.out.println("move cancelled: " + move.isCancelled() + ", Steve at " + steve.getLocation());
        }

        steve.setHealth(4);
        steve.setFoodLevel(3);
        steve.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 200, 1, false, true));
        ItemStack[] gear = {new ItemStack(Material.IRON_SWORD), new ItemStack(Material.SHIELD), new ItemStack(Material.IRON_HELMET)};
        // Sword in slot 0, shield in 40, helmet in 39, each with damage 99, so the repair wand has
        // something to reset.
        int[] slots = {0, 40, 39};
        for (int i = 0; i < 3; i++) {
            gear[i].setDurability((short) 99);
            steve.getInventory().setItem(slots[i], gear[i]);
        }
        // Heal wand in slot 3, then repair wand in slot 5; the gear damage should still read 99
        // after the first and 0 after the second.
        for (int wand : new int[] {3, 5}) {
            hold(admin, wand);
            System.out.println("interaction cancelled: " + call(new PlayerInteractEntityEvent(admin, steve)).isCancelled()
                    + "; Steve: health " + steve.getHealth() + ", food " + steve.getFoodLevel() + ", saturation " + steve.getSaturation()
                    + ", effects " + steve.getActivePotionEffects() + ", damage " + gear[0].getDurability() + " " + gear[1].getDurability() + " " + gear[2].getDurability());
        }

        hold(admin, 4);
        Snowball snowball = new Snowball(admin.getLocation(), admin);
        call(new ProjectileLaunchEvent(snowball));
        // The snowball is moved before the hit event, because effects play where the projectile
        // lands.
        snowball.teleport(new Location(world, 8, 64, 0));
        call(new ProjectileHitEvent(snowball));

        // Steve gets the second mace, and Admin's copy is cleared so the mace exists in one place
        // only.
        steve.getInventory().setItem(2, admin.getInventory().getItem(6));
        admin.getInventory().setItem(6, null);
        steve.openInventory();
        // Switching to the tool as a non-operator should drop it and close his inventory, so slot
        // 2 then prints null.
        hold(steve, 2);
        System.out.println("Steve's slot 2: " + steve.getInventory().getItem(2) + ", inventory open: " + steve.isInventoryOpen());
        server.shutdown();
    }

    private static <E extends Event> E call(E event) throws ReflectiveOperationException {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Fires the switch event before moving the slot, so handlers see the old held item in the
     * inventory while the event carries the new slot number.
     */
    private static void hold(Player player, int slot) throws ReflectiveOperationException {
        call(new PlayerItemHeldEvent(player, slot));
        player.getInventory().setHeldItemSlot(slot);
        System.out.println(player.getName() + " holds " + player.getInventory().getItemInMainHand());
    }
}
