/*
 * Plays a video passed in through the launching intent, shows its title and source, and hosts two
 * comment tabs (featured and the user's own) that take turns in one frame container. Posting goes
 * from the input box through a throttled click to the presenter. Its success callback clears the
 * input, hides the keyboard, raises the own-comment count and posts the new comment over EventBus.
 * Counts are set through myCommentCount and lowered by delete events, and the total is republished
 * as a GoldLWCountEvent keyed by the video id. A global-layout listener swaps the bottom bar for
 * the input row while the soft keyboard is up.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldDeletMyLWEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldLWCountEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldMyLWEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.MyJCVideoPlayerStandard;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyLWBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldReleaseLWBean;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IGoldVideoPostReleaseView;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldVideoPostReleasePresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.BaseGoldActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.view.ContainsEmojiEditText;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.utils.ConstantUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Receives the presenter's release result through IGoldVideoPostReleaseView and delete events
 * through EventBus, and keeps the comment counters shown in the tab labels.
 */
public class VideoSecondActivity extends BaseGoldActivity implements IGoldVideoPostReleaseView {


    @BindView(R.id.item_gold_video_title)
    TextView itemGoldVideoTitle;
    @BindView(R.id.gold_video_resource)
    TextView goldVideoResource;
    @BindView(R.id.video_second_xRecyclerView)
    XRecyclerView videoSecondXRecyclerView;
    @BindView(R.id.gold_iv_leave_word)
    ImageView goldIvLeaveWord;
    @BindView(R.id.gold_write_leave_word)
    TextView goldWriteLeaveWord;
    @BindView(R.id.item_videoplayer)
    MyJCVideoPlayerStandard itemVideoplayer;
    @BindView(R.id.et_gold_write_leave_word)
    ContainsEmojiEditText etGoldWriteLeaveWord;
    @BindView(R.id.video_tv_release)
    TextView videoTvRelease;
    @BindView(R.id.video_release_lw)
    LinearLayout videoReleaseLw;
    @BindView(R.id.video_ll_second)
    LinearLayout videoLlSecond;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.video_second_clw)
    TextView videoSecondClw;
    @BindView(R.id.view_video_second_clw)
    View viewVideoSecondClw;
    @BindView(R.id.rela_video_second_clw)
    RelativeLayout relaVideoSecondClw;
    @BindView(R.id.video_second_mylw)
    TextView videoSecondMylw;
    @BindView(R.id.view_video_second_mylw)
    View viewVideoSecondMylw;
    @BindView(R.id.rela_video_second_mylw)
    RelativeLayout relaVideoSecondMylw;
    @BindView(R.id.video_second_frameLayout)
    FrameLayout videoSecondFrameLayout;
    /**
     * Filled from intent extras in getValue, and left null when an extra is absent.
     */
    private String title;
    private String resource;
    private String thumimg;
    private String videoUrl;
    private GoldVideoPostReleasePresenter goldVideoPostReleasePresenter;
    private String lWContent;
    /**
     * Video id: sent as themeId when posting, passed to both fragments, and used as the key of
     * published count events.
     */
    private String id;
    /**
     * Own-comment count shown in the "my comments" label: set by myCommentCount, +1 per successful
     * post, -1 per delete event.
     */
    private int myCC;
    /**
     * Total comment count; only a featured-comment delete lowers it, and each change is
     * republished with the id.
     */
    private int commentCount1;
    /**
     * The fragment currently held for each tab; one is removed whenever the other tab is shown.
     */
    private ChoicenessLWFragment choicenessLWFragment;
    private MyLWFragment myLWFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_second);//顶部的输入框不会被显示到键盘之下
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must come before initAt, which hands title, videoUrl, thumimg and id to analytics, the
        // player and the fragments.
        getValue();
        initAt();
    }

    private void getValue() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        resource = intent.getStringExtra("resource");
        thumimg = intent.getStringExtra("thumimg");
        videoUrl = intent.getStringExtra("videoUrl");
        id = intent.getStringExtra("id");
    }

    private void initAt() {
        Map<String, String> map = new HashMap<>();
        map.put("headlineDetailsClick_articleTitle", title);
        // Records an analytics event tagged with the video title.
        onCountEvent(ConstantUtils.kHEADLINE_DETAILS_CLICK_EVENT_ID, map);

        goldVideoPostReleasePresenter = new GoldVideoPostReleasePresenter(this, this);
        itemVideoplayer.setUp(videoUrl, 0, "");
        Glide.with(this).load("http://oss.example/" + thumimg).into(itemVideoplayer.thumbImageView);

        itemGoldVideoTitle.setText(title);
        goldVideoResource.setText(resource);
        // Playback starts as soon as the screen opens, without waiting for a tap.
        itemVideoplayer.startVideo();

        etListener();
        keyBoardListener();
        // The featured tab is the one selected by default.
        setCLWMsg();
        btnListener();
    }

    private void btnListener() {
        // throttleFirst passes only the first click in each one-second window, so taps at 0.0s and
        // 0.4s post once and a tap at 1.2s posts again.
        RxView.clicks(videoTvRelease)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A logged-out user is sent to login instead; empty content is ignored
                        // without feedback.
                        if (!HyperRApplication.getInstance().getIsLogout()) {
                            lWContent = etGoldWriteLeaveWord.getText().toString();
                            if (!TextUtils.isEmpty(lWContent)) {
                                releaseLW();
                            }
                        } else {
                            startActivity(new Intent(VideoSecondActivity.this, LoginActivity.class));
                        }
                    }
                });
    }

    private void etListener() {
        etGoldWriteLeaveWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The release button is greyed out and made unclickable while the box is empty;
                // the empty check in btnListener still guards the post.
                if (TextUtils.isEmpty(etGoldWriteLeaveWord.getText().toString())) {
                    videoTvRelease.setTextColor(getResources().getColor(R.color.grey_forget));
                    videoTvRelease.setClickable(false);
                } else {
                    videoTvRelease.setTextColor(getResources().getColor(R.color.yellow));
                    videoTvRelease.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void keyBoardListener() {
        //监听键盘弹起和隐藏
        etGoldWriteLeaveWord.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        etGoldWriteLeaveWord.getWindowVisibleDisplayFrame(r);
                        // Root height minus the bottom of the visible frame is the height covered
                        // by the keyboard, in raw pixels; with root 1920 and a frame bottom of
                        // 1100 the difference is 820, which is over 200, so the input row is
                        // shown.
                        int heightDiff = etGoldWriteLeaveWord.getRootView().getHeight() - r.bottom;
                        if (heightDiff > 200) {
                            //键盘已经弹起了
                            videoLlSecond.setVisibility(View.GONE);
                            videoReleaseLw.setVisibility(View.VISIBLE);
                        } else {
                            //键盘已经隐藏了
                            videoLlSecond.setVisibility(View.VISIBLE);
                            videoReleaseLw.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    @OnClick({R.id.gold_write_leave_word, R.id.go_back, R.id.rela_video_second_clw, R.id.rela_video_second_mylw})
    public void onClick(View view) {
        // Clicks arrive here from the four views bound with onClick.
        switch (view.getId()) {
            case R.id.gold_write_leave_word://写留言
                // Focusing the box raises the keyboard, and the layout listener then switches to
                // the input row.
                show();
                break;
            case R.id.go_back://返回
                finish();
                break;
            case R.id.rela_video_second_clw://精选留言
                setCLWMsg();
                break;
            case R.id.rela_video_second_mylw://我的留言
                // The own-comments tab needs a logged-in user; otherwise the login screen opens
                // and the tab is not switched.
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    videoSecondClw.setTextColor(getResources().getColor(R.color.black_bkg));
                    viewVideoSecondClw.setBackgroundResource(R.color.gray_feedback);
                    videoSecondMylw.setTextColor(getResources().getColor(R.color.yellow));
                    viewVideoSecondMylw.setBackgroundResource(R.color.yellow);
                    // The featured fragment is removed only if it is attached, since the first
                    // show or a previous switch may have left it detached.
                    if (choicenessLWFragment != null && choicenessLWFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(choicenessLWFragment).commit();
                    }
                    // Both branches end by adding a fresh MyLWFragment for the id, so each tap
                    // reloads the list even when the tab is already selected.
                    if (myLWFragment != null) {
                        getSupportFragmentManager().beginTransaction().remove(myLWFragment).commit();
                        myLWFragment = MyLWFragment.getInstance(id);
                        getSupportFragmentManager().beginTransaction().add(R.id.video_second_frameLayout, myLWFragment).commit();
                    } else {
                        myLWFragment = MyLWFragment.getInstance(id);
                        getSupportFragmentManager().beginTransaction().add(R.id.video_second_frameLayout, myLWFragment).commit();
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Selects the featured tab: colours it, detaches the own-comments fragment and adds a new
     * ChoicenessLWFragment, so repeated taps reload it. Each change is a separate transaction,
     * queued in call order.
     */
    private void setCLWMsg() {
        videoSecondClw.setTextColor(getResources().getColor(R.color.yellow));
        viewVideoSecondClw.setBackgroundResource(R.color.yellow);
        videoSecondMylw.setTextColor(getResources().getColor(R.color.black_bkg));
        viewVideoSecondMylw.setBackgroundResource(R.color.gray_feedback);
        if (myLWFragment != null && myLWFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(myLWFragment).commit();
        }
        if (choicenessLWFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(choicenessLWFragment).commit();
            choicenessLWFragment = ChoicenessLWFragment.getInstance(id);
            getSupportFragmentManager().beginTransaction().add(R.id.video_second_frameLayout, choicenessLWFragment).commit();
        } else {
            choicenessLWFragment = ChoicenessLWFragment.getInstance(id);
            getSupportFragmentManager().beginTransaction().add(R.id.video_second_frameLayout, choicenessLWFragment).commit();
        }
    }

    /**
     * Runs on the main thread for every delete event: only the featured-deletion flag lowers and
     * republishes the total, while the own count drops on each event regardless of flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldDeletMyLWEvent event) {
        if ("删除精选留言".equals(event.getFlag())) {
            commentCount1--;
            EventBus.getDefault().post(new GoldLWCountEvent("留言总数", id, String.valueOf(commentCount1)));
        }
        myCC--;
        setMsg();
    }

    /**
     * Builds the post request: the video id as theme, the typed text, and the current user's id
     * from the login singleton; the other fields are fixed codes passed as they are.
     */
    private void releaseLW() {
        Map<String, Object> map = new HashMap<>();
        map.put("themeId", id);
        map.put("themeType", "1");
        map.put("content", lWContent);
        map.put("fromUId", LoginInfo.USERBean.getInstance().getId());
        map.put("source", "0");
        map.put("model", "1");
        map.put("commentType", "0");
        goldVideoPostReleasePresenter.releaseLW(map);
    }

    private void show() {
        etGoldWriteLeaveWord.setFocusable(true);//可获取焦点，焦点，键盘的输入和删除操作都是作用在该View上，如果为false，则无法在该View上编辑。Edittext的默认值是true，即可编辑，用 setFocusableInTouchMode设置
        etGoldWriteLeaveWord.setFocusableInTouchMode(true);//设置View是否可以通过触摸、鼠标点击等“触摸模式”获取焦点
        etGoldWriteLeaveWord.requestFocus();//获取焦点
        InputMethodManager imm0 = (InputMethodManager) etGoldWriteLeaveWord.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm0.showSoftInput(etGoldWriteLeaveWord, 0);
    }

    /**
     * Last comment returned by the server after a successful post, copied into the broadcast bean.
     */
    private GoldReleaseLWBean.MYCOMMENTBean MYCOMMENT;

    @Override
    public void onSuccessRelease(GoldReleaseLWBean bean) {
        MYCOMMENT = bean.getMYCOMMENT();
        Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show();
        etGoldWriteLeaveWord.setText("");
        // Rows are reset here directly instead of waiting for the layout listener to notice the
        // keyboard closing.
        videoLlSecond.setVisibility(View.VISIBLE);
        videoReleaseLw.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state; here it runs right after a post made from
        // the open input row.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
        // Only the own count changes on a post; the total is not republished here.
        myCC += 1;
        videoSecondMylw.setText("我的留言(" + String.valueOf(myCC) + ")");

        //通过EventBus发送新发布的留言
        GoldMyLWBean myLWBean = new GoldMyLWBean();
        myLWBean.setCommentId(MYCOMMENT.getCommentId());
        myLWBean.setFromUName(MYCOMMENT.getFromUserName());
        myLWBean.setCommentTime(MYCOMMENT.getCommentTime());
        myLWBean.setContent(MYCOMMENT.getCommentContent());
        myLWBean.setPraiseCount(MYCOMMENT.getPraiseCount());
        myLWBean.setIspraise(MYCOMMENT.getIspraise());
        // A new comment is sent with status "0" set locally, not taken from the server reply.
        myLWBean.setCommentStatus("0");
        EventBus.getDefault().post(new GoldMyLWEvent(myLWBean));
    }

    /**
     * 将我的留言总数返回给留目录留言数总数
     */
    public void myCommentCount(int myCC, int commentCount1) {
        this.myCC = myCC;
        this.commentCount1 = commentCount1;
        EventBus.getDefault().post(new GoldLWCountEvent("留言总数", id, String.valueOf(this.commentCount1)));
        setMsg();
    }

    private void setMsg() {
        videoSecondMylw.setText("我的留言(" + String.valueOf(myCC) + ")");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player when the activity pauses, so playback stops on leaving; nothing in
        // onResume restarts it.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on the toolbar home item but still lets the superclass handle it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered on destroy so EventBus stops delivering events to a dead activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
