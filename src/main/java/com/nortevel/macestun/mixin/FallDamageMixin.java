/*
 * Cancels fall damage for server players in two cases by hooking the start of
 * LivingEntity.hurtServer and returning false, which stops the hit before it is applied. A pending
 * Wind Charged launch is checked first and is consumed by the first fall damage after it.
 * Otherwise, a mace with Heavy in the main hand cancels the damage when config allows.
 */
package com.nortevel.macestun.mixin;

import com.nortevel.macestun.HeavyHandler;
import com.nortevel.macestun.MaceStunConfig;
import com.nortevel.macestun.WindChargedHandler;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public class FallDamageMixin {

    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
    private void negateFallDamageForLaunched(ServerLevel level, DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (!(self instanceof ServerPlayer player)) return;
        if (!source.is(DamageTypes.FALL)) return;

        // Wind Charged launch — negate all fall damage from the launch
        if (WindChargedHandler.LAUNCHED_PLAYERS.contains(player.getUUID())) {
            // Removing the entry makes the protection one-shot: later falls hurt again until the
            // next launch.
            WindChargedHandler.LAUNCHED_PLAYERS.remove(player.getUUID());
            cir.setReturnValue(false);
            return;
        }

        // Heavy — negate fall damage when using enchanted mace
        ItemStack mainHand = player.getMainHandItem();
        // Unlike the launch case this keeps no state and holds for every fall while such a mace is
        // held.
        if (mainHand.getItem() instanceof MaceItem && MaceStunConfig.get().heavyNegateFallDamage) {
            int heavyLevel = HeavyHandler.getLevel(level, mainHand);
            if (heavyLevel > 0) {
                cir.setReturnValue(false);
            }
        }
    }
}
