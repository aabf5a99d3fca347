/*
 * Loads the mod on the client side, builds the entity renderers from one context, and renders one
 * new instance of each of the three mod entities through render. The render helper checks the
 * scale each renderer applied to a PoseStack and that the texture it reports exists on the test
 * classpath. It then returns the renderer so the test can check its model and armour layer.
 */
package mod.antinull.net.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import mod.antinull.net.AntinullModel;
import mod.antinull.net.BabyAntinullModel;
import mod.antinull.net.init.AntinullModEntities;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class RenderingSetupTest {

    // The client load registers the three renderers; each scales its entity and names a shipped texture.
    @Test
    void clientLoadGivesEachEntityARendererThatScalesItAndNamesAShippedTexture() {
        // The mod load comes before createEntityRenderers so the map holds the mod's types; a
        // missing entry makes renderers.get give null in render, and the render call there throws.
        ModLoader.load("antinull", Dist.CLIENT);
        Map<EntityType<?>, EntityRenderer<?>> renderers = EntityRenderers.createEntityRenderers(
                new EntityRendererProvider.Context(new EntityModelSet(), new ModelManager()));
        ServerLevel level = new ServerLevel();

        LivingEntityRenderer<?, ?> boss = render(renderers, AntinullModEntities.ANTINULL.get(), level, 1.875F);
        LivingEntityRenderer<?, ?> antiSteve = render(renderers, AntinullModEntities.ANTISTEVE.get(), level, 0.8F);
        LivingEntityRenderer<?, ?> baby = render(renderers, AntinullModEntities.BABYANTINULL.get(), level, 1.0F);

        assertInstanceOf(AntinullModel.class, boss.getModel());
        // This compares the exact class, so for AntiSteve a subclass of HumanoidModel would fail
        // where assertInstanceOf would pass.
        assertEquals(HumanoidModel.class, antiSteve.getModel().getClass());
        assertInstanceOf(BabyAntinullModel.class, baby.getModel());
        for (LivingEntityRenderer<?, ?> humanoid : new LivingEntityRenderer<?, ?>[]{boss, antiSteve}) {
            HumanoidArmorLayer<?, ?, ?> armour = assertInstanceOf(HumanoidArmorLayer.class, humanoid.layers().get(0));
            // These are identity checks: the inner armour model must be a different object from
            // the body model, and the outer from the inner.
            assertTrue(armour.innerModel() != humanoid.getModel() && armour.outerModel() != armour.innerModel());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends LivingEntity> LivingEntityRenderer<?, ?> render(
            Map<EntityType<?>, EntityRenderer<?>> renderers, EntityType<T> type, ServerLevel level, float scale) {
        LivingEntityRenderer<T, ?> renderer = (LivingEntityRenderer<T, ?>) renderers.get(type);
        PoseStack poseStack = new PoseStack();
        renderer.render(type.m_20615_(level), 0.0F, poseStack);

        // Only x and y are compared, within 1.0E-6; the entity type in the message shows which of
        // the three renderers failed.
        assertEquals(scale, poseStack.scale().x, 1.0E-6F, type.toString());
        assertEquals(scale, poseStack.scale().y, 1.0E-6F, type.toString());
        ResourceLocation texture = renderer.renderedTexture();
        // Namespace and path map onto a classpath resource: a namespace antinull with path
        // textures/a.png is looked up as /assets/antinull/textures/a.png.
        assertNotNull(RenderingSetupTest.class.getResource("/assets/" + texture.getNamespace() + "/" + texture.getPath()),
                "texture not shipped: " + texture);
        return renderer;
    }
}
