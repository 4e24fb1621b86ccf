/*
 * Shows product images named by path strings, one per RecyclerView cell. Each cell holds both a
 * Fresco SimpleDraweeView and a plain ImageView, and only one of them is visible. Binding first
 * frees the bitmap left in the ImageView by an earlier bind, then asks FileUtil for a locally
 * stored bitmap. If one exists it goes into the ImageView; otherwise the drawee loads the image
 * over the network. reLoadImg rebinds one position through the same path.
 */
package com.torrarel.hyperreality.modules.product.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.torrarel.hyperreality.utils.FileUtil;
import com.torrarel.hyperreality.utils.L;
import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.List;

public class ProImgShowAdapter extends BaseRecyclerAdapter<String> {

    private Context context;

    public ProImgShowAdapter(Context context, List<String> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int i) {
        MyHolder myHolder = (MyHolder) holder;
        // Holders are reused, so the bitmap from this holder's last bind is recycled before a new
        // image is set.
        releaseImg(myHolder.imageView);
        setImg(dataList.get(i), myHolder.proImg, myHolder.imageView);
    }

    @Override
    protected BaseRecyclerViewHolder createTheViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root view's layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pro_img_show2, null);
        return new MyHolder(view);
    }

    private void setImg(String path, final SimpleDraweeView proImg, final ImageView imageView) {
        //先取本地的缓存图片，如果缓存图片取不到，那么就从网络获取。
        //然后再将缓存图片保存到本地储存。
        Bitmap bitmap = FileUtil.readImages(path);
        final String url = "http://oss.images.example/" + path;
        Uri uri = Uri.parse(url);
        // With no local bitmap, the ImageView is hidden and Fresco fetches the URL into the
        // drawee.
        if (bitmap == null) {
            imageView.setVisibility(View.GONE);
            proImg.setVisibility(View.VISIBLE);
            L.d("---jia---", "本地没有图片，先网络加载，后将缓存图片保存到本地" );
            ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                    FLog.d("Intermediate image received", id);
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    FLog.e(getClass(), throwable, "Error loading %s", id);
                }

                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    // Returns early when no image info is given. Only a finished load that has
                    // info reaches the FileUtil call for this URL.
                    if (imageInfo == null) {
                        return;
                    }
                    FileUtil.getBitmapFromCache(url);
                    L.d("---jia---", "网络加载完毕后，将缓存的图片保存到本地" );
                }
            };

            //图片控制器
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setUri(uri)
                    .build();
            proImg.setController(controller);



        } else {
            // With a local bitmap, the drawee is hidden and the bitmap is shown directly, so no
            // network request is made.
            imageView.setVisibility(View.VISIBLE);
            proImg.setVisibility(View.GONE);
            imageView.setImageBitmap(bitmap);
            L.d("---jia---", "本地有图片" + "------------图片的尺寸------width----hieght---" + bitmap.getWidth() + "--------" + bitmap.getHeight());
        }


    }

    private void releaseImg(ImageView bmImg) {
        //将bmImg绑定的bitmap对象回收
        Drawable drawable = bmImg.getDrawable();
        // Only a BitmapDrawable is touched. An empty view or any other drawable is left as it is.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
            android.graphics.Bitmap bitmap = bitmapDrawable.getBitmap();
            // Only a bitmap not yet recycled is recycled. An exception from recycle is printed and
            // does not stop binding.
            if (bitmap != null && !bitmap.isRecycled()) {
                L.d("------lalalal-----图片回收啦---"+bitmap.getByteCount()+"个字节");
                try{
                    bitmap.recycle();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            // Runs for every BitmapDrawable, whether or not its bitmap was recycled here.
            System.gc();
        }
    }

    /**
     * Marks the cell as changed, so showViewHolder runs for it again and checks local storage
     * first.
     */
    public void reLoadImg(int position){

        notifyItemChanged(position);


    }


    public static class MyHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.pro_img)
        SimpleDraweeView proImg;
        @BindView(R.id.pro_img2)
        ImageView imageView;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
