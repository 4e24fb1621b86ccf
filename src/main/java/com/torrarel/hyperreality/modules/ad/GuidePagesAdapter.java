/*
 * Shows one full-size image per page of a ViewPager, taken from an array of image resource IDs.
 * setSource must run before any page is built, because it creates the bitmap cache that
 * createImageView reads; until then getCount reports zero pages. Each page is a new ImageView. Its
 * bitmap comes from a per-resource soft-reference cache and is decoded again through readBitMap
 * when the entry is missing, has been collected or was recycled.
 */
package com.torrarel.hyperreality.modules.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class GuidePagesAdapter extends PagerAdapter {
    protected Context context;//上下文
    private int[] srcs;//各页面展示的图片资源ID
    /**
     * Keyed by resource ID; soft references let the system reclaim these bitmaps when memory runs
     * low.
     */
    private Map<Integer,SoftReference<Bitmap>> bitmaps;

    public GuidePagesAdapter(Context context){
        this.context = context;
    }

    public void setSource(int[] srcs){
        this.srcs =srcs;
        bitmaps = new HashMap<>(srcs.length);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getCount() {
        if(srcs!=null)
            return srcs.length;
        else return 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 移除当前View
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position indexes srcs directly, so it must stay below getCount.
        ImageView view = createImageView( srcs[position] );
        ((ViewPager)container).addView(view );
        return view;
    }

    /**
     * 将图片加入ImageView
     * @return
     */
    private ImageView createImageView(int resId){
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //使用软引用缓存图片
        SoftReference<Bitmap> softRef = bitmaps.get(resId);
        // Three cases force a fresh decode: no entry yet for this ID, the referent was collected,
        // or the bitmap was recycled.
        if(softRef==null||softRef.get()==null||softRef.get().isRecycled()){
            softRef =new SoftReference<>(readBitMap(resId));
            bitmaps.put(resId,softRef);
        }

        view.setImageBitmap(softRef.get());
        return view;
    }

    /**
     * 读取本地资源的图片
     * @param resId
     * @return
     */
    public  Bitmap readBitMap(int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        try {
            // Decodes at full 32-bit ARGB quality. The finally block closes the stream even if
            // decoding throws, and an exception from close is ignored.
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }
}
