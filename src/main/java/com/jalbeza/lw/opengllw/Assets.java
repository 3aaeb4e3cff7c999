/*
 * Keeps the atlas pack paths for five particle categories and one shared e instance that loads and
 * returns them. init must run first: it fills the per-category lists, creates assetManager and
 * loads the bubble splash pack. load(List, key) loads either the listed paths or, when the list
 * holds the literal "Random", every pack of the category the key names. getTextureAtlas(List, key)
 * follows the same rule to return one pack picked at random.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.math.MathUtils;

import i.b.a.o.e;
import i.b.a.s.m_2;

import java.util.ArrayList;
import java.util.List;

public class Assets implements Const {
    /**
     * Assigned only in init, and every method except dispose uses it without a null check, so they
     * all need init to have run.
     */
    public static e assetManager;

    /**
     * init fills this and the other category lists; a second init call appends every path again,
     * so each would then appear twice.
     */
    public static List<String> leavesTypes = new ArrayList<String>();
    public static List<String> petalsTypes = new ArrayList<String>();
    public static List<String> bubblesTypes = new ArrayList<String>();
    public static List<String> balloonsTypes = new ArrayList<String>();
    public static List<String> butterfliesTypes = new ArrayList<String>();

    public static void dispose() {
        if (assetManager != null) {
            assetManager.dispose();
        }
    }

    public static m_2 getTexture(String path) {
        // Queues the texture and blocks in finishLoading() until loading finishes, so this is synchronous and
        // can stall a frame.
        assetManager.load(path, m_2.class);
        assetManager.finishLoading();
        return assetManager.get(path, m_2.class);
    }

    public static l_2 getTextureAtlas(List<String> path, String prefsKey) {
        // MathUtils.random(start, end) includes both ends, so a list of three paths yields index
        // 0, 1 or 2; this value is used only when the list does not contain "Random".
        int randomType = MathUtils.random(0, path.size() - 1);
        if (path.contains("Random")) {
            // prefsKey must be non-null here, since a switch on a null String throws
            // NullPointerException; a key that matches no case returns null.
            switch (prefsKey) {
                case PrefsLeaves:
                    // Example: leavesTypes holds four paths, so random(0, 3) picks one of them;
                    // the same key should have gone through load(List, key) first so that every
                    // pack of the category was loaded.
                    randomType = MathUtils.random(0, leavesTypes.size() - 1);
                    return assetManager.get(leavesTypes.get(randomType));
                case PrefsPetals:
                    randomType = MathUtils.random(0, petalsTypes.size() - 1);
                    return assetManager.get(petalsTypes.get(randomType));
                case PrefsButterflies:
                    randomType = MathUtils.random(0, butterfliesTypes.size() - 1);
                    return assetManager.get(butterfliesTypes.get(randomType));
                case PrefsBubbles:
                    randomType = MathUtils.random(0, bubblesTypes.size() - 1);
                    return assetManager.get(bubblesTypes.get(randomType));
                case PrefsBalloons:
                    randomType = MathUtils.random(0, balloonsTypes.size() - 1);
                    return assetManager.get(balloonsTypes.get(randomType));
                default:
                    return null;
            }
        }
        return assetManager.get(path.get(randomType));
    }

    public static void init() {
        // Leaves
        leavesTypes.add(LeavesType1);
        leavesTypes.add(LeavesType2);
        leavesTypes.add(LeavesType3);
        leavesTypes.add(LeavesType4);

        // Petals
        petalsTypes.add(PetalsType1);
        petalsTypes.add(PetalsType2);
        petalsTypes.add(PetalsType3);
        petalsTypes.add(PetalsType4);

        // Bubbles
        bubblesTypes.add(BubblesType1);
        bubblesTypes.add(BubblesType2);
        bubblesTypes.add(BubblesType3);
        bubblesTypes.add(BubblesType4);

        // Balloons
        balloonsTypes.add(BalloonsType1);
        balloonsTypes.add(BalloonsType2);
        balloonsTypes.add(BalloonsType3);

        // Butterflies
        butterfliesTypes.add(ButterflyType1);
        butterfliesTypes.add(ButterflyType2);
        butterfliesTypes.add(ButterflyType3);
        butterfliesTypes.add(ButterflyType4);
        butterfliesTypes.add(ButterflyType5);

        // Created only after the lists are filled; the finishLoading call means init returns with
        // the splash pack already loaded.
        assetManager = new e();
        assetManager.load(BubbleSplash, l_2.class);
        assetManager.finishLoading();
    }

    public static void load(String path) {
        assetManager.load(path, l_2.class);
        assetManager.finishLoading();
    }

    public static void load(List<String> path, String prefsKey) {
        // The literal "Random" anywhere in the list replaces its whole contents with every pack of
        // the category chosen by prefsKey; a key that matches no case loads nothing.
        if (path.contains("Random")) {
            switch (prefsKey) {
                case PrefsLeaves:
                    for (String s : leavesTypes) {
                        load(s);
                    }
                    break;
                case PrefsPetals:
                    for (String s : petalsTypes) {
                        load(s);
                    }
                    break;
                case PrefsButterflies:
                    for (String s : butterfliesTypes) {
                        load(s);
                    }
                    break;
                case PrefsBubbles:
                    for (String s : bubblesTypes) {
                        load(s);
                    }
                    break;
                case PrefsBalloons:
                    for (String s : balloonsTypes) {
                        load(s);
                    }
                    break;
            }

        } else {
            // Each path goes through load(String), which waits on finishLoading for that one path.
            for (String s : path) {
                load(s);
            }
        }
        assetManager.finishLoading();
    }

    /**
     * No load call happens here, so the path must already have been loaded by init or load.
     */
    public static l_2 getTextureAtlas(String path) {
        return assetManager.get(path);
    }
}
