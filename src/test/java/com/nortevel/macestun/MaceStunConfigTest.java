/*
 * Checks how MaceStunConfig.load handles macestun.json, and that values read from the file change
 * what a smash does in the game. A missing file gets the defaults written to it, an empty file
 * leaves the current settings as they are, and unreadable JSON resets to the defaults while the
 * file is left untouched.
 */
package com.nortevel.macestun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class MaceStunConfigTest extends GameTest {
    /**
     * The same file that the mod loads from and saves to, inside the loader's config folder.
     */
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("macestun.json");

    @Test
    void loadWritesDefaultsKeepsSettingsOnEmptyFileAndFallsBackOnUnreadableOneWithoutOverwritingIt() throws Exception {
        // With the file deleted, load has to write the defaults, including 60 stun ticks.
        Files.delete(file);
        MaceStunConfig.load();
        assertTrue(Files.readString(file).contains("\"stunDurationTicks\": 60"));

        MaceStunConfig.get().stunDurationTicks = 5;
        // An empty file keeps the 5 that was set in memory instead of resetting it.
        Files.writeString(file, "");
        MaceStunConfig.load();
        assertEquals(5, MaceStunConfig.get().stunDurationTicks);

        // Unreadable JSON resets the value to the default 60, and the file keeps its broken text.
        Files.writeString(file, "{\"stunDurationTicks\": [");
        MaceStunConfig.load();
        assertEquals(60, MaceStunConfig.get().stunDurationTicks);
        assertEquals("{\"stunDurationTicks\": [", Files.readString(file));
    }

    @Test
    void settingsInTheFileChangeWhatASmashAttackDoes() throws Exception {
        // The quake range becomes a flat 2 blocks at every level, and thunder is switched off even
        // though the mace carries Thunder Strike II.
        Files.writeString(file, "{\"stunDurationTicks\": 100, \"stunBlindness\": false, \"quakeRangeBase\": 2,"
                + " \"quakeRangePerLevel\": 0, \"thunderStrikeEnabled\": false}");
        MaceStunConfig.load();
        ItemStack mace = enchant(mace(ModEnchantments.QUAKE, 1), ModEnchantments.THUNDER_STRIKE, 2);
        Zombie target = zombie(0.5, 0.5);
        // Measured from the target at x 0.5, this zombie is 1.5 blocks away and the next one 2.5,
        // on either side of the 2-block range.
        Zombie inRange = zombie(2.0, 0.5);
        Zombie outOfRange = zombie(3.0, 0.5);

        fallen(mace, 2).attack(target);

        assertEquals(100, target.getEffect(MobEffects.SLOWNESS).getDuration());
        assertNull(target.getEffect(MobEffects.BLINDNESS));
        assertNotNull(inRange.getEffect(MobEffects.SLOWNESS));
        assertNull(outOfRange.getEffect(MobEffects.SLOWNESS));
        // No bolts appear, because the file disabled Thunder Strike.
        assertTrue(level.getEntities(null, new AABB(-9, -9, -9, 9, 9, 9), e -> e instanceof LightningBolt).isEmpty());
    }
}
