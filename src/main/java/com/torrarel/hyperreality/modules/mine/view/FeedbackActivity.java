/*
 * Runs a feedback screen with two tabs: a form that sends the typed opinion, and a pull-to-refresh
 * list of common questions loaded page by page. Page requests go to FeedbackPresenter.getComqList
 * with pageNumber, pageSize and startTime. The results come back through updateData and noMoreQA,
 * which share those fields with the loading listener and the tab switch. ButterKnife.bind must run
 * before initView and initEvent, and the presenter must exist before initView, because initView
 * touches bound views and sends the first request. Submitting trims the text, refuses it when
 * empty, and otherwise posts it through UserInfoRPCManager, closing the screen on success.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.mine.adapter.CommonProblemAdapter;
import com.torrarel.hyperreality.modules.mine.bean.ComQuestionBean;
import com.torrarel.hyperreality.modules.mine.iview.IFeedback;
import com.torrarel.hyperreality.modules.mine.presenter.FeedbackPresenter;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.UserInfoRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.net.rpc.data.NullData;
import com.torrarel.hyperreality.utils.ButtonRepeatOnclick;
import com.torrarel.hyperreality.utils.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseActivity implements IFeedback {

    @BindView(R.id.myopinion_tv)
    TextView myopinion_tv;
    @BindView(R.id.commonpro_tv)
    TextView commonpro_tv;
    @BindView(R.id.divide_line1)
    TextView divide_line1;
    @BindView(R.id.divide_line2)
    TextView divide_line2;
    @BindView(R.id.myopinion_layout)
    LinearLayout myopinion_layout;
    @BindView(R.id.commonpro_rv)
    XRecyclerView commonpro_rv;
    @BindView(R.id.feedback_edt)
    EditText feedbackEdt;
    @BindView(R.id.feedback_length_tip)
    TextView feedbackLengthTip;
    @BindView(R.id.feedback_submit_btn)
    Button submitBtn;

    /**
     * Created in onCreate before initView, which uses it for the first page request.
     */
    private FeedbackPresenter feedbackPresenter;
    private CommonProblemAdapter adapter;
    /**
     * Rows shown by the adapter built in initView; updateData clears and appends to this list in
     * place and then calls notifyDataSetChanged.
     */
    List<ComQuestionBean> comQuestionBeanList = new ArrayList<>();
    /**
     * Next page to request: starts at 1, goes up by one after every non-empty page in updateData,
     * and goes back to 1 on refresh or when the questions tab is chosen.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Empty for a first-page request; updateData sets it from the first row of page 1, and that
     * value is sent with every later page until a reset clears it again.
     */
    private String startTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        if (getIntent() == null) {
            finish();
        }
        feedbackPresenter = new FeedbackPresenter(this, this);
        initView();
        setTitleText("意见反馈");
        setDefBackBtn();
        initEvent();
        setEtChangeLengthTip();
    }

    @Override
    protected void initView() {
        super.initView();
        commonpro_rv.setLayoutManager(new LinearLayoutManager(this));
        commonpro_rv.setHasFixedSize(true);
        adapter = new CommonProblemAdapter(this, comQuestionBeanList);
        commonpro_rv.setLoadingMoreProgressStyle(4);
        commonpro_rv.setRefreshProgressStyle(0);
        commonpro_rv.setItemAnimator(new DefaultItemAnimator());
        commonpro_rv.setPullRefreshEnabled(true);
        commonpro_rv.setLoadingMoreEnabled(true);
        // Shows the time of the last refresh in the pull-down header.
        commonpro_rv.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        commonpro_rv.setAdapter(adapter);
        // Loads page 1 with an empty startTime as soon as the list is set up.
        feedbackPresenter.getComqList(pageNumber, pageSize,startTime);
        commonpro_rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging, so the answer is treated as page 1: the old rows are
                // cleared and a new startTime is taken.
                pageNumber = 1;
                startTime = "";
                feedbackPresenter.getComqList(pageNumber, pageSize,startTime);
            }

            @Override
            public void onLoadMore() {
                // Uses pageNumber as already advanced by updateData, so after page 1 loads this
                // asks for page 2 with the same startTime.
                feedbackPresenter.getComqList(pageNumber, pageSize,startTime);
            }
        });
    }


    private void initEvent() {

        // Each of these clicks lands in onClick below, which tells them apart by view id.
        submitBtn.setOnClickListener(this);
        myopinion_tv.setOnClickListener(this);
        commonpro_tv.setOnClickListener(this);
    }

    private void setEtChangeLengthTip() {
        feedbackEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the raw, untrimmed text, so typing two spaces and "hi" shows 4/100.
                int currentLengthNum = s.length();
                feedbackLengthTip.setText(currentLengthNum + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // BaseActivity sees every click before the switch below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.feedback_submit_btn:

                // Returns before reading or sending anything when isFastClick() reports true, so a
                // rapid repeat tap sends nothing.
                if (ButtonRepeatOnclick.isFastClick()) {
                    return;
                }
                // Trimming makes input of only spaces count as empty, so "   " shows the retry
                // toast instead of being sent.
                String feedbackContent = feedbackEdt.getText().toString().trim();
                if (!TextUtils.isEmpty(feedbackContent)) {
                    submitData(feedbackContent);
                } else {
                    showToast("内容为空,请输入后重试");
                }
                break;
            case R.id.myopinion_tv:
                setLayoutStyle(true);
                break;
            case R.id.commonpro_tv:
                setLayoutStyle(false);
                break;
        }
    }

    /**
     * 改变我的意见和常见问题的布局风格
     *
     * @param isMyOpinion
     */
    private void setLayoutStyle(boolean isMyOpinion) {
        // The chosen tab's label turns yellow and the other black, the two divider lines swap
        // colours, and only the chosen tab's content stays visible.
        if (isMyOpinion) {
            myopinion_tv.setTextColor(getResources().getColor(R.color.yellow));
            commonpro_tv.setTextColor(getResources().getColor(R.color.black_perfect));
            divide_line1.setBackgroundResource(R.color.common_line_color);
            divide_line2.setBackgroundResource(R.color.yellow);
            myopinion_layout.setVisibility(View.VISIBLE);
            commonpro_rv.setVisibility(View.GONE);
        } else {
            // Each switch to the questions tab reloads from page 1, so rows loaded earlier are
            // replaced when the answer arrives.
            pageNumber = 1;
            startTime = "";
            feedbackPresenter.getComqList(pageNumber, pageSize,startTime);
            commonpro_tv.setTextColor(getResources().getColor(R.color.yellow));
            myopinion_tv.setTextColor(getResources().getColor(R.color.black_perfect));
            divide_line1.setBackgroundResource(R.color.yellow);
            divide_line2.setBackgroundResource(R.color.common_line_color);
            commonpro_rv.setVisibility(View.VISIBLE);
            myopinion_layout.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list adds no rows, and the end of the data is reported through noMoreQA
     * instead. With pages of 10, two loaded pages leave 20 rows and pageNumber at 3.
     */
    @Override
    public void updateData(List<ComQuestionBean> newComQuestionBeanList) {
        // Ends both spinners because the same callback answers a refresh and a load-more alike.
        commonpro_rv.refreshComplete();
        commonpro_rv.loadMoreComplete();
        if (null != newComQuestionBeanList && newComQuestionBeanList.size() > 0) {
            // Clears a no-more state left by noMoreQA, so load-more works again once rows arrive.
            commonpro_rv.setNoMore(false);
            // Checked before pageNumber is advanced below, so only a first-page answer replaces
            // the rows and fixes startTime.
            if (pageNumber == 1) {
                comQuestionBeanList.clear();
                startTime = newComQuestionBeanList.get(0).getStartTime();
            }
            comQuestionBeanList.addAll(newComQuestionBeanList);
            // After this, the next load-more asks for the following page; a refresh or tab switch
            // puts it back to 1.
            pageNumber++;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the list as exhausted so load-more stops, then ends the pending refresh or load-more.
     */
    @Override
    public void noMoreQA() {
        commonpro_rv.setNoMore(true);
        T.show(this,"没有更多问题了",2000);
        commonpro_rv.refreshComplete();
        commonpro_rv.loadMoreComplete();
    }

    /**
     * 按接口规定格式组织字段map传值
     *
     * @param feedbackContent
     */
    private void submitData(String feedbackContent) {
        // The request body has one field, content, holding the trimmed text.
        Map<String, Object> map = new HashMap<>();
        map.put("content", feedbackContent);
        if (null == map) {
            return;
        }
        // A new manager is made for each submission, tied to this activity.
        UserInfoRPCManager manger = new UserInfoRPCManager(FeedbackActivity.this);
        manger.submitFeedback(new SingleModelCallback<NullData>() {
            @Override
            public void onSucc(NullData model) {
                //成功
                showToast("你的意见已提交成功");
                showLoading();
                // Only success closes the screen; the error paths below leave it open with the
                // text still in the box, so the user can send again.
                finish();
            }

            @Override
            public void onError(String msgId, String errMsg, List<ErrorData> errListData) {
                // Shows the message the server returned with the error.
                showToast(errMsg);
            }

            @Override
            public void onNetError(Throwable throwable) {
                // Network failures get a fixed message instead of the exception text.
                showToast("网络连接错误");
            }

            @Override
            public void onNoMsg(NullData model) {

            }
        }, map);
    }

}
