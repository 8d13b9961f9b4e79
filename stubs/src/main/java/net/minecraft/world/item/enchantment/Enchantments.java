// Stand-in for Minecraft's Enchantments: the two vanilla keys the mod reads.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Enchantments {
    public static final ResourceKey<Enchantment> BREACH =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("breach"));
    public static final ResourceKey<Enchantment> DENSITY =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("density"));
}
