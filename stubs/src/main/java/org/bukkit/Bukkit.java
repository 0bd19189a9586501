/** Stand-in for the server API's static access to the running server. */
package org.bukkit;

public final class Bukkit {

    static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static BanList getBanList(BanList.Type type) {
        return server.getBanList(type);
    }
}
