/*
 * Intercepts Item.use for maces on the server. When the held mace has Wind Charged, it launches
 * the player and ends the use with SUCCESS, skipping the rest of use.
 */
package com.nortevel.macestun.mixin;

import com.nortevel.macestun.WindChargedHandler;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public class MaceUseMixin {

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void onUseWindCharged(Level level, Player user, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        // On the client the hook does nothing, so the enchantment lookup and the launch run
        // server-side only.
        if (level.isClientSide()) return;
        ItemStack stack = user.getItemInHand(hand);
        if (!(stack.getItem() instanceof MaceItem)) return;

        ServerLevel serverLevel = (ServerLevel) level;
        int windLevel = WindChargedHandler.getLevel(serverLevel, stack);
        if (windLevel <= 0) return;

        if (user instanceof ServerPlayer serverPlayer) {
            WindChargedHandler.launchPlayer(serverLevel, serverPlayer, stack, windLevel);
            // SUCCESS is returned even when launchPlayer stopped early because the mace was on
            // cooldown.
            cir.setReturnValue(InteractionResult.SUCCESS);
        }
    }
}
