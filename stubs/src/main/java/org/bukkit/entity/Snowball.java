/** Stand-in for the server API's thrown snowball: its shooter and the metadata set on it. */
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.metadata.FixedMetadataValue;

public class Snowball extends Entity {

    private final Entity shooter;
    private final Map<String, FixedMetadataValue> metadata = new HashMap<>();

    public Snowball(Location location, Entity shooter) {
        super(location);
        this.shooter = shooter;
    }

    public Entity getShooter() {
        return shooter;
    }

    public void setMetadata(String key, FixedMetadataValue value) {
        metadata.put(key, value);
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }
}
