// Stand-in for Minecraft's (integrated) MinecraftServer: one level, its registries, and the server tick.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.enchantment.Enchantment;

public class MinecraftServer {
    private final RegistryAccess registryAccess =
            new RegistryAccess(new Registry<>(Registries.ENCHANTMENT, Enchantment::load));
    private final ServerLevel overworld;
    private final PlayerList playerList;

    public MinecraftServer(long seed) {
        this.overworld = new ServerLevel(this, seed);
        this.playerList = new PlayerList(overworld);
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    /** Ticks the level's entities, then fires END_SERVER_TICK. */
    public void tickServer() {
        // Only one level is ticked and only END_SERVER_TICK fires here; the real server also ticks
        // connections and fires START_SERVER_TICK.
        overworld.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
