// Stand-in for the Kuaishou ads + content SDK (not served by any registry): how a full-screen ad video is played.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private final boolean showLandscape;
    private boolean videoSoundEnable = true;

    private KsVideoPlayConfig(Builder b) {
        this.showLandscape = b.showLandscape;
    }

    public void setVideoSoundEnable(boolean enable) {
        this.videoSoundEnable = enable;
    }

    /** The placeholder's caption line for these settings. */
    String describe() {
        return (videoSoundEnable ? "" : "\n(muted)") + (showLandscape ? "\n(landscape)" : "");
    }

    public static class Builder {
        private boolean showLandscape;

        public Builder() {
        }

        public Builder showLandscape(boolean showLandscape) {
            this.showLandscape = showLandscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
