/*
 * Finds every static AnimationDefinition field on AntinullAnimations through reflection and turns
 * each into one line of text. The lines are compared as a sorted set against twelve expected
 * lines. Each line holds the field name, the length in seconds, whether it loops, and the channel
 * letters per bone.
 */
package mod.antinull.net.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import mod.antinull.net.AntinullAnimations;
import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import org.junit.jupiter.api.Test;

class AnimationDefinitionsTest {
    // Twelve definitions, each with its length, looping and channels (R rotation, P position) per bone.
    @Test
    void antinullAnimationsBuildTheirTwelveDefinitions() throws IllegalAccessException {
        // The sorted set makes the field order from reflection irrelevant. Two identical lines
        // would collapse into one and fail the count.
        Set<String> built = new TreeSet<>();
        for (Field field : AntinullAnimations.class.getDeclaredFields()) {
            // Only static fields of exactly this type are read, so get(null) needs no instance.
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == AnimationDefinition.class) {
                // The field name starts each line, so renaming a field changes the expected text.
                built.add(describe(field.getName(), (AnimationDefinition) field.get(null)));
            }
        }
        assertEquals(new TreeSet<>(List.of(
                "ending 2.0 once body:RP head:R left_arm:R left_leg:RP right_arm:R right_leg:RP",
                "arrowmagic 3.0 looping left_arm:R right_arm:R",
                "idle 2.5 looping body:RP head:R left_arm:R right_arm:R",
                "walk 0.8 looping body:R left_arm:R left_leg:R right_arm:R right_leg:R",
                "run 0.45 looping body:R head:R left_arm:R left_leg:R right_arm:R right_leg:R",
                "attack 0.9 once body:R head:R left_arm:R left_leg:R right_arm:R right_leg:R",
                "heavy_attack 1.4 once body:R head:R left_arm:R left_leg:R right_arm:R right_leg:R",
                "charge 2.0 once body:RP head:R left_arm:R right_arm:R",
                "teleport 1.2 once body:RP head:R left_arm:R right_arm:R",
                "phase_2 1.0 looping body:R left_arm:R right_arm:R",
                "roar 1.8 once body:R head:R left_arm:R right_arm:R",
                "death 2.4 once body:RP head:R left_arm:R left_leg:R right_arm:R right_leg:R")), built);
    }

    private static String describe(String name, AnimationDefinition definition) {
        // The length comes from Float's text form: 0.45 prints as "0.45" and 2 prints as "2.0".
        StringBuilder text = new StringBuilder(name + " " + definition.lengthInSeconds()
                + (definition.looping() ? " looping" : " once"));
        // The TreeMap sorts bones by name, so body always comes before head, whatever order the
        // definition uses.
        Map<String, List<AnimationChannel>> bones = new TreeMap<>(definition.boneAnimations());
        bones.forEach((bone, channels) -> {
            text.append(' ').append(bone).append(':');
            for (AnimationChannel channel : channels) {
                // Letters follow the channel order within a bone, so "body:RP" means a rotation
                // channel followed by a position channel. Any other target shows as '?'.
                text.append(channel.target() == AnimationChannel.Targets.f_232251_ ? 'R'
                        : channel.target() == AnimationChannel.Targets.f_232250_ ? 'P' : '?');
            }
        });
        return text.toString();
    }
}
