/*
 * Drives one boss through the ending that a lethal blow starts, checking it at exact tick counts.
 * The counts add up to 300 ticks after the blow: 45+1 until it turns invisible at y -8, 213+1
 * until it is visible again with the pull sound, and 39+1 until the explosion, the death event and
 * removal.
 */
package mod.antinull.net.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import mod.antinull.net.TestWorld;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class BossDeathTest {
    private final TestWorld world = new TestWorld(200.0D, 0.0D);
    private final AntinullEntity boss = world.spawnBoss();

    @Test
    void theKillingBlowStartsA300TickEndingThatBlastsNearbyPlayersThenTheBossDiesAndIsRemoved() {
        // The 61 ticks come first because blows landed during the intro are refused, as the intro
        // test shows.
        world.tick(61);
        boss.m_6469_(world.player.m_269291_().m_269075_(world.player), 5000.0F);
        assertTrue(world.played("antinull:dead"));

        world.tick(45);
        assertEquals(45, boss.getDeathSequenceTimer());
        assertFalse(boss.isInvisible());
        world.tick(1);
        assertTrue(boss.isInvisible());
        assertEquals(-8.0D, boss.m_20186_(), 0.01D);

        world.tick(213);
        assertFalse(world.played("antinull:pull"));
        world.tick(1);
        assertFalse(boss.isInvisible());
        assertTrue(world.played("antinull:pull"));

        world.tick(39);
        ServerPlayer near = new ServerPlayer(world.level, "Near");
        // Near is placed 3 blocks from the boss along x only one tick before the blast, so the
        // blast reaches it, while world.player ends on 20 health.
        near.m_6021_(boss.m_20185_() + 3.0D, boss.m_20186_(), boss.m_20189_());
        near.m_20242_(true);
        world.level.m_7967_(near);
        assertFalse(boss.isRemoved());
        world.tick(1);

        assertTrue(boss.isRemoved());
        assertTrue(world.level.entityEvents.contains(new Level.EntityEvent(boss, (byte) 3)), "died");
        assertSame(world.player, boss.getLastHurtByPlayer());
        assertTrue(world.played("minecraft:entity.generic.explode"));
        assertEquals(8.0F, near.m_21223_());
        assertTrue(near.m_20184_().f_82479_ > 1.0D && near.m_20184_().f_82480_ > 1.0D, "thrown away and up");
        assertEquals(20.0F, world.player.m_21223_());
    }
}
