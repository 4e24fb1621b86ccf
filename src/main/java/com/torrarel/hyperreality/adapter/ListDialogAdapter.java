/*
 * Shows each entry of the inherited list as one text row in a dialog list. getView reuses or
 * inflates the row layout, finds the text view through the base class's per-row cache, and sets
 * the entry as its text.
 */
package com.torrarel.hyperreality.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarel.hyperreality.R;

/**
 * 弹框listItem
 */
public class ListDialogAdapter extends SimpleBaseAdapter{
    public ListDialogAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View newView = getItemView(view, R.layout.list_dialog_item);

        TextView listDialogItemTxt = findViewById(newView, R.id.list_dialog_item_txt_textview);
        // Entries must be Strings, because the cast throws ClassCastException for any other type.
        listDialogItemTxt.setText((String) list.get(position));

        return newView;
    }
}
