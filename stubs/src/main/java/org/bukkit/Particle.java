/** Stand-in for the server API's particles. */
package org.bukkit;

public enum Particle { HEART, HAPPY_VILLAGER, CLOUD }
