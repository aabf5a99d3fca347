/*
 * Poses an AntinullEntity's humanoid model each frame: m_6973_ first lets the superclass set its
 * pose, then picks one layer from the entity's state. The death sequence takes precedence over the
 * arrow or TNT attack pose, and idle plus movement motion run only when neither is active. Idle
 * and movement add small offsets onto the superclass pose, while the attack and ending poses
 * overwrite most rotations outright. The ending pose reads keyframe tables through
 * sampleAnimationTrack, which eases between neighbouring keys.
 */
package mod.antinull.net;

import mod.antinull.net.entity.AntinullEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

public class AntinullModel extends HumanoidModel<AntinullEntity> {

    public AntinullModel(ModelPart root) {
        super(root);
    }

    @Override
    public void m_6973_(AntinullEntity entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // The superclass call must come first: the += steps below build on the values it has just
        // written, and the plain assignments replace them.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        if (entity.isDeathSequenceActive()) {
            applyEndingPose(entity.getEndingAnimationTick());
        } else if (entity.isArrowPoseActive() || entity.isTntAttackActive()) {
            applyArrowMagicPose(entity.getAttackAnimationTick());
        } else {
            applyIdleAnimation(ageInTicks);
            applyMovementAnimation(limbSwing, limbSwingAmount);
        }
    }

    /**
     * Scales age by 0.045, so at ageInTicks 100 every input here derives from t = 4.5; each part
     * gets its own multiplier (0.75, 0.8, 0.55) so the offsets drift out of step with each other.
     */
    private void applyIdleAnimation(float ageInTicks) {
        float t = ageInTicks * 0.045F;

        float breathe = Mth.m_14031_(t) * 0.018F;
        this.f_102810_.f_104203_ += breathe;
        this.f_102810_.f_104201_ += Mth.m_14031_(t * 0.75F) * 0.08F;

        float armSwing = Mth.m_14031_(t * 0.8F) * 0.018F;
        // f_102811_ and f_102812_ take the same armSwing with opposite signs, as do f_102813_ and
        // f_102814_ below, so each pair moves mirrored.
        this.f_102811_.f_104205_ += armSwing;
        this.f_102812_.f_104205_ -= armSwing;

        float legSwing = Mth.m_14031_(t * 0.55F) * 0.008F;
        this.f_102813_.f_104203_ += legSwing;
        this.f_102814_.f_104203_ -= legSwing;
    }

    /**
     * Passes limbSwingAmount through Mth.m_14036_ with bounds 0 and 1; below 0.02 nothing is
     * added, so only the idle offsets remain.
     */
    private void applyMovementAnimation(float limbSwing, float limbSwingAmount) {
        float speed = Mth.m_14036_(limbSwingAmount, 0.0F, 1.0F);
        if (speed < 0.02F) {
            return;
        }

        float phase = limbSwing * 0.6662F;
        float leftLegForward = Mth.m_14089_(phase);
        // Adding pi shifts the input by half a turn, so f_102814_ swings out of step with
        // f_102813_.
        float rightLegForward = Mth.m_14089_(phase + (float) Math.PI);
        float legAmount = 0.95F * speed;

        this.f_102813_.f_104203_ += leftLegForward * legAmount;
        this.f_102814_.f_104203_ += rightLegForward * legAmount;

        float armAmount = 0.70F * speed;
        // Crossed pairing: f_102811_ follows the right-leg value and f_102812_ the left-leg value,
        // scaled by 0.70 instead of 0.95; at speed 0.5 the legs get factor 0.475 and the arms
        // 0.35.
        this.f_102811_.f_104203_ += rightLegForward * armAmount;
        this.f_102812_.f_104203_ += leftLegForward * armAmount;

        // Mth.m_14154_ of the left-leg value gives f_102810_ a bob scaled by 0.075 * speed, and
        // its f_104203_ gets a constant 0.045 * speed on top.
        this.f_102810_.f_104201_ += Mth.m_14154_(leftLegForward) * 0.075F * speed;
        this.f_102810_.f_104203_ += 0.045F * speed;
    }

    /**
     * Repeats every 3 units of time, where time is tick / 20: at tick 30 time is 1.5 and pulse
     * 0.5, and at tick 60 pulse is back to 0. oppositeWave uses a half-turn-shifted input, giving
     * f_102812_ the counter-motion of f_102811_.
     */
    private void applyArrowMagicPose(int activeAnimTick) {
        float time = activeAnimTick / 20.0F;
        float cycleTime = 3.0F;
        float pulse = (time % cycleTime) / cycleTime;

        float attackWave = Mth.m_14031_(pulse * ((float) Math.PI * 2.0F));
        float oppositeWave = Mth.m_14031_((pulse * ((float) Math.PI * 2.0F)) + (float) Math.PI);

        // Multiplying by 0.96 scales down whatever the superclass left on this rotation instead of
        // replacing it.
        this.f_102808_.f_104205_ *= 0.96F;

        // Both f_102811_ and f_102812_ get a fixed f_104203_ of -110 degrees, converted by pi /
        // 180 to about -1.92, overriding any walk swing.
        this.f_102811_.f_104203_ = -110.0F * ((float) Math.PI / 180F);
        this.f_102811_.f_104204_ = 18.0F * attackWave * ((float) Math.PI / 180F);
        this.f_102811_.f_104205_ = 8.0F * attackWave * ((float) Math.PI / 180F);

        this.f_102812_.f_104203_ = -110.0F * ((float) Math.PI / 180F);
        this.f_102812_.f_104204_ = 18.0F * oppositeWave * ((float) Math.PI / 180F);
        this.f_102812_.f_104205_ = -8.0F * oppositeWave * ((float) Math.PI / 180F);

        this.f_102810_.f_104203_ += 2.0F * attackWave * ((float) Math.PI / 180F);
        // This bob uses the unwrapped time, so it does not restart with the 3-unit cycle.
        this.f_102810_.f_104201_ += Mth.m_14031_(time * 4.0F) * 0.045F;
    }

    /**
     * Plays keyframe tracks over time = tick / 20, each starting at key 0 and ending at 1.4167;
     * rotation tables hold degrees converted by pi / 180, while position tables are added as they
     * are to f_104201_. Example: tick 10 gives time 0.5, which lies between body keys 0.25 and
     * 0.7083, so progress is about 0.545, eased to about 0.568 between 22.5 and 17.5.
     */
    private void applyEndingPose(int endingAnimationTick) {
        float time = endingAnimationTick / 20.0F;
        // Bounded by Mth.m_14036_ to 0 and 1.4167; from about tick 28.3 on, every track returns
        // its last key, so the final pose holds.
        time = Mth.m_14036_(time, 0.0F, 1.4167F);

        float[] bodyTimes = {0.0F, 0.25F, 0.7083F, 0.8333F, 1.4167F};
        float[] bodyRX = {0.0F, 22.5F, 17.5F, 67.5F, 77.5F};
        float bodyRotX = sampleAnimationTrack(time, bodyTimes, bodyRX);
        this.f_102810_.f_104203_ = bodyRotX * ((float) Math.PI / 180F);

        float[] bodyPosYTimes = {0.0F, 0.8333F, 0.9167F, 1.1667F, 1.4167F};
        float[] bodyPosYValues = {0.0F, -3.0F, -5.0F, -8.0F, -9.0F};
        float bodyPosY = sampleAnimationTrack(time, bodyPosYTimes, bodyPosYValues);
        // Added rather than assigned, so these negative offsets stack on the superclass value.
        this.f_102810_.f_104201_ += bodyPosY;

        float[] headTimes = {0.0F, 0.25F, 0.7083F, 1.0F, 1.1667F, 1.4167F};
        float[] headRX = {0.0F, -22.5F, -35.0F, -2.5F, 35.0F, 42.5F};
        float headRotX = sampleAnimationTrack(time, headTimes, headRX);
        this.f_102808_.f_104203_ = headRotX * ((float) Math.PI / 180F);

        float[] rarmRXTimes = {0.0F, 0.25F, 0.7083F, 0.8333F, 0.9167F, 1.0F, 1.1667F, 1.4167F};
        float[] rarmRXValues = {0.0F, -40.0F, -57.5F, -67.5F, -86.0110F, -98.3826F, -108.573F, -131.073F};
        float rightArmRotX = sampleAnimationTrack(time, rarmRXTimes, rarmRXValues);
        this.f_102811_.f_104203_ = rightArmRotX * ((float) Math.PI / 180F);

        // Two-key tracks ease from 0 to the end value across the whole 1.4167 span.
        float[] rarmRYTimes = {0.0F, 1.4167F};
        float[] rarmRYValues = {0.0F, 29.4416F};
        float rightArmRotY = sampleAnimationTrack(time, rarmRYTimes, rarmRYValues);
        this.f_102811_.f_104204_ = rightArmRotY * ((float) Math.PI / 180F);

        float[] rarmRZTimes = {0.0F, 1.4167F};
        float[] rarmRZValues = {0.0F, -64.3869F};
        float rightArmRotZ = sampleAnimationTrack(time, rarmRZTimes, rarmRZValues);
        this.f_102811_.f_104205_ = rightArmRotZ * ((float) Math.PI / 180F);

        float[] larmRXTimes = {0.0F, 0.25F, 0.7083F, 0.8333F, 0.9167F, 1.0F, 1.1667F, 1.4167F};
        float[] larmRXValues = {0.0F, -30.0F, -45.0F, -75.0F, -77.2064F, -84.6829F, -84.4108F, -82.2883F};
        float leftArmRotX = sampleAnimationTrack(time, larmRXTimes, larmRXValues);
        this.f_102812_.f_104203_ = leftArmRotX * ((float) Math.PI / 180F);

        float[] larmRYTimes = {0.0F, 1.4167F};
        float[] larmRYValues = {0.0F, -52.1449F};
        float leftArmRotY = sampleAnimationTrack(time, larmRYTimes, larmRYValues);
        this.f_102812_.f_104204_ = leftArmRotY * ((float) Math.PI / 180F);

        float[] larmRZTimes = {0.0F, 1.4167F};
        float[] larmRZValues = {0.0F, 9.7671F};
        float leftArmRotZ = sampleAnimationTrack(time, larmRZTimes, larmRZValues);
        this.f_102812_.f_104205_ = leftArmRotZ * ((float) Math.PI / 180F);

        float[] rlegRXTimes = {0.0F, 0.8333F, 0.9167F, 1.1667F, 1.4167F};
        float[] rlegRXValues = {0.0F, 25.0F, 57.5F, 70.0F, 80.0F};
        float rightLegRotX = sampleAnimationTrack(time, rlegRXTimes, rlegRXValues);
        this.f_102813_.f_104203_ = rightLegRotX * ((float) Math.PI / 180F);

        float[] llegRXTimes = {0.0F, 0.8333F, 0.9167F, 1.1667F, 1.4167F};
        float[] llegRXValues = {0.0F, 17.5F, 57.5F, 74.1896F, 81.6896F};
        float leftLegRotX = sampleAnimationTrack(time, llegRXTimes, llegRXValues);
        this.f_102814_.f_104203_ = leftLegRotX * ((float) Math.PI / 180F);

        // Same keys and values as the f_102810_ position track, so the legs shift by exactly the
        // amount the body does.
        float[] legPosTimes = {0.0F, 0.8333F, 0.9167F, 1.1667F, 1.4167F};
        float[] legPosValues = {0.0F, -3.0F, -5.0F, -8.0F, -9.0F};
        float legsPosY = sampleAnimationTrack(time, legPosTimes, legPosValues);
        this.f_102813_.f_104201_ += legsPosY;
        this.f_102814_.f_104201_ += legsPosY;
    }

    /**
     * Returns values[0] at or before the first key and the last value at or after the last key;
     * otherwise finds the first pair of keys around time. It smooths progress with p * p * (3 -
     * 2p) so motion eases at both keys (0.25 becomes 0.15625, 0.5 stays 0.5) and passes it to
     * Mth.m_14179_ with the two neighbouring values.
     */
    private float sampleAnimationTrack(float time, float[] timeKeys, float[] values) {
        // Empty or mismatched tables yield 0, which callers turn into a zero rotation or a zero
        // added offset.
        if (timeKeys.length == 0 || values.length == 0) {
            return 0.0F;
        }

        if (timeKeys.length != values.length) {
            return 0.0F;
        }

        if (time <= timeKeys[0]) {
            return values[0];
        }

        int lastIndex = timeKeys.length - 1;
        if (time >= timeKeys[lastIndex]) {
            return values[lastIndex];
        }

        // Keys must ascend for this search to find the right pair.
        for (int i = 0; i < lastIndex; i++) {
            float t0 = timeKeys[i];
            float t1 = timeKeys[i + 1];

            if (time >= t0 && time <= t1) {
                float progress = (time - t0) / (t1 - t0);
                progress = progress * progress * (3.0F - 2.0F * progress);
                return Mth.m_14179_(progress, values[i], values[i + 1]);
            }
        }

        // Reached only when no pair of keys surrounds time, such as with keys out of order.
        return values[lastIndex];
    }
}
