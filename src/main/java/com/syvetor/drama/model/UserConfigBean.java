/*
 * Locally cached user config; newUser is boxed, so it can be null as well as true or false.
 */
package com.syvetor.drama.model;

/**
 * 本地缓存的用户配置
 */
public class UserConfigBean {

    public Boolean newUser;
}
