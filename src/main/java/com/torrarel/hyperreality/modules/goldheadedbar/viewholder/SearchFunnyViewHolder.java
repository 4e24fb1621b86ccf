/*
 * Renders one picture item of a search result list and drives its like button, image viewer and
 * image actions. bindViewData fills the views from a GoldSearchBean and mirrors the item's like
 * flag into shared preferences under "isPraise" plus the id. A like tap reads that flag and sends
 * a praise or cancel request through GoldHBPresenter. The presenter then calls onSuccessPraise or
 * onSuccessCancelPriase, which update the preference, the views and the other screens. Tapping the
 * image opens a full-size popup, and a long press there offers sharing or saving the picture,
 * after which the handler registers the saved file with the media store.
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
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldSearchBean;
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

/**
 * 趣图布局
 */
public class SearchFunnyViewHolder extends SearchBaseViewHolder{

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
     * Rebuilt on every image tap by showPopupWindow.
     */
    PopupWindowCheckThePhoto popupWindowCheckThePhoto;

    /**
     * Item currently bound to this holder, replaced on each bindViewData; click handlers read its
     * id and image path.
     */
    private GoldSearchBean data2;
    /**
     * Snapshot of data2 taken when a like request is sent, so the response updates the id that was
     * liked even if the holder has since been rebound to another item.
     */
    private GoldSearchBean praiseData;
    private final GoldHBPresenter goldHBPresenter;
    Activity context;
    /**
     * Adapter position from the last bind, handed to onItemOnClickListener on item and comment
     * taps.
     */
    private int position2;

    public SearchFunnyViewHolder(ViewGroup parent, Activity context) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gold_funny, parent, false));
        this.context = context;
        // The presenter gets this holder as its callback target, which is how the onSuccess
        // methods below are reached.
        goldHBPresenter = new GoldHBPresenter(context, this);
        initListener();
    }

    private void initListener() {

        // throttleFirst passes the first tap and drops any others within one second, so a double
        // tap sends one request.
        RxView.clicks(llFunnyParise).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A false logout flag means a user is signed in; otherwise the tap only opens the
                // login screen.
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    // The button stays disabled until a success callback turns it back on.
                    llFunnyParise.setClickable(false);
                    // Stored flag "0" means already liked, so the tap unlikes; "1" means not
                    // liked, so the tap likes.
                    if (SPUtil.get("GOLDHB", "isPraise"+data2.getId(), "2").equals("0")) {
                        //再次点击取消点赞
                        cancelPraise();
                    } else if (SPUtil.get("GOLDHB", "isPraise"+data2.getId(), "2").equals("1")) {
                        //点赞
                        praise();
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Sends a like for the bound item's id; the other three parameters are fixed values passed
     * unchanged to the presenter.
     */
    private void praise() {
        Map<String, Object> params = new HashMap<>();
        praiseData = data2;
        params.put("targetId", data2.getId());
        params.put("praiseType", "1");
        params.put("source", "2");
        params.put("model", "1");
        goldHBPresenter.praise(params);
        llFunnyParise.setClickable(false);
    }

    /**
     * Sends an unlike carrying only the target id.
     */
    private void cancelPraise() {
        Map<String, Object> paramsCancel = new HashMap<>();
        praiseData = data2;
        paramsCancel.put("targetId", data2.getId());
        goldHBPresenter.cancelPraise(paramsCancel);
        llFunnyParise.setClickable(false);
    }

    @Override
    public void bindViewData(GoldSearchBean data, int position, Activity context) {
        // Stored for the click handlers and the like flow, which run after binding.
        data2 = data;
        position2 = position;

        //有无标签
        if (TextUtils.isEmpty(data.getTabsname())){
            // Holders are reused, so each branch sets both visibility and margin; with no tab the
            // title loses its margins and starts at the row's edge.
            tvFunnyTabName.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvFunnyTitle.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            tvFunnyTitle.setLayoutParams(layoutParams);
        }else {
            // With a tab the title sits 5 dp right of it, converted to pixels for this screen, and
            // spaces are stripped from the tab text.
            llTabNameTitle.setVisibility(View.VISIBLE);
            tvFunnyTabName.setVisibility(View.VISIBLE);
            tvFunnyTabName.setText(data.getTabsname().replaceAll(" ", ""));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvFunnyTitle.getLayoutParams();
            layoutParams.leftMargin = PxUtils.dip2px(context, 5);
            tvFunnyTitle.setLayoutParams(layoutParams);
        }
        //有无标题
        if (TextUtils.isEmpty(data.getTitle())){
            tvFunnyTitle.setVisibility(View.GONE);
        }else {
            llTabNameTitle.setVisibility(View.VISIBLE);
            tvFunnyTitle.setVisibility(View.VISIBLE);
            tvFunnyTitle.setText(data.getTitle());
        }
        // 标签和标题都为空的话，不显示llTabNameTitle
        if (TextUtils.isEmpty(data.getTabsname()) && TextUtils.isEmpty(data.getTitle())){
            // The tab/title row is hidden only when both are empty; either filled value makes it
            // visible in the branches above.
            llTabNameTitle.setVisibility(View.GONE);
        }
        //正文
        if (TextUtils.isEmpty(data.getIntroduce())){
            tvFunnyContent.setVisibility(View.GONE);
        }else {
            tvFunnyContent.setVisibility(View.VISIBLE);
            tvFunnyContent.setText(data.getIntroduce());
        }
        //图片
        if (TextUtils.isEmpty(data.getThumimg())){
            ivFunnyImg.setVisibility(View.GONE);
        }else {
            ivFunnyImg.setVisibility(View.VISIBLE);
            //动态设置控件大小
            String imgSize = data.getImgSize();
            // The image fills the screen width, and its height keeps the source aspect ratio (see
            // setImgWH).
            int screenWidth = CommonUtils.getScreenWidth(context);
            int setImgWH = setImgWH(imgSize, screenWidth);
            // Asks the image server for a version cropped to exactly width by height and has Glide
            // decode at that size, caching both source and result on disk.
            Glide.with(context).load("http://oss.media-host.example/" + data.getThumimg() + "?x-oss-process=image/resize,m_fill,h_" + setImgWH + ",w_" + screenWidth).override(screenWidth, setImgWH).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(ivFunnyImg);
        }

        tvFunnySource.setText(data.getSource());
        tvFunnyRedNum.setText(data.getClicks());
        tvFunnyPariseNum.setText(data.getPraiseCount());
        tvFunnyLWNum.setText(data.getCommentCount());

        //是否点赞
        SPUtil.put("GOLDHB", "isPraise"+data.getId(), data.getIspraise());
        SPUtil.put("GOLDHB", "isCollect"+data.getId(), data.getIscollect());
        // The server's flag, just copied to preferences, picks the liked look (icon and yellow
        // count) for "0" and the unliked look for "1"; any other value leaves the views as the
        // last bind set them.
        if (data.getIspraise().equals("0")) {
            ivFunnyParise.setBackgroundResource(R.drawable.headline_likes_icon);
            tvFunnyPariseNum.setTextColor(context.getResources().getColor(R.color.yellow));
        } else if (data.getIspraise().equals("1")) {
            ivFunnyParise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            tvFunnyPariseNum.setTextColor(context.getResources().getColor(R.color.light_black));
        }
    }

    //根据条目上对应的headImgSize和屏幕上的占比来设置对应的宽高
    private int setImgWH(String headImgSize, int screenWidth) {
        // Expects imgSize as "WxH". For example "600x400" on a 1080 px screen gives 400 * 1080 /
        // 600 = 720 px.
        int height;
        if (!TextUtils.isEmpty(headImgSize) && !"0".equals(headImgSize)) { // 后台传来的imgSize不为空也不为0
            String[] split = headImgSize.split("x");
            // Only an exact two-part split is used; anything else falls back to 150 dp.
            if (split.length == 2) { //截取后得到了宽和高
                int originalWidth = Integer.parseInt(split[0]);
                int originalHeight = Integer.parseInt(split[1]);
                height = originalHeight * screenWidth / originalWidth; //随imageView的宽的变化而变化
            } else { //字段格式不对
                height = PxUtils.dip2px(context, 150);
            }
        } else { // 后台传来的imgSize为空或者为0
            // An empty size or "0" also gets the fixed 150 dp height.
            height = PxUtils.dip2px(context, 150);
        }
        return height;
    }

    /**
     * Image taps open the viewer; taps on the comment area and on the whole item both forward the
     * bound position to the listener set on the base class.
     */
    @OnClick({R.id.iv_funny_img, R.id.ll_funny_LW, R.id.ll_item_funny})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_funny_img:
                showPopupWindow();
                break;
            case R.id.ll_funny_LW:
                if (onItemOnClickListener != null){
                    onItemOnClickListener.onClick(view, position2);
                }
                break;
            case R.id.ll_item_funny:
                if (onItemOnClickListener != null){
                    onItemOnClickListener.onClick(view, position2);
                }
                break;
        }
    }

    /**
     * The popup gets the image path and its "WxH" size, and is centred over the item's root view.
     */
    private void showPopupWindow() {
        popupWindowCheckThePhoto = new PopupWindowCheckThePhoto.Builder(context, data2.getThumimg(), data2.getImgSize())
                .setLongClickListener(new PopupWindowCheckThePhoto.LongClick() {
                    @Override
                    public void onLongClick() {
                        showDialog();
                    }
                }).showPopupWindow();
        popupWindowCheckThePhoto.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Three choices: share (signed-in users only), save to the device, or cancel; each path
     * dismisses the dialog.
     */
    private void showDialog(){
        final DialogButtom.Builder builder = new DialogButtom.Builder(context);
        builder.setFirstButtonButton("发送给朋友", new DialogButtom.FirstButtonInterface() {
            @Override
            public void firstOnClick() {
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    CNShareUtil share = new CNShareUtil();
                    // Shares only the full image address; the other arguments are empty strings.
                    share.showShare(context, "", "", "http://oss.media-host.example/" + data2.getThumimg(), "");
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                builder.dism();
            }
        });
        builder.setSecondButtonButton("保存到手机", new DialogButtom.SecondButtonInterface() {
            @Override
            public void secondOnClick() {
                // Once the download reports a local path, the user is told and the path is passed
                // to the handler; the dialog closes only after the download finishes.
                DownPicUtil.downPic("http://oss.media-host.example/" + data2.getThumimg(), new DownPicUtil.DownFinishListener() {
                    @Override
                    public void getDownPath(String s) {
                        Toast.makeText(context, "已保存到手机相册", Toast.LENGTH_LONG).show();
                        //保存后增相册自动显示该图片
                        Message message = Message.obtain();
                        message.obj = s;
                        // Sending through the handler runs the media-store work on the thread
                        // whose looper built this holder.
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

    //保存完毕后由于android媒体扫描是单独写的一个应用程序,如果想要手机直接就显示保存好的图片,在跳转前可以强制媒体扫描
    Handler handler = new Handler(){
        @Subscribe
        @Override
        public void handleMessage(Message msg) {
            // After a save, this makes the picture appear in the gallery at once.
            super.handleMessage(msg);
            String filePath = (String) msg.obj;
            // The file name is the last path segment, e.g. "/sdcard/pics/a.jpg" gives "a.jpg".
            String fileName = filePath.split("/")[filePath.split("/").length - 1];
            try {
                // A missing file is only logged, and the scan broadcast below is still sent.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
        }
    };

    /**
     * Like confirmed: the preference flips to "0" and the count rises by one, whether or not the
     * holder still shows that item.
     */
    @Subscribe
    @Override
    public void onSuccessPraise() {
        super.onSuccessPraise();
        // Reference equality tells whether this holder still shows the item that was liked; if it
        // was rebound, only the preference and the event are updated.
        boolean bound = praiseData == data2;
        if (bound) {
            ivFunnyParise.setBackgroundResource(R.drawable.headline_likes_icon);
        }
        SPUtil.put("GOLDHB", "isPraise"+praiseData.getId(), "0");
        // The count is taken from the snapshot bean, which is not itself changed, e.g. "12"
        // becomes 13.
        int praiseNum = Integer.valueOf(praiseData.getPraiseCount()).intValue();
        praiseNum =  praiseNum + 1;
        if (bound) {
            tvFunnyPariseNum.setText(String.valueOf(praiseNum));
            tvFunnyPariseNum.setTextColor(context.getResources().getColor(R.color.yellow));
        }

        // Other screens get the id, the new flag and the new count so they can match this change.
        EventBus.getDefault().post(new GoldEvent("点赞", praiseData.getId(),  "0", String.valueOf(praiseNum)));
        // Re-enables the button that the tap disabled.
        llFunnyParise.setClickable(true);
    }

    /**
     * Unlike confirmed: mirrors onSuccessPraise with flag "1", the unliked icon, a grey count and
     * one fewer like.
     */
    @Override
    public void onSuccessCancelPriase() {
        super.onSuccessCancelPriase();
        boolean bound = praiseData == data2;
        if (bound) {
            ivFunnyParise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
        }
        SPUtil.put("GOLDHB", "isPraise"+praiseData.getId(), "1");
        int praiseNum = Integer.valueOf(praiseData.getPraiseCount()).intValue();
        // For example a stored count of "13" shows 12.
        praiseNum =  praiseNum - 1;
        if (bound) {
            tvFunnyPariseNum.setText(String.valueOf(praiseNum));
            tvFunnyPariseNum.setTextColor(context.getResources().getColor(R.color.light_black));
        }

        EventBus.getDefault().post(new GoldEvent("点赞", praiseData.getId(),  "1", String.valueOf(praiseNum)));
        llFunnyParise.setClickable(true);
    }
}
