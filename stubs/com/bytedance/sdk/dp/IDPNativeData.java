// Stand-in for the CSJ/Pangle "DP" drama/news content SDK (not served by any registry): the data of a liked or
// favoured news item (the stand-in's news page offers neither, so none is ever handed out).
package com.bytedance.sdk.dp;

public interface IDPNativeData {
}
