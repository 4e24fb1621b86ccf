/*
 * Binds the user's collected products to list rows and manages a selection mode for removing them.
 * Each row shows a title, an image, a new-product mark and a download indicator whose look follows
 * the loading state held elsewhere for that product id. showCheckBox turns selection mode on or
 * off. A row click then either toggles the row's flag and reports through
 * IVCollection.selectedChanged, or opens the 3D display screen. getCheckId and isAllSelected read
 * the flags, and updateUI drops a removed product, marks it uncollected and saves it locally.
 */
package com.torrarel.hyperreality.modules.collection.mainLogic.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.db.paivatee.dao.ProductDAO;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.torrarel.hyperreality.modules.collection.mainLogic.bean.CollectionPro;
import com.torrarel.hyperreality.modules.collection.mainLogic.iview.IVCollection;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.product.view.Pro3DShowAty;
import com.torrarel.hyperreality.utils.LoadedControll_test;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表
 */
public class CollectionAdapter extends BaseRecyclerAdapter<CollectionPro> {

    private IVCollection ivCollection;
    /**
     * Selection mode flag: while true, rows show a checkbox and clicks toggle selection instead of
     * opening the product.
     */
    private boolean isShow = false;
    private List<String> productIds;//选择 的 产品 ids
    /**
     * One animation instance is loaded once and given a linear interpolator so the spin has
     * constant speed; every row currently in the loading state shares it.
     */
    private Animation rotateAnim;
     LinearInterpolator interpolator;

    public CollectionAdapter(Context context, List<CollectionPro> dataList, IVCollection ivCollection ) {
        super(context, dataList);
        this.ivCollection = ivCollection;
        rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_img);
        interpolator = new LinearInterpolator();
        rotateAnim.setInterpolator(interpolator);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
         final MyCollectionHolder myCollectionHolder = (MyCollectionHolder) holder;
        // Reset first because holders are recycled; the state checks below may show it again.
        myCollectionHolder.proLoadClud.setVisibility(View.INVISIBLE);
        // 数据
        final Product product = dataList.get(position).getProduct();
        myCollectionHolder.collection_name.setText(product.getTitle());
        myCollectionHolder.collectionSelect.setTag(position);
        // Clears any animation left from an earlier item on this recycled holder; only the loading
        // case attaches one again.
        myCollectionHolder.rotateImg.setAnimation(null);

        // 加载图片
        if (!TextUtils.isEmpty(product.getImgurl())) {
            // Relative image paths are prefixed with a fixed host; an empty path binds an empty
            // Uri instead.
            myCollectionHolder.collectionImg.setImageURI(Uri.parse("http://oss.media-host.example/" + product.getImgurl()));
        } else {
            myCollectionHolder.collectionImg.setImageURI(Uri.parse(""));
        }
        // 是否显示选择框
        if (isShow) {
            myCollectionHolder.collectionSelect.setVisibility(View.VISIBLE);
            // 是否 是 选中状态
            if (dataList.get(position).isSelect()) {
                myCollectionHolder.collectionSelect.setSelected(true);
            } else {
                myCollectionHolder.collectionSelect.setSelected(false);
            }

        } else {
            myCollectionHolder.collectionSelect.setVisibility(View.GONE);
        }
        // Products with isshow "0" never show the download indicator, whatever their loading
        // state.
        if ("0".equals(product.getIsshow())) {
            myCollectionHolder.proLoadClud.setVisibility(View.INVISIBLE);
            myCollectionHolder.rotateImg.setVisibility(View.INVISIBLE);
        } else {
            // The loading state is looked up by product id. Loading shows the indicator spinning;
            // pause, waiting and none show it still; done hides it.
            switch (LoadedControll_test.getInstence().getLoadingState(product.getId())) {
                case "loading":
                    myCollectionHolder.proLoadClud.setVisibility(View.VISIBLE);
                    myCollectionHolder.rotateImg.setVisibility(View.VISIBLE);
                    myCollectionHolder.rotateImg.setAnimation(rotateAnim);
                    break;
                case "pause":
                    myCollectionHolder.proLoadClud.setVisibility(View.VISIBLE);
                    myCollectionHolder.rotateImg.setVisibility(View.VISIBLE);
                    myCollectionHolder.rotateImg.clearAnimation();
                    break;
                case "waiting":
                    myCollectionHolder.proLoadClud.setVisibility(View.VISIBLE);
                    myCollectionHolder.rotateImg.setVisibility(View.VISIBLE);
                    myCollectionHolder.rotateImg.clearAnimation();
                    break;
                case "done":
                    myCollectionHolder.proLoadClud.setVisibility(View.INVISIBLE);
                    myCollectionHolder.rotateImg.setVisibility(View.INVISIBLE);
                    myCollectionHolder.rotateImg.clearAnimation();
                    break;
                case "none":
                    myCollectionHolder.proLoadClud.setVisibility(View.VISIBLE);
                    myCollectionHolder.rotateImg.setVisibility(View.VISIBLE);
                    myCollectionHolder.rotateImg.clearAnimation();
                    break;
            }

        }
        if ("1".equals(product.getIsnew())) {
            myCollectionHolder.proNewMark.setVisibility(View.VISIBLE);
        } else {
            myCollectionHolder.proNewMark.setVisibility(View.INVISIBLE);
        }
        // 给 简单视图 设置点击
        myCollectionHolder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time picks the model item. The model flag and the
                // checkbox are flipped together, and then the view's selectedChanged is called.
                if (isShow) {
                    //  如果是 选中状态 ，则改为不选中
                    if (dataList.get(position).isSelect()) {
                        dataList.get(position).setIsSelect(false);
                        myCollectionHolder.collectionSelect.setSelected(false);
                    } else {
                        dataList.get(position).setIsSelect(true);
                        myCollectionHolder.collectionSelect.setSelected(true);
                    }
                    ivCollection.selectedChanged();
                } else {
                    itemClickEvent(product);
                }
            }
        });

    }

    /**
     * 收藏 item 处理
     *
     */
    private void itemClickEvent(Product product) {
        // The whole product is passed as a Serializable extra, so the opened screen finds it under
        // the key "product".
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", product);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, Pro3DShowAty.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseRecyclerViewHolder createTheViewHolder(ViewGroup viewGroup, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_collection, null);
        MyCollectionHolder myCollectionHolder = new MyCollectionHolder(convertView);
        myCollectionHolder.proLoadClud.setVisibility(View.INVISIBLE);

        return myCollectionHolder;
    }



    /**
     * Any state other than "gone" turns selection mode on. Both paths clear every selection flag,
     * so entering or leaving the mode starts with nothing selected, and all rows are rebound.
     */
    public void showCheckBox(String state) {
        if (state.equals("gone")) {
            isShow = false;
            for (CollectionPro pro : dataList) {
                pro.setIsSelect(false);
            }
        } else {
            isShow = true;
            for (CollectionPro pro : dataList) {
                pro.setIsSelect(false);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * 全选 按钮 点击处理
     */
    public void selectAllCheckBox(boolean isAll) {
        // Sets every flag to isAll, so true selects all rows and false clears them, then rebinds
        // them.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setIsSelect(isAll);
        }
        notifyDataSetChanged();
    }

    /**
     * 获得 选中的 id 值
     */
    public List<String> getCheckId() {
        // Always replaces the stored id list. An empty data list yields null rather than an empty
        // list. Otherwise the ids of selected items come back in list order; for example, flags
        // [true, false, true] give the first and third product ids.
        productIds = new ArrayList<>();
        if (dataList.size() == 0) {
            return null;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelect()) {
                productIds.add(dataList.get(i).getProduct().getId());
            }
        }
                return productIds;
    }


    /**
     * ButterKnife fills in these row views when the holder is built; the fields stay
     * package-visible so the binder can assign them.
     */
    public static class MyCollectionHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.collection_name)
        TextView collection_name;
        @BindView(R.id.collection_img)
        SimpleDraweeView collectionImg;
        @BindView(R.id.frame_layout)
        FrameLayout frameLayout;
        @BindView(R.id.collection_select)
        ImageView collectionSelect;

        @BindView(R.id.pro_new_mark)
        TextView proNewMark;// 新 标志
        @BindView(R.id.pro_load_clud)
        TextView proLoadClud;
        @BindView(R.id.rotate_img)
        ImageView rotateImg;

        public MyCollectionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * 删除 成功 之后 刷新UI界面
     */
    public void updateUI(Product pro) {
        //我收藏的产品，做取消收藏处理
        for (int i = dataList.size() - 1; i >= 0; i--) {
            // Walks backward so that removing an entry does not shift the indices still to be
            // visited; every entry whose product equals pro is removed.
            if (pro.equals(dataList.get(i).getProduct())) {
                dataList.remove(i);
            }
        }
        // Marking the product uncollected and saving it locally keeps getCollectionList, which
        // only lists collect "1", from showing it again.
        pro.setCollect("0");
        notifyDataSetChanged();
        ProductDAO proDao = new ProductDAO();
        proDao.saveOnePro(pro);
    }

    /**
     * 判断 是否 全选
     */
    public boolean isAllSelected() {
        if (dataList == null) {
            return false;
        }
        // An empty list gives false because getCheckId returns null for it. Otherwise all rows
        // count as selected only when the selected-id count equals the row count; for example, 4
        // rows with 4 selected gives true.
        List<String> checkIds = getCheckId();
        if (checkIds == null) {
            return false;
        }
        if (dataList.size() == checkIds.size()) {
            return true;
        } else {
            return false;
        }
    }
}
