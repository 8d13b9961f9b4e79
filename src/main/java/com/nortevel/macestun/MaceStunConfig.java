/*
 * Holds the mod's tunable settings in one shared object that is backed by a pretty-printed JSON
 * file in the Fabric config directory. load replaces the shared object with what the file holds
 * and then writes it back, save writes the current object out, and resetToDefaults swaps in a
 * fresh default object and writes that. Other code reads settings through get.
 */
package com.nortevel.macestun;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class MaceStunConfig {

    /**
     * Pretty printing keeps the written file readable and easy to edit by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once, when the class is first used, so the Fabric loader must already be running by
     * then.
     */
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("macestun.json");

    /**
     * Never changed in place here; load and resetToDefaults swap in a new object, so callers
     * should call get each time rather than keep the reference.
     */
    private static MaceStunConfig INSTANCE = new MaceStunConfig();

    // ---- Stun system ----
    public boolean stunEnabled = true;
    /**
     * Gson writes each non-static field below under its own name, while the static fields above
     * are left out. When the file lacks a key, Gson builds the object through the no-argument
     * constructor, so that field keeps the default set here.
     */
    public int stunDurationTicks = 60;
    public boolean stunSlowness = true;
    public int stunSlownessAmplifier = 254;
    public boolean stunWeakness = true;
    public int stunWeaknessAmplifier = 254;
    public boolean stunMiningFatigue = true;
    public int stunMiningFatigueAmplifier = 254;
    public boolean stunBlindness = true;
    public int stunBlindnessAmplifier = 0;
    public double particleRadius = 64.0;

    // ---- Uppercut ----
    public boolean uppercutEnabled = true;
    public double uppercutMinFallDistance = 1.5;
    public double uppercutLaunchMultiplier = 0.8;
    public double uppercutMaxHeight = 30.0;
    public int uppercutLandingStunTicks = 20;
    public int uppercutLandingNauseaTicks = 40;

    // ---- Smash Attack ----
    public boolean smashAttackEnabled = true;
    public int smashBaseRadius = 2;
    public int smashRadiusPerLevel = 2;
    public double smashBlockDamageBase = 2.0;
    public double smashBlockDamagePerLevel = 1.0;
    public double smashLaunchVelocityBase = 0.5;
    public double smashLaunchVelocityPerLevel = 0.2;
    public double smashSpreadBase = 0.15;
    public double smashSpreadPerLevel = 0.05;

    // ---- Thunder Strike ----
    public boolean thunderStrikeEnabled = true;
    public int thunderBoltsBase = 0;
    public int thunderBoltsPerLevel = 1;
    public double thunderScatter = 3.0;

    // ---- Echo Blast ----
    public boolean echoBlastEnabled = true;
    public double echoDamageBase = 2.0;
    public double echoDamagePerLevel = 4.0;
    public double echoKnockbackHorizontalBase = 0.5;
    public double echoKnockbackHorizontalPerLevel = 0.5;
    public double echoKnockbackVerticalPerLevel = 0.3;

    // ---- Wind Charged ----
    public boolean windChargedEnabled = true;
    public int windCooldownTicks = 60;
    public int windHeightBase = 5;
    public int windHeightPerLevel = 5;

    // ---- Heavy ----
    public boolean heavyEnabled = true;
    public double heavyFallSpeedPerLevel = 0.1;
    public double heavyDamageMultiplierPerLevel = 0.25;
    public double heavyBonusDamagePerLevel = 20.0;
    public double heavyArmorBypassPerLevel = 0.15;
    public boolean heavyNegateFallDamage = true;

    // ---- Density ----
    public boolean densityEnabled = true;
    public double densityArmorReductionBase = 1.0;
    public double densityArmorReductionPerLevel = 1.0;

    // ---- Frame Perfect ----
    public boolean framePerfectEnabled = true;
    public int framePerfectTicksPerLevel = 10;

    // ---- Gravitational Pull ----
    public boolean gravitationalPullEnabled = true;
    public double gravMinRange = 10.0;
    public double gravMaxRange = 32.0;
    public double gravPullStrengthBase = 0.5;
    public double gravPullStrengthPerLevel = 1.0;
    public int gravDurationTicks = 10;

    // ---- Quake ----
    public boolean quakeEnabled = true;
    public double quakeRangeBase = 5.0;
    public double quakeRangePerLevel = 5.0;

    // ---- Rapture ----
    public boolean raptureEnabled = true;
    public boolean raptureAlwaysSmash = true;
    public double raptureMinDamage = 114.0;

    // ---- Featherweight ----
    public boolean featherweightEnabled = true;
    public double featherweightDamageMultiplier = 0.5;

    // ---- Breach ----
    public boolean breachEnabled = true;
    public int breachShieldCooldownTicks = 100;
    public int breachShieldDamagePerLevel = 3;

    // ---- UI ----
    public boolean showPauseMenuButton = true;

    /**
     * Returns whichever object the last load or reset put in place, or the defaults if neither has
     * run.
     */
    public static MaceStunConfig get() {
        return INSTANCE;
    }

    public static void load() {
        try {
            if (Files.exists(PATH)) {
                try (Reader r = Files.newBufferedReader(PATH)) {
                    // Gson gives null for an empty file; the null check below then keeps the
                    // object already in place.
                    MaceStunConfig loaded = GSON.fromJson(r, MaceStunConfig.class);
                    if (loaded != null) {
                        INSTANCE = loaded;
                    }
                }
            }
        } catch (Exception e) {
            // Catches both read failures and malformed JSON, and the return skips the save that
            // would overwrite the file.
            MaceStunMod.LOGGER.error("Failed to read {}, using defaults", PATH, e);
            // The unreadable file is left as it is, so the user's edits can still be mended.
            INSTANCE = new MaceStunConfig();
            return;
        }
        // Save to ensure file exists and new fields are written
        save();
    }

    public static void save() {
        try {
            // On a first run the config directory may not exist yet; this does nothing when it
            // already does.
            Files.createDirectories(PATH.getParent());
            // Opens with the default options, which create the file or truncate the old one, so
            // the whole object is written fresh.
            try (Writer w = Files.newBufferedWriter(PATH)) {
                GSON.toJson(INSTANCE, w);
            }
        } catch (Exception e) {
            // A failed write is only logged; the in-memory settings stay in use.
            MaceStunMod.LOGGER.error("Failed to write {}", PATH, e);
        }
    }

    public static void resetToDefaults() {
        // Field initializers give every setting its default, and the save that follows overwrites
        // any edits in the file.
        INSTANCE = new MaceStunConfig();
        save();
    }
}
