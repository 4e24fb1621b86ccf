/*
 * Shows the chosen categories, which can be reordered by dragging a handle and removed with a
 * delete button. A touch-down on the handle asks OnStartDragListener to start a drag; moves come
 * back through onItemMove, which swaps entries in the shared list. Deleting hands the item to
 * IVSortTypeFragment.addNotChooseType and removes it here, but only while more than two remain.
 */
package com.torrarel.hyperreality.modules.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.product.bean.TypeBean;
import com.torrarel.hyperreality.modules.product.ipresenter.ItemTouchHelperAdapter;
import com.torrarel.hyperreality.modules.product.ipresenter.ItemTouchHelperViewHolder;
import com.torrarel.hyperreality.modules.product.ipresenter.OnStartDragListener;
import com.torrarel.hyperreality.modules.product.iview.IVSortTypeFragment;
import com.torrarel.hyperreality.utils.T;

import java.util.Collections;
import java.util.List;

public class SortDelAdapter extends RecyclerView.Adapter<SortDelAdapter.ItemViewHolder>
        implements ItemTouchHelperAdapter {

    private Context context;
    private List<TypeBean> typeList;
    private final OnStartDragListener mDragStartListener;
    private IVSortTypeFragment mIVSortTypeFragment;

    public SortDelAdapter(Context context, List<TypeBean> typeList, OnStartDragListener mDragStartListener, IVSortTypeFragment mIVSortTypeFragment) {
        this.context = context;
        this.typeList = typeList;
        this.mDragStartListener = mDragStartListener;

        this.mIVSortTypeFragment = mIVSortTypeFragment;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_del, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.textView.setText(typeList.get(position).getTypeName());

        // Start a drag whenever the handle view is touched
        holder.handleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Starts the drag on touch-down, so no long press is needed on the handle;
                // returning false lets the touch go on to the view.
                if (MotionEventCompat.getActionMasked(event) ==
                        MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live layout position because swaps and removals shift rows without
                // rebinding them.
                onItemDismiss(holder.getLayoutPosition());
            }
        });

    }

    @Override
    public void onItemDismiss(int position) {
        // Ignores positions outside the list, such as -1 for a holder with no position.
        if (typeList.size() > position && position > -1) {
            Log.e("size--del--->", (position + 1) + "/" + typeList.size());
            // Keeps at least two chosen categories: with three items one can be removed, leaving
            // two; with two, a toast is shown and nothing changes.
            if (typeList.size() > 2) {
                Log.e("typeList--del--->", "" + String.valueOf(typeList.get(position)));
                // The other list is told before removal, so it receives the item along with the
                // index it had here.
                mIVSortTypeFragment.addNotChooseType(position, typeList.get(position));
                //item remove from select list
                typeList.remove(position);
                notifyItemRemoved(position);
            } else {
                T.show(context,"至少选择两个分类",2000);
            }
        }

    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Exchanges only the two given entries, so a single call from 0 to 3 swaps items 0 and 3
        // and leaves 1 and 2 in place.
        Collections.swap(typeList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Returning true reports the move as done.
        return true;
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder implements
            ItemTouchHelperViewHolder {

        public final TextView textView;
        public final ImageButton delete;
        public final ImageView handleView;
        public final View divideLine;

        public ItemViewHolder(View itemView) {
            super(itemView);

            delete = (ImageButton) itemView.findViewById(R.id.delete);
            textView = (TextView) itemView.findViewById(R.id.text);
            handleView = (ImageView) itemView.findViewById(R.id.handle);
            divideLine = itemView.findViewById(R.id.divide_line);
        }

        /**
         * Gray background while dragged, with the divider hidden so it doesn't show across the
         * lifted row.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
            divideLine.setVisibility(View.GONE);
        }

        /**
         * Restores the transparent background and the divider when the drag ends.
         */
        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
            divideLine.setVisibility(View.VISIBLE);
        }


    }

}
