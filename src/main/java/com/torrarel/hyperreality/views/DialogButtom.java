/*
 * A bottom dialog with up to three text buttons. The Builder collects a text and a listener for
 * each button. create inflates the layout, hides each button whose text is null, wires the clicks,
 * pins the window to the bottom at full width, and shows it. Only the cancel button without a
 * listener closes the dialog by itself; otherwise callers close it with Builder.dism.
 */
package com.torrarel.hyperreality.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torrarel.hyperreality.R;

/**
 * 底部弹出的操作框：两个操作按钮和一个取消按钮，未设置文字的按钮不显示
 */
public class DialogButtom extends Dialog {

    /**
     * The constructor is protected, so instances come from Builder.create with the fixed bottom
     * style.
     */
    protected DialogButtom(Context context) {
        super(context, R.style.DialogButtomStyle);
    }

    public interface FirstButtonInterface {
        void firstOnClick();
    }

    public interface SecondButtonInterface {
        void secondOnClick();
    }

    public interface CancelButtonInterface {
        void cancelOnClick();
    }

    public static class Builder {
        private Context context;
        /**
         * Null until create runs. It is kept so dism can close the dialog that create showed.
         */
        private DialogButtom dialog;
        private String firstText, secondText, cancelText;
        private FirstButtonInterface firstListener;
        private SecondButtonInterface secondListener;
        private CancelButtonInterface cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A null text hides the button even when a listener is given.
         */
        public Builder setFirstButtonButton(String text, FirstButtonInterface listener) {
            this.firstText = text;
            this.firstListener = listener;
            return this;
        }

        public Builder setSecondButtonButton(String text, SecondButtonInterface listener) {
            this.secondText = text;
            this.secondListener = listener;
            return this;
        }

        public Builder setCancelButton(String text, CancelButtonInterface listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        /**
         * 创建并显示
         */
        public void create() {
            dialog = new DialogButtom(context);
            View view = View.inflate(context, R.layout.dialog_buttom, null);
            // First and second clicks only call their listener. The dialog stays open unless the
            // listener calls dism.
            setButton((TextView) view.findViewById(R.id.dialog_buttom_first_tv), firstText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (firstListener != null) firstListener.firstOnClick();
                }
            });
            setButton((TextView) view.findViewById(R.id.dialog_buttom_second_tv), secondText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (secondListener != null) secondListener.secondOnClick();
                }
            });
            setButton((TextView) view.findViewById(R.id.dialog_buttom_cancel_tv), cancelText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cancel listener takes over closing. Without one, the click just dismisses
                    // the dialog.
                    if (cancelListener != null) {
                        cancelListener.cancelOnClick();
                    } else {
                        dism();
                    }
                }
            });
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            // getWindow can return null. When a window exists, it is anchored to the bottom and
            // stretched to the full screen width.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
        }

        private void setButton(TextView button, String text, View.OnClickListener listener) {
            // Only null hides a button. An empty string still shows a button with no text.
            if (text == null) {
                button.setVisibility(View.GONE);
            } else {
                button.setText(text);
                button.setOnClickListener(listener);
            }
        }

        public void dism() {
            // Does nothing before create has run or once the dialog is already closed.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
