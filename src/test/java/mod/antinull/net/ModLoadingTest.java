/*
 * Loads the mod through the host loader and checks four things. First, the mod class is
 * constructed and the registries contain the expected types, eggs, sounds, colours and health
 * values. Second, the three eggs appear only in the Spawn Eggs tab. Third, registry objects fail
 * before their register events are posted. Fourth, each event subscriber sits on its own bus and
 * side. Most tests start from a fresh ModLoader.load, and one drives construct and postEvents by
 * hand to observe the window before registration.
 */
package mod.antinull.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import mod.antinull.net.entity.AntinullEntity;
import mod.antinull.net.entity.AntisteveEntity;
import mod.antinull.net.entity.BabyantinullEntity;
import mod.antinull.net.init.AntinullModEntities;
import mod.antinull.net.init.AntinullModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    @Test
    void theHostConstructsTheModAndItsSubscribersReachTheirBus() {
        ModLoader loader = ModLoader.load("antinull", Dist.CLIENT);

        assertInstanceOf(AntinullMod.class, loader.getMod());
        // The registry is expected to hold exactly the mod's three entity types, so this count
        // fails if a type is added or dropped.
        assertEquals(3, ForgeRegistries.ENTITY_TYPES.getValues().size());
        ServerLevel level = new ServerLevel();
        AntinullEntity boss = AntinullModEntities.ANTINULL.get().m_20615_(level);
        level.m_7967_(boss);
        // The flag is set only when a subscriber on the FORGE bus reacts to the boss joining the
        // level.
        assertTrue(boss.getPersistentData().m_128471_("MusicStarted"), "MusicStarter hears the FORGE bus");
    }

    @Test
    void registrationGivesTypesEggsSoundsAndAttributes() {
        // Loading as a dedicated server shows that registration does not depend on the client
        // side.
        ModLoader.load("antinull", Dist.DEDICATED_SERVER);
        ServerLevel level = new ServerLevel();

        List<String> sounds = ForgeRegistries.SOUND_EVENTS.getValues().stream().map(s -> s.m_11660_().toString())
                .filter(id -> id.startsWith("antinull:")).toList();
        // Comparing as a list checks both the set of sounds and the order in which they were
        // registered.
        assertEquals(List.of("antinull:dead", "antinull:phase_format", "antinull:pull", "antinull:step", "antinull:phase_1", "antinull:phase_2"), sounds);

        // Colours are signed ARGB ints: -1 is 0xFFFFFFFF and -16777216 is 0xFF000000. For the
        // anti-steve egg, -3355444 is 0xFFCCCCCC and -10066330 is 0xFF666666.
        assertEgg("antinull_spawn_egg", AntinullModEntities.ANTINULL.get(), -1, -16777216, 500.0F, AntinullEntity.class, level);
        assertEgg("babyantinull_spawn_egg", AntinullModEntities.BABYANTINULL.get(), -1, -1, 3.0F, BabyantinullEntity.class, level);
        assertEgg("antisteve_spawn_egg", AntinullModEntities.ANTISTEVE.get(), -3355444, -10066330, 25.0F, AntisteveEntity.class, level);

        assertTrue(AntinullModEntities.ANTINULL.get().fireImmune());
        assertFalse(AntinullModEntities.ANTISTEVE.get().fireImmune());
        assertEquals(0.6F, AntinullModEntities.BABYANTINULL.get().getDimensions().width);
        assertEquals(1.8F, AntinullModEntities.BABYANTINULL.get().getDimensions().height);
    }

    /**
     * Looks the egg up by id and checks that it names the given type, with colour index 0 as
     * background and 1 as highlight. It then creates a mob through that type and requires both its
     * maximum and current health to equal the given value, which means new mobs start at full
     * health.
     */
    private static void assertEgg(String egg, EntityType<?> type, int background, int highlight, float health, Class<?> mob, ServerLevel level) {
        SpawnEggItem item = (SpawnEggItem) ForgeRegistries.ITEMS.getValue(new ResourceLocation("antinull", egg));
        assertEquals(type, item.m_43228_(null));
        assertEquals(background, item.getColor(0));
        assertEquals(highlight, item.getColor(1));
        LivingEntity created = (LivingEntity) item.m_43228_(null).m_20615_(level);
        assertInstanceOf(mob, created);
        assertEquals(health, created.m_21233_());
        assertEquals(health, created.m_21223_());
    }

    @Test
    void theSpawnEggsTabGetsTheThreeEggsAndNoOtherTabDoes() {
        ModLoader loader = ModLoader.load("antinull", Dist.CLIENT);

        assertEquals(List.of(AntinullModItems.ANTINULL_SPAWN_EGG.get(), AntinullModItems.BABYANTINULL_SPAWN_EGG.get(), AntinullModItems.ANTISTEVE_SPAWN_EGG.get()),
                loader.tabContents(CreativeModeTabs.f_256731_).stream().map(ItemStack::getItem).toList());
        for (var tab : CreativeModeTabs.VANILLA) {
            // Every other vanilla tab must receive nothing from the mod.
            if (tab != CreativeModeTabs.f_256731_) assertTrue(loader.tabContents(tab).isEmpty(), tab.toString());
        }
    }

    @Test
    void aRegistryObjectReadBeforeItsRegisterEventFails() {
        // construct builds the mod without posting registration events, so the registry objects
        // are still unfilled at this point.
        ModLoader loader = ModLoader.construct("antinull", Dist.CLIENT);

        // Before postEvents runs, get throws NullPointerException for entities and items alike.
        assertThrows(NullPointerException.class, AntinullModEntities.ANTINULL::get);
        assertThrows(NullPointerException.class, AntinullModItems.ANTISTEVE_SPAWN_EGG::get);
        loader.postEvents();
        assertNotNull(AntinullModEntities.ANTINULL.get());
    }

    @Test
    void subscribersLandOnTheirOwnBusAndSide() {
        ModLoader loader = ModLoader.load("antinull", Dist.DEDICATED_SERVER);

        // The tab subscriber listens on the mod bus only. The same event posted on the FORGE bus
        // collects nothing, and on the mod bus it collects the three eggs.
        BuildCreativeModeTabContentsEvent onForge = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256731_);
        MinecraftForge.EVENT_BUS.post(onForge);
        assertTrue(onForge.getEntries().isEmpty());
        BuildCreativeModeTabContentsEvent onMod = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256731_);
        loader.getModEventBus().post(onMod);
        assertEquals(3, onMod.getEntries().size());

        ClientLevel client = new ClientLevel();
        // Minecraft's level is shared static state. It gets a client level holding a live boss
        // here and is reset to null right after the post, so other tests do not see it.
        Minecraft.m_91087_().f_91073_ = client;
        client.m_7967_(AntinullModEntities.ANTINULL.get().m_20615_(client));
        PlaySoundEvent menuMusic = new PlaySoundEvent(new SimpleSoundInstance(SoundEvent.m_262824_(new ResourceLocation("music.menu")), SoundSource.MUSIC));
        MinecraftForge.EVENT_BUS.post(menuMusic);
        Minecraft.m_91087_().f_91073_ = null;
        // The menu track survives because a dedicated-server load never registers the client music
        // handler.
        assertNotNull(menuMusic.getSound(), "the client-only music handler is left out of a dedicated server");
    }
}
