/*
 * Runs the download manager screen: one RecyclerView switches between a downloading list
 * (loadingAdapter over loadingBeans, filled from the LoadedControll_test singleton) and a
 * downloaded list (loadedAdapter over loadedDataList, filled from LoadingDAO or from the
 * singleton's other-bank data). The two shared buttons btn1 and btn2 carry a string tag that picks
 * their action in onClick, so every mode change sets text and tag together. The isLoadingPage and
 * isOtherBankPage flags record which list is shown and gate the counters and the no-data alert. A
 * BroadcastReceiver registered in onCreate and unregistered in onDestroy applies progress,
 * completion and unzip-failure broadcasts to the lists. Any call to notifySrcDelet makes onDestroy
 * ask the application to reload product data from the database.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.db.paivatee.dao.LoadingDAO;
import com.torrarel.hyperreality.db.paivatee.dao.ProductDAO;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.mine.adapter.LoadedManagerAdapter;
import com.torrarel.hyperreality.modules.mine.adapter.LoadingManagerAdapter;
import com.torrarel.hyperreality.modules.mine.bean.LoadingData;
import com.torrarel.hyperreality.modules.mine.bean.LoadingDataMax;
import com.torrarel.hyperreality.modules.mine.bean.LoadingDataMaxx;
import com.torrarel.hyperreality.modules.mine.iview.IDownloadManagerAtyView;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.utils.ButtonRepeatOnclick;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.LoadedControll_test;
import com.torrarel.hyperreality.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * The IDownloadManagerAtyView methods below only update header, button, counter and flag state;
 * they read loadingBeans and loadedDataList but do not reload them.
 */
public class DownloadManagerAty extends BaseActivity implements IDownloadManagerAtyView {

    @BindView(R.id.back_img)
    TextView backImg;

    @BindView(R.id.back_zone)
    RelativeLayout backZone;
    @BindView(R.id.operate_text)
    TextView operateText;
    @BindView(R.id.operate_zone)
    RelativeLayout operateZone;

    @BindView(R.id.loading_count)
    TextView loadingCount;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btns_layout)
    LinearLayout btnsLayout;

    @BindView(R.id.loading_layout)
    FrameLayout loadingLayout;
    @BindView(R.id.loading)
    TextView loading;
    @BindView(R.id.loaded)
    TextView loaded;

    @BindView(R.id.download_list)
    RecyclerView downloadList;


    @BindView(R.id.loaded_opera_layout)
    LinearLayout loadedOperaLayout;

    //no_data_alert
    @BindView(R.id.no_data_alert_layout)
    LinearLayout noDataAlertLayout;
    @BindView(R.id.no_data_alert_text)
    TextView noDataAlertText;
    @BindView(R.id.no_data_alert_img)
    TextView noDataAlertImg;

    @BindView(R.id.now_bank_layout)
    LinearLayout nowBankLayout;
    @BindView(R.id.now_bank_num)
    TextView nowBankNum;
    @BindView(R.id.now_bank_pro)
    TextView nowBankPro;

    @BindView(R.id.other_bank_layout)
    LinearLayout otherBankLayout;
    @BindView(R.id.other_bank_num)
    TextView otherBankNum;
    @BindView(R.id.other_bank_pro)
    TextView otherBankPro;

    /**
     * Both adapters exist for the whole life of the screen; tab switches swap them on downloadList
     * instead of creating new ones.
     */
    private LoadingManagerAdapter loadingAdapter;
    private LoadedManagerAdapter loadedAdapter;

    /**
     * Refreshed in place with clear and addAll, and appended to by loadingAllZips, rather than
     * reassigned.
     */
    private List<LoadingDataMax> loadingBeans;
    private List<LoadingDataMaxx> loadedDataList;
    /**
     * Kept as a field because updateItemProgress needs findFirstVisibleItemPosition to map an
     * adapter position to a child view.
     */
    private LinearLayoutManager layoutManager;

    //当前page
    private boolean isLoadingPage = false;
    //当前page
    private boolean isOtherBankPage = false;

    /**
     * Mirrors what btn2 shows: true means "全部开始下载" with tag start_all, false means "全部暂停下载" with
     * tag stop_all.
     */
    private boolean isAllLoadingStop;

    //判断是否刷新大页面product的数据
    private boolean isRefreshProData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dowload_manager);
        ButterKnife.bind(this);

        // Both lists must exist before the adapters are built, because the adapters receive these
        // list objects.
        loadingBeans = new ArrayList<>();
        loadedDataList = new ArrayList<>();
        loadingBeans.addAll(LoadedControll_test.getInstence().getLoadingDatas());
        loadedDataList.addAll(getLoadedDatas());
        loadingAdapter = new LoadingManagerAdapter(this, loadingBeans, this);
        loadedAdapter = new LoadedManagerAdapter(this, loadedDataList, this);

        layoutManager = new LinearLayoutManager(this);
        downloadList.setLayoutManager(layoutManager);
        downloadList.setAdapter(loadingAdapter);
        // isLoadingPage is still false here, so case 1 just hides the no-data alert; earlyLoad
        // later decides what the downloaded tab shows.
        hideOrShowNoDataLayout(1);

        // An empty loadingBeans gives false, so with nothing downloading btn2 starts as "全部暂停下载"
        // with tag stop_all.
        isAllLoadingStop = judgeAllPause();
        if (isAllLoadingStop) {
            btn2.setText("全部开始下载");
            btn2.setTag("start_all");
        } else {
            btn2.setText("全部暂停下载");
            btn2.setTag("stop_all");
        }
        // Does nothing at this point, because setLoadingCount returns while isLoadingPage is
        // false.
        setLoadingCount();


        // Registered before the views are wired so no broadcast is missed; onDestroy unregisters
        // it.
        initRegister();
        //注册监听
        operateZone.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        loadingLayout.setOnClickListener(this);
        loaded.setOnClickListener(this);
        backZone.setOnClickListener(this);
        nowBankLayout.setOnClickListener(this);
        otherBankLayout.setOnClickListener(this);

        // Leaves the screen on the downloaded tab, current-bank list, with isLoadingPage false.
        earlyLoad();
    }

    /**
     * Repeats the header setup of the R.id.loaded click branch; if one changes, the other should
     * match. The selected tab is the one given the white background and black text.
     */
    private void earlyLoad() {

        //默认进来显示loaded bank page
        loading.setTextColor(getResources().getColor(R.color.white));
        loading.setBackground(getResources().getDrawable(R.drawable.black_left_rect));
        loaded.setTextColor(getResources().getColor(R.color.stander_text_black));
        loaded.setBackground(getResources().getDrawable(R.drawable.white_right_rect));
        loadingCount.setVisibility(View.INVISIBLE);
        btnsLayout.setVisibility(View.GONE);
        operateText.setText("编辑");
        //默认用户不显示已下载操作栏
        if ("logout_default_user_id".equals(LoginInfo.USERBean.getInstance().getId())) {

            loadedOperaLayout.setVisibility(View.GONE);
        } else {
            loadedOperaLayout.setVisibility(View.VISIBLE);
        }
        initNowBankPage();
    }

    /**
     * The action strings must match those the sending side uses; registration goes through
     * Context.registerReceiver, so the broadcasts are ordinary app-wide ones.
     */
    private void initRegister() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_UPDATE_2");
        intentFilter.addAction("ACTION_FINISHED_2");
        //解压异常
        intentFilter.addAction("UNZIP_EXCEPTION");
        //注册receiver
        registerReceiver(myReceiver, intentFilter);
    }

    /**
     * @param flag 1-loading 2、loaded
     */
    private void hideOrShowNoDataLayout(int flag) {
        // Each case checks both the flag and the current page. With flag 1 while the downloaded
        // tab is shown, isLoadingPage is false, so the alert is hidden even if the downloading
        // list is empty; any flag other than 1 or 2 changes nothing.
        switch (flag) {
            case 1:
                if (isLoadingPage && loadingAdapter.getItemCount() <= 0) {
                    noDataAlertLayout.setVisibility(View.VISIBLE);
                    noDataAlertImg.setBackground(getResources().getDrawable(R.mipmap.no_loading_alert));
                    noDataAlertText.setText("快去下载喜欢的产品吧");
                } else {
                    noDataAlertLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (!isLoadingPage && loadedAdapter.getItemCount() <= 0) {
                    noDataAlertLayout.setVisibility(View.VISIBLE);
                    noDataAlertImg.setBackground(getResources().getDrawable(R.mipmap.no_loaded_alert));
                    // On the downloaded tab the empty text depends on which bank list is showing.
                    if (isOtherBankPage) {
                        noDataAlertText.setText("没有其它产品3D");
                    } else {
                        noDataAlertText.setText("太伤心了！一个产品3D也没下载");
                    }
                } else {
                    noDataAlertLayout.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity gets the click first; the switch below handles this screen's views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_zone:
                finish();
                break;
            case R.id.operate_zone:
                // operateText doubles as edit-mode state: "编辑" means not editing, "取消" means
                // editing.
                if (isLoadingPage) {
                    // On the downloading tab the button bar stays visible in both modes; only the
                    // button roles change.
                    btnsLayout.setVisibility(View.VISIBLE);
                    if ("编辑".equals(operateText.getText())) {
                        // Edit mode is entered only when there is something to edit; otherwise a
                        // toast is shown and the label stays "编辑".
                        if (loadingBeans.size() > 0) {
                            operateText.setText("取消");
                            for (LoadingDataMax bean : loadingBeans) {
                                bean.setShowZone(true);
                            }
                            btn1.setText("全选");
                            btn1.setTag("selected_all");
                            btn2.setText("删除");
                            btn2.setTag("delete");
                            loadingNotifyRefresh();
                        } else {
                            T.show(this, "无产品，不可编辑", 2000);
                        }
                    } else {
                        // Leaving edit mode clears both the selection boxes and the selections,
                        // then btn1 goes back to the download-all role and btn2 to start-all or
                        // stop-all from the current pause state.
                        operateText.setText("编辑");
                        for (LoadingDataMax bean : loadingBeans) {
                            bean.setShowZone(false);
                            bean.setIsSelected(false);
                        }
                        btn1.setText("下载所有产品3D");
                        btn1.setTag("download_all_src");
                        setAllLoadingStop(judgeAllPause());
                        loadingNotifyRefresh();

                    }
                } else {
                    //非loading页面,需要获取数据源，判断有无数据可以编辑
                    if ("编辑".equals(operateText.getText())) {
                        if (loadedDataList.size() > 0) {
                            operateText.setText("取消");
                            for (LoadingDataMaxx bean : loadedDataList) {
                                bean.setIsShowZone(true);
                            }
                            loadedAdapter.notifyDataSetChanged();
                            btnsLayout.setVisibility(View.VISIBLE);
                            btn1.setText("全选");
                            btn1.setTag("select_all_loaded_files");
                            btn2.setText("删除");
                            btn2.setTag("delete_selected_loaded_files");
                        } else {
                            // INVISIBLE rather than GONE keeps the bar's space in the layout while
                            // hiding it.
                            btnsLayout.setVisibility(View.INVISIBLE);
                            T.show(this, "无产品，不可编辑", 2000);
                        }
                    } else {
                        operateText.setText("编辑");
                        btnsLayout.setVisibility(View.GONE);
                        //全部改为不选择，不展示
                        for (LoadingDataMaxx bean : loadedDataList) {
                            bean.setIsSelected(false);
                            bean.setIsShowZone(false);
                        }
                        loadedAdapter.notifyDataSetChanged();
                    }

                }
                break;
            case R.id.btn1:
                // The tag was set by whichever branch last showed btnsLayout, so btn1's action
                // follows the current tab and edit mode.
                switch (btn1.getTag().toString()) {
                    case "selected_all":
                        if (loadingBeans.size() == 0) {
                            T.show(this, "没有数据可操作", 2000);
                            return;
                        }
                        // Items whose item2 is non-empty are left unselected. Example: three items
                        // with item2 "", "x", "" end with only the first and third selected.
                        for (LoadingDataMax bean : loadingBeans) {
                            //只选择item2为空的数据
                            String item2 = bean.getLoadingData().getItem2();
                            if (TextUtils.isEmpty(item2)) {
                                bean.setIsSelected(true);
                            }
                        }
                        // Sets the label and tag without calling loadingCheckState.
                        btn1.setText("全不选");
                        btn1.setTag("not_selected_all");
                        loadingNotifyRefresh();
                        break;
                    case "not_selected_all":
                        if (loadingBeans.size() == 0) {
                            T.show(this, "没有数据可操作", 2000);
                            return;
                        }
                        for (LoadingDataMax bean : loadingBeans) {
                            bean.setIsSelected(false);
                        }
                        btn1.setText("全选");
                        btn1.setTag("selected_all");
                        loadingNotifyRefresh();
                        break;
                    case "download_all_src":
                        loadingAllZips();
                        break;
                    case "select_all_loaded_files":
                        if (loadedDataList.size() == 0) {
                            T.show(this, "没有数据可操作", 2000);
                            return;
                        }

                        // Unlike the downloading tab, every downloaded item is selected here,
                        // including those with a non-empty item2.
                        for (LoadingDataMaxx bean : loadedDataList) {
                            bean.setIsSelected(true);
                        }
                        btn1.setText("全不选");
                        btn1.setTag("not_select_all_loaded_files");
                        loadedAdapter.notifyDataSetChanged();
                        break;
                    case "not_select_all_loaded_files":
                        if (loadedDataList.size() == 0) {
                            T.show(this, "没有数据可操作", 2000);
                            return;
                        }
                        for (LoadingDataMaxx bean : loadedDataList) {
                            bean.setIsSelected(false);
                        }
                        btn1.setText("全选");
                        btn1.setTag("select_all_loaded_files");
                        loadedAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.btn2:
                // btn2's tag is one of stop_all, start_all, delete or
                // delete_selected_loaded_files, set by the tab, edit-mode and setAllLoadingStop
                // code.
                switch (btn2.getTag().toString()) {
                    case "stop_all":
                        //全部暂停,判断当前有无数据
                        if (loadingBeans.size() == 0) {
                            T.show(this, "没有数据可操作", 2000);
                            return;
                        }
                        // Pausing and resuming are handed to the adapter; the btn2 label is
                        // changed here only through setAllLoadingStop.
                        loadingAdapter.allPaused();
                        break;
                    case "start_all":
                        if (loadingBeans.size() == 0) {
                            T.show(this, "没有数据可操作", 2000);
                            return;
                        }
                        loadingAdapter.allStart();
                        break;
                    case "delete":

                        //防重复
                        if (ButtonRepeatOnclick.isFastClick()) {
                            return;
                        }
                        if (loadingBeans.size() == 0) {
                            T.show(this, "没有数据可操作", 2000);
                            return;
                        }
                        // deleteIds is only used to test whether anything is selected; it is not
                        // passed on, and the confirmed deletion goes through
                        // loadingAdapter.deleteSeletedDatas.
                        List<String> deleteIds = new ArrayList<>();
                        for (LoadingDataMax bean : loadingBeans) {
                            if (bean.isSelected()) {
                                deleteIds.add(bean.getLoadingData().getProId());
                            }
                        }
                        if (deleteIds.size() > 0) {
                            deleteLoadingDialog();
                        } else {
                            T.show(this, "请选择要删除的产品", 2000);
                        }
                        break;

                    case "delete_selected_loaded_files":
                        //防重复
                        if (ButtonRepeatOnclick.isFastClick()) {
                            return;
                        }

                        if (loadedDataList.size() == 0) {
                            T.show(this, "没有数据可操作", 2000);
                            return;
                        }

                        // As with the downloading tab, the id list only decides between opening
                        // the dialog and showing the "请选择要删除的产品" toast.
                        List<String> deleteIds2 = new ArrayList<>();
                        for (LoadingDataMaxx bean : loadedDataList) {
                            if (bean.isSelected()) {
                                deleteIds2.add(bean.getLoadingData().getProId());
                            }
                        }
                        if (deleteIds2.size() > 0) {
                            deleteSrcDialog();
                        } else {
                            T.show(this, "请选择要删除的产品", 2000);
                        }
                        break;
                    default:
                        break;
                }

                break;
            case R.id.loading_layout:
                //下载中页面
                isLoadingPage = true;
                loadedOperaLayout.setVisibility(View.GONE);
                downloadList.setAdapter(loadingAdapter);
                // The downloading list is reloaded from the singleton on each switch to this tab,
                // dropping any edit-mode flags set on the old items.
                loadingBeans.clear();
                loadingBeans.addAll(LoadedControll_test.getInstence().getLoadingDatas());
                loadingAdapter.notifyDataSetChanged();
                hideOrShowNoDataLayout(1);

                loading.setTextColor(getResources().getColor(R.color.stander_text_black));
                loading.setBackground(getResources().getDrawable(R.drawable.white_left_rect));
                loaded.setTextColor(getResources().getColor(R.color.white));
                loaded.setBackground(getResources().getDrawable(R.drawable.black_right_rect));
                btnsLayout.setVisibility(View.VISIBLE);

                setLoadingCount();
                operateText.setText("编辑");
                // Switching tabs always leaves edit mode, so btn1 returns to download-all and btn2
                // to start-all or stop-all, matching onCreate.
                btn1.setText("下载所有产品3D");
                btn1.setTag("download_all_src");
                isAllLoadingStop = judgeAllPause();
                if (isAllLoadingStop) {
                    btn2.setText("全部开始下载");
                    btn2.setTag("start_all");
                } else {
                    btn2.setText("全部暂停下载");
                    btn2.setTag("stop_all");
                }

                break;
            // Returns to the current-bank downloaded list through initNowBankPage, the same path
            // earlyLoad takes at startup.
            case R.id.loaded:
                //已下载页面、默认是当前银行的loaded
                loading.setTextColor(getResources().getColor(R.color.white));
                loading.setBackground(getResources().getDrawable(R.drawable.black_left_rect));
                loaded.setTextColor(getResources().getColor(R.color.stander_text_black));
                loaded.setBackground(getResources().getDrawable(R.drawable.white_right_rect));
                loadingCount.setVisibility(View.INVISIBLE);
                btnsLayout.setVisibility(View.GONE);
                operateText.setText("编辑");
                //默认用户不显示已下载操作栏
                if ("logout_default_user_id".equals(LoginInfo.USERBean.getInstance().getId())) {

                    loadedOperaLayout.setVisibility(View.GONE);
                } else {
                    loadedOperaLayout.setVisibility(View.VISIBLE);
                }
                initNowBankPage();

                break;

            case R.id.now_bank_layout:
                //当前银行库
                if (!isOtherBankPage) {
                    return;
                }
                initNowBankPage();
                break;
            case R.id.other_bank_layout:
                // Same guard for the other-bank list; the work below mirrors initNowBankPage with
                // the roles of the two banks swapped.
                if (isOtherBankPage) {
                    return;
                }
                isOtherBankPage = true;
                otherBankLayout.setBackground(getResources().getDrawable(R.drawable.rect_line_yellow));
                otherBankNum.setTextColor(getResources().getColor(R.color.yellow));
                otherBankPro.setTextColor(getResources().getColor(R.color.yellow));
                nowBankLayout.setBackground(getResources().getDrawable(R.drawable.rect_line_gray));
                nowBankPro.setTextColor(getResources().getColor(R.color.text_gray));
                nowBankNum.setTextColor(getResources().getColor(R.color.text_gray));
                //OtherBank
                isLoadingPage = false;
                downloadList.setAdapter(loadedAdapter);
                loadedDataList.clear();
                // The other-bank list comes from the singleton, not from LoadingDAO.getLoadedData
                // as the current-bank list does.
                loadedDataList.addAll(LoadedControll_test.getInstence().getOtherBankLoadedDatas());
                // The badge uses getOtherLoadedSrcCount, so it can be smaller than the number of
                // rows shown.
                otherBankNum.setText("(" + getOtherLoadedSrcCount(loadedDataList) + ")");
                operateText.setText("编辑");
                btnsLayout.setVisibility(View.GONE);
                //全部改为不选择，不展示
                for (LoadingDataMaxx bean : loadedDataList) {
                    bean.setIsSelected(false);
                    bean.setIsShowZone(false);
                }
                loadedAdapter.notifyDataSetChanged();
                hideOrShowNoDataLayout(2);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the current-bank downloaded list and resets edit mode. Both bank badges are refreshed
     * here: the other-bank one from the singleton's data, the current-bank one from the reloaded
     * list.
     */
    private void initNowBankPage() {
        isOtherBankPage = false;
        nowBankLayout.setBackground(getResources().getDrawable(R.drawable.rect_line_yellow));
        nowBankPro.setTextColor(getResources().getColor(R.color.yellow));
        nowBankNum.setTextColor(getResources().getColor(R.color.yellow));
        otherBankLayout.setBackground(getResources().getDrawable(R.drawable.rect_line_gray));
        otherBankPro.setTextColor(getResources().getColor(R.color.text_gray));
        otherBankNum.setTextColor(getResources().getColor(R.color.text_gray));
        otherBankNum.setText("("+getOtherLoadedSrcCount(LoadedControll_test.getInstence().getOtherBankLoadedDatas())+")");
        // Cleared here as well, so this method also leaves the downloading tab when called from
        // earlyLoad or the loaded click.
        isLoadingPage = false;
        downloadList.setAdapter(loadedAdapter);
        loadedDataList.clear();
        loadedDataList.addAll(getLoadedDatas());
        // Read after loadedDataList has been refilled from the database.
        nowBankNum.setText("(" + loadedAdapter.getItemCount() + ")");
        operateText.setText("编辑");
        btnsLayout.setVisibility(View.GONE);
        //全部改为不选择，不展示
        for (LoadingDataMaxx bean : loadedDataList) {
            bean.setIsSelected(false);
            bean.setIsShowZone(false);
        }
        loadedAdapter.notifyDataSetChanged();
        hideOrShowNoDataLayout(2);
    }

    @Override
    public void updateLoadedCount(boolean isOtherBank) {
        if (isOtherBank) {
            otherBankNum.setText("(" + getOtherLoadedSrcCount(loadedDataList) + ")");
        } else {
            nowBankNum.setText("(" + loadedAdapter.getItemCount() + ")");
        }
        hideOrShowNoDataLayout(2);
    }

    //其它银行资源包
    private int getOtherLoadedSrcCount(List<LoadingDataMaxx> list) {
        // Entries with a non-empty defaultUserTag count once each. Entries with an empty tag count
        // only if item2 is also empty. The two tests cannot both hold, so nothing is counted
        // twice. Example: tags "a", "", "" with item2 "x", "", "y" give size 1 and size3D 1, total
        // 2; the third entry is left out.
        int size = 0;
        int size3D = 0;
        for (LoadingDataMaxx maxx : list) {
            if (!TextUtils.isEmpty(maxx.getLoadingData().getDefaultUserTag())) {
                size = size + 1;
            }
            if (TextUtils.isEmpty(maxx.getLoadingData().getDefaultUserTag()) && TextUtils.isEmpty(maxx.getLoadingData().getItem2())) {
                size3D = size3D + 1;
            }
        }
        return size + size3D;
    }

    /**
     * Only the first call matters on the downloaded tab; the counter and no-data alert steps check
     * isLoadingPage and change nothing there.
     */
    private void loadingNotifyRefresh() {
        loadingAdapter.notifyDataSetChanged();
        setLoadingCount();
        hideOrShowNoDataLayout(1);
    }

    /**
     * Builds a new wrapper list on each call from LoadingDAO.getLoadedData, so callers copy from
     * it with addAll. Each wrapper starts with both boolean flags false, which is why the lists
     * start unselected.
     */
    private synchronized List<LoadingDataMaxx> getLoadedDatas() {
        LoadingDAO loadingDao = new LoadingDAO();
        List<LoadingData> listData = loadingDao.getLoadedData();
        List<LoadingDataMaxx> justLoadedDatas = new ArrayList<>();
        for (LoadingData data : listData) {
            justLoadedDatas.add(new LoadingDataMaxx(data, false, false));
            L.d("---------已经下载的数据---------------state----" + data.getState() + "-------------" + data.getProName());
        }
        return justLoadedDatas;
    }


    private void loadingAllZips() {
        //下载所有src
        ProductDAO productDAO = new ProductDAO();
        LoadingDAO loadingDao = new LoadingDAO();
        // Candidates are database rows not yet downloaded whose state in the singleton is "none",
        // so rows already downloading or paused are skipped.
        List<LoadingData> nolodingDatas = loadingDao.getNotLoadedData();
        List<Product> proList = new ArrayList<>();
        if (nolodingDatas.size() > 0) {
            for (LoadingData data : nolodingDatas) {
                if ("none".equals((LoadedControll_test.getInstence().getLoadingState(data.getProId())))) {
                    Product product = productDAO.getOneMainProById(data.getProId());
                    proList.add(product);
                }
            }
        }
        // This check comes before the zybimgurl filter below, so a list whose products all lack
        // zybimgurl passes it and simply starts nothing.
        if (proList.size() == 0) {
            T.show(this, "没有下载任务", 2000);
            return;
        }
        for (Product product : proList) {
            //判断是否有资源包
            if (!TextUtils.isEmpty(product.getZybimgurl())) {
                LoadingData data = loadingDao.getDataByProId(product.getId());
                LoadedControll_test.getInstence().beginLoading(data);
                LoadingDataMax max = new LoadingDataMax(data, false, false,false);
                loadingBeans.add(max);
            }
        }

        // btn2 is recomputed after the new entries are added, then notifySrcDelet sets
        // isRefreshProData so onDestroy asks for a product reload.
        setAllLoadingStop(judgeAllPause());
        loadingNotifyRefresh();
        notifySrcDelet();

    }

    @Override
    public void loadedCheckState() {
        // Keeps btn1 in step with the selection after single items are checked or unchecked. An
        // empty list counts as all selected, so btn1 then shows "全不选".
        if (!isLoadedAllSeleted()) {
            btn1.setText("全选");
            btn1.setTag("select_all_loaded_files");
        } else {
            btn1.setText("全不选");
            btn1.setTag("not_select_all_loaded_files");
        }
    }

    @Override
    public void loadingCheckState() {
        // Same for the downloading list; here every unselected item counts, with no exemption for
        // item2.
        if (!isLoadingAllSeleted()) {
            btn1.setText("全选");
            btn1.setTag("selected_all");
        } else {
            btn1.setText("全不选");
            btn1.setTag("not_selected_all");
        }
    }

    @Override
    public void notifySrcDelet() {
        // Only sets the flag; the reload request is made in onDestroy.
        isRefreshProData = true;
    }

    @Override
    public void setAllLoadingStop(boolean b) {
        isAllLoadingStop = b;
        if (isAllLoadingStop) {
            btn2.setText("全部开始下载");
            btn2.setTag("start_all");
        } else {
            btn2.setText("全部暂停下载");
            btn2.setTag("stop_all");
        }
    }

    /**
     * Unselected items with a non-empty item2 are ignored. Example: one selected item plus one
     * unselected item with item2 "x" gives true.
     */
    private boolean isLoadedAllSeleted() {
        for (LoadingDataMaxx bean : loadedDataList) {
            if (!bean.isSelected()) {
                //item2不为空的资源不考虑
                String item2 = bean.getLoadingData().getItem2();
                if (!TextUtils.isEmpty(item2)) {
                    continue;
                }
                return false;
            }
        }
        return true;

    }

    private boolean isLoadingAllSeleted() {
        for (LoadingDataMax bean : loadingBeans) {
            if (!bean.isSelected()) {
                return false;
            }
        }
        return true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // myReceiver is assigned when the activity object is built, so it is set here.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
        // Tells the application to read product data from the database again, so other screens see
        // started or deleted downloads.
        if (isRefreshProData) {
            HyperRApplication.getInstance().setIsGetDataFromDB(true);
        }
    }

    private void setLoadingCount() {
        // Returns early on the downloaded tab, so the counter is not touched there.
        if (!isLoadingPage) {
            return;
        }
        // A zero count hides the badge with INVISIBLE, keeping its space.
        if (loadingAdapter.getItemCount() == 0) {
            loadingCount.setVisibility(View.INVISIBLE);
        } else {
            loadingCount.setVisibility(View.VISIBLE);
            loadingCount.setText(loadingAdapter.getItemCount() + "");
        }
    }

    //判断是否全部暂停
    private boolean judgeAllPause() {
        //只要有一个loading beans 不是pause，都不算，然而0 也不算全部暂停
        if (loadingBeans.size() == 0) {
            // An empty list is not "all paused", so btn2 offers pause-all when nothing is
            // downloading.
            return false;
        }
        for (LoadingDataMax bean : loadingBeans) {
            // Any item whose singleton state is not exactly "pause" makes the result false.
            if (!"pause".equals(LoadedControll_test.getInstence().getLoadingState(bean.getLoadingData().getProId()))) {
                return false;
            }
        }
        return true;
    }

    private void deleteSrcDialog() {
        showConfirmDialog("温馨提示", "确定删除资源包吗？", "删除", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmed action depends on the bank shown: deleteSeletedSrc for the
                // other-bank list, deleteSeletedDatas for the current-bank list.
                if (isOtherBankPage) {
                    loadedAdapter.deleteSeletedSrc();
                } else {
                    loadedAdapter.deleteSeletedDatas();
                }
                // mDialog is the dialog that showConfirmDialog opened; it is dismissed only after
                // the deletion call returns.
                mDialog.dismiss();
            }
        }, null);
    }

    private void deleteLoadingDialog() {
        showConfirmDialog("温馨提示", "确定删除下载数据吗？", "删除", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingAdapter.deleteSeletedDatas();
                // Unlike the downloaded dialog, this one refreshes the list, counter and no-data
                // alert itself after deleting.
                loadingNotifyRefresh();
                mDialog.dismiss();
            }
        }, null);
    }

    //根据pro id更新
    private void updateItemProgress(String proId) {
        // -1 means the product is not in loadingBeans; such broadcasts are ignored.
        int needUpdatePostion = -1;
        for (int i = 0; i < loadingBeans.size(); i++) {
            LoadingDataMax loadingDataMax = loadingBeans.get(i);
            if (proId.equals(loadingDataMax.getLoadingData().getProId())) {
                needUpdatePostion = i;
                break;
            }
        }
        if (needUpdatePostion == -1) {
            return;
        }
        int scrollState = downloadList.getScrollState();
        // Updates arriving while the list is moving are dropped; a later progress broadcast for
        // the same id catches up once scrolling stops.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int visibleFirstPosition = layoutManager.findFirstVisibleItemPosition();


        // Turns an adapter position into a child index of the visible rows. Example: first visible
        // 3 and item at 5 give child 2. A negative offset means the row is above the screen and is
        // skipped; a row below the screen gives a null child.
        int offset = needUpdatePostion - visibleFirstPosition;
        if (offset >= 0) {
            View childAt = downloadList.getChildAt(offset);
        if(childAt == null){
            return;
        }
        // The view holder is only checked for presence; the update itself is made by product id
        // through the adapter.
        RecyclerView.ViewHolder holder = downloadList.getChildViewHolder(childAt);
        if (holder == null) {
            return;
        }
        loadingAdapter.updateProgress(proId);
        }


    }


    @Override
    public void afterAllLoadedDeleted() {
        if (loadedDataList.size() == 0) {
            operateText.setText("编辑");
            btnsLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterAllLoadingDeleted() {
        // With an empty list judgeAllPause gives false, so btn2 is set directly to the stop_all
        // state that the pause check would give.
        if (loadingBeans.size() == 0) {
            operateText.setText("编辑");
            btn1.setText("下载所有产品3D");
            btn1.setTag("download_all_src");
            btn2.setText("全部暂停下载");
            btn2.setTag("stop_all");
        }
    }

    /**
     * Built as a field initializer, so it exists before initRegister registers it in onCreate.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Progress broadcasts carry the product id in the "id" extra and go to
            // updateItemProgress.
            if ("ACTION_UPDATE_2".equals(intent.getAction())) {
                //唯一标识码，根据这个更新
                String id = intent.getStringExtra("id");
                updateItemProgress(id);
            } else if ("ACTION_FINISHED_2".equals(intent.getAction())) {
                // Completion and unzip-failure broadcasts carry the whole record as the
                // Serializable extra "loadingData".
                LoadingData loadingData = (LoadingData) intent.getSerializableExtra("loadingData");
                L.d("$$下载完成");
                // The finished product leaves the downloading list first, then the counter and
                // no-data alert are refreshed for that tab.
                loadingAdapter.deletOne(loadingData.getProId());
                // The counter update runs while holding the loadingCount view object as a lock.
                synchronized (loadingCount) {

                    setLoadingCount();
                }
                hideOrShowNoDataLayout(1);
                // Only the current-bank downloaded list is reloaded from the database here; the
                // other-bank list and its badge are left as they are.
                if (!isOtherBankPage) {
                    loadedDataList.clear();
                    loadedDataList.addAll(getLoadedDatas());
                    loadedAdapter.notifyDataSetChanged();
                    nowBankNum.setText("(" + loadedAdapter.getItemCount() + ")");
                }
            } else if ("UNZIP_EXCEPTION".equals(intent.getAction())) {
                LoadingData data = (LoadingData) intent.getSerializableExtra("loadingData");
                // The product name from the record goes into a toast shown for 3000; the entry is
                // then removed from the downloading list without refreshing the counter or the
                // no-data alert.
                T.show(DownloadManagerAty.this, "《" + data.getProName() + "》解压失败，请重新下载！", 3000);
                //移除
                loadingAdapter.deletOne(data.getProId());
            }
        }
    };

}
