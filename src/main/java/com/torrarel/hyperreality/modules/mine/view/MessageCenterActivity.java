/*
 * Shows the current user's pushed messages by fetching them through MessCenterPresenter, merging
 * them into a local greenDAO store and then displaying whatever that store holds. onCreate sends a
 * request with the push time saved for the user by SPUtil, and the presenter's results come back
 * through the IMessCenterView methods below. setPageDataList reconciles the server's categories
 * with the stored ones, saves the new messages, records the new push time and reloads the list.
 * The error and no-more callbacks only reload what is already stored. Pull-to-refresh and a tap on
 * the network-error layout both repeat the same request.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.greendao.CategoryDataBeanDao;
import com.torrarel.hyperreality.greendao.PageDataListBeanDao;
import com.torrarel.hyperreality.greendao.greendaoutils.EntityManager;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.mine.adapter.MessCenterAdapter;
import com.torrarel.hyperreality.modules.mine.bean.CategoryDataBean;
import com.torrarel.hyperreality.modules.mine.bean.CategoryIdBean;
import com.torrarel.hyperreality.modules.mine.bean.MessageData;
import com.torrarel.hyperreality.modules.mine.bean.PageDataListBean;
import com.torrarel.hyperreality.modules.mine.iview.IMessCenterView;
import com.torrarel.hyperreality.modules.mine.presenter.MessCenterPresenter;
import com.torrarel.hyperreality.utils.SPUtil;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity implements IMessCenterView {

    @BindView(R.id.mess_center_rv)
    XRecyclerView mMessageRv;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    @BindView(R.id.fra_net_error)
    LinearLayout fraNetError;

    /**
     * Rows handed to MessCenterAdapter in initView; afterwards this list is only cleared and
     * refilled from the stored categories, never reassigned.
     */
    private List<PageDataListBean> pageDataListBeen = new ArrayList<>();
    private MessCenterAdapter mAdapter;

    private MessCenterPresenter messagePresenter;

    /**
     * Created in initView; every result callback below reads or writes the store through these two
     * DAOs.
     */
    private PageDataListBeanDao pageDataListBeanDao;
    private CategoryDataBeanDao categoryDataBeanDao;

    LoginInfo.USERBean userBean = LoginInfo.USERBean.getInstance();
    /**
     * Hold the latest results of queryType (categories stored for the current user) and
     * queryInfoContentAll (all of that user's stored messages); each call replaces the list, so
     * code queries again right before it reads them.
     */
    private List<PageDataListBean> sqlTypeList = new ArrayList();
    private List<CategoryDataBean> sqlContentListAll = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        messagePresenter = new MessCenterPresenter(this, this);
        // Sends the push time saved for the current user by updatePushTime, which is the same
        // value pull-to-refresh and the retry tap send later.
        messagePresenter.getMessageList(getPushTime());
        initView();
        setTitleText("消息中心");
        setDefBackBtn();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from pageDataListBeen each time the screen returns to the front; mAdapter
        // already exists, because onCreate runs initView before onResume.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initView() {
        super.initView();
        pageDataListBeanDao = EntityManager.getInstance().getPageDataListBeanDao(this);
        categoryDataBeanDao = EntityManager.getInstance().getCategoryDataBeanDao(this);

        mMessageRv.setLayoutManager(new LinearLayoutManager(this));
        mMessageRv.setHasFixedSize(true);
        // The adapter is built on the shared row list, so later clear/addAll calls plus
        // notifyDataSetChanged are how the screen updates.
        mAdapter = new MessCenterAdapter(this, pageDataListBeen);
        //设置底部加载样式
        mMessageRv.setLoadingMoreProgressStyle(4);
        //设置顶部刷新样式
        mMessageRv.setRefreshProgressStyle(0);
        //设置动画
        mMessageRv.setItemAnimator(new DefaultItemAnimator());
        //允许下拉刷新
        mMessageRv.setPullRefreshEnabled(true);
        //允许加载更多
        mMessageRv.setLoadingMoreEnabled(true);
        mMessageRv.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        mMessageRv.setAdapter(mAdapter);
        // Pull-to-refresh repeats the onCreate request with whatever push time is saved now.
        mMessageRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                messagePresenter.getMessageList(getPushTime());
            }

            // Load-more has no handler; each result callback also calls setNoMore(true), so the
            // footer reports no more data after every response.
            @Override
            public void onLoadMore() {

            }
        });

    }

    /**
     * Handles a successful response by reconciling the server categories with those stored for the
     * user, storing their messages, saving the new push time and rebuilding the list from the
     * database. A null page list skips all database writes but still updates the push time and
     * reloads.
     */
    @Override
    public void setPageDataList(MessageData messageData) {

        // Emptied first; if the user still has no stored categories afterwards, getSqlDataAll
        // leaves it empty and shows the empty layout.
        pageDataListBeen.clear();
        List<PageDataListBean> sqlDataBeanList = new ArrayList<>();
        if (messageData.getMYPUSHMESSAGE().getPageDataList() != null) {
            sqlDataBeanList.clear();
            sqlDataBeanList.addAll(messageData.getMYPUSHMESSAGE().getPageDataList());

            // An empty result means nothing has been stored for this user yet, so the outer else
            // branch copies the whole response through saveDataAll.
            queryType();
            if (sqlTypeList != null && sqlTypeList.size() > 0) {

                List<CategoryIdBean> sqlCategoryIdBeanList = new ArrayList<>();
                List<CategoryIdBean> httpCategoryIdBeanList = new ArrayList<>();

                sqlCategoryIdBeanList.clear();
                // Builds id-only lists for the server categories and the stored categories, each
                // in its own list order, so the two sets can be compared as JSON strings.
                for (int i = 0; i < sqlDataBeanList.size(); i++) {

                    CategoryIdBean categoryIdBean = new CategoryIdBean();
                    String newsId = sqlDataBeanList.get(i).getCategoryId();
                    categoryIdBean.setCategoryId(newsId);
                    sqlCategoryIdBeanList.add(categoryIdBean);

                }

                Gson gson = new Gson();
                String sqlGson = gson.toJson(sqlCategoryIdBeanList);

                httpCategoryIdBeanList.clear();
                for (int i = 0; i < sqlTypeList.size(); i++) {
                    CategoryIdBean categoryIdBean = new CategoryIdBean();
                    String newsId = sqlTypeList.get(i).getCategoryId();
                    categoryIdBean.setCategoryId(newsId);
                    httpCategoryIdBeanList.add(categoryIdBean);
                }

                Gson httpGson = new Gson();
                String httpGsonStr = httpGson.toJson(httpCategoryIdBeanList);


                // Equal strings mean the same ids in the same order. Any difference in an id, in
                // the count or in the order takes the merge branch. For example, server [a, b]
                // against stored [a] inserts b, while server [b, a] against stored [a, b] differs
                // only in order, so nothing is inserted or deleted and only messages are saved.
                if (!sqlGson.equals(httpGsonStr)) {


                    for (int i = 0; i < sqlDataBeanList.size(); i++) {
                        String categoryId = sqlDataBeanList.get(i).getCategoryId();
                        // A server category is inserted only when its id matches no stored id.
                        // Its messages are saved either way.
                        if (!PageDataListBean.hasCategoryId(sqlTypeList, categoryId)) {
                            // saveType reads index i of the same server list, so it copies the
                            // category that was just checked.
                            saveType(i, sqlDataBeanList);
                        }
                        if (sqlDataBeanList.get(i).getCategoryData() != null && sqlDataBeanList.get(i).getCategoryData().size() > 0) {
                            // Messages are filed under the server category's id whether or not the
                            // category was just inserted; each one becomes a new row, with no
                            // check against messages already stored.
                            saveCategoryData(categoryId, sqlDataBeanList.get(i).getCategoryData());
                        }

                    }
                    for (int i = 0; i < sqlTypeList.size(); i++) {
                        String categoryId = sqlTypeList.get(i).getCategoryId();
                        // A stored category whose id matches no server id is deleted by its
                        // local key.
                        if (!PageDataListBean.hasCategoryId(sqlDataBeanList, categoryId)) {
                            // Removes the stored category by its database key, then reloads all of
                            // the user's messages and deletes each one that carries this category
                            // id, one transaction per row.
                            pageDataListBeanDao.deleteByKeyInTx(sqlTypeList.get(i).getId());
                            queryInfoContentAll();
                            if (sqlContentListAll != null && sqlContentListAll.size() > 0) {
                                for (int j = 0; j < sqlContentListAll.size(); j++) {
                                    if (categoryId.equals(sqlContentListAll.get(j).getCategoryId())) {
                                        categoryDataBeanDao.deleteByKeyInTx(sqlContentListAll.get(j).getId());
                                    }
                                }
                            }

                        }

                    }
                } else {
                    // Same ids in the same order: categories stay as they are and only the
                    // response's messages are added.
                    for (int i = 0; i < sqlDataBeanList.size(); i++) {
                        String categoryId = sqlDataBeanList.get(i).getCategoryId();
                        if (sqlDataBeanList.get(i).getCategoryData() != null && sqlDataBeanList.get(i).getCategoryData().size() > 0) {
                            saveCategoryData(categoryId, sqlDataBeanList.get(i).getCategoryData());
                        }
                    }
                }

            } else {
                // First sync for this user: every server category and all of its messages are
                // inserted.
                saveDataAll(sqlDataBeanList);
            }
        }


        // Saved even when getPageDataList() was null; getPushTime returns this value for the next
        // refresh or retry.
        updatePushTime(messageData.getMYPUSHMESSAGE().getLastFlushTime());

        getSqlDataAll();

        mAdapter.notifyDataSetChanged();

        // Stopping both the header and footer indicators ends a pull-to-refresh started by
        // onRefresh.
        mMessageRv.setNoMore(true);
        mMessageRv.refreshComplete();
        mMessageRv.loadMoreComplete();

    }


    /**
     * Inserts server category i as a new row. The null key lets greenDAO assign one, and the row
     * is tagged with the current user's id so that queryType finds it. The category's messages are
     * not saved here.
     */
    private void saveType(int i, List<PageDataListBean> sqlDataBeanList) {
        PageDataListBean pageDataListBean = new PageDataListBean(null, LoginInfo.USERBean.getInstance().getId(),
                sqlDataBeanList.get(i).getCategoryLastFlushTime(), sqlDataBeanList.get(i).getCategoryName(),
                sqlDataBeanList.get(i).getCategoryOrder(), sqlDataBeanList.get(i).getCategoryId(),
                sqlDataBeanList.get(i).getCategoryIcon());
        pageDataListBeanDao.insert(pageDataListBean);
    }

    /**
     * Inserts one new message row per entry, tagged with the current user's id and with the
     * categoryId passed in; an empty list inserts nothing.
     */
    private void saveCategoryData(String categoryId, List<CategoryDataBean> categoryDataList) {


        for (int j = 0; j < categoryDataList.size(); j++) {

            CategoryDataBean categoryDataBean = new CategoryDataBean(null, LoginInfo.USERBean.getInstance().getId(),
                    categoryId, categoryDataList.get(j).getImg_model(), categoryDataList.get(j).getComment_id(),
                    categoryDataList.get(j).getActive_img_small(), categoryDataList.get(j).getImg_thumimg(),
                    categoryDataList.get(j).getImg_id(), categoryDataList.get(j).getMsg_type(),
                    categoryDataList.get(j).getMsg_pushtime(), categoryDataList.get(j).getNews_id(),
                    categoryDataList.get(j).getVideo_url(), categoryDataList.get(j).getImg_introduce(),
                    categoryDataList.get(j).getImg_isparise(), categoryDataList.get(j).getVideo_id(),
                    categoryDataList.get(j).getActive_id(), categoryDataList.get(j).getImg_status(),
                    categoryDataList.get(j).getVideo_createtime(), categoryDataList.get(j).getImg_title(),
                    categoryDataList.get(j).getActive_link(), categoryDataList.get(j).getVideo_introduce(),
                    categoryDataList.get(j).getImg_imgsize(), categoryDataList.get(j).getComment_themeid(),
                    categoryDataList.get(j).getImg_praisecount(), categoryDataList.get(j).getActive_img_big(),
                    categoryDataList.get(j).getVideo_title(), categoryDataList.get(j).getComment_type(),
                    categoryDataList.get(j).getVideo_videotime(), categoryDataList.get(j).getMsg_content(),
                    categoryDataList.get(j).getVideo_shareimg(), categoryDataList.get(j).getMsg_id(),
                    categoryDataList.get(j).getMsg_link_url(), categoryDataList.get(j).getComment_content(),
                    categoryDataList.get(j).getMsg_type_source_id(), categoryDataList.get(j).getVideo_thumbimg(),
                    categoryDataList.get(j).getVideo_click(), categoryDataList.get(j).getVideo_source(),
                    categoryDataList.get(j).getNews_title(), categoryDataList.get(j).getComment_time(),
                    categoryDataList.get(j).getImg_createtime(), categoryDataList.get(j).getImg_user_headportrait(),
                    categoryDataList.get(j).getImg_user_nickname(), categoryDataList.get(j).getImg_author(),
                    categoryDataList.get(j).getIsSelect(), categoryDataList.get(j).getIsRead(),
                    categoryDataList.get(j).getIsDelete());
            categoryDataBeanDao.insert(categoryDataBean);
        }

    }

    private void queryType() {
        // No ordering is set, so the rows come back in the query's own order, and setPageDataList
        // compares the server list against that order.
        sqlTypeList = pageDataListBeanDao.queryBuilder().where(PageDataListBeanDao.Properties.UserId.eq(LoginInfo.USERBean.getInstance().getId())).list();
    }

    /**
     * Used to find the messages of a deleted category and to check whether the user has any stored
     * message at all.
     */
    private void queryInfoContentAll() {
        //查询当前用户的全部消息内容，按推送时间倒序
        sqlContentListAll = categoryDataBeanDao.queryBuilder().where(CategoryDataBeanDao.Properties.UserId.eq(LoginInfo.USERBean.getInstance().getId())).orderDesc(CategoryDataBeanDao.Properties.Msg_pushtime).list();
    }

    /**
     * Copies the same fields as saveType and saveCategoryData, inserting each category and then
     * its messages, without checking for rows that already exist.
     */
    private void saveDataAll(List<PageDataListBean> sqlDataBeanList) {
        for (PageDataListBean pageDataListBean : sqlDataBeanList) {
            PageDataListBean sqlTypeAll = new PageDataListBean(null, LoginInfo.USERBean.getInstance().getId(),
                    pageDataListBean.getCategoryLastFlushTime(), pageDataListBean.getCategoryName(),
                    pageDataListBean.getCategoryOrder(), pageDataListBean.getCategoryId(),
                    pageDataListBean.getCategoryIcon());
            pageDataListBeanDao.insert(sqlTypeAll);

            if (pageDataListBean.getCategoryData() != null && pageDataListBean.getCategoryData().size() > 0) {
                for (CategoryDataBean categoryDataBean : pageDataListBean.getCategoryData()) {
                    CategoryDataBean categoryDataBeans = new CategoryDataBean(null, LoginInfo.USERBean.getInstance().getId(),
                            pageDataListBean.getCategoryId(), categoryDataBean.getImg_model(), categoryDataBean.getComment_id(),
                            categoryDataBean.getActive_img_small(), categoryDataBean.getImg_thumimg(),
                            categoryDataBean.getImg_id(), categoryDataBean.getMsg_type(),
                            categoryDataBean.getMsg_pushtime(), categoryDataBean.getNews_id(),
                            categoryDataBean.getVideo_url(), categoryDataBean.getImg_introduce(),
                            categoryDataBean.getImg_isparise(), categoryDataBean.getVideo_id(),
                            categoryDataBean.getActive_id(), categoryDataBean.getImg_status(),
                            categoryDataBean.getVideo_createtime(), categoryDataBean.getImg_title(),
                            categoryDataBean.getActive_link(), categoryDataBean.getVideo_introduce(),
                            categoryDataBean.getImg_imgsize(), categoryDataBean.getComment_themeid(),
                            categoryDataBean.getImg_praisecount(), categoryDataBean.getActive_img_big(),
                            categoryDataBean.getVideo_title(), categoryDataBean.getComment_type(),
                            categoryDataBean.getVideo_videotime(), categoryDataBean.getMsg_content(),
                            categoryDataBean.getVideo_shareimg(), categoryDataBean.getMsg_id(),
                            categoryDataBean.getMsg_link_url(), categoryDataBean.getComment_content(),
                            categoryDataBean.getMsg_type_source_id(), categoryDataBean.getVideo_thumbimg(),
                            categoryDataBean.getVideo_click(), categoryDataBean.getVideo_source(),
                            categoryDataBean.getNews_title(), categoryDataBean.getComment_time(),
                            categoryDataBean.getImg_createtime(), categoryDataBean.getImg_user_headportrait(),
                            categoryDataBean.getImg_user_nickname(), categoryDataBean.getImg_author(),
                            categoryDataBean.getIsSelect(), categoryDataBean.getIsRead(),
                            categoryDataBean.getIsDelete());
                    categoryDataBeanDao.insert(categoryDataBeans);

                }
            }
        }

    }

    /**
     * Called when there is no new data: shows what is stored and stops both indicators.
     */
    @Override
    public void noMoreMessage() {
        getSqlDataAll();
        mAdapter.notifyDataSetChanged();
        // 数据全部加载完毕的时候调用
        mMessageRv.setNoMore(true);
        mMessageRv.refreshComplete();
        mMessageRv.loadMoreComplete();
    }

    /**
     * After a network failure, fills the list from the stored categories. It shows the list when
     * the user has at least one category and at least one stored message, and otherwise shows the
     * network-error layout, whose tap retries the request. Every loop pass runs the same query and
     * sets the same visibility, because the body never uses i.
     */
    @Override
    public void onNetErrorMessage() {
        queryType();
        if (sqlTypeList != null && sqlTypeList.size() > 0) {
            pageDataListBeen.clear();
            pageDataListBeen.addAll(sqlTypeList);
            for (int i = 0; i < pageDataListBeen.size(); i++) {

                queryInfoContentAll();
                if (sqlContentListAll != null && sqlContentListAll.size() > 0) {
                    mMessageRv.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    fraNetError.setVisibility(View.GONE);
                } else {
                    fraNetError.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    mMessageRv.setVisibility(View.GONE);
                }
            }
        } else {
            fraNetError.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            mMessageRv.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Other failures reload stored data and redraw, but this path does not call refreshComplete or
     * loadMoreComplete.
     */
    @Override
    public void onErrorMessage() {
        getSqlDataAll();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the user's stored categories into the adapter list and chooses the layout. The list
     * is shown when there is at least one category and the user has any stored message; otherwise
     * the empty layout is shown. The network-error layout is always hidden. When no categories are
     * stored, pageDataListBeen is not cleared here, and each loop pass repeats the same query with
     * the same outcome.
     */
    private void getSqlDataAll() {

        queryType();
        if (sqlTypeList != null && sqlTypeList.size() > 0) {
            pageDataListBeen.clear();
            pageDataListBeen.addAll(sqlTypeList);
            for (int i = 0; i < pageDataListBeen.size(); i++) {

                queryInfoContentAll();
                if (sqlContentListAll != null && sqlContentListAll.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    mMessageRv.setVisibility(View.VISIBLE);
                    fraNetError.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    mMessageRv.setVisibility(View.GONE);
                    fraNetError.setVisibility(View.GONE);
                }
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            mMessageRv.setVisibility(View.GONE);
            fraNetError.setVisibility(View.GONE);
        }
    }


    private void updatePushTime(String lastFlushTime) {
        // Kept in the "Message" store under "PushTime" plus the user's id, so each account keeps
        // its own push time.
        SPUtil.put("Message", "PushTime" + LoginInfo.USERBean.getInstance().getId(), lastFlushTime);
    }

    private String getPushTime() {
        // Falls back to the given default when nothing has been saved for this user yet.
        return SPUtil.get("Message", "PushTime" + LoginInfo.USERBean.getInstance().getId(), "");
    }

    /**
     * Tapping the network-error layout resends the same request that pull-to-refresh sends; the
     * click is wired up in MessageCenterActivity_ViewBinding.
     */
    @OnClick(R.id.fra_net_error)
    public void onViewClicked() {
        messagePresenter.getMessageList(getPushTime());
    }
}
