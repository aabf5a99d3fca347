/*
 * Before each test, the mod is loaded on the client side, the renderers are built and the boss's
 * is picked out, and a boss is spawned at the origin of a server level. The tests render or pose
 * the boss model and read part rotations and positions. They cover the idle sway against the
 * walking swing, the raised-arm pose driven by two synched flags, the ending animation's keyframes
 * and held last frame, and the baby model's parts and limb angles.
 */
package mod.antinull.net.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import java.lang.reflect.Field;
import mod.antinull.net.AntinullModel;
import mod.antinull.net.BabyAntinullModel;
import mod.antinull.net.entity.AntinullEntity;
import mod.antinull.net.entity.BabyantinullEntity;
import mod.antinull.net.init.AntinullModEntities;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModelPosesTest {
    /**
     * DEG turns degrees into radians, and EPS is the tolerance used in most angle checks.
     */
    private static final float DEG = (float) Math.PI / 180F;
    private static final float EPS = 1.0E-4F;

    private EntityModelSet models;
    private LivingEntityRenderer<AntinullEntity, AntinullModel> renderer;
    private ServerLevel level;
    private AntinullEntity boss;

    @BeforeEach
    @SuppressWarnings("unchecked")
    void loadClientAndSpawnBoss() {
        ModLoader.load("antinull", Dist.CLIENT);
        models = new EntityModelSet();
        // createEntityRenderers returns a map keyed by entity type, and the unchecked cast picks
        // out the boss's renderer.
        renderer = (LivingEntityRenderer<AntinullEntity, AntinullModel>) EntityRenderers.createEntityRenderers(
                new EntityRendererProvider.Context(models, new ModelManager())).get(AntinullModEntities.ANTINULL.get());
        level = new ServerLevel();
        boss = AntinullModEntities.ANTINULL.get().m_20615_(level);
        boss.m_6021_(0, 0, 0);
        level.m_7967_(boss);
    }

    // The boss's renderer sways its model over time when idle and swings its limbs when it walks.
    @Test
    void rendererSwaysTheIdleBossAndSwingsItsLimbsWhenItWalks() {
        AntinullModel model = renderer.getModel();
        // Only f_19797_ changes between the two renders below, so any change in body y or right
        // arm z must come from it.
        boss.f_19797_ = 10;
        renderer.render(boss, 0.0F, new PoseStack());
        float bodyY = model.f_102810_.f_104201_;
        float rightArmZ = model.f_102811_.f_104205_;
        boss.f_19797_ = 40;
        renderer.render(boss, 0.0F, new PoseStack());
        assertNotEquals(bodyY, model.f_102810_.f_104201_);
        assertNotEquals(rightArmZ, model.f_102811_.f_104205_);
        // A sum near 0, within 0.05, means the legs are mirrored or both still.
        assertEquals(0.0F, model.f_102813_.f_104203_ + model.f_102814_.f_104203_, 0.05F, "idle legs stay together");

        boss.f_19797_ = 5;
        // This gives the boss 0.25 along x through m_20334_, so the render below takes the walking
        // path.
        boss.m_20334_(0.25D, 0.0D, 0.0D);
        renderer.render(boss, 0.0F, new PoseStack());
        float rightLeg = model.f_102813_.f_104203_;
        float leftLeg = model.f_102814_.f_104203_;
        // A product below zero means the two legs point in opposite directions, and more than 0.3
        // rad on the right leg rules out a near-still pose.
        assertTrue(Math.abs(rightLeg) > 0.3F && rightLeg * leftLeg < 0, "legs swing in opposite phases");
        assertTrue(model.f_102811_.f_104203_ * rightLeg < 0, "the right arm swings against the right leg");
    }

    @Test
    void arrowAndTntAttacksHoldBothArmsUpInTheMagicPose() throws ReflectiveOperationException {
        for (String pose : new String[]{"DATA_ARROW_POSE", "DATA_TNT_POSE"}) {
            setSynched(pose, true);
            // limbSwing 12 with amount 1 would normally swing the arms, so an exact -110 degrees
            // shows the pose replaces the swing.
            renderer.getModel().m_6973_(boss, 12.0F, 1.0F, 30.0F, 0.0F, 0.0F);
            assertEquals(-110.0F * DEG, renderer.getModel().f_102811_.f_104203_, EPS, pose);
            assertEquals(-110.0F * DEG, renderer.getModel().f_102812_.f_104203_, EPS, pose);
            // The flag is cleared so the next pose is checked on its own.
            setSynched(pose, false);
        }
    }

    @Test
    void deathSequenceFollowsTheEndingPoseAndHoldsItsLastFrame() {
        ServerPlayer player = new ServerPlayer(level, "Steve");
        // The player stands six blocks away, and 60 ticks pass before the hit. 10000 damage is far
        // above the boss's 500 health.
        player.m_6021_(6, 0, 0);
        level.m_7967_(player);
        for (int i = 0; i < 60; i++) {
            level.tick();
        }
        boss.m_6469_(player.m_269291_().m_269075_(player), 10000.0F);
        assertTrue(boss.isDeathSequenceActive());

        // ending tick 5 = 0.25 s, the second keyframe: body 22.5, head -22.5, right arm -40 degrees
        assertEndingPose(5, 22.5F, -22.5F, -40.0F);
        // from tick 29 = 1.45 s on, past the last keyframe at 1.4167 s, the pose holds
        assertEndingPose(29, 77.5F, 42.5F, -131.073F);
        // Tick 45 gives the same angles as tick 29, which shows the last frame is held.
        assertEndingPose(45, 77.5F, 42.5F, -131.073F);
        assertEquals(81.6896F * DEG, renderer.getModel().f_102814_.f_104203_, EPS, "left leg folded");
    }

    private void assertEndingPose(int endingTick, float body, float head, float rightArm) {
        // Ticks until the ending counter reaches the target. The 100-tick cap makes a stalled
        // counter fail the equality check below instead of looping forever.
        for (int i = 0; i < 100 && boss.getEndingAnimationTick() < endingTick; i++) {
            level.tick();
        }
        assertEquals(endingTick, boss.getEndingAnimationTick());
        AntinullModel model = renderer.getModel();
        // Rendering is what applies the boss's current ending tick to the model's parts.
        renderer.render(boss, 0.0F, new PoseStack());
        assertEquals(body * DEG, model.f_102810_.f_104203_, EPS, "body at " + endingTick);
        assertEquals(head * DEG, model.f_102808_.f_104203_, EPS, "head at " + endingTick);
        assertEquals(rightArm * DEG, model.f_102811_.f_104203_, EPS, "right arm at " + endingTick);
    }

    @Test
    void babyModelBuildsItsPartsFromItsLayerAndTurnsHeadAndLimbs() {
        ModelPart root = models.bakeLayer(BabyAntinullModel.LAYER_LOCATION);
        BabyAntinullModel<BabyantinullEntity> model = new BabyAntinullModel<>(root);
        String[] parts = {"head", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
        for (String part : parts) {
            // Each named part bakes to exactly one cube.
            assertEquals(1, root.m_171324_(part).cubes().size(), part);
        }
        CubeListBuilder.Box head = root.m_171324_("head").cubes().get(0);
        // The head cube is 6 by 6, below the 8 given as a player's head size.
        assertTrue(head.width() < 8.0F && head.height() < 8.0F, "smaller than a player's head");

        // limbSwing 0 makes the cosine 1, so with amount 1 the swing is 1.4 and the opposite swing
        // is -1.4.
        model.m_6973_(AntinullModEntities.BABYANTINULL.get().m_20615_(level), 0.0F, 1.0F, 5.0F, 30.0F, -10.0F);
        assertEquals(30.0F * DEG, root.m_171324_("head").f_104204_, EPS);
        assertEquals(-10.0F * DEG, root.m_171324_("head").f_104203_, EPS);
        assertEquals(1.4F, root.m_171324_("right_leg").f_104203_, EPS);
        assertEquals(-1.4F, root.m_171324_("left_leg").f_104203_, EPS);
        assertEquals(-1.4F, root.m_171324_("right_arm").f_104203_, EPS);
        assertEquals(1.4F, root.m_171324_("left_arm").f_104203_, EPS);

        // A null vertex consumer is passed here, and each part must be rendered exactly once.
        model.m_7695_(new PoseStack(), null, 0, 0, 1.0F, 1.0F, 1.0F, 1.0F);
        for (String part : parts) {
            assertEquals(1, root.m_171324_(part).renderCount(), part);
        }
    }

    @SuppressWarnings("unchecked")
    private void setSynched(String accessorName, boolean value) throws ReflectiveOperationException {
        // The accessor is a static field, so it is read with get(null) and then set on the boss's
        // synched data.
        Field field = AntinullEntity.class.getDeclaredField(accessorName);
        field.setAccessible(true);
        boss.m_20088_().m_135381_((EntityDataAccessor<Boolean>) field.get(null), value);
    }
}
