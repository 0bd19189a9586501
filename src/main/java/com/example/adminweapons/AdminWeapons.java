/*
 * Turns six named items into operator-only tools and handles their effects through Bukkit event
 * callbacks. Chat commands create the items, each marked by a coloured display name. Every handler
 * finds its item again by looking for a fixed phrase in the display name of the held item or its
 * name-tagged projectile. Freezing is tracked in one in-memory map that the hit handler switches
 * on and off and the move handler reads. The held-item handler drops the tools from non-operators'
 * hands.
 */
package com.example.adminweapons;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The plugin class is its own Listener, so one instance holds the frozen-player state and receives
 * every event below.
 */
public final class AdminWeapons extends JavaPlugin implements Listener {

    /**
     * Maps a player's UUID to true while that player is frozen. freezePlayer adds entries and
     * unfreezePlayer deletes them, so onPlayerHit and onPlayerMove also check that the value is
     * true and not just that the key is present. The map lives only in memory.
     */
    private final HashMap<UUID, Boolean> frozenPlayers = new HashMap<>();

    @Override
    public void onEnable() {
        // Without this registration none of the @EventHandler methods in this class would be
        // called.
        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info("AdminWeapons enabled");
    }

    @Override
    public void onDisable() {
        getLogger().info("AdminWeapons disabled");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The pattern variable binds player only when the sender is a Player, so console senders
        // get a plain message and stop here.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("This command can only be used by players!");
            return true;
        }

        // Every give command requires operator status, the same check the item handlers later make
        // on the user.
        if (!player.isOp()) {
            player.sendMessage(ChatColor.RED + "You don't have permission to use this command!");
            return true;
        }

        // Handle commands
        String cmd = command.getName().toLowerCase();
        // The switch compares lower-cased command names, so only these exact names match.
        // Returning true marks the command as handled. Returning false in the default branch lets
        // Bukkit report the command as unhandled.
        switch (cmd) {
            case "givebanhammer":
                player.getInventory().addItem(createBanMace());
                player.sendMessage(ChatColor.GREEN + "You received the Ban Mace!");
                return true;

            case "givekickblade":
                player.getInventory().addItem(createKickSword());
                player.sendMessage(ChatColor.GREEN + "You received the Kick Blade!");
                return true;

            case "givefreezeaxe":
                player.getInventory().addItem(createFreezeAxe());
                player.sendMessage(ChatColor.GREEN + "You received the Freeze Axe!");
                return true;

            case "givehealwand":
                player.getInventory().addItem(createHealWand());
                player.sendMessage(ChatColor.GREEN + "You received the Heal Wand!");
                return true;

            case "givepoot":
                player.getInventory().addItem(createPootSnowball());
                player.sendMessage(ChatColor.GREEN + "You received the Poot Snowball!");
                return true;

            case "giverepairwand":
                player.getInventory().addItem(createRepairWand());
                player.sendMessage(ChatColor.GREEN + "You received the Repair Wand!");
                return true;

            // Gives all six tools in the same order as the single commands. Each item is built
            // fresh by its create method.
            case "giveadmintools":
                player.getInventory().addItem(createBanMace());
                player.getInventory().addItem(createKickSword());
                player.getInventory().addItem(createFreezeAxe());
                player.getInventory().addItem(createHealWand());
                player.getInventory().addItem(createPootSnowball());
                player.getInventory().addItem(createRepairWand());
                player.sendMessage(ChatColor.GREEN + "All admin tools have been given to you!");
                return true;

            default:
                return false;
        }
    }

    /**
     * Each create method follows the same steps: make a stack, take its meta, set a display name
     * holding the phrase the handlers search for, set lore, mark it unbreakable, then write the
     * meta back. Without setItemMeta the changes to the meta would not reach the stack.
     */
    private ItemStack createBanMace() {
        ItemStack mace = new ItemStack(Material.MACE);
        ItemMeta meta = mace.getItemMeta();
        meta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "🔨 BAN MACE");
        meta.setLore(Arrays.asList(
                ChatColor.GRAY + "==============================",
                ChatColor.RED + "⚡ Special Ability:",
                ChatColor.WHITE + "  Kill a player with this mace,",
                ChatColor.WHITE + "  and they will be permanently banned.",
                ChatColor.GRAY + "==============================",
                ChatColor.DARK_RED + "☠ RIGHT TO LIFE REVOKED ☠"
        ));
        // Being unbreakable also makes the Repair Wand's durability checks skip this item.
        meta.setUnbreakable(true);
        mace.setItemMeta(meta);
        return mace;
    }

    private ItemStack createKickSword() {
        ItemStack sword = new ItemStack(Material.NETHERITE_SWORD);
        ItemMeta meta = sword.getItemMeta();
        meta.setDisplayName(ChatColor.YELLOW + "" + ChatColor.BOLD + "⚔ KICK BLADE");
        meta.setLore(Arrays.asList(
                ChatColor.GRAY + "==============================",
                ChatColor.GOLD + "⚡ Special Ability:",
                ChatColor.WHITE + "  Kill a player with this sword,",
                ChatColor.WHITE + "  and they will be kicked from the server.",
                ChatColor.GRAY + "==============================",
                ChatColor.YELLOW + "🔥 YOU HAVE BEEN EXILED 🔥"
        ));
        meta.setUnbreakable(true);
        sword.setItemMeta(meta);
        return sword;
    }

    private ItemStack createFreezeAxe() {
        ItemStack axe = new ItemStack(Material.DIAMOND_AXE);
        ItemMeta meta = axe.getItemMeta();
        meta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "❄ FREEZE AXE ❄");
        meta.setLore(Arrays.asList(
                ChatColor.GRAY + "==============================",
                ChatColor.AQUA + "⚡ Special Ability:",
                ChatColor.WHITE + "  Hit a player to freeze them.",
                ChatColor.WHITE + "  Hit again to unfreeze them.",
                ChatColor.GRAY + "==============================",
                ChatColor.DARK_AQUA + "🧊 ICE HAS BOUND YOU 🧊"
        ));
        meta.setUnbreakable(true);
        axe.setItemMeta(meta);
        return axe;
    }

    private ItemStack createHealWand() {
        ItemStack wand = new ItemStack(Material.GOLDEN_SWORD);
        ItemMeta meta = wand.getItemMeta();
        meta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "💚 HEAL WAND 💚");
        meta.setLore(Arrays.asList(
                ChatColor.GRAY + "==============================",
                ChatColor.GREEN + "⚡ Special Ability:",
                ChatColor.WHITE + "  Right-click a player to",
                ChatColor.WHITE + "  fully heal and feed them!",
                ChatColor.GRAY + "==============================",
                ChatColor.GREEN + "✨ FULL RESTORATION ✨"
        ));
        meta.setUnbreakable(true);
        wand.setItemMeta(meta);
        return wand;
    }

    private ItemStack createPootSnowball() {
        ItemStack snowball = new ItemStack(Material.SNOWBALL);
        ItemMeta meta = snowball.getItemMeta();
        // The phrase POOT SNOWBALL in this name is what onSnowballLaunch looks for when the
        // snowball is thrown.
        meta.setDisplayName(ChatColor.YELLOW + "" + ChatColor.BOLD + "💨 POOT SNOWBALL 💨");
        meta.setLore(Arrays.asList(
                ChatColor.GRAY + "==============================",
                ChatColor.YELLOW + "⚡ Special Ability:",
                ChatColor.WHITE + "  Throw this snowball at someone!",
                ChatColor.WHITE + "  When it lands, it makes a",
                ChatColor.GREEN + "" + ChatColor.BOLD + "  *POOT* " + ChatColor.WHITE + "sound!",
                ChatColor.GRAY + "==============================",
                ChatColor.GREEN + "💨 TOOT! 💨"
        ));
        meta.setUnbreakable(true);
        snowball.setItemMeta(meta);
        return snowball;
    }

    private ItemStack createRepairWand() {
        ItemStack wand = new ItemStack(Material.BLAZE_ROD);
        ItemMeta meta = wand.getItemMeta();
        meta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "🔧 REPAIR WAND 🔧");
        meta.setLore(Arrays.asList(
                ChatColor.GRAY + "==============================",
                ChatColor.GREEN + "⚡ Special Ability:",
                ChatColor.WHITE + "  Right-click a player to",
                ChatColor.WHITE + "  fully repair ALL of their",
                ChatColor.WHITE + "  items and armor!",
                ChatColor.GRAY + "==============================",
                ChatColor.GREEN + "✨ GOOD AS NEW! ✨"
        ));
        meta.setUnbreakable(true);
        wand.setItemMeta(meta);
        return wand;
    }

    /**
     * Acts only when an operator killed the victim. The tool is taken from the killer's main hand
     * at the moment of death, not from the hit that caused it.
     */
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player victim = event.getEntity();
        Player killer = victim.getKiller();

        if (killer == null) return;
        if (!killer.isOp()) return;

        ItemStack weapon = killer.getInventory().getItemInMainHand();
        if (!weapon.hasItemMeta()) return;

        ItemMeta meta = weapon.getItemMeta();
        if (!meta.hasDisplayName()) return;

        String displayName = meta.getDisplayName();

        // The match is a substring test on the formatted name, so colour codes and symbols around
        // the phrase don't matter.
        if (displayName.contains("BAN MACE")) {
            String banReason = ChatColor.RED + "Reason: " + ChatColor.WHITE + "Ban Mace";
            String kickMessage = ChatColor.RED + "You have been permanently banned!\n" + banReason;

            // The NAME ban list bans by player name. The null expiry date makes the ban permanent,
            // and the killer's name is stored as its source.
            Bukkit.getBanList(BanList.Type.NAME).addBan(victim.getName(), banReason, null, killer.getName());
            // The ban is recorded before the kick, so the victim is already banned by the time the
            // connection is closed.
            victim.kickPlayer(kickMessage);
            // A null death message hides the broadcast. Clearing drops and setting dropped
            // experience to 0 means the victim's items and experience are not left on the ground.
            event.setDeathMessage(null);
            event.getDrops().clear();
            event.setDroppedExp(0);

            killer.sendMessage(ChatColor.GREEN + "Player " + victim.getName() + " has been banned!");

        } else if (displayName.contains("KICK BLADE")) {
            String kickMessage = ChatColor.RED + "You have been kicked from the server!\n" +
                    ChatColor.GOLD + "Reason: Kick Blade";
            victim.kickPlayer(kickMessage);
            event.setDeathMessage(null);
            event.getDrops().clear();
            event.setDroppedExp(0);

            killer.sendMessage(ChatColor.GREEN + "Player " + victim.getName() + " has been kicked!");
        }
    }

    /**
     * Only player-on-player hits by an operator holding the Freeze Axe do anything. Every other
     * hit keeps its normal damage.
     */
    @EventHandler
    public void onPlayerHit(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Player)) return;
        if (!(event.getEntity() instanceof Player)) return;

        Player attacker = (Player) event.getDamager();
        Player victim = (Player) event.getEntity();

        if (!attacker.isOp()) return;

        ItemStack weapon = attacker.getInventory().getItemInMainHand();
        if (!weapon.hasItemMeta()) return;
        if (!weapon.getItemMeta().hasDisplayName()) return;

        String displayName = weapon.getItemMeta().getDisplayName();

        if (displayName.contains("FREEZE AXE")) {
            // The hit is cancelled, so the axe deals no damage and only switches the freeze state.
            event.setCancelled(true);

            // Switches the state: if the victim is marked true they are unfrozen. A missing entry
            // or a false value freezes them, so the first hit always freezes.
            if (frozenPlayers.containsKey(victim.getUniqueId()) &&
                    frozenPlayers.get(victim.getUniqueId())) {
                unfreezePlayer(victim);
                attacker.sendMessage(ChatColor.GREEN + "Player " + victim.getName() + " has been unfrozen!");
            } else {
                freezePlayer(victim);
                attacker.sendMessage(ChatColor.RED + "Player " + victim.getName() + " has been frozen!");
            }
        }
    }

    /**
     * Right-clicking a player with either wand acts on that target. The interaction is cancelled
     * in both branches, so the normal right-click does not happen as well.
     */
    @EventHandler
    public void onPlayerInteract(PlayerInteractEntityEvent event) {
        if (!(event.getRightClicked() instanceof Player)) return;

        Player clicker = event.getPlayer();
        Player target = (Player) event.getRightClicked();

        if (!clicker.isOp()) return;

        ItemStack item = clicker.getInventory().getItemInMainHand();
        if (!item.hasItemMeta()) return;
        if (!item.getItemMeta().hasDisplayName()) return;

        String displayName = item.getItemMeta().getDisplayName();

        // HEAL WAND
        if (displayName.contains("HEAL WAND")) {
            event.setCancelled(true);

            // Health is set to the target's maximum, and food and saturation to 20 each.
            // Exhaustion is reset to 0 so hunger doesn't start dropping again at once.
            target.setHealth(target.getMaxHealth());
            target.setFoodLevel(20);
            target.setSaturation(20);
            target.setExhaustion(0);
            // Only these four harmful effects are removed. Other effects, including a freeze's
            // slowness and jump boost, are left as they are.
            target.removePotionEffect(PotionEffectType.POISON);
            target.removePotionEffect(PotionEffectType.WITHER);
            target.removePotionEffect(PotionEffectType.HUNGER);
            target.removePotionEffect(PotionEffectType.BLINDNESS);

            target.getWorld().playSound(target.getLocation(), Sound.ENTITY_ILLUSIONER_CAST_SPELL, 1.0f, 1.0f);
            // The offset of one block up puts the particles around the body rather than at the
            // feet.
            target.getWorld().spawnParticle(Particle.HEART, target.getLocation().add(0, 1, 0), 20, 0.5, 0.5, 0.5);

            clicker.sendMessage(ChatColor.GREEN + "You healed " + target.getName() + "!");
            target.sendMessage(ChatColor.GREEN + "An admin has healed you!");

            // REPAIR WAND
        } else if (displayName.contains("REPAIR WAND")) {
            // Four passes over armour, main hand, off hand and all contents share the same test.
            // An item must lose durability at all (maximum above 0), must not be unbreakable, and
            // must show damage above 0.
            event.setCancelled(true);

            // Counts every damaged item that got repaired. It is only reported to the clicker.
            int repairedCount = 0;

            // Repair armor
            for (ItemStack armor : target.getInventory().getArmorContents()) {
                // Items with no durability, items marked unbreakable, and undamaged items are skipped.
                if (armor != null && armor.getType().getMaxDurability() > 0 &&
                        (!armor.hasItemMeta() || !armor.getItemMeta().isUnbreakable()) && armor.getDurability() > 0) {
                    // A durability value of 0 means no damage, so this restores the item fully.
                    armor.setDurability((short) 0);
                    repairedCount++;
                }
            }

            // Repair main hand
            ItemStack mainHand = target.getInventory().getItemInMainHand();
            if (mainHand != null && mainHand.getType().getMaxDurability() > 0 &&
                    (!mainHand.hasItemMeta() || !mainHand.getItemMeta().isUnbreakable()) && mainHand.getDurability() > 0) {
                mainHand.setDurability((short) 0);
                repairedCount++;
            }

            // Repair off hand
            ItemStack offHand = target.getInventory().getItemInOffHand();
            if (offHand != null && offHand.getType().getMaxDurability() > 0 &&
                    (!offHand.hasItemMeta() || !offHand.getItemMeta().isUnbreakable()) && offHand.getDurability() > 0) {
                offHand.setDurability((short) 0);
                repairedCount++;
            }

            // Repair everything in inventory
            for (ItemStack invItem : target.getInventory().getContents()) {
                // An item already set to 0 in an earlier pass fails the damage-above-0 test here,
                // so it is not counted twice. For example, a damaged held sword adds 1 in the
                // main-hand pass and 0 here.
                if (invItem != null && invItem.getType().getMaxDurability() > 0 &&
                        (!invItem.hasItemMeta() || !invItem.getItemMeta().isUnbreakable()) && invItem.getDurability() > 0) {
                    invItem.setDurability((short) 0);
                    repairedCount++;
                }
            }

            // The sound and particles play even when nothing was repaired. In that case the count
            // in the message is 0.
            target.getWorld().playSound(target.getLocation(), Sound.BLOCK_ANVIL_USE, 1.0f, 1.5f);
            target.getWorld().spawnParticle(Particle.HAPPY_VILLAGER, target.getLocation().add(0, 1, 0), 30, 0.5, 0.5, 0.5);

            clicker.sendMessage(ChatColor.GREEN + "You repaired " + repairedCount + " items for " + target.getName() + "!");
            // The target's message doesn't report the count. Only the clicker sees how many items
            // were repaired.
            target.sendMessage(ChatColor.GREEN + "An admin repaired all your items!");
        }
    }

    /**
     * The snowball is tagged when it is launched because it is an entity with no display name. By
     * the time it hits, the shooter's hand may hold something else.
     */
    @EventHandler
    public void onSnowballLaunch(ProjectileLaunchEvent event) {
        if (!(event.getEntity() instanceof Snowball)) return;

        Snowball snowball = (Snowball) event.getEntity();
        if (!(snowball.getShooter() instanceof Player)) return;

        Player shooter = (Player) snowball.getShooter();
        if (!shooter.isOp()) return;

        ItemStack item = shooter.getInventory().getItemInMainHand();
        if (!item.hasItemMeta()) return;
        if (!item.getItemMeta().hasDisplayName()) return;

        String displayName = item.getItemMeta().getDisplayName();

        if (displayName.contains("POOT SNOWBALL")) {
            // FixedMetadataValue ties the tag to this plugin. The tag stays on the projectile
            // entity until it is read in onSnowballHit.
            snowball.setMetadata("poot_snowball", new FixedMetadataValue(this, true));
        }
    }

    @EventHandler
    public void onSnowballHit(ProjectileHitEvent event) {
        if (!(event.getEntity() instanceof Snowball)) return;

        Snowball snowball = (Snowball) event.getEntity();
        // Only tagged snowballs make the effect, so ordinary snowballs and those thrown by
        // non-operators are ignored.
        if (!snowball.hasMetadata("poot_snowball")) return;

        // Plays a fixed anvil sound and a small burst of cloud particles where the snowball lands.
        // It does not deal damage or apply effects.
        snowball.getWorld().playSound(snowball.getLocation(), Sound.BLOCK_ANVIL_FALL, 1.5f, 0.7f);
        snowball.getWorld().spawnParticle(Particle.CLOUD, snowball.getLocation(), 10, 0.3, 0.3, 0.3);
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();

        if (frozenPlayers.containsKey(player.getUniqueId()) &&
                frozenPlayers.get(player.getUniqueId())) {
            // Cancelling every move event keeps a frozen player in place, including head turning,
            // because looking around is reported as a move too.
            event.setCancelled(true);
        }
    }

    /**
     * Runs when a non-operator switches hotbar slots. Operators return at once and keep their
     * tools.
     */
    @EventHandler
    public void onItemHeld(PlayerItemHeldEvent event) {
        Player player = event.getPlayer();

        if (player.isOp()) return;

        // The item is read from the new slot, because when this event fires the old slot is still
        // the held one.
        ItemStack item = player.getInventory().getItem(event.getNewSlot());
        if (isAdminWeapon(item)) {
            // The slot is emptied before the drop, so the item is on the ground and not also in
            // the inventory.
            player.getInventory().setItem(event.getNewSlot(), null);
            player.getWorld().dropItemNaturally(player.getLocation(), item);
            player.sendMessage(ChatColor.RED + "⚠ You cannot use admin weapons! ⚠");
            player.closeInventory();
        }
    }

    /**
     * Marks an item as a tool by display-name substring alone. Any item whose name contains one of
     * these six phrases counts, and null or unnamed stacks return false.
     */
    private boolean isAdminWeapon(ItemStack item) {
        if (item == null) return false;
        if (!item.hasItemMeta()) return false;
        if (!item.getItemMeta().hasDisplayName()) return false;

        String displayName = item.getItemMeta().getDisplayName();
        return displayName.contains("BAN MACE") || displayName.contains("KICK BLADE") ||
                displayName.contains("FREEZE AXE") || displayName.contains("HEAL WAND") ||
                displayName.contains("POOT SNOWBALL") || displayName.contains("REPAIR WAND");
    }

    /**
     * Marks the player in the map first, then adds effects lasting Integer.MAX_VALUE ticks with
     * ambient and particles both false. The effects stay until unfreezePlayer removes them, and no
     * swirl particles appear.
     */
    private void freezePlayer(Player player) {
        frozenPlayers.put(player.getUniqueId(), true);
        // These slowness, jump boost and blindness effects are the same three that unfreezePlayer
        // removes.
        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, Integer.MAX_VALUE, 255, false, false));
        player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP_BOOST, Integer.MAX_VALUE, 128, false, false));
        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 1, false, false));
        player.sendMessage(ChatColor.AQUA + "❄ YOU HAVE BEEN FROZEN BY AN ADMIN! ❄");
    }

    /**
     * Removes all three freeze effects by type, which also takes away any slowness, jump boost or
     * blindness the player had from another source.
     */
    private void unfreezePlayer(Player player) {
        frozenPlayers.put(player.getUniqueId(), false);
        player.removePotionEffect(PotionEffectType.SLOWNESS);
        player.removePotionEffect(PotionEffectType.JUMP_BOOST);
        player.removePotionEffect(PotionEffectType.BLINDNESS);
        player.sendMessage(ChatColor.GREEN + "✅ You have been unfrozen!");
        // Removing the entry leaves the map holding only frozen players, so the next Freeze Axe
        // hit sees no key and freezes again.
        frozenPlayers.remove(player.getUniqueId());
    }

}
