/*
 * Checks what a phase change does after setting the boss's health directly, reading the phase
 * number and the boss-bar packets recorded on each player's connection. Each case waits 61 ticks
 * for the intro, sets health and lets ticks pass so the boss reacts. Health 300 gives phase 2 and
 * 150 gives phase 3.
 */
package mod.antinull.net.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import mod.antinull.net.TestWorld;

import net.minecraft.network.protocol.game.ClientboundBossEventPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class BossPhasesTest {
    private final TestWorld world = new TestWorld(5.0D, 0.0D);
    private final AntinullEntity boss = world.spawnBoss();

    /**
     * Returns the newest boss-bar packet sent to the player; with none, get(-1) throws.
     */
    private static ClientboundBossEventPacket lastBar(ServerPlayer player) {
        List<ClientboundBossEventPacket> bars = player.f_8906_.sent.stream()
                .filter(p -> p instanceof ClientboundBossEventPacket).map(p -> (ClientboundBossEventPacket) p).toList();
        return bars.get(bars.size() - 1);
    }

    @Test
    void aPhaseChangePlaysItsSoundAndSetsSpeedAndTheBarThatPlayersSee() {
        world.tick(61);
        ServerPlayer late = new ServerPlayer(world.level, "Late");
        world.level.m_7967_(late);
        // A player who joins after the intro still receives the bar, as an add.
        assertEquals("add", lastBar(late).operation());

        boss.m_21153_(300.0F);
        world.tick(1);

        assertEquals(2, boss.getBossPhase());
        assertTrue(world.played("antinull:phase_format"));
        assertEquals(0.22D, boss.m_21051_(Attributes.f_22279_).m_22135_(), 1.0E-9D);
        for (ServerPlayer player : List.of(world.player, late)) {
            ClientboundBossEventPacket bar = lastBar(player);
            assertEquals("ANTI-NULL // CORRUPTED", bar.name());
            assertEquals(BossEvent.BossBarColor.YELLOW, bar.color());
            // Progress is health over maximum: 300 / 500 = 0.6.
            assertEquals(0.6F, bar.progress(), 1.0E-6F);
        }
    }

    @Test
    void healthThresholdsPickThePhase() {
        // Each pair lies on one side of a threshold: above 350 is phase 1, 350 to 201 is phase 2,
        // 200 to 76 is phase 3, and 75 or less is phase 4. Each case gets its own world, so no
        // boss is reused.
        Map<Float, Integer> phases = Map.of(351.0F, 1, 350.0F, 2, 201.0F, 2, 200.0F, 3, 76.0F, 3, 75.0F, 4);
        phases.forEach((health, phase) -> {
            TestWorld other = new TestWorld(5.0D, 0.0D);
            AntinullEntity fresh = other.spawnBoss();
            other.tick(61);
            fresh.m_21153_(health);
            other.tick(1);
            assertEquals(phase, fresh.getBossPhase(), "health " + health);
        });
    }

    @Test
    void phaseTwoPullsThenThrowsAndHalvesThrownPlayersMaxHealthFor100Ticks() {
        world.tick(61);
        world.player.m_6021_(20.0D, 0.0D, 0.0D);
        boss.m_21153_(300.0F);
        world.tick(2);
        // Two ticks after the change, the player 20 blocks out along x already moves toward the
        // boss.
        assertTrue(world.player.m_20184_().f_82479_ < -0.5D, "pulled toward the boss");

        for (int i = 0; i < 58; i++) {
            world.player.m_21153_(20.0F); // the boss's melee goal still strikes during the pull
            world.tick(1);
        }
        // On the 61st tick after the change the throw halves max health from 20 to 10, leaves
        // health at 10 and flings the player upward.
        world.player.m_21153_(20.0F);
        assertEquals(20.0F, world.player.m_21233_());
        world.tick(1);
        assertEquals(10.0F, world.player.m_21233_());
        assertEquals(10.0F, world.player.m_21223_());
        assertTrue(world.player.m_20184_().f_82480_ > 1.0D, "thrown up");

        // Max health stays halved for 99 more ticks and returns to 20 on the 100th.
        world.tick(99);
        assertEquals(10.0F, world.player.m_21233_());
        world.tick(1);
        assertEquals(20.0F, world.player.m_21233_());
    }

    @Test
    void halvedMaxHealthComesBackAtOnceWhenTheBossDiesOrGoes() {
        for (boolean dies : new boolean[] {true, false}) {
            TestWorld other = new TestWorld(5.0D, 0.0D);
            AntinullEntity fresh = other.spawnBoss();
            other.tick(61);
            other.player.m_20331_(true);
            fresh.m_21153_(300.0F);
            // As above, 61 ticks after the change reach the throw, so max health is 10 before the
            // boss goes.
            other.tick(61);
            assertEquals(10.0F, other.player.m_21233_());

            if (dies) {
                fresh.m_6469_(other.player.m_269291_().m_269075_(other.player), 5000.0F);
            } else {
                fresh.m_146870_();
            }
            // A lethal blow, which only starts the death sequence, or removal must restore 20 at
            // once, without waiting out the 100 ticks.
            assertEquals(20.0F, other.player.m_21233_(), dies ? "dies" : "removed");
        }
    }

    @Test
    void phaseThreeCallsThreeAntiStevesInNetherite() {
        world.tick(61);
        boss.m_21153_(150.0F);
        world.tick(1);

        // Three AntiSteves must be near the boss on the tick phase 3 starts, each with the same
        // head, feet and main-hand items.
        List<AntisteveEntity> steves = world.level.m_6443_(AntisteveEntity.class, boss.m_20191_().m_82400_(6.0D), e -> true);
        assertEquals(3, steves.size());
        for (AntisteveEntity steve : steves) {
            assertEquals(Items.f_42480_, steve.m_6844_(EquipmentSlot.HEAD).getItem());
            assertEquals(Items.f_42483_, steve.m_6844_(EquipmentSlot.FEET).getItem());
            assertEquals(Items.f_42393_, steve.m_6844_(EquipmentSlot.MAINHAND).getItem());
        }
        assertEquals("ANTI-NULL // RAGE // 3 ANTI-STEVES", lastBar(world.player).name());
        assertEquals(BossEvent.BossBarColor.RED, lastBar(world.player).color());
    }
}
