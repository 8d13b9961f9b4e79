/*
 * Changes mace combat through two static hooks on MaceItem. canSmashAttack is forced true for
 * Rapture maces when config enables it. The bonus returned by getAttackDamageBonus is then
 * reshaped by Rapture, Featherweight and Heavy in turn.
 */
package com.nortevel.macestun.mixin;

import com.nortevel.macestun.FeatherweightHandler;
import com.nortevel.macestun.HeavyHandler;
import com.nortevel.macestun.MaceStunConfig;
import com.nortevel.macestun.RaptureHandler;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MaceItem.class)
public class MaceItemMixin {

    @Inject(method = "canSmashAttack", at = @At("HEAD"), cancellable = true)
    private static void raptureAlwaysSmash(LivingEntity attacker, CallbackInfoReturnable<Boolean> cir) {
        ItemStack mainHand = attacker.getMainHandItem();
        if (!(mainHand.getItem() instanceof MaceItem)) return;
        // Enchantment lookups need the server registry, so on the client the vanilla answer
        // stands.
        if (!(attacker.level() instanceof ServerLevel serverLevel)) return;
        if (MaceStunConfig.get().raptureAlwaysSmash && RaptureHandler.hasRapture(serverLevel, mainHand)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "getAttackDamageBonus", at = @At("RETURN"), cancellable = true)
    private static void modifyDamage(Entity target, float baseAttackDamage, DamageSource damageSource,
                                      CallbackInfoReturnable<Float> cir) {
        if (!(damageSource.getEntity() instanceof LivingEntity attacker)) return;
        ItemStack mainHand = attacker.getMainHandItem();
        if (!(target.level() instanceof ServerLevel serverLevel)) return;

        // This runs at RETURN, so the vanilla bonus is already computed and serves as the starting
        // value.
        float damage = cir.getReturnValue();

        // The floor is applied before both multipliers, so they scale it too. Example with
        // raptureMinDamage 114, a multiplier of 0.5 and 0.25 per Heavy level: a vanilla bonus of
        // 10 becomes 114, then 57, then with Heavy II 57 × 1.5 = 85.5.
        MaceStunConfig config = MaceStunConfig.get();

        // Rapture: damage bonus is at least 114 by default
        if (RaptureHandler.hasRapture(serverLevel, mainHand)) {
            damage = Math.max(damage, (float) config.raptureMinDamage);
        }

        // Featherweight curse: half damage by default
        if (FeatherweightHandler.hasCurse(serverLevel, mainHand)) {
            damage *= (float) config.featherweightDamageMultiplier;
        }

        // Heavy: +25% damage per level by default
        int heavyLevel = HeavyHandler.getLevel(serverLevel, mainHand);
        if (heavyLevel > 0) {
            damage *= (1.0F + heavyLevel * (float) config.heavyDamageMultiplierPerLevel);
        }

        cir.setReturnValue(damage);
    }
}
