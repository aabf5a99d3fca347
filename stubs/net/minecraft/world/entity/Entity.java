// Stand-in for Minecraft's net.minecraft.world.entity.Entity (not the real class).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

// Plain physics: velocity, gravity, drag, and the ground at y = 0.
public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private EntityDimensions dimensions;
    private AABB boundingBox;
    private boolean onGround;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean invisible;
    private boolean sprinting;
    private boolean removed;
    private boolean customNameVisible;
    private Component customName;
    private UUID uuid = UUID.randomUUID();
    private float maxUpStep = 0.6F;
    private double walked;
    private CompoundTag persistentData = new CompoundTag();

    public boolean f_19794_;
    public final RandomSource f_19796_ = RandomSource.create();
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData(this);
    public boolean f_19812_;
    public boolean f_19864_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.getDimensions();
        m_8097_();
        setPos(0.0D, 0.0D, 0.0D);
    }

    protected void m_8097_() {
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    public Level m_9236_() {
        return level;
    }

    /**
     * Moves every entity with gravity, drag and a step sound per block walked, with the ground at
     * y = 0; Minecraft's base Entity.tick only runs the base tick and leaves movement to
     * subclasses.
     */
    public void m_8119_() {
        f_19797_++;
        Vec3 motion = noGravity ? deltaMovement : deltaMovement.m_82520_(0.0D, -0.08D, 0.0D);
        double nx = x + motion.f_82479_;
        double ny = y + motion.f_82480_;
        double nz = z + motion.f_82481_;
        onGround = !f_19794_ && ny <= 0.0D;
        if (onGround) {
            ny = 0.0D;
            motion = new Vec3(motion.f_82479_, 0.0D, motion.f_82481_);
            walked += Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
            if (walked >= 1.0D) {
                walked -= 1.0D;
                BlockPos below = BlockPos.m_274561_(nx, ny - 0.5D, nz);
                m_7355_(below, level.m_8055_(below));
            }
        }
        setPos(nx, ny, nz);
        double drag = onGround ? 0.546D : 0.91D;
        deltaMovement = new Vec3(motion.f_82479_ * drag, motion.f_82480_ * 0.98D, motion.f_82481_ * drag);
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    protected void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float half = dimensions.width / 2.0F;
        this.boundingBox = new AABB(x - half, y, z - half, x + half, y + dimensions.height, z + half);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double m_20188_() {
        return y + dimensions.height * 0.85F;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double dx, double dy, double dz) {
        m_20256_(new Vec3(dx, dy, dz));
    }

    public void m_5997_(double dx, double dy, double dz) {
        m_20256_(deltaMovement.m_82520_(dx, dy, dz));
        f_19812_ = true;
    }

    // Pushes this entity out of one it overlaps; each side pushes itself.
    public void m_7334_(Entity other) {
        // Only this entity is shoved, by 0.05 along the unit direction away from the other;
        // Minecraft's push moves both entities and scales the shove differently.
        if (f_19794_ || other.f_19794_) return;
        double dx = other.x - x;
        double dz = other.z - z;
        double max = Math.max(Math.abs(dx), Math.abs(dz));
        if (max < 0.01D) return;
        double length = Math.sqrt(dx * dx + dz * dz);
        m_5997_(-dx / length * 0.05D, 0.0D, -dz / length * 0.05D);
    }

    public AABB m_20191_() {
        return boundingBox;
    }

    public float m_20205_() {
        return dimensions.width;
    }

    public float m_20206_() {
        return dimensions.height;
    }

    public EntityDimensions m_6972_(Pose pose) {
        return type.getDimensions();
    }

    public void m_6210_() {
        dimensions = m_6972_(Pose.STANDING);
        setPos(x, y, z);
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean m_5833_() {
        return false;
    }

    public void m_146870_() {
        if (!removed) {
            removed = true;
            level.removeEntity(this);
        }
    }

    // Forge's hook, called once the level no longer holds the entity.
    public void onRemovedFromWorld() {
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public boolean m_20096_() {
        return onGround;
    }

    // The stand-in world has no fluids, vehicles or ladders.
    public boolean m_20069_() {
        return false;
    }

    public boolean m_20159_() {
        return false;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void m_6593_(Component name) {
        this.customName = name;
    }

    public Component getCustomName() {
        return customName;
    }

    public void m_20340_(boolean visible) {
        this.customNameVisible = visible;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void m_6021_(double x, double y, double z) {
        setPos(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float m_146908_() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public double distanceToSqr(Entity other) {
        double dx = other.x - x;
        double dy = other.y - y;
        double dz = other.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void m_274367_(float maxUpStep) {
        this.maxUpStep = maxUpStep;
    }

    public float maxUpStep() {
        return maxUpStep;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void m_7380_(CompoundTag tag) {
    }

    public void m_7378_(CompoundTag tag) {
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        // Minecraft saves position and rotation as Pos and Rotation lists under other keys, plus
        // motion and flags not written here.
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.putFloat("YRot", yRot);
        tag.putFloat("XRot", xRot);
        tag.m_128362_("UUID", uuid);
        tag.put("ForgeData", persistentData);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), tag.getFloat("YRot"), tag.getFloat("XRot"));
        // A tag with no UUID sets the id to null here; Minecraft keeps the current UUID in that
        // case.
        uuid = tag.m_128342_("UUID");
        persistentData = tag.getCompound("ForgeData");
        m_7378_(tag);
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public void m_6457_(ServerPlayer player) {
    }

    public void m_6452_(ServerPlayer player) {
    }

    public double m_6049_() {
        return 0.0D;
    }

    public boolean m_6128_() {
        return false;
    }

    public boolean m_6063_() {
        return true;
    }

    public boolean m_6072_() {
        return true;
    }
}
