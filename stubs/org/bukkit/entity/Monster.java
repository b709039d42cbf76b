// Stand-in for a monster
package org.bukkit.entity;

public class Monster extends Entity {
}
