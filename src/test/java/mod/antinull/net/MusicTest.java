/*
 * Each test gets a new TestWorld with the player 200 blocks along x and the boss spawned at the
 * origin. The tests check which boss track plays and stops on the server as health, the music
 * timer, saving and the death sequence change. plays counts MUSIC-source sounds the level played
 * with a given id, and stops lists the stop-sound packets sent to the player, in order. The final
 * test builds a client copy of the boss and checks that the client sound manager drops only music
 * that is not a boss track.
 */
package mod.antinull.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.util.List;

import mod.antinull.net.entity.AntinullEntity;
import mod.antinull.net.init.AntinullModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import org.junit.jupiter.api.Test;

class MusicTest {
    /**
     * JUnit 5 makes a new instance for each test by default, so these fields give each test its
     * own world and boss.
     */
    private final TestWorld world = new TestWorld(200.0D, 0.0D);
    private final AntinullEntity boss = world.spawnBoss();

    private long plays(String track) {
        return world.level.playedSounds.stream().filter(s -> s.source() == SoundSource.MUSIC)
                .map(Level.PlayedSound::sound).filter(s -> s.m_11660_().toString().equals(track)).count();
    }

    private List<String> stops() {
        return world.player.f_8906_.sent.stream().filter(p -> p instanceof ClientboundStopSoundPacket)
                .map(p -> ((ClientboundStopSoundPacket) p).name().toString()).toList();
    }

    @Test
    void phaseOnePlaysWhenTheBossJoinsAndPhaseTwoTakesOverAtHalfHealth() {
        // Joining the level alone plays phase 1, exactly once.
        assertEquals(1, plays("antinull:phase_1"));

        // Half of the 500 maximum health is 250, and one tick is enough to switch from the phase 1
        // track to phase 2.
        boss.m_21153_(250.0F);
        world.tick(1);

        assertEquals(List.of("antinull:phase_1"), stops());
        assertEquals(1, plays("antinull:phase_2"));
    }

    @Test
    void aTrackRestarts60TicksAfterItsLength() {
        // The track length is 228 seconds, or 4560 ticks. Setting the timer to 4559 makes the next
        // tick reach the length and stop the track.
        boss.getPersistentData().m_128405_("MusicTimer", 228 * 20 - 1);
        world.tick(1);
        assertEquals(List.of("antinull:phase_1"), stops());

        // After 59 more ticks the track has still played only once, and the 60th tick restarts it.
        world.tick(59);
        assertEquals(1, plays("antinull:phase_1"));
        world.tick(1);
        assertEquals(2, plays("antinull:phase_1"));
    }

    @Test
    void aSavedBossPlaysItsPhasesTrackAgainWhenItLoads() {
        boss.m_21153_(250.0F);
        world.tick(100);
        // The boss is saved in phase 2, discarded, and then loaded into a new entity. Joining
        // plays phase 2 a second time and the timer starts again from 0.
        CompoundTag saved = boss.m_20240_(new CompoundTag());
        boss.m_146870_();

        AntinullEntity loaded = AntinullModEntities.ANTINULL.get().m_20615_(world.level);
        loaded.m_20258_(saved);
        world.level.m_7967_(loaded);

        assertEquals(2, plays("antinull:phase_2"));
        assertEquals(0, loaded.getPersistentData().m_128451_("MusicTimer"));
    }

    @Test
    void bothTracksStopOnceTheDeathSequenceStarts() {
        world.tick(61);
        // 5000 damage is far more than the 500 maximum health, so this blow starts the death
        // sequence.
        boss.m_6469_(world.player.m_269291_().m_269075_(world.player), 5000.0F);
        world.tick(1);

        // Both tracks are stopped in this order, and the started flag is cleared.
        assertEquals(List.of("antinull:phase_1", "antinull:phase_2"), stops());
        assertFalse(boss.getPersistentData().m_128471_("MusicStarted"));
    }

    private static SoundInstance music(String id, SoundSource source) {
        return new SimpleSoundInstance(SoundEvent.m_262824_(new ResourceLocation(id)), source);
    }

    @Test
    void onTheClientALiveBossDropsOtherMusicOnly() {
        ClientLevel client = new ClientLevel();
        Minecraft.m_91087_().f_91073_ = client;
        // Handling the boss's spawn packet on the client level builds a separate copy that shares
        // the server entity's UUID.
        Entity copy = ((PlayMessages.SpawnEntity) boss.m_5654_()).handle(client);
        assertInstanceOf(AntinullEntity.class, copy);
        assertNotSame(boss, copy);
        assertEquals(boss.m_20148_(), copy.m_20148_());

        List<SoundInstance> played = Minecraft.m_91087_().m_91106_().playing;
        // The playing list is cleared so that only the sounds played below are counted.
        played.clear();
        SoundInstance menu = music("music.menu", SoundSource.MUSIC);
        SoundInstance phase1 = music("antinull:phase_1", SoundSource.MUSIC);
        SoundInstance phase2 = music("antinull:phase_2", SoundSource.MUSIC);
        SoundInstance roar = music("entity.blaze.ambient", SoundSource.HOSTILE);
        for (SoundInstance sound : List.of(menu, phase1, phase2, roar)) {
            Minecraft.m_91087_().m_91106_().m_120367_(sound);
        }
        // While the boss lives, the menu music is dropped. Both boss tracks and the HOSTILE roar
        // still play, because only other MUSIC-source sounds are filtered.
        assertEquals(List.of(phase1, phase2, roar), played);

        // Once the copy is removed, the same menu track plays again.
        copy.m_146870_();
        Minecraft.m_91087_().m_91106_().m_120367_(menu);
        assertEquals(menu, played.get(played.size() - 1));
        // The shared client level is reset so later tests start without one.
        Minecraft.m_91087_().f_91073_ = null;
    }
}
