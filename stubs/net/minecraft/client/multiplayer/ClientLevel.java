// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (not the real class).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    public Iterable<Entity> m_104735_() {
        return new ArrayList<>(entities);
    }
}
