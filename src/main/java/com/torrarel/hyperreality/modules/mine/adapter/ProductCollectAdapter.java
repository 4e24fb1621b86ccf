/*
 * RecyclerView adapter that shows a list of collected products, each with an image, a title, a
 * "new" marker and a load-status spinner. Tapping a row either opens the product in Pro3DShowAty
 * or, in select mode, ticks the row. The adapter keeps the list passed to setData by reference,
 * and stores each row's selection as a flag on its CollectionPro. getCheckId and isAllSelected
 * read those flags, and ivCollection hears about each tap. showCheckBox switches select mode, and
 * updateUI drops one product and saves it locally. setData must supply a non-null list before
 * showCheckBox, selectAllCheckBox or updateUI, because those loop over the list unchecked.
 */
package com.torrarel.hyperreality.modules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.db.paivatee.dao.ProductDAO;
import com.torrarel.hyperreality.modules.collection.mainLogic.bean.CollectionPro;
import com.torrarel.hyperreality.modules.collection.mainLogic.iview.IVCollection;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.product.view.Pro3DShowAty;
import com.torrarel.hyperreality.utils.LoadedControll_test;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ProductCollectAdapter extends RecyclerView.Adapter<ProductCollectAdapter.ProductCollectViewHolder> {

    private Context context;
    /**
     * True while select mode is on; read both at bind time and at tap time, so it must change only
     * together with a rebind (showCheckBox does both).
     */
    private boolean isShow = false;
    private IVCollection ivCollection;
    /**
     * The caller's own list, not a copy: removals in updateUI and all selection flags change it in
     * place, and the caller sees those changes.
     */
    private List<CollectionPro> list;
    /**
     * Replaced by a new list on every getCheckId call; the list returned there is this field.
     */
    private List<String> productIds;
    /**
     * One Animation instance, loaded once and shared by every row whose state is "loading".
     */
    private final Animation rotateAnim;

    private final LinearInterpolator interpolator;

    /**
     * The context given here is used to inflate rows, to load the animation and to start
     * Pro3DShowAty.
     */
    public ProductCollectAdapter(Context context, IVCollection ivCollection) {
        this.context = context;
        this.ivCollection = ivCollection;

        rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_img);
        interpolator = new LinearInterpolator();
        // A linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out.
        rotateAnim.setInterpolator(interpolator);
    }

    /**
     * A null argument is ignored and the previous list stays. Otherwise the adapter takes the
     * caller's list object itself and redraws every row.
     */
    public void setData(List<CollectionPro> list) {
        if (list != null) {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public ProductCollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection, parent, false);
        return new ProductCollectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductCollectViewHolder holder, final int position) {
        // Reset at the start because holders are recycled and would otherwise keep the indicator
        // state of the row they last showed.
        holder.proLoadClud.setVisibility(View.INVISIBLE);
        // The product is read once here and captured by the click listener below.
        final Product product = list.get(position).getProduct();
        holder.collectionName.setText(product.getTitle());
        holder.collectionSelect.setTag(position);
        // Detaches any animation left from a previous bind before the load state decides whether
        // to attach the shared one.
        holder.rotateImg.setAnimation(null);
        // A non-empty imgurl is a relative path, appended to a fixed host prefix to build the full
        // image address.
        if(!TextUtils.isEmpty(product.getImgurl())) {
            holder.collectionImg.setImageURI(Uri.parse("http://oss.cdn-host.example/"+product.getImgurl()));
        }else{
            holder.collectionImg.setImageURI(Uri.parse(""));
        }
        //判断是否需要展示选择框
        if (isShow) {
            holder.collectionSelect.setVisibility(View.VISIBLE);

            if (list.get(position).isSelect()) {
                holder.collectionSelect.setSelected(true);
            } else {
                holder.collectionSelect.setSelected(false);
            }
        } else {
            // Outside select mode the icon is GONE, so it takes no layout space; its selected
            // state is not touched, and showCheckBox clears all flags anyway.
            holder.collectionSelect.setVisibility(View.GONE);
        }
        //判断进度状态展示动画
        if ("0".equals(product.getIsshow())) {
            holder.proLoadClud.setVisibility(View.INVISIBLE);
            holder.rotateImg.setVisibility(View.INVISIBLE);

        } else {
            // The state is looked up by product id. A state outside the five cases changes nothing
            // more: proLoadClud stays INVISIBLE from the top of the method, and rotateImg keeps
            // the visibility from its last bind.
            String loadingState = LoadedControll_test.getInstence().getLoadingState(product.getId());
            switch (loadingState) {
                case "loading":
                    holder.proLoadClud.setVisibility(View.VISIBLE);
                    holder.rotateImg.setVisibility(View.VISIBLE);
                    // Only "loading" attaches the spinning animation; "waiting", "pause" and
                    // "none" show the icon standing still.
                    holder.rotateImg.setAnimation(rotateAnim);
                    break;
                case "waiting":
                case "pause":
                    holder.proLoadClud.setVisibility(View.VISIBLE);
                    holder.rotateImg.setVisibility(View.VISIBLE);
                    holder.rotateImg.clearAnimation();
                    break;
                case "none":
                    holder.proLoadClud.setVisibility(View.VISIBLE);
                    holder.rotateImg.setVisibility(View.VISIBLE);
                    holder.rotateImg.clearAnimation();
                    break;
                case "done":
                    holder.proLoadClud.setVisibility(View.INVISIBLE);
                    holder.rotateImg.setVisibility(View.INVISIBLE);
                    holder.rotateImg.clearAnimation();
                    break;
            }
        }
        //展示最新标记
        if ("1".equals(product.getIsnew())) {
            holder.proNewMark.setVisibility(View.VISIBLE);
        } else {
            holder.proNewMark.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on every bind, so it holds this bind's position and product.
        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In select mode a tap flips the row's flag and its icon in place, without
                // notifying the adapter, and then reports the change through ivCollection.
                if (isShow) {
                    if (!list.get(position).isSelect()) {
                        list.get(position).setIsSelect(true);
                        holder.collectionSelect.setSelected(true);
                    } else {
                        list.get(position).setIsSelect(false);
                        holder.collectionSelect.setSelected(false);
                    }
                    ivCollection.selectedChanged();
                } else {
                    itemClickEvent(product);
                }
            }
        });
    }

    /**
     * Puts the Product into a Bundle as a Serializable under the key "product" and starts
     * Pro3DShowAty from the adapter's context.
     */
    private void itemClickEvent(Product product) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", product);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, Pro3DShowAty.class);
        context.startActivity(intent);
    }

    //展示选择框
    public void showCheckBox(String str) {
        // Any string other than "gone" turns select mode on. Both branches clear every flag, so
        // entering or leaving select mode starts with nothing ticked.
        if (str.equals("gone")) {
            isShow = false;
            for (CollectionPro pro : list) {
                pro.setIsSelect(false);
            }
        } else {
            isShow = true;
            for (CollectionPro pro : list) {
                pro.setIsSelect(false);
            }
        }

        notifyDataSetChanged();
    }

    //获取所有选择的checkbox的id
    public List<String> getCheckId() {

        // Returns null for a null or empty list; otherwise returns the ids of ticked rows in list
        // order, which may be an empty list. For example, flags true, false, true on ids a, b, c
        // give [a, c].
        productIds = new ArrayList<String>();
        if (list == null || list.size() == 0) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                productIds.add(list.get(i).getProduct().getId());
            }
        }

        return productIds;
    }

    //全选与取消全选操作
    public void selectAllCheckBox(boolean select) {
        // Sets every row's flag to the same value and then rebinds all rows, so the icons follow
        // the flags.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsSelect(select);

        }
        notifyDataSetChanged();
    }

    public void updateUI(Product product) {

        // Removes only the first row whose product id matches; TextUtils.equals also counts two
        // null ids as a match.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getProduct().getId(), product.getId())) {
                list.remove(i);
                break;
            }
        }
        // The passed product is marked "0" and saved even when no row matched, because these steps
        // run after the loop whatever its result.
        product.setCollect("0");
        notifyDataSetChanged();
        //                保存本地
        ProductDAO productDAO = new ProductDAO();
        productDAO.saveOnePro(product);
    }

    /**
     * 判断是否全选
     */
    public boolean isAllSelected() {
        // Compares the ticked count with the row count. With 3 rows and 3 ticked it returns true;
        // with 2 ticked it returns false. An empty list gives false, since getCheckId returns null
        // for it.
        if (list == null) {
            return false;
        }
        List<String> checkIds = getCheckId();
        return checkIds != null && list.size() == checkIds.size();
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows until setData has supplied a list.
        return list != null ? list.size() : 0;
    }

    /**
     * The annotated fields are package-private so the generated
     * ProductCollectAdapter$ProductCollectViewHolder_ViewBinding class can assign them;
     * ButterKnife.bind in the constructor runs that binding.
     */
    public class ProductCollectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.collection_img)
        SimpleDraweeView collectionImg;
        @BindView(R.id.pro_new_mark)
        TextView proNewMark;
        @BindView(R.id.rotate_img)
        ImageView rotateImg;
        @BindView(R.id.pro_load_clud)
        TextView proLoadClud;
        @BindView(R.id.collection_select)
        ImageView collectionSelect;
        @BindView(R.id.frame_layout)
        FrameLayout frameLayout;
        @BindView(R.id.collection_name)
        TextView collectionName;
        @BindView(R.id.item_rl)
        LinearLayout itemRl;

        public ProductCollectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
