// Stand-in for Forge's net.minecraftforge.fml.ModLoader (not the real class): the host's loading of one mod.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

// Reads META-INF/mods.toml, constructs the @Mod class, registers the subscribers of the side, then posts the host's events.
public final class ModLoader {
    /**
     * Forge's ModLoader loads every mod it finds; this one loads only the mod with the given id,
     * all on the calling thread, and first clears the shared event bus, registries and attributes
     * so each call starts over.
     */
    private final String modId;
    private final Dist dist;
    private final EventBus modBus = new EventBus();
    private final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabContents = new LinkedHashMap<>();
    private Object mod;

    private ModLoader(String modId, Dist dist) {
        this.modId = modId;
        this.dist = dist;
    }

    public static ModLoader load(String modId, Dist dist) {
        ModLoader loader = construct(modId, dist);
        loader.postEvents();
        return loader;
    }

    // Constructs the mod and registers its subscribers on a fresh host; posts nothing yet.
    public static ModLoader construct(String modId, Dist dist) {
        MinecraftForge.EVENT_BUS.clear();
        ForgeRegistries.reset();
        DefaultAttributes.reset();
        ModLoader loader = new ModLoader(modId, dist);
        List<Class<?>> classes = classesOf(findModRoot(modId));
        FMLJavaModLoadingContext.begin(loader.modBus);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                try {
                    loader.mod = type.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot construct mod " + modId, e);
                }
            }
        }
        if (loader.mod == null) {
            throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !(subscriber.modid().isEmpty() || subscriber.modid().equals(modId))
                    || !Arrays.asList(subscriber.value()).contains(dist)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? loader.modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        return loader;
    }

    public void postEvents() {
        // Only these four registries get a RegisterEvent, in this order, where Forge posts one for
        // every registry.
        List<ResourceKey<? extends Registry<?>>> registries = List.of(Registries.SOUND_EVENT, Registries.ENTITY_TYPE, Registries.ITEM, Registries.f_279569_);
        for (ResourceKey<? extends Registry<?>> registry : registries) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent());
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        // Enqueued work runs at once, on the calling thread, right after this mod's handlers,
        // where Forge runs it later on the main thread.
        setup.runEnqueuedWork();
        // Only the vanilla tabs are built here, where Forge posts the event for every tab, mod
        // tabs included.
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.VANILLA) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            tabContents.put(tab, event.getEntries());
        }
        if (dist == Dist.CLIENT) {
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
    }

    public IEventBus getModEventBus() {
        return modBus;
    }

    public Object getMod() {
        return mod;
    }

    public List<ItemStack> tabContents(ResourceKey<CreativeModeTab> tab) {
        return Collections.unmodifiableList(tabContents.getOrDefault(tab, List.of()));
    }

    // The folder holding the mods.toml that declares the mod id.
    private static Path findModRoot(String modId) {
        Pattern declared = Pattern.compile("modId\\s*=\\s*\"" + Pattern.quote(modId) + "\"");
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                try (InputStream in = url.openStream()) {
                    if (declared.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8)).find()) {
                        return Paths.get(url.toURI()).getParent().getParent();
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read mods.toml", e);
        }
        throw new IllegalStateException("No META-INF/mods.toml declares mod id " + modId);
    }

    private static List<Class<?>> classesOf(Path root) {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot list the classes of the mod", e);
        }
        return classes;
    }
}
