/*
 * Defines a player-hunting humanoid whose fighting is written by hand in m_8107_ rather than in a
 * melee goal. Each m_8107_ call that passes the level check lowers five cooldowns and stops when
 * the m_5448_ result is not a Player, fails m_6084_ or is over 48.0 away. Otherwise it runs
 * handleRetreat at a health ratio of 0.30 or less, or handleCombat. Those helpers act by passing
 * new motion to m_20334_, gated by cooldowns and random rolls. The cooldowns are saved and loaded
 * through NBT.
 */
package mod.antinull.net.entity;

import java.util.Random;

import mod.antinull.net.init.AntinullModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class AntisteveEntity extends PathfinderMob {

	private final Random random = new Random();

	private static final double ATTACK_RANGE = 3.25D;
	private static final double STRAFE_RANGE = 7.0D;
	private static final double MAX_TARGET_DISTANCE = 48.0D;

	/**
	 * Cooldowns count m_8107_ calls. decrementCooldowns lowers each counter by one per call and
	 * stops at zero, and an action may fire again once its counter reads 0.
	 */
	private static final int ATTACK_COOLDOWN = 9;
	private static final int JUMP_COOLDOWN = 14;
	private static final int DODGE_COOLDOWN = 16;
	private static final int STRAFE_COOLDOWN = 12;
	private static final int REACTION_COOLDOWN = 8;

	private int attackCooldown = 0;
	private int jumpCooldown = 0;
	private int dodgeCooldown = 0;
	private int strafeCooldown = 0;
	private int reactionCooldown = 0;

	private int strafeDirection = 1;
	private boolean combatMode = false;
	private boolean retreatMode = false;

	/**
	 * Delegates to the type constructor with the registered ANTISTEVE type, so both creation paths
	 * share one setup.
	 */
	public AntisteveEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(AntinullModEntities.ANTISTEVE.get(), world);
	}

	public AntisteveEntity(EntityType<AntisteveEntity> type, Level world) {
		super(type, world);
		this.m_274367_(0.6F);
		this.f_21364_ = 100;
		this.m_21557_(false);
		this.m_21530_();
		this.m_6593_(Component.m_237113_("Anti-Steve"));
		this.m_20340_(true);
		this.m_6210_();
		equipSword();
	}

	/**
	 * Adds enchantments at levels 3, 1 and 255 via m_41663_ and places the stack in MAINHAND via
	 * m_8061_. It then passes 0.0F for that slot to m_21409_. Because this runs in the
	 * constructor, every instance starts equipped.
	 */
	private void equipSword() {
		ItemStack sword = new ItemStack(Items.f_42388_);

		sword.m_41663_(Enchantments.f_44977_, 3);
		sword.m_41663_(Enchantments.f_44980_, 1);
		sword.m_41663_(Enchantments.f_44986_, 255);

		this.m_8061_(EquipmentSlot.MAINHAND, sword);
		this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * No melee or approach goal is added here. Closing in and swinging happen in m_8107_, so these
	 * goals only float, wander, look around and pick the nearest Player.
	 */
	@Override
	protected void m_8099_() {
		super.m_8099_();

		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(7, new RandomStrollGoal(this, 0.8D));
		this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(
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

		decrementCooldowns();

		LivingEntity target = this.m_5448_();

		// The pattern match also covers a null target. Either case clears both modes and passes
		// false to m_6858_.
		if (!(target instanceof Player player)) {
			combatMode = false;
			retreatMode = false;
			this.m_6858_(false);
			return;
		}

		if (!player.m_6084_()) {
			this.m_6710_(null);
			combatMode = false;
			retreatMode = false;
			return;
		}

		// m_20270_ gives the full distance. Beyond 48.0, null goes to m_6710_ and the combat steps
		// are skipped.
		if (this.m_20270_(player) > MAX_TARGET_DISTANCE) {
			this.m_6710_(null);
			combatMode = false;
			retreatMode = false;
			return;
		}

		combatMode = true;

		this.m_21563_().m_24960_(player, 90.0F, 90.0F);

		double distance = this.m_20270_(player);
		// Example: 6 health out of 20 gives 0.30, which meets the threshold. That call runs
		// handleRetreat only, and none of handleCombat.
		double healthRatio = this.m_21223_() / this.m_21233_();

		if (healthRatio <= 0.30D) {
			retreatMode = true;
			handleRetreat(player);
			return;
		}

		retreatMode = false;
		handleCombat(player, distance);
	}

	private void decrementCooldowns() {
		if (attackCooldown > 0) attackCooldown--;
		if (jumpCooldown > 0) jumpCooldown--;
		if (dodgeCooldown > 0) dodgeCooldown--;
		if (strafeCooldown > 0) strafeCooldown--;
		if (reactionCooldown > 0) reactionCooldown--;
	}

	/**
	 * Bands: above 4.0 it calls m_5624_ toward the player at 1.35, from 2.3 to 7.0 it strafes, up
	 * to 6.0 it may dodge (10%), up to 4.5 it may jump (30%), and up to 3.25 it swings. Each later
	 * m_20334_ call replaces the earlier one: a dodge overrides the strafe, and a jump keeps x and
	 * z but sets y to 0.42.
	 */
	private void handleCombat(Player player, double distance) {
		if (distance > 4.0D) {
			this.m_6858_(true);
			this.m_21573_().m_5624_(player, 1.35D);
		} else {
			this.m_6858_(false);
		}

		if (distance <= STRAFE_RANGE && distance >= 2.3D) {
			strafeAroundPlayer(player);
		}

		if (distance <= 6.0D && dodgeCooldown <= 0 && random.nextFloat() < 0.10F) {
			dodge(player);
			dodgeCooldown = DODGE_COOLDOWN;
		}

		if (distance <= 4.5D && jumpCooldown <= 0 && this.m_20096_() && random.nextFloat() < 0.30F) {
			performJump();
			jumpCooldown = JUMP_COOLDOWN;
		}

		// The cooldown restarts even if attackPlayer returns early, so a refused swing still waits
		// 9 calls.
		if (distance <= ATTACK_RANGE && attackCooldown <= 0) {
			attackPlayer(player);
			attackCooldown = ATTACK_COOLDOWN;
		}
	}

	private void attackPlayer(Player player) {
		if (!player.m_6084_()) return;
		if (this.m_20270_(player) > 3.5D) return;

		this.m_6674_(InteractionHand.MAIN_HAND);

		boolean hit = this.m_7327_(player);

		if (!hit) return;

		// A hit counts as critical when the m_20096_ check is false, the y of m_20184_() is below
		// 0, and the m_20069_, m_20159_ and m_6147_ checks are all false.
		boolean critical = !this.m_20096_()
				&& this.m_20184_().f_82480_ < 0.0D
				&& !this.m_20069_()
				&& !this.m_20159_()
				&& !this.m_6147_();

		// The particles go out only through a ServerLevel: 12 of them, 1.0 above the player's
		// position, with spreads 0.25, 0.35 and 0.25 and speed 0.15.
		if (critical && this.m_9236_() instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(
					ParticleTypes.f_123797_,
					player.m_20185_(),
					player.m_20186_() + 1.0D,
					player.m_20189_(),
					12,
					0.25D,
					0.35D,
					0.25D,
					0.15D
			);
		}
	}

	/**
	 * Example: the player is 3.0 along +x (dx 3, dz 0) with strafeDirection 1. That gives n = (1,
	 * 0), side = (0, 0.42) and forward = (0.10, 0), so m_20334_ receives (0.10, current y, 0.42).
	 * A new direction is rolled every 12 to 23 calls.
	 */
	private void strafeAroundPlayer(Player player) {
		if (strafeCooldown <= 0) {
			strafeDirection = random.nextBoolean() ? 1 : -1;
			strafeCooldown = STRAFE_COOLDOWN + random.nextInt(12);
		}

		double dx = player.m_20185_() - this.m_20185_();
		double dz = player.m_20189_() - this.m_20189_();

		// The 0.001 floor keeps the division finite when both share the same x and z.
		double distance = Math.max(0.001D, Math.sqrt(dx * dx + dz * dz));

		double nx = dx / distance;
		double nz = dz / distance;

		double sideX = -nz * strafeDirection * 0.42D;
		double sideZ = nx * strafeDirection * 0.42D;

		double forwardX = nx * 0.10D;
		double forwardZ = nz * 0.10D;

		this.m_20334_(forwardX + sideX, this.m_20184_().f_82480_, forwardZ + sideZ);
		this.f_19812_ = true;
	}

	/**
	 * The unit vector perpendicular to the line to the player, on a random side, is scaled by
	 * 0.85. y becomes 0.16 only when the m_20096_ check holds; otherwise the current y is kept.
	 */
	private void dodge(Player player) {
		double dx = player.m_20185_() - this.m_20185_();
		double dz = player.m_20189_() - this.m_20189_();

		double distance = Math.max(0.001D, Math.sqrt(dx * dx + dz * dz));

		double direction = random.nextBoolean() ? 1.0D : -1.0D;

		double sideX = (-dz / distance) * direction;
		double sideZ = (dx / distance) * direction;

		this.m_20334_(sideX * 0.85D, this.m_20096_() ? 0.16D : this.m_20184_().f_82480_, sideZ * 0.85D);
		this.f_19812_ = true;
	}

	private void performJump() {
		if (!this.m_20096_()) {
			return;
		}

		this.m_20334_(this.m_20184_().f_82479_, 0.42D, this.m_20184_().f_82481_);
		this.f_19812_ = true;
	}

	/**
	 * The direction points away from the player. It calls m_26519_ toward a spot 12.0 further
	 * along it at 1.45 and also sets x and z to 0.42 along it. Here distance is horizontal only.
	 * Retreat jumps wait 20 calls.
	 */
	private void handleRetreat(Player player) {
		double dx = this.m_20185_() - player.m_20185_();
		double dz = this.m_20189_() - player.m_20189_();

		double distance = Math.max(0.001D, Math.sqrt(dx * dx + dz * dz));

		double nx = dx / distance;
		double nz = dz / distance;

		this.m_6858_(true);
		this.m_21573_().m_26519_(
				this.m_20185_() + nx * 12.0D,
				this.m_20186_(),
				this.m_20189_() + nz * 12.0D,
				1.45D
		);

		this.m_20334_(nx * 0.42D, this.m_20184_().f_82480_, nz * 0.42D);
		this.f_19812_ = true;

		if (this.m_20096_() && jumpCooldown <= 0 && random.nextFloat() < 0.15F) {
			performJump();
			jumpCooldown = 20;
		}

		// Inside 4.0, a dodge fires with no random roll whenever its cooldown is 0.
		if (distance < 4.0D && dodgeCooldown <= 0) {
			dodge(player);
			dodgeCooldown = DODGE_COOLDOWN;
		}
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		Entity attacker = source.m_7639_();

		if (attacker instanceof AntinullEntity) {
			return false;
		}

		if (attacker instanceof Player player) {
			// A player attacker triggers at most one reaction roll per 8 calls, and that roll
			// dodges 20% of the time. The damage still goes to super either way.
			if (reactionCooldown <= 0) {
				reactionCooldown = REACTION_COOLDOWN;

				if (random.nextFloat() < 0.20F) {
					dodge(player);
					dodgeCooldown = DODGE_COOLDOWN;
				}
			}
		}

		return super.m_6469_(source, amount);
	}

	@Override
	public void m_7334_(Entity entity) {
		if (entity instanceof AntinullEntity) {
			return;
		}

		super.m_7334_(entity);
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

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		return super.m_6972_(pose);
	}

	/**
	 * Only the five cooldown counters are written, under the keys m_7378_ reads back.
	 * strafeDirection and both mode flags start over at their field defaults after loading.
	 */
	@Override
	public void m_7380_(CompoundTag nbt) {
		super.m_7380_(nbt);

		nbt.m_128405_("AttackCooldown", attackCooldown);
		nbt.m_128405_("JumpCooldown", jumpCooldown);
		nbt.m_128405_("DodgeCooldown", dodgeCooldown);
		nbt.m_128405_("StrafeCooldown", strafeCooldown);
		nbt.m_128405_("ReactionCooldown", reactionCooldown);
	}

	@Override
	public void m_7378_(CompoundTag nbt) {
		super.m_7378_(nbt);

		attackCooldown = nbt.m_128451_("AttackCooldown");
		jumpCooldown = nbt.m_128451_("JumpCooldown");
		dodgeCooldown = nbt.m_128451_("DodgeCooldown");
		strafeCooldown = nbt.m_128451_("StrafeCooldown");
		reactionCooldown = nbt.m_128451_("ReactionCooldown");
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_()
				.m_22268_(Attributes.f_22279_, 0.42D)
				.m_22268_(Attributes.f_22276_, 25.0D)
				.m_22268_(Attributes.f_22284_, 6.0D)
				.m_22268_(Attributes.f_22285_, 6.0D)
				.m_22268_(Attributes.f_22281_, 16.0D)
				.m_22268_(Attributes.f_22282_, 1.0D)
				.m_22268_(Attributes.f_22278_, 0.75D)
				.m_22268_(Attributes.f_22277_, 48.0D);
	}
}
