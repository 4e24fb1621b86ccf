/*
 * Rejects any typed or pasted text that contains an emoji-like character and shows a toast
 * instead.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 禁止输入表情的输入框: input holding an emoji (a surrogate pair or a symbol character) is dropped.
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted range from start to end is checked. Returning "" drops the
                // whole insertion, not just the offending character, and returning null keeps it
                // unchanged. Example: pasting "ab" followed by an emoji inserts nothing.
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // isSurrogate catches characters stored as two chars, where most emoji lie;
                    // OTHER_SYMBOL catches single-char symbols.
                    if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                        Toast.makeText(getContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                        return "";
                    }
                }
                return null;
            }
        }});
    }
}
