// Stand-in for libGDX's Animation: key frames shown frameDuration seconds each.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class a<T> {
    private final float frameDuration;
    private final List<T> frames = new ArrayList<T>();

    public a(float frameDuration, com.badlogic.gdx.utils.a<? extends T> frames) {
        this.frameDuration = frameDuration;
        for (int i = 0; i < frames.b; i++) this.frames.add(frames.get(i));
    }

    @SafeVarargs
    public a(float frameDuration, T... frames) {
        this.frameDuration = frameDuration;
        this.frames.addAll(Arrays.asList(frames));
    }

    public T b(float stateTime, boolean looping) {
        if (frames.size() == 1) return frames.get(0);
        int frame = (int) (stateTime / frameDuration);
        return frames.get(looping ? frame % frames.size() : Math.min(frames.size() - 1, frame));
    }

    public boolean d(float stateTime) {
        return frames.size() - 1 < (int) (stateTime / frameDuration);
    }
}
