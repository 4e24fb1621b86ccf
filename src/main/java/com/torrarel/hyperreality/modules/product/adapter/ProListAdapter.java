/*
 * Shows a grid or list of products, with each row's loading overlay, spinner, new-item mark, buy
 * button, price and intro set from the product and its download state. The grid flag drives
 * everything: getItemViewType turns it into view type 0 or 1, getItemLayout inflates the matching
 * layout and tags its root "0" or "1", and MyProHolder reads that tag to decide whether to look up
 * the list-only views. showViewHolder then leaves those views alone when they are null or the
 * adapter is in grid mode. Loading state comes from the LoadedControll_test singleton, keyed by
 * product id, and is read again on each bind.
 */
package com.torrarel.hyperreality.modules.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.product.iview.IVProductFragment;
import com.torrarel.hyperreality.modules.share.view.RecommendShareActivity;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.LoadedControll_test;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ProListAdapter extends BaseRecyclerAdapter<Product> {

    private IVProductFragment ivProductFragment;

    /**
     * Holds the row views; intro, price, RMB mark and buy button are looked up only for the list
     * layout, so in grid rows they stay null.
     */
    public static class MyProHolder extends BaseRecyclerViewHolder{
        SimpleDraweeView proImg;

        TextView tvCanBuy;
        TextView proNewMark;
        TextView proLoadClud;//未加载蒙层
        FrameLayout frameLayout;
        TextView proName;//产品名称
        ImageView rotateImg;//旋转的图标

        TextView proIntro;
        RelativeLayout rmbMark;
        TextView proPrice;

        public MyProHolder(View itemView) {
            super(itemView);

            proImg = (SimpleDraweeView) itemView.findViewById(R.id.pro_img);
            proNewMark = (TextView) itemView.findViewById(R.id.pro_new_mark);
            proLoadClud = (TextView) itemView.findViewById(R.id.pro_load_clud);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.frame_layout);
            proName = (TextView) itemView.findViewById(R.id.pro_name);
            rotateImg = (ImageView) itemView.findViewById(R.id.rotate_img);
            // The tag is set in getItemLayout; "1" marks the list layout, which is the only one
            // with the extra views.
            if("1".equals(itemView.getTag().toString())){

                proIntro = (TextView) itemView.findViewById(R.id.pro_intro);
                rmbMark = (RelativeLayout) itemView.findViewById(R.id.rmb_mark);
                proPrice = (TextView) itemView.findViewById(R.id.pro_price);
                tvCanBuy = (TextView)itemView.findViewById(R.id.tv_canBuy);
            }

        }
    }

    /**
     * A single Animation loaded once and shared by every holder, so all loading spinners run the
     * same instance; the linear interpolator keeps the rotation speed even.
     */
    private Animation rotateAnim;
    LinearInterpolator interpolator;
    public ProListAdapter(Context context, List<Product> dataList, IVProductFragment ivProductFragment) {
        super(context, dataList);
        this.ivProductFragment = ivProductFragment;

        //旋转动画
        rotateAnim = AnimationUtils.loadAnimation(context,R.anim.rotate_img);
        interpolator = new LinearInterpolator();
        rotateAnim.setInterpolator(interpolator);

    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        MyProHolder proHolder = (MyProHolder) holder;

        // Holders are recycled, so the overlay is reset first and only the state checks below make
        // it visible again.
        proHolder.proLoadClud.setVisibility(View.INVISIBLE);

        Product product = dataList.get(position);
        proHolder.proName.setText(product.getTitle());

        // Drops any rotation left on a recycled spinner from the row it showed before.
        proHolder.rotateImg.setAnimation(null);

        if(!TextUtils.isEmpty(product.getImgurl())){
            proHolder.proImg.setImageURI(Uri.parse("http://oss.images.example/" + product.getImgurl()));
        }else{
            // An empty Uri replaces whatever image the recycled view last showed when the product
            // has no image path.
            proHolder.proImg.setImageURI(Uri.parse(""));
        }

        // Off-shelf products never show the overlay or spinner, whatever their download state is.
        if("0".equals(product.getIsshow())){//0:已下架

            proHolder.proLoadClud.setVisibility(View.INVISIBLE);
            proHolder.rotateImg.setVisibility(View.INVISIBLE);
        }else{//上架进入

            // A state string outside these five cases changes neither view here, so the overlay
            // stays invisible from the reset above and the spinner keeps its earlier visibility.
            switch (LoadedControll_test.getInstence().getLoadingState(product.getId())){

                case "none" ://未加载，蒙层+转圈按钮

                    proHolder.proLoadClud.setVisibility(View.VISIBLE);
                    proHolder.rotateImg.setVisibility(View.VISIBLE);
                    proHolder.rotateImg.clearAnimation();
                    break;
                case "loading":  //加载中 蒙层+旋转的转圈按钮

                    proHolder.proLoadClud.setVisibility(View.VISIBLE);
                    proHolder.rotateImg.setVisibility(View.VISIBLE);
                    // Only the "loading" state attaches the shared rotation; every other case
                    // clears it.
                    proHolder.rotateImg.setAnimation(rotateAnim);
                    break;
                case "pause"://暂停下载
                case "waiting"://加载事务等待中
                    proHolder.proLoadClud.setVisibility(View.VISIBLE);
                    proHolder.rotateImg.setVisibility(View.VISIBLE);
                    proHolder.rotateImg.clearAnimation();

                    break;
                case "done"://已加载完毕，隐藏蒙层和旋转按钮

                    proHolder.proLoadClud.setVisibility(View.INVISIBLE);
                    proHolder.rotateImg.setVisibility(View.INVISIBLE);
                    proHolder.rotateImg.clearAnimation();

                    break;

            }
        }

        //新品标签
        if("1".equals(product.getIsnew())){
            proHolder.proNewMark.setVisibility(View.VISIBLE);
        }else{
            proHolder.proNewMark.setVisibility(View.INVISIBLE);
        }

        //是否显示购买按钮
        if ("1".equals(product.getIsshowbuy())) {
            if(!isGride()){
                proHolder.tvCanBuy.setVisibility(View.VISIBLE);
                // throttleFirst keeps only the first tap in each one-second window, so a double
                // tap opens the share screen once.
                RxView.clicks(proHolder.tvCanBuy).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                Intent intent = new Intent(context, RecommendShareActivity.class);
                                // The product is read from dataList when the click happens, at the
                                // position captured during this bind.
                                intent.putExtra("productId", dataList.get(position).getId());
                                intent.putExtra("productTitle", dataList.get(position).getTitle());

                                context.startActivity(intent);
                            }
                        });
            }
        }else {
            // Same action as the isshowbuy branch, reached when purchase is not shown explicitly
            // but isbuy is "0".
            if ("0".equals(product.getIsbuy())) {
                if(!isGride()){
                    proHolder.tvCanBuy.setVisibility(View.VISIBLE);
                    RxView.clicks(proHolder.tvCanBuy).throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    Intent intent = new Intent(context, RecommendShareActivity.class);
                                    intent.putExtra("productId", dataList.get(position).getId());
                                    intent.putExtra("productTitle", dataList.get(position).getTitle());
                                    context.startActivity(intent);
                                }
                            });
                }
            }else{
                if(!isGride()){
                    // GONE rather than INVISIBLE, so the hidden button takes no space in the list
                    // row.
                    proHolder.tvCanBuy.setVisibility(View.GONE);
                }
            }
        }

        //产品价格
        if (proHolder.proPrice != null) {

            // A zero or negative price hides both the price and its currency mark. Positive prices
            // are formatted to two decimals, so 12.5 shows as "12.50" and 3 shows as "3.00".
            if(0.00f >= product.getMiniPrice()){
                proHolder.rmbMark.setVisibility(View.INVISIBLE);
                proHolder.proPrice.setVisibility(View.INVISIBLE);
            }else {
               proHolder.rmbMark.setVisibility(View.VISIBLE);
                proHolder.proPrice.setVisibility(View.VISIBLE);
                DecimalFormat format = new DecimalFormat("0.00");
                String s = format.format(product.getMiniPrice());
                proHolder.proPrice.setText(s);
            }
            L.d("########产品的价格#####"+dataList.get(position).getMiniPrice());
        }

        //简介
        if(proHolder.proIntro != null){
            if(TextUtils.isEmpty(product.getDetails())){
                proHolder.proIntro.setText("点击进一步了解");
            }else {
                proHolder.proIntro.setText(product.getDetails());
            }
        }

        //点击监听
        if (tOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tOnItemClickListener.onItemClick(v, position, dataList.get(position));
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    tOnItemClickListener.onItemLongClick(v, position, dataList.get(position));
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }

    }

    @Override
    protected BaseRecyclerViewHolder createTheViewHolder(ViewGroup parent, int viewType) {
        return new MyProHolder(getItemLayout(parent, viewType));
    }

    private boolean isGride;

    /**
     * Type 0 is inflated without a parent, so its root's layout parameters are not resolved
     * against the RecyclerView; type 1 uses the parent but is not attached to it.
     */
    private View getItemLayout(ViewGroup parent,int type) {
        View view = null;
        switch (type) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_pro, null, false);
                view.setTag("0");
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_pro_second,parent, false);
                view.setTag("1");
                break;
        }
        return view;
    }

    public boolean isGride() {
        return isGride;
    }

    public void setGride(boolean gride) {
        isGride = gride;
    }

    /**
     * Every row has the same type at once, so a call to setGride changes the layout of all rows on
     * their next bind.
     */
    @Override
    public int getItemViewType(int position) {
        if (isGride()) {
            return 0;
        } else {
            return 1;
        }
    }

}
