package com.letv.shared.widget.slide;

/**
 * Settings of a swipe-back: the least release speed (px/s) that closes the activity, whether the
 * swipe must start at the left edge, and the width in px of that edge.
 */
public class LeSlideConfig {
    float velocityThreshold;
    boolean edge;
    float touchSize;

    public static class Builder {
        private final LeSlideConfig config = new LeSlideConfig();

        public Builder velocityThreshold(float velocity) {
            config.velocityThreshold = velocity;
            return this;
        }

        public Builder edge(boolean edge) {
            config.edge = edge;
            return this;
        }

        public Builder touchSize(float touchSize) {
            config.touchSize = touchSize;
            return this;
        }

        public LeSlideConfig build() {
            return config;
        }
    }
}
