// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag (not the real class).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Returns the value only when it has exactly the asked class, else the fallback; Minecraft's
     * numeric getters also convert other stored numbers, so a float read with getDouble gives its
     * value there but 0 here.
     */
    private <T> T get(String key, Class<T> type, T fallback) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : fallback;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public boolean m_128471_(String key) {
        return get(key, Boolean.class, false);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public int m_128451_(String key) {
        return get(key, Integer.class, 0);
    }

    public void m_128362_(String key, UUID value) {
        values.put(key, value);
    }

    public UUID m_128342_(String key) {
        return get(key, UUID.class, null);
    }

    public boolean m_128403_(String key) {
        return values.get(key) instanceof UUID;
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public double getDouble(String key) {
        return get(key, Double.class, 0.0D);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public float getFloat(String key) {
        return get(key, Float.class, 0.0F);
    }

    public void put(String key, CompoundTag value) {
        values.put(key, value);
    }

    public CompoundTag getCompound(String key) {
        return get(key, CompoundTag.class, new CompoundTag());
    }
}
