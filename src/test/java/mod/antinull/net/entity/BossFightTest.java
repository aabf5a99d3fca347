/*
 * Runs the boss's attacks in a new TestWorld with a new boss for each test, starting most attacks
 * by name through TestWorld.call and reading or setting private fields through TestWorld.get and
 * set. Most tests first wait 61 ticks, past the intro; the burrow test calls block breaking at
 * once. tickHealingThePlayer refills the player before each tick so long stretches of attacks
 * don't leave it dead.
 */
package mod.antinull.net.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import mod.antinull.net.TestWorld;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class BossFightTest {
    private final TestWorld world = new TestWorld(12.0D, 0.0D);
    private final AntinullEntity boss = world.spawnBoss();
    /**
     * A box reaching 200 blocks from the origin on each axis, used to count every arrow, TNT or
     * baby in the level.
     */
    private final AABB everywhere = new AABB(-200, -200, -200, 200, 200, 200);

    private void tickHealingThePlayer(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Health is refilled before the tick, so whatever the last tick of a run does is still
            // visible right after the loop.
            world.player.m_21153_(world.player.m_21233_());
            world.tick(1);
        }
    }

    @Test
    void withAPlayerTargetItAttacksKeepsABabyAndBuffsItself() {
        // After 199 refilled ticks the boss must target the player and be the entity the player's
        // m_21188_ reports.
        tickHealingThePlayer(199);
        assertSame(world.player, boss.m_5448_());
        assertSame(boss, world.player.m_21188_(), "the boss has struck the player");

        tickHealingThePlayer(141);
        // By tick 340 exactly one live baby must exist, and the boss must carry at least one of
        // the two effects.
        assertEquals(1, world.level.m_6443_(BabyantinullEntity.class, everywhere, e -> e.m_6084_()).size());
        assertTrue(boss.getEffect(MobEffects.f_19605_) != null || boss.getEffect(MobEffects.f_19600_) != null);
    }

    @Test
    void rapidArrowsAndTheTntVolleyAreTaggedOwnedAndAimed() {
        world.tick(61);
        TestWorld.call(boss, "startRapidArrowAttack", world.level, world.player);
        // One tick after the call there is exactly one arrow: owned by the boss, tagged
        // AntiNullRapidArrow, with speed 4 within 0.5 and more than 3 of it along x.
        world.tick(1);

        List<Arrow> arrows = world.level.m_6443_(Arrow.class, everywhere, a -> true);
        assertEquals(1, arrows.size());
        Arrow arrow = arrows.get(0);
        assertSame(boss, arrow.m_19749_());
        assertTrue(arrow.getPersistentData().m_128471_("AntiNullRapidArrow"));
        Vec3 velocity = arrow.m_20184_();
        assertEquals(4.0D, velocity.m_82553_(), 0.5D);
        assertTrue(velocity.f_82479_ > 3.0D, "aimed at the player");

        // A second world and boss keep the arrow fired above out of the TNT count.
        TestWorld other = new TestWorld(12.0D, 0.0D);
        AntinullEntity second = other.spawnBoss();
        other.tick(61);
        TestWorld.call(second, "startTntAttack", other.level, other.player);
        other.tick(40);
        List<PrimedTnt> tnt = other.level.m_6443_(PrimedTnt.class, everywhere, t -> true);
        // After 40 ticks the volley has put down 10 primed TNT; the first carries the boss's UUID
        // under AntiNullOwner and a fuse of 38.
        assertEquals(10, tnt.size());
        assertEquals(second.m_20148_(), tnt.get(0).getPersistentData().m_128342_("AntiNullOwner"));
        assertEquals(38, tnt.get(0).getFuse());
    }

    @Test
    void theBurrowBreaksBlocksButSparesUnbreakableOnes() {
        // The burrow centre is set by hand to (0.5, -5, 0.5); the three blocks placed next sit at
        // and beside (0, -4, 0), one block above it.
        TestWorld.set(boss, "undergroundX", 0.5D);
        TestWorld.set(boss, "undergroundY", -5.0D);
        TestWorld.set(boss, "undergroundZ", 0.5D);
        BlockPos center = new BlockPos(0, -4, 0);
        world.level.m_7731_(center, Blocks.f_50069_.m_49966_(), 3);
        world.level.m_7731_(center.m_7918_(1, 0, 0), Blocks.f_50752_.m_49966_(), 3);
        world.level.m_7731_(center.m_7918_(0, 1, 0), Blocks.f_50375_.m_49966_(), 3);

        TestWorld.call(boss, "breakBurrowBlocks", world.level);

        // Only the centre block is cleared; the blocks east of it and above it keep their type.
        assertTrue(world.level.m_8055_(center).m_60795_());
        assertTrue(world.level.m_8055_(center.m_7918_(1, 0, 0)).m_60713_(Blocks.f_50752_));
        assertTrue(world.level.m_8055_(center.m_7918_(0, 1, 0)).m_60713_(Blocks.f_50375_));
    }

    @Test
    void itHealsSlowlyOnlyAfter100TicksWithoutDamage() {
        world.player.m_6021_(200.0D, 0.0D, 0.0D);
        world.tick(61);
        // The player is moved off first so the boss lands no further blows; this blow of 20 is
        // halved to 10, leaving 490.
        boss.m_6469_(world.player.m_269291_().m_269075_(world.player), 20.0F);

        world.tick(99);
        assertEquals(490.0F, boss.m_21223_());
        world.tick(1);
        // Healing starts on the 100th tick without damage, at 0.5 a step; the next step comes 21
        // ticks later, so after 20 more ticks health is still 490.5.
        assertEquals(490.5F, boss.m_21223_());
        world.tick(20);
        assertEquals(490.5F, boss.m_21223_());
        world.tick(1);
        assertEquals(491.0F, boss.m_21223_());
    }

    @Test
    void aVoidStrikeLandsWhereItWasMarkedOnceItsTimerRunsOut() {
        world.tick(61);
        TestWorld.call(boss, "voidStrike", world.level, world.player);

        // The strike lands 20 ticks after the call; the refills stop before the 20th tick so its
        // 10 damage, effect and upward push show.
        tickHealingThePlayer(19);
        assertNull(world.player.getEffect(MobEffects.f_216964_));
        world.tick(1);

        assertEquals(10.0F, world.player.m_21223_());
        assertNotNull(world.player.getEffect(MobEffects.f_216964_));
        assertTrue(world.player.m_20184_().f_82480_ > 0.5D, "pushed up");
    }

    @Test
    void aMaceJumpSlamsItsTargetWearsItsArmourAndEnds() {
        world.player.m_6021_(6.0D, 0.0D, 0.0D);
        world.player.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42481_));
        world.tick(61);
        TestWorld.call(boss, "startMaceJumpAttack", world.level, world.player);
        world.player.m_21153_(20.0F);

        tickHealingThePlayer(15);
        // On the 16th tick the slam takes the player to 0, clears maceJumpActive and leaves the
        // chest item at damage value 50.
        assertTrue((Boolean) TestWorld.get(boss, "maceJumpActive"));
        world.tick(1);

        assertFalse((Boolean) TestWorld.get(boss, "maceJumpActive"));
        assertEquals(0.0F, world.player.m_21223_());
        assertEquals(50, world.player.m_6844_(EquipmentSlot.CHEST).getDamageValue());
        world.player.m_21153_(20.0F);
        // With the flag cleared, a new jump starts at once.
        TestWorld.call(boss, "startMaceJumpAttack", world.level, world.player);
        assertTrue((Boolean) TestWorld.get(boss, "maceJumpActive"));
    }
}
