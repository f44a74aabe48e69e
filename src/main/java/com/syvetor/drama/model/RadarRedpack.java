/*
 * Radar red packet payload with only an id; RadarRedPacketsView parses that id as an int drama id.
 */
package com.syvetor.drama.model;

/**
 * 播放页的雷达红包
 */
public class RadarRedpack {

    public String id;
}
