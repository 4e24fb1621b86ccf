/*
 * Shows the categories not yet chosen, each with an add button that moves it into the chosen list.
 * A tap passes the item and its index to IVSortTypeFragment.addChooseType, then removes it here
 * and animates the removal. The holder gives a gray highlight while it is selected through the
 * ItemTouchHelperViewHolder callbacks.
 */
package com.torrarel.hyperreality.modules.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.product.bean.TypeBean;
import com.torrarel.hyperreality.modules.product.ipresenter.ItemTouchHelperViewHolder;
import com.torrarel.hyperreality.modules.product.iview.IVSortTypeFragment;

import java.util.List;

public class SortAddAdapter extends RecyclerView.Adapter<SortAddAdapter.ItemViewHolder> {

    private Context context;
    private List<TypeBean> typeList;
    private IVSortTypeFragment mIVSortTypeFragment;

    public SortAddAdapter(Context context, List<TypeBean> typeList, IVSortTypeFragment mIVSortTypeFragment) {
        this.context = context;
        this.typeList = typeList;
        this.mIVSortTypeFragment = mIVSortTypeFragment;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_add, parent, false);
            return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.textView.setText(typeList.get(position).getTypeName());
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's current layout position rather than the bound position,
                // because earlier removals shift rows without rebinding them.
                onItemDismiss(holder.getLayoutPosition());
            }
        });
    }

    /**
     * Ignores out-of-range positions, including -1, which RecyclerView reports for a holder that
     * has no position. The fragment is told first, so it still gets the item and its old index
     * before the entry is removed and the change is animated.
     */
    public void onItemDismiss(int position) {

        if (typeList.size() > position && position > -1) {
            Log.e("size--add--->", (position + 1) + "/" + typeList.size());
            Log.e("typeList--add--->", "" + String.valueOf(typeList.get(position)));
            //add into select list
            mIVSortTypeFragment.addChooseType(position, typeList.get(position));
            //item remove from not select list
            typeList.remove(position);
            notifyItemRemoved(position);

        }
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        public final TextView textView;
        public final ImageButton add;

        public ItemViewHolder(View itemView) {
            super(itemView);

            add = (ImageButton) itemView.findViewById(R.id.add);
            textView = (TextView) itemView.findViewById(R.id.text);
        }

        /**
         * Gray background while the row is picked up.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // 0 is a fully transparent color, so this clears the highlight.
            itemView.setBackgroundColor(0);
        }

    }

}
