/*
 * Runs the Antinull music on the server using three keys in each AntinullEntity's persistent data:
 * MusicStarted, MusicPhase and MusicTimer. onEntitySpawn starts PHASE1 the first time an
 * AntinullEntity joins a server level, or replays its saved phase track when it joins again.
 * onLevelTick then calls updateMusic for each AntinullEntity returned by level.m_8583_() at the
 * end of every server level tick. That method stops both tracks on death, moves once from phase 1
 * to phase 2, and loops the current track after a fixed gap.
 */
package mod.antinull.net;

import mod.antinull.net.entity.AntinullEntity;

import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "antinull")
public class MusicStarter {

    /**
     * Counted in level ticks by updateMusic: 228 * 20 = 4560 for phase 1 and 273 * 20 = 5460 for
     * phase 2, after which the track is stopped and restarted.
     */
    private static final int PHASE1_LENGTH_TICKS = 228 * 20;
    private static final int PHASE2_LENGTH_TICKS = 273 * 20;
    /**
     * Stored as a negative MusicTimer of -60 that counts up to 0 before the track plays again.
     */
    private static final int RESTART_DELAY_TICKS = 60;

    /**
     * The identifiers antinull:phase_1 and antinull:phase_2 are what stopSound and
     * MusicClientHandler match against.
     */
    public static final SoundEvent PHASE1 =
            SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("antinull", "phase_1"));

    public static final SoundEvent PHASE2 =
            SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("antinull", "phase_2"));

    @SubscribeEvent
    public static void onEntitySpawn(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof AntinullEntity antinull) {
            // Client-side joins are ignored, so the music state is kept only on the server copy.
            if (!(event.getLevel() instanceof ServerLevel level)) return;

            // Si Antinull vuelve a cargarse con la musica ya empezada, la pista de su fase suena de nuevo.
            if (antinull.getPersistentData().m_128471_("MusicStarted")) {
                // Any saved phase other than 2 replays PHASE1; the stop packet goes out first so a
                // copy still playing on clients ends before the new one starts, and the timer
                // restarts from 0.
                SoundEvent track = antinull.getPersistentData().m_128451_("MusicPhase") == 2 ? PHASE2 : PHASE1;
                stopSound(level, track);
                antinull.getPersistentData().m_128405_("MusicTimer", 0);
                playSound(level, antinull, track);
                return;
            }

            antinull.getPersistentData().m_128379_("MusicStarted", true);
            antinull.getPersistentData().m_128405_("MusicPhase", 1);
            antinull.getPersistentData().m_128405_("MusicTimer", 0);

            playSound(level, antinull, PHASE1);
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the END phase proceeds, so each level advances every timer once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;

        for (Entity entity : level.m_8583_()) {
            if (entity instanceof AntinullEntity antinull) {
                updateMusic(level, antinull);
            }
        }
    }

    private static void updateMusic(ServerLevel level, AntinullEntity antinull) {
        if (!antinull.getPersistentData().m_128471_("MusicStarted")) {
            return;
        }

        // Si Antinull murio, se detiene toda la musica.
        if (!antinull.m_6084_() || antinull.m_21224_() || antinull.isDeathSequenceActive()) {
            stopSound(level, PHASE1);
            stopSound(level, PHASE2);
            // Clearing MusicStarted makes later ticks return early, so the stop packets go out
            // once; a later join then starts fresh with PHASE1.
            antinull.getPersistentData().m_128379_("MusicStarted", false);
            return;
        }

        int phase = antinull.getPersistentData().m_128451_("MusicPhase");

        // Si acaba de bajar a la fase 2, primero se corta PHASE1 y luego empieza PHASE2.
        if (phase == 1 && antinull.m_21223_() <= antinull.m_21233_() / 2.0) {
            stopSound(level, PHASE1);
            antinull.getPersistentData().m_128405_("MusicPhase", 2);
            antinull.getPersistentData().m_128405_("MusicTimer", 0);
            playSound(level, antinull, PHASE2);
            return;
        }

        int timer = antinull.getPersistentData().m_128451_("MusicTimer");

        // A negative timer marks the restart gap: from -60 it takes 60 ticks to reach 0, and on
        // that tick the current phase's track plays and the timer is held at 0.
        if (timer < 0) {
            timer++;
            antinull.getPersistentData().m_128405_("MusicTimer", timer);

            if (timer >= 0) {
                if (phase == 1) {
                    playSound(level, antinull, PHASE1);
                } else {
                    playSound(level, antinull, PHASE2);
                }
                antinull.getPersistentData().m_128405_("MusicTimer", 0);
            }
            return;
        }

        timer++;
        antinull.getPersistentData().m_128405_("MusicTimer", timer);

        // When the count reaches the phase length, the track is stopped and the timer set to -60,
        // entering the gap above; phase 1 stops on the tick the timer hits 4560.
        if (phase == 1 && timer >= PHASE1_LENGTH_TICKS) {
            antinull.getPersistentData().m_128405_("MusicTimer", -RESTART_DELAY_TICKS);
            stopSound(level, PHASE1);
        } else if (phase == 2 && timer >= PHASE2_LENGTH_TICKS) {
            antinull.getPersistentData().m_128405_("MusicTimer", -RESTART_DELAY_TICKS);
            stopSound(level, PHASE2);
        }
    }

    /**
     * Emits the track from the entity's coordinates (m_20185_, m_20186_, m_20189_) in the MUSIC
     * source, which MusicClientHandler lets through for these two identifiers.
     */
    private static void playSound(ServerLevel level, AntinullEntity antinull, SoundEvent sound) {
        level.m_6263_(
                null,
                antinull.m_20185_(),
                antinull.m_20186_(),
                antinull.m_20189_(),
                sound,
                SoundSource.MUSIC,
                1.0F,
                1.0F
        );
    }

    /**
     * Sends a stop packet for this identifier in the MUSIC source to each player from
     * level.m_6907_(); players in other levels get none.
     */
    private static void stopSound(ServerLevel level, SoundEvent sound) {
        ResourceLocation soundId = sound.m_11660_();

        for (ServerPlayer player : level.m_6907_()) {
            player.f_8906_.m_9829_(
                    new ClientboundStopSoundPacket(soundId, SoundSource.MUSIC)
            );
        }
    }
}
