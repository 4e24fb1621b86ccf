/*
 * Shows a grid of PicBean photos, one per RecyclerView cell, and lets the user pick several of
 * them in order. Each bean's checked flag decides how its cell is drawn, while selectedPhotos
 * keeps the pick order that numbers the badges. A tap on the selection area updates both, then
 * redraws the tapped cell and every cell whose photo is still selected. Taps on the image itself
 * go to the OnPhotoClickListener, and an optional OnItemCheckListener can veto a selection change.
 */
package com.torrarel.hyperreality.modules.product.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.torrarel.hyperreality.modules.product.bean.PicBean;
import com.torrarel.hyperreality.modules.product.ipresenter.OnItemCheckListener;
import com.torrarel.hyperreality.modules.product.ipresenter.OnPhotoClickListener;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseRecyclerAdapter<PicBean> {

    private OnItemCheckListener onItemCheckListener = null;
    private OnPhotoClickListener onPhotoClickListener = null;
    private int columnNumber = 3;
    /**
     * Side length in pixels of each square image request. It is set once in the constructor from
     * the screen width.
     */
    private int imageSize;

    private RequestManager glide;
    private Context context;
    private String productName;
    /**
     * Photos in the order they were picked. The photo at index i shows the number i+1 on its
     * badge.
     */
    private List<PicBean> selectedPhotos;


    public PhotoGridAdapter(Context context, List<PicBean> list, RequestManager glide, String productName) {
        super(context, list);
        this.context = context;
        this.glide = glide;
        this.productName = productName;
        setColumnNumber(context, columnNumber);
        selectedPhotos = new ArrayList<>();

    }


    @Override
    protected BaseRecyclerViewHolder createTheViewHolder(ViewGroup parent, int viewType) {
        View localView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_photo, parent, false);
        return new PhotoViewHolder(localView);
    }


    private void setColumnNumber(Context context, int columnNumber) {

        this.columnNumber = columnNumber;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Integer division drops the remainder: a 1080-pixel-wide screen with 3 columns gives 360.
        // A column count of 0 would throw ArithmeticException.
        this.imageSize = metrics.widthPixels / this.columnNumber;

    }


    @Override
    protected void showViewHolder(final BaseRecyclerViewHolder holder, final int position) {
        final PhotoViewHolder myHolder = (PhotoViewHolder) holder;
        final PicBean picBean = dataList.get(position);
        // The request is center-cropped to an imageSize square, and the default drawable shows
        // while loading and on error.
        Glide.with(context).load("http://oss.images.example/" + dataList.get(position).getUrl()).centerCrop().
                dontAnimate().thumbnail(0.5f).override(imageSize, imageSize).placeholder(R.drawable.pro_def).error(R.drawable.pro_def).
                into(myHolder.ivPhoto);
        // Both views get the selected state so their drawables can react to it.
        boolean checked = dataList.get(position).isChecked();
        myHolder.vSelected.setSelected(checked);
        myHolder.ivPhoto.setSelected(checked);
        if (checked) {
            myHolder.selected_icon.setBackground(ContextCompat.getDrawable(context, R.drawable.yellow_dot));
            // The badge shows the 1-based pick order, so the third photo picked shows "3".
            myHolder.selected_icon.setText(getBeanIndex(picBean));
        } else {
            myHolder.selected_icon.setBackground(ContextCompat.getDrawable(context, R.drawable.hook_uncheck));
            myHolder.selected_icon.setText("");
        }


        myHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPhotoClickListener.onClick(dataList, view, picBean, position);
            }
        });

        myHolder.vSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than using the bound position, because the cell may have
                // moved since it was bound.
                final int adapterPosition = myHolder.getAdapterPosition();
                boolean enable = true;
                if (onItemCheckListener != null) {
                    // The listener receives the count the selection would have after this tap: one
                    // more when adding, one less when removing. For example, with 2 selected,
                    // tapping a third passes 3. Returning false leaves list, flag and views
                    // unchanged.
                    enable = onItemCheckListener.onItemCheck(adapterPosition, picBean,
                            getSelectedItemCount() + (isSelected(picBean) ? -1 : 1));
                }

                if (enable) {
                    // select toggles membership in selectedPhotos and the following lines flip the
                    // bean's flag. Both change together, so isSelected and the drawn state agree.
                    select(picBean);
                    if (picBean.isChecked()) {
                        picBean.setChecked(false);
                    } else {
                        picBean.setChecked(true);
                    }
                    PhotoGridAdapter.this.notifyItemChanged(adapterPosition);
                    // Removing a photo shifts the numbers of photos picked after it, so every cell
                    // with a still-selected photo is redrawn to refresh its badge.
                    PhotoGridAdapter.this.notifySelectedIcon();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(dataList!=null){
            return dataList.size();
        }else{
            return 0;
        }

    }


    public boolean isSelected(PicBean picBean) {
        return getSelectedPhotos().contains(picBean);
    }


    public void select(PicBean photo) {

        // Toggles membership: a photo already in the list is removed, otherwise it is appended at
        // the end, which fixes its badge number.
        if (selectedPhotos.contains(photo)) {
            selectedPhotos.remove(photo);
        } else {
            selectedPhotos.add(photo);
        }


    }

    public void notifySelectedIcon() {
        // Matches by URL and checks each data row against each selected photo, so the cost grows
        // with the product of both sizes.
        for (int i = 0; i < dataList.size(); i++) {
            for (PicBean picBean : selectedPhotos) {
                if (picBean.getUrl().equals(dataList.get(i).getUrl())) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    public String getBeanIndex(PicBean picBean) {

        // Matches by URL and the first match decides. A photo that is not selected yields an empty
        // string, which leaves the badge blank.
        for (int i = 0; i < selectedPhotos.size(); i++) {
            if (selectedPhotos.get(i).getUrl().equals(picBean.getUrl())) {
                return (i + 1) + "";
            }
        }
        return "";

    }


    /**
     * Resets both the per-bean flags and the ordered list, then redraws all cells.
     */
    public void clearSelection() {
        for (PicBean photo : dataList) {
            photo.setChecked(false);
        }
        selectedPhotos.clear();

        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return getSelectedPhotos().size();
    }

    /**
     * Returns the adapter's own list, so a caller that changes it changes the selection.
     */
    public List<PicBean> getSelectedPhotos() {

        return selectedPhotos;
    }

    public List<PicBean> getallPhotos() {
        return dataList;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    public static class PhotoViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.v_selected)
        LinearLayout vSelected;
        @BindView(R.id.selected_icon)
        TextView selected_icon;

        public PhotoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    /**
     * Cancels any pending image load into the recycled cell's view before handing the holder to
     * the base class.
     */
    public void onViewRecycled(PhotoViewHolder holder) {
        Glide.clear(holder.ivPhoto);
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewRecycled(BaseRecyclerViewHolder holder) {
        // Photo holders go to the overload above so their image load is cleared. Other holder
        // types go straight to the base class.
        if (holder instanceof PhotoViewHolder) {
            onViewRecycled((PhotoViewHolder) holder);
        } else {
            super.onViewRecycled(holder);
        }
    }


}
