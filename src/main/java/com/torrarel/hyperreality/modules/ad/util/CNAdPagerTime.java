/*
 * Counts down the ad screen's display time, writing the remaining whole seconds into the given
 * TextView on each tick. When time runs out, it starts MainActivity and finishes the ad activity.
 * The context must be a CNAdPagerAty, since the constructor casts it. Nothing happens until
 * start() is called on the timer.
 */
package com.torrarel.hyperreality.modules.ad.util;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.modules.ad.CNAdPagerAty;

public class CNAdPagerTime extends CountDownTimer {
    private long millisInFuture, countDownInterval;
    private TextView textView;
    private CNAdPagerAty context;

    //millisInFuture 倒计时 总计时时长
    //countDownInterval 每隔 countDownInterval 毫秒 执行一次onTick()方法
    //TextView 传入一个 TextView 控件 用于展示 秒数
    public CNAdPagerTime(Context context, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.context = (CNAdPagerAty) context;
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.textView = textView;
    }

    /**
     * millisUntilFinished 剩余的时间
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 4999 ms remaining shows 4, and anything under 1000 ms shows
        // 0.
        textView.setText("跳过（" + millisUntilFinished / 1000 + "秒）");
    }

    @Override
    public void onFinish() {

        // Runs once, after the full duration has elapsed; calling cancel() before then means it
        // never runs.
        context.startActivity(new Intent(context, MainActivity.class));

        context.finish();

    }

}
