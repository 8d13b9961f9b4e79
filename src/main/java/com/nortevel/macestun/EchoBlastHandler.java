package com.nortevel.macestun;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class EchoBlastHandler {

    /**
     * Returns 0 when the enchantment is disabled, not registered or not on the stack.
     */
    public static int getLevel(ServerLevel level, ItemStack stack) {
        if (!MaceStunConfig.get().echoBlastEnabled) return 0;
        Optional<Holder.Reference<Enchantment>> entry =
                level.registryAccess()
                        .lookupOrThrow(Registries.ENCHANTMENT)
                        .get(ModEnchantments.ECHO_BLAST);
        if (entry.isEmpty()) return 0;
        return EnchantmentHelper.getItemEnchantmentLevel(entry.get(), stack);
    }

    /**
     * Releases a sonic boom from the attacker to the target: damage and a knockback away from the
     * attacker, both growing with the level (defaults: 2 + 4 per level damage, 0.5 + 0.5 per level
     * sideways, 0.3 per level upward).
     */
    public static void sonicBoom(ServerLevel level, Player attacker, LivingEntity target, int enchantLevel) {
        MaceStunConfig config = MaceStunConfig.get();
        double sx = attacker.getX();
        double sy = attacker.getY() + attacker.getBbHeight() * 0.5;
        double sz = attacker.getZ();
        double dx = target.getX() - sx;
        double dy = target.getY() + target.getBbHeight() * 0.5 - sy;
        double dz = target.getZ() - sz;

        level.playSound(null, sx, sy, sz,
                SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 3.0f, 1.0f);

        // One sonic boom particle per block along the line from the attacker to the target
        int steps = Math.max(1, (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz)));
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            level.sendParticles(ParticleTypes.SONIC_BOOM,
                    sx + dx * t, sy + dy * t, sz + dz * t, 1, 0, 0, 0, 0);
        }

        float damage = (float) (config.echoDamageBase + config.echoDamagePerLevel * enchantLevel);
        target.hurtServer(level, level.damageSources().sonicBoom(attacker), damage);

        // Knockback away from the attacker; with no horizontal offset only the upward part applies.
        double horizontal = config.echoKnockbackHorizontalBase + config.echoKnockbackHorizontalPerLevel * enchantLevel;
        double flat = Math.sqrt(dx * dx + dz * dz);
        double kx = flat > 0 ? dx / flat * horizontal : 0;
        double kz = flat > 0 ? dz / flat * horizontal : 0;
        target.setDeltaMovement(kx, config.echoKnockbackVerticalPerLevel * enchantLevel, kz);
        target.hurtMarked = true;

        if (target instanceof ServerPlayer player) {
            player.connection.send(new ClientboundSetEntityMotionPacket(player));
        }
    }
}
