/*
 * Data holder that fastjson maps to and from JSON; each JSONField name matches its Java field
 * name. The response carries a request id and a nested origin payload holding per-bid entries.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class KsAdResponse {

    @JSONField(name = "requestId")
    public String requestId;

    @JSONField(name = "ksOriginResponse")
    public KsOriginResponse ksOriginResponse;

    public static class KsOriginResponse {
        @JSONField(name = "llsid")
        public String llsid;

        @JSONField(name = "errorMsg")
        public String errorMsg;

        @JSONField(name = "result")
        public String result;

        @JSONField(name = "impAdInfo")
        public String impAdInfo;

        @JSONField(name = "egid")
        public String egid;

        @JSONField(name = "cookie")
        public String cookie;

        /**
         * One entry per bid. ecpm and bidEcpm are kept as strings, so callers must parse them
         * before comparing prices.
         */
        @JSONField(name = "adBids")
        public List<AdBidInfo> adBids;

        @JSONField(name = "extra")
        public String extra;

        public static class AdBidInfo {
            @JSONField(name = "creativeId")
            public String creativeId;

            @JSONField(name = "ecpm")
            public String ecpm;

            @JSONField(name = "bidEcpm")
            public String bidEcpm;

            /**
             * Win and loss notice URLs are held per bid as plain strings.
             */
            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;

            @JSONField(name = "lossNoticeUrl")
            public String lossNoticeUrl;
        }
    }
}
