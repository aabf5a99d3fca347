/*
 * Runs on the client and, while the loaded level holds a living AntinullEntity, cancels every
 * MUSIC-category sound except MusicStarter's PHASE1 and PHASE2 by replacing it with null.
 */
package mod.antinull.net;

import mod.antinull.net.entity.AntinullEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "antinull", value = Dist.CLIENT)
public class MusicClientHandler {

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        if (event.getSound() == null) return;

        if (event.getSound().m_8070_() != SoundSource.MUSIC) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        // Without a loaded level there is nothing to check, so the sound plays normally.
        if (mc.f_91073_ == null) {
            return;
        }

        boolean antinullAlive = false;
        // The first living AntinullEntity found is enough, so the loop stops there.
        for (Entity entity : mc.f_91073_.m_104735_()) {
            if (entity instanceof AntinullEntity antinull && antinull.m_6084_()) {
                antinullAlive = true;
                break;
            }
        }

        if (!antinullAlive) {
            return;
        }

        // Compares identifiers rather than SoundEvent objects, so the two tracks pass through
        // untouched.
        if (event.getSound().m_7904_().equals(MusicStarter.PHASE1.m_11660_())
                || event.getSound().m_7904_().equals(MusicStarter.PHASE2.m_11660_())) {
            return;
        }

        // Quita cualquier otra musica que se este por reproducir.
        event.setSound(null);
    }
}
