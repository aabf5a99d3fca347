/*
 * Runs a multi-phase boss fight on the server. Every tick it lowers dozens of attack cooldowns and
 * picks moves from distance, random rolls and a phase from 1 to 4 set by the health fraction. Long
 * moves (arrow charge, rapid arrows, TNT throw, spear dive, mace leap, burrowing, gravity well,
 * rage pull) set an active flag and timers, and the tick method hands control to their update
 * method each tick until it clears the flag. Incoming damage is filtered and halved, and a blow
 * that would be lethal starts a 300-tick death sequence; the parent death runs only when that
 * sequence ends. Pose, death-timer and animation values are copied into synced entity data so
 * client code can read them through the public getters at the bottom.
 */
package mod.antinull.net.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import mod.antinull.net.init.AntinullModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "antinull")
public class AntinullEntity extends PathfinderMob {
    /**
     * Synced keys registered for this class. Each gets its default in the data-definition override
     * below and is read by the public getters. The rapid-arrow pose key is also written directly
     * by the rapid-arrow start and finish methods.
     */
    private static final EntityDataAccessor<Boolean> DATA_ARROW_POSE =
            SynchedEntityData.m_135353_(AntinullEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> DATA_TNT_POSE =
            SynchedEntityData.m_135353_(AntinullEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> DATA_DEATH_SEQUENCE =
            SynchedEntityData.m_135353_(AntinullEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Holds the death-sequence tick, but only up to 45, because setDeathSequenceTimerSynced is
     * always called with Math.min(45, timer). Client-side alpha and fall progress therefore stop
     * changing after 45 ticks.
     */
    private static final EntityDataAccessor<Integer> DATA_DEATH_TIMER =
            SynchedEntityData.m_135353_(AntinullEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Boolean> DATA_RAPID_ARROW_POSE =
            SynchedEntityData.m_135353_(AntinullEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Counter read by client code through getAttackAnimationTick. It is reset when arrow charge,
     * rapid arrows or the TNT throw starts, and it rises by one on each server tick while one of
     * the posed attacks runs.
     */
    private static final EntityDataAccessor<Integer> DATA_ATTACK_ANIMATION_TICK =
            SynchedEntityData.m_135353_(AntinullEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Boss bar that players are added to and removed from by the two player-tracking overrides.
     * Its progress follows the health fraction, and applyPhase and the rage-assistant code change
     * its colour and title text.
     */
    private final ServerBossEvent bossInfo = new ServerBossEvent(
            Component.m_237113_("ANTI-NULL"),
            BossEvent.BossBarColor.WHITE,
            BossEvent.BossBarOverlay.NOTCHED_6
    );

    /**
     * Current fight phase, 1 to 4, set only by updatePhase from the health fraction. Most attacks
     * scale their damage, radius and cooldown with comparisons such as phase >= 3 or phase >= 4.
     * Because this field is not synced, getBossPhase reports the server value only on the server.
     */
    private int phase = 1;

    /**
     * Intro countdown in server ticks. The damage handler refuses every hit until introFinished
     * becomes true, which happens on the tick this reaches zero, so the boss cannot be hurt during
     * the 60 intro ticks.
     */
    private int introTimer = 60;
    private boolean introStarted = false;
    private boolean introFinished = false;
    /**
     * Players currently held by the intro freeze. They are tracked so that the freeze can be
     * undone when the intro ends, when this entity leaves the world, or when the player logs out.
     * Because it is a set, re-adding the same player on every intro tick creates no duplicates.
     */
    private final Set<ServerPlayer> introFrozenPlayers = new HashSet<>();

    /**
     * Per-move cooldowns in ticks. decrementAllCooldowns lowers each one by one per tick and stops
     * at zero. A move becomes possible at zero and sets its own cooldown again, usually shorter in
     * later phases. The starting values delay each move after spawn, and that delay partly
     * overlaps the intro because cooldowns also count down during it.
     */
    private int slamCooldown = 100;
    private int dashCooldown = 120;
    private int teleportCooldown = 160;
    private int voidCooldown = 140;
    private int shieldCooldown = 250;
    /**
     * While positive, damage that has already been halved is cut to 20 percent again. It is set
     * when the shield triggers and counts down in decrementAllCooldowns.
     */
    private int shieldTimer = 0;
    private int rageAttackTimer = 0;

    /**
     * Shared gate for runSpecialAttack. A special move runs only when this and that move's own
     * cooldown (the group below and the next group) are both zero.
     */
    private int specialAttackCooldown = 180;
    private int shockwaveCooldown = 280;
    private int gravityCooldown = 360;
    private int voidBurstCooldown = 320;
    private int barrageCooldown = 380;
    private int spearCooldown = 460;

    /**
     * Own cooldowns for the special moves picked by runSpecialAttack's roll. A roll that lands on
     * a move still cooling does nothing and leaves the shared gate open for the next tick.
     */
    private int meteorCooldown = 420;
    private int beamCooldown = 460;
    private int mineCooldown = 400;
    private int ringCooldown = 340;
    private int spikeCooldown = 300;
    private int novaCooldown = 360;
    private int vortexCooldown = 500;
    private int echoCooldown = 440;
    private int crossCooldown = 380;
    private int pulseCooldown = 320;

    /**
     * Rapid-arrow volley state. The timer counts ticks to the next shot, the shot count climbs to
     * 10, and the target is fixed when the volley starts.
     */
    private int rapidArrowCooldown = 320;
    private int rapidArrowTimer = 0;
    private int rapidArrowShots = 0;
    private boolean rapidArrowAttackActive = false;
    private LivingEntity rapidArrowTarget;

    /**
     * Gravity-well state. The centre is captured once at the start, on the centre of the block the
     * boss occupies, so the pull point does not follow the boss during the well.
     */
    private boolean gravityWellActive = false;
    private int gravityWellTimer = 0;
    private double gravityCenterX, gravityCenterY, gravityCenterZ;

    /**
     * TNT-throw state. The target point is captured at the start of the wind-up, so the throw aims
     * where the target stood 40 ticks earlier.
     */
    private int tntAttackCooldown = 160;
    private int tntAttackTimer = 0;
    private boolean tntAttackActive = false;
    private double tntTargetX, tntTargetY, tntTargetZ;

    /**
     * A void strike is marked first and lands when voidTimer counts down to exactly zero. The
     * stored coordinates are the target's feet at marking time, not where the target is when it
     * lands.
     */
    private int voidTimer = 0;
    private double voidX, voidY, voidZ;

    /**
     * Timers for the baby top-up, the self-buff and the flight phase. They are lowered in
     * decrementAllCooldowns, and updateFlight also lowers flightTimer while flying.
     */
    private int babySpawnCooldown = 200;
    private int effectCooldown = 320;
    private int flightCooldown = 500;
    private int flightTimer = 0;
    private boolean flyingPhase = false;

    /**
     * Arrow-charge state. arrowPoseActive mirrors the synced pose flag and is written through
     * setArrowPoseActive.
     */
    private int arrowChargeCooldown = 260;
    private int arrowChargeTimer = 0;
    private boolean arrowChargeActive = false;
    private boolean arrowPoseActive = false;

    /**
     * Arrows fired by this boss. updateSlowArrows removes entries as it handles them and drops any
     * entry that is null or no longer passes m_6084_.
     */
    private final List<Arrow> firedArrows = new ArrayList<>();

    /**
     * Server-side flag raised for 30 ticks after each baby spawn and exposed through
     * isBabySpawnAnimationActive. It is not part of the synced data.
     */
    private boolean babySpawnAnimationActive = false;
    private int babyAnimationTimer = 0;

    /**
     * Death-sequence state. storedDeathSource keeps the lethal source so the real parent death can
     * be run with it at the end, and so the player who caused it can be passed to m_6598_.
     */
    private boolean deathSequenceActive = false;
    private int deathSequenceTimer = 0;
    private int attackAnimationTick = 0;
    private DamageSource storedDeathSource = null;
    /**
     * The explosion at tick 300 normally ends the sequence by removing the entity. The length
     * check at 360 is reached only if the entity is still ticking after that tick.
     */
    private static final int DEATH_SEQUENCE_LENGTH = 360;
    private static final int DEATH_EXPLOSION_TICK = 300;

    /**
     * The spawned flag makes the three helpers appear once per boss, even if phase 3 is entered
     * again after healing. The active flag stays on while any helper is alive nearby.
     */
    private boolean rageAssistantsSpawned = false;
    private boolean rageAssistantsActive = false;
    private int rageAssistantCount = 0;
    private int rageRangedCooldown = 0;

    /**
     * Mace-leap state. The timer counts 16 ticks from take-off to impact, and the target is fixed
     * at take-off.
     */
    private int maceJumpCooldown = 260;
    private int maceJumpTimer = 0;
    private boolean maceJumpActive = false;
    private LivingEntity maceJumpTarget = null;

    /**
     * Random source used for every roll in this class; it is separate from the entity's inherited
     * random, which is used only for the step-sound pitch.
     */
    private final Random antiNullRandom = new Random();

    /**
     * Burrow attack state. Stage 0 tunnels toward a point 8 blocks under the ground near the
     * target. Stage 1 tracks 4.5 blocks below the target and then emerges. The burrow count stops
     * the cycle after MAX_UNDERGROUND_BURROWS emergences.
     */
    private int undergroundAttackTimer = 0;
    private boolean undergroundAttackActive = false;
    private int undergroundBurrowCount = 0;
    private static final int MAX_UNDERGROUND_BURROWS = 2;
    private double undergroundX, undergroundY, undergroundZ;
    private Player undergroundTarget;
    private int undergroundStage = 0;

    /**
     * The phase-2 rage pull runs once per boss. The triggered flag is set when phase 2 is first
     * entered, and the timer then counts down 60 ticks of pulling before the throw.
     */
    private boolean phase2RageTriggered = false;
    private int phase2RageTimer = 0;
    private static final int PHASE2_RAGE_DURATION = 60;

    /**
     * After the throw, affected players have their max health halved for 100 ticks. The list
     * remembers them so the modifier can be removed when the timer ends, when the boss starts
     * dying, or when it leaves the world.
     */
    private int phase2MaxHealthTimer = 0;
    private static final int PHASE2_MAX_HEALTH_DURATION = 100;
    /**
     * Fixed modifier id. Re-applying the modifier finds and replaces the old one instead of
     * stacking, and restoring looks it up by this id.
     */
    private static final UUID PHASE2_HEALTH_UUID = UUID.fromString("4c4f6e80-4e1d-4e4f-a2c8-9c84d9f8b001");
    private final List<ServerPlayer> phase2AffectedPlayers = new ArrayList<>();

    /**
     * Spear-dive state. The dive has a 35-tick budget and aims at a target fixed when it starts.
     */
    private boolean spearDiveActive = false;
    private int spearDiveTimer = 0;
    private LivingEntity spearTarget;

    /**
     * After a spear hit, the victim gets two short effects again on every tick until this 200-tick
     * timer runs out. The victim reference is cleared once the timer is zero.
     */
    private int spearStunTimer = 0;
    private LivingEntity spearVictim;

    /**
     * Every accepted hit is multiplied by 0.5. Regeneration begins once damageRecoveryTimer
     * reaches zero, which takes 100 ticks without a landed hit. After that the boss heals, waits
     * 20 ticks through passiveHealTicker and heals again, so heals come every 21 ticks.
     */
    private static final float DAMAGE_TAKEN_MULTIPLIER = 0.5F;
    private int damageRecoveryTimer = 100;
    private int passiveHealTicker = 0;

    /**
     * Constructor taking a Forge spawn packet; it ignores the packet and builds the entity from
     * the registered type.
     */
    public AntinullEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(AntinullModEntities.ANTINULL.get(), world);
    }

    public AntinullEntity(EntityType<AntinullEntity> type, Level world) {
        super(type, world);
        m_274367_(0.1F);
        f_21364_ = 500;
        m_21557_(false);
        m_6593_(Component.m_237113_("Anti-Null"));
        m_20340_(true);
        m_21530_();
        m_6210_();
    }

    /**
     * Gives every synced key declared above its starting value. Calling super first keeps the
     * parent's keys defined, and each key must be defined here before any get or set reaches it.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ARROW_POSE, false);
        this.f_19804_.m_135372_(DATA_TNT_POSE, false);
        this.f_19804_.m_135372_(DATA_DEATH_SEQUENCE, false);
        this.f_19804_.m_135372_(DATA_DEATH_TIMER, 0);
        this.f_19804_.m_135372_(DATA_RAPID_ARROW_POSE, false);
        this.f_19804_.m_135372_(DATA_ATTACK_ANIMATION_TICK, 0);
    }

    /**
     * Sets the rapid-arrow flag only when rapidArrowAttackActive is already true. For that reason
     * startRapidArrowAttack raises the field before calling this, and finishRapidArrowAttack
     * lowers it before calling this with false.
     */
    private void setArrowPoseActive(boolean active) {
        this.arrowPoseActive = active;
        this.f_19804_.m_135381_(DATA_ARROW_POSE, active);
        this.f_19804_.m_135381_(DATA_RAPID_ARROW_POSE, active && rapidArrowAttackActive);
    }

    /**
     * The only place that writes tntAttackActive, so the field and the synced TNT pose flag cannot
     * disagree.
     */
    private void setTntPoseActive(boolean active) {
        this.tntAttackActive = active;
        this.f_19804_.m_135381_(DATA_TNT_POSE, active);
    }

    /**
     * Keeps the server field and the synced flag that client getters read in step.
     */
    private void setDeathSequenceActive(boolean active) {
        this.deathSequenceActive = active;
        this.f_19804_.m_135381_(DATA_DEATH_SEQUENCE, active);
    }

    private void setDeathSequenceTimerSynced(int value) {
        this.f_19804_.m_135381_(DATA_DEATH_TIMER, value);
    }

    /**
     * Zeroes both the local counter and the synced copy, so client-side animation starts from tick
     * 0 for each new posed attack.
     */
    private void resetAttackAnimationClock() {
        this.attackAnimationTick = 0;
        this.f_19804_.m_135381_(DATA_ATTACK_ANIMATION_TICK, 0);
    }

    /**
     * Writes the synced copy on every increment so clients see the counter advance tick by tick.
     */
    private void tickAttackAnimationClock() {
        this.attackAnimationTick++;
        this.f_19804_.m_135381_(DATA_ATTACK_ANIMATION_TICK, this.attackAnimationTick);
    }

    /**
     * Uses Forge's NetworkHooks spawn packet, which the client side turns into an entity through
     * the packet constructor above.
     */
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Goals in the first selector run at priorities 1, 4, 5 and 6, and targeting goals go in the
     * second selector. In Minecraft goal selectors a lower number takes precedence when goals
     * compete.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();

        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, false) {
            @Override
            protected double m_6639_(LivingEntity target) {
                // Reach uses the two entities' m_20205_ values: the boss's value squared plus the
                // target's value times 2.5. For example, values 1.5 and 0.6 give 2.25 + 1.5 =
                // 3.75.
                return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + target.m_20205_() * 2.5D;
            }
        });

        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(6, new FloatGoal(this));

        // Picks the nearest Player as the target. The true argument is passed to
        // NearestAttackableTargetGoal unchanged.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));

        // Retaliation is limited to hits whose last attacker is a Player. Hits from babies,
        // helpers or other mobs therefore cannot switch the boss's target.
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this) {
            @Override
            public boolean m_8036_() {
                LivingEntity attacker = AntinullEntity.this.m_21188_();
                return attacker instanceof Player;
            }
        });
    }

    private boolean isFriendlyEntity(Entity entity) {
        return entity == this
                || entity instanceof BabyantinullEntity
                || entity instanceof AntisteveEntity;
    }

    /**
     * Filter used by almost every area attack: only players that pass m_6084_ and fail m_5833_
     * count. Other mobs, including the boss's allies, are skipped.
     */
    private boolean isEnemyLiving(Entity entity) {
        return entity instanceof Player player
                && player.m_6084_()
                && !player.m_5833_();
    }

    /**
     * The three sound overrides look the vanilla sound up in the Forge registry by
     * ResourceLocation on each call rather than caching it.
     */
    @Override
    public SoundEvent m_7515_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.ambient"));
    }

    @Override
    public SoundEvent m_7975_(DamageSource ds) {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.hurt"));
    }

    @Override
    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.blaze.death"));
    }

    /**
     * Looks the sound up under the antinull namespace and returns silently if the registry gives
     * null. Passing null as the first argument plays the sound at the given entity's position
     * without excluding any player.
     */
    private void playAntinullSound(ServerLevel serverLevel, Entity entity, String id, SoundSource source, float volume, float pitch) {
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("antinull", id));
        if (sound == null) return;

        serverLevel.m_6263_(
                null,
                entity.m_20185_(),
                entity.m_20186_(),
                entity.m_20189_(),
                sound,
                source,
                volume,
                pitch
        );
    }

    /**
     * Plays only on the server level, at volume 0.8 with a random pitch between 0.95 and 1.05. A
     * missing sound entry is skipped.
     */
    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        SoundEvent step = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("antinull", "step"));
        if (step == null) return;

        serverLevel.m_6263_(
                null,
                this.m_20185_(),
                this.m_20186_(),
                this.m_20189_(),
                step,
                SoundSource.HOSTILE,
                0.8F,
                0.95F + this.f_19796_.m_188501_() * 0.1F
        );
    }

    /**
     * Filters incoming damage in a fixed order: the death sequence, the intro, potion and cloud
     * entities, a list of damage types, allies, the boss's own tagged arrows and TNT. Each early
     * false rejects the hit before any health changes. Hits that survive are halved, cut further
     * by the shield, and either start the death sequence or go to the parent handler.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No damage is taken while the death sequence runs, so the sequence cannot be cut short or
        // restarted by further hits.
        if (deathSequenceActive) {
            return false;
        }

        // Refuses all damage until the 60-tick intro has finished.
        if (!introFinished) {
            return false;
        }

        // Checks the direct entity, so splash potions and lingering clouds are refused however
        // they were thrown.
        if (source.m_7640_() instanceof ThrownPotion) {
            return false;
        }

        if (source.m_7640_() instanceof AreaEffectCloud) {
            return false;
        }

        // Damage types the boss is immune to
        if (source.m_276093_(DamageTypes.f_268671_)
                || source.m_276093_(DamageTypes.f_268631_)
                || source.m_276093_(DamageTypes.f_268585_)
                || source.m_276093_(DamageTypes.f_268722_)
                || source.m_276093_(DamageTypes.f_268450_)
                || source.m_276093_(DamageTypes.f_268565_)
                || source.m_276093_(DamageTypes.f_268448_)
                || source.m_276093_(DamageTypes.f_268526_)
                || source.m_276093_(DamageTypes.f_268482_)
                || source.m_276093_(DamageTypes.f_268493_)
                || source.m_276093_(DamageTypes.f_268641_)) {
            // Damage types are matched by key; any match is refused before the multiplier is
            // applied.
            return false;
        }

        Entity attacker = source.m_7639_();
        Entity direct = source.m_7640_();

        // Babies and helpers are checked as both the causing entity and the direct entity, so
        // neither their melee nor anything they launch can hurt the boss.
        if (attacker instanceof BabyantinullEntity || direct instanceof BabyantinullEntity) {
            return false;
        }

        if (attacker instanceof AntisteveEntity || direct instanceof AntisteveEntity) {
            return false;
        }

        // Projectiles launched by the boss itself never hurt it
        if (direct instanceof Arrow arrow) {
            // Arrows are refused if this boss owns them or if they carry either persistent tag.
            // The tags make every arrow fired by the two arrow attacks harmless to the boss,
            // whatever m_19749_ returns later.
            if (arrow.m_19749_() == this || arrow.getPersistentData().m_128471_("AntiNullSlowArrow") || arrow.getPersistentData().m_128471_("AntiNullRapidArrow")) {
                return false;
            }
        }

        // The boss's TNT is recognised by its owner reference or by the owner UUID written into
        // its persistent data when it was thrown; either match is enough.
        if (direct instanceof PrimedTnt tnt) {
            if (tnt.m_19749_() == this) {
                return false;
            }

            if (tnt.getPersistentData().m_128403_("AntiNullOwner")) {
                UUID owner = tnt.getPersistentData().m_128342_("AntiNullOwner");

                if (owner.equals(this.m_20148_())) {
                    return false;
                }
            }
        }

        // A hit from a player that passes m_6084_ and fails m_5833_ makes that player the boss's
        // target, even while another target is set.
        if (attacker instanceof Player player && player.m_6084_() && !player.m_5833_()) {
            this.m_6710_(player);
        }

        // Worked example: a raw 30-point hit becomes 15 here, and 3 if the shield timer is
        // running.
        amount *= DAMAGE_TAKEN_MULTIPLIER;

        if (shieldTimer > 0) amount *= 0.20F;
        // Lethal check uses the reduced amount: at 10 health, a raw 24-point hit becomes 12 and
        // starts the death sequence. The hit is reported as landed but never reaches the parent
        // handler, so health stays above zero and the parent death path is not run here.
        if (amount >= this.m_21223_()) {
            startDeathSequence(source);
            return true;
        }

        // Only a hit that the parent handler accepts resets the regeneration delay and plays the
        // hit particles.
        boolean result = super.m_6469_(source, amount);

        if (result) {
            // Regeneration starts only after 100 ticks with no accepted hit, and the first heal
            // then comes at once because the ticker is zeroed here.
            damageRecoveryTimer = 100;
            passiveHealTicker = 0;

            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123798_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 10, 0.5D, 0.7D, 0.5D, 0.15D);
                serverLevel.m_8767_(ParticleTypes.f_123746_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 20, 0.7D, 0.9D, 0.7D, 0.07D);
            }
        }

        return result;
    }

    /**
     * Starts the death sequence at most once. It pins health at 1 and cancels every running attack
     * so none of their update methods run again. It also lifts the phase-2 health penalty and
     * stops movement. From here the tick method does nothing but updateDeathSequence.
     */
    private void startDeathSequence(DamageSource source) {
        if (deathSequenceActive) return;

        this.deathSequenceActive = true;
        this.deathSequenceTimer = 0;
        this.storedDeathSource = source;
        setDeathSequenceActive(true);
        setDeathSequenceTimerSynced(0);

        // Health is held at 1 so that the boss stays alive while the scripted sequence plays; the
        // damage handler refuses further hits while the sequence flag is set.
        this.m_21153_(1.0F);
        // finishRapidArrowAttack also clears both synced arrow pose flags and empties the hand,
        // which the plain field writes below would not do for the synced data.
        finishRapidArrowAttack();
        restorePhase2Health();

        this.arrowChargeActive = false;
        this.arrowPoseActive = false;
        this.gravityWellActive = false;
        this.maceJumpActive = false;
        this.spearDiveActive = false;
        this.undergroundAttackActive = false;
        this.flyingPhase = false;
        setTntPoseActive(false);

        this.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);

        // Visual and sound cues for the start of the sequence are sent only when running on a
        // server level.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_7605_(this, (byte) 35);
            serverLevel.m_7605_(this, (byte) 35);

            playAntinullSound(serverLevel, this, "dead", SoundSource.HOSTILE, 1.50F, 1.0F);

            serverLevel.m_8767_(ParticleTypes.f_123789_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 160, 1.40D, 1.80D, 1.40D, 0.35D);
            serverLevel.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 60, 0.70D, 1.00D, 0.70D, 0.12D);
        }
    }

    /**
     * Per-tick driver. On both sides it runs timers, the spear stun and regeneration. The rest is
     * server-only, where the intro, the delayed void strike, and then at most one long attack's
     * update run, followed by the normal selection of moves. Each long attack returns early so
     * nothing later in the tick runs while it is active.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        // The death sequence replaces the whole tick, including cooldown countdowns, so no attack
        // can start while dying.
        if (deathSequenceActive) {
            updateDeathSequence();
            return;
        }

        // Cooldowns fall even during the intro. For example, slamCooldown starts at 100 and has 40
        // left when the 60-tick intro ends.
        decrementAllCooldowns();

        if (babyAnimationTimer > 0) {
            babyAnimationTimer--;
            if (babyAnimationTimer <= 0) {
                babySpawnAnimationActive = false;
            }
        }

        // The animation counter advances only on the server; clients see it through the synced
        // key.
        if (!this.m_9236_().m_5776_()) {
            if (arrowChargeActive || rapidArrowAttackActive || tntAttackActive || spearDiveActive) {
                tickAttackAnimationClock();
            }
        }

        // Re-applies two 4-tick effects every tick while the stun lasts. The victim stays affected
        // for the full 200 ticks even though each effect instance is short.
        if (spearStunTimer > 0) {
            spearStunTimer--;

            if (spearVictim instanceof Player player && player.m_6084_()) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 4, 2, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 4, 4, false, false));
            }
        }

        if (spearStunTimer <= 0) {
            spearVictim = null;
        }

        // Heals 0.5 per heal, or 0.75 in phase 4, every 21 ticks once the recovery delay is over.
        // It stops when health reaches the maximum, and it stops while the entity fails m_6084_.
        if (!this.m_9236_().m_5776_()) {
            if (damageRecoveryTimer <= 0 && this.m_6084_() && this.m_21223_() < this.m_21233_()) {
                if (passiveHealTicker > 0) {
                    passiveHealTicker--;
                } else {
                    float healAmount = phase >= 4 ? 0.75F : 0.50F;
                    this.m_5634_(healAmount);

                    passiveHealTicker = 20;
                }
            }
        }

        // Everything below runs only on a server level, where intro control, attacks and world
        // effects take place.
        if (this.m_9236_().m_5776_() || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        // Runs every tick over a 96-block expanded box. Any player that passes m_7500_ and fails
        // m_5833_ is set to the survival game type.
        forceCreativePlayersToSurvival(serverLevel);

        // Intro: nearby players are frozen and forced to look at the boss
        if (!introStarted) {
            // The first server tick marks the intro as started and applies the freeze once to
            // everyone within 32 blocks. The next block runs on the same tick, so the countdown
            // starts at once.
            introStarted = true;

            List<ServerPlayer> players = serverLevel.m_6443_(
                    ServerPlayer.class,
                    this.m_20191_().m_82400_(32.0D),
                    Entity::m_6084_
            );

            for (ServerPlayer player : players) {
                if (!player.m_5833_()) {
                    player.m_20242_(true);
                    player.m_20331_(true);
                    player.m_20256_(Vec3.f_82478_);
                }
            }

            // Navigation and motion are stopped so the boss stays in place for the intro.
            this.m_21573_().m_26573_();
            this.m_20256_(Vec3.f_82478_);

            playBossParticles(serverLevel, 180);
        }

        if (introStarted && !introFinished) {
            introTimer--;

            this.m_21573_().m_26573_();
            this.m_20256_(Vec3.f_82478_);

            // Players are gathered again on each intro tick, so anyone who walks within 32 blocks
            // during the intro is frozen and recorded too.
            List<ServerPlayer> players = serverLevel.m_6443_(
                    ServerPlayer.class,
                    this.m_20191_().m_82400_(32.0D),
                    Entity::m_6084_
            );

            for (ServerPlayer player : players) {
                if (player.m_5833_()) continue;

                introFrozenPlayers.add(player);
                player.m_20242_(true);
                player.m_20331_(true);
                player.m_20256_(Vec3.f_82478_);

                // Aims each player at a point 1.2 above the boss's feet. For example, a player 5
                // blocks due south-to-north (dx 0, dz 5) at equal height gets atan2(5, 0) = 90
                // degrees minus 90, so yaw 0 and pitch 0. The 0.001 floor keeps a player standing
                // straight above or below at close to plus or minus 90 degrees pitch.
                double dx = this.m_20185_() - player.m_20185_();
                double dy = this.m_20186_() + 1.20D - player.m_20188_();
                double dz = this.m_20189_() - player.m_20189_();

                double flat = Math.sqrt(dx * dx + dz * dz);
                float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D);
                float pitch = (float) (-Math.toDegrees(Math.atan2(dy, Math.max(0.001D, flat))));

                // A sine wobble of up to 18 degrees on yaw and a cosine wobble of up to 10 degrees
                // on pitch make the view shake around the aim point as introTimer falls.
                player.m_146922_((float) (yaw + Math.sin(introTimer * 1.8D) * 18.0D));
                player.m_146926_((float) (pitch + Math.cos(introTimer * 1.3D) * 10.0D));

                if (introTimer % 3 == 0) {
                    serverLevel.m_8767_(
                            ParticleTypes.f_123789_,
                            player.m_20185_(),
                            player.m_20188_(),
                            player.m_20189_(),
                            8,
                            0.15D,
                            0.15D,
                            0.15D,
                            0.20D
                    );
                }
            }

            // Releases only the players recorded in the set who fail m_5833_ at that moment, then
            // empties the set so later removal or logout handling has nothing to undo.
            if (introTimer <= 0) {
                introFinished = true;

                for (ServerPlayer player : introFrozenPlayers) {
                    if (!player.m_5833_()) {
                        player.m_20242_(false);
                        player.m_20331_(false);
                    }
                }
                introFrozenPlayers.clear();
            }

            // Returning here means no attack, regeneration check, phase change or void strike
            // happens during the intro.
            return;
        }

        // Pre-decrement means the strike lands exactly once, on the tick the timer reaches zero.
        // It sits before the long-attack checks, so a marked strike still lands during a rage pull
        // or gravity well.
        if (voidTimer > 0 && --voidTimer == 0) {
            doVoidDamage(serverLevel);
        }

        // The rage pull blocks every other action, including the health-penalty countdown below,
        // until its timer runs out.
        if (phase2RageTimer > 0) {
            updatePhase2Rage(serverLevel);
            return;
        }

        // Counts down the 100-tick halved-health window set by the phase-2 throw and removes the
        // modifier when it ends.
        if (phase2MaxHealthTimer > 0) {
            phase2MaxHealthTimer--;
            if (phase2MaxHealthTimer <= 0) {
                restorePhase2Health();
            }
        }

        // Long attacks are checked in a fixed order. If more than one flag were set, the earliest
        // in this chain would run and the later ones would wait.
        if (gravityWellActive) {
            updateGravityWell(serverLevel);
            return;
        }

        if (rapidArrowAttackActive) {
            updateRapidArrowAttack(serverLevel);
            return;
        }

        if (tntAttackActive) {
            updateTntAttack(serverLevel);
            return;
        }

        if (spearDiveActive) {
            updateSpearDive(serverLevel);
            return;
        }

        if (maceJumpActive) {
            updateMaceJumpAttack(serverLevel);
            return;
        }

        // Tops up the babies rather than adding a fixed number. For example, phase 3 wants 4; with
        // 1 baby alive within 32 blocks it spawns 3, and with 5 alive it spawns none. The cooldown
        // resets to 200 either way.
        if (babySpawnCooldown <= 0) {
            int nearby = serverLevel.m_6443_(
                    BabyantinullEntity.class,
                    this.m_20191_().m_82400_(32.0D),
                    Entity::m_6084_
            ).size();

            int desiredBabies = phase == 1 ? 1 : phase == 2 ? 2 : phase == 3 ? 4 : 6;
            int missing = Math.max(0, desiredBabies - nearby);

            for (int i = 0; i < missing; i++) {
                spawnBabyAntinull(serverLevel);
            }

            babySpawnCooldown = 200;
        }

        // Self-buff: one of two effects for 100 ticks, chosen by a coin flip. The next buff comes
        // 240 to 419 ticks later.
        if (effectCooldown <= 0) {
            if (antiNullRandom.nextBoolean()) {
                this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 0, false, true));
            } else {
                this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 0, false, true));
            }

            playBossParticles(serverLevel, 60);
            effectCooldown = 240 + antiNullRandom.nextInt(180);
        }

        // Flight runs before the burrow and arrow-charge checks, so a flight phase can still start
        // or end on ticks when those return early.
        updateFlight(serverLevel);

        if (undergroundAttackActive) {
            updateUndergroundAttack(serverLevel);
            return;
        }

        // On the tick the charge finishes, updateArrowCharge clears the flag and the rest of the
        // tick continues, including arrow handling and phase checks.
        if (arrowChargeActive) {
            updateArrowCharge(serverLevel);

            if (arrowChargeActive) {
                return;
            }
        } else if (arrowChargeCooldown <= 0 && phase >= 2 && !rapidArrowAttackActive) {
            // A new charge needs phase 2 or higher and no rapid volley in progress; starting one
            // ends this tick.
            startArrowCharge(serverLevel);
            return;
        }

        // Arrow cleanup and the phase check run only on ticks not taken by a long attack, so a
        // phase change caused by damage during such an attack is applied once it ends.
        updateSlowArrows(serverLevel);
        updatePhase(serverLevel);

        // While the helpers are alive, their ranged rotation replaces the normal move selection
        // below.
        if (rageAssistantsActive) {
            updateRageAssistants(serverLevel);
            return;
        }

        LivingEntity target = this.m_5448_();
        if (target != null && target.m_6084_() && isEnemyLiving(target)) {
            double distance = this.m_20270_(target);

            // Once its cooldown is zero, the volley has a 1-in-28 chance per tick, or 1 in 16 in
            // phase 4. At that rate it usually starts within a couple of seconds of becoming
            // ready.
            if (!rapidArrowAttackActive && rapidArrowCooldown <= 0 && antiNullRandom.nextInt(phase >= 4 ? 16 : 28) == 0) {
                startRapidArrowAttack(serverLevel, target);
                return;
            }

            // Leap only when the target is between 3 and 16 blocks away, with a 1-in-18 chance per
            // ready tick.
            if (!maceJumpActive && maceJumpCooldown <= 0 && distance > 3.0D && distance < 16.0D && antiNullRandom.nextInt(18) == 0) {
                startMaceJumpAttack(serverLevel, target);
                return;
            }

            // TNT needs phase 2 or higher, no charge or dive in progress, and a target 5 to 48
            // blocks away. The chance is 1 in 4, or 1 in 2 in phase 4. This cooldown covers the
            // 40-tick wind-up; updateTntAttack sets it again when the throw fires.
            if (phase >= 2 && !arrowChargeActive && !spearDiveActive && tntAttackCooldown <= 0 && distance > 5.0D && distance < 48.0D && antiNullRandom.nextInt(phase >= 4 ? 2 : 4) == 0) {
                startTntAttack(serverLevel, target);
                tntAttackCooldown = phase >= 4 ? 240 : 420;
                return;
            }

            // Burrowing is only possible in phase 4 at or below 10 percent health, with a 1-in-100
            // chance per tick. Phase 4 begins at 15 percent, so there is a window in phase 4 where
            // burrowing cannot start.
            if (phase >= 4 && target instanceof Player targetPlayer && !undergroundAttackActive && this.m_21223_() <= this.m_21233_() * 0.10F && antiNullRandom.nextInt(100) == 0) {
                startUndergroundAttack(serverLevel, targetPlayer);
                return;
            }

            // Spear dive needs phase 3 or higher and a target 5 to 30 blocks away, with a 1-in-5
            // chance, or 1 in 3 in phase 4.
            if (phase >= 3 && spearCooldown <= 0 && distance > 5.0D && distance < 30.0D && antiNullRandom.nextInt(phase >= 4 ? 3 : 5) == 0) {
                startSpearDive(serverLevel, target);
                spearCooldown = phase >= 4 ? 230 : 340;
                return;
            }

            // The teleport, slam, dash, void strike and shield are not exclusive, so several can
            // fire in the same tick when their cooldowns and distance bands allow it.
            if (teleportCooldown <= 0 && distance > 9.0D) {
                teleportBehindEntity(serverLevel, target);
                teleportCooldown = phase >= 4 ? 60 : phase >= 3 ? 80 : 120;
            }

            // Slam uses the distance measured before any teleport this tick, even though a
            // teleport may have just moved the boss.
            if (slamCooldown <= 0 && distance <= 7.5D) {
                groundSlam(serverLevel);
                slamCooldown = phase >= 4 ? 45 : phase >= 3 ? 65 : 95;
            }

            if (dashCooldown <= 0 && distance > 5.0D && distance < 22.0D) {
                dashAtEntity(serverLevel, target);
                dashCooldown = phase >= 4 ? 40 : phase >= 3 ? 60 : 100;
            }

            if (voidCooldown <= 0 && distance > 6.0D) {
                voidStrike(serverLevel, target);
                voidCooldown = phase >= 4 ? 55 : phase >= 3 ? 80 : 120;
            }

            // The shield needs phase 2 or higher and no shield already running; it lasts 35, 50 or
            // 60 ticks by phase.
            if (shieldCooldown <= 0 && phase >= 2 && shieldTimer <= 0) {
                shieldTimer = phase >= 4 ? 60 : phase >= 3 ? 50 : 35;
                shieldCooldown = phase >= 4 ? 130 : 190;
                serverLevel.m_8767_(ParticleTypes.f_123809_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 90, 1.40D, 1.70D, 1.40D, 0.40D);
            }

            // A special move is attempted on every free tick with a live enemy target; the shared
            // and per-move cooldowns decide whether one runs.
            runSpecialAttack(serverLevel, target);
        }

        // Ambient particles appear only on free ticks, because every long attack returns before
        // reaching here.
        if (this.f_19797_ % 3 == 0) {
            serverLevel.m_8767_(ParticleTypes.f_123746_, this.m_20185_(), this.m_20186_() + 0.8D, this.m_20189_(), 5, 0.7D, 0.9D, 0.7D, 0.03D);
        }

        if (this.f_19797_ % 6 == 0) {
            serverLevel.m_8767_(ParticleTypes.f_123789_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 10, 1.0D, 1.2D, 1.0D, 0.15D);
        }
    }

    /**
     * Lowers every cooldown and timer by one, stopping at zero, so none of them goes negative
     * however long the boss waits.
     */
    private void decrementAllCooldowns() {
        if (slamCooldown > 0) slamCooldown--;
        if (dashCooldown > 0) dashCooldown--;
        if (teleportCooldown > 0) teleportCooldown--;
        if (voidCooldown > 0) voidCooldown--;
        if (shieldCooldown > 0) shieldCooldown--;
        if (shieldTimer > 0) shieldTimer--;
        if (rageAttackTimer > 0) rageAttackTimer--;

        if (babySpawnCooldown > 0) babySpawnCooldown--;
        if (effectCooldown > 0) effectCooldown--;
        if (flightCooldown > 0) flightCooldown--;
        if (flightTimer > 0) flightTimer--;

        if (arrowChargeCooldown > 0) arrowChargeCooldown--;
        if (arrowChargeTimer > 0) arrowChargeTimer--;

        if (specialAttackCooldown > 0) specialAttackCooldown--;
        if (shockwaveCooldown > 0) shockwaveCooldown--;
        if (gravityCooldown > 0) gravityCooldown--;
        if (voidBurstCooldown > 0) voidBurstCooldown--;
        if (barrageCooldown > 0) barrageCooldown--;
        if (spearCooldown > 0) spearCooldown--;

        if (meteorCooldown > 0) meteorCooldown--;
        if (beamCooldown > 0) beamCooldown--;
        if (mineCooldown > 0) mineCooldown--;
        if (ringCooldown > 0) ringCooldown--;
        if (spikeCooldown > 0) spikeCooldown--;
        if (novaCooldown > 0) novaCooldown--;
        if (vortexCooldown > 0) vortexCooldown--;
        if (echoCooldown > 0) echoCooldown--;
        if (crossCooldown > 0) crossCooldown--;
        if (pulseCooldown > 0) pulseCooldown--;

        if (maceJumpCooldown > 0) maceJumpCooldown--;

        if (tntAttackCooldown > 0) tntAttackCooldown--;
        if (rapidArrowCooldown > 0) rapidArrowCooldown--;

        if (damageRecoveryTimer > 0) {
            damageRecoveryTimer--;
        }
    }

    /**
     * Server-only death timeline. Ticks 1 to 45 are a collapse with particles. Tick 46 sinks the
     * boss 8 blocks. Ticks 47 to 259 keep it hidden below. Tick 260 brings it back 5 blocks
     * higher, ticks 260 to 299 push it upward, and tick 300 explodes, damages nearby players and
     * runs the real death.
     */
    private void updateDeathSequence() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        this.deathSequenceTimer++;

        // The synced value is capped at 45, which is the scale the client alpha and fall getters
        // divide by.
        setDeathSequenceTimerSynced(Math.min(45, this.deathSequenceTimer));

        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);

        // Collapse stage
        if (this.deathSequenceTimer <= 45) {
            // Particles every third tick, so 15 bursts over the 45-tick collapse.
            if (this.deathSequenceTimer % 3 == 0) {
                serverLevel.m_8767_(ParticleTypes.f_123789_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 22, 0.80D, 1.00D, 0.80D, 0.12D);
                serverLevel.m_8767_(ParticleTypes.f_123746_, this.m_20185_(), this.m_20186_() + 0.8D, this.m_20189_(), 14, 0.50D, 0.70D, 0.50D, 0.05D);
                serverLevel.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 1.1D, this.m_20189_(), 8, 0.30D, 0.60D, 0.30D, 0.04D);
            }
            return;
        }

        // Sink below the ground, hidden
        if (this.deathSequenceTimer == 46) {
            // Applies three settings once and teleports the boss 8 blocks below its current
            // position.
            this.m_6842_(true);
            this.m_20242_(true);
            this.f_19794_ = true;

            this.m_6021_(this.m_20185_(), this.m_20186_() - 8.0D, this.m_20189_());

            serverLevel.m_8767_(ParticleTypes.f_123789_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 130, 1.50D, 1.00D, 1.50D, 0.35D);
        }

        // Ticks 47 to 259 re-apply the same settings each tick and zero motion, so the boss stays
        // put below ground; particles come every 8 ticks.
        if (this.deathSequenceTimer > 46 && this.deathSequenceTimer < 260) {
            this.m_6842_(true);
            this.m_20242_(true);
            this.f_19794_ = true;

            this.m_20256_(Vec3.f_82478_);

            if (this.deathSequenceTimer % 8 == 0) {
                serverLevel.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 16, 1.00D, 0.50D, 1.00D, 0.03D);
                serverLevel.m_8767_(ParticleTypes.f_123789_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 35, 1.00D, 0.50D, 1.00D, 0.15D);
                serverLevel.m_8767_(ParticleTypes.f_235898_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 12, 0.60D, 0.50D, 0.60D, 0.05D);
            }

            return;
        }

        // Reappear and rise
        if (this.deathSequenceTimer == 260) {
            // Shown again and moved 5 blocks up. The rise block below also runs on this same tick.
            this.m_6842_(false);
            this.m_20242_(true);
            this.f_19794_ = true;

            this.m_6021_(this.m_20185_(), this.m_20186_() + 5.0D, this.m_20189_());

            serverLevel.m_8767_(ParticleTypes.f_123789_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 180, 1.50D, 1.00D, 1.50D, 0.40D);
            serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 25, 1.00D, 0.80D, 1.00D, 0.20D);

            playAntinullSound(serverLevel, this, "pull", SoundSource.HOSTILE, 0.80F, 0.60F);
        }

        if (this.deathSequenceTimer >= 260 && this.deathSequenceTimer < DEATH_EXPLOSION_TICK) {
            this.m_6842_(false);
            this.m_20242_(true);
            this.f_19794_ = true;

            // Requests 0.5 upward motion each tick for 40 ticks, with particles every second tick.
            this.m_20334_(0.0D, 0.50D, 0.0D);
            this.f_19812_ = true;

            if (this.deathSequenceTimer % 2 == 0) {
                serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50069_.m_49966_()), this.m_20185_(), this.m_20186_(), this.m_20189_(), 45, 0.90D, 0.70D, 0.90D, 0.10D);
                serverLevel.m_8767_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 30, 0.70D, 0.80D, 0.70D, 0.10D);
                serverLevel.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 1.2D, this.m_20189_(), 18, 0.40D, 0.80D, 0.40D, 0.06D);
            }

            return;
        }

        // Final explosion
        if (this.deathSequenceTimer == DEATH_EXPLOSION_TICK) {
            // Explosion tick. After the sound and particles, every player within a 6-block
            // expanded box takes 12 damage and is knocked away.
            this.m_6842_(false);
            this.m_20242_(true);
            this.f_19794_ = true;

            this.m_20256_(Vec3.f_82478_);

            serverLevel.m_5594_(
                    null,
                    this.m_20183_(),
                    SoundEvents.f_11913_,
                    SoundSource.HOSTILE,
                    4.0F,
                    0.55F
            );

            serverLevel.m_8767_(ParticleTypes.f_123812_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 12, 0.0D, 0.0D, 0.0D, 0.0D);
            serverLevel.m_8767_(ParticleTypes.f_123747_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 8, 0.0D, 0.0D, 0.0D, 0.0D);
            serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 220, 4.50D, 4.00D, 4.50D, 0.45D);
            serverLevel.m_8767_(ParticleTypes.f_123789_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 650, 5.00D, 5.50D, 5.00D, 0.65D);
            serverLevel.m_8767_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 450, 4.00D, 4.50D, 4.00D, 0.30D);
            serverLevel.m_8767_(ParticleTypes.f_123799_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 450, 4.50D, 3.50D, 4.50D, 0.25D);
            serverLevel.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 250, 3.50D, 4.00D, 3.50D, 0.20D);

            List<Player> players = serverLevel.m_6443_(
                    Player.class,
                    this.m_20191_().m_82400_(6.0D),
                    player -> player.m_6084_() && !player.m_5833_()
            );

            for (Player player : players) {
                player.m_6469_(this.m_269291_().m_269333_(this), 12.0F);

                // Knockback is 1.8 horizontally along the unit vector away from the boss, plus
                // 1.15 upward. The 0.1 floor keeps a player standing exactly at the centre from
                // causing a division by zero.
                double dx = player.m_20185_() - this.m_20185_();
                double dz = player.m_20189_() - this.m_20189_();
                double distance = Math.max(0.1D, Math.sqrt(dx * dx + dz * dz));

                player.m_5997_(
                        (dx / distance) * 1.80D,
                        1.15D,
                        (dz / distance) * 1.80D
                );

                player.f_19812_ = true;
            }

            // Credits the player who caused the lethal source, then calls the parent death
            // directly. This bypasses this class's own death override, which would only try to
            // start the sequence again.
            if (storedDeathSource.m_7639_() instanceof Player killer) this.m_6598_(killer);
            super.m_6667_(storedDeathSource);
            this.m_146870_();
            return;
        }

        // Fallback that finishes the death in the same way if the entity is still ticking at tick
        // 360.
        if (this.deathSequenceTimer >= DEATH_SEQUENCE_LENGTH) {
            if (storedDeathSource.m_7639_() instanceof Player killer) this.m_6598_(killer);
            super.m_6667_(storedDeathSource);
            this.m_146870_();
        }
    }

    /**
     * Scans a 96-block expanded box, much wider than the fight areas.
     */
    private void forceCreativePlayersToSurvival(ServerLevel serverLevel) {
        List<ServerPlayer> players = serverLevel.m_6443_(
                ServerPlayer.class,
                this.m_20191_().m_82400_(96.0D),
                Entity::m_6084_
        );

        for (ServerPlayer player : players) {
            if (player.m_7500_() && !player.m_5833_()) {
                player.m_143403_(GameType.SURVIVAL);
                player.m_6885_();
            }
        }
    }

    /**
     * Starts a 10-shot volley at a fixed target. Setting the timer to 1 makes the first shot fire
     * on the next update tick, and then every 10 ticks, so the tenth shot comes 90 ticks after the
     * first.
     */
    private void startRapidArrowAttack(ServerLevel serverLevel, LivingEntity target) {
        if (target == null || !target.m_6084_() || !isEnemyLiving(target)) return;

        this.rapidArrowAttackActive = true;
        this.rapidArrowTarget = target;
        resetAttackAnimationClock();
        this.rapidArrowTimer = 1;
        this.rapidArrowShots = 0;

        setArrowPoseActive(true);
        this.f_19804_.m_135381_(DATA_RAPID_ARROW_POSE, true);

        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);
        this.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42412_));

        serverLevel.m_8767_(ParticleTypes.f_123797_, this.m_20185_(), this.m_20186_() + 1.10D, this.m_20189_(), 50, 0.70D, 0.80D, 0.70D, 0.30D);
        serverLevel.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 1.10D, this.m_20189_(), 35, 0.40D, 0.60D, 0.40D, 0.12D);
    }

    /**
     * Each update holds the boss in place and turns it toward the locked target. It fires when the
     * shot timer reaches zero and ends after the tenth shot.
     */
    private void updateRapidArrowAttack(ServerLevel serverLevel) {
        // If the target is lost, the volley ends early with an 80-tick cooldown, shorter than the
        // 180 or 220 after a full volley.
        if (rapidArrowTarget == null || !rapidArrowTarget.m_6084_() || !isEnemyLiving(rapidArrowTarget)) {
            finishRapidArrowAttack();
            rapidArrowCooldown = 80;
            return;
        }

        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);

        this.m_21563_().m_148051_(rapidArrowTarget);

        // Same yaw and pitch maths as the intro, measured from 1.25 above the boss's feet to the
        // target's m_20188_ height.
        double dx = rapidArrowTarget.m_20185_() - this.m_20185_();
        double dy = rapidArrowTarget.m_20188_() - (this.m_20186_() + 1.25D);
        double dz = rapidArrowTarget.m_20189_() - this.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);

        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D);
        float pitch = (float) (-Math.toDegrees(Math.atan2(dy, Math.max(0.001D, horizontal))));

        this.m_146922_(yaw);
        this.m_5618_(yaw);
        this.m_5616_(yaw);
        this.m_146926_(pitch);

        if (rapidArrowTimer > 0) {
            rapidArrowTimer--;
        }

        if (rapidArrowTimer <= 0 && rapidArrowShots < 10) {
            fireLockedArrow(serverLevel, rapidArrowTarget);
            rapidArrowShots++;
            rapidArrowTimer = 10;

            if (rapidArrowShots >= 10) {
                finishRapidArrowAttack();
                rapidArrowCooldown = phase >= 4 ? 180 : 220;
            }
        }

        // Particles every second tick while the volley runs.
        if (this.f_19797_ % 2 == 0) {
            serverLevel.m_8767_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_() + 1.15D, this.m_20189_(), 8, 0.30D, 0.35D, 0.30D, 0.04D);
            serverLevel.m_8767_(ParticleTypes.f_123797_, this.m_20185_(), this.m_20186_() + 1.20D, this.m_20189_(), 10, 0.45D, 0.40D, 0.45D, 0.15D);
        }
    }

    /**
     * Fires one arrow from 1.25 above the boss's feet toward a point 0.1 below the target's
     * m_20188_ height, moving 4 blocks per tick along that line.
     */
    private void fireLockedArrow(ServerLevel serverLevel, LivingEntity target) {
        Vec3 start = new Vec3(this.m_20185_(), this.m_20186_() + 1.25D, this.m_20189_());
        Vec3 end = new Vec3(target.m_20185_(), target.m_20188_() - 0.10D, target.m_20189_());

        Vec3 direction = end.m_82546_(start);

        // Squared length under 0.01 means the two points are less than 0.1 blocks apart;
        // normalising then would give an unusable direction, so no arrow is fired.
        if (direction.m_82556_() < 0.01D) return;

        direction = direction.m_82541_();

        Arrow arrow = new Arrow(serverLevel, start.f_82479_, start.f_82480_, start.f_82481_);
        arrow.m_5602_(this);
        // Value passed to m_36781_ by phase: 6 in phases 1 and 2, 8 in phase 3, 9 in phase 4.
        arrow.m_36781_(phase >= 4 ? 9.0D : phase >= 3 ? 8.0D : 6.0D);
        // Both tags make the damage handler refuse the arrow. The slow tag also puts it under
        // updateSlowArrows, which removes it on contact with a player after applying an effect.
        arrow.getPersistentData().m_128379_("AntiNullRapidArrow", true);
        arrow.getPersistentData().m_128379_("AntiNullSlowArrow", true);
        arrow.m_20256_(direction.m_82490_(4.0D));

        serverLevel.m_7967_(arrow);
        firedArrows.add(arrow);
    }

    /**
     * Clears the active flag before the pose setter, because the setter writes the rapid pose as
     * active && rapidArrowAttackActive.
     */
    private void finishRapidArrowAttack() {
        rapidArrowAttackActive = false;
        rapidArrowTarget = null;
        this.f_19804_.m_135381_(DATA_RAPID_ARROW_POSE, false);
        setArrowPoseActive(false);
        this.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    /**
     * Stores the target's feet position now; the throw after the 40-tick wind-up aims at this
     * stored point, not at the live target.
     */
    private void startTntAttack(ServerLevel serverLevel, LivingEntity target) {
        if (target == null || !target.m_6084_() || !isEnemyLiving(target)) return;

        setTntPoseActive(true);
        resetAttackAnimationClock();
        this.tntAttackTimer = 40;
        this.tntTargetX = target.m_20185_();
        this.tntTargetY = target.m_20186_();
        this.tntTargetZ = target.m_20189_();

        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);

        this.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_41996_));
        this.getPersistentData().m_128379_("AntiNullTntPose", true);
    }

    /**
     * Holds the boss still and looking at the stored point each tick. When the wind-up ends it
     * throws a stack of TNT in one direction, then clears the pose and sets the next cooldown.
     */
    private void updateTntAttack(ServerLevel serverLevel) {
        if (tntAttackTimer > 0) {
            tntAttackTimer--;
        }

        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);
        this.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_41996_));

        // Looks 0.8 above the stored feet position while winding up.
        this.m_21563_().m_24946_(tntTargetX, tntTargetY + 0.80D, tntTargetZ);

        if (tntAttackTimer <= 0) {
            this.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            this.getPersistentData().m_128379_("AntiNullTntPose", false);

            double startX = this.m_20185_();
            double startY = this.m_20186_() + 1.20D;
            double startZ = this.m_20189_();

            double dx = tntTargetX - startX;
            double dy = tntTargetY + 0.30D - startY;
            double dz = tntTargetZ - startZ;

            double distance = Math.max(0.1D, Math.sqrt(dx * dx + dy * dy + dz * dz));

            // All TNT gets the same velocity: the unit vector to 0.3 above the stored feet, times
            // 1.35. For example, a target 10 blocks east at equal height gives dy = 0.3 - 1.2 =
            // -0.9, distance about 10.04, and velocity about (1.345, -0.121, 0).
            Vec3 velocity = new Vec3(dx / distance, dy / distance, dz / distance).m_82490_(1.35D);

            // Count by phase: 10 in phases 1 and 2, 12 in phase 3, 14 in phase 4. All start at the
            // same point.
            int amount = phase >= 4 ? 14 : phase >= 3 ? 12 : 10;

            for (int i = 0; i < amount; i++) {
                // Each TNT takes this boss as owner and gets 30 (phase 3 or 4) or 38 through
                // m_32085_.
                PrimedTnt tnt = new PrimedTnt(serverLevel, startX, startY, startZ, this);
                tnt.m_32085_(phase >= 3 ? 30 : 38);
                tnt.m_20256_(velocity);

                // The owner UUID lets the damage handler recognise this TNT by id. The second tag
                // is a boolean written into the TNT's persistent data.
                tnt.getPersistentData().m_128362_("AntiNullOwner", this.m_20148_());
                tnt.getPersistentData().m_128379_("AntiNullTenPower", true);

                serverLevel.m_7967_(tnt);
            }

            serverLevel.m_5594_(
                    null,
                    this.m_20183_(),
                    SoundEvents.f_12512_,
                    SoundSource.HOSTILE,
                    1.40F,
                    0.78F
            );

            // Clearing the pose through the setter ends the TNT attack flag, which hands the next
            // tick back to the normal chain.
            setTntPoseActive(false);
            tntAttackCooldown = phase >= 4 ? 220 : 160;
        }
    }

    /**
     * Starts a stationary charge with a bow-type item in hand; the burst fires when the charge
     * timer runs out.
     */
    private void startArrowCharge(ServerLevel serverLevel) {
        arrowChargeActive = true;
        resetAttackAnimationClock();

        setArrowPoseActive(true);

        // Charge length is 120 to 140 ticks, chosen at random.
        arrowChargeTimer = 120 + antiNullRandom.nextInt(21);

        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);

        this.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42412_));
        this.getPersistentData().m_128379_("AntiNullArrowPose", true);

        serverLevel.m_8767_(
                ParticleTypes.f_123797_,
                this.m_20185_(),
                this.m_20186_() + 1.20D,
                this.m_20189_(),
                50,
                0.80D,
                0.80D,
                0.80D,
                0.35D
        );
    }

    /**
     * Each tick lowers the charge timer, holds position, keeps the item in hand and turns toward
     * the current target with 30-degree rotation limits.
     */
    private void updateArrowCharge(ServerLevel serverLevel) {
        arrowChargeTimer--;

        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);

        this.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42412_));

        LivingEntity target = this.m_5448_();
        if (target != null && target.m_6084_()) {
            this.m_21563_().m_24960_(target, 30.0F, 30.0F);
        }

        if (this.f_19797_ % 5 == 0) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123797_,
                    this.m_20185_(),
                    this.m_20186_() + 1.20D,
                    this.m_20189_(),
                    12,
                    0.30D,
                    0.40D,
                    0.30D,
                    0.08D
            );

            serverLevel.m_8767_(
                    ParticleTypes.f_123810_,
                    this.m_20185_(),
                    this.m_20186_() + 1.20D,
                    this.m_20189_(),
                    5,
                    0.20D,
                    0.25D,
                    0.20D,
                    0.04D
            );
        }

        // When the charge ends, it clears the pose and tag, fires the burst, and sets the next
        // charge 280, 220 or 180 ticks away by phase.
        if (arrowChargeTimer <= 0) {
            this.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);

            setArrowPoseActive(false);
            this.getPersistentData().m_128379_("AntiNullArrowPose", false);

            fireSlowArrowBurst(serverLevel);

            arrowChargeActive = false;
            arrowChargeCooldown = phase >= 4 ? 180 : phase >= 3 ? 220 : 280;
        }
    }

    /**
     * Fires 50, 65 or 80 arrows by phase in random directions from 1.2 above the boss. Each one
     * gets the slow tag, so updateSlowArrows handles what it does on contact.
     */
    private void fireSlowArrowBurst(ServerLevel serverLevel) {
        int amount = phase >= 4 ? 80 : phase >= 3 ? 65 : 50;

        for (int i = 0; i < amount; i++) {
            // X and Z are drawn from -0.5 to 0.5, but Y from -0.15 to 0.85, so most directions
            // tilt upward before normalising.
            Vec3 direction = new Vec3(
                    antiNullRandom.nextDouble() - 0.5D,
                    antiNullRandom.nextDouble() - 0.15D,
                    antiNullRandom.nextDouble() - 0.5D
            );

            // A draw too close to zero length is replaced with a fixed direction, so normalising
            // always has something to work with.
            if (direction.m_82556_() < 0.01D) {
                direction = new Vec3(0.0D, 0.1D, 1.0D);
            }

            direction = direction.m_82541_();

            Arrow arrow = new Arrow(serverLevel, this.m_20185_(), this.m_20186_() + 1.20D, this.m_20189_());
            arrow.m_5602_(this);
            arrow.m_36781_(phase >= 4 ? 7.0D : 5.0D);
            arrow.getPersistentData().m_128379_("AntiNullSlowArrow", true);

            // Speed per arrow is between 1.1 and 2.9, chosen at random.
            arrow.m_20256_(direction.m_82490_(1.10D + antiNullRandom.nextDouble() * 1.80D));

            serverLevel.m_7967_(arrow);
            firedArrows.add(arrow);
        }

        serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 25, 1.50D, 1.00D, 1.50D, 0.10D);
        serverLevel.m_8767_(ParticleTypes.f_123797_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 150, 2.00D, 1.50D, 2.00D, 0.50D);
        serverLevel.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 100, 2.00D, 1.50D, 2.00D, 0.18D);
    }

    /**
     * Scans tagged arrows in a 48-block expanded box. Arrows that fail m_6084_ or pass m_20096_
     * are dropped. An arrow touching a baby is removed without effect. An arrow touching players
     * gives each of them a 45-tick effect at level 1 and is removed.
     */
    private void updateSlowArrows(ServerLevel serverLevel) {
        AABB area = this.m_20191_().m_82400_(48.0D);

        List<Arrow> arrows = serverLevel.m_6443_(
                Arrow.class,
                area,
                arrow -> arrow.getPersistentData().m_128471_("AntiNullSlowArrow")
        );

        for (Arrow arrow : arrows) {
            if (!arrow.m_6084_()) {
                firedArrows.remove(arrow);
                continue;
            }

            if (arrow.m_20096_()) {
                arrow.m_146870_();
                firedArrows.remove(arrow);
                continue;
            }

            // Babies are checked before players, so an arrow inside a 0.65-block margin of a baby
            // is removed even if a player is also in range.
            List<BabyantinullEntity> babies = serverLevel.m_6443_(
                    BabyantinullEntity.class,
                    arrow.m_20191_().m_82400_(0.65D),
                    Entity::m_6084_
            );

            if (!babies.isEmpty()) {
                arrow.m_146870_();
                firedArrows.remove(arrow);
                continue;
            }

            List<Player> players = serverLevel.m_6443_(
                    Player.class,
                    arrow.m_20191_().m_82400_(0.65D),
                    player -> player.m_6084_() && !player.m_5833_()
            );

            if (!players.isEmpty()) {
                for (Player player : players) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 45, 1));
                }

                arrow.m_146870_();
                firedArrows.remove(arrow);
            }
        }

        // Final pass drops any list entry that is null or fails m_6084_, including arrows outside
        // the 48-block scan.
        firedArrows.removeIf(arrow -> arrow == null || !arrow.m_6084_());
    }

    /**
     * Marks the target's current feet position and arms the delayed strike: 20, 15 or 12 ticks by
     * phase.
     */
    private void voidStrike(ServerLevel serverLevel, LivingEntity target) {
        if (!isEnemyLiving(target)) return;

        voidX = target.m_20185_();
        voidY = target.m_20186_();
        voidZ = target.m_20189_();
        voidTimer = phase >= 4 ? 12 : phase >= 3 ? 15 : 20;

        serverLevel.m_8767_(ParticleTypes.f_123789_, voidX, voidY + 0.1D, voidZ, 70, 1.30D, 0.10D, 1.30D, 0.20D);
        serverLevel.m_8767_(ParticleTypes.f_235898_, voidX, voidY + 0.1D, voidZ, 40, 1.00D, 0.20D, 1.00D, 0.10D);
    }

    /**
     * Hits every enemy inside a 12 by 6 by 12 box around the marked point with 10 damage, or 16 in
     * phase 4, plus an 80-tick effect.
     */
    private void doVoidDamage(ServerLevel serverLevel) {
        AABB area = new AABB(
                voidX - 6.0D,
                voidY - 3.0D,
                voidZ - 6.0D,
                voidX + 6.0D,
                voidY + 3.0D,
                voidZ + 6.0D
        );

        List<LivingEntity> targets = serverLevel.m_6443_(
                LivingEntity.class,
                area,
                this::isEnemyLiving
        );

        for (LivingEntity entity : targets) {
            double dx = entity.m_20185_() - voidX;
            double dz = entity.m_20189_() - voidZ;

            entity.m_6469_(this.m_269291_().m_269333_(this), phase >= 4 ? 16.0F : 10.0F);
            entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 80, 0));
            // The push scales with raw offset rather than a unit vector. A player 4 blocks east of
            // the mark gets 1.4 horizontally, and one standing on the mark gets only the 0.8
            // upward push.
            entity.m_5997_(dx * 0.35D, 0.80D, dz * 0.35D);
        }

        serverLevel.m_8767_(ParticleTypes.f_123812_, voidX, voidY, voidZ, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        serverLevel.m_8767_(ParticleTypes.f_123789_, voidX, voidY, voidZ, 150, 1.60D, 1.20D, 1.60D, 0.40D);
    }

    /**
     * Moves the boss 3 blocks from the target along the target's m_146908_ angle: angle 0 puts it
     * at z minus 3, and 90 degrees at x plus 3.
     */
    private void teleportBehindEntity(ServerLevel serverLevel, LivingEntity target) {
        if (!isEnemyLiving(target)) return;

        double angle = Math.toRadians(target.m_146908_());

        double x = target.m_20185_() + Math.sin(angle) * 3.0D;
        double y = target.m_20186_();
        double z = target.m_20189_() - Math.cos(angle) * 3.0D;

        serverLevel.m_8767_(ParticleTypes.f_123789_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 60, 0.80D, 1.00D, 0.80D, 0.35D);

        this.m_6021_(x, y, z);
        this.m_21563_().m_148051_(target);

        serverLevel.m_8767_(ParticleTypes.f_123789_, x, y + 1.0D, z, 60, 0.80D, 1.00D, 0.80D, 0.35D);
    }

    /**
     * Radius and damage by phase: 7 and 9, 8.5 and 12, 10 and 15. Knockback is a unit vector away
     * from the boss times 1.6, plus 0.8 upward.
     */
    private void groundSlam(ServerLevel serverLevel) {
        double radius = phase >= 4 ? 10.0D : phase >= 3 ? 8.5D : 7.0D;
        float damage = phase >= 4 ? 15.0F : phase >= 3 ? 12.0F : 9.0F;

        List<LivingEntity> targets = serverLevel.m_6443_(
                LivingEntity.class,
                this.m_20191_().m_82400_(radius),
                this::isEnemyLiving
        );

        for (LivingEntity target : targets) {
            target.m_6469_(this.m_269291_().m_269333_(this), damage);

            double dx = target.m_20185_() - this.m_20185_();
            double dz = target.m_20189_() - this.m_20189_();
            double distance = Math.max(0.1D, Math.sqrt(dx * dx + dz * dz));

            target.m_5997_((dx / distance) * 1.60D, 0.80D, (dz / distance) * 1.60D);
            target.f_19812_ = true;
        }

        playBurstParticles(serverLevel, ParticleTypes.f_123796_, ParticleTypes.f_123797_, radius);
        serverLevel.m_8767_(ParticleTypes.f_123812_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2, 0.0D, 0.0D, 0.0D, 0.0D);
    }

    /**
     * Launches the boss straight at a point 0.5 above the target's feet at 1.8, 2.3 or 2.7 by
     * phase. Normalising by the 3D distance keeps the speed the same at any range.
     */
    private void dashAtEntity(ServerLevel serverLevel, LivingEntity target) {
        if (!isEnemyLiving(target)) return;

        double dx = target.m_20185_() - this.m_20185_();
        double dy = target.m_20186_() + 0.50D - this.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();

        double distance = Math.max(0.1D, Math.sqrt(dx * dx + dy * dy + dz * dz));
        double power = phase >= 4 ? 2.70D : phase >= 3 ? 2.30D : 1.80D;

        this.m_20334_(
                (dx / distance) * power,
                (dy / distance) * power,
                (dz / distance) * power
        );

        this.f_19812_ = true;
        serverLevel.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 50, 0.60D, 0.60D, 0.60D, 0.18D);
    }

    /**
     * Begins a burrow: the boss is moved to a random point 10 to 18 blocks around the target and 8
     * blocks below its feet. It then tunnels for 32 ticks.
     */
    private void startUndergroundAttack(ServerLevel serverLevel, Player player) {
        if (player == null || !player.m_6084_() || player.m_5833_()) return;

        undergroundAttackActive = true;
        undergroundTarget = player;
        undergroundBurrowCount = 0;
        undergroundStage = 0;
        undergroundAttackTimer = 32;

        // The angle is uniform on the full circle, and the radius is 10 plus up to 8 blocks.
        double angle = antiNullRandom.nextDouble() * Math.PI * 2.0D;
        double radius = 10.0D + antiNullRandom.nextDouble() * 8.0D;

        undergroundX = player.m_20185_() + Math.cos(angle) * radius;
        undergroundY = player.m_20186_() - 8.0D;
        undergroundZ = player.m_20189_() + Math.sin(angle) * radius;

        this.m_21573_().m_26573_();

        // These settings are re-applied every tick by updateUndergroundAttack, and every exit path
        // sets them back.
        this.f_19794_ = true;
        this.m_6842_(true);
        this.m_20242_(true);

        this.m_20256_(Vec3.f_82478_);
        this.m_6021_(undergroundX, undergroundY, undergroundZ);

        serverLevel.m_8767_(ParticleTypes.f_123789_, undergroundX, undergroundY + 1.0D, undergroundZ, 100, 1.50D, 1.00D, 1.50D, 0.35D);
    }

    private void updateUndergroundAttack(ServerLevel serverLevel) {
        // Losing the target ends the burrow at once and resets the three settings, without an
        // emergence hit.
        if (undergroundTarget == null || !undergroundTarget.m_6084_() || undergroundTarget.m_5833_()) {
            undergroundAttackActive = false;
            undergroundTarget = null;
            undergroundStage = 0;
            this.f_19794_ = false;
            this.m_6842_(false);
            this.m_20242_(false);
            return;
        }

        this.m_21573_().m_26573_();

        this.f_19794_ = true;
        this.m_6842_(true);
        this.m_20242_(true);

        // Stage 0: tunnel towards the burrow point; stage 1: follow beneath the target
        if (undergroundStage == 0) {
            // While tunnelling, the boss moves toward the fixed burrow point at 1.65, or 2.0 in
            // phase 4, breaking blocks every second tick.
            undergroundAttackTimer--;

            double dx = undergroundX - this.m_20185_();
            double dy = undergroundY - this.m_20186_();
            double dz = undergroundZ - this.m_20189_();

            double distance = Math.max(0.1D, Math.sqrt(dx * dx + dy * dy + dz * dz));
            double speed = phase >= 4 ? 2.00D : 1.65D;

            this.m_20334_(
                    (dx / distance) * speed,
                    (dy / distance) * speed,
                    (dz / distance) * speed
            );

            this.f_19812_ = true;

            if (this.f_19797_ % 2 == 0) {
                breakBurrowBlocks(serverLevel);
                serverLevel.m_8767_(ParticleTypes.f_123759_, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 18, 0.80D, 0.50D, 0.80D, 0.05D);
            }

            // When tunnelling ends, it switches to tracking: the boss is moved 4.5 blocks under
            // the target for 14 ticks.
            if (undergroundAttackTimer <= 0) {
                undergroundStage = 1;
                undergroundAttackTimer = 14;

                undergroundX = undergroundTarget.m_20185_();
                undergroundY = undergroundTarget.m_20186_() - 4.5D;
                undergroundZ = undergroundTarget.m_20189_();

                this.m_6021_(undergroundX, undergroundY, undergroundZ);
            }

            return;
        }

        // Each tracking tick moves the boss under the target's current position, so the emergence
        // point follows the target as it moves.
        undergroundAttackTimer--;

        undergroundX = undergroundTarget.m_20185_();
        undergroundY = undergroundTarget.m_20186_() - 4.5D;
        undergroundZ = undergroundTarget.m_20189_();

        this.m_6021_(undergroundX, undergroundY, undergroundZ);

        breakBurrowBlocks(serverLevel);

        if (this.f_19797_ % 2 == 0) {
            serverLevel.m_8767_(ParticleTypes.f_123745_, undergroundX, undergroundY + 1.0D, undergroundZ, 30, 0.80D, 0.80D, 0.80D, 0.10D);
        }

        // After emerging, a second cycle starts while fewer than MAX_UNDERGROUND_BURROWS
        // emergences have happened. That cycle tunnels for 28 ticks from a new point 9 to 17
        // blocks out. After the second emergence the attack ends.
        if (undergroundAttackTimer <= 0) {
            emergeFromUnderground(serverLevel);
            undergroundBurrowCount++;

            if (undergroundBurrowCount < MAX_UNDERGROUND_BURROWS) {
                undergroundStage = 0;
                undergroundAttackTimer = 28;

                double angle = antiNullRandom.nextDouble() * Math.PI * 2.0D;
                double radius = 9.0D + antiNullRandom.nextDouble() * 8.0D;

                undergroundX = undergroundTarget.m_20185_() + Math.cos(angle) * radius;
                undergroundY = undergroundTarget.m_20186_() - 8.0D;
                undergroundZ = undergroundTarget.m_20189_() + Math.sin(angle) * radius;

                this.m_6021_(undergroundX, undergroundY, undergroundZ);
            } else {
                undergroundAttackActive = false;
                undergroundTarget = null;
                undergroundStage = 0;

                this.f_19794_ = false;
                this.m_6842_(false);
                this.m_20242_(false);
                this.m_20256_(Vec3.f_82478_);
            }
        }
    }
    /**
     * Breaks a 3 by 3 by 3 cube centred one block above the tracked point. It skips states passing
     * m_60795_, four listed block types, and any state whose m_60800_ value is negative.
     */
    private void breakBurrowBlocks(ServerLevel serverLevel) {
        BlockPos center = BlockPos.m_274561_(undergroundX, undergroundY + 1.0D, undergroundZ);

        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    BlockState state = serverLevel.m_8055_(pos);

                    if (state.m_60795_()) continue;
                    if (state.m_60713_(Blocks.f_50752_)) continue;
                    if (state.m_60713_(Blocks.f_50375_)) continue;
                    if (state.m_60713_(Blocks.f_50257_)) continue;
                    if (state.m_60713_(Blocks.f_50258_)) continue;
                    if (state.m_60800_(serverLevel, pos) < 0.0F) continue;

                    serverLevel.m_46961_(pos, false);
                }
            }
        }
    }

    /**
     * Moves the boss to one block below the target's feet and resets the burrow settings. Every
     * player within 6 blocks then takes 30 damage, or 38 in phase 4, and heavy armour wear.
     */
    private void emergeFromUnderground(ServerLevel serverLevel) {
        if (undergroundTarget == null || !undergroundTarget.m_6084_()) {
            this.f_19794_ = false;
            this.m_6842_(false);
            this.m_20242_(false);
            return;
        }

        this.m_6021_(
                undergroundTarget.m_20185_(),
                undergroundTarget.m_20186_() - 1.0D,
                undergroundTarget.m_20189_()
        );

        this.f_19794_ = false;
        this.m_6842_(false);
        this.m_20242_(false);

        serverLevel.m_8767_(ParticleTypes.f_123812_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 5, 0.0D, 0.0D, 0.0D, 0.0D);
        serverLevel.m_8767_(ParticleTypes.f_123799_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 150, 2.50D, 1.50D, 2.50D, 0.16D);

        List<Player> players = serverLevel.m_6443_(
                Player.class,
                this.m_20191_().m_82400_(6.0D),
                player -> player.m_6084_() && !player.m_5833_()
        );

        for (Player player : players) {
            player.m_6469_(this.m_269291_().m_269333_(this), phase >= 4 ? 38.0F : 30.0F);
            damageArmorHeavy(player);

            // Adds 2.7 upward to each player's current motion rather than replacing it.
            player.m_20256_(player.m_20184_().m_82520_(0.0D, 2.70D, 0.0D));
            player.f_19812_ = true;
        }
    }

    /**
     * Leap: 1.25 upward and 0.55 horizontally toward the target, with impact 16 ticks later.
     */
    private void startMaceJumpAttack(ServerLevel serverLevel, LivingEntity target) {
        if (!isEnemyLiving(target)) return;

        maceJumpActive = true;
        maceJumpTimer = 16;
        maceJumpTarget = target;

        this.m_21573_().m_26573_();

        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        double flat = Math.max(0.01D, Math.sqrt(dx * dx + dz * dz));

        this.m_20334_((dx / flat) * 0.55D, 1.25D, (dz / flat) * 0.55D);
        this.f_19812_ = true;
    }

    /**
     * Timeline after the 16 is set: ticks with the timer at 15 down to 5 steer toward the target
     * at 0.65. At 4 the boss slams down at -1.15. At 3 to 1 it falls freely, and at 0 it checks
     * for impact.
     */
    private void updateMaceJumpAttack(ServerLevel serverLevel) {
        if (maceJumpTarget == null || !maceJumpTarget.m_6084_() || !isEnemyLiving(maceJumpTarget)) {
            maceJumpActive = false;
            maceJumpTarget = null;
            maceJumpCooldown = 180;
            return;
        }

        // Clearing the target aborts the leap with a 180-tick cooldown and no damage.
        maceJumpTimer--;

        // Vertical motion is floored at -0.2 while steering, so the boss does not drop fast before
        // the slam tick.
        if (maceJumpTimer > 4) {
            double dx = maceJumpTarget.m_20185_() - this.m_20185_();
            double dz = maceJumpTarget.m_20189_() - this.m_20189_();
            double flat = Math.max(0.01D, Math.sqrt(dx * dx + dz * dz));

            this.m_20334_((dx / flat) * 0.65D, Math.max(-0.20D, this.m_20184_().f_82480_), (dz / flat) * 0.65D);
            this.f_19812_ = true;
        } else if (maceJumpTimer == 4) {
            this.m_20334_(this.m_20184_().f_82479_, -1.15D, this.m_20184_().f_82481_);
            this.f_19812_ = true;
        } else if (maceJumpTimer <= 0) {
            // Impact counts only if the target is within 4.5 blocks horizontally. It deals 20
            // damage, or 34 in phase 4, applies heavy armour wear, and sets the target's motion to
            // 1.35 outward plus 1.15 upward.
            double dx = maceJumpTarget.m_20185_() - this.m_20185_();
            double dz = maceJumpTarget.m_20189_() - this.m_20189_();
            double distance = Math.max(0.1D, Math.sqrt(dx * dx + dz * dz));

            if (distance <= 4.5D) {
                maceJumpTarget.m_6469_(this.m_269291_().m_269333_(this), phase >= 4 ? 34.0F : 20.0F);
                damageArmorHeavy(maceJumpTarget);

                maceJumpTarget.m_20334_(
                        (dx / distance) * 1.35D,
                        1.15D,
                        (dz / distance) * 1.35D
                );

                maceJumpTarget.f_19812_ = true;
            }

            serverLevel.m_8767_(ParticleTypes.f_123812_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2, 0.0D, 0.0D, 0.0D, 0.0D);
            serverLevel.m_8767_(ParticleTypes.f_235902_, this.m_20185_(), this.m_20186_() + 0.4D, this.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);

            maceJumpActive = false;
            maceJumpTarget = null;
            // In phase 4 the cooldown drops to 55; otherwise it is 180, the same as an aborted
            // leap.
            maceJumpCooldown = phase >= 4 ? 55 : 180;
        }
    }

    /**
     * Starts a 35-tick dive: an upward launch at 1.4 with m_20242_(true), then rising and diving
     * in updateSpearDive.
     */
    private void startSpearDive(ServerLevel serverLevel, LivingEntity target) {
        if (!isEnemyLiving(target)) return;

        spearDiveActive = true;
        spearDiveTimer = 35;
        spearTarget = target;

        this.m_21573_().m_26573_();
        this.m_20242_(true);
        this.m_20334_(0.0D, 1.40D, 0.0D);

        serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_12558_, SoundSource.HOSTILE, 1.0F, 1.1F);
    }

    private void updateSpearDive(ServerLevel serverLevel) {
        if (spearTarget == null || !spearTarget.m_6084_() || !isEnemyLiving(spearTarget)) {
            spearDiveActive = false;
            spearTarget = null;
            this.m_20242_(false);
            return;
        }

        // While the timer is above 20 (14 ticks) the boss rises at 0.25 per tick. From 20 down to
        // 0 it flies at the target's feet at 2.8 per tick.
        spearDiveTimer--;

        // Rise first, then dive at the target
        if (spearDiveTimer > 20) {
            this.m_20334_(0.0D, 0.25D, 0.0D);
        } else {
            double dx = spearTarget.m_20185_() - this.m_20185_();
            double dy = spearTarget.m_20186_() - this.m_20186_();
            double dz = spearTarget.m_20189_() - this.m_20189_();

            double distance = Math.max(0.1D, Math.sqrt(dx * dx + dy * dy + dz * dz));

            this.m_20334_(
                    (dx / distance) * 2.80D,
                    (dy / distance) * 2.80D,
                    (dz / distance) * 2.80D
            );

            this.f_19812_ = true;

            // Within 2.5 blocks the dive hits, ends and bounces the boss up 0.8. If the timer runs
            // out first, the dive ends without a hit.
            if (distance <= 2.5D) {
                hitWithSpear(serverLevel, spearTarget);
                spearDiveActive = false;
                spearTarget = null;
                this.m_20242_(false);
                this.m_20334_(0.0D, 0.80D, 0.0D);
            }
        }

        if (spearDiveTimer <= 0) {
            spearDiveActive = false;
            spearTarget = null;
            this.m_20242_(false);
        }
    }

    /**
     * Spear hit: 22 damage, or 28 in phase 4, heavy armour wear, 2.3 added upward, and two
     * 200-tick effects. It also starts the stun refresh in the tick method.
     */
    private void hitWithSpear(ServerLevel serverLevel, LivingEntity target) {
        if (!isEnemyLiving(target)) return;

        target.m_6469_(this.m_269291_().m_269333_(this), phase >= 4 ? 28.0F : 22.0F);
        damageArmorHeavy(target);

        target.m_20256_(target.m_20184_().m_82520_(0.0D, 2.30D, 0.0D));
        target.f_19812_ = true;

        spearVictim = target;
        spearStunTimer = 200;

        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 2));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 200, 4));
    }

    /**
     * Passes 50 to m_41622_ for each armour piece that is not empty and passes m_41763_. The
     * callback tells the wearer which slot was affected.
     */
    private void damageArmorHeavy(LivingEntity target) {
        EquipmentSlot[] slots = {
                EquipmentSlot.HEAD,
                EquipmentSlot.CHEST,
                EquipmentSlot.LEGS,
                EquipmentSlot.FEET
        };

        for (EquipmentSlot slot : slots) {
            ItemStack stack = target.m_6844_(slot);

            if (!stack.m_41619_() && stack.m_41763_()) {
                stack.m_41622_(50, target, s -> s.m_21166_(slot));
            }
        }
    }

    /**
     * Each tick for 60 ticks, pulls players, falling blocks, items and TNT in a 96-block cube
     * toward the centre of the boss's block. On the last tick it throws the close ones.
     */
    private void updatePhase2Rage(ServerLevel serverLevel) {
        this.m_21573_().m_26573_();

        BlockPos center = this.m_20183_();

        double centerX = center.m_123341_() + 0.5D;
        double centerY = center.m_123342_() + 0.5D;
        double centerZ = center.m_123343_() + 0.5D;

        // The timer equals 60 only on the first rage tick, so this sound plays once per rage.
        if (phase2RageTimer == PHASE2_RAGE_DURATION) {
            playAntinullSound(serverLevel, this, "pull", SoundSource.HOSTILE, 1.35F, 1.0F);
        }

        AABB area = new AABB(
                centerX - 48.0D,
                centerY - 48.0D,
                centerZ - 48.0D,
                centerX + 48.0D,
                centerY + 48.0D,
                centerZ + 48.0D
        );

        // The entity list is built fresh each tick and excludes the boss itself.
        List<Entity> entities = serverLevel.m_6249_(
                this,
                area,
                entity -> entity.m_6084_()
                        && (
                        entity instanceof Player
                                || entity instanceof FallingBlockEntity
                                || entity instanceof ItemEntity
                                || entity instanceof PrimedTnt
                )
        );

        // Pull everything towards the boss
        for (Entity entity : entities) {
            // Aims at each entity's middle height, so a tall entity is pulled by its centre rather
            // than its feet.
            double dx = centerX - entity.m_20185_();
            double dy = centerY - (entity.m_20186_() + entity.m_20206_() * 0.5D);
            double dz = centerZ - entity.m_20189_();

            // Distance is floored at 0.45 so an entity right at the centre does not cause a
            // division by zero.
            double distance = Math.max(0.45D, Math.sqrt(dx * dx + dy * dy + dz * dz));

            double strength = entity instanceof Player ? 0.78D : 1.00D;

            // Players keep 60 percent of their motion and gain 0.78 toward the centre, capped at
            // 1.55. For a player at rest 10 blocks east: 0.78, then 1.248, then 1.529, then 1.697,
            // capped to 1.55. Other entities keep 42 percent, gain 1.0 and are capped at 2.1.
            Vec3 velocity = entity.m_20184_().m_82490_(entity instanceof Player ? 0.60D : 0.42D)
                    .m_82520_(
                            (dx / distance) * strength,
                            (dy / distance) * strength,
                            (dz / distance) * strength
                    );

            double maxSpeed = entity instanceof Player ? 1.55D : 2.10D;

            if (velocity.m_82553_() > maxSpeed) {
                velocity = velocity.m_82541_().m_82490_(maxSpeed);
            }

            entity.m_20256_(velocity);
            entity.f_19812_ = true;

            if (this.f_19797_ % 2 == 0) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123789_,
                        entity.m_20185_(),
                        entity.m_20186_() + entity.m_20206_() * 0.5D,
                        entity.m_20189_(),
                        8,
                        0.12D,
                        0.15D,
                        0.12D,
                        0.18D
                );
            }
        }

        serverLevel.m_8767_(
                ParticleTypes.f_123799_,
                centerX,
                centerY,
                centerZ,
                90,
                5.0D,
                2.0D,
                5.0D,
                0.14D
        );

        // The throw uses the list gathered on this final tick.
        phase2RageTimer--;

        if (phase2RageTimer <= 0) {
            throwPhase2Entities(serverLevel, entities, centerX, centerY, centerZ);
        }
    }

    /**
     * Players are handled before other entities. Only entities within 8 blocks horizontally of the
     * centre are thrown in a random horizontal direction, and each thrown server player gets the
     * halved max health.
     */
    private void throwPhase2Entities(ServerLevel serverLevel, List<Entity> entities, double centerX, double centerY, double centerZ) {
        entities.sort(Comparator.comparingInt(entity -> entity instanceof Player ? 0 : 1));

        phase2AffectedPlayers.clear();

        for (Entity entity : entities) {
            if (!entity.m_6084_()) continue;

            double dx = entity.m_20185_() - centerX;
            double dz = entity.m_20189_() - centerZ;
            double distance = Math.sqrt(dx * dx + dz * dz);

            if (distance > 8.0D) continue;

            // A random horizontal direction is drawn, with a fixed +X fallback when the draw is
            // too short to normalise.
            Vec3 direction = new Vec3(
                    antiNullRandom.nextDouble() - 0.5D,
                    0.0D,
                    antiNullRandom.nextDouble() - 0.5D
            );

            if (direction.m_82556_() < 0.01D) {
                direction = new Vec3(1.0D, 0.0D, 0.0D);
            }

            direction = direction.m_82541_();

            // Players fly 2.2 outward and 2.0 up; other entities fly 2.8 outward and 1.6 up.
            double horizontal = entity instanceof Player ? 2.20D : 2.80D;
            double vertical = entity instanceof Player ? 2.00D : 1.60D;

            entity.m_20334_(
                    direction.f_82479_ * horizontal,
                    vertical,
                    direction.f_82481_ * horizontal
            );

            entity.f_19812_ = true;

            if (entity instanceof ServerPlayer player) {
                applyTemporaryHalfHealth(player);
                phase2AffectedPlayers.add(player);
            }
        }

        // Starts the 100-tick window; the tick method restores health when it ends.
        phase2MaxHealthTimer = PHASE2_MAX_HEALTH_DURATION;

        serverLevel.m_8767_(ParticleTypes.f_123812_, centerX, centerY, centerZ, 4, 0.0D, 0.0D, 0.0D, 0.0D);
        serverLevel.m_8767_(ParticleTypes.f_123799_, centerX, centerY, centerZ, 260, 3.50D, 3.00D, 3.50D, 0.40D);
    }

    /**
     * Adds a MULTIPLY_TOTAL modifier of -0.5, so 20 max health becomes 10. Current health is then
     * lowered to the new maximum if it is above it.
     */
    private void applyTemporaryHalfHealth(ServerPlayer player) {
        AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);

        if (maxHealth == null) return;

        // Removing any modifier with the same id first makes a repeat application replace the old
        // one instead of adding a second.
        AttributeModifier old = maxHealth.m_22111_(PHASE2_HEALTH_UUID);

        if (old != null) {
            maxHealth.m_22130_(old);
        }

        AttributeModifier modifier = new AttributeModifier(
                PHASE2_HEALTH_UUID,
                "Anti-Null Phase 2 Rage",
                -0.50D,
                AttributeModifier.Operation.MULTIPLY_TOTAL
        );

        maxHealth.m_22118_(modifier);

        if (player.m_21223_() > maxHealth.m_22135_()) {
            player.m_21153_((float) maxHealth.m_22135_());
        }

        player.f_19864_ = true;
    }

    /**
     * Iterates over a copy and then clears the list. Calling it when no modifier is present does
     * nothing to players, so it can be called from several exit paths.
     */
    private void restorePhase2Health() {
        for (ServerPlayer player : new ArrayList<>(phase2AffectedPlayers)) {
            if (player == null) continue;

            AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);

            if (maxHealth == null) continue;

            AttributeModifier modifier = maxHealth.m_22111_(PHASE2_HEALTH_UUID);

            if (modifier != null) {
                maxHealth.m_22130_(modifier);
            }

            player.f_19864_ = true;
        }

        phase2AffectedPlayers.clear();
    }

    /**
     * While flying, the boss circles with 0.15 horizontal speed following cos and sin of the tick
     * count times 0.08, a loop of about 78 ticks. It also moves toward 3 blocks above the target.
     */
    private void updateFlight(ServerLevel serverLevel) {
        if (flyingPhase) {
            this.m_20242_(true);
            this.m_21573_().m_26573_();

            LivingEntity target = this.m_5448_();
            double desiredY = target != null ? target.m_20186_() + 3.0D : this.m_20186_();
            double dy = desiredY - this.m_20186_();

            // Vertical speed is the height gap times 0.08, clamped to plus or minus 0.15. For
            // example, a gap of 5 blocks gives 0.4, which is clamped to 0.15.
            this.m_20334_(
                    Math.cos(this.f_19797_ * 0.08D) * 0.15D,
                    Math.max(-0.15D, Math.min(0.15D, dy * 0.08D)),
                    Math.sin(this.f_19797_ * 0.08D) * 0.15D
            );

            // At the end of flight, m_20242_(false) is set, a small downward push applied and a
            // 500-tick cooldown started.
            if (flightTimer > 0) {
                flightTimer--;
            } else {
                flyingPhase = false;
                this.m_20242_(false);
                this.m_20334_(0.0D, -0.40D, 0.0D);
                flightCooldown = 500;
            }
        } else {
            // Flight starts only in phase 3 or 4, with a 1-in-170 chance per ready tick, or 1 in
            // 80 in phase 4. It lasts 80 to 100 ticks.
            if (phase >= 3 && flightCooldown <= 0 && antiNullRandom.nextInt(phase >= 4 ? 80 : 170) == 0) {
                flyingPhase = true;
                flightTimer = 80 + antiNullRandom.nextInt(21);

                serverLevel.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 100, 1.50D, 0.30D, 1.50D, 0.12D);
                serverLevel.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 80, 1.20D, 1.00D, 1.20D, 0.15D);
            }
        }
    }

    /**
     * Rolls one of 9, 12 or 14 moves by phase, so phases 1 and 2 reach only cases 0 to 8. If the
     * rolled move is still cooling, nothing happens and the next tick rolls again.
     */
    private void runSpecialAttack(ServerLevel serverLevel, LivingEntity target) {
        if (!isEnemyLiving(target)) return;

        if (specialAttackCooldown > 0) return;

        int roll = antiNullRandom.nextInt(phase >= 4 ? 14 : phase >= 3 ? 12 : 9);
        boolean executed = false;

        switch (roll) {
            case 0:
                if (shockwaveCooldown <= 0) {
                    shockwaveAttack(serverLevel);
                    shockwaveCooldown = phase >= 4 ? 150 : 240;
                    executed = true;
                }
                break;

            case 1:
                if (gravityCooldown <= 0) {
                    gravityWellAttack(serverLevel);
                    gravityCooldown = phase >= 4 ? 210 : 330;
                    executed = true;
                }
                break;

            case 2:
                if (voidBurstCooldown <= 0) {
                    voidBurstAttack(serverLevel, target);
                    voidBurstCooldown = phase >= 4 ? 180 : 280;
                    executed = true;
                }
                break;

            case 3:
                if (barrageCooldown <= 0) {
                    teleportBarrage(serverLevel, target);
                    barrageCooldown = phase >= 4 ? 240 : 360;
                    executed = true;
                }
                break;

            case 4:
                if (meteorCooldown <= 0) {
                    meteorShowerAttack(serverLevel);
                    meteorCooldown = phase >= 4 ? 280 : 420;
                    executed = true;
                }
                break;

            case 5:
                if (beamCooldown <= 0) {
                    soulBeamAttack(serverLevel, target);
                    beamCooldown = phase >= 4 ? 240 : 380;
                    executed = true;
                }
                break;

            case 6:
                if (mineCooldown <= 0) {
                    voidMineAttack(serverLevel, target);
                    mineCooldown = phase >= 4 ? 220 : 360;
                    executed = true;
                }
                break;

            case 7:
                if (ringCooldown <= 0) {
                    soulRingAttack(serverLevel);
                    ringCooldown = phase >= 4 ? 220 : 330;
                    executed = true;
                }
                break;

            case 8:
                if (spikeCooldown <= 0) {
                    groundSpikeAttack(serverLevel, target);
                    spikeCooldown = phase >= 4 ? 180 : 300;
                    executed = true;
                }
                break;

            case 9:
                if (novaCooldown <= 0) {
                    soulNovaAttack(serverLevel);
                    novaCooldown = phase >= 4 ? 190 : 320;
                    executed = true;
                }
                break;

            case 10:
                if (vortexCooldown <= 0) {
                    voidVortexAttack(serverLevel);
                    vortexCooldown = phase >= 4 ? 280 : 430;
                    executed = true;
                }
                break;

            case 11:
                if (echoCooldown <= 0) {
                    echoSlamAttack(serverLevel, target);
                    echoCooldown = phase >= 4 ? 250 : 380;
                    executed = true;
                }
                break;

            case 12:
                if (crossCooldown <= 0) {
                    crossVoidAttack(serverLevel);
                    crossCooldown = phase >= 4 ? 230 : 360;
                    executed = true;
                }
                break;

            case 13:
                if (pulseCooldown <= 0) {
                    energyPulseAttack(serverLevel);
                    pulseCooldown = phase >= 4 ? 180 : 300;
                    executed = true;
                }
                break;
        }

        // The shared gate closes only after a move actually ran: 150, 100 or 70 ticks by phase.
        if (executed) {
            specialAttackCooldown = phase >= 4 ? 70 : phase >= 3 ? 100 : 150;
        }
    }

    /**
     * Radius and damage by phase: 8 and 8, 10 and 12, 12 and 16. Knockback is a unit vector times
     * 1.5 outward plus 0.9 upward.
     */
    private void shockwaveAttack(ServerLevel serverLevel) {
        double radius = phase >= 4 ? 12.0D : phase >= 3 ? 10.0D : 8.0D;
        float damage = phase >= 4 ? 16.0F : phase >= 3 ? 12.0F : 8.0F;

        List<LivingEntity> targets = serverLevel.m_6443_(
                LivingEntity.class,
                this.m_20191_().m_82400_(radius),
                this::isEnemyLiving
        );

        for (LivingEntity target : targets) {
            target.m_6469_(this.m_269291_().m_269333_(this), damage);

            double dx = target.m_20185_() - this.m_20185_();
            double dz = target.m_20189_() - this.m_20189_();
            double dist = Math.max(0.1D, Math.sqrt(dx * dx + dz * dz));

            target.m_5997_((dx / dist) * 1.50D, 0.90D, (dz / dist) * 1.50D);
            target.f_19812_ = true;
        }

        playBurstParticles(serverLevel, ParticleTypes.f_123796_, ParticleTypes.f_123797_, radius);
    }

    /**
     * Captures the pull centre at the middle of the boss's current block and starts a 35-tick
     * well, or 40 in phase 4. updateGravityWell takes over the tick until it ends.
     */
    private void gravityWellAttack(ServerLevel serverLevel) {
        gravityWellActive = true;
        gravityWellTimer = phase >= 4 ? 40 : 35;

        BlockPos center = this.m_20183_();

        gravityCenterX = center.m_123341_() + 0.5D;
        gravityCenterY = center.m_123342_() + 0.5D;
        gravityCenterZ = center.m_123343_() + 0.5D;

        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);

        serverLevel.m_8767_(ParticleTypes.f_123789_, gravityCenterX, gravityCenterY, gravityCenterZ, 240, 12.0D, 4.0D, 12.0D, 0.55D);
    }

    /**
     * Each tick pulls players, falling blocks, items and TNT within a cube of half-size 48, 56 or
     * 64 by phase. It deals no damage.
     */
    private void updateGravityWell(ServerLevel serverLevel) {
        if (gravityWellTimer > 0) gravityWellTimer--;

        double radius = phase >= 4 ? 64.0D : phase >= 3 ? 56.0D : 48.0D;

        AABB area = new AABB(
                gravityCenterX - radius,
                gravityCenterY - radius,
                gravityCenterZ - radius,
                gravityCenterX + radius,
                gravityCenterY + radius,
                gravityCenterZ + radius
        );

        List<Entity> entities = serverLevel.m_6249_(
                this,
                area,
                entity -> entity.m_6084_()
                        && (
                        entity instanceof Player
                                || entity instanceof FallingBlockEntity
                                || entity instanceof ItemEntity
                                || entity instanceof PrimedTnt
                )
        );

        for (Entity entity : entities) {
            double dx = gravityCenterX - entity.m_20185_();
            double dy = gravityCenterY - (entity.m_20186_() + entity.m_20206_() * 0.5D);
            double dz = gravityCenterZ - entity.m_20189_();

            double distance = Math.max(0.35D, Math.sqrt(dx * dx + dy * dy + dz * dz));
            double strength = entity instanceof Player ? 0.75D : 1.0D;

            // Every entity keeps 45 percent of its motion and gains 0.75 (players) or 1.0 (others)
            // toward the centre, capped at 2.5. For example, a player already moving at 2.0 inward
            // gets 0.9 + 0.75 = 1.65.
            Vec3 velocity = entity.m_20184_().m_82490_(0.45D).m_82520_(
                    (dx / distance) * strength,
                    (dy / distance) * strength,
                    (dz / distance) * strength
            );

            if (velocity.m_82553_() > 2.5D) {
                velocity = velocity.m_82541_().m_82490_(2.5D);
            }

            entity.m_20256_(velocity);
            entity.f_19812_ = true;
        }

        // When the timer ends, the flag is cleared and one burst of particles marks the end.
        if (gravityWellTimer <= 0) {
            gravityWellActive = false;

            serverLevel.m_8767_(ParticleTypes.f_123813_, gravityCenterX, gravityCenterY, gravityCenterZ, 30, 2.50D, 2.50D, 2.50D, 0.25D);
        }
    }

    /**
     * Hits at once everyone within a 10 by 5 by 10 box around the target for 9 damage, or 14 in
     * phase 4, plus a 70-tick effect.
     */
    private void voidBurstAttack(ServerLevel serverLevel, LivingEntity target) {
        if (!isEnemyLiving(target)) return;

        double x = target.m_20185_();
        double y = target.m_20186_();
        double z = target.m_20189_();

        AABB area = new AABB(x - 5.0D, y - 2.5D, z - 5.0D, x + 5.0D, y + 2.5D, z + 5.0D);

        List<LivingEntity> targets = serverLevel.m_6443_(
                LivingEntity.class,
                area,
                this::isEnemyLiving
        );

        for (LivingEntity entity : targets) {
            entity.m_6469_(this.m_269291_().m_269333_(this), phase >= 4 ? 14.0F : 9.0F);
            entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 70, 0));
        }

        serverLevel.m_8767_(ParticleTypes.f_123789_, x, y + 0.5D, z, 160, 2.20D, 1.00D, 2.20D, 0.40D);
    }

    /**
     * Teleports four times in the same tick to random points 3 to 8 blocks around the target,
     * leaving particles at each. Only the last position counts for the slam that follows.
     */
    private void teleportBarrage(ServerLevel serverLevel, LivingEntity target) {
        if (!isEnemyLiving(target)) return;

        for (int i = 0; i < 4; i++) {
            double angle = antiNullRandom.nextDouble() * Math.PI * 2.0D;
            double radius = 3.0D + antiNullRandom.nextDouble() * 5.0D;

            double x = target.m_20185_() + Math.cos(angle) * radius;
            double z = target.m_20189_() + Math.sin(angle) * radius;
            double y = target.m_20186_();

            this.m_6021_(x, y, z);

            serverLevel.m_8767_(ParticleTypes.f_123789_, x, y + 1.0D, z, 45, 0.50D, 0.90D, 0.50D, 0.35D);
        }

        groundSlam(serverLevel);
    }

    /**
     * Picks 9, 13 or 18 random points 3 to 12 blocks around the boss. Each point has its own 3 by
     * 4.5 by 3 box, and any enemy in a box takes 6 damage, or 9 in phase 4.
     */
    private void meteorShowerAttack(ServerLevel serverLevel) {
        int count = phase >= 4 ? 18 : phase >= 3 ? 13 : 9;

        for (int i = 0; i < count; i++) {
            double angle = antiNullRandom.nextDouble() * Math.PI * 2.0D;
            double radius = 3.0D + antiNullRandom.nextDouble() * 9.0D;

            double x = this.m_20185_() + Math.cos(angle) * radius;
            double z = this.m_20189_() + Math.sin(angle) * radius;

            AABB hit = new AABB(
                    x - 1.5D,
                    this.m_20186_() - 2.0D,
                    z - 1.5D,
                    x + 1.5D,
                    this.m_20186_() + 2.5D,
                    z + 1.5D
            );

            List<LivingEntity> targets = serverLevel.m_6443_(
                    LivingEntity.class,
                    hit,
                    this::isEnemyLiving
            );

            // A player inside several overlapping boxes is hit once per box.
            for (LivingEntity target : targets) {
                target.m_6469_(this.m_269291_().m_269333_(this), phase >= 4 ? 9.0F : 6.0F);
            }
        }

        serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 20, 6.0D, 1.0D, 6.0D, 0.20D);
    }

    /**
     * Applies damage and an effect to the target directly; the particle line from 1 block above
     * the boss to the target's mid-height is only visual.
     */
    private void soulBeamAttack(ServerLevel serverLevel, LivingEntity target) {
        if (!isEnemyLiving(target)) return;

        Vec3 start = this.m_20182_().m_82520_(0.0D, 1.0D, 0.0D);
        Vec3 end = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.5D, 0.0D);

        Vec3 direction = end.m_82546_(start);

        double length = Math.max(0.1D, direction.m_82553_());
        direction = direction.m_82541_();

        // One point per sixth of a block, capped at 80 and at least 1. A 10-block beam gets 60
        // points, about 0.17 blocks apart.
        int count = Math.min(80, Math.max(1, (int) (length * 6.0D)));

        // Particle line from the boss to the target
        for (int i = 0; i < count; i++) {
            // Dividing by count minus 1 places the last point exactly on the target. The floor of
            // 1 avoids division by zero when only one point is drawn.
            double distance = i / Math.max(1.0D, count - 1.0D) * length;

            serverLevel.m_8767_(
                    ParticleTypes.f_123745_,
                    start.f_82479_ + direction.f_82479_ * distance,
                    start.f_82480_ + direction.f_82480_ * distance,
                    start.f_82481_ + direction.f_82481_ * distance,
                    2,
                    0.05D,
                    0.05D,
                    0.05D,
                    0.02D
            );
        }

        target.m_6469_(this.m_269291_().m_269333_(this), phase >= 4 ? 15.0F : 10.0F);
        target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 50, phase >= 4 ? 1 : 0));
    }

    /**
     * Seven blasts at random points 2 to 8 blocks around the target. Each covers a 2.4 by 3 by 2.4
     * box and gives 5 damage, or 7 in phase 4, plus a 0.7 upward push.
     */
    private void voidMineAttack(ServerLevel serverLevel, LivingEntity target) {
        if (!isEnemyLiving(target)) return;

        for (int i = 0; i < 7; i++) {
            double angle = antiNullRandom.nextDouble() * Math.PI * 2.0D;
            double radius = 2.0D + antiNullRandom.nextDouble() * 6.0D;

            double x = target.m_20185_() + Math.cos(angle) * radius;
            double z = target.m_20189_() + Math.sin(angle) * radius;

            AABB area = new AABB(
                    x - 1.2D,
                    target.m_20186_() - 1.0D,
                    z - 1.2D,
                    x + 1.2D,
                    target.m_20186_() + 2.0D,
                    z + 1.2D
            );

            List<LivingEntity> entities = serverLevel.m_6443_(
                    LivingEntity.class,
                    area,
                    this::isEnemyLiving
            );

            for (LivingEntity entity : entities) {
                entity.m_6469_(this.m_269291_().m_269333_(this), phase >= 4 ? 7.0F : 5.0F);
                entity.m_5997_(0.0D, 0.70D, 0.0D);
            }
        }
    }

    /**
     * Ring radius is 6, 8 or 10 by phase. Only enemies whose horizontal distance is inside the
     * 2-block band below the radius are hit; for example, radius 6 hits 4 to 6 blocks out.
     */
    private void soulRingAttack(ServerLevel serverLevel) {
        double radius = phase >= 4 ? 10.0D : phase >= 3 ? 8.0D : 6.0D;

        List<LivingEntity> targets = serverLevel.m_6443_(
                LivingEntity.class,
                this.m_20191_().m_82400_(radius),
                this::isEnemyLiving
        );

        // Only hits targets standing on the outer 2-block band of the ring
        for (LivingEntity entity : targets) {
            double dx = entity.m_20185_() - this.m_20185_();
            double dz = entity.m_20189_() - this.m_20189_();
            double distance = Math.sqrt(dx * dx + dz * dz);

            // The cube query includes corners beyond the radius; this distance test removes them
            // and the inner area.
            if (distance < radius && distance > radius - 2.0D) {
                entity.m_6469_(this.m_269291_().m_269333_(this), phase >= 4 ? 12.0F : 8.0F);
                entity.m_5997_(dx * 0.40D, 0.50D, dz * 0.40D);
            }
        }

        serverLevel.m_8767_(ParticleTypes.f_123799_, this.m_20185_(), this.m_20186_() + 0.2D, this.m_20189_(), 180, radius, 0.2D, radius, 0.08D);
    }

    /**
     * Eight spikes at 45-degree steps around the target, each 3 to 8 blocks out. Each covers a 2
     * by 4 by 2 box and gives 6 damage, or 9 in phase 4, plus 1.0 upward.
     */
    private void groundSpikeAttack(ServerLevel serverLevel, LivingEntity target) {
        if (!isEnemyLiving(target)) return;

        for (int i = 0; i < 8; i++) {
            double angle = i / 8.0D * Math.PI * 2.0D;
            double radius = 3.0D + antiNullRandom.nextDouble() * 5.0D;

            double x = target.m_20185_() + Math.cos(angle) * radius;
            double z = target.m_20189_() + Math.sin(angle) * radius;

            AABB area = new AABB(
                    x - 1.0D,
                    target.m_20186_() - 1.0D,
                    z - 1.0D,
                    x + 1.0D,
                    target.m_20186_() + 3.0D,
                    z + 1.0D
            );

            List<LivingEntity> entities = serverLevel.m_6443_(
                    LivingEntity.class,
                    area,
                    this::isEnemyLiving
            );

            for (LivingEntity entity : entities) {
                entity.m_6469_(this.m_269291_().m_269333_(this), phase >= 4 ? 9.0F : 6.0F);
                entity.m_20256_(entity.m_20184_().m_82520_(0.0D, 1.0D, 0.0D));
                entity.f_19812_ = true;
            }
        }
    }

    /**
     * Pushes each player within 10 blocks once, 0.18 toward the boss and 0.22 sideways, plus 0.05
     * up.
     */
    private void voidVortexAttack(ServerLevel serverLevel) {
        List<Entity> entities = serverLevel.m_6249_(
                this,
                this.m_20191_().m_82400_(10.0D),
                entity -> entity instanceof Player
                        && entity.m_6084_()
                        && !entity.m_5833_()
        );

        // Swirl players around the boss while pulling them in
        for (Entity entity : entities) {
            double dx = this.m_20185_() - entity.m_20185_();
            double dz = this.m_20189_() - entity.m_20189_();
            double distance = Math.max(1.0D, Math.sqrt(dx * dx + dz * dz));

            // The sideways part is the inward vector turned a quarter circle. For example, a
            // player 5 blocks east gets about (-0.18, 0.05, -0.22).
            double tangentX = -dz / distance;
            double tangentZ = dx / distance;

            entity.m_5997_(
                    (dx / distance) * 0.18D + tangentX * 0.22D,
                    0.05D,
                    (dz / distance) * 0.18D + tangentZ * 0.22D
            );

            entity.f_19812_ = true;
        }

        serverLevel.m_8767_(ParticleTypes.f_123789_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 240, 3.50D, 2.00D, 3.50D, 0.22D);
    }

    /**
     * Full ground slam around the boss, then a level-1 effect for 80 ticks on the chosen target
     * wherever it stands.
     */
    private void echoSlamAttack(ServerLevel serverLevel, LivingEntity target) {
        if (!isEnemyLiving(target)) return;

        groundSlam(serverLevel);

        serverLevel.m_8767_(ParticleTypes.f_235902_, target.m_20185_(), target.m_20186_() + 1.0D, target.m_20189_(), 3, 0.0D, 0.0D, 0.0D, 0.0D);

        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 1));
    }

    /**
     * Hits enemies within 12 blocks who stand within 1.7 blocks of the boss's X or Z line. For
     * example, an offset of 10 on X and 1 on Z is hit because the Z offset is under 1.7.
     */
    private void crossVoidAttack(ServerLevel serverLevel) {
        List<LivingEntity> targets = serverLevel.m_6443_(
                LivingEntity.class,
                this.m_20191_().m_82400_(12.0D),
                this::isEnemyLiving
        );

        for (LivingEntity target : targets) {
            double dx = target.m_20185_() - this.m_20185_();
            double dz = target.m_20189_() - this.m_20189_();

            boolean sameX = Math.abs(dx) < 1.70D;
            boolean sameZ = Math.abs(dz) < 1.70D;

            if (sameX || sameZ) {
                target.m_6469_(this.m_269291_().m_269333_(this), phase >= 4 ? 13.0F : 8.0F);
            }
        }
    }

    /**
     * Replaces each enemy's motion with 0.7 outward and 0.5 upward before the 5 damage (8 in phase
     * 4) is applied.
     */
    private void energyPulseAttack(ServerLevel serverLevel) {
        List<LivingEntity> targets = serverLevel.m_6443_(
                LivingEntity.class,
                this.m_20191_().m_82400_(8.0D),
                this::isEnemyLiving
        );

        for (LivingEntity target : targets) {
            double dx = target.m_20185_() - this.m_20185_();
            double dz = target.m_20189_() - this.m_20189_();

            double distance = Math.max(0.1D, Math.sqrt(dx * dx + dz * dz));

            target.m_20334_(
                    (dx / distance) * 0.70D,
                    0.50D,
                    (dz / distance) * 0.70D
            );

            target.m_6469_(this.m_269291_().m_269333_(this), phase >= 4 ? 8.0F : 5.0F);
            target.f_19812_ = true;
        }

        serverLevel.m_8767_(ParticleTypes.f_123771_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 120, 2.50D, 1.50D, 2.50D, 0.15D);
    }

    /**
     * Radius 8, or 11 in phase 4. Each enemy in range takes 6 or 10 damage and an effect at level
     * 0 or 1 for 100 ticks.
     */
    private void soulNovaAttack(ServerLevel serverLevel) {
        double radius = phase >= 4 ? 11.0D : 8.0D;

        List<LivingEntity> targets = serverLevel.m_6443_(
                LivingEntity.class,
                this.m_20191_().m_82400_(radius),
                this::isEnemyLiving
        );

        for (LivingEntity target : targets) {
            target.m_6469_(this.m_269291_().m_269333_(this), phase >= 4 ? 10.0F : 6.0F);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, phase >= 4 ? 1 : 0));
        }

        serverLevel.m_8767_(ParticleTypes.f_123746_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 220, 3.50D, 2.20D, 3.50D, 0.30D);
    }

    /**
     * Sets both rage flags and places three helpers 4.5 blocks away at 120-degree steps. Each
     * faces a direction offset from the boss's own angle and is given armour and a main-hand item.
     * Only helpers that were actually created are counted.
     */
    private void spawnRageAssistants(ServerLevel serverLevel) {
        rageAssistantsSpawned = true;
        rageAssistantsActive = true;
        rageAssistantCount = 0;

        // Three helpers placed evenly around the boss
        for (int i = 0; i < 3; i++) {
            double angle = (Math.PI * 2.0D / 3.0D) * i;

            double x = this.m_20185_() + Math.cos(angle) * 4.5D;
            double y = this.m_20186_();
            double z = this.m_20189_() + Math.sin(angle) * 4.5D;

            AntisteveEntity steve = AntinullModEntities.ANTISTEVE.get().m_20615_(serverLevel);

            if (steve != null) {
                steve.m_7678_(x, y, z, this.m_146908_() + i * 120.0F, 0.0F);
                giveRageSteveEquipment(steve);
                serverLevel.m_7967_(steve);
                rageAssistantCount++;
            }
        }

        // Title change only; the bar colour stays as applyPhase set it.
        bossInfo.m_6456_(Component.m_237113_("ANTI-NULL // RAGE // 3 ANTI-STEVES"));
    }

    private void giveRageSteveEquipment(AntisteveEntity steve) {
        steve.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42480_));
        steve.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42481_));
        steve.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42482_));
        steve.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42483_));
        steve.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42393_));
    }

    /**
     * Runs in place of normal move selection while the flag is set. The flag stays on while any
     * live helper is within 48 blocks, including helpers not spawned by this boss.
     */
    private void updateRageAssistants(ServerLevel serverLevel) {
        if (!rageAssistantsActive) return;

        int alive = serverLevel.m_6443_(
                AntisteveEntity.class,
                this.m_20191_().m_82400_(48.0D),
                Entity::m_6084_
        ).size();

        if (alive <= 0) {
            rageAssistantsActive = false;
            bossInfo.m_6456_(Component.m_237113_("ANTI-NULL // RAGE"));
            return;
        }

        LivingEntity target = this.m_5448_();

        // If the current target is lost, it asks m_45930_ for one within 96 blocks; with no target
        // the tick ends without attacking.
        if (target == null || !target.m_6084_() || !isEnemyLiving(target)) {
            target = serverLevel.m_45930_(this, 96.0D);
            if (target != null) {
                this.m_6710_(target);
            }
        }

        if (target == null) return;

        // This cooldown is counted only here, not in decrementAllCooldowns, so it runs only while
        // rage assistance is active.
        if (rageRangedCooldown > 0) rageRangedCooldown--;

        if (rageRangedCooldown <= 0) {
            // Every 24 ticks, picks one of four ranged moves without checking their own cooldowns.
            // Volley or TNT starts set active flags that take over the next ticks, because the
            // tick method checks those before the rage branch.
            int roll = antiNullRandom.nextInt(4);

            if (roll == 0) {
                startRapidArrowAttack(serverLevel, target);
            } else if (roll == 1) {
                startTntAttack(serverLevel, target);
            } else if (roll == 2) {
                soulBeamAttack(serverLevel, target);
            } else {
                voidStrike(serverLevel, target);
            }

            rageRangedCooldown = 24;
        }
    }

    /**
     * Phase comes from the health fraction. Boundaries are exclusive: at 500 max health, 350 is
     * exactly 0.70 and gives phase 2, and 200 is exactly 0.40 and gives phase 3. Healing can move
     * the phase back down, and applyPhase then runs again.
     */
    private void updatePhase(ServerLevel serverLevel) {
        // The maximum is floored at 1 so a zero maximum cannot cause a division by zero.
        float healthRatio = this.m_21223_() / Math.max(1.0F, this.m_21233_());

        int newPhase;

        if (healthRatio > 0.70F) {
            newPhase = 1;
        } else if (healthRatio > 0.40F) {
            newPhase = 2;
        } else if (healthRatio > 0.15F) {
            newPhase = 3;
        } else {
            newPhase = 4;
        }

        if (newPhase != phase) {
            phase = newPhase;
            playAntinullSound(serverLevel, this, "phase_format", SoundSource.HOSTILE, 1.15F, 1.0F);
            applyPhase(serverLevel);
        }
    }

    /**
     * Applies phase settings: base speed 0.20, 0.22, 0.24 or 0.26, bar colour and title, one-time
     * phase-2 rage and phase-3 helpers, and a short flight cooldown from phase 3 on.
     */
    private void applyPhase(ServerLevel serverLevel) {
        AttributeInstance speed = this.m_21051_(Attributes.f_22279_);

        if (speed != null) {
            double phaseSpeed = phase == 1 ? 0.20D : phase == 2 ? 0.22D : phase == 3 ? 0.24D : 0.26D;
            speed.m_22100_(phaseSpeed);
        }

        if (phase == 1) {
            bossInfo.m_6451_(BossEvent.BossBarColor.WHITE);
            bossInfo.m_6456_(Component.m_237113_("ANTI-NULL"));
        } else if (phase == 2) {
            bossInfo.m_6451_(BossEvent.BossBarColor.YELLOW);
            bossInfo.m_6456_(Component.m_237113_("ANTI-NULL // CORRUPTED"));

            // Guarded so that returning to phase 2 after healing does not start another rage pull.
            if (!phase2RageTriggered) {
                phase2RageTriggered = true;
                phase2RageTimer = PHASE2_RAGE_DURATION;

                playAntinullSound(serverLevel, this, "pull", SoundSource.HOSTILE, 1.35F, 1.0F);
            }
        } else if (phase == 3) {
            bossInfo.m_6451_(BossEvent.BossBarColor.RED);
            bossInfo.m_6456_(Component.m_237113_("ANTI-NULL // RAGE"));

            if (!rageAssistantsSpawned) {
                spawnRageAssistants(serverLevel);
            }
        } else {
            bossInfo.m_6451_(BossEvent.BossBarColor.PURPLE);
            bossInfo.m_6456_(Component.m_237113_("ANTI-NULL // FINAL FORM"));
        }

        playBossParticles(serverLevel, 150 + phase * 40);

        // Sets flight 60 ticks away whenever phase 3 or 4 is entered, overriding any longer wait.
        if (phase >= 3) {
            flightCooldown = 60;
        }

        if (phase == 4) {
            serverLevel.m_8767_(ParticleTypes.f_235902_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 2, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Adds each player this entity starts being seen by to the boss bar; the next override removes
     * them when that stops.
     */
    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);

        bossInfo.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);

        bossInfo.m_6539_(player);
    }

    /**
     * Recomputes bar progress whenever this inherited hook runs. For example, 250 of 500 health
     * gives 0.5; the value is clamped to 0 to 1 before being set.
     */
    @Override
    public void m_8024_() {
        super.m_8024_();

        float progress = this.m_21223_() / Math.max(1.0F, this.m_21233_());

        progress = Math.max(0.0F, Math.min(1.0F, progress));

        bossInfo.m_142711_(progress);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public double m_6049_() {
        return -0.35D;
    }

    @Override
    public boolean m_6128_() {
        return true;
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    public boolean m_6063_() {
        return false;
    }

    @Override
    public boolean m_6072_() {
        return false;
    }

    /**
     * Every call here starts the sequence instead of the parent death. The parent death runs only
     * through the direct super call at the end of updateDeathSequence.
     */
    @Override
    public void m_6667_(DamageSource source) {
        if (!deathSequenceActive) startDeathSequence(source);
    }

    /**
     * Undoes the intro freeze and the phase-2 health penalty for affected players whenever the
     * boss leaves the world, so they are not left changed.
     */
    @Override
    public void onRemovedFromWorld() {
        super.onRemovedFromWorld();

        for (ServerPlayer player : introFrozenPlayers) {
            player.m_20242_(false);
            player.m_20331_(false);
        }
        introFrozenPlayers.clear();

        restorePhase2Health();
    }

    /**
     * Static handler on Forge's event bus. It scans every entity in the leaving player's server
     * level, and any boss holding that player in its intro set releases them and drops them from
     * the set.
     */
    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();

        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;

        for (Entity entity : serverLevel.m_8583_()) {
            if (entity instanceof AntinullEntity antinull && antinull.introFrozenPlayers.remove(player)) {
                player.m_20242_(false);
                player.m_20331_(false);
            }
        }
    }

    /**
     * Takes the parent's dimensions for the pose and passes them through m_20388_ with 1.5.
     */
    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return super.m_6972_(pose).m_20388_(1.5F);
    }
    /**
     * True while either synced arrow pose flag is set, so a client sees both the slow charge and
     * the rapid volley as arrow pose.
     */
    public boolean isArrowPoseActive() {
        return this.f_19804_.m_135370_(DATA_ARROW_POSE) || this.f_19804_.m_135370_(DATA_RAPID_ARROW_POSE);
    }

    /**
     * The local field is raised only on the server, so on a client this answer comes from the
     * synced flag.
     */
    public boolean isRapidArrowAttackActive() {
        return this.rapidArrowAttackActive || this.f_19804_.m_135370_(DATA_RAPID_ARROW_POSE);
    }

    public boolean isTntAttackActive() {
        return this.f_19804_.m_135370_(DATA_TNT_POSE);
    }

    public boolean isBabySpawnAnimationActive() {
        return this.babySpawnAnimationActive;
    }

    public boolean isDeathSequenceActive() {
        return this.f_19804_.m_135370_(DATA_DEATH_SEQUENCE);
    }

    public int getDeathSequenceTimer() {
        return this.f_19804_.m_135370_(DATA_DEATH_TIMER);
    }

    /**
     * Fades from 1 to 0 over the synced 45-tick collapse: at tick 15 it is 1 - 15/45, about 0.67.
     * Outside the sequence it is 1.
     */
    public float getDeathAlpha() {
        if (!isDeathSequenceActive()) return 1.0F;

        return Mth.m_14036_(1.0F - getDeathSequenceTimer() / 45.0F, 0.0F, 1.0F);
    }

    /**
     * Rises from 0 to 1 over the same 45 ticks and stays at 1 because the synced timer is capped
     * there.
     */
    public float getDeathFallProgress() {
        if (!isDeathSequenceActive()) return 0.0F;

        return Mth.m_14036_(getDeathSequenceTimer() / 45.0F, 0.0F, 1.0F);
    }

    public int getAttackAnimationTick() {
        return this.f_19804_.m_135370_(DATA_ATTACK_ANIMATION_TICK);
    }

    /**
     * Same 45 cap as the synced value, applied again here on read.
     */
    public int getEndingAnimationTick() {
        return Math.min(45, getDeathSequenceTimer());
    }

    public int getBossPhase() {
        return this.phase;
    }

    public boolean isImpossiblePhaseActive() {
        return false;
    }

    /**
     * Two 100-particle bursts spread across the given radius, at 0.5 and 0.8 above the feet.
     */
    private void playBurstParticles(ServerLevel serverLevel, ParticleOptions first, ParticleOptions second, double radius) {
        serverLevel.m_8767_(first, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 100, radius, 0.5D, radius, 0.18D);
        serverLevel.m_8767_(second, this.m_20185_(), this.m_20186_() + 0.8D, this.m_20189_(), 100, radius, 0.8D, radius, 0.2D);
    }

    /**
     * Splits the amount across five particle kinds. For example, 180 gives 180, 90, 90, 60 and 60,
     * using integer division.
     */
    private void playBossParticles(ServerLevel serverLevel, int amount) {
        serverLevel.m_8767_(ParticleTypes.f_123789_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), amount, 2.0D, 2.0D, 2.0D, 0.4D);
        serverLevel.m_8767_(ParticleTypes.f_123746_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), amount / 2, 1.5D, 1.5D, 1.5D, 0.15D);
        serverLevel.m_8767_(ParticleTypes.f_235898_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), amount / 2, 1.5D, 1.5D, 1.5D, 0.08D);
        serverLevel.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), amount / 3, 1.2D, 1.2D, 1.2D, 0.12D);
        serverLevel.m_8767_(ParticleTypes.f_123799_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), amount / 3, 1.5D, 1.0D, 1.5D, 0.08D);
    }

    /**
     * Spawns one baby 2.5 to 4.5 blocks away at a random angle and facing. It is tagged for a
     * 30-tick spawn animation and nudged upward 0.08, and the boss's own 30-tick animation flag is
     * started.
     */
    private void spawnBabyAntinull(ServerLevel serverLevel) {
        double angle = antiNullRandom.nextDouble() * Math.PI * 2.0D;
        double radius = 2.5D + antiNullRandom.nextDouble() * 2.0D;

        double x = this.m_20185_() + Math.cos(angle) * radius;
        double y = this.m_20186_();
        double z = this.m_20189_() + Math.sin(angle) * radius;

        BabyantinullEntity baby = AntinullModEntities.BABYANTINULL.get().m_20615_(serverLevel);

        // m_20615_ can return null; in that case nothing is spawned and the animation flag is not
        // raised.
        if (baby == null) return;

        baby.m_7678_(x, y, z, antiNullRandom.nextFloat() * 360.0F, 0.0F);
        baby.getPersistentData().m_128379_("AntiNullSpawnAnimation", true);
        baby.getPersistentData().m_128405_("AntiNullSpawnAnimationTimer", 30);
        baby.m_146926_(-12.0F);
        baby.m_20334_(0.0D, 0.08D, 0.0D);

        serverLevel.m_7967_(baby);

        babySpawnAnimationActive = true;
        babyAnimationTimer = 30;

        serverLevel.m_8767_(ParticleTypes.f_123789_, x, y + 0.8D, z, 60, 0.50D, 0.80D, 0.50D, 0.30D);
        serverLevel.m_8767_(ParticleTypes.f_123746_, x, y + 0.8D, z, 20, 0.40D, 0.60D, 0.40D, 0.10D);
        serverLevel.m_8767_(ParticleTypes.f_123810_, x, y + 0.9D, z, 16, 0.25D, 0.35D, 0.25D, 0.05D);
    }

    public static void init() {}

    /**
     * Base attributes. The attribute the code elsewhere reads as max health is set to 500, and the
     * one applyPhase rewrites as speed starts at 0.20, matching phase 1.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.20D)
                .m_22268_(Attributes.f_22276_, 500.0D)
                .m_22268_(Attributes.f_22284_, 8.0D)
                .m_22268_(Attributes.f_22285_, 4.0D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22277_, 258.0D);
    }
}
