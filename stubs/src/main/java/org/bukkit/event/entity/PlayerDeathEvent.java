/** Stand-in for the server API's player death event: its drops, dropped experience and death message. */
package org.bukkit.event.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends Event {

    private final Player entity;
    private final List<ItemStack> drops;
    private int droppedExp;
    private String deathMessage;

    public PlayerDeathEvent(Player entity, List<ItemStack> drops, int droppedExp, String deathMessage) {
        this.entity = entity;
        // The list is copied, so handlers may clear drops even when an immutable list is passed
        // in; the real event keeps the given list.
        this.drops = new ArrayList<>(drops);
        this.droppedExp = droppedExp;
        this.deathMessage = deathMessage;
    }

    public Player getEntity() {
        return entity;
    }

    public List<ItemStack> getDrops() {
        return drops;
    }

    public int getDroppedExp() {
        return droppedExp;
    }

    public void setDroppedExp(int droppedExp) {
        this.droppedExp = droppedExp;
    }

    public String getDeathMessage() {
        return deathMessage;
    }

    public void setDeathMessage(String deathMessage) {
        this.deathMessage = deathMessage;
    }
}
