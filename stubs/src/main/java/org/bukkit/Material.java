/** Stand-in for the server API's item materials, each with its maximum durability (0: none). */
package org.bukkit;

public enum Material {
    AIR(0), MACE(500), NETHERITE_SWORD(2031), DIAMOND_AXE(1561), GOLDEN_SWORD(32), SNOWBALL(0), BLAZE_ROD(0),
    IRON_HELMET(165), IRON_SWORD(250), SHIELD(336);

    private final short maxDurability;

    Material(int maxDurability) {
        this.maxDurability = (short) maxDurability;
    }

    public short getMaxDurability() {
        return maxDurability;
    }
}
