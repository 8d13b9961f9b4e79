/*
 * Checks Breach on a smash from a 2-block fall: against a player who is blocking with an off-hand
 * shield, the hit ends the block, damages the shield and puts it on cooldown. A zombie that only
 * holds a shield in its off hand gets a hit that leaves its shield undamaged.
 */
package com.nortevel.macestun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;

import org.junit.jupiter.api.Test;

class BreachTest extends GameTest {

    @Test
    void breachBreaksTheShieldOfABlockingTargetOnly() {
        ItemStack shield = new ItemStack(Items.SHIELD);
        ServerPlayer defender = player(0.5, 1, 0.5, new ItemStack(Items.MACE));
        defender.setItemInHand(InteractionHand.OFF_HAND, shield);
        // Starting to use the off-hand shield is what makes the defender block; the zombie's
        // shield is only held, and that difference is what this test compares.
        defender.startUsingItem(InteractionHand.OFF_HAND);
        ItemStack zombieShield = new ItemStack(Items.SHIELD);
        Zombie idle = zombie(3.5, 0.5);
        idle.setItemInHand(InteractionHand.OFF_HAND, zombieShield);
        ServerPlayer attacker = fallen(mace(Enchantments.BREACH, 2), 2);

        attacker.attack(defender);
        attacker.attack(idle);

        // Breach II from a 2-block fall leaves the shield with 6 damage; the idle zombie's shield
        // stays at 0.
        assertFalse(defender.isBlocking());
        assertEquals(6, shield.getDamageValue());
        assertTrue(defender.getCooldowns().isOnCooldown(shield));
        assertEquals(0, zombieShield.getDamageValue());
    }
}
