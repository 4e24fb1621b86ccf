/*
 * Adds sticky letter headers to the one-line name list. Each row's section is the upper-cased
 * first character of its keyword, or '#' when the keyword is null or empty. That char is also the
 * header id, so neighbouring rows with the same letter share one header, and each letter gets a
 * single header only if the rows are already sorted by keyword. getPositionForSection lets callers
 * jump to the first row of a letter.
 */
package com.torrarel.hyperreality.modules.login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

/**
 * 按keyword首字母分组、带悬浮字母头的银行列表
 */
public abstract class StickyBankAdapter<T> extends NameListAdapter<T> implements StickyRecyclerHeadersAdapter<BaseRecyclerViewHolder> {

    public StickyBankAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }

    protected abstract String getKeyword(T item);

    private char getSection(int position) {
        String keyword = getKeyword(getItem(position));
        // Example: keyword "zsyh" gives 'Z', and an empty keyword gives '#'.
        return TextUtils.isEmpty(keyword) ? '#' : Character.toUpperCase(keyword.charAt(0));
    }

    @Override
    public long getHeaderId(int position) {
        return getSection(position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new BaseRecyclerViewHolder(minflater.inflate(R.layout.item_bank_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(getSection(position)));
    }

    /**
     * 返回首字母为section的第一项位置，没有时返回-1
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getItemCount(); i++) {
            // Linear scan from the top, so the first match wins. The argument is upper-cased too,
            // so 'c' and 'C' find the same row.
            if (getSection(i) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }
}
