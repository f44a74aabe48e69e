// Stand-in for the Kuaishou ads + content SDK (not served by any registry): the SDK's inner ad description, which
// the code reads from the ads by reflection (the stand-in's ads hold none, so those reads find nothing).
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String adDescription;
        public String appPackageName;
        public String corporationName;
        public String productName;
    }
}
