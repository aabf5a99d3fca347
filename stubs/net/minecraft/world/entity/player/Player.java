// Stand-in for Minecraft's net.minecraft.world.entity.player.Player (not the real class).
package net.minecraft.world.entity.player;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Abilities abilities = new Abilities();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D);
    }

    public String getName() {
        return name;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public abstract boolean m_7500_();

    public void m_6885_() {
    }

    /**
     * While invulnerable, all damage is refused; Minecraft still lets through sources that bypass
     * invulnerability, such as the void.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return !abilities.invulnerable && super.m_6469_(source, amount);
    }

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }
}
