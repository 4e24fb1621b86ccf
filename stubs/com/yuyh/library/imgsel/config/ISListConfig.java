// Stand-in for the image selector's ISListConfig (com.yuyh.library.imgsel), which no registry serves: what to pick and how to crop it (the look settings are kept, the system picker shows its own).
package com.yuyh.library.imgsel.config;

public class ISListConfig {
    /**
     * needCamera is stored, but the list picker here offers no camera entry, unlike the library,
     * whose album grid shows one when it is true.
     */
    public final boolean multiSelect, needCrop, needCamera;
    public final int maxNum, aspectX, aspectY, outputX, outputY, btnTextColor, backResId, titleColor, titleBgColor;
    public final String btnText, title, allImagesText;

    private ISListConfig(Builder b) {
        multiSelect = b.multiSelect;
        needCrop = b.needCrop;
        needCamera = b.needCamera;
        maxNum = b.maxNum;
        aspectX = b.aspectX;
        aspectY = b.aspectY;
        outputX = b.outputX;
        outputY = b.outputY;
        btnText = b.btnText;
        btnTextColor = b.btnTextColor;
        backResId = b.backResId;
        title = b.title;
        titleColor = b.titleColor;
        titleBgColor = b.titleBgColor;
        allImagesText = b.allImagesText;
    }

    public static class Builder {
        private boolean multiSelect = true, needCrop, needCamera = true;
        private int maxNum = 9, aspectX = 1, aspectY = 1, outputX = 400, outputY = 400, btnTextColor, backResId, titleColor, titleBgColor;
        private String btnText, title, allImagesText;

        public Builder multiSelect(boolean v) { multiSelect = v; return this; }

        public Builder btnText(String v) { btnText = v; return this; }

        public Builder btnTextColor(int v) { btnTextColor = v; return this; }

        public Builder backResId(int v) { backResId = v; return this; }

        public Builder title(String v) { title = v; return this; }

        public Builder titleColor(int v) { titleColor = v; return this; }

        public Builder titleBgColor(int v) { titleBgColor = v; return this; }

        public Builder allImagesText(String v) { allImagesText = v; return this; }

        public Builder needCrop(boolean v) { needCrop = v; return this; }

        public Builder needCamera(boolean v) { needCamera = v; return this; }

        public Builder maxNum(int v) { maxNum = v; return this; }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
