/*
 * Registers the mod's three monster entity types under the "antinull" namespace and hooks their
 * setup into mod-bus events. Each builder is made when the class loads, but the register helper
 * delays building until the registry fires, so the fields are only handles until then. Common
 * setup then runs each entity's static init, and the attribute event gives each type the map from
 * that entity's createAttributes().
 */
package mod.antinull.net.init;

import mod.antinull.net.entity.AntinullEntity;
import mod.antinull.net.entity.AntisteveEntity;
import mod.antinull.net.entity.BabyantinullEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class AntinullModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "antinull");
	/**
	 * Antinull gets a tracking range of 512 while the other two use 64, so clients keep it in view
	 * from much farther away; all three send updates every 3 ticks with velocity included.
	 */
	public static final RegistryObject<EntityType<AntinullEntity>> ANTINULL = register("antinull",
			EntityType.Builder.<AntinullEntity>m_20704_(AntinullEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(512).setUpdateInterval(3).setCustomClientFactory(AntinullEntity::new).m_20719_()

					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<BabyantinullEntity>> BABYANTINULL = register("babyantinull",
			EntityType.Builder.<BabyantinullEntity>m_20704_(BabyantinullEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(BabyantinullEntity::new)

					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<AntisteveEntity>> ANTISTEVE = register("antisteve",
			EntityType.Builder.<AntisteveEntity>m_20704_(AntisteveEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(AntisteveEntity::new)

					.m_20699_(0.6f, 1.8f));

	/**
	 * The supplier captures the builder and the name, so the type is built only when the registry
	 * asks for this entry, and one string serves as both registry key and the built type's name.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork holds the three init calls until parallel setup ends, then runs them in the
		// order listed on the main thread.
		event.enqueueWork(() -> {
			AntinullEntity.init();
			BabyantinullEntity.init();
			AntisteveEntity.init();
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// Each get() needs the entity registry already filled, which holds once this event fires;
		// a type missing here would have no attribute map.
		event.put(ANTINULL.get(), AntinullEntity.createAttributes().m_22265_());
		event.put(BABYANTINULL.get(), BabyantinullEntity.createAttributes().m_22265_());
		event.put(ANTISTEVE.get(), AntisteveEntity.createAttributes().m_22265_());
	}
}
