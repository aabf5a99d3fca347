/*
 * Covers the boss's intro freeze on nearby players and the rules its damage handling keeps. The
 * intro runs 60 ticks from the spawn. On the first tick, players in reach who are not spectating
 * lose gravity, become invulnerable, stop and face the boss, and blows on the boss are refused.
 * The freeze lifts on tick 60, or sooner when a frozen player logs out, leaves the area or the
 * boss is removed. After the intro a player's blow is halved, a shield cuts that to a fifth, and a
 * blow that would kill leaves the boss at 1 health in its death sequence.
 */
package mod.antinull.net.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import mod.antinull.net.TestWorld;
import mod.antinull.net.init.AntinullModEntities;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class BossIntroAndDamageTest {
    private final TestWorld world = new TestWorld(5.0D, 0.0D);

    @Test
    void theIntroFreezesNearbyPlayersFacingTheBossThenLetsThemGo() {
        // A spectator and a player 40 blocks out along x are added before the boss spawns; neither
        // may be frozen.
        ServerPlayer spectator = new ServerPlayer(world.level, "Spectator");
        spectator.m_143403_(GameType.SPECTATOR);
        world.level.m_7967_(spectator);
        ServerPlayer far = new ServerPlayer(world.level, "Far");
        far.m_6021_(40.0D, 0.0D, 0.0D);
        world.level.m_7967_(far);
        AntinullEntity boss = world.spawnBoss();

        world.tick(1);
        ServerPlayer player = world.player;
        assertTrue(player.isNoGravity() && player.isInvulnerable());
        assertEquals(0.0D, player.m_20184_().m_82556_());
        // The boss stands at -x from the player: a yaw of 90 degrees, give or take the intro's 18-degree sway.
        assertTrue(Math.abs(Mth.wrapDegrees(player.m_146908_() - 90.0F)) <= 18.0F, "yaw " + player.m_146908_());
        assertFalse(spectator.isNoGravity() || far.isNoGravity());
        // The blow is refused; the health check at tick 60 confirms it left no mark, at 500.
        assertFalse(boss.m_6469_(player.m_269291_().m_269075_(player), 20.0F));

        // After 1+58 ticks the player is still frozen; the 60th tick releases it.
        world.tick(58);
        assertTrue(player.isNoGravity());
        world.tick(1);
        assertFalse(player.isNoGravity() || player.isInvulnerable());
        assertEquals(500.0F, boss.m_21223_());
    }

    @Test
    void aFrozenPlayerIsLetGoWhenItLeavesTheAreaOrLogsOutOrTheBossGoes() {
        ServerPlayer leaving = new ServerPlayer(world.level, "Leaving");
        world.level.m_7967_(leaving);
        ServerPlayer quitting = new ServerPlayer(world.level, "Quitting");
        world.level.m_7967_(quitting);
        world.spawnBoss();
        world.tick(1);

        // Logging out must release the player at once, with no tick; afterwards m_146870_ takes it
        // out of the level.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(quitting));
        assertFalse(quitting.isNoGravity() || quitting.isInvulnerable());
        quitting.m_146870_();
        // Moved 40 blocks out while frozen, this player must be free once the intro's remaining 59
        // ticks have run.
        leaving.m_6021_(40.0D, 0.0D, 0.0D);
        world.tick(59);
        assertFalse(leaving.isNoGravity() || leaving.isInvulnerable());

        // A second boss freezes world.player again; m_146870_ on that boss must release the player
        // within the same call.
        AntinullEntity second = world.spawnBoss();
        world.tick(1);
        assertTrue(world.player.isNoGravity());
        second.m_146870_();
        assertFalse(world.player.isNoGravity() || world.player.isInvulnerable());
    }

    /**
     * Spawns a boss and runs 61 ticks, one past the intro's 60, so blows are accepted.
     */
    private AntinullEntity bossAfterIntro() {
        AntinullEntity boss = world.spawnBoss();
        world.tick(61);
        return boss;
    }

    @Test
    void afterTheIntroAPlayersBlowIsHalvedAndMakesItTheTarget() {
        AntinullEntity boss = bossAfterIntro();
        // With the target cleared first, only the blow can make the player the target.
        boss.m_6710_(null);

        assertTrue(boss.m_6469_(world.player.m_269291_().m_269075_(world.player), 20.0F));

        assertEquals(490.0F, boss.m_21223_());
        assertSame(world.player, boss.m_5448_());
    }

    @Test
    void theShieldCutsTheHalvedDamageToAFifth() {
        AntinullEntity boss = bossAfterIntro();
        // With shieldTimer set, 20 is halved to 10 and a fifth of that is 2, so health ends at
        // 498.
        TestWorld.set(boss, "shieldTimer", 10);

        boss.m_6469_(world.player.m_269291_().m_269075_(world.player), 20.0F);

        assertEquals(498.0F, boss.m_21223_());
    }

    @Test
    void itIgnoresPotionsCloudsListedTypesItsOwnProjectilesAndItsMinions() {
        AntinullEntity boss = bossAfterIntro();
        ServerPlayer player = world.player;
        // Eleven damage types, each refused even with the player as both source and cause.
        List<ResourceKey<DamageType>> immune = List.of(DamageTypes.f_268671_, DamageTypes.f_268631_, DamageTypes.f_268585_, DamageTypes.f_268722_,
                DamageTypes.f_268450_, DamageTypes.f_268565_, DamageTypes.f_268448_, DamageTypes.f_268526_, DamageTypes.f_268482_,
                DamageTypes.f_268493_, DamageTypes.f_268641_);
        for (ResourceKey<DamageType> type : immune) {
            assertFalse(boss.m_6469_(new DamageSource(type, player, player), 20.0F), type.toString());
        }

        // A potion or an area cloud as the direct source is refused even though the player is the
        // cause.
        assertFalse(boss.m_6469_(new DamageSource(DamageTypes.MAGIC, new ThrownPotion(world.level, player), player), 20.0F));
        assertFalse(boss.m_6469_(new DamageSource(DamageTypes.MAGIC, new AreaEffectCloud(world.level, 0, 0, 0), player), 20.0F));

        Arrow ownArrow = new Arrow(world.level, 0, 0, 0);
        ownArrow.m_5602_(boss);
        Arrow taggedArrow = new Arrow(world.level, 0, 0, 0);
        taggedArrow.m_5602_(player);
        // This arrow belongs to the player, yet the AntiNullRapidArrow tag alone makes the boss
        // refuse it, as does TNT carrying the boss's UUID under AntiNullOwner.
        taggedArrow.getPersistentData().m_128379_("AntiNullRapidArrow", true);
        PrimedTnt tnt = new PrimedTnt(world.level, 0, 0, 0, null);
        tnt.getPersistentData().m_128362_("AntiNullOwner", boss.m_20148_());
        for (var direct : List.of(ownArrow, taggedArrow, tnt)) {
            assertFalse(boss.m_6469_(new DamageSource(DamageTypes.ARROW, direct, player), 20.0F), direct.toString());
        }

        var baby = AntinullModEntities.BABYANTINULL.get().m_20615_(world.level);
        var steve = AntinullModEntities.ANTISTEVE.get().m_20615_(world.level);
        // Mob damage from a baby or an AntiSteve is refused.
        assertFalse(boss.m_6469_(baby.m_269291_().m_269333_(baby), 20.0F));
        assertFalse(boss.m_6469_(steve.m_269291_().m_269333_(steve), 20.0F));

        Arrow playersArrow = new Arrow(world.level, 0, 0, 0);
        playersArrow.m_5602_(player);
        // The player's own untagged arrow is accepted and halved, 500 to 490.
        assertTrue(boss.m_6469_(new DamageSource(DamageTypes.ARROW, playersArrow, player), 20.0F));
        assertEquals(490.0F, boss.m_21223_());
    }

    @Test
    void aBlowThatWouldKillStartsTheDeathSequenceInstead() {
        AntinullEntity boss = bossAfterIntro();

        // The 5000 blow reports success, yet health is held at 1, the boss stays alive and the
        // next blow is refused.
        assertTrue(boss.m_6469_(world.player.m_269291_().m_269075_(world.player), 5000.0F));

        assertTrue(boss.isDeathSequenceActive());
        assertEquals(1.0F, boss.m_21223_());
        assertTrue(boss.m_6084_());
        assertFalse(boss.m_6469_(world.player.m_269291_().m_269075_(world.player), 20.0F));
    }

    @Test
    void creativePlayersWithin96BlocksArePutInSurvival() {
        // Players at 90 and 100 blocks sit on either side of the reach; on the first tick the near
        // one goes to survival and loses invulnerability.
        ServerPlayer near = new ServerPlayer(world.level, "Near");
        near.m_6021_(90.0D, 0.0D, 0.0D);
        near.m_143403_(GameType.CREATIVE);
        world.level.m_7967_(near);
        ServerPlayer far = new ServerPlayer(world.level, "Far");
        far.m_6021_(100.0D, 0.0D, 0.0D);
        far.m_143403_(GameType.CREATIVE);
        world.level.m_7967_(far);
        world.spawnBoss();

        world.tick(1);

        assertEquals(GameType.SURVIVAL, near.gameMode());
        assertFalse(near.getAbilities().invulnerable);
        assertEquals(GameType.CREATIVE, far.gameMode());
    }
}
