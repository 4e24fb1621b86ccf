/*
 * Shows a single-choice list of categories, with a check background on the chosen one. A tap marks
 * the tapped item as chosen and clears all others in the shared data list, stores the chosen name
 * and code through SPUtil under "type_cache", passes the item to IVProductFragment.setType, and
 * rebinds every row so the check moves.
 */
package com.torrarel.hyperreality.modules.product.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.torrarel.hyperreality.modules.product.bean.TypeBean;
import com.torrarel.hyperreality.modules.product.iview.IVProductFragment;
import com.torrarel.hyperreality.utils.SPUtil;

import java.util.List;

public class TypeChooseAdapter extends BaseRecyclerAdapter<TypeBean> {

    private IVProductFragment ivProductFragment;

    private class MyTypeViewHolder extends BaseRecyclerViewHolder{

        TextView typeName;//栏目名称
        TextView typeChoose;

        MyTypeViewHolder(View itemView) {
            super(itemView);
            typeName = (TextView) itemView.findViewById(R.id.type_name);
            typeChoose = (TextView) itemView.findViewById(R.id.type_choose);

        }
    }

    public TypeChooseAdapter(Context context, List<TypeBean> dataList, IVProductFragment ivProductFragment) {
        super(context, dataList);

        this.ivProductFragment = ivProductFragment;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        MyTypeViewHolder typeHolder = (MyTypeViewHolder) holder;

        //栏目
        final TypeBean typeBean = dataList.get(position);
        typeHolder.typeName.setText(typeBean.getTypeName());

        // The background is cleared for unchosen rows, because recycled holders may still carry
        // the check from an earlier row.
        if(typeBean.isChoosed()){
            typeHolder.typeChoose.setBackground(ContextCompat.getDrawable(context,R.mipmap.type_check));
        }else{
            typeHolder.typeChoose.setBackground(null);
        }

        //条目点击
        typeHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Enforces a single selection: with four items, tapping index 2 sets only item 2
                // to chosen and the other three to not chosen.
                for (int i = 0;i<dataList.size();i++) {
                    if(i==position){
                        dataList.get(i).setChoosed(true);
                        // Stores the chosen name and code under the "type_cache" group with the
                        // keys "type_text" and "type_code".
                        SPUtil.put("type_cache","type_text",dataList.get(i).getTypeName());
                        SPUtil.put("type_cache","type_code",dataList.get(i).getTypeCode());
                    }else{
                        dataList.get(i).setChoosed(false);
                    }
                }

                // Passes the TypeBean captured at bind time, which is the item just marked as
                // chosen.
                ivProductFragment.setType(typeBean);

                // Rebinds everything, since the tap can change the check on any row.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected BaseRecyclerViewHolder createTheViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.type_choose_item, parent, false);
        return new MyTypeViewHolder(view);
    }
}
