/** Stand-in for the server API's player: health, hunger, effects, inventory, and what he is told. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private final List<String> messages = new ArrayList<>();
    private boolean op;
    private double health = 20;
    private int foodLevel = 20;
    private float saturation = 5;
    private float exhaustion;
    private Player killer;
    private String kickMessage;
    private boolean inventoryOpen;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    /**
     * Fixed at 20 here; a real player's maximum follows the max-health attribute.
     */
    public double getMaxHealth() {
        return 20;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public float getExhaustion() {
        return exhaustion;
    }

    public void setExhaustion(float exhaustion) {
        this.exhaustion = exhaustion;
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.type(), effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    /**
     * This only stores and prints the message; a real kick also disconnects the player.
     */
    public void kickPlayer(String message) {
        kickMessage = message;
        System.out.println("[kick] " + name + ": " + message);
    }

    public String getKickMessage() {
        return kickMessage;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void openInventory() {
        inventoryOpen = true;
    }

    public void closeInventory() {
        inventoryOpen = false;
        System.out.println("[" + name + "] inventory closed");
    }

    public boolean isInventoryOpen() {
        return inventoryOpen;
    }
}
