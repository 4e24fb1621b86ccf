/*
 * JCVideoPlayerStandard subclass adding nothing but the attribute-set constructor, so it is
 * created from layout XML.
 */
package com.torrarel.hyperreality.modules.goldheadedbar;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 头条视频播放器
 */
public class MyJCVideoPlayerStandard extends JCVideoPlayerStandard {

    public MyJCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
