package com.syvetor.basis.componentprovider.syh.bean;

import java.io.Serializable;

/**
 * The app's start configuration handed to the SDK service: which activity is the main screen.
 */
public class Iappconfig implements Serializable {
    public Class<?> mainActivityClass;
}
