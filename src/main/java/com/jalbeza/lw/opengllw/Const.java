/*
 * Shared constants that implementing classes use unqualified: preference keys with their default
 * values, the option strings those preferences hold, pack paths for five particle categories and
 * the bubble splash, global flags, and scaling values against a 720 by 1280 design size. Most
 * fields are compile-time constants. ScreenWidthRatio, ScreenHeightRatio, OFFSET and prefs run
 * code when the interface is initialized, calling g.b, Tools and g.a, so these must be usable by
 * then, and the results stay fixed afterwards.
 */
package com.jalbeza.lw.opengllw;

import com.jalbeza.lw.opengllw.tools.Tools;

import i.b.a.g;
import i.b.a.n_2;

public interface Const {
    String TAG = "opengllw";
    /**
     * Default for every category selector except butterflies, whose default "Random" makes Assets
     * load all butterfly packs and pick one at random.
     */
    String NoneDefaultValue = "None";

    boolean GLOBAL_PARTICLE_DISABLED = false;
    boolean GLOBAL_RAIN_DISABLED = false;
    boolean GLOBAL_AUTOSCROLL_DISABLED = true;
    boolean GLOBAL_BUBBLES_DISABLED = false;
    boolean GLOBAL_PETALS_DISABLED = false;
    boolean GLOBAL_LEAVES_DISABLED = false;
    boolean GLOBAL_BUTTERFLIES_DISABLED = false;
    boolean GLOBAL_BALLOONS_DISABLED = true;

    String PrefsParticleQuantity = "prefs_particle_quantity";
    String Few = "few";
    String Normal = "normal";
    String Many = "many";
    /**
     * Medium is declared further down; naming it Const.Medium keeps this forward reference legal,
     * which a bare Medium in this initializer would not be.
     */
    String PrefsParticleQuantityDefaultValue = Const.Medium;

    String PrefsParticleSize = "prefs_particle_size";
    String Small = "small";
    String Medium = "medium";
    String Large = "large";
    String PrefsParticleSizeDefaultValue = Normal;

    String PrefsParticleSpeed = "prefs_particle_speed";
    String Slow = "slow";
    String Fast = "fast";
    String PrefsParticleSpeedDefaultValue = Medium;

    String PrefsParticleEffect = "prefs_particle";

    String PrefsScrolling = "prefs_scrolling";
    String PrefsScrollingAuto = "auto";
    String PrefsScrollingDefaultValue = "on touch";

    String PrefsWaterEffect = "prefs_water";
    boolean PrefsWaterEffectDefaultValue = false;

    String PrefsRain = "prefs_rain";
    String PrefsRainDensity = "prefs_rain_density";
    String PrefsRainDensityDefaultValue = Medium;

    String PrefsRainSpeed = "prefs_rain_speed";
    String PrefsRainSpeedDefaultValue = Normal;

    String PrefsRainSize = "prefs_rain_size";
    String PrefsRainSizeDefaultValue = Medium;

    boolean PrefsRainDefaultValue = false;

    String PrefsSelectBackground = "prefs_background";
    String PrefsSelectBackgroundDefaultValue = "wallpapers/wallpaper01.jpg";

    String PrefsGyroscope = "gyroscope";

    /**
     * Design resolution that the two ratios below divide by.
     */
    int WIDTH = 720;
    int HEIGHT = 1280;

    /**
     * Example: a 1080 by 1920 screen gives 1080 / 720 = 1.5 and 1920 / 1280 = 1.5; the cast forces
     * float division, and because the value is computed once, a later size change does not alter
     * it.
     */
    float ScreenWidthRatio = g.b.getWidth() / (float) WIDTH;
    float ScreenHeightRatio = g.b.getHeight() / (float) HEIGHT;

    /**
     * Computed once at interface initialization, like the ratios above.
     */
    float OFFSET = Tools.getScreenTextureRatioOffset();

    /**
     * Relative pack paths that Assets.init copies into its per-category lists; leaves, petals and
     * bubbles have four each, balloons three and butterflies five.
     */
    String LeavesType1 = "leaves/type1.pack";
    String LeavesType2 = "leaves/type2.pack";
    String LeavesType3 = "leaves/type3.pack";
    String LeavesType4 = "leaves/type4.pack";

    String PetalsType1 = "petals/type1.pack";
    String PetalsType2 = "petals/type2.pack";
    String PetalsType3 = "petals/type3.pack";
    String PetalsType4 = "petals/type4.pack";

    String BubblesType1 = "bubbles/type1.pack";
    String BubblesType2 = "bubbles/type2.pack";
    String BubblesType3 = "bubbles/type3.pack";
    String BubblesType4 = "bubbles/type4.pack";

    String BalloonsType1 = "balloons/type1.pack";
    String BalloonsType2 = "balloons/type2.pack";
    String BalloonsType3 = "balloons/type3.pack";

    String ButterflyType1 = "butterflies/butterfly01.pack";
    String ButterflyType2 = "butterflies/butterfly02.pack";
    String ButterflyType3 = "butterflies/butterfly03.pack";
    String ButterflyType4 = "butterflies/butterfly04.pack";
    String ButterflyType5 = "butterflies/butterfly05.pack";

    String ButterflyRandom = "butterflies/random.pack";

    /**
     * These selector keys are what Assets.load and Assets.getTextureAtlas receive as prefsKey and
     * switch on to choose a category list when the path list contains "Random".
     */
    String PrefsLeaves = "prefs_leaves";
    String PrefsLeavesDefaultValue = NoneDefaultValue;
    String PrefsLeavesQuantity = "prefs_leaves_quantity";
    String PrefsLeavesQuantityDefaultValue = Medium;
    String PrefsLeavesSize = "prefs_leaves_size";
    String PrefsLeavesSizeDefaultValue = Normal;
    String PrefsLeavesSpeed = "prefs_leaves_speed";
    String PrefsLeavesSpeedDefaultValue = Medium;

    String PrefsPetals = "prefs_petals";
    String PrefsPetalsDefaultValue = NoneDefaultValue;
    String PrefsPetalsQuantity = "prefs_petals_quantity";
    String PrefsPetalsQuantityDefaultValue = Medium;
    String PrefsPetalsSize = "prefs_petals_size";
    String PrefsPetalsSizeDefaultValue = Normal;
    String PrefsPetalsSpeed = "prefs_petals_speed";
    String PrefsPetalsSpeedDefaultValue = Medium;

    String PrefsBubbles = "prefs_bubbles";
    String PrefsBubblesDefaultValue = NoneDefaultValue;
    String PrefsBubblesQuantity = "prefs_bubbles_quantity";
    String PrefsBubblesQuantityDefaultValue = Medium;
    String PrefsBubblesSize = "prefs_bubbles_size";
    String PrefsBubblesSizeDefaultValue = Normal;
    String PrefsBubblesSpeed = "prefs_bubbles_speed";
    String PrefsBubblesSpeedDefaultValue = Medium;

    String PrefsButterflies = "prefs_butterflies";
    String PrefsButterfliesDefaultValue = "Random";
    String PrefsButterfliesQuantity = "prefs_butterflies_quantity";
    String PrefsButterfliesQuantityDefaultValue = Medium;
    String PrefsButterfliesSize = "prefs_butterflies_size";
    String PrefsButterfliesSizeDefaultValue = Medium;
    String PrefsButterfliesSpeed = "prefs_butterflies_speed";
    String PrefsButterfliesSpeedDefaultValue = Normal;

    String PrefsBalloons = "prefs_balloons";
    String PrefsBalloonsDefaultValue = NoneDefaultValue;
    String PrefsBalloonsQuantity = "prefs_balloons_quantity";
    String PrefsBalloonsQuantityDefaultValue = Medium;
    String PrefsBalloonsSize = "prefs_balloons_size";
    String PrefsBalloonsSizeDefaultValue = Normal;
    String PrefsBalloonsSpeed = "prefs_balloons_speed";
    String PrefsBalloonsSpeedDefaultValue = Medium;

    /**
     * Loaded by Assets.init itself, apart from the selectable category packs.
     */
    String BubbleSplash = "bubbles/bubble_splash.pack";

    /**
     * Fetched once, under the name "wallpaper-prefs", when the interface is initialized, and
     * shared through this single field.
     */
    n_2 prefs = g.a.getPreferences("wallpaper-prefs");
}
