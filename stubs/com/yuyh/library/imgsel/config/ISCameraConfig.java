// Stand-in for the image selector's ISCameraConfig (com.yuyh.library.imgsel), which no registry serves: crop settings for a camera shot.
package com.yuyh.library.imgsel.config;

/**
 * Builder holds the crop settings (cropping off, 1:1 aspect, 500 by 500 output by default) and
 * build copies them into final fields.
 */
public class ISCameraConfig {
    public final boolean needCrop;
    public final int aspectX, aspectY, outputX, outputY;

    private ISCameraConfig(Builder b) {
        needCrop = b.needCrop;
        aspectX = b.aspectX;
        aspectY = b.aspectY;
        outputX = b.outputX;
        outputY = b.outputY;
    }

    public static class Builder {
        private boolean needCrop;
        private int aspectX = 1, aspectY = 1, outputX = 500, outputY = 500;

        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public ISCameraConfig build() {
            return new ISCameraConfig(this);
        }
    }
}
