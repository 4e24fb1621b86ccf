/*
 * Shows the pictures the logged-in user has downloaded from the figure club in a two-column grid,
 * and lets the user select and delete them. The pictures come from a greenDAO table filtered by
 * user id. Rows flow from query() into the list field. normalStatus or showPicNoemalStatus copies
 * them into MyFCDownLoadBean items for the adapter, and the adapter reports selections back
 * through selectNum. Deleting removes database rows and thumbnail files, then re-queries and
 * rebuilds the grid. An EventBus subscription drops a grid item when a delete event names its
 * picId, and lifecycle flags make initData run once per created view.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.greendao.LoadUserBeanDao;
import com.torrarel.hyperreality.greendao.entity.LoadUserBean;
import com.torrarel.hyperreality.greendao.greendaoutils.EntityManager;
import com.torrarel.hyperreality.modules.BaseFragment;
import com.torrarel.hyperreality.modules.figureclub.adapter.MyFCDownLoadAdapter;
import com.torrarel.hyperreality.modules.figureclub.bean.MyFCDeleteDownLoadPicEvent;
import com.torrarel.hyperreality.modules.figureclub.bean.MyFCDownLoadBean;
import com.torrarel.hyperreality.modules.figureclub.bean.SelectIdBean;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//图社下载页面
public class MyFCDownLoadFragment extends BaseFragment implements MyFCDownLoadAdapter.SelectNumInterface {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * are usable only between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_my_fc_download)
    RecyclerView rvMyFcDownload;
    @BindView(R.id.ll_no_downloadpic)
    LinearLayout llNoDownloadpic;
    @BindView(R.id.tv_my_fc_delete_num)
    TextView tvMyFcDeleteNum;
    @BindView(R.id.ll_my_fc_delete)
    LinearLayout llMyFcDelete;


    private MyFCDownLoadAdapter myFCDownLoadAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * The two label texts that editStatus compares its argument with to choose a mode.
     */
    private String edit = "编辑";
    private String cancel = "取消";
    /**
     * Set when the view is bound, and cleared after initData runs or when the view is destroyed;
     * together with isHasLaodOnce it keeps load from running initData twice for one view.
     */
    private boolean isCreate;
    private boolean isHasLaodOnce;
    private String userId;//登入的userid
    private List<MyFCDownLoadBean> myFCDownLoadList = new ArrayList<>();
    /**
     * Replaced wholesale by each query(), so code that reads it right after query sees the current
     * rows for userId.
     */
    private List<LoadUserBean> list = new ArrayList<>();//数据库查询出来的图片集合
    private int position;
    /**
     * The selection last reported by the adapter through selectNum; the delete button acts on it.
     */
    private List<SelectIdBean> selectList = new ArrayList<>();

    public static MyFCDownLoadFragment getInstance() {
        MyFCDownLoadFragment fragment = new MyFCDownLoadFragment();
        return fragment;
    }


    @Subscribe
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_fcdown_load, container, false);
        unbinder = ButterKnife.bind(this, v);
        // The check keeps a recreated view from registering the same fragment with EventBus a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        isCreate = true;
        // This call covers the case where the page was already visible before its view existed.
        load();
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This call covers the page becoming visible after its view was created; before
        // onCreateView, isCreate is false and load returns at once.
        load();
    }

    /**
     * Lazy-load guard: initData runs once per view, only after the view exists and while the page is
     * visible. Both onCreateView and setUserVisibleHint call this because either may come last,
     * and isCreate keeps it from touching views that are not bound yet.
     */
    private void load() {
        if (!isCreate || !getUserVisibleHint() || isHasLaodOnce) {
            return;
        }
        initData();
        isCreate = false;
        isHasLaodOnce = true;
    }

    private void initData() {
        myFCDownLoadAdapter = new MyFCDownLoadAdapter(getActivity(), this);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvMyFcDownload.setLayoutManager(gridLayoutManager);
        rvMyFcDownload.setAdapter(myFCDownLoadAdapter);
        // The grid starts hidden and is shown below only when the query returns rows.
        rvMyFcDownload.setVisibility(View.GONE);

        // When the app reports a logout, a fixed placeholder id is used, so the query matches only
        // rows stored under that id.
        if (!HyperRApplication.getInstance().getIsLogout()) {
            userId = LoginInfo.USERBean.getInstance().getId();//单例--》登录之后的userid
        } else {//没有登录状态（看不到数据）
            userId = "123456";
        }

        //查询数据库--当前登入用户的userid所对应的图片信息(标题,创建时间等信息)
        query();

        if (list != null && list.size() > 0) {
            llNoDownloadpic.setVisibility(View.GONE);
            rvMyFcDownload.setVisibility(View.VISIBLE);
            normalStatus();
        } else {
            llNoDownloadpic.setVisibility(View.VISIBLE);
            rvMyFcDownload.setVisibility(View.GONE);
        }

        // The delete bar stays hidden until editStatus is called with the cancel label.
        llMyFcDelete.setVisibility(View.GONE);
    }

    //编辑状态
    public void editStatus(String status) {
        if (edit.equals(status)) {
            tvMyFcDeleteNum.setText("");
            llMyFcDelete.setVisibility(View.GONE);
            query();
            normalStatus();
        } else if (cancel.equals(status)) {
            llMyFcDelete.setVisibility(View.VISIBLE);
            query();
            showPicNoemalStatus();
        }
    }

    //编辑/选中状态
    private void showPicNoemalStatus() {
        //去除条目中的默认Item
        if (myFCDownLoadList != null && myFCDownLoadList.size() != 0) {
            myFCDownLoadList.clear();
        }

        for (int i = 0; i < list.size(); i++) {
            MyFCDownLoadBean bean = new MyFCDownLoadBean();
            bean.setId(list.get(i).getId());
            bean.setPicId(list.get(i).getPicId());
            bean.setTitle(list.get(i).getTitle());
            bean.setCreatetime(list.get(i).getCreatetime());
            bean.setPic(list.get(i).getPic());
            bean.setThumimg(list.get(i).getThumimg());
            bean.setImgsize(list.get(i).getImgsize());
            bean.setPicStatus(2);
            myFCDownLoadList.add(bean);

        }
        myFCDownLoadAdapter.setData(myFCDownLoadList);
    }

    //编辑/未选中状态
    private void normalStatus() {
        //去除条目中的默认Item
        if (myFCDownLoadList != null && myFCDownLoadList.size() != 0) {
            myFCDownLoadList.clear();
        }

        for (int i = 0; i < list.size(); i++) {
            MyFCDownLoadBean bean = new MyFCDownLoadBean();
            bean.setId(list.get(i).getId());
            bean.setPicId(list.get(i).getPicId());
            bean.setTitle(list.get(i).getTitle());
            bean.setCreatetime(list.get(i).getCreatetime());
            bean.setPic(list.get(i).getPic());
            bean.setThumimg(list.get(i).getThumimg());
            bean.setImgsize(list.get(i).getImgsize());
            bean.setPicStatus(1);
            myFCDownLoadList.add(bean);
        }
        myFCDownLoadAdapter.setData(myFCDownLoadList);
    }

    /**
     * Loads every LoadUserBean row whose UserId equals the current userId into list, replacing the
     * previous list object.
     */
    private void query() {
        //查询数据库--当前登入用户的userid所对应的图片信息(标题,创建时间等信息)(为后面展示图片信息做准备)
        list = EntityManager.getInstance().getLoadUserBeanDao(getActivity()).queryBuilder().where(LoadUserBeanDao.Properties.UserId.eq(userId)).list();
    }

    @Override
    public void selectNum(List<SelectIdBean> selectList, int num) {//选中条目监听
        this.selectList = selectList;
        if (num > 0) {
            tvMyFcDeleteNum.setText("(" + String.valueOf(num) + ")");
        } else {
            tvMyFcDeleteNum.setText("");
        }
    }

    /**
     * Runs on the main thread because it touches views. Only events carrying this exact flag are
     * handled. For a bean whose picId equals the event id, the adapter drops that position, and
     * the empty-state views follow a fresh query. The null checks skip this work while initData
     * has not yet run for the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorEvent(MyFCDeleteDownLoadPicEvent event) {
        if ("图社本地图片删除".equals(event.getFlag())) {
            for (int i = 0; i < myFCDownLoadList.size(); i++) {
                if (myFCDownLoadList.get(i).getPicId().equals(event.getId())) {
                    position = i;

                    if (myFCDownLoadAdapter != null && gridLayoutManager != null) {
                        //移除当前position的Item
                        myFCDownLoadAdapter.removeItem(position);
                        query();//再查询一次
                        if (list != null && list.size() > 0) {
                            llNoDownloadpic.setVisibility(View.GONE);
                            rvMyFcDownload.setVisibility(View.VISIBLE);
                        } else {
                            llNoDownloadpic.setVisibility(View.VISIBLE);
                            rvMyFcDownload.setVisibility(View.GONE);
                        }

                    }

                }

            }
        }

    }

    /**
     * Unregisters so events stop reaching a fragment without views, and resets both flags so the
     * next created view loads its data again through load.
     */
    @Subscribe
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
        isCreate = false;
        isHasLaodOnce = false;
    }

    @OnClick({R.id.ll_my_fc_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_fc_delete://删除按钮
                if (selectList.size() > 0) {
                    query();
                    //删除选中的条目
                    for (int i = 0; i < selectList.size(); i++) {
                        //删除数据库中选中的条目
                        EntityManager.getInstance().getLoadUserBeanDao(getActivity()).deleteByKeyInTx(selectList.get(i).getId());
                        //删除sd卡中的缩略图
                        String imagePath = getFilePath() + userId + selectList.get(i).getThumimg();
                        // The file was saved as the folder from getFilePath plus userId and the
                        // stored thumbnail name. The boolean returned by delete is not checked.
                        File imagePicture = new File(imagePath);
                        imagePicture.delete();
                    }

                    tvMyFcDeleteNum.setText("");//清空选中数量
                    query();//再查询一次
                    if (list != null && list.size() > 0) {
                        llNoDownloadpic.setVisibility(View.GONE);
                        rvMyFcDownload.setVisibility(View.VISIBLE);
                        showPicNoemalStatus();
                    } else {
                        llNoDownloadpic.setVisibility(View.VISIBLE);
                        rvMyFcDownload.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Builds the canonical external storage root followed by /tushePic, userId and a slash. If the
     * canonical path cannot be resolved, the stack trace is printed and an empty string is
     * returned, so the caller's path becomes a relative name. The value is returned as Object, and
     * the caller turns it into text by string concatenation.
     */
    private Object getFilePath() {//获取SD卡根目录,图片保存的位置
        File root = null;
        String path = "";
        String tushePicPath = "/tushePic" + userId + "/";

        try {
            root = Environment.getExternalStorageDirectory();
            path = root.getCanonicalPath() + tushePicPath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }
}
