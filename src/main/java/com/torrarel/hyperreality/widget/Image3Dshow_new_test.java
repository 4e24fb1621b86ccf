/*
 * Shows one frame at a time from a grid of product images, picked by a row index (degray) and a
 * column index (i), and changes the frame in response to touch gestures. setProduct reads the
 * Product, works out a case string with proCase, sizes the view and shows frame (1,1). The gesture
 * listeners built in init then step i or degray for that case. imageOpera1 and imageOpera2 turn
 * the pair into a "row_col" string through one of two 12x12 tables and pass it to
 * GetOnProImagesUtils.getOneImage. A fling starts a chain of delayed messages in MyHandler that
 * keeps advancing i until its frame budget runs out or stopScrolling sets scrollingStop, and
 * nearly every gesture callback calls stopScrolling first. Static state on Pro3DShowAty supplies
 * the file name and parent product name for every image and sound path.
 */
package com.torrarel.hyperreality.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torrarel.hyperreality.constants.Keys;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.product.iview.IVShow3DProduct;
import com.torrarel.hyperreality.modules.product.view.Pro3DShowAty;
import com.torrarel.hyperreality.utils.GetOnProImagesUtils;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.PxUtils;
import com.torrarel.hyperreality.utils.SysUtil;

import java.lang.ref.WeakReference;

/**
 * While hasGai is true, i stays in 1-12. After the lid is removed, i stays in 13-24, because the
 * double-tap handler shifts it by 12 and leftScrollIndex and rightScrollIndex wrap it within
 * whichever band it is in.
 */
public class Image3Dshow_new_test extends ImageView {

    //产品对象
    private Product product;

    /**
     * Column index. Table lookups use i-1 in the 1-12 band and i-13 in the 13-24 band, so both
     * bands map to table columns 0-11.
     */
    private int i = 1;//1-24
    /**
     * Row index, used as degray-1 for table rows. packageOpen and packageClose keep it in
     * 1..threeDType, the all_ball vertical scroll copies j into it, and a horizontal scroll sets
     * it to 9 while the lid is selected.
     */
    private int degray = 1;//1-12(有旋转)
    /**
     * Cycles 1-12 on vertical scrolls in the all_ball case, wrapping 12→1 and 1→12, and is copied
     * into degray.
     */
    private int j = 1;//1-12(无旋转)

    //有盖没盖，决定用index
    private boolean hasGai = true;

    //是否选中了盖子；
    private boolean isGaiSelected = false;
    /**
     * Upper limit that productOpen holds i to in the horizontal_pro case.
     */
    private int xsheet;
    /**
     * When this is 1, onFling returns at once and no inertial frame chain starts.
     */
    private int isinertia;
    /**
     * Empty until setProduct runs proCase; the gesture handlers compare it to fixed case strings.
     */
    private String type = "";


    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;


    /**
     * Set from onScaleBegin to onScaleEnd; while either flag is set, onScroll changes no frame.
     */
    private boolean isScal = false;
    private boolean isDrag = false;
    private IVShow3DProduct ivShow3DProduct;
    /**
     * Must be true for a double tap to add or remove the lid.
     */
    private boolean isOpenAllow = true;
    /**
     * While true, onScale returns at once and the matrix is not changed.
     */
    private boolean isRulerViewShow = false;
    /**
     * Read by initImg and centerImage. setProduct loads its bitmap into a local variable of the
     * same name, so it does not set this field.
     */
    private Bitmap bitmap;
    Context myContext;
    /**
     * The last e1-e2 offset seen on each axis. Direction is decided by whether the new offset is
     * smaller than this, not by its sign. Both reset to 0 on ACTION_UP.
     */
    private float preX = 0f;
    private float preY = 0f;
    private int threeDType;
    /**
     * Assigned after both detectors have handled the event, so callbacks run during an event see
     * the pointer count of the previous event.
     */
    private int touchPoints;

    /**
     * Passed to every IVShow3DProduct callback that onDoubleTap fires.
     */
    private int position;
    /**
     * Folder names that, with Pro3DShowAty.getFileName(), find both the frame images and the click
     * sound.
     */
    private String proName1,proName2;
    /**
     * Each onScale rebuilds matrix from savedMatrix, which holds a snapshot taken in onScaleBegin,
     * so scale factors do not stack across callbacks.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    /**
     * Created on the first tap and reset before it is reused on later taps.
     */
    public MediaPlayer mMediaPlayer;
    private MyHandler handler = new MyHandler(this);
    /**
     * count is the number of frames shown in the current fling and count1 is the number allowed.
     * oneTime is the delay in ms before the next frame and grows by one each frame, so the fling
     * slows down.
     */
    private int count = 0;
    private int count1;
    private int oneTime;
    /**
     * Checked by handleMessage before each frame. Setting it ends the chain without removing the
     * message already queued.
     */
    private boolean scrollingStop;
    /**
     * Fling direction: true steps i down through rightScrollIndex, false steps it up through
     * leftScrollIndex.
     */
    private boolean isToRight;

    /**
     * Reaches the view only through a WeakReference and does nothing once the reference has been
     * cleared.
     */
    private class MyHandler extends Handler {
        private WeakReference<ImageView> reference;

        public MyHandler(ImageView imageView) {
            reference = new WeakReference<>(imageView);
        }

        /**
         * Only what code 11 is handled. It draws the frame for arg1 (the degray captured when the
         * fling began) and arg2 (the i at send time), steps i one place in the fling direction,
         * and posts the next message with the new i. Example: with oneTime 4 the following delays
         * are 5, 6, 7 ms, until count reaches count1.
         */
        @Override
        public void handleMessage(Message msg) {
            Image3Dshow_new_test oneImgView = (Image3Dshow_new_test) reference.get();
            if(oneImgView !=null &&
                    !oneImgView.scrollingStop &&
                    msg.what == 11 && oneImgView.count < oneImgView.count1){//11为自己定义的消息码
                L.d("handleMessage2-----",oneImgView.count1+"--index---"+oneImgView.i+"--arg1--"+msg.arg1+"--arg2--"+msg.arg2);
                //下面是具体处理事件，替换图片的事件
                synchronized (this) {
                    // Recycles the bitmap now on screen before a new one is set.
                    oneImgView.destroyBitmap();
                    // half_ball frames are drawn straight from (arg1, arg2) with no table lookup.
                    if ("half_ball".equals(type)) {
                        oneImgView.setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(),oneImgView.proName1,oneImgView.proName2, msg.arg1, msg.arg2));
                    } else {
                        // Same choice as onScroll makes between imageOpera1 and imageOpera2, but
                        // the table coordinates come from the message instead of degray and i.
                        if (Math.abs(oneImgView.degray)> 4 && oneImgView.i > 12) {//返回的是行列号，行号从数组的1开始（所以取时，-1）
                            int x = 0, y = 0;
                            if (degray == 9 && isGaiSelected) {
                                x = 9;
                                y = i - 12;
                            } else {
                                String s = "";
                                if ("1".equals(product.getArithmetictype())) {//arithmeticType的值是1的话就是公式1，0的话是公式二
                                    // arg2 is in the 13-24 band here, so arg2-12-1 gives a table
                                    // column of 0-11. Example: arg2 13 → column 0.
                                    s = getImgIndexWan(msg.arg1 - 1, msg.arg2 - 12 - 1);
                                } else {
                                    s = getImgIndexHu(msg.arg1 - 1, msg.arg2 - 12 - 1);
                                }
                                // The table string is "row_col". The row part can be negative, for
                                // example "-3_7" gives x = -3.
                                x = Integer.parseInt(s.split("_")[0]);
                                // For table rows 5 and 6 with the lid off, 12 is added to the
                                // column. Example: "-3_7" becomes y = 19.
                                if (degray == 5 || degray == 6) {//盖子朝上
                                    if (hasGai) {
                                        y = Integer.parseInt(s.split("_")[1]);
                                    } else {//盖子朝下
                                        y = Integer.parseInt(s.split("_")[1]) + 12;
                                    }
                                } else {
                                    y = Integer.parseInt(s.split("_")[1]);
                                }
                            }
                            oneImgView.setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(),oneImgView.proName1,oneImgView.proName2, x, y));
                        } else {


                            int a, b;
                            //取消不旋转，切换旋转状态时，应为在旋转状态时i>12，所以不旋转，只转12
                            if (i > 12) {

                                String s = "";
                                if ("1".equals(product.getArithmetictype())) {//arithmeticType的值是1的话就是公式1，0的话是公式二
                                    s = getImgIndexWan(msg.arg1 - 1, msg.arg2 - 12 - 1);
                                } else {
                                    s = getImgIndexHu(msg.arg1 - 1, msg.arg2 - 12 - 1);
                                }
                                a = Integer.parseInt(s.split("_")[0]);
                                // Adding 12 puts the column from the table back into the 13-24
                                // band.
                                b = Integer.parseInt(s.split("_")[1]) + 12;

                            } else {

                                // With the lid selected, row 9 is used with i as the column, the
                                // same row setGaiImage shows.
                                if (degray == 9 && isGaiSelected) {//degray=9表示不旋转。
                                    a = 9;
                                    b = i;

                                } else {
                                    String s = "";
                                    if ("1".equals(product.getArithmetictype())) {//arithmeticType的值是1的话就是公式1，0的话是公式二
                                        s = getImgIndexWan(msg.arg1 - 1, msg.arg2 - 1);
                                    } else {
                                        s = getImgIndexHu(msg.arg1 - 1, msg.arg2 - 1);
                                    }
                                    a = Integer.parseInt(s.split("_")[0]);
                                    b = Integer.parseInt(s.split("_")[1]);
                                }
                            }
                            oneImgView.setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), oneImgView.proName1,oneImgView.proName2, a, b));
                        }
                    }
                }
                // Each frame uses up one unit of the count1 budget that attachChangePic set.
                oneImgView.count++;
                Message message = Message.obtain();
                message.what = 11;
                message.arg1 = msg.arg1;
                if (oneImgView.isToRight) {
                    oneImgView.i--;
                    oneImgView.i = oneImgView.rightScrollIndex(oneImgView.i);
                } else {
                    oneImgView.i++;
                    oneImgView.i = oneImgView.leftScrollIndex(oneImgView.i);
                }
                message.arg2 = oneImgView.i;
                oneImgView.oneTime++;
                // The delay grows by 1 ms for each frame shown, so frames come more slowly as the
                // fling goes on.
                oneImgView.handler.sendMessageDelayed(message, oneImgView.oneTime);
            }
        }
    }

    /**
     * myContext is later cast to both Activity and Pro3DShowAty, so the view has to be hosted in
     * that activity.
     */
    public Image3Dshow_new_test(Context context) {
        super(context);
        myContext = context;
    }

    /**
     * Only this constructor calls init, which builds the gesture and scale detectors that
     * onTouchEvent uses.
     */
    public Image3Dshow_new_test(Context context, AttributeSet attrs) {
        super(context, attrs);
        myContext = context;
        init();
    }

    public Image3Dshow_new_test(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        myContext = context;
    }

    /**
     * Resets to column 1, row 1, lid on and lid not selected, and stops any fling. It does not
     * redraw; the next gesture or setProduct does.
     */
    public void initPara(){
        i = 1;//1-24
        degray = 1;//1-12(有旋转)
        j = 1;//1-12(无旋转)
        hasGai = true;
        setIsGaiSelected(false);
        stopScrolling();
    }
    /**
     * onDoubleTap and onScale call into this listener, so it has to be set before those gestures
     * happen.
     */
    public void setIvShow3DProduct(IVShow3DProduct ivShow3DProduct) {
        this.ivShow3DProduct = ivShow3DProduct;
        stopScrolling();

    }

    public void setIsOpenAllow(boolean isOpenAllow) {
        this.isOpenAllow = isOpenAllow;
    }

    public void setPosition(int position) {
        this.position = position;
    }



    public void setIsGaiSelected(boolean isGaiSelected) {
        this.isGaiSelected = isGaiSelected;
    }

    public void setIsRulerViewShow(boolean isRulerViewShow) {
        this.isRulerViewShow = isRulerViewShow;
    }

    public Product getProduct() {
        return product;
    }

    /**
     * A null product is ignored. threedtype, xsheet and isinertia are read with Integer.parseInt,
     * so a value that is not numeric throws NumberFormatException. This method must run before any
     * gesture, because the handlers read product, type and the folder names.
     */
    public void setProduct(Product product) {
        if(product==null){
            return;
        }
        stopScrolling();
        this.product = product;
        // The file name is static on Pro3DShowAty and shared by every view of this class. It
        // changes here only when Pro3DShowAty.isSuitPro is false.
        if(!Pro3DShowAty.isSuitPro){//非套装时文件名取产品标题
            Pro3DShowAty.setFileName(product.getTitle());
        }

        threeDType = Integer.parseInt(this.product.getThreedtype());
        xsheet = Integer.parseInt(this.product.getXsheet());
        isinertia = Integer.parseInt(this.product.getIsinertia());

        type = proCase();


        if(TextUtils.isEmpty(product.getPgroup())){//表示单件
            proName1 = Pro3DShowAty.parentProName;
            proName2 = product.getTitle();
        }else{//表示组合品
            proName1 = Pro3DShowAty.parentProName;
            // A grouped product uses the part of pgroup before the first '|'. Example: "a|b" →
            // "a".
            proName2 = product.getPgroup().split("\\|")[0];
        }
        setScaleType(ImageView.ScaleType.CENTER_CROP);//显示图片适在中央

    // Frame (1,1) sets the view size. If it fails to load, the method returns after the product
    // state is already set, and the layout stays as it was.
    Bitmap   bitmap = GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(),proName1,proName2, 1,1 );
        if (bitmap==null){
            return;
        }else {
            int imgHeight = bitmap.getHeight();
            int imgWidth = bitmap.getWidth();
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            int height,width;
            if (!TextUtils.isEmpty(product.getMessage())) {
                // message gives the target height in dp, and the width keeps the bitmap's aspect
                // ratio using integer division. Example: an 800x600 bitmap with message "300"
                // gives pxWidth 800*300/600 = 400, and both values are then converted to px.
                int pxHeight = Integer.parseInt(product.getMessage());
                int pxWidth = imgWidth * pxHeight / imgHeight;
                height = PxUtils.dip2px(getContext(), pxHeight);
                width = PxUtils.dip2px(getContext(), pxWidth);
            } else {//默认展示图片的一半长宽
                // Without a message, the view is half the bitmap's pixel size.
                height = imgHeight / 2;
                width = imgWidth / 2;
            }
            int screenWidth = SysUtil.getScreenWidth((Pro3DShowAty) myContext);
            //如果屏幕宽度不足，等比例缩放
            if (screenWidth < width) {
                double ratio = (Double.parseDouble("" + screenWidth) / Double.parseDouble("" + width));
                height = (int) Math.floor(height * ratio);
                width = screenWidth;
            }
            layoutParams.height = height;
            layoutParams.width = width;
            setLayoutParams(layoutParams);
            setImageBitmap(bitmap);
            // Puts the view scale back to 1.
            setScaleX(1f);
            setScaleY(1f);
            SysUtil.getDensity(getContext());
        }

    }

    /**
     * Uses the same sizing rules as setProduct but with the bitmap field, so bitmap and product
     * must both be set before this is called.
     */
    private void initImg() {

        int imgHeight = bitmap.getHeight();
        int imgWidth = bitmap.getWidth();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        int height,width;
        if (!TextUtils.isEmpty(product.getMessage())) {
            int pxHeight = Integer.parseInt(product.getMessage());
            int pxWidth = imgWidth * pxHeight / imgHeight;
            height = PxUtils.dip2px(getContext(), pxHeight);
            width = PxUtils.dip2px(getContext(), pxWidth);
        } else {//默认展示图片的一半长宽
            height = imgHeight / 2;
            width = imgWidth / 2;
        }
        int screenWidth = SysUtil.getScreenWidth((Pro3DShowAty) myContext);
        //如果屏幕宽度不足，等比例缩放
        if (screenWidth < width) {
            double ratio = (Double.parseDouble("" + screenWidth) / Double.parseDouble("" + width));
            height = (int) Math.floor(height * ratio);
            width = screenWidth;
        }
        layoutParams.height = height;
        layoutParams.width = width;
        setLayoutParams(layoutParams);
        setImageBitmap(bitmap);

    }

    /**
     * 将图片居中
     */
    private void centerImage() {
        // Maps the bitmap bounds through matrix, then works out one translation per axis. If the
        // image is smaller than the screen on an axis it is centred, with the action bar height
        // taken off vertically. Otherwise a gap at the start or end is closed. Example: height 800
        // on a 1920 px screen, top 0, action bar 168 → deltaY = 560 - 0 - 168 = 392.
        Matrix m = new Matrix();
        m.set(matrix);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap
                .getHeight());
        m.mapRect(rect);
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0, deltaY = 0;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) myContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // If the theme does not define actionBarSize, resolveAttribute returns false and the
        // action bar height stays 0.
        if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getContext().getResources().getDisplayMetrics());
        }
        if (height < screenHeight) {
            deltaY = (screenHeight - height) / 2 - rect.top - actionBarHeight;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < screenHeight) {
            // The bottom gap is measured against the view's own height, while the other branches
            // use the screen size.
            deltaY = getHeight() - rect.bottom;
        }
        if (width < screenWidth) {
            deltaX = (screenWidth - width) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < screenWidth) {
            deltaX = screenWidth - rect.right;
        }
        matrix.postTranslate(deltaX, deltaY);
        setImageMatrix(matrix);
    }

    /**
     * Shows row 9, column 1, which is the start of the row used while the lid is selected. i and
     * degray are left unchanged.
     */
    public void setGaiImage() {
        stopScrolling();
        setScaleType(ImageView.ScaleType.CENTER_CROP);//显示图片适在中央
        setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1,proName2,9,1));

    }




    /**
     * Starts at column 13 in the lid-off band and draws (1,13) without a table lookup.
     */
    public void setNoGaiImage() {
        i = 1;//1-24
        degray = 1;//1-12(有旋转)
        j = 1;//1-12(无旋转)
        hasGai = false;
        i += 12;
        setIsGaiSelected(false);
        stopScrolling();
        setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1,proName2,degray,i));
    }

    /**
     * Both detectors keep a single listener for the life of the view, so tempDistance and
     * tempDistance2 carry over from one gesture to the next.
     */
    private void init() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            // The last offsets at which getDecPro and getDecPackage reported a step. Nothing
            // resets them, so the next step is measured from those values.
            private float tempDistance;
            private float tempDistance2;

            // Returns early when inertia is off or the case is package. A horizontal fling steps i
            // once in its direction and then starts the timed frame chain. Vertical flings change
            // nothing here.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                stopScrolling();

                if (isinertia==1) {
                    return true;
                }

                if ("package".equals(type)) {
                    return true;
                }


                //e1 表示滑动的初始点，e2 表示滑动后的终点，vX 表示水平速率，vY 表示垂直速率
                if ((Math.abs(e1.getX() - e2.getX()) - Math.abs(e1.getY() - e2.getY())) > 50) {
                    // e1.x smaller than e2.x means the finger moved right, which steps i down.
                    if (e1.getX() - e2.getX() < 0) {
                        //水平右快速滑动
                        L.d("---move_type---", "水平右快速滑动");
                        isToRight = true;
                        i--;
                        i = rightScrollIndex(i);

                    } else {
                        //水平左快速滑动
                        L.d("---move_type---", "水平左快速滑动");
                        isToRight = false;
                        i++;
                        i = leftScrollIndex(i);

                    }
                    // Speed is 1, so the frame budget works out to |velocityX|/100.
                    attachChangePic(1, (int) velocityX);

                    return true;
                } else if ((Math.abs(e1.getY() - e2.getY()) - Math.abs(e1.getX() - e2.getX())) > 50) {

                    L.d("---move_type---", "垂直快画");
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

                return super.onFling(e1, e2, velocityX, velocityY);
            }

            /**
             * 水平移动距离的变化超过20时返回true
             */
            private boolean getDecPro(MotionEvent e1, MotionEvent e2) {
                // Example: tempDistance 0 and offset -25 differ by 25, so it reports a step and
                // stores -25. An offset of -40 then differs by only 15 and reports nothing.
                boolean flag = false; //判断是否修改状态
                float tempDistance1 = (e1.getX() - e2.getX());
                if (Math.abs(tempDistance1 - tempDistance) > 20) {
                    flag = true;
                    tempDistance = tempDistance1;
                }
                return flag;
            }
            /**
             * 主方向(水平或垂直)移动距离的变化超过moveRatio时返回true
             */
            private boolean getDecPackage(MotionEvent e1, MotionEvent e2,int moveRatio) {
                // Uses the offset on whichever axis moved further, and reports a step once it has
                // changed by more than moveRatio since the last step.
                boolean flag = false; //判断是否修改状态
                float tempDistance1 = Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())
                        ? e1.getX() - e2.getX() : e1.getY() - e2.getY();
                if (Math.abs(tempDistance1 - tempDistance2) > moveRatio) {
                    flag = true;
                    tempDistance2 = tempDistance1;
                }
                return flag;
            }

            // A one-finger scroll steps frames according to type. A two-finger scroll moves the
            // whole view. Nothing happens while a scale or drag is in progress.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                stopScrolling();

                if (isScal || isDrag) {
                    return true;
                }


                if (touchPoints == 1) {

                    if(product==null)return true;

                    if ((Math.abs(e1.getX() - e2.getX()) - Math.abs(e1.getY() - e2.getY())) > 50) {



                        if (touchPoints == 2) {
                            return true;
                        }
                        // With the lid selected, horizontal scrolling always uses row 9.
                        if (isGaiSelected) {
                            degray = 9;
                        }

                        //*************************水平滑动*************************//
                        L.d("*****************--------e1.getX() - e2.getX()"+(e1.getX() - e2.getX()));
                        // Compares with the previous offset, so reversing partway through a
                        // gesture flips direction. Example: preX -30 and now -45 → -15 < 0, so
                        // this is a right move.
                        if ((e1.getX() - e2.getX() - preX) < 0) {
                            preX=e1.getX() - e2.getX();

                            //水平右滑动
                            L.d("---move_type---", "水平-------------右--滑动");

                            // In the package case a horizontal move changes the row through
                            // packageOpen or packageClose and leaves i alone, throttled to steps
                            // of 40 px.
                            if ("package".equals(type)) {//单件打开
                                if(!getDecPackage(e1,e2,40))return true;
                                packageOpen();
                                setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1,proName2,degray,i));
                                return true;
                            }else{
                                if(!getDecPro(e1,e2))return true;
                            }
                            // half_ball wraps i within its band and draws (degray, i) with no
                            // table lookup.
                            if ("half_ball".equals(type)) {//半成品
                                i--;
                                i = rightScrollIndex(i);
                                setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1,proName2,degray,i));
                                return true;
                            }

                            // horizontal_pro does not wrap. productClose stops i at 1 and the
                            // frame is drawn without a table lookup.
                            if ("horizontal_pro".equals(type)) {//横向产品
                                i--;
                                i = productClose(i);
                                //坐标映射
                                L.d("--------horizontal_pro  右边---", "*******---" + i);
                                setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1,proName2,degray,i));
                                return true;
                            }
                            // The cases that remain wrap i within its band and draw through the
                            // tables below.
                            i--;
                            i = rightScrollIndex(i);

                        } else {//水平左滑动
                            preX=e1.getX() - e2.getX();
                            L.d("---move_type---", "水平---左------------滑动");

                            if ("package".equals(type)) {
                                if(!getDecPackage(e1,e2,40))return true;
                                packageClose();//单件关闭
                                setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1,proName2,degray,i));
                                return true;
                            }else{
                                if(!getDecPro(e1,e2))return true;
                            }
                            //半成品
                            if ("half_ball".equals(type)) {
                                i++;
                                i = leftScrollIndex(i);
                                setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1,proName2,degray,i));
                                return true;
                            }
                            if ("horizontal_pro".equals(type)) {//横向产品

                                i++;
                                // Example: with xsheet 8, a step from 8 to 9 is pulled back to 8.
                                i = productOpen(i);
                                //坐标映射
                                L.d("--------horizontal_pro  左边---", "*******---" + i);

                                setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1,proName2,degray,i));

                                return true;
                            }
                            i++;
                            i = leftScrollIndex(i);//不越界

                        }

                        L.d("---index---", "*******---" + i);
                        L.d("---degray---", "#####---" + degray);

                        // imageOpera1 is used only for rows with |degray| > 4 in the lid-off band,
                        // because only it adds 12 to the column for rows 5 and 6.
                        if (Math.abs(degray) > 4 && i > 12) {
                            imageOpera1();
                        } else {
                            imageOpera2();
                        }

                        return true;
                    } else if (isGaiSelected) {
                        return true;
                    }
                    //*************************垂直*************************//
                    if ((Math.abs(e1.getY() - e2.getY()) - Math.abs(e1.getX() - e2.getX())) > 50) {
                        //threeDType不大于1时不响应垂直滑动
                        if( Integer.parseInt(product.getThreedtype())<=1){
                            return true;
                        }

                        // A smaller offset than last time means the finger went further down since
                        // the last callback.
                        if ((e1.getY() - e2.getY() - preY) < 0) {
                            preY = e1.getY() - e2.getY();
                            //垂直下画
                            if (touchPoints == 2 || e2.getPointerCount()==2) {
                                return true;
                            }
                            if (isScal || isDrag) {
                                return true;
                            }
                            L.d("---move_type---", "垂直下画------" + e1.getY() + "-------e2-" + e2.getY());
                            L.d("---pro type---", "***" + type);
                            if ("package".equals(type)) {
                                if(!getDecPackage(e1,e2,20))return true;
                                packageOpen();
                                setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1,proName2,degray,i));
                                return true;
                            } else if ("half_ball".equals(type)) {//半成品
                                // half_ball and all_ball step on every 5 px of movement, package
                                // on every 20 px.
                                if(!getDecPackage(e1,e2,5))return true;
                                packageOpen();
                                setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1,proName2,degray,i));
                                return true;

                            } else if ("all_ball".equals(type)) {//整体切换
                                if(!getDecPackage(e1,e2,5))return true;
                                j++;
                                // j wraps from 12 to 1, and degray follows it.
                                if (j == 13) j = 1;
                                degray = j;
                            }

                        } else {
                            //垂直上画
                            if (touchPoints == 2 || e2.getPointerCount()==2) {
                                return true;
                            }
                            if (isScal || isDrag) {
                                return true;
                            }
                            L.d("---move_type---", "垂直上画------" + touchPoints + "-------e2-" + e2.getPointerCount());

                            preY = e1.getY() - e2.getY();
                            L.d("---pro type---", "***" + type);
                            if ("package".equals(type)) {//单件
                                if(!getDecPackage(e1,e2,20))return true;
                                packageClose();
                                setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1,proName2,degray,i));
                                return true;
                            } else if ("half_ball".equals(type)) {//半成品
                                if(!getDecPackage(e1,e2,5))return true;
                                packageClose();
                                setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1,proName2,degray,i));
                                return true;

                            } else if ("all_ball".equals(type)) {//整体切换
                                if(!getDecPackage(e1,e2,5))return true;
                                j--;
                                // j wraps from 1 to 12 when moving up.
                                if (j == 0) j = 12;
                                degray = j;
                            }
                        }
                        // Cases that reach this point without changing degray, such as
                        // all_ball_no_overturn, redraw the frame they already show.
                        L.d("---index-----j--", "" + j);
                        if (type.equals("package")) {
                            imageOpera2();
                        } else {
                            if (Math.abs(degray) > 4 && i > 12) {
                                imageOpera1();
                            } else {
                                imageOpera2();
                            }
                        }
                        return true;
                    }
                }else if (touchPoints == 2) {
                    // Two fingers move the whole view by the movement since the previous
                    // callback.
                    isDrag = true;
                    float dx = -distanceX;
                    float dy = -distanceY;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    isDrag = false;
                    L.d("#####################拖拽", "" + matrix.toString());
                    return true;
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            // A long press only stops the fling.
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                stopScrolling();

            }

            // A tap stops the fling and plays the product's sound.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                stopScrolling();

                playClickVoice();
                return super.onSingleTapUp(e);
            }

            // Any new touch stops a running fling, because stopScrolling runs first on every down.
            @Override
            public boolean onDown(MotionEvent e) {
                stopScrolling();

                if (e.getPointerCount() == 2) {
                    L.d("---move_type---", "双指按下");
                }
                return super.onDown(e);
            }

            // Works only if the product has a lid (isgai "1"), opening is allowed, and the lid is
            // not already selected. Removing the lid moves i into the 13-24 band and putting it
            // back moves i into 1-12, so the scroll helpers wrap in the right band. The listener
            // is told of each change.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isOpenAllow && product.getIsgai().equals("1") && !isGaiSelected) {
                    if (hasGai) {
                        stopScrolling();

                        //去掉盖子
                        L.d("---move_type---", "去掉盖子");
                        hasGai = false;
                        i += 12;

                        ivShow3DProduct.setGaiIcon(position,product);
                        ivShow3DProduct.changeToGaiSelected(position);
                        ivShow3DProduct.openAndRulerHide(product);
                    } else {//加上盖子
                        stopScrolling();

                        L.d("---move_type---", "加上盖子");
                        hasGai = true;
                        setIsGaiSelected(false);
                        ivShow3DProduct.disappearIcon(position);
                        ivShow3DProduct.changeToProSelected(position);
                        ivShow3DProduct.closeAndRulerShow(product);
                        i -= 12;
                    }

                    // Redraws the current column in its new band.
                    if (type.equals("package")) {
                        imageOpera2();
                    } else {
                        if (Math.abs(degray) > 4 && i > 12) {
                            imageOpera1();
                        } else {
                            imageOpera2();
                        }
                    }
                }
                return super.onDoubleTap(e);
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            // Runs only with two fingers down and the ruler hidden. Returning false makes
            // ScaleGestureDetector keep building the factor from the last handled event, so the
            // factor covers the whole gesture and suits rebuilding from savedMatrix. Scaling is
            // about (0,0), and the matrix goes to the listener, not to this view.
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (isRulerViewShow) return false;
                if(touchPoints!=2)return false;
                stopScrolling();

                matrix.set(savedMatrix);
                float scale = detector.getScaleFactor();
                detector.getFocusX();
                detector.getFocusY();
                matrix.postScale(scale, scale, 0, 0);
                ivShow3DProduct.canvasScale(matrix);
                L.d("#####################缩放", "" + matrix.toString());
                return false;
            }

            // Saves the matrix and sets isScal, which stops onScroll from stepping frames until
            // onScaleEnd clears it.
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                savedMatrix.set(matrix);
                isScal = true;
                L.d("#####################开始缩放", "" + matrix.toString());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                isScal = false;
            }
        });
    }

    /**
     * Table column i-13 gives 0-11 in the lid-off band. Example: degray 5, i 13, arithmetictype
     * "0" → getImgIndexHu(4,0) = "-3_7", so row -3 and, with hasGai false, column 7+12 = 19.
     */
    private void imageOpera1() {
        int arg1, arg2;//定义行号，列号
        //取出行号和列号
        if (degray == 9 && isGaiSelected) {
            arg1 = 9;
            arg2 = i - 12;
        } else {
            String s = "";
            if ("1".equals(product.getArithmetictype())) {//arithmeticType的值是1的话就是公式1，0的话是公式二
                s = getImgIndexWan(degray - 1, i - 12 - 1);
            } else {
                s = getImgIndexHu(degray - 1, i - 12 - 1);
            }
            arg1 = Integer.parseInt(s.split("_")[0]);
            if (degray == 5 || degray == 6) {//盖子朝上
                if (hasGai) {
                    arg2 = Integer.parseInt(s.split("_")[1]);
                } else {//盖子朝下
                    arg2 = Integer.parseInt(s.split("_")[1]) + 12;
                }
            } else {
                arg2 = Integer.parseInt(s.split("_")[1]);
            }
        }
        setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1,proName2,arg1,arg2));
    }

    /**
     * In the lid-off band the table column is raised by 12. Otherwise the pair comes straight from
     * the table. Example: degray 2, i 3, arithmetictype "1" → getImgIndexWan(1,2) = "2_3", which
     * gives frame (2,3).
     */
    private void imageOpera2() {
        int arg1, arg2;//定义行号，列号
        if (i > 12) {
            String s = "";
            if ("1".equals(product.getArithmetictype())) {//arithmeticType的值是1的话就是公式1，0的话是公式二
                s = getImgIndexWan(degray - 1, i - 12 - 1);
            } else {
                s = getImgIndexHu(degray - 1, i - 12 - 1);
            }
            arg1 = Integer.parseInt(s.split("_")[0]);
            arg2 = Integer.parseInt(s.split("_")[1]) + 12;
        } else {
            if (degray == 9 && isGaiSelected) {
                arg1 = 9;
                arg2 = i;
            } else {
                String s = "";
                if ("1".equals(product.getArithmetictype())) {//arithmeticType的值是1的话就是公式1，0的话是公式二
                    s = getImgIndexWan(degray - 1, i - 1);
                } else {
                    s = getImgIndexHu(degray - 1, i - 1);
                }
                arg1 = Integer.parseInt(s.split("_")[0]);
                arg2 = Integer.parseInt(s.split("_")[1]);
            }
        }
        setImageBitmap(GetOnProImagesUtils.getOneImage(Pro3DShowAty.getFileName(), proName1,proName2,arg1, arg2));
    }

    /**
     * Passes events on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Both detectors see every event before touchPoints is updated. preX and preY are cleared only
     * on the final ACTION_UP, so a new gesture starts comparing from 0.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        scaleGestureDetector.onTouchEvent(event);
        touchPoints = event.getPointerCount();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            preX = 0f;
            preY = 0f;

        }
        return super.onTouchEvent(event);
    }

    /**
     * Cases with issplit "0": threeDType 1 gives horizontal_pro when xisloop is "0", otherwise
     * horizontal. threeDType 6 gives half_ball. threeDType 12 gives all_ball_no_overturn when
     * isfanzhuan is "0", otherwise all_ball. Any other threeDType gives "error". Any other issplit
     * gives package.
     */
    private String proCase() {
        if (product.getIssplit().equals("0")) {
            if (threeDType == 1) {
                if ("0".equals(product.getXisloop())) {//0表示不循环
                    return "horizontal_pro";
                } else {
                    return "horizontal";
                }

            } else if (threeDType == 6) {
                return "half_ball";
            } else if (threeDType == 12) {
                if (product.getIsfanzhuan().equals("0")) {//0，不可以翻转
                    return "all_ball_no_overturn";
                } else {//可以翻转

                    return "all_ball";
                }
            }
        } else {
            return "package";
        }
        return "error";
    }

    /**
     * Removes any queued message first, so only one chain runs at a time. Example: velocityX 2500
     * → 25 frames, first delay 1000/25 = 40 ms, then oneTime 4 so later delays are 5, 6, 7 ms.
     * Below 100 px/s oneSecond is 0 and nothing is posted.
     */
    private void attachChangePic(float speed, int x) {
        handler.removeMessages(11);
        scrollingStop = false;
        int oneSecond = Math.abs(x) / 100;
        L.d("---每秒切换多少张---", "------" + oneSecond);
        count1 = (int) (speed * oneSecond);

        if (oneSecond == 0) return;
        int oneTime2 = 1000 / oneSecond;
        oneTime = oneTime2 / 10;
        Message message = Message.obtain();
        message.what = 11;//11为自己定义的消息码
        message.arg1 = degray;
        message.arg2 = i;
        count = 0;
        handler.sendMessageDelayed(message, oneTime2);
        L.d("---开始切换图片---", "------" + oneSecond);
    }


    /**
     * Holds the row at threeDType. Example: with threeDType 6, a step from 6 to 7 returns to 6.
     */
    public void packageOpen() {
        degray++;
        if (degray == (threeDType + 1)) {
            degray = threeDType;
        }

    }

    /**
     * Holds the row at 1 or more.
     */
    public void packageClose() {
        degray--;
        if (degray == 0) {
            degray = 1;
        }
    }

    /**
     * Only checks one step past xsheet, so a single increment from xsheet is pulled back.
     */
    public int productOpen(int i) {
        if (i == xsheet + 1) {
            return xsheet;
        }
        return i;
    }

    /**
     * Wraps the column upward within its band: 12→13→1 while the lid is on, and 24→25→13 with the
     * lid off. With the lid off, 12 steps to 13 and stays there.
     */
    public int leftScrollIndex(int i) {
        if (i == 25) {
            i = 13;
        }
        if (i == 13 && hasGai) {
            i = 1;
        }
        return i;
    }

    /**
     * Wraps the column downward within its band: 1→0→12 while the lid is on, and 13→12→24 with the
     * lid off.
     */
    public int rightScrollIndex(int i) {
        if (i == 0) {
            i = 12;
        }
        if (i == 12 && !hasGai) {
            i = 24;
        }
        return i;
    }


    /**
     * Only handles a BitmapDrawable. A bitmap that is already recycled is skipped.
     */
    private void destroyBitmap() {
        BitmapDrawable b = (BitmapDrawable) getDrawable();
        if (b != null) {
            Bitmap bitmap = b.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                L.d("recycle", "-----");
                bitmap.recycle();
            }
        }
    }

    /**
     * Builds the sound path from the same folders as the images. With the lid selected, the file
     * name carries an extra suffix after proName2. If setDataSource fails, its exception is
     * caught, and the failing prepare is then caught by the outer handler, so a missing file plays
     * nothing. prepare runs on the calling thread.
     */
    private void playClickVoice() {

        String absolutePath = "";
        if (!isGaiSelected) {
            absolutePath = Keys.getUnSrcZipPath() + Pro3DShowAty.getFileName() + "/" + proName1 + "/" + proName2 +"/" + proName2 + ".mp3";
        } else {
            absolutePath = Keys.getUnSrcZipPath() + Pro3DShowAty.getFileName() + "/" + proName1 + "/" + proName2 + "/"  +  proName2 + "盖" + ".mp3";
        }
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();//实例化MediaPlayer
            } else {
                mMediaPlayer.reset();
            }
            try {

                mMediaPlayer.setDataSource(absolutePath);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mMediaPlayer.prepare();

            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only sets the flag, so the queued message stays until it arrives and is ignored, or until
     * attachChangePic removes it.
     */
    private void stopScrolling() {
        if (!scrollingStop) {

            scrollingStop = true;
        }
    }

    //x:0-11, y:0-11
    private String getImgIndexHu(int x, int y) {
        // Rows 1-4 map straight across. Rows 5-6 give negative rows with the column moved by 6.
        // Rows 7-10 start at column 1 and count down, wrapping through 12. Rows 11-12 start at
        // column 7 and count down.
        String imgAngle[][] = {
                {"1_1", "1_2", "1_3", "1_4", "1_5", "1_6", "1_7", "1_8", "1_9", "1_10", "1_11", "1_12"},
                {"2_1", "2_2", "2_3", "2_4", "2_5", "2_6", "2_7", "2_8", "2_9", "2_10", "2_11", "2_12"},
                {"3_1", "3_2", "3_3", "3_4", "3_5", "3_6", "3_7", "3_8", "3_9", "3_10", "3_11", "3_12"},
                {"4_1", "4_2", "4_3", "4_4", "4_5", "4_6", "4_7", "4_8", "4_9", "4_10", "4_11", "4_12"},
                {"-3_7", "-3_8", "-3_9", "-3_10", "-3_11", "-3_12", "-3_1", "-3_2", "-3_3", "-3_4", "-3_5", "-3_6"},
                {"-2_7", "-2_8", "-2_9", "-2_10", "-2_11", "-2_12", "-2_1", "-2_2", "-2_3", "-2_4", "-2_5", "-2_6"},
                {"5_1", "5_12", "5_11", "5_10", "5_9", "5_8", "5_7", "5_6", "5_5", "5_4", "5_3", "5_2"},
                {"6_1", "6_12", "6_11", "6_10", "6_9", "6_8", "6_7", "6_6", "6_5", "6_4", "6_3", "6_2"},
                {"7_1", "7_12", "7_11", "7_10", "7_9", "7_8", "7_7", "7_6", "7_5", "7_4", "7_3", "7_2"},
                {"8_1", "8_12", "8_11", "8_10", "8_9", "8_8", "8_7", "8_6", "8_5", "8_4", "8_3", "8_2"},
                {"-7_7", "-7_6", "-7_5", "-7_4", "-7_3", "-7_2", "-7_1", "-7_12", "-7_11", "-7_10", "-7_9", "-7_8"},
                {"-6_7", "-6_6", "-6_5", "-6_4", "-6_3", "-6_2", "-6_1", "-6_12", "-6_11", "-6_10", "-6_9", "-6_8"}
        };
        // An index outside 0-11, such as a row from degray above 12, throws
        // ArrayIndexOutOfBoundsException.
        return imgAngle[x][y];
    }

    /**
     * Same as getImgIndexHu except rows 7-12: here rows 7-10 start counting down from column 7 and
     * rows 11-12 from column 1, the reverse of the other table.
     */
    private String getImgIndexWan(int x, int y) {
        String imgAngle[][] = {
                {"1_1", "1_2", "1_3", "1_4", "1_5", "1_6", "1_7", "1_8", "1_9", "1_10", "1_11", "1_12"},
                {"2_1", "2_2", "2_3", "2_4", "2_5", "2_6", "2_7", "2_8", "2_9", "2_10", "2_11", "2_12"},
                {"3_1", "3_2", "3_3", "3_4", "3_5", "3_6", "3_7", "3_8", "3_9", "3_10", "3_11", "3_12"},
                {"4_1", "4_2", "4_3", "4_4", "4_5", "4_6", "4_7", "4_8", "4_9", "4_10", "4_11", "4_12"},
                {"-3_7", "-3_8", "-3_9", "-3_10", "-3_11", "-3_12", "-3_1", "-3_2", "-3_3", "-3_4", "-3_5", "-3_6"},
                {"-2_7", "-2_8", "-2_9", "-2_10", "-2_11", "-2_12", "-2_1", "-2_2", "-2_3", "-2_4", "-2_5", "-2_6"},
                {"5_7", "5_6", "5_5", "5_4", "5_3", "5_2", "5_1", "5_12", "5_11", "5_10", "5_9", "5_8"},
                {"6_7", "6_6", "6_5", "6_4", "6_3", "6_2", "6_1", "6_12", "6_11", "6_10", "6_9", "6_8"},
                {"7_7", "7_6", "7_5", "7_4", "7_3", "7_2", "7_1", "7_12", "7_11", "7_10", "7_9", "7_8"},
                {"8_7", "8_6", "8_5", "8_4", "8_3", "8_2", "8_1", "8_12", "8_11", "8_10", "8_9", "8_8"},
                {"-7_1", "-7_12", "-7_11", "-7_10", "-7_9", "-7_8", "-7_7", "-7_6", "-7_5", "-7_4", "-7_3", "-7_2"},
                {"-6_1", "-6_12", "-6_11", "-6_10", "-6_9", "-6_8", "-6_7", "-6_6", "-6_5", "-6_4", "-6_3", "-6_2"}
        };
        return imgAngle[x][y];
    }

    /**
     * Clears the view scale and the translation added by two-finger drags.
     */
    public void getImgFatherPosition() {
        setScaleY(1f);
        setScaleX(1f);
        this.setTranslationX(0f);
        this.setTranslationY(0f);
    }

    /**
     * Holds the column at 1 or more when horizontal_pro steps left, with no wrap.
     */
    public int productClose(int i) {
        if (i == 0) {
            i = 1;
        }
        return i;
    }
}
