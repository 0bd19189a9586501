/** Stand-in for the server API's cancellable event: one a handler may cancel. */
package org.bukkit.event;

public abstract class Cancellable extends Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
