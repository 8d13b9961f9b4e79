package com.nortevel.macestun;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

public class DensityHandler {
    // Unique identifier for the armor reduction modifier
    private static final Identifier ARMOR_REDUCTION_ID = Identifier.fromNamespaceAndPath(
            MaceStunMod.MOD_ID, "density_armor_reduction");

    /**
     * Returns the level of Density on the given mace, or 0 if not present.
     */
    public static int getLevel(ServerLevel level, ItemStack stack) {
        if (!MaceStunConfig.get().densityEnabled) return 0;
        Optional<Holder.Reference<Enchantment>> entry = level.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(Enchantments.DENSITY);
        if (entry.isEmpty()) return 0;
        return EnchantmentHelper.getItemEnchantmentLevel(entry.get(), stack);
    }

    /**
     * Weakens armor on the target by adding additional armor reduction.
     * Each hit adds (1 + Density level) more armor reduction.
     * The modifier stacks - I + I = -4, II + II = -6, etc.
     *
     * @param level        the server world
     * @param target       the living entity being attacked
     * @param enchantLevel the Density enchantment level (I, II, or III)
     */
    public static void weakenArmor(ServerLevel level, LivingEntity target, int enchantLevel) {
        AttributeInstance armorAttribute = target.getAttribute(Attributes.ARMOR);
        // Entities without an armor attribute are skipped.
        if (armorAttribute == null) return;

        // Armor reduction based on enchantment level (stacks with each hit)
        // I = -2, II = -3, III = -4 armor points per hit by default
        double reductionPerHit = -(MaceStunConfig.get().densityArmorReductionBase + MaceStunConfig.get().densityArmorReductionPerLevel * enchantLevel);

        // Get existing reduction modifier current total
        AttributeModifier existing = armorAttribute.getModifier(ARMOR_REDUCTION_ID);
        double currentReduction = 0.0;

        if (existing != null) {
            currentReduction = existing.amount();
            // The old modifier must be removed before the new one is added, since vanilla rejects
            // a second modifier with the same id; its amount is carried over so successive hits
            // accumulate.
            armorAttribute.removeModifier(ARMOR_REDUCTION_ID);
        }

        // Add new reduction (stacks)
        double newReduction = currentReduction + reductionPerHit;

        // Don't reduce by more than the armor value, which includes what equipment adds through
        // modifiers; e.g. armor 4 with a running total of -6 becomes -4.
        double currentArmor = armorAttribute.getValue();
        if (newReduction < -currentArmor) {
            newReduction = -currentArmor;
        }

        AttributeModifier modifier = new AttributeModifier(
                ARMOR_REDUCTION_ID,
                newReduction,
                AttributeModifier.Operation.ADD_VALUE
        );
        // Transient, so the modifier is not written to the entity's save data.
        armorAttribute.addTransientModifier(modifier);
    }

    /**
     * Removes the armor reduction from the target.
     *
     * @param target the living entity to restore armor on
     */
    public static void removeArmorReduction(LivingEntity target) {
        AttributeInstance armorAttribute = target.getAttribute(Attributes.ARMOR);
        if (armorAttribute == null) return;

        // Drops the whole accumulated reduction at once, not one hit's worth.
        armorAttribute.removeModifier(ARMOR_REDUCTION_ID);
    }
}
