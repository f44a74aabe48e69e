/*
 * Holds compile-time constants for the basis module's release, non-debug build. Besides the
 * identifier, version code and channel, it keeps a home page address and base addresses for
 * service and portal endpoints in separate dev, test and pre environments.
 */
package com.syvetor.basis;

public final class BasisBuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.syvetor.basis";
  public static final String buildType = "release";
  public static final String serviceDevUrl = "http://dev.service.example/";
  public static final int versionCode = 2130005;
  public static final String channel = "unspecified";
  public static final String homeUrl = "https://web.example/";
  public static final String servicePreUrl = "http://pre.service.example/";
  public static final String portalPreUrl = "https://pre.portal.example/";
  public static final String emptyValue = "";
  public static final String serviceTestUrl = "http://test.service.example/";
  public static final String portalTestUrl = "http://test.store.portal.example/";
}
