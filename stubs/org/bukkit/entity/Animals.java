// Stand-in for an animal
package org.bukkit.entity;

public class Animals extends Entity {
}
