/*
 * Shows one saved item in the collection list: tab name, title, intro, an image scaled to the
 * screen width, the source and counters, and a selection box in edit mode. bindViewData stores the
 * bean, position and mode, and copies the praise and collect states into SPUtil under keys built
 * from the item id. The throttled praise button reads that stored state to choose between praising
 * and cancelling through GoldHBPresenter. The presenter's success callbacks return to this holder,
 * update the icon, counter and stored state, and post a GoldEvent. Tapping the image opens a
 * preview popup, whose long press offers sharing the picture or saving it to the gallery.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyCollectBean;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldHBPresenter;
import com.torrarel.hyperreality.views.DialogButtom;
import com.torrarel.hyperreality.modules.goldheadedbar.view.PopupWindowCheckThePhoto;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.mine.bean.GoldCTEventBus;
import com.torrarel.hyperreality.modules.share.utils.CNShareUtil;
import com.torrarel.hyperreality.utils.CommonUtils;
import com.torrarel.hyperreality.utils.DownPicUtil;
import com.torrarel.hyperreality.utils.PxUtils;
import com.torrarel.hyperreality.utils.SPUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class CTFunnyViewHolder extends CTBaseViewHolder{
    
    /**
     * Activity given at construction; it is used to start the login screen, read colours, build
     * dialogs and write to the gallery.
     */
    Activity context;
    @BindView(R.id.tv_funny_tabName)
    TextView tvFunnyTabName;
    @BindView(R.id.tv_funny_title)
    TextView tvFunnyTitle;
    @BindView(R.id.tv_funny_content)
    TextView tvFunnyContent;
    @BindView(R.id.iv_funny_img)
    ImageView ivFunnyImg;
    @BindView(R.id.tv_funny_source)
    TextView tvFunnySource;
    @BindView(R.id.tv_funny_redNum)
    TextView tvFunnyRedNum;
    @BindView(R.id.iv_funny_parise)
    ImageView ivFunnyParise;
    @BindView(R.id.tv_funny_pariseNum)
    TextView tvFunnyPariseNum;
    @BindView(R.id.iv_funny_LW)
    ImageView ivFunnyLW;
    @BindView(R.id.tv_funny_LWNum)
    TextView tvFunnyLWNum;
    @BindView(R.id.ll_funny_parise)
    LinearLayout llFunnyParise;
    @BindView(R.id.ll_funny_LW)
    LinearLayout llFunnyLW;
    @BindView(R.id.ll_tabName_title)
    LinearLayout llTabNameTitle;
    /**
     * Current row's bean, position and mode, written by bindViewData. The click handlers and
     * presenter callbacks all read these fields, so bindViewData has to run before any of them
     * fire.
     */
    private GoldMyCollectBean data2;
    private int position2;
    /**
     * Built with this holder as its view, so praise and cancel results arrive in onSuccessPraise
     * and onSuccessCancelPriase below.
     */
    private final GoldHBPresenter goldHBPresenter;
    PopupWindowCheckThePhoto popupWindowCheckThePhoto;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;
    @BindView(R.id.fl_item)
    FrameLayout flItem;
    @BindView(R.id.ll_item_funny)
    LinearLayout llItemFunny;
    private String status;

    public CTFunnyViewHolder(ViewGroup parent, Activity context) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gold_funny, parent, false));
        this.context = context;
        goldHBPresenter = new GoldHBPresenter(context, this);
        // The base constructor has already bound the @BindView fields, so llFunnyParise is set by
        // the time the listener is attached.
        initListener();
    }

    private void initListener() {
        // throttleFirst lets through only the first tap in each one-second window, so repeated
        // taps cannot fire several requests at once.
        RxView.clicks(llFunnyParise)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!HyperRApplication.getInstance().getIsLogout()) {
                            // The button stays disabled until a success callback turns it back on.
                            llFunnyParise.setClickable(false);
                            // A stored "0" means the item is already praised, so the tap cancels;
                            // "1" sends a praise. The default "2" for an id with no stored state
                            // sends nothing.
                            if (SPUtil.get("GOLDHB", "isPraise" + data2.getId(), "2").equals("0")) {
                                cancelPraise();
                            } else if (SPUtil.get("GOLDHB", "isPraise" + data2.getId(), "2").equals("1")) {
                                praise();
                            }
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                });
    }


    /**
     * 点赞
     */
    private void praise() {
        Map<String, Object> praise = new HashMap<>();
        // Only targetId varies per row; the other three entries are fixed values sent with every
        // praise.
        praise.put("targetId", data2.getId());
        praise.put("praiseType", "1");
        praise.put("source", "2");
        praise.put("model", "1");
        goldHBPresenter.praise(praise);
        llFunnyParise.setClickable(false);
    }

    /**
     * 取消点赞
     */
    private void cancelPraise() {
        Map<String, Object> cancelPraise = new HashMap<>();
        // Cancelling sends just the target id.
        cancelPraise.put("targetId", data2.getId());
        goldHBPresenter.cancelPraise(cancelPraise);
        llFunnyParise.setClickable(false);
    }

    @Override
    public void bindViewData(GoldMyCollectBean data2, int position2, Activity activity, String status) {
        this.data2 = data2;
        this.position2 = position2;
        this.status = status;
        // Every visibility and margin is set in both branches because holders are reused, and a
        // recycled row would otherwise keep the previous item's layout.
        if (TextUtils.isEmpty(data2.getTabsname())) {
            tvFunnyTabName.setVisibility(View.GONE);
            LinearLayout.LayoutParams tvTitleParams = (LinearLayout.LayoutParams) tvFunnyTitle.getLayoutParams();
            tvTitleParams.setMargins(0, 0, 0, 0);
            tvFunnyTitle.setLayoutParams(tvTitleParams);
        } else {
            llTabNameTitle.setVisibility(View.VISIBLE);
            tvFunnyTabName.setVisibility(View.VISIBLE);
            // All spaces are removed from the tab name before it is shown.
            tvFunnyTabName.setText(data2.getTabsname().replaceAll(" ", ""));
            LinearLayout.LayoutParams tvTitleParams = (LinearLayout.LayoutParams) tvFunnyTitle.getLayoutParams();
            // When a tab name is shown the title gets a 5dp left gap; without one its margins are
            // zeroed.
            tvTitleParams.leftMargin = PxUtils.dip2px(activity, 5);
            tvFunnyTitle.setLayoutParams(tvTitleParams);
        }

        if (TextUtils.isEmpty(data2.getTitle())) {
            tvFunnyTitle.setVisibility(View.GONE);
        } else {
            llTabNameTitle.setVisibility(View.VISIBLE);
            tvFunnyTitle.setVisibility(View.VISIBLE);
            tvFunnyTitle.setText(data2.getTitle());
        }

        // The whole row is hidden only when both parts are empty; the branches above make it
        // visible again otherwise.
        if (TextUtils.isEmpty(data2.getTabsname()) && TextUtils.isEmpty(data2.getTitle())) {
            llTabNameTitle.setVisibility(View.GONE);
        }



        if (TextUtils.isEmpty(data2.getIntroduce())) {
            tvFunnyContent.setVisibility(View.GONE);
        } else {
            tvFunnyContent.setVisibility(View.VISIBLE);
            tvFunnyContent.setText(data2.getIntroduce());
        }
        if (TextUtils.isEmpty(data2.getThumimg())) {
            ivFunnyImg.setVisibility(View.GONE);
        } else {
            ivFunnyImg.setVisibility(View.VISIBLE);
            String imgSize = data2.getImgSize();
            int screenWidth = CommonUtils.getScreenWidth(activity);
            // The height is scaled from the stored size to the screen width. The image is
            // requested already cropped to that size and overridden to match, so it fills the view
            // exactly.
            int imgWH = setImgWH(imgSize, screenWidth);
            Glide.with(activity).load("http://oss.imagehost.example/" + data2.getThumimg() + "?x-oss-process=image/resize,m_fill,h_" + imgWH + ",w_" + screenWidth).override(screenWidth, imgWH).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(ivFunnyImg);
        }
        tvFunnySource.setText(data2.getSource());
        tvFunnyRedNum.setText(data2.getClicks());
        tvFunnyPariseNum.setText(data2.getPraiseCount());
        tvFunnyLWNum.setText(data2.getCommentCount());
        // Mirroring both flags by item id lets the praise click and callbacks read the current
        // state without going back to the bean.
        SPUtil.put("GOLDHB", "isPraise" + data2.getId(), data2.getIspraise());
        SPUtil.put("GOLDHB", "isCollect" + data2.getId(), data2.getIscollect());
        // "0" marks an item the user has praised (filled icon, yellow count); "1" marks one they
        // have not.
        if (data2.getIspraise().equals("0")) {
            ivFunnyParise.setBackgroundResource(R.drawable.headline_likes_icon);
            tvFunnyPariseNum.setTextColor(activity.getResources().getColor(R.color.yellow));
        } else if (data2.getIspraise().equals("1")) {
            ivFunnyParise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            tvFunnyPariseNum.setTextColor(activity.getResources().getColor(R.color.light_black));
        }

        //二次编辑
        if ("visible".equals(status)) {
            // Edit mode shows the selection column, gives the content a -40dp right margin, and
            // sets the check icon from the bean's select flag.
            rlSelect.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams llItem = (LinearLayout.LayoutParams) llItemFunny.getLayoutParams();
            llItem.rightMargin = PxUtils.dip2px(activity, -40);
            llItemFunny.setLayoutParams(llItem);
            if (this.data2.isSelect()) {
                ivSelect.setBackgroundResource(R.drawable.my_fc_download_select);
            } else {
                ivSelect.setBackgroundResource(R.drawable.select_all);
            }
        } else {
            rlSelect.setVisibility(View.GONE);
            LinearLayout.LayoutParams llItem = (LinearLayout.LayoutParams) llItemFunny.getLayoutParams();
            llItem.rightMargin = PxUtils.dip2px(activity, 0);
            llItemFunny.setLayoutParams(llItem);
        }
    }

    @OnClick({R.id.ll_funny_LW,R.id.fl_item,R.id.iv_funny_img})
    public void onClick(View view) {
        // The comment-count area and the item body share one handler; the image opens the preview
        // instead.
        switch (view.getId()) {
            case R.id.ll_funny_LW:
            case R.id.fl_item:
                setItemClick(view);
                break;
            case R.id.iv_funny_img:
                showPopupWindow();
                break;
        }

    }

    @Subscribe
    public void setItemClick(View view) {
        // In edit mode a tap toggles the bean's selection and its icon, then posts a
        // GoldCTEventBus on the default bus. Otherwise the tap is passed to the adapter's listener
        // with this row's position, if a listener was set.
        if ("visible".equals(status)) {
            if (!data2.isSelect()) {
                data2.setSelect(true);
                ivSelect.setBackgroundResource(R.drawable.my_fc_download_select);
            } else {
                data2.setSelect(false);
                ivSelect.setBackgroundResource(R.drawable.select_all);
            }
            EventBus.getDefault().post(new GoldCTEventBus("大图"));
        } else {
            if (onItemOnClickListener != null) {
                onItemOnClickListener.onClick(view, position2);
            }
        }
    }

    @Override
    @Subscribe
    public void onSuccessPraise() {
        super.onSuccessPraise();
        ivFunnyParise.setBackgroundResource(R.drawable.headline_likes_icon);
        // The state becomes "0", so the next tap on the button cancels.
        SPUtil.put("GOLDHB", "isPraise" + data2.getId(), "0");
        // The base count is the bean's, which this holder never changes: a praise count of "12"
        // shows 13. A non-numeric count makes Integer.valueOf throw NumberFormatException.
        int clickNum0 = Integer.valueOf(data2.getPraiseCount()) + 1;
        tvFunnyPariseNum.setText(String.valueOf(clickNum0));
        tvFunnyPariseNum.setTextColor(context.getResources().getColor(R.color.yellow));
        // Publishes the id, new state and new count on the default EventBus for its subscribers.
        EventBus.getDefault().post(new GoldEvent("点赞", data2.getId(), "0", String.valueOf(clickNum0)));
        llFunnyParise.setClickable(true);
    }

    @Override
    @Subscribe
    public void onSuccessCancelPriase() {
        super.onSuccessCancelPriase();
        ivFunnyParise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
        // This mirrors onSuccessPraise: the state becomes "1" and the count is one below the
        // bean's, so "12" shows 11.
        SPUtil.put("GOLDHB", "isPraise" + data2.getId(), "1");
        int clickNum0 = Integer.valueOf(data2.getPraiseCount()) - 1;
        tvFunnyPariseNum.setText(String.valueOf(clickNum0));
        tvFunnyPariseNum.setTextColor(context.getResources().getColor(R.color.light_black));
        EventBus.getDefault().post(new GoldEvent("点赞", data2.getId(), "1", String.valueOf(clickNum0)));
        llFunnyParise.setClickable(true);
    }

    /**
     * Returns the display height in px for a size string "widthxheight". For example, "800x600" on
     * a 1080px-wide screen gives 1080*600/800 = 810. An empty or "0" size, or one that does not
     * split into exactly two parts, falls back to 150dp.
     */
    private int setImgWH(String wh, int screenWidth) {
        int img_h;
        if (TextUtils.isEmpty(wh) || "0".equals(wh)) {
            img_h = PxUtils.dip2px(context, 150);
        } else {
            String[] whs = wh.split("x");
            if (whs.length == 2) {
                int img_w = Integer.parseInt(whs[0]);
                int newheight = Integer.parseInt(whs[1]);
                img_h = screenWidth * newheight / img_w;
            } else {
                img_h = PxUtils.dip2px(context, 150);
            }
        }
        return img_h;
    }

    private void showPopupWindow() {
        // The popup gets the image name and size; a long press on it opens the share/save dialog.
        popupWindowCheckThePhoto = new PopupWindowCheckThePhoto.Builder(context, data2.getThumimg(), data2.getImgSize())
                .setLongClickListener(new PopupWindowCheckThePhoto.LongClick() {
        @Override
        public void onLongClick() {
            showDialog();
        }
    })
        .showPopupWindow();
        // The popup is shown centred over this row's root view.
        popupWindowCheckThePhoto.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * A no-argument Handler runs handleMessage on the Looper of the thread that created this
     * holder. The save button's download callback posts the local file path here.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String objs = (String) msg.obj;
            // The last path segment becomes the gallery title, so "/storage/pics/a.jpg" gives
            // "a.jpg".
            String[] s = objs.split("/");
            String filename = s[s.length-1];
            try {
                // Copies the file into the system image store, then asks the media scanner to
                // index the same path.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), objs, filename, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+ objs)));
        }
    };

    private void showDialog() {
        DialogButtom.Builder builder = new DialogButtom.Builder(context);
        builder.setFirstButtonButton("发送给朋友", new DialogButtom.FirstButtonInterface() {
            @Override
            public void firstOnClick() {
                // Sharing requires a logged-in user; otherwise the login screen opens. The dialog
                // closes in both cases.
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    CNShareUtil share = new CNShareUtil();
                    share.showShare(context,"","","http://oss.imagehost.example/"+data2.getThumimg(),"");
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                builder.dism();
            }
        });
        builder.setSecondButtonButton("保存到手机", new DialogButtom.SecondButtonInterface() {
            @Override
            public void secondOnClick() {
                // The dialog stays open until the download reports its local path. The toast, the
                // gallery insert through the handler and the dismiss all happen at that point.
                DownPicUtil.downPic("http://oss.imagehost.example/"+data2.getThumimg(), new DownPicUtil.DownFinishListener() {
                    @Override
                    public void getDownPath(String s) {
                        Toast.makeText(context, "已保存到手机相册", Toast.LENGTH_LONG).show();
                        Message message = Message.obtain();
                        message.obj = s;
                        handler.sendMessage(message);

                        builder.dism();
                    }
                });
            }
        });
        builder.setCancelButton("取消", new DialogButtom.CancelButtonInterface() {
            @Override
            public void cancelOnClick() {
                builder.dism();
            }
        });
        builder.create();
    }
}
