/** Stand-in for the server API's sounds. */
package org.bukkit;

public enum Sound { ENTITY_ILLUSIONER_CAST_SPELL, BLOCK_ANVIL_USE, BLOCK_ANVIL_FALL }
