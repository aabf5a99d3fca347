// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity (not the real class).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public final List<EquipmentSlot> brokenSlots = new ArrayList<>();
    private float health;
    private LivingEntity lastHurtByMob;
    private Player lastHurtByPlayer;
    private float yBodyRot;
    private float yHeadRot;
    private int deathTime;
    public InteractionHand swingingArm;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type).createInstances();
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_)
                .add(Attributes.f_22284_).add(Attributes.f_22285_);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(effect -> !effect.tick());
        m_8107_();
        if (m_21224_() && !(this instanceof Player) && ++deathTime >= 20) {
            m_146870_();
        }
    }

    public void m_8107_() {
        if (!m_9236_().m_5776_()) {
            serverAiStep();
        }
        for (Entity other : m_9236_().m_6249_(this, m_20191_(), e -> e instanceof LivingEntity && e.m_6084_() && !e.m_5833_())) {
            m_7334_(other);
        }
    }

    protected void serverAiStep() {
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().m_5776_() || isInvulnerable() || m_21224_()) {
            return false;
        }
        // A player attacker is not stored as the last player hurt here, unlike Minecraft, which
        // records it too.
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
        }
        // The full amount comes off at once, unlike Minecraft, which lowers it by armor and
        // effects and ignores weaker hits during invulnerability ticks.
        m_21153_(health - amount);
        playSound(m_7975_(source));
        if (m_21224_()) {
            playSound(m_5592_());
            m_6667_(source);
        }
        return true;
    }

    private void playSound(SoundEvent sound) {
        if (sound != null) {
            m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, getSoundSource(), 1.0F, 1.0F);
        }
    }

    public void m_6667_(DamageSource source) {
        // Only the entity event is sent: no loot, kill credit or dying pose, unlike Minecraft's
        // die.
        m_9236_().m_7605_(this, (byte) 3);
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).m_22135_();
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(m_21233_(), health));
    }

    public void m_5634_(float amount) {
        if (health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !isRemoved() && health > 0.0F;
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Replaces any effect of the same kind and always accepts, unlike Minecraft, which merges
        // with the existing instance and can refuse.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    // The player the host credits with the kill and its experience.
    public void m_6598_(Player player) {
        lastHurtByPlayer = player;
    }

    public Player getLastHurtByPlayer() {
        return lastHurtByPlayer;
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public void m_21166_(EquipmentSlot slot) {
        brokenSlots.add(slot);
    }

    public void m_6674_(InteractionHand hand) {
        swingingArm = hand;
    }

    public boolean m_6040_() {
        return false;
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_6147_() {
        return false;
    }

    public float getYBodyRot() {
        return yBodyRot;
    }

    public void m_5618_(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    public float getYHeadRot() {
        return yHeadRot;
    }

    public void m_5616_(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
    }

    protected SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.putFloat("Health", health);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.contains("Health")) {
            // Read without clamping to maximum health, unlike Minecraft, which goes through its
            // clamping setter.
            health = tag.getFloat("Health");
        }
    }
}
