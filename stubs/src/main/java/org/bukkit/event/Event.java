/** Stand-in for the server API's event base class. */
package org.bukkit.event;

public abstract class Event {
}
