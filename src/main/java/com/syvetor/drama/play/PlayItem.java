/*
 * Plain data holder pairing an episode index with its title.
 */
package com.syvetor.drama.play;

public class PlayItem {

    public int episodeIndex;

    public String title;

}
