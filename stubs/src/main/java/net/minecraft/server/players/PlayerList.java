// Stand-in for Minecraft's PlayerList: the players of the server's level.
package net.minecraft.server.players;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final ServerLevel level;

    public PlayerList(ServerLevel level) {
        this.level = level;
    }

    public List<ServerPlayer> getPlayers() {
        return level.players();
    }
}
