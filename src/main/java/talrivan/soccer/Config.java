/*
 * Declares the bounded settings for ball physics, kicking, dribbling and goalkeeper holding, and
 * builds them into one spec. Each value is added to a single shared builder under the "ball"
 * section in declaration order. The section is opened before the first value and closed only after
 * the last, when SPEC is built from it.
 */
package talrivan.soccer;

import net.minecraftforge.common.ForgeConfigSpec;

public final class Config {
    /**
     * Every field below reads this builder. Static initialisers run top to bottom, so each
     * defineInRange call lands in the "ball" section opened here.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder()
            .comment("Ball physics and kicking. Speeds are in blocks per tick (20 ticks = 1 second).")
            .push("ball");

    public static final ForgeConfigSpec.DoubleValue GRAVITY = BUILDER
            .comment("Downward acceleration per tick. Dropped items use 0.04.")
            .defineInRange("gravity", 0.04, 0.0, 0.5);

    public static final ForgeConfigSpec.DoubleValue AIR_DRAG = BUILDER
            .comment("Fraction of its speed the ball keeps each tick while in the air.")
            .defineInRange("airDrag", 0.99, 0.5, 1.0);

    public static final ForgeConfigSpec.DoubleValue ROLLING_RESISTANCE = BUILDER
            .comment("Fraction of its speed the ball loses each tick while rolling on ordinary ground. Ice loses far less.")
            .defineInRange("rollingResistance", 0.05, 0.0, 0.5);

    public static final ForgeConfigSpec.DoubleValue RESTITUTION = BUILDER
            .comment("How bouncy the ball is on ordinary blocks: 0 = no bounce, 1 = bounces back at full speed.")
            .defineInRange("restitution", 0.55, 0.0, 1.0);

    /**
     * At the default 0.8 blocks per tick, a full kick starts at 16 blocks per second. The upper
     * bound of 5.0 caps it at 100 blocks per second.
     */
    public static final ForgeConfigSpec.DoubleValue KICK_SPEED = BUILDER
            .comment("Speed of a fully charged kick.")
            .defineInRange("kickSpeed", 0.8, 0.1, 5.0);

    public static final ForgeConfigSpec.DoubleValue PASS_SPEED = BUILDER
            .comment("Speed of a fully charged pass (sneak + kick).")
            .defineInRange("passSpeed", 0.4, 0.05, 5.0);

    public static final ForgeConfigSpec.DoubleValue CURVE_STRENGTH = BUILDER
            .comment("How hard the ball bends when kicked on its edge, in degrees its direction turns per tick. 0 turns curving off.",
                     "Kicks on the middle of the ball never curve.")
            .defineInRange("curveStrength", 1.5, 0.0, 5.0);

    public static final ForgeConfigSpec.DoubleValue SPRINT_MULTIPLIER = BUILDER
            .comment("Kick speed multiplier while sprinting.")
            .defineInRange("sprintMultiplier", 1.15, 1.0, 3.0);

    public static final ForgeConfigSpec.DoubleValue DRIBBLE_STRENGTH = BUILDER
            .comment("When you walk into the ball it rolls straight where you face, at your speed times this, so it stays a little ahead of you.")
            .defineInRange("dribbleStrength", 1.2, 0.0, 3.0);

    /**
     * This is counted in whole seconds, not ticks like the speeds above. The default 6 equals 120
     * ticks at 20 ticks per second.
     */
    public static final ForgeConfigSpec.IntValue GLOVE_HOLD_SECONDS = BUILDER
            .comment("How long a goalkeeper can hold the ball before dropping it.")
            .defineInRange("gloveHoldSeconds", 6, 1, 60);

    /**
     * pop closes the "ball" section before build. SPEC is the object registered as the mod's
     * config and the one config events are compared against.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.pop().build();

    private Config() {
    }
}
