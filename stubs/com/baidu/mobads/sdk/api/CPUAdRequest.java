// Stand-in for the Baidu mobads SDK (not served by any registry): request settings of the native content (CPU) feed.
package com.baidu.mobads.sdk.api;

/**
 * The builder's settings are kept but nothing reads them in this stub, whereas the SDK sends them
 * with its content feed request.
 */
public final class CPUAdRequest {
    private final Builder builder;

    private CPUAdRequest(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private String customUserId;
        private CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
        private boolean lpDarkMode;
        private String city;
        private int listScene;
        private String subChannelId;

        public Builder setCustomUserId(String customUserId) {
            this.customUserId = customUserId;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize fontSize) {
            this.lpFontSize = fontSize;
            return this;
        }

        public Builder setLpDarkMode(boolean darkMode) {
            this.lpDarkMode = darkMode;
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            this.city = city;
            return this;
        }

        public Builder setListScene(int listScene) {
            this.listScene = listScene;
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            this.subChannelId = subChannelId;
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest(this);
        }
    }
}
