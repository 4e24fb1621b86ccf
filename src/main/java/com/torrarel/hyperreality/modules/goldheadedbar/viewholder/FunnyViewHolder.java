/*
 * Renders one gold-headline feed row of the funny kind and handles its taps. bindViewData fills
 * the row from a GoldContentBean and stores the bean's praise and collect flags in SPUtil under
 * its id. The praise listener reads that stored flag to choose between a praise and a cancel
 * request, sent through a GoldHBPresenter that holds this holder as its view. The presenter's
 * success callbacks then flip the icon, count and stored flag and post a GoldEvent. Tapping the
 * image opens a photo popup; its long press offers sharing or saving, and a save hands the
 * downloaded path to a Handler that registers the file with the media store.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldContentBean;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldHBPresenter;
import com.torrarel.hyperreality.views.DialogButtom;
import com.torrarel.hyperreality.modules.goldheadedbar.view.PopupWindowCheckThePhoto;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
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

public class FunnyViewHolder extends BaseViewHolder {
    @BindView(R.id.rootView)
    View rootView;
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
    @BindView(R.id.iv_funny_LW)
    ImageView ivFunnyLW;
    @BindView(R.id.tv_funny_LWNum)
    TextView tvFunnyLWNum;
    @BindView(R.id.ll_funny_LW)
    LinearLayout llFunnyLW;
    @BindView(R.id.iv_funny_parise)
    ImageView ivFunnyParise;
    @BindView(R.id.tv_funny_pariseNum)
    TextView tvFunnyPariseNum;
    @BindView(R.id.ll_funny_parise)
    LinearLayout llFunnyParise;
    @BindView(R.id.ll_item_funny)
    LinearLayout llItemFunny;
    @BindView(R.id.ll_tabName_title)
    LinearLayout llTabNameTitle;


    /**
     * Used for starting activities, reading colors, the presenter and the photo popup; it is the
     * Activity passed to the constructor, not the mContext given to bindViewData.
     */
    Activity context;
    private final GoldHBPresenter goldHBPresenter;
    /**
     * Bean and adapter position of the last bind; the click, popup, dialog and presenter callbacks
     * all read these, so each of them needs a bindViewData call first.
     */
    private GoldContentBean data2;
    private int position2;
    PopupWindowCheckThePhoto popupWindowCheckThePhoto;

    /**
     * Created with the looper of the thread that builds the holder, so the path sent by the save
     * callback is handled on that thread. msg.obj is a file path whose last '/'-separated segment
     * becomes the image title, e.g. /a/b/pic.jpg gives pic.jpg.
     */
    Handler handler = new Handler() {
        @Subscribe
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String str = (String) msg.obj;
            String[] split = str.split("/");
            String fileValidName = split[split.length - 1];
            try {
                // Copies the file into the system image store; a FileNotFoundException is only
                // printed, and the scan broadcast below still goes out.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), str, fileValidName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + str)));
        }
    };

    public FunnyViewHolder(ViewGroup parent, Activity context) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself;
        // parent only supplies the layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gold_funny, parent, false));
        this.context = context;
        // The presenter gets this holder as its view, which is how onSuccessPraise and
        // onSuccessCancelPriase below are reached.
        goldHBPresenter = new GoldHBPresenter(context, this);
        initView();
        initListener();
    }

    /**
     * throttleFirst drops repeat taps within one second. The row also stays unclickable until the
     * presenter reports success or the row is bound again.
     */
    private void initListener() {
        RxView.clicks(llFunnyParise).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A logged-out user is sent to LoginActivity and no request is made.
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    llFunnyParise.setClickable(false);
                    // The stored flag is '0' when the article is already praised and '1' when it
                    // is not, matching the icons chosen in bindViewData; any other value, such as
                    // the default '2', sends nothing.
                    if (SPUtil.get("GOLDHB", "isPraise" + data2.getId(), "2").equals("0")) {   //取消点赞
                        cancelPraise();
                    } else if (SPUtil.get("GOLDHB", "isPraise" + data2.getId(), "2").equals("1")) {//给文章点赞
                        praise();
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    private void praise() {
        // Request body for the presenter; the fixed praiseType, source and model values are passed
        // as they stand.
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", data2.getId());
        map.put("praiseType", "1");
        map.put("source", "2");
        map.put("model", "1");
        goldHBPresenter.praise(map);
        llFunnyParise.setClickable(false);

    }

    private void cancelPraise() {
        // Cancelling needs only the target id.
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", data2.getId());
        goldHBPresenter.cancelPraise(map);
        llFunnyParise.setClickable(false);
    }

    @Override
    public void bindViewData(GoldContentBean data2, int position2, Activity mContext) {
        // Each view below is set both ways because rows are recycled and may still show a previous
        // bean's state.
        this.data2 = data2;
        this.position2 = position2;
        if (TextUtils.isEmpty(data2.getTabsname())) {
            tvFunnyTabName.setVisibility(View.GONE);
            // With no tab name the title loses all margins; otherwise it gets a 5dp left gap from
            // the tag. The cast needs the title's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvFunnyTitle.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            tvFunnyTitle.setLayoutParams(layoutParams);
        } else {
            llTabNameTitle.setVisibility(View.VISIBLE);
            tvFunnyTabName.setVisibility(View.VISIBLE);
            // Spaces are stripped from the tab name before it is shown.
            tvFunnyTabName.setText(data2.getTabsname().replaceAll(" ", ""));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvFunnyTitle.getLayoutParams();
            layoutParams.leftMargin = PxUtils.dip2px(mContext, 5);
            tvFunnyTitle.setLayoutParams(layoutParams);
        }
        if (TextUtils.isEmpty(data2.getTitle())) {
            tvFunnyTitle.setVisibility(View.GONE);
        } else {
            llTabNameTitle.setVisibility(View.VISIBLE);
            tvFunnyTitle.setVisibility(View.VISIBLE);
            tvFunnyTitle.setText(data2.getTitle());
        }
        // The shared tab and title strip is hidden only when both texts are empty; either branch
        // above may have made it visible.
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
            // The slot spans the full screen width, and its height keeps the source aspect ratio
            // from getImgSize, see setImgWH.
            String imgWH = data2.getImgSize();
            int screenWidth = CommonUtils.getScreenWidth(mContext);
            int imgWidth = screenWidth;
            int imgHeight = setImgWH(imgWH, screenWidth);
            // The same width and height go into the server's resize parameters and into override,
            // so the fetched bitmap already fits the slot; DiskCacheStrategy.ALL keeps both the
            // source and the resized copy on disk.
            Glide.with(mContext).load("http://oss.images.example/" + data2.getThumimg() +"?x-oss-process=image/resize,m_fill,h_"+imgHeight+",w_"+screenWidth).override(imgWidth, imgHeight).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(ivFunnyImg);
        }
        tvFunnySource.setText(data2.getSource());
        tvFunnyRedNum.setText(data2.getClicks());
        tvFunnyPariseNum.setText(data2.getPraiseCount());
        tvFunnyLWNum.setText(data2.getCommentCount());

        // Mirrors the bean's flags into SPUtil so the praise listener and the presenter callbacks
        // work from the current state.
        SPUtil.put("GOLDHB", "isPraise" + data2.getId(), data2.getIspraise());  //是否点赞
        SPUtil.put("GOLDHB", "isCollect" + data2.getId(), data2.getIscollect());  //是否收藏
        // A tap that sent nothing, or a request that failed, left the row unclickable.
        llFunnyParise.setClickable(true);

        // '0' shows the filled icon with a yellow count and '1' the empty icon with a light black
        // count; other values leave whatever the recycled row last showed.
        if (data2.getIspraise().equals("0")) { //点赞
            ivFunnyParise.setBackgroundResource(R.drawable.headline_likes_icon);
            tvFunnyPariseNum.setTextColor(mContext.getResources().getColor(R.color.yellow));
        } else if (data2.getIspraise().equals("1")) {
            ivFunnyParise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            tvFunnyPariseNum.setTextColor(mContext.getResources().getColor(R.color.light_black));
        }
    }

    /**
     * Turns a 'WxH' size string into a height for a slot screenWidth pixels wide: '600x400' with a
     * width of 1080 gives 1080*400/600 = 720. An empty string, '0' or a string without exactly two
     * 'x'-separated parts falls back to 150dp. Both parts must parse as integers, or parseInt
     * throws.
     */
    private int setImgWH(String imgWH, int screenWidth) {
        int imgHeight = 0;
        if (TextUtils.isEmpty(imgWH) || "0".equals(imgWH)) {
            imgHeight = PxUtils.dip2px(context, 150);
        } else {
            String[] wh = imgWH.split("x");
            if (wh.length == 2) {
                int w = Integer.parseInt(wh[0]);
                int h = Integer.parseInt(wh[1]);
                // Multiplying before dividing keeps integer precision; the result truncates toward
                // zero.
                imgHeight = screenWidth * h / w;
            } else {
                imgHeight = PxUtils.dip2px(context, 150);
            }
        }
        return imgHeight;
    }

    @OnClick({R.id.ll_item_funny, R.id.ll_funny_LW, R.id.iv_funny_img})
    public void onClick(View view) {
        // Item and comment-row taps both go to the adapter's listener with the bound position,
        // passing the clicked view so the listener can tell them apart; an image tap stays inside
        // the holder.
        switch (view.getId()) {
            case R.id.ll_item_funny:
                if (onItemOnClickListener != null) {
                    onItemOnClickListener.onClick(view, position2);
                }
                break;
            case R.id.ll_funny_LW:
                if (onItemOnClickListener != null) {
                    onItemOnClickListener.onClick(view, position2);
                }
                break;
            case R.id.iv_funny_img:
                showPopupWindow();
                break;
        }
    }

    private void showPopupWindow() {
        // The popup is built from the thumbnail key and its size string; a long press inside it
        // opens the share and save dialog.
        popupWindowCheckThePhoto = new PopupWindowCheckThePhoto.Builder(context, data2.getThumimg(), data2.getImgSize()).setLongClickListener(new PopupWindowCheckThePhoto.LongClick() {
            @Override
            public void onLongClick() {
                showDialog();
            }
        }).showPopupWindow();
        // Centered over the row's root view.
        popupWindowCheckThePhoto.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Bottom dialog with three buttons: share the full image url, save the image to the device, or
     * cancel. Each path ends by closing the dialog through builder.dism.
     */
    private void showDialog() {
        DialogButtom.Builder builder = new DialogButtom.Builder(context);
        builder.setFirstButtonButton("发送给朋友", new DialogButtom.FirstButtonInterface() {
            @Override
            public void firstOnClick() {
                // Sharing needs a login; a logged-out user is sent to LoginActivity instead, and
                // the dialog closes either way.
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    new CNShareUtil().showShare(context, "", "", "http://oss.images.example/" + data2.getThumimg(), "");
                    builder.dism();
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    builder.dism();
                }
            }
        });
        builder.setSecondButtonButton("保存到手机", new DialogButtom.SecondButtonInterface() {
            @Override
            public void secondOnClick() {
                // getDownPath receives the saved file's path, which goes to handler for the media
                // store insert and scan.
                DownPicUtil.downPic("http://oss.images.example/" + data2.getThumimg(), new DownPicUtil.DownFinishListener() {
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


    @Subscribe
    @Override
    public void onSuccessPraise() {
        super.onSuccessPraise();
        ivFunnyParise.setBackgroundResource(R.drawable.headline_likes_icon);
        SPUtil.put("GOLDHB", "isPraise" + data2.getId(), "0");
        // The new count comes from the bound bean's count, e.g. '5' shows 6; Integer.valueOf
        // throws if that string is not numeric.
        int num = Integer.valueOf(data2.getPraiseCount()) + 1;
        tvFunnyPariseNum.setText(String.valueOf(num));
        tvFunnyPariseNum.setTextColor(context.getResources().getColor(R.color.yellow));
        // Posts the article id, the new flag and the new count through EventBus for any subscriber
        // to GoldEvent.
        EventBus.getDefault().post(new GoldEvent("点赞", data2.getId(), "0", String.valueOf(num)));
        // Re-enables the row that the tap listener disabled.
        llFunnyParise.setClickable(true);
    }

    @Override
    public void onSuccessCancelPriase() {
        super.onSuccessCancelPriase();
        ivFunnyParise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
        // Stores '1' so the next tap sends a praise again.
        SPUtil.put("GOLDHB", "isPraise" + data2.getId(), "1");
        int num = Integer.valueOf(data2.getPraiseCount()) - 1;
        tvFunnyPariseNum.setText(String.valueOf(num));
        tvFunnyPariseNum.setTextColor(context.getResources().getColor(R.color.light_black));
        EventBus.getDefault().post(new GoldEvent("点赞", data2.getId(), "1", String.valueOf(num)));
        llFunnyParise.setClickable(true);
    }

    /**
     * Called from the constructor before initListener; its body is empty.
     */
    private void initView() {

    }


}
