package com.jalbeza.lw.bubble_and_rainbow;

/**
 * Marker shared by the app's screens and the wallpaper service; it holds no members.
 */
public interface Const {
}
