/** Stand-in for the server API's listener: a class whose event handlers the server calls. */
package org.bukkit.event;

public interface Listener {
}
