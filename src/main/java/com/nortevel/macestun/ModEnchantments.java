/*
 * Resource keys naming ten enchantments in the macestun namespace of the enchantment registry.
 * They only identify entries, and handlers resolve them against the level's registry access on
 * each call. In the Smash Attack, Thunder Strike, Quake and Rapture handlers, a key with no
 * registered entry gives 0 or false rather than an error.
 */
package com.nortevel.macestun;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

public class ModEnchantments {

    /**
     * Resolved by SmashAttackHandler.getSmashAttackLevel.
     */
    public static final ResourceKey<Enchantment> SMASH_ATTACK =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("macestun", "smash_attack"));

    /**
     * Resolved by ThunderStrikeHandler.getLevel.
     */
    public static final ResourceKey<Enchantment> THUNDER_STRIKE =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("macestun", "thunder_strike"));

    public static final ResourceKey<Enchantment> FEATHERWEIGHT =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("macestun", "featherweight"));

    public static final ResourceKey<Enchantment> ECHO_BLAST =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("macestun", "echo_blast"));

    public static final ResourceKey<Enchantment> WIND_CHARGED =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("macestun", "wind_charged"));

    public static final ResourceKey<Enchantment> HEAVY =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("macestun", "heavy"));

    public static final ResourceKey<Enchantment> FRAME_PERFECT =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("macestun", "frame_perfect"));

    public static final ResourceKey<Enchantment> GRAVITATIONAL_PULL =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("macestun", "gravitational_pull"));

    /**
     * Resolved by QuakeHandler.getLevel.
     */
    public static final ResourceKey<Enchantment> QUAKE =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("macestun", "quake"));

    /**
     * Resolved by RaptureHandler.hasRapture, which only checks for a level above 0.
     */
    public static final ResourceKey<Enchantment> RAPTURE =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("macestun", "rapture"));

}
