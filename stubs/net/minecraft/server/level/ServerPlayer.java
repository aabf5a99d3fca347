// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer (not the real class).
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    private GameType gameMode = GameType.SURVIVAL;
    private int abilityUpdates;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public GameType gameMode() {
        return gameMode;
    }

    public boolean m_143403_(GameType gameMode) {
        if (gameMode == this.gameMode) return false;
        this.gameMode = gameMode;
        gameMode.updatePlayerAbilities(getAbilities());
        m_6885_();
        return true;
    }

    // Counts the ability updates sent to the client.
    @Override
    public void m_6885_() {
        abilityUpdates++;
    }

    public int abilityUpdates() {
        return abilityUpdates;
    }

    @Override
    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }
}
