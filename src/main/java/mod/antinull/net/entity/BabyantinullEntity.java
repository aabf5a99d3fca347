/*
 * Defines a small hostile mob that harasses players by combining a MeleeAttackGoal with direct
 * motion changes. Targets come from a player who hurt it, or else the nearest Player. Each m_8107_
 * call past the level check lowers three cooldowns and then chases, strafes, leaps or dodges by
 * distance. m_6469_ accepts only one DamageTypes kind or hits dealt by a player in person.
 */
package mod.antinull.net.entity;

import java.util.Random;

import mod.antinull.net.init.AntinullModEntities;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class BabyantinullEntity extends Monster {

	private final Random random = new Random();

	/**
	 * Lowered once per m_8107_ call and stopping at 0. Unlike AntisteveEntity, these are not
	 * written to NBT.
	 */
	private int strafeCooldown = 0;
	private int jumpCooldown = 0;
	private int dodgeCooldown = 0;

	private int strafeDirection = 1;

	public BabyantinullEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(AntinullModEntities.BABYANTINULL.get(), world);
	}

	public BabyantinullEntity(EntityType<BabyantinullEntity> type, Level world) {
		super(type, world);

		this.m_274367_(0.5F);
		this.f_21364_ = 1;
		this.m_21557_(false);
		this.m_21530_();

		this.m_6210_();
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();

		this.f_21345_.m_25352_(0, new FloatGoal(this));

		// Speed 1.75. The override returns own width squared plus target width plus 1.0; for
		// example, widths 0.6 and 0.6 give 0.36 + 0.6 + 1.0 = 1.96.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.75D, true) {
			@Override
			protected double m_6639_(LivingEntity target) {
				double width = this.f_25540_.m_20205_();
				return width * width + target.m_20205_() + 1.0D;
			}
		});

		this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 1.15D));
		this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

		// Both starting and continuing require the m_21188_ entity to be a Player, so hits from
		// anything else never set a retaliation target.
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this) {
			@Override
			public boolean m_8036_() {
				LivingEntity attacker = BabyantinullEntity.this.m_21188_();
				return attacker instanceof Player;
			}

			@Override
			public boolean m_8045_() {
				LivingEntity attacker = BabyantinullEntity.this.m_21188_();
				return attacker instanceof Player;
			}
		});

		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
				this,
				Player.class,
				true
		));
	}

	@Override
	public void m_8107_() {
		super.m_8107_();

		if (m_9236_().m_5776_()) {
			return;
		}

		if (strafeCooldown > 0) strafeCooldown--;
		if (jumpCooldown > 0) jumpCooldown--;
		if (dodgeCooldown > 0) dodgeCooldown--;

		LivingEntity target = this.m_5448_();

		if (!(target instanceof Player player)) {
			this.m_6858_(false);
			return;
		}

		// A target failing m_6084_ is cleared. Unlike AntisteveEntity, there is no distance cap.
		if (!player.m_6084_()) {
			this.m_6710_(null);
			return;
		}

		this.m_21563_().m_24960_(player, 120.0F, 120.0F);

		double distance = this.m_20270_(player);

		// The bands overlap: above 4.0 it calls m_5624_ at 1.75, from 2.0 to 7.0 it strafes,
		// within 3.0 it may leap (25%, 12 calls), and within 2.5 it may dodge (20%, 10 calls).
		// Each helper replaces the whole m_20334_ value, so a dodge overrides a leap, and a leap
		// overrides the strafe.
		if (distance > 4.0D) {
			this.m_6858_(true);
			this.m_21573_().m_5624_(player, 1.75D);
		}

		if (distance <= 7.0D && distance >= 2.0D) {
			this.m_6858_(true);
			strafeAroundPlayer(player);
		}

		if (distance <= 3.0D) {
			this.m_6858_(true);

			if (jumpCooldown <= 0 && this.m_20096_() && random.nextFloat() < 0.25F) {
				jumpAtPlayer(player);
				jumpCooldown = 12;
			}
		}

		if (distance <= 2.5D && dodgeCooldown <= 0 && random.nextFloat() < 0.20F) {
			dodge(player);
			dodgeCooldown = 10;
		}
	}

	private void strafeAroundPlayer(Player player) {
		double dx = player.m_20185_() - this.m_20185_();
		double dz = player.m_20189_() - this.m_20189_();

		double distance = Math.sqrt(dx * dx + dz * dz);

		// Returns before any direction roll when both share x and z, so the strafe is skipped
		// rather than dividing by zero. A new direction holds for 8 to 19 calls.
		if (distance < 0.001D) {
			return;
		}

		double nx = dx / distance;
		double nz = dz / distance;

		if (strafeCooldown <= 0) {
			strafeDirection = random.nextBoolean() ? 1 : -1;
			strafeCooldown = 8 + random.nextInt(12);
		}

		// Example: the player is 2.0 along +z (dx 0, dz 2) with direction -1. That gives n = (0,
		// 1), side = (0.65, 0) and forward = (0, 0.30), so m_20334_ receives (0.65, current y,
		// 0.30).
		double sideX = -nz * strafeDirection * 0.65D;
		double sideZ = nx * strafeDirection * 0.65D;

		double forwardX = nx * 0.30D;
		double forwardZ = nz * 0.30D;

		this.m_20334_(
				forwardX + sideX,
				this.m_20184_().f_82480_,
				forwardZ + sideZ
		);

		this.f_19812_ = true;
	}

	/**
	 * x and z become 0.35 toward the player and y becomes 0.48, whatever the current motion is.
	 */
	private void jumpAtPlayer(Player player) {
		double dx = player.m_20185_() - this.m_20185_();
		double dz = player.m_20189_() - this.m_20189_();

		double distance = Math.sqrt(dx * dx + dz * dz);

		if (distance < 0.001D) {
			distance = 0.001D;
		}

		double nx = dx / distance;
		double nz = dz / distance;

		this.m_20334_(nx * 0.35D, 0.48D, nz * 0.35D);
		this.f_19812_ = true;
	}

	private void dodge(Player player) {
		double dx = player.m_20185_() - this.m_20185_();
		double dz = player.m_20189_() - this.m_20189_();

		double distance = Math.sqrt(dx * dx + dz * dz);

		if (distance < 0.001D) {
			distance = 0.001D;
		}

		// (-dz, dx) divided by distance is the unit perpendicular to the line to the player. A
		// coin flip picks its side before it is scaled by 0.95 with y set to 0.18.
		double sideX = -dz / distance;
		double sideZ = dx / distance;

		if (random.nextBoolean()) {
			sideX = -sideX;
			sideZ = -sideZ;
		}

		this.m_20334_(sideX * 0.95D, 0.18D, sideZ * 0.95D);
		this.f_19812_ = true;
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		Entity attacker = source.m_7639_();
		Entity direct = source.m_7640_();

		// This one DamageTypes kind goes straight to super and skips every player check below.
		if (source.m_276093_(DamageTypes.f_268724_)) {
			return super.m_6469_(source, amount);
		}

		if (attacker instanceof Player player) {
			// Player damage counts only when the player is also the direct entity, so damage
			// through any other entity is refused. A player passing m_5833_ is refused too.
			if (direct != player) {
				return false;
			}

			if (player.m_5833_()) {
				return false;
			}

			boolean result = super.m_6469_(source, amount);

			// After accepted damage from a player passing m_6084_, that player goes to m_6710_ and
			// to m_24960_ with 180.0F limits.
			if (result && player.m_6084_()) {
				this.m_6710_(player);
				this.m_21563_().m_24960_(player, 180.0F, 180.0F);
			}

			return result;
		}

		// Any other attacker, including none, is refused.
		return false;
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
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
	public SoundEvent m_7975_(DamageSource damagesource) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_()
				.m_22268_(Attributes.f_22279_, 0.65D)
				.m_22268_(Attributes.f_22276_, 3.0D)
				.m_22268_(Attributes.f_22284_, 0.0D)
				.m_22268_(Attributes.f_22281_, 1.0D)
				.m_22268_(Attributes.f_22277_, 48.0D)
				.m_22268_(Attributes.f_22278_, 0.25D)
				.m_22268_(Attributes.f_22282_, 0.30D);
	}
}
