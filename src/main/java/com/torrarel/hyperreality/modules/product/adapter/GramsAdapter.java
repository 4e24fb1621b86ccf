/*
 * Lists a product's spec options as single-choice cells whose look follows each GramsBean's
 * selected flag. A tap rewrites the flags in the shared list so only the tapped row stays
 * selected, then redraws the whole list. After that it tells the IVShow3DProduct view to show that
 * spec's info, then to record the position.
 */
package com.torrarel.hyperreality.modules.product.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.product.bean.GramsBean;
import com.torrarel.hyperreality.modules.product.iview.IVShow3DProduct;

import java.util.List;

/**
 * 规格页的重量/套系格子：单选，选中后让页面显示该规格的信息。
 */
public class GramsAdapter extends RecyclerView.Adapter<GramsAdapter.GramsHolder> {

    private Context context;
    /**
     * Holds the caller's own list, not a copy, so the selection flags written here are seen by
     * whoever owns that list.
     */
    private List<GramsBean> dataList;
    private IVShow3DProduct ivShow3DProduct;

    public GramsAdapter(Context context, List<GramsBean> dataList, IVShow3DProduct ivShow3DProduct) {
        this.context = context;
        this.dataList = dataList;
        this.ivShow3DProduct = ivShow3DProduct;
    }

    @Override
    public GramsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GramsHolder(LayoutInflater.from(context).inflate(R.layout.item_grams, parent, false));
    }

    @Override
    public void onBindViewHolder(final GramsHolder holder, int position) {
        GramsBean bean = dataList.get(position);
        holder.gramsText.setText(bean.getGrams());
        holder.gramsText.setSelected(bean.getSelected());
        // Selected rows get yellow text and all other rows gray, matching the selected state set
        // just above.
        holder.gramsText.setTextColor(ContextCompat.getColor(context, bean.getSelected() ? R.color.yellow : R.color.text_gray));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of using the bound position, because
                // rows can shift; NO_POSITION (-1) during a pending layout is ignored.
                int pos = holder.getAdapterPosition();
                if (pos < 0) return;
                // For example, with three rows and pos 2 the flags become false, false, true;
                // notifyDataSetChanged is needed because the row selected before must be redrawn
                // too.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setSelected(i == pos);
                }
                notifyDataSetChanged();
                ivShow3DProduct.changeStanderInfo(pos);
                ivShow3DProduct.setChildPosition(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class GramsHolder extends RecyclerView.ViewHolder {
        TextView gramsText;

        GramsHolder(View itemView) {
            super(itemView);
            gramsText = (TextView) itemView.findViewById(R.id.grams_text);
        }
    }
}
