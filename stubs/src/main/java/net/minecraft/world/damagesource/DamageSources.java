// Stand-in for Minecraft's DamageSources: a level's damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {

    /**
     * Builds a new source on each call, where Minecraft returns one shared instance.
     */
    public DamageSource fall() {
        return new DamageSource(DamageTypes.FALL, null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(DamageTypes.PLAYER_ATTACK, player);
    }

    public DamageSource sonicBoom(Entity cause) {
        return new DamageSource(DamageTypes.SONIC_BOOM, cause);
    }
}
