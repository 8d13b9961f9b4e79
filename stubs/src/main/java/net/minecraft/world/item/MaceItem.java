// Stand-in for Minecraft's MaceItem: the smash attack after a fall and its damage bonus.
package net.minecraft.world.item;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class MaceItem extends Item {

    public MaceItem() {
        super(5.0F);
    }

    public static boolean canSmashAttack(LivingEntity attacker) {
        return attacker.fallDistance > 1.5 && !attacker.isFallFlying();
    }

    /** 4 per block fallen up to 3, 2 per block up to 8, then 1 per block; 0 without a smash. */
    @Override
    public float getAttackDamageBonus(Entity target, float baseAttackDamage, DamageSource damageSource) {
        if (!(damageSource.getEntity() instanceof LivingEntity attacker) || !canSmashAttack(attacker)) {
            return 0.0F;
        }
        double fall = attacker.fallDistance;
        return (float) (fall <= 3 ? 4 * fall : fall <= 8 ? 12 + 2 * (fall - 3) : 22 + (fall - 8));
    }
}
