/*
 * Shows the stored messages of one category for the signed-in user, reading them from a local
 * greenDAO store filtered by the user id and by the category id that the starting intent passes
 * in. Pull-to-refresh and load-more ask the presenter for messages newer than a per-user push
 * time. The presenter answers through setPageDataList, which writes the server's categories and
 * messages into the two local tables, saves the new push time and reloads the adapter from the
 * store. A tap either toggles a message's selection in edit mode, or marks it read and opens a
 * screen chosen by its message type. Edit mode shares the counter index, the isSelectAll flag and
 * selectList with the select-all and delete actions, and these must stay in step with the beans'
 * select flags; read state and the unread count live in shared preferences keyed by message id
 * plus user id.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.greendao.CategoryDataBeanDao;
import com.torrarel.hyperreality.greendao.PageDataListBeanDao;
import com.torrarel.hyperreality.greendao.greendaoutils.EntityManager;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.torrarel.hyperreality.modules.BaseWebViewActivity;
import com.torrarel.hyperreality.modules.figureclub.ui.ContributeActivity;
import com.torrarel.hyperreality.modules.figureclub.ui.FCShareAndDownLoadActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.GoldHBDetialsActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.GoldChoicenessLeaveWordActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.VideoSecondActivity;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.mine.adapter.ActivityMessageAdapter;
import com.torrarel.hyperreality.modules.mine.adapter.CommonMessageAdapter;
import com.torrarel.hyperreality.modules.mine.adapter.MessageAdapter;
import com.torrarel.hyperreality.modules.mine.bean.CategoryDataBean;
import com.torrarel.hyperreality.modules.mine.bean.CategoryIdBean;
import com.torrarel.hyperreality.modules.mine.bean.MessageData;
import com.torrarel.hyperreality.modules.mine.bean.PageDataListBean;
import com.torrarel.hyperreality.modules.mine.iview.IMessageView;
import com.torrarel.hyperreality.modules.mine.presenter.MessagePresenter;
import com.torrarel.hyperreality.modules.product.bean.MessageEvent;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.GoldHBBcakRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.push.entity.PushInfoBean;
import com.torrarel.hyperreality.utils.ConstantUtils;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.utils.T;
import com.torrarel.hyperreality.views.MyBtn;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own IMessageView, so the presenter's results arrive in setPageDataList,
 * noMoreMessage and the two error callbacks, and as the adapter's click listener, so taps arrive
 * in onItemClickListener.
 */
public class MessageActivity extends BaseActivity implements IMessageView, CommonMessageAdapter.OnItemClickListener {

    @BindView(R.id.mess_rv)
    XRecyclerView mRecyclerView;
    @BindView(R.id.menu_mybtn)
    MyBtn mBtnEditor;
    @BindView(R.id.select_all)
    TextView mSelectAll;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.ll_bottom_dialog)
    LinearLayout mLlBottomDialog;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;

    /**
     * categoryName becomes the title; categoryId picks the adapter and filters every message
     * query. Both come from intent extras and stay null if those extras are absent.
     */
    private String categoryName, categoryId;
    /**
     * Read once in onCreate from the login singleton; every query and every preference key
     * includes it, so stored data and read flags are kept apart per user.
     */
    private String userId;

    /**
     * The two values handed to the adapter's setEditMode; updataEditMode flips between them, and
     * deleteMessage forces MODE_CHECK when the list empties.
     */
    private static final int MODE_CHECK = 0;
    private static final int MODE_EDIT = 1;

    private int mEditMode = MODE_CHECK;
    /**
     * Mirrors mEditMode == MODE_EDIT. onItemClickListener uses it to decide whether a tap toggles
     * selection, while the navigation guard checks mEditMode, so both must change together.
     */
    private boolean editorStatus = false;
    private boolean isSelectAll = false;
    /**
     * Number of currently selected beans. A non-zero count enables the delete button through
     * setBtnBackground, and reaching the list size flips the select-all label; for example, with 3
     * messages, tapping each in edit mode raises it to 1, 2, then 3, and at 3 isSelectAll becomes
     * true.
     */
    private int index = 0;
    private CommonMessageAdapter mAdapter;
    private MessagePresenter messagePresenter;
    LoginInfo.USERBean userBean = LoginInfo.USERBean.getInstance();

    private PageDataListBeanDao pageDataListBeanDao;
    private CategoryDataBeanDao categoryDataBeanDao;

    /**
     * sqlTypeList holds this user's stored categories, sqlContentList this category's messages,
     * newest push time first, and sqlContentListAll all of this user's messages; the latter is
     * only used when a category removed on the server has its messages deleted.
     */
    private List<PageDataListBean> sqlTypeList = new ArrayList<>();
    private List<CategoryDataBean> sqlContentList = new ArrayList<>();
    private List<CategoryDataBean> sqlContentListAll = new ArrayList<>();
    /**
     * Beans picked in edit mode; deleteMessage deletes their database rows by key, so it must hold
     * exactly the beans whose select flag is set.
     */
    List<CategoryDataBean> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before initView touches them, the presenter exists before
        // the refresh listener can call it, userId is set before initData queries by it, and
        // initData reads categoryId before initView branches on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        messagePresenter = new MessagePresenter(this, this);
        userId = userBean.getId();
        initData();
        initView();
        setTitleText(categoryName);
        setDefBackBtn();
    }

    private void initData() {
        Intent intent = getIntent();
        if (getIntent() != null) {
            categoryName = intent.getStringExtra("categoryName");
            categoryId = intent.getStringExtra("categoryId");
        }
        // Fills sqlContentList for this category; initView queries again when it builds the
        // adapter.
        queryInfoContent(categoryId);
    }

    private void queryType() {
        // Replaces sqlTypeList with this user's stored categories; setPageDataList reads it right
        // after to compare them with the server's list.
        sqlTypeList = EntityManager.getInstance().getPageDataListBeanDao(MessageActivity.this)
                .queryBuilder().where(PageDataListBeanDao.Properties.UserId.eq(userId)).list();
    }

    /**
     * Replaces sqlContentList with the messages matching both this user and the given category,
     * newest push time first, and returns that same list so callers can hand it to the adapter.
     */
    private List<CategoryDataBean> queryInfoContent(String categoryId) {
        sqlContentList = EntityManager.getInstance().getCategoryDataBeanDao(MessageActivity.this)
                .queryBuilder().where(CategoryDataBeanDao.Properties.UserId.eq(userId), CategoryDataBeanDao.Properties.CategoryId.eq(categoryId)).orderDesc(CategoryDataBeanDao.Properties.Msg_pushtime).list();
        return sqlContentList;
    }

    private void queryInfoContentAll() {
        // Every message of this user across all categories, sorted by comment time and then by
        // push time, both descending.
        sqlContentListAll = EntityManager.getInstance().getCategoryDataBeanDao(MessageActivity.this).queryBuilder()
                .where(CategoryDataBeanDao.Properties.UserId.eq(userId)).orderDesc(CategoryDataBeanDao.Properties.Comment_time).orderDesc(CategoryDataBeanDao.Properties.Msg_pushtime).list();
    }

    @Override
    protected void initView() {
        super.initView();
        // Cached for the inserts and deletes done by sync and by deleteMessage.
        pageDataListBeanDao = EntityManager.getInstance().getPageDataListBeanDao(MessageActivity.this);
        categoryDataBeanDao = EntityManager.getInstance().getCategoryDataBeanDao(MessageActivity.this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // Only the ids "2", "1" and "3" create an adapter. Category "2" uses the activity-message
        // adapter and hides the menu button, so edit mode cannot be entered there; "1" and "3"
        // share MessageAdapter and show the edit button.
        if ("2".equals(categoryId)) {
            hiddenMenuBtn();
            // queryInfoContent also refreshes sqlContentList, which the empty-view check below
            // reads.
            mAdapter = new ActivityMessageAdapter(this, queryInfoContent("2"));
        } else if ("1".equals(categoryId)) {
            setMenuBtn("编辑");
            mAdapter = new MessageAdapter(this, queryInfoContent("1"));
        } else if ("3".equals(categoryId)) {
            setMenuBtn("编辑");
            mAdapter = new MessageAdapter(this, queryInfoContent("3"));
        }

        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setRefreshProgressStyle(0);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The empty view is shown only when this category has no stored messages.
        if (sqlContentList.size() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        // Makes the pull-down header show the time of the last refresh.
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Refresh and load-more make the same request, for messages after the saved push time; the
        // reply comes back through setPageDataList or noMoreMessage, which stop both indicators.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                messagePresenter.getMessageList(getPushTime());
            }

            @Override
            public void onLoadMore() {
                messagePresenter.getMessageList(getPushTime());
            }
        });
    }

    @OnClick({R.id.backzone_layout, R.id.menu_mybtn, R.id.select_all, R.id.btn_delete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_mybtn:
            case R.id.backzone_layout:
                onBackPressed();
                break;
            case R.id.menu_mybtn:
                // Edit mode can only be toggled while the adapter has messages; otherwise a toast
                // says there are no messages to edit.
                if (mAdapter.getMyList().size() > 0) {
                    updataEditMode();
                } else {
                    T.show(this, "暂无消息，不可编辑", 2000);
                }
                break;
            case R.id.select_all:
                selectAllMain();
                break;
            case R.id.btn_delete:
                // Deletion runs only when the confirm button is pressed, and the dialog is
                // dismissed after it; the cancel action has no listener.
                showConfirmDialog("温馨提示", "您确定要删除吗？", "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteMessage();
                        mDialog.dismiss();
                    }
                }, null);
                break;
        }
    }

    /** A message not yet read lowers the unread count that the mine tab's badge shows, and tells the badge. */
    private void lowerUnreadCount(String msgId) {
        // The read flag lives under "MessageRead" with key msgId + userId, and the count under
        // "UnReadNum" + userId with default 0. For example, a stored count of 5 and an unread
        // message give 4; with no stored count the result is -1.
        if (!SPUtil.get("MessageRead", msgId + userId, false)) {
            SPUtil.put("MessageRead", "UnReadNum" + userId, SPUtil.get("MessageRead", "UnReadNum" + userId, 0) - 1);
            EventBus.getDefault().post(new MessageEvent());
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving marks every message of this category read, using the same key format as
        // onItemClickListener, lowers the unread count as a tap does, and clears the selection
        // flags on the beans.
        if (sqlContentList != null && sqlContentList.size() > 0) {
            for (CategoryDataBean dataBean : sqlContentList) {
                // Must run before the put below: once the flag is true the count is left alone, so
                // each message lowers the count at most once, however often the screen is left.
                lowerUnreadCount(dataBean.getMsg_id());
                SPUtil.put("MessageRead", dataBean.getMsg_id() + userBean.getId(), true);
                dataBean.setIsSelect(false);
            }
        }

        // Finishes directly rather than calling the superclass handler.
        finish();
    }

    private void updataEditMode() {
        // Toggles between the two modes; entering edit mode shows the bottom bar with select-all
        // and delete.
        mEditMode = (mEditMode == MODE_CHECK ? MODE_EDIT : MODE_CHECK);
        if (mEditMode == MODE_EDIT) {
            mBtnEditor.setText("取消");
            mLlBottomDialog.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            mBtnEditor.setText("编辑");
            mLlBottomDialog.setVisibility(View.GONE);
            editorStatus = false;
            // Leaving edit mode drops every selection so the next edit session starts with nothing
            // selected.
            clearAll();
        }
        mAdapter.setEditMode(mEditMode);
    }

    private void clearAll() {
        // Resets the select flags, the counter, selectList, the select-all flag and label, and
        // disables delete; it does not call notifyDataSetChanged itself.
        for (CategoryDataBean bean : mAdapter.getMyList()) {
            bean.setIsSelect(false);
        }
        index = 0;
        selectList.clear();
        isSelectAll = false;
        mSelectAll.setText("全选");
        setBtnBackground(0);
    }

    /**
     * The parameter shadows the field. Any non-zero count enables delete with white text; zero
     * disables it with the grey colour resource.
     */
    private void setBtnBackground(int index) {
        if (index != 0) {
            mBtnDelete.setEnabled(true);
            mBtnDelete.setTextColor(Color.WHITE);
        } else {
            mBtnDelete.setEnabled(false);
            mBtnDelete.setTextColor(ContextCompat.getColor(MessageActivity.this, R.color.color_b7b8bd));
        }
    }

    /**
     * With no adapter there is nothing to select, so nothing changes.
     */
    private void selectAllMain() {
        if (mAdapter == null) {
            return;
        }
        // Selecting all marks every bean, sets index to the list size and refills selectList with
        // every bean, so delete will remove all their rows; for example, a list of 4 gives index 4
        // and 4 entries in selectList. The other branch clears all three.
        if (!isSelectAll) {
            int mainSize = mAdapter.getMyList().size();
            for (int i = 0; i < mainSize; i++) {
                mAdapter.getMyList().get(i).setIsSelect(true);
            }
            index = mAdapter.getMyList().size();

            selectList.clear();
            selectList.addAll(mAdapter.getMyList());
            mBtnDelete.setEnabled(true);
            mSelectAll.setText("取消全选");
            isSelectAll = true;
        } else {
            int mainSize = mAdapter.getMyList().size();
            for (int i = 0; i < mainSize; i++) {
                mAdapter.getMyList().get(i).setIsSelect(false);
            }
            index = 0;
            mBtnDelete.setEnabled(false);
            selectList.clear();
            mSelectAll.setText("全选");
            isSelectAll = false;
        }
        mAdapter.notifyDataSetChanged();
        // Applies the text colour that matches the enabled state set above.
        setBtnBackground(index);
    }

    private void deleteMessage() {
        // With nothing selected there is nothing to delete; the button is kept disabled.
        if (index == 0) {
            mBtnDelete.setEnabled(false);
            return;
        }
        int mainIndex = mAdapter.getMyList().size();
        // Walks from the end so a removal does not shift the positions still to be visited. For
        // example, with [A, B, C] and B and C selected, i=3 removes C, i=2 removes B, i=1 keeps A,
        // and index drops by 2.
        for (int i = mainIndex; i > 0; i--) {
            CategoryDataBean mainBean = mAdapter.getMyList().get(i - 1);
            if (mainBean.getIsSelect()) {
                mAdapter.getMyList().remove(mainBean);
                index--;
            }
        }

        // The database rows are deleted by the primary keys of the beans recorded in selectList,
        // one transaction per bean.
        for (CategoryDataBean dataBean : selectList) {
            categoryDataBeanDao.deleteByKeyInTx(dataBean.getId());
        }
        selectList.clear();
        T.show(this, "已删除", 2000);
        // Every selected bean has been removed, so the counter restarts at 0 and delete is
        // disabled.
        index = 0;
        setBtnBackground(index);
        // When the list becomes empty, edit mode is left, the edit label is reset, the bottom bar
        // is hidden and the empty view is shown.
        if (mAdapter.getMyList().size() == 0) {
            mEditMode = MODE_CHECK;
            editorStatus = false;
            mAdapter.setEditMode(mEditMode);
            mBtnEditor.setText("编辑");
            mLlBottomDialog.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClickListener(BaseRecyclerViewHolder vh, int position, List<CategoryDataBean> myList, String title) {
        // position indexes the list that the adapter passes in, not a field of this activity.
        CategoryDataBean mainBean = myList.get(position);
        boolean isSelect = mainBean.getIsSelect();

        // In edit mode a tap toggles selection and keeps index, selectList and the select-all
        // label in step. Selecting the last unselected bean makes index equal the list size and
        // flips the label to deselect-all; deselecting any bean always clears isSelectAll.
        if (editorStatus) {
            if (!isSelect) {
                index++;
                mainBean.setIsSelect(true);
                selectList.add(mainBean);
                if (index == myList.size()) {
                    isSelectAll = true;
                    mSelectAll.setText("取消全选");
                }
            } else {
                mainBean.setIsSelect(false);
                selectList.remove(mainBean);
                index--;
                isSelectAll = false;
                mSelectAll.setText("全选");
            }
            setBtnBackground(index);
        }
        // A tap marks the message read even in edit mode, and lowers the unread count before the
        // flag is set, as onBackPressed does.
        lowerUnreadCount(myList.get(position).getMsg_id());
        SPUtil.put("MessageRead", myList.get(position).getMsg_id() + userId, true);
        mAdapter.notifyDataSetChanged();
        // In edit mode the tap only selects; no screen is opened.
        if (mEditMode == MODE_EDIT) {
            return;
        }
        Intent intent = new Intent();
        // Routing by message type string: "4" with comment type "0" opens the leave-word screen by
        // theme id and with "1" the video screen; "5" opens share-and-download when image status
        // is "1", otherwise the contribute screen; "2" fetches the news item first; "3" opens the
        // video screen; "6" and "7" open a web page with the activity link or the message link.
        // Other combinations open nothing.
        if ("4".equals(mainBean.getMsg_type()) && "0".equals(mainBean.getComment_type())) {
            intent.putExtra("id", mainBean.getComment_themeid());
            intent.setClass(MessageActivity.this, GoldChoicenessLeaveWordActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing instance of the target already in the
            // task is brought forward, with the activities above it closed, instead of a new one
            // being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if ("4".equals(mainBean.getMsg_type()) && "1".equals(mainBean.getComment_type())) {
            intent.setClass(MessageActivity.this, VideoSecondActivity.class);
            intent.putExtra("title", mainBean.getVideo_title());
            intent.putExtra("resource", mainBean.getVideo_source());
            intent.putExtra("thumimg", mainBean.getVideo_thumbimg());
            intent.putExtra("videoUrl", mainBean.getVideo_url());
            intent.putExtra("id", mainBean.getVideo_id());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if ("5".equals(mainBean.getMsg_type())) {
            if ("1".equals(mainBean.getImg_status())) {
                intent.setClass(MessageActivity.this, FCShareAndDownLoadActivity.class);
                intent.putExtra("id", mainBean.getImg_id());
                intent.putExtra("title", mainBean.getImg_title());
                intent.putExtra("createTime", mainBean.getImg_createtime());
                intent.putExtra("imgSize", mainBean.getImg_imgsize());
                intent.putExtra("thumimg", mainBean.getImg_thumimg());
                intent.putExtra("introduce", mainBean.getImg_introduce());
                intent.putExtra("praiseCount", mainBean.getImg_praisecount());
                intent.putExtra("nickName", mainBean.getImg_user_nickname());
                intent.putExtra("headportrait", mainBean.getImg_user_headportrait());
                intent.putExtra("author", mainBean.getImg_author());
                // Flag passed to the share-and-download screen along with the image's details.
                intent.putExtra("isShow", true);
            } else {
                intent.setClass(MessageActivity.this, ContributeActivity.class);
            }
            // For any image status other than "1", the contribute screen opens with no extras.
            startActivity(intent);
        } else if ("2".equals(mainBean.getMsg_type())) {
            startInfoDetail(mainBean);
        } else if ("3".equals(mainBean.getMsg_type())) {
            startVideoDetail(mainBean);
        } else if ("6".equals(mainBean.getMsg_type())) {
            Intent intentTent = new Intent(MessageActivity.this,BaseWebViewActivity.class);
            intentTent.putExtra("title","活动消息");
            intentTent.putExtra("url",mainBean.getActive_link());
            startActivity(intentTent);
        }else if ("7".equals(mainBean.getMsg_type())){
            Intent intentTent = new Intent(MessageActivity.this,BaseWebViewActivity.class);
            intentTent.putExtra("title","订单详情");
            intentTent.putExtra("url",mainBean.getMsg_link_url());
            startActivity(intentTent);
        }
        // The analytics event is sent only for a non-empty title; the title must not be null,
        // since isEmpty is called on it.
        if (!title.isEmpty()) {
            Map<String, String> map = new HashMap<>();
            map.put("messageDetailTypeClick_messageTitle", title);
            onCountEvent(ConstantUtils.kMESSAGE_DETAIL_TYPE_EVENT_ID, map);
        }
    }

    private void startInfoDetail(CategoryDataBean mainBean) {
        // The news item is fetched by its id before anything opens; on no message, error or
        // network failure the callbacks do nothing and no screen appears.
        Map<String, Object> httpMap = new HashMap<>();
        httpMap.put("newsId", mainBean.getNews_id());
        new GoldHBBcakRPCManager(
                this).getRecommendNews(httpMap, new SingleModelCallback<PushInfoBean>() {
            @Override
            public void onNoMsg(PushInfoBean data) {

            }

            @Override
            public void onError(String code, String message, List<ErrorData> errors) {

            }

            @Override
            public void onNetError(Throwable e) {

            }

            @Override
            public void onSucc(PushInfoBean response) {
                Intent intent = new Intent();
                // The page address is built from the news id that the response returns, not from
                // the bean's id.
                intent.putExtra("url", "http://3d.news.example/v0/def/news_detail?newsId=" +
                        response.getNewsId());
                intent.putExtra("title", response.getTitle());
                intent.putExtra("id", response.getNewsId());
                intent.putExtra("commentCount", response.getCommentCount());
                intent.putExtra("praiseCount", response.getPraiseCount());
                intent.putExtra("shareTitle", response.getTitle());
                intent.putExtra("shareIntroduce", response.getIntroduce());
                intent.putExtra("shareImg", response.getShareimg());
                intent.putExtra("shareUrl", response.getShareUrl());
                intent.putExtra("isPraise", response.getIspraise());
                intent.putExtra("isCollect", response.getIscollect());
                // Marks where the detail screen was opened from, with "2", the message type that
                // leads here; startVideoDetail uses "3" the same way.
                intent.putExtra("message", "2");
                // Caches the praise and collect state under "GOLDHB", keyed by news id.
                SPUtil.put("GOLDHB", "isPraise" + response.getNewsId(), response.getIspraise());
                SPUtil.put("GOLDHB", "isCollect" + response.getNewsId(), response.getIscollect());
                intent.setClass(MessageActivity.this, GoldHBDetialsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }


    private void startVideoDetail(CategoryDataBean mainBean) {
        // Same extras as the comment-video branch in onItemClickListener, plus the "message"
        // marker "3".
        Intent intent = new Intent();
        intent.setClass(MessageActivity.this, VideoSecondActivity.class);
        intent.putExtra("title", mainBean.getVideo_title());
        intent.putExtra("resource", mainBean.getVideo_source());
        intent.putExtra("thumimg", mainBean.getVideo_thumbimg());
        intent.putExtra("videoUrl", mainBean.getVideo_url());
        intent.putExtra("id", mainBean.getVideo_id());
        intent.putExtra("message", "3");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void onErrorMessage() {

    }

    @Override
    public void onNetErrorMessage() {

    }

    /**
     * Syncs the server's category list into the local tables for this user. When the stored
     * category ids differ from the server's, categories only the server has are inserted, every
     * category's messages are inserted, and categories only the store has are deleted with all
     * their messages. When
     * the ids match, each category's messages are inserted again as new rows.
     */
    @Override
    public void setPageDataList(MessageData messageData) {
        List<PageDataListBean> pageDataList = new ArrayList<>();
        // When the server sends no category list, storage is left as it is, but the push time is
        // still saved and the list reloaded below.
        if (messageData.getMYPUSHMESSAGE().getPageDataList() != null) {
            pageDataList.clear();
            pageDataList.addAll(messageData.getMYPUSHMESSAGE().getPageDataList());
            queryType();
            // With no stored categories for this user, every category and message from the server
            // is saved as new rows.
            if (sqlTypeList != null && sqlTypeList.size() > 0) {
                // Compare the server's category ids with the stored ones via their JSON form
                List<CategoryIdBean> typeCurrentList = new ArrayList<>();
                List<CategoryIdBean> typeSqlList = new ArrayList<>();
                typeCurrentList.clear();
                // Id-only beans are built in server order and in stored order; their JSON strings
                // match only when both lists hold the same ids in the same order, so a reordering
                // also counts as a difference. For example, server [1,2,3] and store [1,3] differ.
                for (int i = 0; i < pageDataList.size(); i++) {
                    CategoryIdBean categoryIdBean = new CategoryIdBean();
                    categoryIdBean.setCategoryId(pageDataList.get(i).getCategoryId());
                    typeCurrentList.add(categoryIdBean);
                }
                String typeCurrentJson = new Gson().toJson(typeCurrentList);
                typeSqlList.clear();
                for (int j = 0; j < sqlTypeList.size(); j++) {
                    CategoryIdBean categoryIdBean = new CategoryIdBean();
                    categoryIdBean.setCategoryId(sqlTypeList.get(j).getCategoryId());
                    typeSqlList.add(categoryIdBean);
                }
                String typeSqlJson = new Gson().toJson(typeSqlList);
                if (!typeCurrentJson.equals(typeSqlJson)) {
                    for (int i = 0; i < pageDataList.size(); i++) {
                        String typeId = pageDataList.get(i).getCategoryId();
                        // Only a category missing from the store gets a new category row; its
                        // messages are saved whether the category is new or not.
                        if (!PageDataListBean.hasCategoryId(sqlTypeList, typeId)) {
                            saveType(i, pageDataList);
                        }
                        if (pageDataList.get(i).getCategoryData() != null && pageDataList.get(i).getCategoryData().size() > 0) {
                            saveCategoryData(typeId, pageDataList.get(i).getCategoryData());
                        }
                    }
                    // Second pass: each stored category absent from the server has its category
                    // row deleted by key, then all of this user's messages are queried again and
                    // those with that category id are deleted. For example, store [1,2,3] and
                    // server [1,3] remove category 2 and its messages.
                    for (int i = 0; i < sqlTypeList.size(); i++) {
                        String typeId = sqlTypeList.get(i).getCategoryId();
                        if (!PageDataListBean.hasCategoryId(pageDataList, typeId)) {
                            pageDataListBeanDao.deleteByKeyInTx(sqlTypeList.get(i).getId());
                            queryInfoContentAll();
                            if (sqlContentListAll != null && sqlContentListAll.size() > 0) {
                                for (int j = 0; j < sqlContentListAll.size(); j++) {
                                    if (typeId.equals(sqlContentListAll.get(j).getCategoryId())) {
                                        categoryDataBeanDao.deleteByKeyInTx(sqlContentListAll.get(j).getId());
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The ids match, so the category rows are left alone and only the messages are
                    // written.
                    for (int i = 0; i < pageDataList.size(); i++) {
                        String typeId = pageDataList.get(i).getCategoryId();
                        if (pageDataList.get(i).getCategoryData() != null && pageDataList.get(i).getCategoryData().size() > 0) {
                            saveCategoryData(typeId, pageDataList.get(i).getCategoryData());
                        }
                    }
                }
            } else {
                saveDataAll(pageDataList);
            }
        }
        // The server's last flush time is saved even when no category list came back, so the next
        // refresh asks from that point.
        updatePushTime(messageData.getMYPUSHMESSAGE().getLastFlushTime());
        // The list is reloaded from the store, not from the response, so it shows exactly what the
        // sync wrote for this category.
        mAdapter.notifyAdapter(queryInfoContent(categoryId), false);
        mEmptyLayout.setVisibility(sqlContentList.size() > 0 ? View.GONE : View.VISIBLE);
        // Each successful response ends paging and stops both the load-more and refresh
        // animations.
        mRecyclerView.setNoMore(true);
        mRecyclerView.loadMoreComplete();
        mRecyclerView.refreshComplete();
    }

    @Override
    public void noMoreMessage() {
        // No new messages: the same end state as a successful sync, without touching storage.
        mRecyclerView.setNoMore(true);
        mRecyclerView.loadMoreComplete();
        mRecyclerView.refreshComplete();
    }

    private void saveDataAll(List<PageDataListBean> pageDataList) {
        // Inserts one category row per server category, then that category's messages; each
        // message row takes its category id from its parent category, not from the message itself.
        PageDataListBean pageDataBean;
        CategoryDataBean categoryDataBean;
        for (PageDataListBean pageData : pageDataList) {
            pageDataBean = new PageDataListBean(
                    null,
                    userId,
                    pageData.getCategoryLastFlushTime(),
                    pageData.getCategoryName(),
                    pageData.getCategoryOrder(),
                    pageData.getCategoryId(),
                    pageData.getCategoryIcon());
            pageDataListBeanDao.insert(pageDataBean);
            if (pageData.getCategoryData() != null && pageData.getCategoryData().size() > 0) {
                for (CategoryDataBean data : pageData.getCategoryData()) {
                    // The null first argument lets greenDAO assign the row key; userId and the
                    // category id are stamped in, and every other field is copied in the
                    // constructor's parameter order, which this call must match exactly.
                    categoryDataBean = new CategoryDataBean(
                            null,
                            userId,
                            pageData.getCategoryId(),
                            data.getImg_model(),
                            data.getComment_id(),
                            data.getActive_img_small(),
                            data.getImg_thumimg(),
                            data.getImg_id(),
                            data.getMsg_type(),
                            data.getMsg_pushtime(),
                            data.getNews_id(),
                            data.getVideo_url(),
                            data.getImg_introduce(),
                            data.getImg_isparise(),
                            data.getVideo_id(),
                            data.getActive_id(),
                            data.getImg_status(),
                            data.getVideo_createtime(),
                            data.getImg_title(),
                            data.getActive_link(),
                            data.getVideo_introduce(),
                            data.getImg_imgsize(),
                            data.getComment_themeid(),
                            data.getImg_praisecount(),
                            data.getActive_img_big(),
                            data.getVideo_title(),
                            data.getComment_type(),
                            data.getVideo_videotime(),
                            data.getMsg_content(),
                            data.getVideo_shareimg(),
                            data.getMsg_id(),
                            data.getMsg_link_url(),
                            data.getComment_content(),
                            data.getMsg_type_source_id(),
                            data.getVideo_thumbimg(),
                            data.getVideo_click(),
                            data.getVideo_source(),
                            data.getNews_title(),
                            data.getComment_time(),
                            data.getImg_createtime(),
                            data.getImg_user_headportrait(),
                            data.getImg_user_nickname(),
                            data.getImg_author(),
                            data.getIsSelect(),
                            data.getIsRead(),
                            data.getIsDelete()
                    );
                    categoryDataBeanDao.insert(categoryDataBean);
                }
            }
        }
    }

    private void saveType(int i, List<PageDataListBean> pageDataList) {
        // Inserts the category at position i as a new row for this user, with the key left null
        // for greenDAO to assign.
        PageDataListBean pageDataBean = new PageDataListBean(
                null,
                userId,
                pageDataList.get(i).getCategoryLastFlushTime(),
                pageDataList.get(i).getCategoryName(),
                pageDataList.get(i).getCategoryOrder(),
                pageDataList.get(i).getCategoryId(),
                pageDataList.get(i).getCategoryIcon());
        pageDataListBeanDao.insert(pageDataBean);
    }

    private void saveCategoryData(String typeId, List<CategoryDataBean> categoryData) {
        CategoryDataBean categoryDataBean;
        for (int i = 0; i < categoryData.size(); i++) {
            // Builds each row like saveDataAll does, but the category id comes from the typeId
            // argument.
            categoryDataBean = new CategoryDataBean(
                    null,
                    userId,
                    typeId,
                    categoryData.get(i).getImg_model(),
                    categoryData.get(i).getComment_id(),
                    categoryData.get(i).getActive_img_small(),
                    categoryData.get(i).getImg_thumimg(),
                    categoryData.get(i).getImg_id(),
                    categoryData.get(i).getMsg_type(),
                    categoryData.get(i).getMsg_pushtime(),
                    categoryData.get(i).getNews_id(),
                    categoryData.get(i).getVideo_url(),
                    categoryData.get(i).getImg_introduce(),
                    categoryData.get(i).getImg_isparise(),
                    categoryData.get(i).getVideo_id(),
                    categoryData.get(i).getActive_id(),
                    categoryData.get(i).getImg_status(),
                    categoryData.get(i).getVideo_createtime(),
                    categoryData.get(i).getImg_title(),
                    categoryData.get(i).getActive_link(),
                    categoryData.get(i).getVideo_introduce(),
                    categoryData.get(i).getImg_imgsize(),
                    categoryData.get(i).getComment_themeid(),
                    categoryData.get(i).getImg_praisecount(),
                    categoryData.get(i).getActive_img_big(),
                    categoryData.get(i).getVideo_title(),
                    categoryData.get(i).getComment_type(),
                    categoryData.get(i).getVideo_videotime(),
                    categoryData.get(i).getMsg_content(),
                    categoryData.get(i).getVideo_shareimg(),
                    categoryData.get(i).getMsg_id(),
                    categoryData.get(i).getMsg_link_url(),
                    categoryData.get(i).getComment_content(),
                    categoryData.get(i).getMsg_type_source_id(),
                    categoryData.get(i).getVideo_thumbimg(),
                    categoryData.get(i).getVideo_click(),
                    categoryData.get(i).getVideo_source(),
                    categoryData.get(i).getNews_title(),
                    categoryData.get(i).getComment_time(),
                    categoryData.get(i).getImg_createtime(),
                    categoryData.get(i).getImg_user_headportrait(),
                    categoryData.get(i).getImg_user_nickname(),
                    categoryData.get(i).getImg_author(),
                    categoryData.get(i).getIsSelect(),
                    categoryData.get(i).getIsRead(),
                    categoryData.get(i).getIsDelete()
            );
            categoryDataBeanDao.insert(categoryDataBean);
        }
    }

    private String getPushTime() {
        // Push time kept per user in the "Message" preferences; it returns an empty string until
        // updatePushTime has stored a value.
        return SPUtil.get("Message", "PushTime" + userId, "");
    }

    private void updatePushTime(String returnTime) {
        // Stores the server's last flush time as given; the next refresh or load-more sends it
        // back through getPushTime.
        SPUtil.put("Message", "PushTime" + userId, returnTime);
    }
}
