/*
 * Builds and drives a set of balloons or bubbles from string settings. The constructor parses
 * types from the objects setting, maps the quantity, speed and size strings to numbers, loads
 * assets through Assets, and then fills at most one of the two lists. Only the values
 * "prefs_balloons" and "prefs_bubbles" fill a list. update, render and blowLeaves forward each
 * call to every object in both lists. dispose lets each object dispose what it holds and then
 * empties the lists.
 */
package com.jalbeza.lw.opengllw.balloons;

import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.bubbles.BubbleSplash;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class BubbleBallonsManager implements Const {

    private List<Balloon> objects;
    private List<Bubble> bubbles;
    private OrthoCamera orthoCamera;
    private Array<BubbleSplash> splashes;
    private String prefs;
    private List<String> types;
    private int quantityPrefs;
    private int speedPrefs;
    private float sizeDividerPrefs;

    public BubbleBallonsManager(OrthoCamera orthoCamera, String quantityPref, String velocityPref, String sizePref, String objectsPref) {
        objects = new ArrayList<>();
        bubbles = new ArrayList<>();
        splashes = new Array<>();
        this.orthoCamera = orthoCamera;
        this.prefs = objectsPref;
        // The types are parsed first because both the asset load and each atlas lookup depend on
        // them.
        types = Tools.getTypesStoredValues(objectsPref);

        // The settings must be set before initializeLeaves reads the quantity, speed and divider,
        // and the assets must be loaded before the lookups in getTextureAtlas.
        initializeSettings(quantityPref, velocityPref, sizePref);
        Assets.load(types, objectsPref);
        initializeLeaves(objectsPref);
    }

    /*
    Sets the parameters of each leaf after reading the preferences
     */
    private void initializeSettings(String quantity, String velocity, String size) {

        // An unmatched value leaves the count at 0, so no objects are created; a null string makes
        // the switch throw a NullPointerException.
        switch (quantity) {
            case "few":
                quantityPrefs = 5;
                break;
            case "medium":
                quantityPrefs = 10;
                break;
            case "many":
                quantityPrefs = 20;
                break;
        }

        // An unmatched value leaves the speed at 0, giving a random range of 0 to 0, so the
        // objects never move.
        switch (velocity) {
            case "slow":
                speedPrefs = 1;
                break;
            case "normal":
                speedPrefs = 2;
                break;
            case "fast":
                speedPrefs = 3;
                break;
        }

        // A larger divider draws smaller sprites: "small" halves the packed size, "large" keeps
        // it. An unmatched value leaves 0, and float division by zero gives infinite sizes.
        switch (size) {
            case "small":
                sizeDividerPrefs = 2;
                break;
            case "medium":
                sizeDividerPrefs = 1.5f;
                break;
            case "large":
                sizeDividerPrefs = 1f;
                break;
        }
    }

    /*
    Initialize leaves or bubbles in function of the type of selected object
     */
    private void initializeLeaves(String type) {
        // Any other type value leaves both lists empty.
        switch (type) {
            case "prefs_balloons":
                // Objects are added until the count matches the setting, so "medium" gives 10
                // balloons.
                while (objects.size() < quantityPrefs) {
                    Balloon balloon = new Balloon(speedPrefs, sizeDividerPrefs, getTextureAtlas(), orthoCamera);
                    objects.add(balloon);
                }
                break;
            case "prefs_bubbles":
                while (bubbles.size() < quantityPrefs) {
                    Bubble bubble = new Bubble(speedPrefs, sizeDividerPrefs, getTextureAtlas(), orthoCamera);
                    bubbles.add(bubble);
                }
                break;
        }
    }

    /*
    Gets the texture of the leaves
     */
    private l_2 getTextureAtlas() {
        // This is called once per created object, each time asking Assets with the same types and
        // setting.
        return Assets.getTextureAtlas(types, prefs);
    }

    /*
    Gets the region texture of the leaves
     */
    private l_2.b getTextureRegion() {
        // One region is picked at random, with both index bounds inclusive.
        l_2 textureAtlas = Assets.getTextureAtlas(types, prefs);
        return textureAtlas.getRegions().get(MathUtils.random(0, textureAtlas.getRegions().size - 1));
    }

    /*
    Updates the position, movement, and state of the leaves
     */
    public void update() {
        /* Updates balloons */
        for (Balloon o : objects) o.update();
        /* Updates bubbles */
        for (Bubble b : bubbles) b.update();
    }

    /*
    Clear leaves or bubbles from memory
     */
    public void dispose() {

        // Each object disposes what it holds before the lists are cleared; afterwards update and
        // render find no objects.
        for (Balloon o : objects) o.dispose();
        for (Bubble b : bubbles) b.dispose();
        objects.clear();
        bubbles.clear();
    }

    /*
    Paint the leaves
     */
    public void render(k_2 batch) {
         /* Renders balloons */
        for (Balloon o : objects) o.render(batch);
         /* Renders bubbles */
        for (Bubble b : bubbles) b.render(batch);
    }

    /*
    Updates the state of the leaves when hitting
     */
    public void blowLeaves(float x, float y) {

        // The box is tested here and again inside Balloon.blow, which also applies its cooldown.
        for (Balloon o : objects) {
            if (o.getRectangle().contains(x, y)) o.blow(x, y);

        }

        // Bubble.hit re-tests the box and ignores bubbles that are already splashing.
        for (Bubble b : bubbles) {
            if (b.getRectangle().contains(x, y)) {
                b.hit(x, y);
            }
        }

    }
}
