// Stand-in for the ad SDK's VideoOption: plain video settings.
package com.qq.e.ads.cfg;

public class VideoOption {
    public interface AutoPlayPolicy {
        int WIFI = 0;
        int ALWAYS = 1;
        int NEVER = 2;
    }

    public interface VideoPlayPolicy {
        int UNKNOWN = 0;
        int AUTO = 1;
        int MANUAL = 2;
    }

    private final int autoPlayPolicy;
    private final boolean autoPlayMuted;

    private VideoOption(Builder builder) {
        autoPlayPolicy = builder.autoPlayPolicy;
        autoPlayMuted = builder.autoPlayMuted;
    }

    /**
     * Always WIFI here, because this Builder has no policy setter, unlike the real one.
     */
    public int getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    public static class Builder {
        private int autoPlayPolicy = AutoPlayPolicy.WIFI;
        private boolean autoPlayMuted = true;

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
