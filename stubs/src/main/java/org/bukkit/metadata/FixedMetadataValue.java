/** Stand-in for the server API's fixed metadata value: a value that a plug-in sets on an entity. */
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public record FixedMetadataValue(JavaPlugin owningPlugin, Object value) {
}
