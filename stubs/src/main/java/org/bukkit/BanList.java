/** Stand-in for the server API's ban list: keeps each ban's target, reason, expiry and source. */
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BanList {

    public enum Type { NAME }

    public record Entry(String target, String reason, Date expires, String source) {
    }

    private final Map<String, Entry> bans = new HashMap<>();

    /**
     * Bans are kept only in this map and printed, unlike a real server, which stores them
     * persistently.
     */
    public Entry addBan(String target, String reason, Date expires, String source) {
        Entry entry = new Entry(target, reason, expires, source);
        bans.put(target, entry);
        System.out.println("[ban] " + target + " banned by " + source + " until " + (expires == null ? "forever" : expires) + ": " + reason);
        return entry;
    }

    public boolean isBanned(String target) {
        return bans.containsKey(target);
    }

    public Entry getBanEntry(String target) {
        return bans.get(target);
    }
}
