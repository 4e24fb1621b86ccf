/*
 * Shows a list of Product titles, one inflated item_info_pro row for each product, on top of
 * BaseRecyclerAdapter, which supplies the data list, context and click listener.
 * createTheViewHolder inflates a row and binds its two labels. showViewHolder fills in the title
 * and passes taps and long taps to the listener along with the row's product.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.torrarel.hyperreality.modules.product.bean.Product;

import java.util.List;

public class GoldSearchInforAdapter extends BaseRecyclerAdapter<Product>{
    public GoldSearchInforAdapter(Context mContext, List<Product> dataList) {
        super(mContext, dataList);
    }

    /**
     * Holds the title label and the empty-state label, which ButterKnife fills when the holder is
     * built.
     */
    public static class MyProHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.pro_name)
        TextView proName;

        @BindView(R.id.empty_name)
        TextView emptyName;

        public MyProHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    protected BaseRecyclerViewHolder createTheViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, while the
        // parent still supplies the layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_pro, parent, false);
        return new MyProHolder(view);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        MyProHolder myHolder = (MyProHolder) holder;
        // With no data, the title is hidden and the empty-state label is shown instead.
        if (dataList.size()== 0) {
            myHolder.proName.setVisibility(View.GONE);
            myHolder.emptyName.setVisibility(View.VISIBLE);
        }
        final Product product = dataList.get(position);
        myHolder.proName.setText(product.getTitle());

        // Listeners are set only when a listener exists, and each one reports the position and
        // product captured at bind time.
        if (tOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tOnItemClickListener.onItemClick(v, position, product);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    tOnItemClickListener.onItemLongClick(v, position, product);
                    // Returning false leaves the long press unconsumed, so other long-click
                    // handling can still run.
                    return false;
                }
            });

        }
    }
}
