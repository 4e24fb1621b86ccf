/*
 * A loading dialog made only through createDialog, with a fixed layout and style. It cannot be
 * dismissed by a touch outside, and it shows an optional message. When time is positive, show
 * schedules an automatic dismiss after that many milliseconds.
 */
package com.torrarel.hyperreality.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torrarel.hyperreality.R;

/**
 * 自定义加载框
 */
public class CustomProgressDialog extends Dialog {
    /**
     * Timeout in milliseconds set by createDialog. Zero or a negative value means no timer is set.
     */
    private int time;

    private CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * @param time 最长显示时间（毫秒），到时自动关闭；0表示一直显示到dismiss
     * @param msg  提示文字，为空时不显示
     */
    public static CustomProgressDialog createDialog(Context context, int time, String msg) {
        CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.custom_progress_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.time = time;
        TextView msgTv = (TextView) dialog.findViewById(R.id.loading_msg_tv);
        // A null or empty message hides the text view, leaving only the loading indicator.
        if (TextUtils.isEmpty(msg)) {
            msgTv.setVisibility(View.GONE);
        } else {
            msgTv.setText(msg);
        }
        return dialog;
    }

    @Override
    public void show() {
        super.show();
        if (time > 0) {
            // Posting on the decor view runs the timeout on the UI thread. The isShowing check
            // skips dismissing a dialog that was already closed.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }, time);
        }
    }
}
