/*
 * Callback through which the multi-choice adapter reports a row position and its new checkbox
 * state.
 */
package com.jalbeza.lw.bubble_and_rainbow.preferences;

public interface MultiChoiceListener {
    public void check(int which, boolean ischecked);
}
