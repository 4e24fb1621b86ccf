/*
 * Binds a list of any item type to one-line rows: each row inflates item_bankname and shows the
 * subclass's getName text in bank_tv. A tap passes the view, the position and the item to
 * tOnItemClickListener. Subclasses supply only the mapping from item to text.
 */
package com.torrarel.hyperreality.modules.login.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;

import java.util.List;

/**
 * 单行名称列表（公司、银行），每行显示getName的结果，点击回调tOnItemClickListener
 */
public abstract class NameListAdapter<T> extends BaseRecyclerAdapter<T> {

    public NameListAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }

    /**
     * Called once per bind with the item at that position, and its result becomes the row text as
     * is.
     */
    protected abstract String getName(T item);

    @Override
    protected BaseRecyclerViewHolder createTheViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(minflater.inflate(R.layout.item_bankname, parent, false));
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final T item = getItem(position);
        ((TextView) holder.itemView.findViewById(R.id.bank_tv)).setText(getName(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, a tap does nothing.
                if (tOnItemClickListener != null) {
                    tOnItemClickListener.onItemClick(v, position, item);
                }
            }
        });
    }
}
