/*
 * Generic RecyclerView adapter over a list supplied by the caller. Subclasses create holders in
 * createTheViewHolder and fill them in showViewHolder, and the framework callbacks forward to
 * those two methods. Item count and lookups read dataList directly, and the add, remove and clear
 * helpers change that same list and then trigger a full rebind.
 */
package com.torrarel.hyperreality.modules;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected List<T> dataList;
    protected Context context;
    protected LayoutInflater minflater;

    public BaseRecyclerAdapter(Context context, List<T> dList) {
        this.context = context;
        minflater = LayoutInflater.from(context);
        // The list is held by reference, not copied, so the adapter and the caller see the same
        // changes; a null list leaves dataList null.
        if (dList != null) {
            this.dataList = dList;
        }
    }

    public void addOneItem(T item){
        dataList.add(item);
        // notifyDataSetChanged rebinds every row rather than animating the single insert.
        notifyDataSetChanged();
    }
    public void removeOneItem(int position){
        // position must be between 0 and size-1, or List.remove(int) throws.
        dataList.remove(position);
        notifyDataSetChanged();
    }
    public void removeAllData(){
        dataList.clear();
        notifyDataSetChanged();
    }
    protected abstract BaseRecyclerViewHolder createTheViewHolder(ViewGroup parent, int viewType);

    protected abstract void showViewHolder(BaseRecyclerViewHolder holder, int position);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = createTheViewHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        showViewHolder(holder, position );
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Stored here for subclasses; this class never calls it itself.
     */
    public OnItemClickListener<T> tOnItemClickListener;
    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);

        void onItemLongClick(View view, int position, T item);
    }

    public void settOnItemClickListener(OnItemClickListener<T> ViewOnItemClickListener) {
        this.tOnItemClickListener = ViewOnItemClickListener;
    }

}
