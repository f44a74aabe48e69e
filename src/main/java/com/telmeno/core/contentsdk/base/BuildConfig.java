package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final int MODULE_CODE = 2233;
  public static final String BUILD_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String BUILD_LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String BUILD_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
}
