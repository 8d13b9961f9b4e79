// Stand-in for Minecraft's EntityType: a kind of entity with its name, height and health.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

/**
 * Max health sits on the type here, where Minecraft keeps it in attributes.
 */
public record EntityType<T extends Entity>(String name, float height, float maxHealth) {
    public static final EntityType<Player> PLAYER = new EntityType<>("Player", 1.8F, 20);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("Zombie", 1.95F, 20);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>("Lightning Bolt", 0, 0);
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = new EntityType<>("Falling Block", 0.98F, 0);
}
