// Stand-in for the Kuaishou ads + content SDK (not served by any registry): the SDK's inner ad response, which the
// code reads from the ads by reflection (the stand-in's ads hold none, so those reads find nothing).
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
