/*
 * Covers the plain mace smash with no enchantments. It checks the stun effects and the particle
 * packet sent to nearby players, that a stun needs both a mace and a long enough fall, how long
 * the client draws stun particles, and the uppercut launch that stuns the target again on landing.
 */
package com.nortevel.macestun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class SmashAttackTest extends GameTest {

    @Test
    void smashStunsTheTargetAndTellsPlayersInRange() {
        Zombie target = zombie(0.5, 0.5);
        ServerPlayer attacker = fallen(new ItemStack(Items.MACE), 2);
        // A player 80 blocks away is used to check that the particle packet reaches only players
        // in range.
        ServerPlayer far = player(80.5, 1, 0.5, ItemStack.EMPTY);

        attacker.attack(target);

        for (var effect : List.of(MobEffects.SLOWNESS, MobEffects.WEAKNESS, MobEffects.MINING_FATIGUE)) {
            MobEffectInstance stun = target.getEffect(effect);
            // With the default settings, each stun effect has amplifier 254 and lasts 60 ticks.
            assertEquals(254, stun.getAmplifier());
            assertEquals(60, stun.getDuration());
        }
        assertEquals(0, target.getEffect(MobEffects.BLINDNESS).getAmplifier());
        // The attacker receives exactly one custom payload, holding the target's id and the
        // 60-tick duration.
        assertEquals(List.of(new ClientboundCustomPayloadPacket(new StunParticlePayload(target.getId(), 60))),
                attacker.connection.sent.stream().filter(p -> p instanceof ClientboundCustomPayloadPacket).toList());
        assertTrue(far.connection.sent.isEmpty());
    }

    @Test
    void noStunWithoutAMaceOrWithoutAFall() {
        Zombie target = zombie(0.5, 0.5);
        fallen(new ItemStack(Items.SHIELD), 2).attack(target);
        // A shield from a 2-block fall and a mace from a 1-block fall both give no stun.
        fallen(new ItemStack(Items.MACE), 1).attack(target);
        assertNull(target.getEffect(MobEffects.SLOWNESS));
    }

    @Test
    void clientDrawsStunParticlesUntilTheStunEndsOrTheEntityIsGone() {
        // Shortening the stun for the first zombie only shows that particles stop when the stun
        // ends, and the second zombie shows that they stop when the entity is discarded.
        MaceStunConfig.get().stunDurationTicks = 5;
        Zombie shortStun = zombie(0.5, 0.5);
        fallen(new ItemStack(Items.MACE), 2).attack(shortStun);
        MaceStunConfig.get().stunDurationTicks = 60;
        Zombie killed = zombie(4.5, 0.5);
        fallen(new ItemStack(Items.MACE), 2).attack(killed);

        tick(3);
        // After 3 ticks both zombies are still stunned, so particles from each have built up.
        assertTrue(client.particles.size() >= 12, "3 particles a tick for each stunned zombie");
        killed.discard();
        tick(25);
        assertTrue(client.particles.isEmpty(), "particles die within 20 ticks and no entry draws any more");
    }

    @Test
    void uppercutLaunchesTheTargetByTheFallAndStunsItOnLanding() {
        Zombie target = zombie(0.5, 0.5);
        target.setHealth(100);
        // A 5-block fall starts the uppercut.
        fallen(new ItemStack(Items.MACE), 5).attack(target);

        double top = 1;
        // i == 0 forces a first tick while the target is still on the ground, and top records the
        // highest y reached until it lands.
        for (int i = 0; i < 60 && (i == 0 || !target.onGround()); i++) {
            tick(1);
            top = Math.max(top, target.getY());
        }
        // 0.8 × 5 = 4 blocks above the starting y of 1, within half a block.
        assertEquals(4.0, top - 1, 0.5, "launched about 0.8 x the 5-block fall");
        assertTrue(target.onGround());
        // Landing adds a new 20-tick slowness and weakness in place of the 60-tick hit stun, plus
        // 40 ticks of nausea.
        assertEquals(20, target.getEffect(MobEffects.SLOWNESS).getDuration());
        assertEquals(20, target.getEffect(MobEffects.WEAKNESS).getDuration());
        assertEquals(40, target.getEffect(MobEffects.NAUSEA).getDuration());
    }
}
