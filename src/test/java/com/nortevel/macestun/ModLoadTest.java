/*
 * Checks that launching the loader registers what the mod needs: the stun particle type under
 * macestun:stun, the payload codec, the client particle provider and the config file. It also
 * checks that the mod's mixin handlers are present in the game classes they target.
 */
package com.nortevel.macestun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;

import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.MaceItem;

import org.junit.jupiter.api.Test;

class ModLoadTest extends GameTest {

    private static boolean injected(Class<?> target, String handler) {
        // Mixin handlers merged into a class appear among its declared methods under names that
        // only contain the handler's name, so a substring match is used rather than equality.
        return Arrays.stream(target.getDeclaredMethods()).map(Method::getName).anyMatch(n -> n.contains(handler));
    }

    @Test
    void entrypointsRegisterEverythingAndMixinsAreApplied() {
        assertEquals(Identifier.fromNamespaceAndPath("macestun", "stun"),
                BuiltInRegistries.PARTICLE_TYPE.getKey(MaceStunMod.STUN_PARTICLE));
        assertNotNull(PayloadTypeRegistry.clientboundPlay().codec(StunParticlePayload.ID));
        assertNotNull(ParticleProviderRegistry.getInstance().get(MaceStunMod.STUN_PARTICLE));
        // The config file exists only because the mod's initialisation loaded the config, and load
        // writes the defaults when the file is missing.
        assertTrue(Files.exists(FabricLoader.getInstance().getConfigDir().resolve("macestun.json")));

        assertTrue(injected(LivingEntity.class, "negateFallDamageForLaunched"));
        assertTrue(injected(LivingEntity.class, "checkUppercutLanding"));
        assertTrue(injected(MaceItem.class, "raptureAlwaysSmash"));
        assertTrue(injected(MaceItem.class, "modifyDamage"));
        assertTrue(injected(Item.class, "onUseWindCharged"));
    }
}
