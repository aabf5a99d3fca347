/*
 * Registers one spawn egg item per entity type in the "antinull" item registry, each created
 * lazily by its supplier when item registration fires.
 */
package mod.antinull.net.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AntinullModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "antinull");
	/**
	 * The egg gets the RegistryObject rather than the type, so the entity resolves later; the ints
	 * are base and spot colours, e.g. -1 is 0xFFFFFFFF and -16777216 is 0xFF000000.
	 */
	public static final RegistryObject<Item> ANTINULL_SPAWN_EGG = REGISTRY.register("antinull_spawn_egg", () -> new ForgeSpawnEggItem(AntinullModEntities.ANTINULL, -1, -16777216, new Item.Properties()));
	public static final RegistryObject<Item> BABYANTINULL_SPAWN_EGG = REGISTRY.register("babyantinull_spawn_egg", () -> new ForgeSpawnEggItem(AntinullModEntities.BABYANTINULL, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> ANTISTEVE_SPAWN_EGG = REGISTRY.register("antisteve_spawn_egg", () -> new ForgeSpawnEggItem(AntinullModEntities.ANTISTEVE, -3355444, -10066330, new Item.Properties()));
}
