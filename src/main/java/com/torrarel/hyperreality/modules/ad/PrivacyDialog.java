/*
 * Presents a centered, modal privacy-consent dialog whose message holds two tappable text ranges
 * and whose two buttons report agreement or refusal. Everything is built in the constructor
 * through initView. Every outcome goes to the OnPrivacyInterface given to setOnPrivacyListener,
 * which is read only at click time, so it may be set after construction. Touching outside and
 * pressing back do not close the dialog; its own handlers close it only through the buttons.
 */
package com.torrarel.hyperreality.modules.ad;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torrarel.hyperreality.R;

public class PrivacyDialog extends Dialog {

    /**
     * May stay null. Every handler checks it first, and with no listener set every tap does
     * nothing, the buttons included, so the dialog stays open.
     */
    private OnPrivacyInterface mListener;

    private TextView tvPrivacy;
    private Button btnAgree;
    private TextView btnNoAgree;

    private Context mContext;

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        mContext = context;
        initView();
    }

    public interface OnPrivacyInterface {
        // 不同意
        public void onNoAgree();
        // 同意
        public void onAgree();
        // 跳转到用户协议界面
        public void jumpToAgreement();
        // 跳转到隐私政策界面
        public void jumpToPrivacy();
    }

    public void setOnPrivacyListener(OnPrivacyInterface listener) {
        mListener = listener;
    }

    /**
     * 初始化界面及控件
     */
    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_privacy_layout, null);
        tvPrivacy = (TextView) view.findViewById(R.id.tv_privacy);
        btnAgree = (Button) view.findViewById(R.id.i_agree);
        btnNoAgree = (TextView) view.findViewById(R.id.i_no_agree);

        setContentView(view);
        setCanceledOnTouchOutside(false);

        if (this.getWindow() != null) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            // Width comes from the dp300 dimension resource instead of following the screen width.
            lp.width = ((int) mContext.getResources().getDimension(R.dimen.dp300));
            lp.gravity = Gravity.CENTER;
            getWindow().setAttributes(lp);
            // SOFT_INPUT_ADJUST_NOTHING keeps the window from resizing or panning if a keyboard
            // appears.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        // 捕获返回键，屏蔽返回
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the event. A single back press produces a down and an up
                // event, both with repeat count 0, so neither reaches the dialog's default back
                // handling.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });

        // 隐私政策提示内容
        String prives = mContext.getString(R.string.string_reminder_content);

        // The span offsets below are end-exclusive character positions in string_reminder_content:
        // 33 to 42 opens the agreement and 43 to 57 the privacy policy. If that text is edited,
        // the offsets must move with it. An end beyond the string's length makes setSpan throw.
        SpannableString spannableString = new SpannableString(prives);


        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                if (mListener != null) {
                    mListener.jumpToAgreement();
                }
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the link colour that super applies, while keeping the rest of its link
                // styling.
                ds.setColor(Color.parseColor("#FFBE9F5E"));
            }
        }, 33, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                if (mListener != null) {
                    mListener.jumpToPrivacy();
                }
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFBE9F5E"));
            }
        }, 43, 57, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would not receive taps. The transparent
        // highlight set afterwards hides the background that would otherwise flash on a tapped
        // range.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(spannableString);
        tvPrivacy.setHighlightColor(Color.TRANSPARENT);

        // 不同意
        btnNoAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The dialog is closed before the listener runs, so whatever onNoAgree starts
                    // appears with this dialog already gone.
                    dismiss();
                    mListener.onNoAgree();
                }
            }
        });

        // 同意
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    dismiss();
                    mListener.onAgree();
                }
            }
        });
    }
}
