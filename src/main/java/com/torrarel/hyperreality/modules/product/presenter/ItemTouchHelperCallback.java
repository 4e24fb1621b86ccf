/*
 * Tells ItemTouchHelper that rows may be dragged up and down but never swiped, and passes each
 * move to the ItemTouchHelperAdapter. Because long-press drag is off, a drag starts only when code
 * calls startDrag on the helper. While a row is dragged its holder gets onItemSelected, and once
 * it is dropped and settled it gets onItemClear, if the holder implements
 * ItemTouchHelperViewHolder.
 */
package com.torrarel.hyperreality.modules.product.presenter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.torrarel.hyperreality.modules.product.ipresenter.ItemTouchHelperAdapter;
import com.torrarel.hyperreality.modules.product.ipresenter.ItemTouchHelperViewHolder;

/**
 * 已选类型的拖动排序：上下拖动交给 adapter.onItemMove，拖动由把手触发（不开长按拖动，不开侧滑）。
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so user gestures never reach onSwiped.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The adapter's return value decides whether the helper treats the swap as done and keeps
        // tracking the row at its new position.
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only an active drag or swipe state starts the highlight; clearView ends it.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }
}
