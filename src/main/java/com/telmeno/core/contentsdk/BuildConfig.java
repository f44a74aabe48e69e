package com.telmeno.core.contentsdk;

import com.syvetor.vipgift.StringDecoder;

public final class BuildConfig {

  public static final boolean debugMode = false;
  public static final String serverUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final int versionCode = 2233;
  public static final String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String appName = StringDecoder.decode(new byte[]{}, new byte[]{});
}
