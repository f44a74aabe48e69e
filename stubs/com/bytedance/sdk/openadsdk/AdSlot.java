// Stand-in for the CSJ/Pangle ads SDK (not served by any registry): an ad request as built by AdSlot.Builder.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;
    final int adCount;
    final int imageWidth;
    final int imageHeight;
    final float expressWidth;
    final float expressHeight;
    final int orientation;
    final String mediaExtra;
    final String userId;
    final String bidAdm;
    final int nativeAdType;
    final String primeRit;
    final int adloadSeq;
    final boolean supportDeepLink;
    final boolean renderControl;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
        orientation = b.orientation;
        mediaExtra = b.mediaExtra;
        userId = b.userId;
        bidAdm = b.bidAdm;
        nativeAdType = b.nativeAdType;
        primeRit = b.primeRit;
        adloadSeq = b.adloadSeq;
        supportDeepLink = b.supportDeepLink;
        renderControl = b.renderControl;
    }

    /** How many ads one load answers with (at least one). */
    int count() {
        // Loads in this stub answer with count() ads, so an adCount of zero or below still gives
        // one ad and a large adCount gives that many. The real SDK returns what its server fills,
        // which can be fewer or none.
        return Math.max(1, adCount);
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private int imageWidth = 640;
        private int imageHeight = 320;
        private float expressWidth;
        private float expressHeight;
        private int orientation = TTAdConstant.VERTICAL;
        private String mediaExtra;
        private String userId;
        private String bidAdm;
        private int nativeAdType;
        private String primeRit;
        private int adloadSeq;
        private boolean supportDeepLink = true;
        private boolean renderControl;

        public Builder() {
        }

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            this.expressWidth = widthDp;
            this.expressHeight = heightDp;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder withBid(String adm) {
            this.bidAdm = adm;
            return this;
        }

        public Builder setNativeAdType(int nativeAdType) {
            this.nativeAdType = nativeAdType;
            return this;
        }

        public Builder setPrimeRit(String primeRit) {
            this.primeRit = primeRit;
            return this;
        }

        public Builder setAdloadSeq(int adloadSeq) {
            this.adloadSeq = adloadSeq;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder supportRenderControl() {
            this.renderControl = true;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
