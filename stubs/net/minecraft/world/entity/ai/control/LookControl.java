// Stand-in for Minecraft's net.minecraft.world.entity.ai.control.LookControl (not the real class).
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

// Turns the mob's head toward the wanted point, at most the given degrees a tick.
public class LookControl {
    private final Mob mob;
    private boolean hasWanted;
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    private float yMaxRotSpeed;
    private float xMaxRotAngle;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24960_(Entity entity, float maxYaw, float maxPitch) {
        setLookAt(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), maxYaw, maxPitch);
    }

    public void m_148051_(Entity entity) {
        m_24960_(entity, 10.0F, 40.0F);
    }

    public void m_24946_(double x, double y, double z) {
        setLookAt(x, y, z, 10.0F, 40.0F);
    }

    private void setLookAt(double x, double y, double z, float maxYaw, float maxPitch) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        yMaxRotSpeed = maxYaw;
        xMaxRotAngle = maxPitch;
        hasWanted = true;
    }

    public void tick() {
        // With no look target the head stays put, unlike Minecraft, which turns it back toward the
        // body; there a target also lasts two ticks, not one.
        if (!hasWanted) return;
        hasWanted = false;
        double dx = wantedX - mob.m_20185_();
        double dy = wantedY - mob.m_20188_();
        double dz = wantedZ - mob.m_20189_();
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        float turn = Mth.m_14036_(Mth.wrapDegrees(yaw - mob.getYHeadRot()), -yMaxRotSpeed, yMaxRotSpeed);
        mob.m_5616_(mob.getYHeadRot() + turn);
        mob.m_146926_(mob.getXRot() + Mth.m_14036_(Mth.wrapDegrees(pitch - mob.getXRot()), -xMaxRotAngle, xMaxRotAngle));
    }
}
