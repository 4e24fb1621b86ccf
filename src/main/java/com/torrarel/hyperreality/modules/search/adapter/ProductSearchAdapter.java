/*
 * Fills the search grid's product items with a title, thumbnail, "new" badge and download
 * indicator. createTheViewHolder inflates the item layout into a MyProHolder, and showViewHolder
 * resets and refills those views each time a holder is bound to a position. The indicator's look
 * follows the state LoadedControll_test reports for the product id, and the rotating animation
 * built once in the constructor is shared by all items that show the loading state. Clicks go to
 * the listener held by the base adapter.
 */
package com.torrarel.hyperreality.modules.search.adapter;

import android.content.Context;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.utils.LoadedControll_test;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ProductSearchAdapter extends BaseRecyclerAdapter<Product> {
    private Animation rotateAnim;
    LinearInterpolator interpolator;


    public ProductSearchAdapter(Context context, List<Product> dataList) {
        super(context, dataList);
        rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_img);
        interpolator = new LinearInterpolator();//不停顿
        rotateAnim.setInterpolator(interpolator);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        MyProHolder myHolder = (MyProHolder)holder;
        // Reset first so a recycled view never keeps the download label of its previous product,
        // even when a null product stops binding early below.
        myHolder.proLoadClud.setVisibility(View.INVISIBLE);
        final Product product = dataList.get(position);
        if (product == null) {
            return;
        }
        //名称
        myHolder.proName.setText(product.getTitle());
        // Drops any animation left from a previous binding; only the loading case below attaches
        // one again.
        myHolder.rotateImg.setAnimation(null);
        //图片
        if (!TextUtils.isEmpty(product.getImgurl())) {
            // The stored image path is relative and is appended to a fixed host prefix.
            myHolder.proImg.setImageURI(Uri.parse("http://oss.imagehost.example/" + product.getImgurl()));
        } else {
            myHolder.proImg.setImageURI(Uri.parse(""));
        }
        //画面状态
        if ("0".equals(product.getIsshow())) {
            myHolder.proLoadClud.setVisibility(View.INVISIBLE);
            myHolder.rotateImg.setVisibility(View.INVISIBLE);
        }else{

            // none, pause and waiting show the label and a still icon, loading also spins the
            // icon, done hides both; any other state keeps the label hidden from the reset above
            // and leaves the icon's visibility as the recycled view last had it.
            switch (LoadedControll_test.getInstence().getLoadingState(product.getId())) {
                case "none":
                    //下载状态
                    myHolder.proLoadClud.setVisibility(View.VISIBLE);
                    //画面状态
                    myHolder.rotateImg.setVisibility(View.VISIBLE);
                    myHolder.rotateImg.clearAnimation();
                    break;

                case "loading":
                    myHolder.proLoadClud.setVisibility(View.VISIBLE);
                    myHolder.rotateImg.setVisibility(View.VISIBLE);
                    myHolder.rotateImg.setAnimation(rotateAnim);
                    break;
                case "pause":
                case "waiting":
                    myHolder.proLoadClud.setVisibility(View.VISIBLE);
                    myHolder.rotateImg.setVisibility(View.VISIBLE);
                    myHolder.rotateImg.clearAnimation();

                    break;
                case "done":
                    myHolder.proLoadClud.setVisibility(View.INVISIBLE);
                    myHolder.rotateImg.setVisibility(View.INVISIBLE);
                    myHolder.rotateImg.clearAnimation();

                    break;


            }
        }
        //new标志
        if ("1".equals(product.getIsnew())) {
            myHolder.proNewMark.setVisibility(View.VISIBLE);
        } else {
            myHolder.proNewMark.setVisibility(View.INVISIBLE);
        }
        //点击事件
        if (tOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tOnItemClickListener.onItemClick(v, position, product);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    tOnItemClickListener.onItemLongClick(v, position, product);
                    // Returning false leaves the long press unconsumed, so the click listener also
                    // fires when the press is released.
                    return false;
                }
            });
        }
    }

    @Override
    protected BaseRecyclerViewHolder createTheViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout attributes from the XML are not
        // applied.
        View v = LayoutInflater.from(context).inflate(R.layout.item_pro, null);
        MyProHolder myProHolder = new MyProHolder(v);
        myProHolder.proLoadClud.setVisibility(View.INVISIBLE);
        return myProHolder;
    }

    /**
     * Holds the six views of one product item; ButterKnife fills the annotated fields through the
     * generated binding class when the holder is built.
     */
    public static class MyProHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.pro_img)
        SimpleDraweeView proImg;     //画面
        @BindView(R.id.pro_new_mark)
        TextView proNewMark;   //new标志
        @BindView(R.id.pro_load_clud)
        TextView proLoadClud;   //下载标志
        @BindView(R.id.frame_layout)
        FrameLayout frameLayout;
        @BindView(R.id.pro_name)
        TextView proName;       //名称
        @BindView(R.id.rotate_img)
        ImageView rotateImg;    //旋转image

        public MyProHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
