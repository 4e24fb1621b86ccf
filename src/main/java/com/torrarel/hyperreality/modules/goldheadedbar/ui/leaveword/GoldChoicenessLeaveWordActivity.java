/*
 * Shows a paged list of selected comments for one theme, whose id comes from the intent extra
 * "id". A signed-in user can post a new comment, and the "my comments" label count is kept in
 * step. onCreate binds views, registers on EventBus, builds the presenter and requests page 1. The
 * presenter answers through onSuccessChoicenessLW or onNoMsgCLW, which branch on type2 to finish
 * the XRecyclerView gesture and to replace or extend list2. EventBus like and delete events update
 * matching adapter rows, and each change to the theme total is rebroadcast as a GoldLWCountEvent.
 * A global layout listener swaps the write button for the input row while the keyboard is up.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldDeletMyLWEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldLWCountEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldLWEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.adapter.ChoicenessLWAdapter;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldChoicenessLWBean;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IGoldChiocenessLWView;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldChiocenessLWPresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.BaseGoldActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.view.ContainsEmojiEditText;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.net.rpc.data.NullData;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class GoldChoicenessLeaveWordActivity extends BaseGoldActivity implements IGoldChiocenessLWView {

    private GoldChiocenessLWPresenter goldHBPresenter;
    /**
     * Next page to request, starting at 1. Refresh resets it to 1, and it is incremented only when
     * a full page of 10 rows arrives.
     */
    private int pageNumber = 1;
    private int commentCount;//总数
    private String id;
    /**
     * Rows shown by the adapter. A refresh clears it before adding rows, while load more appends
     * to it. The like and delete handlers scan it by comment id to find adapter positions.
     */
    private List<GoldChoicenessLWBean.COMMENTINFOBean> list2;
    private ChoicenessLWAdapter choicenessLWAdapter;
    private XRecyclerView.LoadingListener loadingListener;
    private LinearLayoutManager layoutManager;
    private int position2;
    /**
     * Rows from the most recent response, null until the first one arrives. onLoadMore reads its
     * size to decide whether another page may exist.
     */
    private List<GoldChoicenessLWBean.COMMENTINFOBean> COMMENTINFOBean;
    private int myCommentCount;//我的评论总数
    private String myCommentCountSt;
    /**
     * Set by getLeaveWord just before each request and read by both presenter callbacks to choose
     * how to finish.
     */
    private int type2;//1.首次加载  2.下拉刷新   3.加载更多
    private int position3;
    private String content;
    @BindView(R.id.go_back)
    RelativeLayout goBack;

    @BindView(R.id.gold_my_leave_world)
    RelativeLayout goldMyLeaveWorld;
    @BindView(R.id.btn_write_lw)
    LinearLayout btnWriteLw;
    @BindView(R.id.tv_no_leave_word)
    TextView tvNoLeaveWord;
    @BindView(R.id.item_no_leave_word)
    RelativeLayout itemNoLeaveWord;
    @BindView(R.id.gold_leave_word_recyclerView)
    XRecyclerView goldLeaveWordRecyclerView;
    @BindView(R.id.gold_write_leave_word)
    TextView goldWriteLeaveWord;
    @BindView(R.id.gold_et_write_leave_word)
    ContainsEmojiEditText goldEtWriteLeaveWord;
    @BindView(R.id.gold_ll_leave_word)
    LinearLayout goldLlLeaveWord;
    @BindView(R.id.gold_tv_post)
    TextView goldTvPost;
    @BindView(R.id.ll_write_lw)
    LinearLayout llWriteLw;
    @BindView(R.id.my_lw)
    TextView myLw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_leave_word);
        // Resizes the window for the keyboard, so the visible frame measured in keyBoardListener
        // shrinks and the input row stays above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding must come first because every later step touches bound views. getValue and
        // initAt must run before getLeaveWord(1), since the request needs id and the presenter.
        ButterKnife.bind(this);
        getValue();
        initAt();
        keyBoardListener();
        etListener();
        getLeaveWord(1);
        btnListener();
    }

    private void btnListener() {
        // throttleFirst passes only the first tap in each one-second window, so a burst of taps
        // posts at most once. Empty text is ignored, and a logged-out user is sent to
        // LoginActivity.
        RxView.clicks(goldTvPost)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!HyperRApplication.getInstance().getIsLogout()) {
                            content = goldEtWriteLeaveWord.getText().toString();
                            if (!TextUtils.isEmpty(content)) {
                                releaseLW();
                            }
                        } else {
                            startActivity(new Intent(GoldChoicenessLeaveWordActivity.this, LoginActivity.class));
                        }
                    }
                });
    }

    private void etListener() {
        goldEtWriteLeaveWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Reads the field's current text on every change, making the post button grey and
                // unclickable when empty and yellow and clickable otherwise.
                if (TextUtils.isEmpty(goldEtWriteLeaveWord.getText().toString())) {
                    goldTvPost.setTextColor(getResources().getColor(R.color.grey_forget));
                    goldTvPost.setClickable(false);
                } else {
                    goldTvPost.setTextColor(getResources().getColor(R.color.yellow));
                    goldTvPost.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void getValue() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
    }

    private void initAt() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        goldHBPresenter = new GoldChiocenessLWPresenter(this, this);

        list2 = new ArrayList<>();
        goldLeaveWordRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        goldLeaveWordRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        goldLeaveWordRecyclerView.setItemAnimator(new DefaultItemAnimator());
        goldLeaveWordRecyclerView.setPullRefreshEnabled(true);
        goldLeaveWordRecyclerView.setLoadingMoreEnabled(true);
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goldLeaveWordRecyclerView.setLayoutManager(layoutManager);
        choicenessLWAdapter = new ChoicenessLWAdapter(this);
        goldLeaveWordRecyclerView.setAdapter(choicenessLWAdapter);

        loadingListener = new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the no-more state so that load more
                // works again after an earlier end.
                pageNumber = 1;
                goldLeaveWordRecyclerView.setNoMore(false);
                getLeaveWord(2);
            }

            @Override
            public void onLoadMore() {
                // Only a full page of 10 suggests more rows. With 10 rows, pageNumber was already
                // advanced, so the next page is fetched. With 7 rows, loading stops and no more is
                // shown. Nothing happens before the first response.
                if (COMMENTINFOBean != null) {
                    if (COMMENTINFOBean.size() == 10) {
                        getLeaveWord(3);
                    } else {
                        goldLeaveWordRecyclerView.loadMoreComplete();
                        goldLeaveWordRecyclerView.setNoMore(true);
                    }
                }
            }
        };
        goldLeaveWordRecyclerView.setLoadingListener(loadingListener);
        ((SimpleItemAnimator) goldLeaveWordRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldLWEvent event) {
        String flag = event.getFlag();
        if ("留言点赞".equals(flag)) {
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).getCommentId().equals(event.getId())) {
                    position2 = i;
                    if (choicenessLWAdapter != null && layoutManager != null) {
                        choicenessLWAdapter.updataItem(position2, event.getId(), event.getPraiseStatus(), event.getPraiseCount());
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(GoldDeletMyLWEvent event) {
        String flag = event.getFlag();
        if ("删除精选留言".equals(flag)) {
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).getCommentId().equals(event.getId())) {
                    position3 = i;
                    if (choicenessLWAdapter != null && layoutManager != null) {
                        choicenessLWAdapter.removeItem(position3);
                    }
                }
            }
            commentCount--;
            EventBus.getDefault().post(new GoldLWCountEvent("留言总数", id, String.valueOf(commentCount)));
        }
        myCommentCount--;
        myCommentCountSt = String.valueOf(myCommentCount);
        setMyLWCount();
    }

    private void keyBoardListener() {
        goldLlLeaveWord.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        // Keyboard height is estimated as root view height minus the bottom of the
                        // visible frame. For example, a root of 1920 with a visible bottom of 1100
                        // gives 820, which is over 200, so the input row shows. With no keyboard
                        // the difference is near 0 and the write button shows. This runs on every
                        // layout pass.
                        Rect r = new Rect();
                        // r will be populated with the coordinates of your view
                        // that area still visible.
                        goldLlLeaveWord.getWindowVisibleDisplayFrame(r);
                        int heightDiff = goldLlLeaveWord.getRootView()
                                .getHeight() - r.bottom;
                        if (heightDiff > 200) { // if more than 200 pixels, its
                            // probably a
                            // keyboard...
                            llWriteLw.setVisibility(View.VISIBLE);
                            btnWriteLw.setVisibility(View.GONE);
                        } else {
                            llWriteLw.setVisibility(View.GONE);
                            btnWriteLw.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void getLeaveWord(int i) {
        // The page size is sent as the string "10", matching the size-10 checks in
        // onSuccessChoicenessLW and onLoadMore.
        type2 = i;
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("themeId", id);
        hashMap.put("pageNumber", pageNumber);
        hashMap.put("pageSize", "10");
        goldHBPresenter.choicenessLW(hashMap);
    }

    @Override
    public void onSuccessChoicenessLW(GoldChoicenessLWBean goldChoicenessLWBean) {
        // Both counts are updated and the theme total is broadcast before the row list is
        // examined, so they refresh even when the list is null.
        COMMENTINFOBean = goldChoicenessLWBean.getCOMMENTINFO();
        myCommentCount = goldChoicenessLWBean.getMYCOMMENTCOUNT();
        myCommentCountSt = String.valueOf(myCommentCount);
        setMyLWCount();
        commentCount = goldChoicenessLWBean.getTHEMECOMMENTCOUNT();
        EventBus.getDefault().post(new GoldLWCountEvent("留言总数", id, String.valueOf(commentCount)));
        if (COMMENTINFOBean == null) {
            // A null list means no rows for this request. A first load shows the adapter's empty
            // state, a refresh clears the shown rows, and load more ends with no more.
            if (type2 == 1) {
                goldLeaveWordRecyclerView.setLoadingMoreEnabled(false);
                choicenessLWAdapter.setNoData();
            } else if (type2 == 2) {
                goldLeaveWordRecyclerView.setLoadingMoreEnabled(false);
                goldLeaveWordRecyclerView.refreshComplete();
                list2.clear();
                choicenessLWAdapter.setData(list2);
            } else if (type2 == 3) {
                goldLeaveWordRecyclerView.loadMoreComplete();
                goldLeaveWordRecyclerView.setNoMore(true);
            }
        } else {
            itemNoLeaveWord.setVisibility(View.GONE);
            goldLeaveWordRecyclerView.setVisibility(View.VISIBLE);
            // For a refresh with 10 rows, pageNumber goes from 1 to 2, list2 is cleared and then
            // refilled below. A load more only finishes the spinner and appends.
            if (COMMENTINFOBean.size() == 10) {//至少2页
                pageNumber++;
                if (type2 == 2) {
                    goldLeaveWordRecyclerView.setLoadingMoreEnabled(true);
                    goldLeaveWordRecyclerView.refreshComplete();
                    if (list2.size() != 0) {
                        list2.clear();
                    }
                } else if (type2 == 3) {
                    goldLeaveWordRecyclerView.loadMoreComplete();
                }
            } else if (COMMENTINFOBean.size() < 10) {//1页
                if (type2 == 2) {
                    goldLeaveWordRecyclerView.setLoadingMoreEnabled(true);
                    goldLeaveWordRecyclerView.refreshComplete();
                    if (list2.size() != 0) {
                        list2.clear();
                    }
                } else if (type2 == 3) {
                    goldLeaveWordRecyclerView.loadMoreComplete();
                    goldLeaveWordRecyclerView.setNoMore(true);
                }
            }
            // Appending after the branches makes refresh results replace the old rows and load
            // more results extend them. A first load appends to the empty list.
            list2.addAll(COMMENTINFOBean);
            choicenessLWAdapter.setData(list2);
        }
    }

    private void setMyLWCount() {
        // An empty or "0" count shows the plain label in grey. Any other count shows in brackets
        // in white, so 3 gives "我的留言(3)".
        if (TextUtils.isEmpty(myCommentCountSt) || "0".equals(myCommentCountSt)) {
            myLw.setText("我的留言");
            myLw.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            myLw.setText("我的留言(" + myCommentCountSt + ")");
            myLw.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onNoMsgCLW() {
        myLw.setText("我的留言");
        myLw.setTextColor(getResources().getColor(R.color.text_gray));
        if (type2 == 1) {
            goldLeaveWordRecyclerView.setLoadingMoreEnabled(false);
            choicenessLWAdapter.setNoData();
        } else if (type2 == 2) {
            goldLeaveWordRecyclerView.setLoadingMoreEnabled(false);
            goldLeaveWordRecyclerView.refreshComplete();
        } else if (type2 == 3) {
            goldLeaveWordRecyclerView.loadMoreComplete();
            goldLeaveWordRecyclerView.setNoMore(true);
        }
    }

    @OnClick({R.id.go_back, R.id.gold_write_leave_word, R.id.gold_my_leave_world})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.gold_write_leave_word:
                showSoft();
                break;
            case R.id.gold_my_leave_world:
                // Passes the theme id and the current count, as a string, to
                // GoldMyLeaveWordActivity when signed in. Otherwise it opens LoginActivity.
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    Intent intent = new Intent();
                    intent.putExtra("themeId", id);
                    intent.putExtra("myCommentCount", String.valueOf(myCommentCount));
                    intent.setClass(this, GoldMyLeaveWordActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(GoldChoicenessLeaveWordActivity.this, LoginActivity.class));
                }

                break;

            default:
                break;
        }

    }

    // 显示键盘
    private void showSoft() {
        // The field is made focusable before requestFocus so the focus request can take effect,
        // and the keyboard is then asked to open for it.
        goldEtWriteLeaveWord.setFocusable(true);
        goldEtWriteLeaveWord.setFocusableInTouchMode(true);
        goldEtWriteLeaveWord.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) goldEtWriteLeaveWord
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(goldEtWriteLeaveWord, 0);
    }

    private void releaseLW() {
        // Sends the theme id, the text captured at click time and the signed-in user's id from the
        // LoginInfo singleton. The remaining keys carry fixed string codes.
        Map<String, Object> info = new HashMap<>();
        info.put("themeId", id);
        info.put("themeType", "0");
        info.put("content", content);
        info.put("fromUId", LoginInfo.USERBean.getInstance().getId());
        info.put("source", "0");
        info.put("model", "1");
        info.put("commentType", "0");
        goldHBPresenter.releaseLW(info);
    }

    @Override
    public void onSuccessReleaseLW(NullData nullData) {
        Toast.makeText(GoldChoicenessLeaveWordActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        llWriteLw.setVisibility(View.GONE);
        btnWriteLw.setVisibility(View.VISIBLE);
        goldEtWriteLeaveWord.setText("");
        myCommentCount++;
        myLw.setText("我的留言(" + String.valueOf(myCommentCount) + ")");
        myLw.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initAt so this activity stops receiving events.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
