package com.syvetor.basis.componentprovider.syh.bean;

import org.json.JSONObject;

/**
 * An event the SDK side passes on to the app module: its type and data.
 */
public class SyhEvent {
    public String type;
    public JSONObject data;
}
