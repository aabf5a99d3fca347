/*
 * Checks targeting, movement and damage rules for the baby and AntiSteve, and that AntiSteve's
 * cooldowns survive saving and loading. spawn moves each mob to a chosen x and adds it to the
 * shared TestWorld. Where movement rolls dice, the mob's random field is replaced with Lucky so
 * the rolls are fixed. Private fields are read and set by name through TestWorld.
 */
package mod.antinull.net.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import mod.antinull.net.TestWorld;
import mod.antinull.net.init.AntinullModEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class MinionsTest {
    private final TestWorld world = new TestWorld(10.0D, 0.0D);

    // Every chance roll succeeds, every coin lands on the same side.
    private static final class Lucky extends Random {
        @Override
        public float nextFloat() {
            return 0.0F;
        }

        @Override
        public boolean nextBoolean() {
            return true;
        }
    }

    /**
     * Calls m_6021_(x, 0, 0) on the mob, adds it to the level and returns it.
     */
    private <T extends Mob> T spawn(T mob, double x) {
        mob.m_6021_(x, 0.0D, 0.0D);
        world.level.m_7967_(mob);
        return mob;
    }

    @Test
    void aBabyTargetsTheNearestPlayerAndChasesIt() {
        BabyantinullEntity baby = spawn(AntinullModEntities.BABYANTINULL.get().m_20615_(world.level), 0.0D);

        // Six ticks must be enough for the baby to target the player and get within 8 blocks.
        world.tick(6);

        assertSame(world.player, baby.m_5448_());
        assertTrue(baby.m_20270_(world.player) < 8.0D, "distance " + baby.m_20270_(world.player));
    }

    @Test
    void aBabyStrafesInMidRangeAndJumpsAndDodgesUpClose() {
        BabyantinullEntity baby = spawn(AntinullModEntities.BABYANTINULL.get().m_20615_(world.level), 5.0D);
        TestWorld.set(baby, "random", new Lucky());
        baby.m_6710_(world.player);

        // One m_8107_ call instead of a full tick, so the velocity comes from the strafe alone:
        // 0.65 sideways with either sign, and 0.30 along x.
        baby.m_8107_();
        Vec3 strafe = baby.m_20184_();
        assertEquals(0.65D, Math.abs(strafe.f_82481_), 1.0E-6D, "sideways");
        assertEquals(0.30D, strafe.f_82479_, 1.0E-6D, "forward");

        // At x = 8 a single tick brings a jump and then a dodge: jumpCooldown 12, dodgeCooldown
        // 10, and an upward speed of 0.18 left by the dodge.
        baby.m_6021_(8.0D, 0.0D, 0.0D);
        world.tick(1);
        assertEquals(12, (int) TestWorld.get(baby, "jumpCooldown"));
        assertEquals(10, (int) TestWorld.get(baby, "dodgeCooldown"));
        assertEquals(0.18D, baby.m_20184_().f_82480_, 1.0E-6D, "dodged after the jump");
    }

    @Test
    void onlyAPlayersOwnDirectHitOrTheVoidHurtsABaby() {
        BabyantinullEntity baby = spawn(AntinullModEntities.BABYANTINULL.get().m_20615_(world.level), 0.0D);
        ServerPlayer player = world.player;
        Arrow arrow = new Arrow(world.level, 0, 0, 0);
        ServerPlayer spectator = new ServerPlayer(world.level, "Spectator");
        spectator.m_143403_(GameType.SPECTATOR);
        AntinullEntity boss = AntinullModEntities.ANTINULL.get().m_20615_(world.level);

        // Refused: an arrow with the player only as cause, a spectator's blow, the boss's mob
        // damage, and a source-less f_268671_.
        for (DamageSource refused : List.of(new DamageSource(DamageTypes.ARROW, arrow, player), spectator.m_269291_().m_269075_(spectator),
                boss.m_269291_().m_269333_(boss), new DamageSource(DamageTypes.f_268671_))) {
            assertFalse(baby.m_6469_(refused, 1.0F), refused.toString());
        }
        // The player's direct blow of 1.0 is accepted, leaving 2.0.
        assertTrue(baby.m_6469_(player.m_269291_().m_269075_(player), 1.0F));
        assertEquals(2.0F, baby.m_21223_());
        // A source-less f_268724_ hit of 4.0 is accepted, and within 20 ticks the baby has been
        // removed.
        assertTrue(baby.m_6469_(new DamageSource(DamageTypes.f_268724_), 4.0F));
        world.tick(20);
        assertTrue(baby.isRemoved());
    }

    @Test
    void antiSteveHoldsItsEnchantedSwordAndStrikesItsPlayerTarget() {
        world.player.m_6021_(2.0D, 0.0D, 0.0D);
        AntisteveEntity steve = spawn(AntinullModEntities.ANTISTEVE.get().m_20615_(world.level), 0.0D);
        ItemStack sword = steve.m_6844_(EquipmentSlot.MAINHAND);
        // The sword has enchantment levels 3, 1 and 255, and a drop chance of 0 for the main hand.
        assertEquals(Items.f_42388_, sword.getItem());
        assertEquals(3, sword.getEnchantmentLevel(Enchantments.f_44977_));
        assertEquals(1, sword.getEnchantmentLevel(Enchantments.f_44980_));
        assertEquals(255, sword.getEnchantmentLevel(Enchantments.f_44986_));
        assertEquals(0.0F, steve.getDropChance(EquipmentSlot.MAINHAND));

        // With the player 2 blocks away, one tick is enough to target it and hit it down to 4.0.
        world.tick(1);

        assertSame(world.player, steve.m_5448_());
        assertEquals(4.0F, world.player.m_21223_());
    }

    @Test
    void antiSteveRetreatsBelow30PercentHealth() {
        world.player.m_6021_(5.0D, 0.0D, 0.0D);
        AntisteveEntity steve = spawn(AntinullModEntities.ANTISTEVE.get().m_20615_(world.level), 0.0D);
        // At 8.0 health AntiSteve keeps fighting and at 7.4 it retreats, so the cutoff lies
        // between them.
        steve.m_21153_(8.0F);
        world.tick(1);
        assertFalse((Boolean) TestWorld.get(steve, "retreatMode"));

        steve.m_21153_(7.4F);
        world.tick(1);
        assertTrue((Boolean) TestWorld.get(steve, "retreatMode"));
        // Retreat moves it along -x, away from the player at x = 5, faster than 0.4.
        assertTrue(steve.m_20184_().f_82479_ < -0.4D, "backs away from the player");
    }

    @Test
    void antiSteveIgnoresAntiNullsBlowsAndPushes() {
        AntisteveEntity steve = spawn(AntinullModEntities.ANTISTEVE.get().m_20615_(world.level), 0.0D);
        AntinullEntity boss = spawn(AntinullModEntities.ANTINULL.get().m_20615_(world.level), 0.3D);

        // The boss's blow is refused and its push through m_7334_ leaves AntiSteve's motion at
        // zero, while a player's blow is still accepted.
        assertFalse(steve.m_6469_(boss.m_269291_().m_269333_(boss), 10.0F));
        steve.m_7334_(boss);
        assertEquals(0.0D, steve.m_20184_().m_82556_());
        assertTrue(steve.m_6469_(world.player.m_269291_().m_269075_(world.player), 10.0F));
    }

    @Test
    void antiStevesCooldownsSurviveASaveAndALoad() {
        AntisteveEntity steve = AntinullModEntities.ANTISTEVE.get().m_20615_(world.level);
        List<String> cooldowns = List.of("attackCooldown", "jumpCooldown", "dodgeCooldown", "strafeCooldown", "reactionCooldown");
        for (int i = 0; i < cooldowns.size(); i++) {
            // Each cooldown gets its own value, 3 to 7, so a field saved or loaded into the wrong
            // slot fails.
            TestWorld.set(steve, cooldowns.get(i), i + 3);
        }

        AntisteveEntity loaded = AntinullModEntities.ANTISTEVE.get().m_20615_(world.level);
        // The tag written by m_20240_ is read into a fresh entity by m_20258_; the UUID must carry
        // over as well.
        loaded.m_20258_(steve.m_20240_(new CompoundTag()));

        for (int i = 0; i < cooldowns.size(); i++) {
            assertEquals(i + 3, (int) TestWorld.get(loaded, cooldowns.get(i)), cooldowns.get(i));
        }
        assertEquals(steve.m_20148_(), loaded.m_20148_());
    }
}
