package com.telmeno.core.contentsdk.baidu;

import com.syvetor.vipgift.StringDecoder;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String ENCODED_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String ENCODED_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String ENCODED_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final int BUILD_ID = 2233;
}
