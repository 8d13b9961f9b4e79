/*
 * Runs each of the mod's mace enchantments through a real attack, item use or fall in a fresh flat
 * world, then checks the blocks, lightning, health, armor, motion, effects or invulnerability that
 * result. Most tests hit a zombie at (0.5, 0.5) with a player from fallen, one block away along z,
 * and compare the outcome with numbers worked out from the config defaults. The damage helper
 * measures one hit at a time, so the rules that combine fall-bonus enchantments can be checked on
 * their own.
 */
package com.nortevel.macestun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class EnchantmentsTest extends GameTest {

    /**
     * Searches a 198-block cube centred on the origin, which holds the whole 33 by 33 test floor,
     * and keeps only entities of the given class.
     */
    private List<Entity> all(Class<?> type) {
        return level.getEntities(null, new AABB(-99, -99, -99, 99, 99, 99), type::isInstance);
    }

    /** Health a sturdy zombie loses to one hit with this mace after this fall. */
    private float damage(ItemStack mace, double fall) {
        // At 1000 health the zombie survives any hit tested here, so the health it loses equals
        // the full damage dealt.
        Zombie target = zombie(0.5, 0.5);
        target.setHealth(1000);
        fallen(mace, fall).attack(target);
        return 1000 - target.getHealth();
    }

    @Test
    void smashAttackLaunchesBlocksAroundTheTargetButLeavesBedrockAndSpawners() {
        // Bedrock and a spawner sit right beside the impact block, inside the area whose blocks
        // get launched, so the asserts show that both are skipped while the block under the target
        // becomes air.
        level.setBlockAndUpdate(new BlockPos(1, 0, 0), Blocks.BEDROCK.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(0, 0, 1), Blocks.SPAWNER.defaultBlockState());
        fallen(mace(ModEnchantments.SMASH_ATTACK, 1), 2).attack(zombie(0.5, 0.5));

        assertTrue(level.getBlockState(new BlockPos(0, 0, 0)).isAir());
        assertTrue(all(FallingBlockEntity.class).size() >= 5);
        assertTrue(level.getBlockState(new BlockPos(1, 0, 0)).is(Blocks.BEDROCK));
        assertTrue(level.getBlockState(new BlockPos(0, 0, 1)).is(Blocks.SPAWNER));
    }

    @Test
    void thunderStrikeSummonsOneBoltPerLevelTheFirstOnTheTarget() {
        Zombie target = zombie(3.5, 0.5);
        fallen(mace(ModEnchantments.THUNDER_STRIKE, 3), 2).attack(target);

        List<Entity> bolts = all(LightningBolt.class);
        // Level 3 gives three bolts, and the first one is placed at the target's x and z.
        assertEquals(3, bolts.size());
        assertEquals(3.5, bolts.get(0).getX());
        assertEquals(0.5, bolts.get(0).getZ());
    }

    @Test
    void echoBlastHurtsTheTargetAndKnocksItAwayFromTheAttacker() {
        Zombie target = zombie(0.5, 0.5);
        target.setHealth(100);
        ServerPlayer attacker = fallen(mace(ModEnchantments.ECHO_BLAST, 2), 2);
        // With uppercut off, the velocity checked below comes from the sonic boom's knockback
        // alone.
        MaceStunConfig.get().uppercutEnabled = false;

        attacker.attack(target);

        // At level 2 the boom deals 2 + 4 × 2 = 10, and the mace hit deals 6 base plus an 8 bonus
        // from the 2-block fall, which leaves 100 − 10 − 14 = 76. Knockback: dz = 0.5 − 1.5 = −1,
        // so the push is −1 × (0.5 + 0.5 × 2) = −1.5 on z and 0.3 × 2 = 0.6 upward.
        assertEquals(100 - (2 + 4 * 2) - (6 + 8), target.getHealth(), 1e-4, "sonic boom, then the mace hit");
        assertEquals(-1.5, target.getDeltaMovement().z, 1e-9, "away from the attacker at z 1.5");
        assertEquals(0.6, target.getDeltaMovement().y, 1e-9);
        tick(1);
        assertTrue(target.getZ() < 0.5);
    }

    @Test
    void densityLowersBaseAndEquipmentArmorPerHitDownToZero() {
        Zombie target = zombie(0.5, 0.5);
        target.setHealth(1000);
        target.getAttribute(Attributes.ARMOR).setBaseValue(2);
        // Base armor 2 plus a 3-point modifier with the chestplate's id gives 5, so both kinds of
        // armor are present for Density to lower.
        target.getAttribute(Attributes.ARMOR).addTransientModifier(new AttributeModifier(
                Identifier.fromNamespaceAndPath("minecraft", "armor.chest"), 3, AttributeModifier.Operation.ADD_VALUE));
        ServerPlayer attacker = fallen(mace(Enchantments.DENSITY, 1), 2);

        attacker.attack(target);
        assertEquals(3, target.getAttribute(Attributes.ARMOR).getValue());
        attacker.attack(target);
        assertEquals(1, target.getAttribute(Attributes.ARMOR).getValue());
        attacker.attack(target);
        assertEquals(0, target.getAttribute(Attributes.ARMOR).getValue());
    }

    @Test
    void gravitationalPullDrawsBystandersButNotAttackerOrTarget() {
        Zombie target = zombie(0.5, 0.5);
        Zombie bystander = zombie(8.5, 0.5);
        ServerPlayer attacker = fallen(mace(ModEnchantments.GRAVITATIONAL_PULL, 1), 2);
        // With uppercut off, the target stays at x 0.5, so any movement seen belongs to the pull.
        MaceStunConfig.get().uppercutEnabled = false;

        attacker.attack(target);
        tick(10);

        assertTrue(bystander.getX() < 5, "pulled toward the impact point");
        assertEquals(0.5, target.getX());
        assertEquals(0.5, attacker.getX());
        assertEquals(1.5, attacker.getZ());
    }

    @Test
    void twoPendingPullsBothEndAfterTenTicks() {
        Zombie bystander = zombie(8.5, 0.5);
        ServerPlayer attacker = fallen(mace(ModEnchantments.GRAVITATIONAL_PULL, 1), 2);
        MaceStunConfig.get().uppercutEnabled = false;
        // Two hits close together leave two pulls pending at the same time.
        attacker.attack(zombie(0.5, 0.5));
        attacker.attack(zombie(0.5, -0.5));

        tick(10);
        // The bystander is moved back and stopped, so after one more tick any x velocity could
        // only come from a pull that is still running.
        bystander.setPos(8.5, 1, 0.5);
        bystander.setDeltaMovement(0, 0, 0);
        tick(1);
        assertEquals(0, bystander.getDeltaMovement().x, "both pulls done after 10 ticks");
    }

    @Test
    void quakeStunsEveryoneInRangeExceptTheAttacker() {
        Zombie near = zombie(8.5, 0.5);
        Zombie far = zombie(11.5, 0.5);
        ServerPlayer attacker = fallen(mace(ModEnchantments.QUAKE, 1), 2);

        attacker.attack(zombie(0.5, 0.5));

        assertNotNull(near.getEffect(MobEffects.SLOWNESS));
        assertNull(far.getEffect(MobEffects.SLOWNESS));
        assertNull(attacker.getEffect(MobEffects.SLOWNESS));
    }

    @Test
    void framePerfectMakesTheAttackerInvulnerableForTenTicksPerLevel() {
        ServerPlayer attacker = fallen(mace(ModEnchantments.FRAME_PERFECT, 2), 2);
        attacker.attack(zombie(0.5, 0.5));

        // Level 2 gives 2 × 10 = 20 ticks. After 19 ticks a 1-point fall hit is still refused, and
        // after the 20th it is accepted, which fixes the end at exactly 20.
        tick(19);
        assertFalse(attacker.hurtServer(level, level.damageSources().fall(), 1));
        tick(1);
        assertTrue(attacker.hurtServer(level, level.damageSources().fall(), 1));
    }

    @Test
    void heavyFallsFasterNegatesFallDamageAndAddsAQuarterOfTheBonusPerLevel() {
        ServerPlayer heavy = player(0.5, 20, 0.5, mace(ModEnchantments.HEAVY, 2));
        ServerPlayer plain = player(4.5, 20, 0.5, new ItemStack(Items.MACE));
        tick(8);
        // Both players start at y 20; after 8 ticks the Heavy one is more than 2 blocks lower.
        assertTrue(heavy.getY() < plain.getY() - 2);
        tick(40);
        assertTrue(heavy.onGround() && plain.onGround());
        assertEquals(20, heavy.getHealth());
        assertTrue(plain.getHealth() < 20);

        // 6 base damage plus the 8-point bonus of a 2-block fall, scaled by 1 + 0.25 × 2 = 1.5,
        // gives 18.
        assertEquals(6 + 8 * 1.5F, damage(mace(ModEnchantments.HEAVY, 2), 2), 1e-4);
    }

    @Test
    void windChargedLaunchesOnceNegatesTheNextFallAndWaitsForItsCooldown() {
        ItemStack mace = mace(ModEnchantments.WIND_CHARGED, 1);
        ServerPlayer player = player(0.5, 1, 0.5, mace);

        assertEquals(InteractionResult.SUCCESS, mace.use(level, player, InteractionHand.MAIN_HAND));
        // The launch sets upward speed to √(0.16 × 10) = √1.6 ≈ 1.265; a second use during the
        // cooldown adds nothing.
        assertEquals(Math.sqrt(0.16 * 10), player.getDeltaMovement().y, 1e-9);
        player.setDeltaMovement(0, 0, 0);
        mace.use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(0, player.getDeltaMovement().y);

        player.setDeltaMovement(0, Math.sqrt(0.16 * 10), 0);
        // i == 0 forces a first tick even though the player starts on the ground at y 1; the loop
        // then runs until landing, for at most 100 ticks.
        for (int i = 0; i < 100 && (i == 0 || !player.onGround()); i++) {
            tick(1);
        }
        assertTrue(player.onGround());
        assertEquals(20, player.getHealth());
        // After the negated landing, a drop from y 12 is an 11-block fall, and it must hurt again.
        player.setPos(0.5, 12, 0.5);
        tick(40);
        assertTrue(player.getHealth() < 20, "only the fall after the launch is negated");
    }

    @Test
    void raptureCountsAsASmashWithoutAFallWithABonusOfAtLeast114() {
        Zombie target = zombie(0.5, 0.5);
        target.setHealth(1000);
        fallen(mace(ModEnchantments.RAPTURE, 1), 0).attack(target);
        // With no fall at all, Rapture still counts as a smash: 6 base damage plus the 114 minimum
        // bonus, and the smash stun.
        assertEquals(1000 - 6 - 114, target.getHealth(), 1e-4);
        assertNotNull(target.getEffect(MobEffects.SLOWNESS));
    }

    @Test
    void bonusIsFlooredByRaptureThenHalvedThenScaledByHeavy() {
        ItemStack mace = enchant(enchant(mace(ModEnchantments.RAPTURE, 1), ModEnchantments.FEATHERWEIGHT, 1),
                ModEnchantments.HEAVY, 2);
        // The bonus is raised to 114 first, then halved to 57, then multiplied by 1.5, which gives
        // 6 + 85.5 = 91.5.
        assertEquals(6 + 114 * 0.5F * 1.5F, damage(mace, 0), 1e-4);
    }

    @Test
    void featherweightHalvesTheBonus() {
        // The 8-point bonus of a 2-block fall is halved to 4, which gives 10 in all.
        assertEquals(6 + 8 * 0.5F, damage(mace(ModEnchantments.FEATHERWEIGHT, 1), 2), 1e-4);
    }
}
