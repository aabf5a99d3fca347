// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.GoalSelector (not the real class).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

// Runs goals by priority (lower number first); a goal that shares a flag with a running goal
// of the same or better priority waits, and takes the flag from a worse one.
public class GoalSelector {
    private final List<Entry> entries = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(entry -> entry.priority));
    }

    /**
     * Goals are picked on every call here; Minecraft reselects only every other tick and otherwise
     * just ticks running goals.
     */
    public void tick() {
        for (Entry entry : entries) {
            if (entry.running && !entry.goal.m_8045_()) {
                entry.stop();
            }
        }
        for (Entry entry : entries) {
            if (entry.running || blocked(entry) || !entry.goal.m_8036_()) continue;
            for (Entry other : entries) {
                if (other.running && other.sharesFlag(entry)) other.stop();
            }
            entry.running = true;
            entry.goal.m_8056_();
        }
        for (Entry entry : entries) {
            if (entry.running) entry.goal.m_8037_();
        }
    }

    private boolean blocked(Entry entry) {
        for (Entry other : entries) {
            if (other.running && other.sharesFlag(entry) && other.priority <= entry.priority) return true;
        }
        return false;
    }

    private static final class Entry {
        private final int priority;
        private final Goal goal;
        private boolean running;

        private Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        private boolean sharesFlag(Entry other) {
            return goal.getFlags().stream().anyMatch(other.goal.getFlags()::contains);
        }

        private void stop() {
            running = false;
            goal.m_8041_();
        }
    }
}
