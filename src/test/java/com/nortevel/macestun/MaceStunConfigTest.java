package com.nortevel.macestun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class MaceStunConfigTest extends GameTest {
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("macestun.json");

    @Test
    void loadWritesDefaultsKeepsSettingsOnEmptyFileAndFallsBackOnUnreadableOne() throws Exception {
        Files.delete(file);
        MaceStunConfig.load();
        assertTrue(Files.readString(file).contains("\"stunDurationTicks\": 60"));

        MaceStunConfig.get().stunDurationTicks = 5;
        Files.writeString(file, "");
        MaceStunConfig.load();
        assertEquals(5, MaceStunConfig.get().stunDurationTicks);

        Files.writeString(file, "{\"stunDurationTicks\": [");
        MaceStunConfig.load();
        assertEquals(60, MaceStunConfig.get().stunDurationTicks);
        assertTrue(Files.readString(file).contains("\"stunDurationTicks\": 60"));
    }
}
