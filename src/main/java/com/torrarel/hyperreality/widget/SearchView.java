/*
 * Composite search box inflated from widget_search_view, holding an input field, a clear button
 * and a tips list. Each non-empty edit hands the text to the listener's onRefreshAutoComplete and
 * shows the tips list only when an adapter is set. An empty field hides both the button and the
 * list. Pressing search, done or Enter on the keyboard, or picking a tip, runs search, which hides
 * the list and the keyboard before passing the text to onSearch.
 */
package com.torrarel.hyperreality.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torrarel.hyperreality.R;

/**
 * 搜索框：输入时回调onRefreshAutoComplete并显示提示列表，点软键盘搜索或提示项时回调onSearch
 */
public class SearchView extends LinearLayout {
    private EditText etInput;
    private View ivDelete;
    private ListView lvTips;
    private SearchViewListener mListener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.widget_search_view, this);
        etInput = (EditText) findViewById(R.id.search_et_input);
        ivDelete = findViewById(R.id.search_iv_delete);
        lvTips = (ListView) findViewById(R.id.search_lv_tips);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button ends up here as well, since setText("") fires this watcher, so
                // clearing hides both views.
                if (TextUtils.isEmpty(s)) {
                    ivDelete.setVisibility(GONE);
                    lvTips.setVisibility(GONE);
                } else {
                    ivDelete.setVisibility(VISIBLE);
                    if (mListener != null) {
                        // The listener runs before the visibility check, so an adapter it sets or
                        // removes through setAutoCompleteAdapter decides the list's visibility for
                        // this same edit.
                        mListener.onRefreshAutoComplete(s.toString());
                    }
                    // Only a null adapter keeps the list hidden; an adapter with zero items still
                    // makes it visible.
                    lvTips.setVisibility(lvTips.getAdapter() == null ? GONE : VISIBLE);
                }
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key can arrive without a search or done action id, so its key
                // code is checked too.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Enter sends both a down and an up event; only the down event, or a null
                    // event from an IME action, searches, so one press searches once. Returning
                    // true consumes the up event as well.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        search(etInput.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                etInput.setText("");
            }
        });
        lvTips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // String.valueOf turns any adapter item into text, giving "null" for a null item.
                String text = String.valueOf(parent.getItemAtPosition(position));
                // setText fires afterTextChanged, which refreshes the tips and may show the list
                // again; search below hides it afterwards.
                etInput.setText(text);
                // Puts the cursor after the chosen tip's last character.
                etInput.setSelection(text.length());
                search(text);
            }
        });
    }

    private void search(String text) {
        lvTips.setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Closes the keyboard through the input's window token; a missing service is skipped.
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        }
        if (mListener != null) {
            mListener.onSearch(text);
        }
    }

    public void setSearchViewListener(SearchViewListener listener) {
        mListener = listener;
    }

    /**
     * 提示列表的适配器，可以为null
     */
    public void setAutoCompleteAdapter(ArrayAdapter<String> adapter) {
        // Passing null removes the adapter, so the list stays hidden on the next edit.
        lvTips.setAdapter(adapter);
    }

    public interface SearchViewListener {
        void onRefreshAutoComplete(String text);

        void onSearch(String text);
    }
}
