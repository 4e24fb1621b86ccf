/*
 * Shows the name of each SubBranchBean.DataBean in a list and reports taps by row index through
 * ClickInterface. setData replaces the whole list and redraws it; until it is called the list is
 * empty and getItemCount returns 0. The listener gets only the index, so it must look up the entry
 * in the same list it passed to setData.
 */
package com.torrarel.hyperreality.modules.share.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.share.model.SubBranchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 支行网点选择列表，点击回调ClickInterface.ItemClick(position)
 */
public class SubBranchAdapter extends RecyclerView.Adapter<SubBranchAdapter.SubBranchHolder> {

    private Context context;
    private ClickInterface clickInterface;
    private List<SubBranchBean.DataBean> data = new ArrayList<>();

    public interface ClickInterface {
        void ItemClick(int position);
    }

    public SubBranchAdapter(Context context, ClickInterface clickInterface) {
        this.context = context;
        this.clickInterface = clickInterface;
    }

    public void setData(List<SubBranchBean.DataBean> data) {
        // Null becomes an empty list, so getItemCount and onBindViewHolder need no null checks; a
        // non-null list is kept as given, not copied.
        this.data = data == null ? new ArrayList<SubBranchBean.DataBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public SubBranchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubBranchHolder(LayoutInflater.from(context).inflate(R.layout.item_bankname, parent, false));
    }

    @Override
    public void onBindViewHolder(SubBranchHolder holder, final int position) {
        holder.nameTv.setText(data.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was bound.
                clickInterface.ItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class SubBranchHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        SubBranchHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.bank_tv);
        }
    }
}
