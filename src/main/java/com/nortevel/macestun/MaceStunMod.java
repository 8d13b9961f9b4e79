package com.nortevel.macestun;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric entry point that registers the stun particle, its payload, the attack listener and the
 * per-tick updates.
 */
public class MaceStunMod implements ModInitializer {
    public static final String MOD_ID = "macestun";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Custom particle type
    public static final SimpleParticleType STUN_PARTICLE = FabricParticleTypes.simple();
    public static final Identifier STUN_PARTICLE_SPAWN_ID = Identifier.fromNamespaceAndPath(MOD_ID, "stun_particle_spawn");

    /**
     * Runs once at load; the payload type must be registered before any StunParticlePayload is
     * sent.
     */
    @Override
    public void onInitialize() {
        MaceStunConfig.load();

        // Register the custom particle type
        Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.fromNamespaceAndPath(MOD_ID, "stun"), STUN_PARTICLE);

        // Register the packet for clientbound
        PayloadTypeRegistry.clientboundPlay().register(StunParticlePayload.ID, StunParticlePayload.CODEC);

        // Register the attack event listener
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // The callback fires on both sides; effects run only on the server, which is also what
            // makes the ServerLevel cast below valid.
            if (world.isClientSide()) {
                return InteractionResult.PASS;
            }

            if (entity instanceof LivingEntity target) {
                // Check if player is using a mace (MaceItem class)
                if (!(player.getItemInHand(hand).getItem() instanceof MaceItem)) {
                    return InteractionResult.PASS;
                }

                // Check if this is a smash attack
                // This is the condition for the special mace damage
                if (!MaceItem.canSmashAttack(player)) {
                    return InteractionResult.PASS;
                }

                // Get the mace being used for enchantment checks
                ItemStack maceStack = player.getItemInHand(hand);
                ServerLevel serverLevel = (ServerLevel) world;

                // Check for Smash Attack enchantment and launch blocks if present
                int smashAttackLevel = SmashAttackHandler.getSmashAttackLevel(serverLevel, maceStack);
                // Effects run in this fixed order, each only when its level is above 0; the stun
                // and its particles come last.
                if (smashAttackLevel > 0) {
                    SmashAttackHandler.launchBlocks(serverLevel, target, smashAttackLevel);
                }

                // Check for Thunder Strike enchantment and summon lightning if present
                int thunderStrikeLevel = ThunderStrikeHandler.getLevel(serverLevel, maceStack);
                if (thunderStrikeLevel > 0) {
                    ThunderStrikeHandler.strikeLightning(serverLevel, target, thunderStrikeLevel);
                }

                // Check for Echo Blast enchantment and release sonic boom if present
                int echoBlastLevel = EchoBlastHandler.getLevel(serverLevel, maceStack);
                if (echoBlastLevel > 0) {
                    EchoBlastHandler.sonicBoom(serverLevel, player, target, echoBlastLevel);
                }

                // Apply the uppercut to the target
                if (MaceStunConfig.get().uppercutEnabled) {
                    MaceUppercutHandler.uppercut(serverLevel, player, target);
                }

                // Check for Density enchantment and weaken armor
                int densityLevel = DensityHandler.getLevel(serverLevel, maceStack);
                if (densityLevel > 0) {
                    DensityHandler.weakenArmor(serverLevel, target, densityLevel);
                }

                // Check for Gravitational Pull enchantment and pull entities
                int gravPullLevel = GravitationalPullHandler.getLevel(serverLevel, maceStack);
                if (gravPullLevel > 0) {
                    // Estimate damage based on fall distance
                    // 4 per block up to 3, 2 per block up to 8, then 1 per block, plus 7 base
                    double fall = player.fallDistance;
                    // Fall distance is read before the vanilla attack runs; e.g. fall 5 gives 12 +
                    // 2*2 = 16, plus 7 base = 23, which becomes a 23-block pull range.
                    float estimatedDamage;
                    if (fall <= 3.0) {
                        estimatedDamage = (float)(4.0 * fall);
                    } else if (fall <= 8.0) {
                        estimatedDamage = (float)(12.0 + 2.0 * (fall - 3.0));
                    } else {
                        estimatedDamage = (float)(22.0 + 1.0 * (fall - 8.0));
                    }
                    // Add base mace damage
                    estimatedDamage += 7.0f;
                    // The smash check needs a fall above 1.5 blocks, so the estimate is at least
                    // 13 and the range is always above its 10-block minimum.
                    GravitationalPullHandler.pullEntities(serverLevel, player, target, gravPullLevel, estimatedDamage);
                }

                // Check for Quake enchantment and apply terrain shake stun
                int quakeLevel = QuakeHandler.getLevel(serverLevel, maceStack);
                if (quakeLevel > 0) {
                    QuakeHandler.quakeStun(serverLevel, player, target, quakeLevel);
                }

                // Check for Frame Perfect enchantment and grant temporary invincibility to attacker
                int framePerfectLevel = FramePerfectHandler.getLevel(serverLevel, maceStack);
                // Invincibility needs a ServerPlayer for the tick bookkeeping; other Player types
                // get none.
                if (framePerfectLevel > 0 && player instanceof ServerPlayer serverPlayer) {
                    FramePerfectHandler.grantInvincibility(serverPlayer, framePerfectLevel);
                }

                // Check for Breach enchantment and break the target's shield
                int breachLevel = BreachHandler.getLevel(serverLevel, maceStack);
                if (breachLevel > 0) {
                    BreachHandler.breachShield(serverLevel, player, target, breachLevel);
                }

                if (MaceStunConfig.get().stunEnabled) {
                    // Apply the stun effect
                    applyStun(target);

                    // Spawn particles for all players in range
                    spawnStunParticles(serverLevel, target);
                }

                LOGGER.info("Mace smash attack hit {}!", target.getName().getString());
            }

            // Always PASS, so vanilla damage and knockback still apply after these effects.
            return InteractionResult.PASS;
        });

        // Register server tick event for per-player updates
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Per-player handlers run first, then the global pull queue once per server tick for
            // all levels.
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                // Handle Heavy enchantment fall speed
                HeavyHandler.tickFallSpeed(player);
                // Handle Frame Perfect invincibility tick
                FramePerfectHandler.tick(player);
            }
            // Handle Gravitational Pull delayed entity pulling
            GravitationalPullHandler.tick();
        });

        LOGGER.info("Mace Stun Mod initialized!");
    }

    /**
     * Applies stun effects to the target, each one only while its setting is on.
     * By default Slowness, Weakness and Mining Fatigue use amplifier 254 and Blindness 0, for 60 ticks.
     *
     * @param target The entity to stun
     */
    public static void applyStun(LivingEntity target) {
		// Amplifier 254 is level 255, enough to drive movement speed and attack damage to their
		// minimum; particles are hidden and the icon is shown.
		MaceStunConfig config = MaceStunConfig.get();
		if (config.stunSlowness) target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, config.stunDurationTicks, config.stunSlownessAmplifier, false, false, true));
        if (config.stunWeakness) target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, config.stunDurationTicks, config.stunWeaknessAmplifier, false, false, true));
        if (config.stunMiningFatigue) target.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, config.stunDurationTicks, config.stunMiningFatigueAmplifier, false, false, true));
        if (config.stunBlindness) target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, config.stunDurationTicks, config.stunBlindnessAmplifier, false, false, true));
    }

    /**
     * Spawns stun particles above the target for all nearby players.
     * Uses a custom packet to ensure players always see the particles.
     *
     * @param level  The server level
     * @param target The entity that was stunned
     */
    public static void spawnStunParticles(ServerLevel level, LivingEntity target) {
        // Only the entity id and duration are sent; the receiving client resolves the entity
        // itself.
        StunParticlePayload payload = new StunParticlePayload(target.getId(), MaceStunConfig.get().stunDurationTicks);
        double radius = MaceStunConfig.get().particleRadius;

        // Send the stun particle packet to all players in range
        for (ServerPlayer player : level.players()) {
            // Send to all players within the particle radius (64 blocks by default) to ensure visibility
            if (player.distanceToSqr(target) < radius * radius) {
                ServerPlayNetworking.send(player, payload);
            }
        }
    }

}
