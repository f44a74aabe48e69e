/*
 * Mutable holder for one int progress value, set at construction.
 */
package com.syvetor.drama.play;

public class PlayProgress {

    public int progress;

    public PlayProgress(int progress) {
        this.progress = progress;
    }
}
