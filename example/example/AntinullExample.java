/*
 * Loads the mod on the client side and prints its registered entity types, items, mod sounds and
 * the contents of the Spawn Eggs tab. It then builds a server level with one player and spawns
 * Anti-Null at the origin through the entity type its spawn egg reports. The level is ticked until
 * the boss is removed or 5000 ticks pass. During that time the player is refilled to full health
 * whenever it falls below half, strikes the boss every ten ticks, and each phase change is
 * reported with the newest boss bar packet and the nearby minion counts.
 */
package example;

import java.util.List;

import mod.antinull.net.entity.AntinullEntity;
import mod.antinull.net.entity.AntisteveEntity;
import mod.antinull.net.entity.BabyantinullEntity;
import mod.antinull.net.init.AntinullModItems;

import net.minecraft.network.protocol.game.ClientboundBossEventPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

// Plays the host's part: loads the mod as a client with its integrated server, then a player fights Anti-Null.
public class AntinullExample {
	public static void main(String[] args) {
		ModLoader loader = ModLoader.load("antinull", Dist.CLIENT);

		System.out.println("Entity types:");
		for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
			System.out.printf("  %s  %.2f x %.2f%s%n", ForgeRegistries.ENTITY_TYPES.getKey(type), type.getDimensions().width,
					type.getDimensions().height, type.fireImmune() ? "  fire immune" : "");
		}
		System.out.println("Items:");
		// Every registered item is cast to SpawnEggItem, so this listing relies on the registry
		// holding only spawn eggs. Colours print as eight hex digits, alpha included.
		ForgeRegistries.ITEMS.getValues().forEach(item -> System.out.printf("  %s  spawns %s  colours %08X %08X%n",
				ForgeRegistries.ITEMS.getKey(item), ((SpawnEggItem) item).m_43228_(null), ((SpawnEggItem) item).getColor(0), ((SpawnEggItem) item).getColor(1)));
		System.out.println("Sound events:");
		ForgeRegistries.SOUND_EVENTS.getValues().stream().filter(s -> s.m_11660_().getNamespace().equals("antinull"))
				.forEach(sound -> System.out.println("  " + sound));
		System.out.println("Spawn Eggs tab:");
		for (ItemStack stack : loader.tabContents(CreativeModeTabs.f_256731_)) {
			System.out.println("  " + ForgeRegistries.ITEMS.getKey(stack.getItem()));
		}

		ServerLevel level = new ServerLevel();
		ServerPlayer player = new ServerPlayer(level, "Steve");
		// The player stands four blocks along x from the boss, which is placed at the origin
		// below.
		player.m_6021_(4.0D, 0.0D, 0.0D);
		level.m_7967_(player);

		EntityType<?> type = ((SpawnEggItem) AntinullModItems.ANTINULL_SPAWN_EGG.get()).m_43228_(null);
		AntinullEntity boss = (AntinullEntity) type.m_20615_(level);
		boss.m_6021_(0.0D, 0.0D, 0.0D);
		level.m_7967_(boss);
		System.out.printf("%nAnti-Null spawned from its egg: %.0f / %.0f health%n", boss.m_21223_(), boss.m_21233_());

		int phase = 0;
		int potions = 0;
		int tick = 0;
		// The 5000-tick cap ends the run even if the boss is never removed.
		while (!boss.isRemoved() && tick < 5000) {
			level.tick();
			tick++;
			// Player flags are sampled at the first tick and again at tick 60, the last tick
			// before the attacks begin.
			if (tick == 1 || tick == 60) {
				System.out.printf("tick %d: player no-gravity %b, invulnerable %b%n", tick, player.isNoGravity(), player.isInvulnerable());
			}
			// With a maximum of 20, any health under 10 is set back to 20, and each refill counts
			// as one potion.
			if (player.m_21223_() < player.m_21233_() / 2.0F) {
				player.m_21153_(player.m_21233_());
				potions++;
			}
			// Attacks start at tick 70 and repeat every ten ticks, dealing 20 damage each. They
			// stop once the death sequence is active.
			if (tick > 60 && tick % 10 == 0 && !boss.isDeathSequenceActive()) {
				boss.m_6469_(player.m_269291_().m_269075_(player), 20.0F);
			}
			// Because phase starts at 0, the first non-zero phase the boss reports is printed too,
			// and after that only real changes are printed.
			if (boss.getBossPhase() != phase) {
				phase = boss.getBossPhase();
				ClientboundBossEventPacket bar = lastBar(player);
				// The search box is the boss's bounding box grown by 48 blocks on every side. Only
				// living babies and anti-steves inside it are counted.
				AABB around = boss.m_20191_().m_82400_(48.0D);
				System.out.printf("tick %d: phase %d, bar \"%s\" %s %.2f, babies %d, anti-steves %d, player health %.1f (%d healing potions drunk)%n", tick, phase,
						bar.name(), bar.color(), bar.progress(), level.m_6443_(BabyantinullEntity.class, around, e -> e.m_6084_()).size(),
						level.m_6443_(AntisteveEntity.class, around, e -> e.m_6084_()).size(), player.m_21223_(), potions);
			}
			// A timer value of exactly 1 limits this message to a single tick of the sequence.
			if (boss.isDeathSequenceActive() && boss.getDeathSequenceTimer() == 1) {
				System.out.printf("tick %d: the killing blow starts the death sequence%n", tick);
			}
		}
		System.out.printf("tick %d: Anti-Null %s%n", tick, boss.isRemoved() ? "removed after its death sequence" : "still in the level");
	}

	/**
	 * Scans every packet sent to the player and returns the last boss event. If none has been
	 * sent, bars.get(-1) throws IndexOutOfBoundsException.
	 */
	private static ClientboundBossEventPacket lastBar(ServerPlayer player) {
		List<ClientboundBossEventPacket> bars = player.f_8906_.sent.stream()
				.filter(p -> p instanceof ClientboundBossEventPacket).map(p -> (ClientboundBossEventPacket) p).toList();
		return bars.get(bars.size() - 1);
	}
}
