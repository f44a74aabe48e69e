/*
 * Holds shared constants for the content SDK, grouped into nested interfaces so that same-named
 * fields such as primaryKey stay distinct and must be qualified by their group. Each string key is
 * computed by StringDecoder.decode from two byte arrays when its own interface is first
 * initialized.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

public interface ContentConstants {
    /**
     * This is not a compile-time constant, so callers read it at run time; its text is
     * "2147483647".
     */
    public static final String maxValueText = String.valueOf(Integer.MAX_VALUE);
    public static final String primaryKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String secondaryKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String tertiaryKey = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * This is a compile-time constant, so classes that read it embed 1090 and must be recompiled
     * if it changes.
     */
    public static final int versionCode = 1090;
    
    /**
     * This interface is initialized separately from the outer one, so reading its fields does not
     * run the outer decode calls.
     */
    public interface AuthKeys {
        public static final String primaryKey = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String secondaryKey = StringDecoder.decode(new byte[]{},new byte[]{});
    }
    
    public interface SecretKeys {
        public static final String primaryKey = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String secondaryKey = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String tertiaryKey = StringDecoder.decode(new byte[]{},new byte[]{});
    }
    
    public interface ServiceKeys {
        public static final String primaryKey = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String quaternaryKey = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String secondaryKey = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String tertiaryKey = StringDecoder.decode(new byte[]{},new byte[]{});
    }
    
    public interface TokenKeys {
        public static final String primaryKey = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String secondaryKey = StringDecoder.decode(new byte[]{},new byte[]{});
    }
}
