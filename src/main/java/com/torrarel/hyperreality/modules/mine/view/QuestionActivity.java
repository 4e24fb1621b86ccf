/*
 * Lists common questions in a list with pull-to-refresh and load-more, fetching pages through
 * FeedbackPresenter. The presenter calls back updateData with a page, or noMoreQA when nothing is
 * left. pageNumber and startTime form the paging cursor. A refresh resets them to page 1 with an
 * empty startTime, and each non-empty page moves pageNumber forward by one.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.mine.adapter.CommonProblemAdapter;
import com.torrarel.hyperreality.modules.mine.bean.ComQuestionBean;
import com.torrarel.hyperreality.modules.mine.iview.IFeedback;
import com.torrarel.hyperreality.modules.mine.presenter.FeedbackPresenter;
import com.torrarel.hyperreality.utils.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity implements IFeedback {

    @BindView(R.id.commonpro_rv)
    XRecyclerView commonpro_rv;

    List<ComQuestionBean> comQuestionBeanList = new ArrayList<>();
    private CommonProblemAdapter adapter;

    private FeedbackPresenter feedbackPresenter;

    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Empty until the first page arrives. It then holds the start time of that page's first item
     * and is sent with every later request until the next refresh.
     */
    private String startTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        if (getIntent() == null) {
            finish();
        }
        feedbackPresenter = new FeedbackPresenter(this, this);
        initView();
        setTitleText("常见问题");
        setDefBackBtn();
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
        commonpro_rv.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        commonpro_rv.setAdapter(adapter);
        // Requests the first page; the listener below handles every later page.
        feedbackPresenter.getComqList(pageNumber, pageSize, startTime);
        commonpro_rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                startTime = "";
                feedbackPresenter.getComqList(pageNumber, pageSize, startTime);
            }

            @Override
            public void onLoadMore() {
                // Uses the pageNumber that updateData already advanced, so this requests the next
                // page.
                feedbackPresenter.getComqList(pageNumber, pageSize, startTime);
            }
        });
    }


    @Override
    public void updateData(List<ComQuestionBean> comQuestionBean) {
        // A null or empty page changes nothing: the list, the cursor and the indicators all stay
        // as they are.
        if (null != comQuestionBean && comQuestionBean.size() > 0) {
            commonpro_rv.refreshComplete();
            commonpro_rv.loadMoreComplete();
            commonpro_rv.setNoMore(false);
            // On page 1 the list is replaced and startTime is pinned. For example, a refresh loads
            // page 1 and replaces the list, pageNumber becomes 2, and the next load-more asks for
            // page 2 with that same startTime.
            if (pageNumber == 1) {
                comQuestionBeanList.clear();
                startTime = comQuestionBean.get(0).getStartTime();
            }
            comQuestionBeanList.addAll(comQuestionBean);
            pageNumber++;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void noMoreQA() {
        // Stops further load-more and ends both indicators, whichever action started the request.
        commonpro_rv.setNoMore(true);
        T.show(this, "没有更多问题了", 2000);
        commonpro_rv.refreshComplete();
        commonpro_rv.loadMoreComplete();
    }

}
