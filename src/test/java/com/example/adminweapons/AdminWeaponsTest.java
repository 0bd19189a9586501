/*
 * Drives the AdminWeapons plug-in through the stub server and checks what its commands and event
 * handlers leave behind. Before each test, start builds a fresh Server, which reads plugin.yml and
 * enables the plug-in, and then gives the operator Admin all six tools in slots 0-5. Each test
 * then dispatches commands or fires events through call. It asserts on inventories, last messages,
 * the ban list, kick text, potion effects and what the shared World recorded as played or dropped.
 * The world and both players are instance fields, so JUnit's default one-instance-per-test
 * lifecycle gives every test new ones.
 */
package com.example.adminweapons;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.BanList;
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
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AdminWeaponsTest {

    /**
     * Display-name fragments in slot order after /giveadmintools; named() matches by contains, so
     * colour codes around the words do not matter.
     */
    private static final String[] NAMES = {"BAN MACE", "KICK BLADE", "FREEZE AXE", "HEAL WAND", "POOT SNOWBALL", "REPAIR WAND"};

    private Server server;
    /**
     * Steve stands two blocks east of Admin on x, which is why the heal and repair effects are
     * expected at world(2.0, 64.0, 0.0).
     */
    private final World world = new World("world");
    private final Player admin = new Player("Admin", new Location(world, 0, 64, 0));
    private final Player steve = new Player("Steve", new Location(world, 2, 64, 0));

    /** Admin is an operator with the six tools in slots 0-5, in NAMES' order. */
    @BeforeEach
    void start() throws Exception {
        // A new Server per test also brings a new, empty ban list, so bans from one test cannot
        // leak into the next.
        server = new Server();
        // Operator status must be set before the command, because non-operators are refused (see
        // consoleAndNonOperatorAreRefused).
        admin.setOp(true);
        // The leading slash is optional: Server.dispatchCommand strips it before looking the
        // command up.
        server.dispatchCommand(admin, "/giveadmintools");
    }

    /**
     * Returns the same event after the handlers ran, so a test can read isCancelled or the changed
     * fields in one expression.
     */
    private <E extends Event> E call(E event) throws ReflectiveOperationException {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Last message only; it throws IndexOutOfBoundsException if the player was never told
     * anything.
     */
    private static String told(Player player) {
        return player.getMessages().get(player.getMessages().size() - 1);
    }

    /**
     * An empty slot gives a NullPointerException here rather than false.
     */
    private static boolean named(ItemStack item, String name) {
        return item.getItemMeta().getDisplayName().contains(name);
    }

    /**
     * A ban or kick kill is expected to wipe the death message, the drops and the experience.
     * Compare this with the 7 experience that kill starts with.
     */
    private static void assertCleared(PlayerDeathEvent death) {
        assertNull(death.getDeathMessage());
        assertTrue(death.getDrops().isEmpty());
        assertEquals(0, death.getDroppedExp());
    }

    /**
     * The killer's weapon is whatever Admin holds in slot; Steve dies with one iron sword and 7
     * experience, so an untouched event still shows 7.
     */
    private PlayerDeathEvent kill(Player killer, int slot) throws ReflectiveOperationException {
        admin.getInventory().setHeldItemSlot(slot);
        steve.setKiller(killer);
        return call(new PlayerDeathEvent(steve, List.of(new ItemStack(IRON_SWORD)), 7, "Steve died"));
    }

    @Test
    void loadsFromPluginYmlAndUnloads() throws Exception {
        // The filter returns the result of add, which is true, so records are still logged while
        // being captured.
        List<String> logged = new ArrayList<>();
        Logger logger = Logger.getLogger("AdminWeapons");
        // Set after start's server was enabled, so only the new server's enable and its shutdown
        // are captured, in that order.
        logger.setFilter(record -> logged.add(record.getMessage()));
        new Server().shutdown();
        assertEquals(List.of("AdminWeapons enabled", "AdminWeapons disabled"), logged);
    }

    @Test
    void eachCommandGivesItsTool() {
        // Parallel to materials and NAMES; slots 0-5 are already full from start, so command i is
        // expected to land in slot 6 + i.
        String[] commands = {"givebanhammer", "givekickblade", "givefreezeaxe", "givehealwand", "givepoot", "giverepairwand"};
        Material[] materials = {MACE, NETHERITE_SWORD, DIAMOND_AXE, GOLDEN_SWORD, SNOWBALL, BLAZE_ROD};
        for (int i = 0; i < 6; i++) {
            server.dispatchCommand(admin, "/" + commands[i]);
            ItemStack item = admin.getInventory().getItem(6 + i);
            assertEquals(materials[i], item.getType());
            assertTrue(named(item, NAMES[i]) && item.getItemMeta().isUnbreakable() && !item.getItemMeta().getLore().isEmpty());
            assertTrue(told(admin).startsWith("§aYou received"));
        }
    }

    @Test
    void consoleAndNonOperatorAreRefused() {
        List<String> console = new ArrayList<>();
        // A method reference serves as the console, since CommandSender has one abstract method.
        // It is sent without a slash to show that both forms parse.
        server.dispatchCommand(console::add, "givebanhammer");
        assertEquals(List.of("This command can only be used by players!"), console);
        server.dispatchCommand(steve, "/givebanhammer");
        assertEquals("§cYou don't have permission to use this command!", told(steve));
        // Being refused must also mean that Steve's empty inventory stays empty.
        assertNull(steve.getInventory().getItem(0));
    }

    @Test
    void giveAllGivesSixAndAFullInventoryTakesOnlyWhatFits() {
        // Fills slots 6-32, leaving 33-35 free. Tools 0, 1 and 2 are then expected in 33, 34 and
        // 35, and the other three do not fit.
        for (int slot = 6; slot < 33; slot++) {
            admin.getInventory().setItem(slot, new ItemStack(IRON_SWORD));
        }
        server.dispatchCommand(admin, "/giveadmintools");
        for (int i = 0; i < 6; i++) {
            assertTrue(named(admin.getInventory().getItem(i), NAMES[i]));
            assertTrue(i > 2 || named(admin.getInventory().getItem(33 + i), NAMES[i]));
        }
        // The success message is still sent even though only three tools fit.
        assertEquals("§aAll admin tools have been given to you!", told(admin));
    }

    @Test
    void banMaceKillBansAndKicks() throws Exception {
        // Slot 0 is the ban mace. The expected entry has a null expiry, meaning a permanent ban,
        // and names Admin as its source.
        assertCleared(kill(admin, 0));
        assertEquals(new BanList.Entry("Steve", "§cReason: §fBan Mace", null, "Admin"),
                server.getBanList(BanList.Type.NAME).getBanEntry("Steve"));
        assertTrue(steve.getKickMessage().startsWith("§cYou have been permanently banned!"));
        assertEquals("§aPlayer Steve has been banned!", told(admin));
    }

    @Test
    void kickBladeKillKicksWithoutBan() throws Exception {
        // Slot 1 is the kick blade: it kicks, clears the death data and adds no ban.
        assertCleared(kill(admin, 1));
        assertTrue(steve.getKickMessage().contains("Reason: Kick Blade"));
        assertFalse(server.getBanList(BanList.Type.NAME).isBanned("Steve"));
        assertEquals("§aPlayer Steve has been kicked!", told(admin));
    }

    @Test
    void killWithOtherWeaponByNonOperatorOrNoKillerNeitherBansNorKicks() throws Exception {
        // Steve gets the very same mace object, so the only difference in the second kill is that
        // the killer is not an operator.
        steve.getInventory().setItem(0, admin.getInventory().getItem(0));
        // Three kills that must leave the event alone: Admin holding the heal wand, non-operator
        // Steve with the mace in the slot he holds, and no killer at all.
        assertEquals(7, kill(admin, 3).getDroppedExp());
        assertEquals(7, kill(steve, 0).getDroppedExp());
        assertEquals(7, kill(null, 0).getDroppedExp());
        assertNull(steve.getKickMessage());
        assertFalse(server.getBanList(BanList.Type.NAME).isBanned("Steve"));
    }

    @Test
    void freezeAxeTogglesFreeze() throws Exception {
        // Slot 2 is the freeze axe. The first hit freezes Steve and the second unfreezes him, with
        // the hit cancelled both times.
        admin.getInventory().setHeldItemSlot(2);
        assertTrue(call(new EntityDamageByEntityEvent(admin, steve)).isCancelled());
        // The order comes from the Player stub's EnumMap, that is, the declaration order of
        // PotionEffectType, not the order in which the plug-in added the effects.
        assertEquals(List.of("SLOWNESS 255", "JUMP_BOOST 128", "BLINDNESS 1"),
                steve.getActivePotionEffects().stream().map(effect -> effect.type() + " " + effect.amplifier()).toList());
        assertTrue(told(steve).contains("FROZEN"));
        // A frozen player's move event is cancelled. After the second hit, the same move must pass
        // again.
        assertTrue(call(new PlayerMoveEvent(steve, steve.getLocation(), steve.getLocation().add(1, 0, 0))).isCancelled());

        assertTrue(call(new EntityDamageByEntityEvent(admin, steve)).isCancelled());
        assertTrue(steve.getActivePotionEffects().isEmpty());
        assertTrue(told(steve).contains("unfrozen"));
        assertEquals("§aPlayer Steve has been unfrozen!", told(admin));
        assertFalse(call(new PlayerMoveEvent(steve, steve.getLocation(), steve.getLocation().add(1, 0, 0))).isCancelled());
    }

    @Test
    void handlersIgnoreNonOperatorsAndItemsWithoutName() throws Exception {
        // Non-operator Steve holds the freeze axe and hits Admin; nothing may happen.
        steve.getInventory().setItem(0, admin.getInventory().getItem(2));
        assertFalse(call(new EntityDamageByEntityEvent(steve, admin)).isCancelled());
        assertTrue(admin.getActivePotionEffects().isEmpty());
        steve.getInventory().setItem(0, admin.getInventory().getItem(3));
        ItemStack unnamed = new ItemStack(IRON_SWORD);
        // An ItemMeta with no display name, to check that handlers skip items that match no tool
        // name.
        unnamed.setItemMeta(new ItemMeta());
        admin.getInventory().setItem(0, unnamed);
        // Steve now holds the heal wand; neither this interaction nor Admin's with the unnamed
        // sword may be cancelled, play anything or drop anything.
        assertFalse(call(new PlayerInteractEntityEvent(steve, admin)).isCancelled());
        assertFalse(call(new PlayerInteractEntityEvent(admin, steve)).isCancelled());
        assertTrue(world.getPlayed().isEmpty());
    }

    @Test
    void healWandRestoresPlayer() throws Exception {
        steve.setHealth(3);
        steve.setFoodLevel(2);
        steve.setExhaustion(3);
        // Poison is added so the test can show that healing clears active effects.
        steve.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 100, 1, false, true));
        admin.getInventory().setHeldItemSlot(3);
        assertTrue(call(new PlayerInteractEntityEvent(admin, steve)).isCancelled());
        // Health is expected at the stub's fixed maximum of 20, food and saturation at 20, and
        // exhaustion at 0.
        assertEquals(List.of(20.0, 20.0, 20.0, 0.0), List.of(steve.getHealth(), (double) steve.getFoodLevel(),
                (double) steve.getSaturation(), (double) steve.getExhaustion()));
        assertTrue(steve.getActivePotionEffects().isEmpty());
        // The sound plays at Steve's feet and the hearts one block higher, at y 65.
        assertEquals(List.of("sound ENTITY_ILLUSIONER_CAST_SPELL at world(2.0, 64.0, 0.0)", "20 HEART particles at world(2.0, 65.0, 0.0)"), world.getPlayed());
        assertEquals("§aYou healed Steve!", told(admin));
        assertEquals("§aAn admin has healed you!", told(steve));
    }

    @Test
    void repairWandRepairsOnlyBreakableItems() throws Exception {
        // Slots 38, 0 and 20 get a helmet, a sword and a shield, slot 40 a snowball with no
        // durability, and slot 39 the unbreakable ban mace. Only the first three should count as
        // repaired, which gives "3 items".
        int[] slots = {38, 0, 20, 40, 39};
        Material[] types = {IRON_HELMET, IRON_SWORD, SHIELD, SNOWBALL};
        for (int i = 0; i < 5; i++) {
            // The ternary reads types only when i < 4, so the four-entry array is never indexed at
            // 4.
            ItemStack item = i == 4 ? admin.getInventory().getItem(0) : new ItemStack(types[i]);
            // This also damages Admin's own mace, since it is the same object.
            item.setDurability((short) 9);
            steve.getInventory().setItem(slots[i], item);
        }
        admin.getInventory().setHeldItemSlot(5);
        assertTrue(call(new PlayerInteractEntityEvent(admin, steve)).isCancelled());
        for (int i = 0; i < 5; i++) {
            assertEquals(i < 3 ? 0 : 9, steve.getInventory().getItem(slots[i]).getDurability());
        }
        assertEquals(List.of("sound BLOCK_ANVIL_USE at world(2.0, 64.0, 0.0)", "30 HAPPY_VILLAGER particles at world(2.0, 65.0, 0.0)"), world.getPlayed());
        assertEquals("§aYou repaired 3 items for Steve!", told(admin));
        assertEquals("§aAn admin repaired all your items!", told(steve));
    }

    @Test
    void onlyTaggedSnowballPlaysWhereItLands() throws Exception {
        steve.getInventory().setItem(0, admin.getInventory().getItem(4));
        // Admin's held slot 2*i is 0, 2 and 4: the mace, the freeze axe, then the snowball tool.
        // Only the last throw, by the operator holding the tool, counts. Steve's throw also comes
        // from the tool, but he is not an operator.
        Player[] throwers = {steve, admin, admin};
        for (int i = 0; i < 3; i++) {
            admin.getInventory().setHeldItemSlot(2 * i);
            Snowball snowball = new Snowball(throwers[i].getLocation(), throwers[i]);
            call(new ProjectileLaunchEvent(snowball));
            // Each throw lands at a different z (0, 1, 2), so the expected z 2.0 shows which throw
            // produced the effects.
            snowball.teleport(new Location(world, 8, 64, i));
            call(new ProjectileHitEvent(snowball));
        }
        assertEquals(List.of("sound BLOCK_ANVIL_FALL at world(8.0, 64.0, 2.0)", "10 CLOUD particles at world(8.0, 64.0, 2.0)"), world.getPlayed());
    }

    @Test
    void nonOperatorSwitchingToToolDropsItAndOperatorKeepsIt() throws Exception {
        ItemStack mace = admin.getInventory().getItem(0);
        // Steve is a non-operator holding the mace in slot 2, with his inventory open.
        steve.getInventory().setItem(2, mace);
        steve.openInventory();
        call(new PlayerItemHeldEvent(steve, 2));
        call(new PlayerItemHeldEvent(admin, 0));
        assertNull(steve.getInventory().getItem(2));
        // assertSame shows that Admin's mace is neither replaced nor removed when he switches to
        // it.
        assertSame(mace, admin.getInventory().getItem(0));
        // The dropped item is exactly the mace object, moved from Steve's slot into the world.
        assertEquals(List.of(mace), world.getDrops());
        assertEquals("§c⚠ You cannot use admin weapons! ⚠", told(steve));
        assertFalse(steve.isInventoryOpen());
    }
}
