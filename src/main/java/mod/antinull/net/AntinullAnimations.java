/*
 * Defines a fixed set of keyframed poses for a model whose bones are named body, head, right_arm,
 * left_arm, right_leg and left_leg, each exposed as a public static final AnimationDefinition.
 * Every definition is one builder chain: a factory call given a float, an optional no-argument
 * m_232274_ call, one m_232279_ call per channel keyed by bone name, and a closing m_232282_ call
 * that yields the definition. The helpers rot, pos, k and kpos build the channels and keyframes;
 * ending spells out its first five channels inline instead. All definitions are built once, in
 * declaration order, when the class initializes, and nothing here changes them afterwards.
 */
package mod.antinull.net;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * The class is final and only holds static fields, so callers read the definitions directly. A
 * bone name may be passed to m_232279_ more than once; body, for example, gets both a rot channel
 * and a pos channel in ending, idle, charge, teleport and death. Every keyframe in the file uses
 * the same interpolation, Interpolations.f_232230_. Each channel lists its keyframes in increasing
 * time order, and channels within one definition need not share key times.
 */
public final class AntinullAnimations {

    /**
     * The factory gets 2.0, but every channel's last keyframe sits at 1.4167, so no keyframes fall
     * in the final 0.5833. The first five channels use the same target, conversion and
     * interpolation pairs that rot, pos, k and kpos produce, so they are equivalent to helper
     * calls. Body and both legs share pos y offsets of 0, -3, -5, -8 and -9 at 0, 0.8333, 0.9167,
     * 1.1667 and 1.4167, which keeps them aligned. After 1.1667 the right arm holds y and z at
     * 29.4416 and -64.3869 while x moves from -108.573 to -131.073.
     */
    public static final AnimationDefinition ending = AnimationDefinition.Builder.m_232275_(2.0F).m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.25F, KeyframeAnimations.m_253186_(22.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.7083F, KeyframeAnimations.m_253186_(17.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.8333F, KeyframeAnimations.m_253186_(67.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.4167F, KeyframeAnimations.m_253186_(77.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)})).m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232250_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.8333F, KeyframeAnimations.m_253126_(0.0F, -3.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.9167F, KeyframeAnimations.m_253126_(0.0F, -5.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.1667F, KeyframeAnimations.m_253126_(0.0F, -8.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.4167F, KeyframeAnimations.m_253126_(0.0F, -9.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)})).m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.25F, KeyframeAnimations.m_253186_(-22.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.7083F, KeyframeAnimations.m_253186_(-35.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.0F, KeyframeAnimations.m_253186_(-2.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.1667F, KeyframeAnimations.m_253186_(35.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.4167F, KeyframeAnimations.m_253186_(42.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)})).m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.25F, KeyframeAnimations.m_253186_(-40.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.7083F, KeyframeAnimations.m_253186_(-57.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.8333F, KeyframeAnimations.m_253186_(-67.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.9167F, KeyframeAnimations.m_253186_(-86.011F, 16.9451F, -18.6782F), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.0F, KeyframeAnimations.m_253186_(-98.3826F, 26.0043F, -45.8656F), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.1667F, KeyframeAnimations.m_253186_(-108.573F, 29.4416F, -64.3869F), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.4167F, KeyframeAnimations.m_253186_(-131.073F, 29.4416F, -64.3869F), AnimationChannel.Interpolations.f_232230_)})).m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.25F, KeyframeAnimations.m_253186_(-30.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.7083F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.8333F, KeyframeAnimations.m_253186_(-75.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.9167F, KeyframeAnimations.m_253186_(-77.2064F, -12.1991F, -2.7472F), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.0F, KeyframeAnimations.m_253186_(-84.6829F, -27.296F, 13.4262F), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.1667F, KeyframeAnimations.m_253186_(-84.4108F, -32.2734F, 12.8789F), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.4167F, KeyframeAnimations.m_253186_(-82.2883F, -52.1449F, 9.7671F), AnimationChannel.Interpolations.f_232230_)})).m_232279_("right_leg", rot(
            k(0.0F, 0.0F, 0.0F, 0.0F),
            k(0.8333F, 25.0F, 0.0F, 0.0F),
            k(0.9167F, 57.5F, 0.0F, 0.0F),
            k(1.1667F, 70.0F, 0.0F, 0.0F),
            k(1.4167F, 80.0F, 0.0F, 0.0F)))
            .m_232279_("right_leg", pos(
                    kpos(0.0F, 0.0F, 0.0F, 0.0F),
                    kpos(0.8333F, 0.0F, -3.0F, 0.0F),
                    kpos(0.9167F, 0.0F, -5.0F, 0.0F),
                    kpos(1.1667F, 0.0F, -8.0F, 0.0F),
                    kpos(1.4167F, 0.0F, -9.0F, 0.0F)))
            .m_232279_("left_leg", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.8333F, 17.5F, 0.0F, 0.0F),
                    k(0.9167F, 57.5F, 0.0F, 0.0F),
                    k(1.1667F, 74.1896F, 0.0344F, -2.365F),
                    k(1.4167F, 81.6896F, 0.0344F, -2.365F)))
            .m_232279_("left_leg", pos(
                    kpos(0.0F, 0.0F, 0.0F, 0.0F),
                    kpos(0.8333F, 0.0F, -3.0F, 0.0F),
                    kpos(0.9167F, 0.0F, -5.0F, 0.0F),
                    kpos(1.1667F, 0.0F, -8.0F, 0.0F),
                    kpos(1.4167F, 0.0F, -9.0F, 0.0F))).m_232282_();
    /**
     * The factory gets 3.0, and keyframes fall every quarter of that, at 0.75-second steps. Both
     * arms return exactly to -110, 0, 0 at 0, 1.5 and 3.0. In between, the left arm's y and z
     * carry the right arm's values with the sign flipped: at 0.75 the right arm has y -28.0243 and
     * z 11.1701, and the left has 28.0243 and -11.1701. At 2.25 the pair is 18.7471 and -18.7472.
     * Like idle, walk, run and phase_2, this chain includes m_232274_, and each of those five ends
     * every channel on its starting values.
     */
    public static final AnimationDefinition arrowmagic = AnimationDefinition.Builder.m_232275_(3.0F).m_232274_().m_232279_("right_arm", rot(
            k(0.0F, -110.0F, 0.0F, 0.0F),
            k(0.75F, -112.7958F, -28.0243F, 11.1701F),
            k(1.5F, -110.0F, 0.0F, 0.0F),
            k(2.25F, -111.1728F, 18.7471F, -7.0959F),
            k(3.0F, -110.0F, 0.0F, 0.0F)))
            .m_232279_("left_arm", rot(
                    k(0.0F, -110.0F, 0.0F, 0.0F),
                    k(0.75F, -112.7958F, 28.0243F, -11.1701F),
                    k(1.5F, -110.0F, 0.0F, 0.0F),
                    k(2.25F, -111.1728F, -18.7472F, 7.0959F),
                    k(3.0F, -110.0F, 0.0F, 0.0F))).m_232282_();
    /**
     * The 2.5 length is split into quarters of 0.625, and every channel ends on the same triple it
     * starts with. The body pos y rises 0, 0.18, 0.35, 0.18, 0 and peaks at the midpoint 1.25,
     * while the body rot x follows 0, 1.5, 2.5, 1.5, 0 on the same times. The head's x and y swing
     * to plus 1 and 0.8, then to minus 1 and -0.8. The arms are out of phase: the right arm starts
     * at x 0, z 2, and the left at x 4, z -2, and they trade those values at 1.25.
     */
    public static final AnimationDefinition idle = AnimationDefinition.Builder.m_232275_(2.5F).m_232274_().m_232279_("body", rot(
            k(0.0F, 0.0F, 0.0F, 0.0F),
            k(0.625F, 1.5F, 0.0F, 0.0F),
            k(1.25F, 2.5F, 0.0F, 0.0F),
            k(1.875F, 1.5F, 0.0F, 0.0F),
            k(2.5F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("body", pos(
                    kpos(0.0F, 0.0F, 0.0F, 0.0F),
                    kpos(0.625F, 0.0F, 0.18F, 0.0F),
                    kpos(1.25F, 0.0F, 0.35F, 0.0F),
                    kpos(1.875F, 0.0F, 0.18F, 0.0F),
                    kpos(2.5F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("head", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.625F, 1.0F, 0.8F, 0.0F),
                    k(1.25F, 0.0F, 0.0F, 0.0F),
                    k(1.875F, -1.0F, -0.8F, 0.0F),
                    k(2.5F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("right_arm", rot(
                    k(0.0F, 0.0F, 0.0F, 2.0F),
                    k(0.625F, 2.0F, 0.0F, 0.0F),
                    k(1.25F, 4.0F, 0.0F, -2.0F),
                    k(1.875F, 2.0F, 0.0F, 0.0F),
                    k(2.5F, 0.0F, 0.0F, 2.0F)))
            .m_232279_("left_arm", rot(
                    k(0.0F, 4.0F, 0.0F, -2.0F),
                    k(0.625F, 2.0F, 0.0F, 0.0F),
                    k(1.25F, 0.0F, 0.0F, 2.0F),
                    k(1.875F, 2.0F, 0.0F, 0.0F),
                    k(2.5F, 4.0F, 0.0F, -2.0F))).m_232282_();
    /**
     * The 0.8 cycle is cut into quarters of 0.2. At every key time the left leg's x is the right
     * leg's negated, for example 32 against -32 at 0, and the two arms are likewise negatives of
     * each other. Each arm runs opposite to the leg on its own side: at 0 the right leg is at 32
     * while the right arm is at -18. The body x rocks 3, 1, -3, 1, 3, so it peaks at the same
     * times the legs reach their extremes.
     */
    public static final AnimationDefinition walk = AnimationDefinition.Builder.m_232275_(0.8F).m_232274_().m_232279_("body", rot(
            k(0.0F, 3.0F, 0.0F, 0.0F),
            k(0.2F, 1.0F, 0.0F, 0.0F),
            k(0.4F, -3.0F, 0.0F, 0.0F),
            k(0.6F, 1.0F, 0.0F, 0.0F),
            k(0.8F, 3.0F, 0.0F, 0.0F)))
            .m_232279_("right_leg", rot(
                    k(0.0F, 32.0F, 0.0F, 0.0F),
                    k(0.2F, 12.0F, 0.0F, 0.0F),
                    k(0.4F, -32.0F, 0.0F, 0.0F),
                    k(0.6F, -12.0F, 0.0F, 0.0F),
                    k(0.8F, 32.0F, 0.0F, 0.0F)))
            .m_232279_("left_leg", rot(
                    k(0.0F, -32.0F, 0.0F, 0.0F),
                    k(0.2F, -12.0F, 0.0F, 0.0F),
                    k(0.4F, 32.0F, 0.0F, 0.0F),
                    k(0.6F, 12.0F, 0.0F, 0.0F),
                    k(0.8F, -32.0F, 0.0F, 0.0F)))
            .m_232279_("right_arm", rot(
                    k(0.0F, -18.0F, 0.0F, 0.0F),
                    k(0.2F, -5.0F, 0.0F, 0.0F),
                    k(0.4F, 18.0F, 0.0F, 0.0F),
                    k(0.6F, 5.0F, 0.0F, 0.0F),
                    k(0.8F, -18.0F, 0.0F, 0.0F)))
            .m_232279_("left_arm", rot(
                    k(0.0F, 18.0F, 0.0F, 0.0F),
                    k(0.2F, 5.0F, 0.0F, 0.0F),
                    k(0.4F, -18.0F, 0.0F, 0.0F),
                    k(0.6F, -5.0F, 0.0F, 0.0F),
                    k(0.8F, 18.0F, 0.0F, 0.0F))).m_232282_();
    /**
     * This uses the same mirrored leg and arm pattern as walk, with a 0.45 cycle split into
     * quarters: 0.45 / 4 = 0.1125, giving keys at 0.1125, 0.225 and 0.3375. The amplitudes are
     * larger, with legs at 55 and 20 against walk's 32 and 12, and arms at 45 and 15 against 18
     * and 5. The body rocks 7, 3.5, -7, 3.5, and a head channel, absent from walk, counter-swings
     * between -2.5 and 2.5.
     */
    public static final AnimationDefinition run = AnimationDefinition.Builder.m_232275_(0.45F).m_232274_().m_232279_("body", rot(
            k(0.0F, 7.0F, 0.0F, 0.0F),
            k(0.1125F, 3.5F, 0.0F, 0.0F),
            k(0.225F, -7.0F, 0.0F, 0.0F),
            k(0.3375F, 3.5F, 0.0F, 0.0F),
            k(0.45F, 7.0F, 0.0F, 0.0F)))
            .m_232279_("head", rot(
                    k(0.0F, -2.5F, 0.0F, 0.0F),
                    k(0.1125F, 0.0F, 0.0F, 0.0F),
                    k(0.225F, 2.5F, 0.0F, 0.0F),
                    k(0.3375F, 0.0F, 0.0F, 0.0F),
                    k(0.45F, -2.5F, 0.0F, 0.0F)))
            .m_232279_("right_leg", rot(
                    k(0.0F, 55.0F, 0.0F, 0.0F),
                    k(0.1125F, 20.0F, 0.0F, 0.0F),
                    k(0.225F, -55.0F, 0.0F, 0.0F),
                    k(0.3375F, -20.0F, 0.0F, 0.0F),
                    k(0.45F, 55.0F, 0.0F, 0.0F)))
            .m_232279_("left_leg", rot(
                    k(0.0F, -55.0F, 0.0F, 0.0F),
                    k(0.1125F, -20.0F, 0.0F, 0.0F),
                    k(0.225F, 55.0F, 0.0F, 0.0F),
                    k(0.3375F, 20.0F, 0.0F, 0.0F),
                    k(0.45F, -55.0F, 0.0F, 0.0F)))
            .m_232279_("right_arm", rot(
                    k(0.0F, -45.0F, 0.0F, 0.0F),
                    k(0.1125F, -15.0F, 0.0F, 0.0F),
                    k(0.225F, 45.0F, 0.0F, 0.0F),
                    k(0.3375F, 15.0F, 0.0F, 0.0F),
                    k(0.45F, -45.0F, 0.0F, 0.0F)))
            .m_232279_("left_arm", rot(
                    k(0.0F, 45.0F, 0.0F, 0.0F),
                    k(0.1125F, 15.0F, 0.0F, 0.0F),
                    k(0.225F, -45.0F, 0.0F, 0.0F),
                    k(0.3375F, -15.0F, 0.0F, 0.0F),
                    k(0.45F, 45.0F, 0.0F, 0.0F))).m_232282_();
    /**
     * No m_232274_ call appears here; every channel starts and ends at 0, 0, 0, at times 0 and
     * 0.9. The right arm is the largest motion: it winds up to x -145 at 0.35, then reaches 35 at
     * 0.5, a change of 180 over 0.15. Bones use their own key times; for example, head keys at 0.2
     * and 0.35, and the left arm at 0.2 and 0.32. The legs only key at 0.45, 0.65 and 0.9, with
     * right and left mirrored at -18 and 18.
     */
    public static final AnimationDefinition attack = AnimationDefinition.Builder.m_232275_(0.9F).m_232279_("body", rot(
            k(0.0F, 0.0F, 0.0F, 0.0F),
            k(0.15F, 3.0F, 0.0F, 0.0F),
            k(0.3F, 8.0F, 0.0F, 0.0F),
            k(0.45F, -15.0F, 0.0F, 0.0F),
            k(0.65F, -5.0F, 0.0F, 0.0F),
            k(0.9F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("head", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.2F, -6.0F, 0.0F, 0.0F),
                    k(0.35F, -12.0F, 0.0F, 0.0F),
                    k(0.45F, 18.0F, 0.0F, 0.0F),
                    k(0.65F, 5.0F, 0.0F, 0.0F),
                    k(0.9F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("right_arm", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.15F, -55.0F, 0.0F, 0.0F),
                    k(0.25F, -110.0F, 0.0F, 0.0F),
                    k(0.35F, -145.0F, -15.0F, 10.0F),
                    k(0.5F, 35.0F, 0.0F, -15.0F),
                    k(0.68F, 12.0F, 0.0F, -6.0F),
                    k(0.9F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("left_arm", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.2F, -20.0F, 0.0F, 0.0F),
                    k(0.32F, -45.0F, 0.0F, 0.0F),
                    k(0.45F, 25.0F, 0.0F, 0.0F),
                    k(0.65F, 8.0F, 0.0F, 0.0F),
                    k(0.9F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("right_leg", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.45F, -18.0F, 0.0F, 0.0F),
                    k(0.65F, -5.0F, 0.0F, 0.0F),
                    k(0.9F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("left_leg", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.45F, 18.0F, 0.0F, 0.0F),
                    k(0.65F, 5.0F, 0.0F, 0.0F),
                    k(0.9F, 0.0F, 0.0F, 0.0F))).m_232282_();
    /**
     * Over 1.4, both arms wind up to x -150 at 0.7 and swing to 55 at 0.9. Their y and z mirror
     * each other, for example -20, 15 on the right against 20, -15 on the left. The legs are not
     * mirrored: both channels hold identical values, 35 at 0.7 and -35 at 0.9. The body moves from
     * x 35 to -22 across that same 0.2 window, a 57 change, and every channel returns to 0, 0, 0
     * at 1.4.
     */
    public static final AnimationDefinition heavy_attack = AnimationDefinition.Builder.m_232275_(1.4F).m_232279_("body", rot(
            k(0.0F, 0.0F, 0.0F, 0.0F),
            k(0.25F, 8.0F, 0.0F, 0.0F),
            k(0.5F, 18.0F, 0.0F, 0.0F),
            k(0.7F, 35.0F, 0.0F, 0.0F),
            k(0.9F, -22.0F, 0.0F, 0.0F),
            k(1.1F, -8.0F, 0.0F, 0.0F),
            k(1.4F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("head", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.3F, -15.0F, 0.0F, 0.0F),
                    k(0.7F, -45.0F, 0.0F, 0.0F),
                    k(0.9F, 20.0F, 0.0F, 0.0F),
                    k(1.1F, 8.0F, 0.0F, 0.0F),
                    k(1.4F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("right_arm", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.3F, -55.0F, 0.0F, 0.0F),
                    k(0.7F, -150.0F, -20.0F, 15.0F),
                    k(0.9F, 55.0F, 20.0F, -20.0F),
                    k(1.1F, 18.0F, 5.0F, -8.0F),
                    k(1.4F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("left_arm", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.3F, -55.0F, 0.0F, 0.0F),
                    k(0.7F, -150.0F, 20.0F, -15.0F),
                    k(0.9F, 55.0F, -20.0F, 20.0F),
                    k(1.1F, 18.0F, -5.0F, 8.0F),
                    k(1.4F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("right_leg", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.7F, 35.0F, 0.0F, 0.0F),
                    k(0.9F, -35.0F, 0.0F, 0.0F),
                    k(1.15F, -8.0F, 0.0F, 0.0F),
                    k(1.4F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("left_leg", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.7F, 35.0F, 0.0F, 0.0F),
                    k(0.9F, -35.0F, 0.0F, 0.0F),
                    k(1.15F, -8.0F, 0.0F, 0.0F),
                    k(1.4F, 0.0F, 0.0F, 0.0F))).m_232282_();
    /**
     * The body pos channel has only four keyframes. Y goes to 0.25 at 0.5, drops to -0.5 at 1.25,
     * and returns to 0 at 2.0, so the time between 0.5 and 1.25 is one stretch. The body rot x
     * leans to -12 at 1.0 and then swings to 15 at 1.25. Both arms share x values of -35, -110 and
     * -55, and differ only at 0.5, where z is 15 on the right and -15 on the left. The head x
     * peaks at 25 at 1.2.
     */
    public static final AnimationDefinition charge = AnimationDefinition.Builder.m_232275_(2.0F).m_232279_("body", rot(
            k(0.0F, 0.0F, 0.0F, 0.0F),
            k(0.5F, -8.0F, 0.0F, 0.0F),
            k(1.0F, -12.0F, 0.0F, 0.0F),
            k(1.25F, 15.0F, 0.0F, 0.0F),
            k(1.6F, 7.0F, 0.0F, 0.0F),
            k(2.0F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("body", pos(
                    kpos(0.0F, 0.0F, 0.0F, 0.0F),
                    kpos(0.5F, 0.0F, 0.25F, 0.0F),
                    kpos(1.25F, 0.0F, -0.5F, 0.0F),
                    kpos(2.0F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("head", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.6F, 10.0F, 0.0F, 0.0F),
                    k(1.2F, 25.0F, 0.0F, 0.0F),
                    k(1.6F, 10.0F, 0.0F, 0.0F),
                    k(2.0F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("right_arm", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.5F, -35.0F, 0.0F, 15.0F),
                    k(1.25F, -110.0F, 0.0F, 0.0F),
                    k(1.6F, -55.0F, 0.0F, 0.0F),
                    k(2.0F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("left_arm", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.5F, -35.0F, 0.0F, -15.0F),
                    k(1.25F, -110.0F, 0.0F, 0.0F),
                    k(1.6F, -55.0F, 0.0F, 0.0F),
                    k(2.0F, 0.0F, 0.0F, 0.0F))).m_232282_();
    /**
     * Unlike the other definitions, the body rot moves its second component, y, through 0, 18, 35,
     * -18, 0. Its pos y rises to 2.0 at 0.7 and dips to -1.0 at 1.0 before returning to 0 at 1.2.
     * In the head channel, x and z are equal at every keyframe, for example 10 and 10 at 0.35, and
     * -20 and -20 at 0.7. The arms share x values and carry opposite z values, for example -30 on
     * the right against 30 on the left at 0.7.
     */
    public static final AnimationDefinition teleport = AnimationDefinition.Builder.m_232275_(1.2F).m_232279_("body", rot(
            k(0.0F, 0.0F, 0.0F, 0.0F),
            k(0.3F, 0.0F, 18.0F, 0.0F),
            k(0.6F, 0.0F, 35.0F, 0.0F),
            k(0.9F, 0.0F, -18.0F, 0.0F),
            k(1.2F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("body", pos(
                    kpos(0.0F, 0.0F, 0.0F, 0.0F),
                    kpos(0.4F, 0.0F, 1.0F, 0.0F),
                    kpos(0.7F, 0.0F, 2.0F, 0.0F),
                    kpos(1.0F, 0.0F, -1.0F, 0.0F),
                    kpos(1.2F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("head", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.35F, 10.0F, 0.0F, 10.0F),
                    k(0.7F, -20.0F, 0.0F, -20.0F),
                    k(1.0F, 8.0F, 0.0F, 8.0F),
                    k(1.2F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("right_arm", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.35F, -40.0F, 0.0F, 20.0F),
                    k(0.7F, -120.0F, 0.0F, -30.0F),
                    k(1.0F, -45.0F, 0.0F, -10.0F),
                    k(1.2F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("left_arm", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.35F, -40.0F, 0.0F, -20.0F),
                    k(0.7F, -120.0F, 0.0F, 30.0F),
                    k(1.0F, -45.0F, 0.0F, 10.0F),
                    k(1.2F, 0.0F, 0.0F, 0.0F))).m_232282_();
    /**
     * The 1.0 cycle is keyed every eighth, at 0.125 steps. The body pattern repeats twice per
     * cycle: times 0 and 0.5 both hold -8, 0, -4, and times 0.25 and 0.75 both hold 8, 0, 4. The
     * left arm replays the right arm's quarter-point values shifted by a quarter cycle. Its value
     * at 0, 25, 0, -15, is the right arm's value at 0.25, and its value at 0.25, -15, 0, 10, is
     * the right arm's value at 0. The left arm's 0.5 and 0.75 values likewise match the right
     * arm's 0.75 and 0.5 values.
     */
    public static final AnimationDefinition phase_2 = AnimationDefinition.Builder.m_232275_(1.0F).m_232274_().m_232279_("body", rot(
            k(0.0F, -8.0F, 0.0F, -4.0F),
            k(0.125F, -3.0F, 0.0F, -2.0F),
            k(0.25F, 8.0F, 0.0F, 4.0F),
            k(0.375F, 2.0F, 0.0F, 2.0F),
            k(0.5F, -8.0F, 0.0F, -4.0F),
            k(0.625F, -2.0F, 0.0F, -2.0F),
            k(0.75F, 8.0F, 0.0F, 4.0F),
            k(0.875F, 2.0F, 0.0F, 2.0F),
            k(1.0F, -8.0F, 0.0F, -4.0F)))
            .m_232279_("right_arm", rot(
                    k(0.0F, -15.0F, 0.0F, 10.0F),
                    k(0.125F, 5.0F, 0.0F, -2.0F),
                    k(0.25F, 25.0F, 0.0F, -15.0F),
                    k(0.375F, 2.0F, 0.0F, -3.0F),
                    k(0.5F, -20.0F, 0.0F, 12.0F),
                    k(0.625F, 4.0F, 0.0F, -2.0F),
                    k(0.75F, 30.0F, 0.0F, -18.0F),
                    k(0.875F, 2.0F, 0.0F, -4.0F),
                    k(1.0F, -15.0F, 0.0F, 10.0F)))
            .m_232279_("left_arm", rot(
                    k(0.0F, 25.0F, 0.0F, -15.0F),
                    k(0.125F, 2.0F, 0.0F, 3.0F),
                    k(0.25F, -15.0F, 0.0F, 10.0F),
                    k(0.375F, 4.0F, 0.0F, 2.0F),
                    k(0.5F, 30.0F, 0.0F, -18.0F),
                    k(0.625F, 2.0F, 0.0F, 4.0F),
                    k(0.75F, -20.0F, 0.0F, 12.0F),
                    k(0.875F, 5.0F, 0.0F, 2.0F),
                    k(1.0F, 25.0F, 0.0F, -15.0F))).m_232282_();
    /**
     * Over 1.8, the arms share x values that rise to -105 at 0.9, while z spreads symmetrically:
     * 10, 25 and 40 on the right against -10, -25 and -40 on the left. The head pulls back to x
     * -35 at 0.45, earlier than the body's -15 at 0.6, and both then swing positive at 0.9. Every
     * channel starts and ends at 0, 0, 0.
     */
    public static final AnimationDefinition roar = AnimationDefinition.Builder.m_232275_(1.8F).m_232279_("body", rot(
            k(0.0F, 0.0F, 0.0F, 0.0F),
            k(0.3F, -8.0F, 0.0F, 0.0F),
            k(0.6F, -15.0F, 0.0F, 0.0F),
            k(0.9F, 18.0F, 0.0F, 0.0F),
            k(1.3F, 8.0F, 0.0F, 0.0F),
            k(1.8F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("head", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.3F, -18.0F, 0.0F, 0.0F),
                    k(0.45F, -35.0F, 0.0F, 0.0F),
                    k(0.9F, 25.0F, 0.0F, 0.0F),
                    k(1.3F, 10.0F, 0.0F, 0.0F),
                    k(1.8F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("right_arm", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.3F, -35.0F, 0.0F, 10.0F),
                    k(0.45F, -75.0F, 0.0F, 25.0F),
                    k(0.9F, -105.0F, 0.0F, 40.0F),
                    k(1.3F, -35.0F, 0.0F, 10.0F),
                    k(1.8F, 0.0F, 0.0F, 0.0F)))
            .m_232279_("left_arm", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.3F, -35.0F, 0.0F, -10.0F),
                    k(0.45F, -75.0F, 0.0F, -25.0F),
                    k(0.9F, -105.0F, 0.0F, -40.0F),
                    k(1.3F, -35.0F, 0.0F, -10.0F),
                    k(1.8F, 0.0F, 0.0F, 0.0F))).m_232282_();
    /**
     * Channels finish at 2.4 on non-zero values, so the last keyframe is the final pose rather
     * than a return to 0. The body pos y sinks 0, -1, -3, -7, -12, while body rot x reaches 95
     * with z at 30. The arms mirror each other in y and z, ending at 30, -35 on the right and -30,
     * 35 on the left. The legs are not mirrored: the right ends at 60 and the left at 55.
     */
    public static final AnimationDefinition death = AnimationDefinition.Builder.m_232275_(2.4F).m_232279_("body", rot(
            k(0.0F, 0.0F, 0.0F, 0.0F),
            k(0.4F, 8.0F, 0.0F, 0.0F),
            k(0.8F, 20.0F, 0.0F, 0.0F),
            k(1.2F, 55.0F, 0.0F, 15.0F),
            k(1.8F, 85.0F, 0.0F, 25.0F),
            k(2.4F, 95.0F, 0.0F, 30.0F)))
            .m_232279_("body", pos(
                    kpos(0.0F, 0.0F, 0.0F, 0.0F),
                    kpos(0.6F, 0.0F, -1.0F, 0.0F),
                    kpos(1.2F, 0.0F, -3.0F, 0.0F),
                    kpos(1.8F, 0.0F, -7.0F, 0.0F),
                    kpos(2.4F, 0.0F, -12.0F, 0.0F)))
            .m_232279_("head", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.5F, -8.0F, 0.0F, 0.0F),
                    k(0.9F, -15.0F, 0.0F, 0.0F),
                    k(1.3F, 30.0F, 0.0F, 0.0F),
                    k(1.8F, 55.0F, 0.0F, 0.0F),
                    k(2.4F, 70.0F, 0.0F, 0.0F)))
            .m_232279_("right_arm", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.5F, -25.0F, 0.0F, 5.0F),
                    k(0.7F, -55.0F, 0.0F, 10.0F),
                    k(1.4F, -90.0F, 20.0F, -20.0F),
                    k(1.8F, -110.0F, 25.0F, -30.0F),
                    k(2.4F, -120.0F, 30.0F, -35.0F)))
            .m_232279_("left_arm", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.5F, -25.0F, 0.0F, -5.0F),
                    k(0.7F, -55.0F, 0.0F, -10.0F),
                    k(1.4F, -90.0F, -20.0F, 20.0F),
                    k(1.8F, -110.0F, -25.0F, 30.0F),
                    k(2.4F, -120.0F, -30.0F, 35.0F)))
            .m_232279_("right_leg", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.6F, 8.0F, 0.0F, 0.0F),
                    k(1.2F, 25.0F, 0.0F, 0.0F),
                    k(1.8F, 45.0F, 0.0F, 0.0F),
                    k(2.4F, 60.0F, 0.0F, 0.0F)))
            .m_232279_("left_leg", rot(
                    k(0.0F, 0.0F, 0.0F, 0.0F),
                    k(0.6F, 6.0F, 0.0F, 0.0F),
                    k(1.2F, 15.0F, 0.0F, 0.0F),
                    k(1.8F, 38.0F, 0.0F, 0.0F),
                    k(2.4F, 55.0F, 0.0F, 0.0F))).m_232282_();

    /**
     * The private constructor stops instances from being created, because every member is static.
     */
    private AntinullAnimations() {
    }

    /**
     * This helper pairs Targets.f_232251_ with the given keyframes. Across this file, every frame
     * passed here comes from k, matching the inline ending channels that pair f_232251_ with
     * m_253186_ keyframes. The field initializers above can call this private static method even
     * though it is declared later, because it reads no static fields.
     */
    private static AnimationChannel rot(Keyframe... frames) {
        return new AnimationChannel(AnimationChannel.Targets.f_232251_, frames);
    }

    /**
     * This helper is the counterpart of rot for Targets.f_232250_. Every frame passed here comes
     * from kpos, matching the inline body channel in ending that pairs f_232250_ with m_253126_
     * keyframes.
     */
    private static AnimationChannel pos(Keyframe... frames) {
        return new AnimationChannel(AnimationChannel.Targets.f_232250_, frames);
    }

    /**
     * This helper builds one keyframe at the given time, with the x, y and z triple passed through
     * KeyframeAnimations.m_253186_ and the interpolation shared by the whole file. Time is
     * measured from the start of the definition, on the same scale as the float given to the
     * builder factory.
     */
    private static Keyframe k(float time, float x, float y, float z) {
        return new Keyframe(time, KeyframeAnimations.m_253186_(x, y, z), AnimationChannel.Interpolations.f_232230_);
    }

    /**
     * This helper matches k in shape but converts the triple with KeyframeAnimations.m_253126_.
     * Its frames therefore belong in channels made by pos, as every use in this file does. In this
     * file, only the y value of these keyframes is ever non-zero.
     */
    private static Keyframe kpos(float time, float x, float y, float z) {
        return new Keyframe(time, KeyframeAnimations.m_253126_(x, y, z), AnimationChannel.Interpolations.f_232230_);
    }
}
