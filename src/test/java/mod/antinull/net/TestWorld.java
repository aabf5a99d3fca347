/*
 * Loads the mod on the client side, then adds the player to a new server level at the given x and
 * z with y 0. spawnBoss places an Anti-Null at the origin, tick advances the level, and played
 * searches every sound the level has played. The static call, get and set helpers reach private
 * members through reflection.
 */
package mod.antinull.net;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import mod.antinull.net.entity.AntinullEntity;
import mod.antinull.net.init.AntinullModEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

// The host's part for the tests: the mod loaded by the stand-in loader, a server level and one player.
public final class TestWorld {
    /**
     * Field initializers run before the constructor body, so the level and player already exist
     * when the mod is loaded.
     */
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level, "Steve");

    public TestWorld(double playerX, double playerZ) {
        ModLoader.load("antinull", Dist.CLIENT);
        player.m_6021_(playerX, 0.0D, playerZ);
        level.m_7967_(player);
    }

    public AntinullEntity spawnBoss() {
        AntinullEntity boss = AntinullModEntities.ANTINULL.get().m_20615_(level);
        boss.m_6021_(0.0D, 0.0D, 0.0D);
        level.m_7967_(boss);
        return boss;
    }

    /**
     * Unlike MusicTest's counter, this check matches sounds from any source, not only music.
     */
    public boolean played(String sound) {
        return level.playedSounds.stream().anyMatch(s -> s.sound().m_11660_().toString().equals(sound));
    }

    public void tick(int times) {
        for (int i = 0; i < times; i++) {
            level.tick();
        }
    }

    /**
     * Searches only the target's own class, not its superclasses, and invokes the first method
     * matching the name and argument count. Reflection failures, including an exception thrown by
     * the invoked method, come back wrapped in IllegalStateException.
     */
    public static Object call(Object target, String name, Object... args) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    method.setAccessible(true);
                    return method.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("No method " + name);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Like get, this resolves only fields declared on the target's runtime class and wraps any
     * failure in IllegalStateException.
     */
    public static void set(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
