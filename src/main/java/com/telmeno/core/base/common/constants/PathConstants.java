/*
 * Holds a directory-name constant decoded once when the class loads; the private constructor
 * prevents instances.
 */
package com.telmeno.core.base.common.constants;

import com.syvetor.vipgift.StringDecoder;

/**
 * 文件目录名。
 */
public final class PathConstants {

    /** 下载的安装包放在外部存储的这个目录下。 */
    public static final String APPS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private PathConstants() {
    }
}
