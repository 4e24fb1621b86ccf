/*
 * Collects the sharer's details for a product, validates them, asks the share presenter for share
 * content, and then opens the share dialog and records the share. onCreate restores cached inputs
 * and requests the sub-branch list. getSubBranchSuccess, or failOrNetError when the request fails,
 * then decides whether the outlet is picked from a popup list or typed in. A click on a commit
 * view builds a request map for cnProductSharePresenter.getProductShare, whose answer arrives in
 * setProductShare. That method caches the inputs in SPUtil, may update the user profile first, and
 * then shows the share and calls getShareAndLookTime, whose result is re-posted on EventBus.
 */
package com.torrarel.hyperreality.modules.share.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.product.bean.Pro3DShareLookEvent;
import com.torrarel.hyperreality.modules.product.bean.ProShareAndLookTimeBean;
import com.torrarel.hyperreality.modules.product.iview.IPro3DShareView;
import com.torrarel.hyperreality.modules.product.presenter.Pro3DSharePresenter;
import com.torrarel.hyperreality.modules.share.adapter.SubBranchAdapter;
import com.torrarel.hyperreality.modules.share.iview.CNIVProductShare;
import com.torrarel.hyperreality.modules.share.model.ShareModel;
import com.torrarel.hyperreality.modules.share.model.SubBranchBean;
import com.torrarel.hyperreality.modules.share.persenter.CNProductSharePresenter;
import com.torrarel.hyperreality.modules.share.utils.CNShareUtil;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.UserInfoRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.CommonUtils;
import com.torrarel.hyperreality.utils.PxUtils;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.views.MyBtn;
import com.gavin.com.library.StickyDecoration;
import com.gavin.com.library.listener.GroupListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommendShareActivity extends BaseActivity implements CNIVProductShare, SubBranchAdapter.ClickInterface, IPro3DShareView {

    /**
     * Namespace passed to SPUtil for every cached input; the keys are the user id followed by one
     * of the suffixes below, so user id 42 reads its name from "42share_name".
     */
    private static final String POPINFO = "share_key";
    private static final String SHARE_NAME = "share_name";
    private static final String SHARE_PHONE = "share_phone";
    private static final String SHARE_JOBNUM = "share_jobNum";
    private static final String SHARE_LOCATION = "share_location";
    /**
     * SPUtil namespace and key of a boolean flag that is written as false just before every share
     * dialog is opened.
     */
    private static final String QGB = "GROUPBUY";
    private static final String QQ_DD = "QQDD";

    @BindView(R.id.back_mybtn)
    MyBtn backMybtn;
    @BindView(R.id.backzone_layout)
    RelativeLayout backzoneLayout;
    @BindView(R.id.titletext_tv)
    TextView titletextTv;
    @BindView(R.id.share_btn)
    MyBtn shareBtn;
    @BindView(R.id.menu_mybtn)
    MyBtn menuMybtn;
    @BindView(R.id.menu_layout)
    RelativeLayout menuLayout;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_job_num)
    EditText etJobNum;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.market_layout)
    LinearLayout marketLayout;
    @BindView(R.id.titlebar_root_relativelayout)
    LinearLayout titlebarRootRelativelayout;
    @BindView(R.id.commitBtn)
    TextView commitBtn;
    @BindView(R.id.manager_layout)
    LinearLayout managerLayout;
    @BindView(R.id.mark_btn)
    MyBtn markBtn;
    @BindView(R.id.tv_manager_bank)
    TextView tvManagerBank;
    @BindView(R.id.et_manager_name)
    EditText etManagerName;
    @BindView(R.id.et_manager_phone)
    EditText etManagerPhone;
    @BindView(R.id.tv_manager_location)
    TextView tvManagerLocation;
    @BindView(R.id.et_manager_location)
    EditText etManagerLocation;

    private LoginInfo.USERBean userBean;
    private String productId;
    private CNProductSharePresenter cnProductSharePresenter;
    private Pro3DSharePresenter pro3DSharePresenter;
    /**
     * Null until getSubBranchSuccess runs, so location clicks are ignored before then; the popup
     * adapter and its sticky headers both index this same list.
     */
    private List<SubBranchBean.DataBean> subBranchList;
    /**
     * Created lazily on the first showPopupWindow call and reused afterwards.
     */
    private PopupWindow popupWindow;
    /**
     * Id and code of the outlet last chosen in the popup (ItemClick); they stay 0 and null if
     * nothing was picked, and those defaults are then sent as ystId/ystBCode.
     */
    private int suBranchId;
    private String suBranchCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_share);
        ButterKnife.bind(this);
        initView();
        setDefBackBtn();
        // The caller must supply extras; productTitle is optional, and productId is sent with
        // every share and share-count request.
        Bundle bundle = getIntent().getExtras();
        String titleText = bundle.getString("productTitle");
        if (!TextUtils.isEmpty(titleText)) {
            setTitleText(titleText);
        }
        productId = bundle.getString("productId");

        userBean = LoginInfo.USERBean.getInstance();
        // The bank name fills the read-only bank label in both layouts.
        if (!userBean.getBankName().isEmpty()) {
            tvBank.setText(userBean.getBankName());
            tvManagerBank.setText(userBean.getBankName());
        }
        // The cached name is read once and goes into whichever name field the user type selects.
        final String shareName = SPUtil.get(POPINFO, userBean.getId() + SHARE_NAME, "");
        cnProductSharePresenter = new CNProductSharePresenter(this, this);
        pro3DSharePresenter = new Pro3DSharePresenter(this, this);
        // String comparison on the user type; only "1" takes the marketLayout path and pre-fills
        // the cached phone.
        if (userBean.getUsertype().equals("1")) {
            marketLayout.setVisibility(View.VISIBLE);
            managerLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(shareName)) {
                etManagerName.setText(shareName);
            }
            final String sharePhone = SPUtil.get(POPINFO, userBean.getId() + SHARE_PHONE, "");
            if (!TextUtils.isEmpty(sharePhone)) {
                etManagerPhone.setText(sharePhone);
            }
        } else {
            managerLayout.setVisibility(View.VISIBLE);
            marketLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(shareName)) {
                etName.setText(shareName);
            }
            final String jobnum = userBean.getJobnum();
            // The job number cached from the last successful share wins over the profile's job
            // number, which is used only when nothing is cached.
            final String shareJobNum = SPUtil.get(POPINFO, userBean.getId() + SHARE_JOBNUM, "");
            if (!TextUtils.isEmpty(shareJobNum)) {
                etJobNum.setText(shareJobNum);
            } else if (!TextUtils.isEmpty(userBean.getJobnum())) {
                etJobNum.setText(userBean.getJobnum());
            }
        }
        // The response, or any failure, decides which location view is visible, and the commit
        // handlers below depend on that visibility.
        cnProductSharePresenter.getSubBranch();
    }

    @OnClick({R.id.tv_commit, R.id.tv_location, R.id.commitBtn, R.id.tv_manager_location})
    public void onViewClicked(View view) {
        // The two commit ids validate one form each; the two location ids open the outlet picker
        // only once the list has loaded.
        switch (view.getId()) {
            case R.id.tv_commit:
                // Only ASCII spaces are stripped before checking lengths, so "A B" becomes "AB"
                // and passes the 2–16 character name rule.
                final String name = etName.getText().toString().replace(" ", "");
                final String jobNum = etJobNum.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "请填写您的姓名", Toast.LENGTH_SHORT).show();
                } else if (name.length() < 2) {
                    Toast.makeText(this, "请填写2-16位姓名", Toast.LENGTH_SHORT).show();
                } else if (name.length() > 16) {
                    Toast.makeText(this, "请填写2-16位姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(jobNum)) {
                    Toast.makeText(this, "请填写您的工号", Toast.LENGTH_SHORT).show();
                } else if (jobNum.length() > 10) {
                    Toast.makeText(this, "请填写10位以内工号", Toast.LENGTH_SHORT).show();
                } else {
                    // isShown decides between the typed outlet (at most 30 characters) and the
                    // picked outlet. If neither view is shown, the click does nothing.
                    if (etLocation.isShown()) {
                        final String locations = etLocation.getText().toString().replace(" ", "");
                        if (TextUtils.isEmpty(locations)) {
                            Toast.makeText(this, "请填写网点", Toast.LENGTH_SHORT).show();
                        } else if (locations.length() > 30) {
                            Toast.makeText(this, "请填写30位以内的网点", Toast.LENGTH_SHORT).show();
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("productId", productId);
                            map.put("bankId", LoginInfo.USERBean.getInstance().getBankid());
                            // The phone comes from the logged-in profile, not from a field,
                            // because this form has no phone input.
                            map.put("shareType", "1");
                            map.put("referrer", name);
                            map.put("phone", LoginInfo.USERBean.getInstance().getPhone());
                            map.put("jobnum", jobNum);
                            map.put("address", locations);
                            map.put("ystId", suBranchId);
                            map.put("ystBCode", suBranchCode);

                            cnProductSharePresenter.getProductShare(map);
                        }
                    } else if (tvLocation.isShown()) {
                        final String locations = tvLocation.getText().toString().replace(" ", "");
                        // The placeholder text set in getSubBranchSuccess means no outlet was
                        // picked yet, so the request is blocked.
                        if ("请选择您所在的网点".equals(locations)) {
                            Toast.makeText(this, "请选择您所在网点", Toast.LENGTH_SHORT).show();
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("productId", productId);
                            map.put("bankId", LoginInfo.USERBean.getInstance().getBankid());
                            map.put("shareType", "1");
                            map.put("referrer", name);
                            map.put("phone", LoginInfo.USERBean.getInstance().getPhone());
                            map.put("jobnum", jobNum);
                            map.put("address", locations);
                            map.put("ystId", suBranchId);
                            map.put("ystBCode", suBranchCode);

                            cnProductSharePresenter.getProductShare(map);
                        }
                    }
                }
                break;
            case R.id.commitBtn:
                // Same validation order as above, except a mobile-number format check from
                // CommonUtils replaces the job-number check.
                final String name1 = etManagerName.getText().toString().replace(" ", "");
                final String phone = etManagerPhone.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(name1)) {
                    Toast.makeText(this, "请填写客户经理姓名", Toast.LENGTH_SHORT).show();
                } else if (name1.length() < 2) {
                    Toast.makeText(this, "请填写2-16位客户经理姓名", Toast.LENGTH_SHORT).show();
                } else if (name1.length() > 16) {
                    Toast.makeText(this, "请填写2-16位客户经理姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请填写客户经理手机号", Toast.LENGTH_SHORT).show();
                } else if (!CommonUtils.isMobileNo(phone)) {
                    Toast.makeText(this, "客户经理手机号格式不正确", Toast.LENGTH_SHORT).show();
                } else {
                    if (etManagerLocation.isShown()) {
                        final String locations = etManagerLocation.getText().toString().replace(" ", "");
                        if (TextUtils.isEmpty(locations)) {
                            Toast.makeText(this, "请填写客户经理所在网点", Toast.LENGTH_SHORT).show();
                        } else if (locations.length() > 30) {
                            Toast.makeText(this, "请填写30位以内的客户经理网点", Toast.LENGTH_SHORT).show();
                        } else {
                            // The typed-outlet request carries no ystId/ystBCode; the
                            // picked-outlet request below sends the ones chosen in the popup.
                            Map<String, Object> map = new HashMap<>();
                            map.put("productId", productId);
                            map.put("bankId", LoginInfo.USERBean.getInstance().getBankid());
                            map.put("shareType", "1");
                            map.put("referrer", name1);
                            map.put("phone", phone);
                            map.put("address", locations);
                            cnProductSharePresenter.getProductShare(map);
                        }
                    } else if (tvManagerLocation.isShown()) {
                        final String locations = tvManagerLocation.getText().toString().replace(" ", "");
                        if ("请选择您所在的网点".equals(locations)) {
                            Toast.makeText(this, "请选择您所在网点", Toast.LENGTH_SHORT).show();
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("productId", productId);
                            map.put("bankId", LoginInfo.USERBean.getInstance().getBankid());
                            map.put("shareType", "1");
                            map.put("referrer", name1);
                            map.put("phone", phone);
                            map.put("address", locations);
                            map.put("ystId", suBranchId);
                            map.put("ystBCode", suBranchCode);

                            cnProductSharePresenter.getProductShare(map);
                        }
                    }
                }
                break;
            case R.id.tv_location:
                if (subBranchList != null) {
                    showPopupWindow();
                }
                break;
            case R.id.tv_manager_location:
                if (subBranchList != null) {
                    showPopupWindow();
                }
                break;
        }
    }


    private void showPopupWindow() {
        // A fresh content view is inflated and populated on every call, while the PopupWindow
        // itself is built only once.
        View contentView = getLayoutInflater().inflate(R.layout.layout_sub_branch, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window to 40% alpha while the picker is open; the dismiss listener
        // sets alpha back to 1.
        params.alpha = 0.4f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        // Gives the popup a non-null background before it is shown.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.sub_branch_recyclerView);
        StickyDecoration decoration = StickyDecoration.Builder
                .init(new GroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // Headers are grouped by each item's keyword, so items sharing a keyword
                        // should sit next to each other in the list.
                        String name = subBranchList.get(position).getKeyword();

                        return name;
                    }
                })
                //group悬浮View样式
                .setGroupTextColor(getResources().getColor(R.color.black_bkg))
                .setGroupTextSize(40)
                .setGroupBackground(getResources().getColor(R.color.gray_bkg))
                .setGroupHeight(PxUtils.dip2px(this, 20))
                .setTextSideMargin(PxUtils.dip2px(this, 10))
                .build();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(decoration);
        // The activity is passed as the click interface, so a row tap arrives in ItemClick.
        SubBranchAdapter subBranchAdapter = new SubBranchAdapter(this, this);
        recyclerView.setAdapter(subBranchAdapter);
        subBranchAdapter.setData(subBranchList);
    }

    @Override
    public void setProductShare(ShareModel share) {
        // Runs after the presenter returns share content. Non-empty inputs are cached so the next
        // visit pre-fills them, and the placeholder outlet text is never cached.
        if ("1".equals(userBean.getUsertype())) {
            String newName = etManagerName.getText().toString().replace(" ", "");
            String newPhone = etManagerPhone.getText().toString().replace(" ", "");
            String newLocation;
            if (etManagerLocation.isShown()) {
                newLocation = etManagerLocation.getText().toString().replace(" ", "");
            } else {
                newLocation = tvManagerLocation.getText().toString().replace(" ", "");
            }
            if (!TextUtils.isEmpty(newName)) {
                SPUtil.put(POPINFO, userBean.getId() + SHARE_NAME, newName);
            }
            if (!TextUtils.isEmpty(newPhone)) {
                SPUtil.put(POPINFO, userBean.getId() + SHARE_PHONE, newPhone);
            }
            if (!TextUtils.isEmpty(newLocation) && !"请选择您所在的网点".equals(newLocation)) {
                SPUtil.put(POPINFO, userBean.getId() + SHARE_LOCATION, newLocation);
            }
            SPUtil.put(QGB, QQ_DD, false);
            // The share dialog is opened first, and then the share is recorded through
            // getShareAndLookTime.
            new CNShareUtil().showShare(RecommendShareActivity.this,
                    share.getTitle(),
                    share.getDescribe(),
                    share.getPhoto(),
                    share.getUrl());
            getShareAndLookTime();
        } else {
            String newName1 = etName.getText().toString().replace(" ", "");
            String newJobNum = etJobNum.getText().toString().replace(" ", "");
            String newLocation1;
            if (etLocation.isShown()) {
                newLocation1 = etLocation.getText().toString().replace(" ", "");
            } else {
                newLocation1 = tvLocation.getText().toString().replace(" ", "");
            }
            // The name is cached even when the method returns early below.
            if (!TextUtils.isEmpty(newName1)) {
                SPUtil.put(POPINFO, userBean.getId() + SHARE_NAME, newName1);
            }
            // Without both a job number and an outlet, nothing is shared and nothing more is
            // cached.
            if (TextUtils.isEmpty(newJobNum) || TextUtils.isEmpty(newLocation1)) {
                return;
            }
            SPUtil.put(POPINFO, userBean.getId() + SHARE_JOBNUM, newJobNum);
            if (!"请选择您所在的网点".equals(newLocation1)) {
                SPUtil.put(POPINFO, userBean.getId() + SHARE_LOCATION, newLocation1);
            }
            // 工号或网点有变化时先更新用户信息再分享
            if (!newJobNum.equals(userBean.getJobnum().replace(" ", "")) ||
                    !newLocation1.equals(userBean.getBankoutlets().replace(" ", ""))) {
                // Only the fields that changed go into the update map, and the share then waits
                // for sendModifyUserInfo to succeed.
                Map<String, Object> map = new HashMap<>();
                if (!newJobNum.equals(userBean.getJobnum().replace(" ", ""))) {
                    map.put("jobnum", newJobNum);
                }

                if (!newLocation1.equals(userBean.getBankoutlets().replace(" ", ""))) {
                    map.put("bankOutlets", newLocation1);
                }
                sendModifyUserInfo(map, share);
            } else {
                SPUtil.put(QGB, QQ_DD, false);
                new CNShareUtil().showShare(RecommendShareActivity.this,
                        share.getTitle(),
                        share.getDescribe(),
                        share.getPhoto(),
                        share.getUrl());
                getShareAndLookTime();
            }
        }
    }

    private void getShareAndLookTime() {
        // Fixed action fields describe this event as an Android share of a product; the result
        // arrives in onSuccessGetShareTime or one of the empty failure callbacks.
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("action", "share");
        map.put("actionType", "buy_product");
        map.put("actor", "Android");
        pro3DSharePresenter.getShareTime(map);
    }

    @Override
    public void setProductShareFial(String msg) {
        // Only this exact server message ("logged in on another device") leads to the login screen
        // and closes this activity; any other failure message is ignored.
        if ("其他设备已登录".equals(msg)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void getSubBranchSuccess(SubBranchBean subBranch) {
        // isStrongRelation chooses the outlet input. When true, a label opens the picker; when
        // false, the user types free text. The cached outlet is preferred in both cases.
        subBranchList = subBranch.getData();
        String customShareLocation = SPUtil.get(POPINFO, userBean.getId() + SHARE_LOCATION, "");
        if ("1".equals(userBean.getUsertype())) {
            if (subBranch.isStrongRelation()) {
                tvManagerLocation.setVisibility(View.VISIBLE);
                etManagerLocation.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(customShareLocation)) {
                    tvManagerLocation.setText(customShareLocation);
                } else {
                    tvManagerLocation.setText("请选择您所在的网点");
                }
            } else {
                etManagerLocation.setVisibility(View.VISIBLE);
                tvManagerLocation.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(customShareLocation)) {
                    etManagerLocation.setText(customShareLocation);
                }
            }
        } else {
            if (subBranch.isStrongRelation()) {
                tvLocation.setVisibility(View.VISIBLE);
                etLocation.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(customShareLocation)) {
                    tvLocation.setText(customShareLocation);
                } else if (!TextUtils.isEmpty(userBean.getBankoutlets())) {
                    tvLocation.setText(userBean.getBankoutlets());
                } else {
                    tvLocation.setText("请选择您所在的网点");
                }
            } else {
                etLocation.setVisibility(View.VISIBLE);
                tvLocation.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(customShareLocation)) {
                    etLocation.setText(customShareLocation);
                } else if (!TextUtils.isEmpty(userBean.getBankoutlets())) {
                    etLocation.setText(userBean.getBankoutlets());
                }
            }
        }
    }

    @Override
    public void onNetError() {
        failOrNetError();
    }

    @Override
    public void getSubBranchFail() {
        failOrNetError();
    }

    @Override
    public void getSubBranchOnNetError() {
        failOrNetError();
    }

    @Override
    public void getSubBranchOnoMsg() {
        failOrNetError();
    }

    /**
     * Without a sub-branch list there is nothing to pick, so free-text entry is forced and
     * pre-filled from the cache, or, for non-"1" users, from the profile.
     */
    private void failOrNetError() {
        String customShareLocation = SPUtil.get(POPINFO, userBean.getId() + SHARE_LOCATION, "");
        if ("1".equals(userBean.getUsertype())) {
                etManagerLocation.setVisibility(View.VISIBLE);
                tvManagerLocation.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(customShareLocation)) {
                    etManagerLocation.setText(customShareLocation);
                }

        } else {
                etLocation.setVisibility(View.VISIBLE);
                tvLocation.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(customShareLocation)) {
                    etLocation.setText(customShareLocation);
                } else if (!TextUtils.isEmpty(userBean.getBankoutlets())) {
                    etLocation.setText(userBean.getBankoutlets());
                }

        }
    }

    private void sendModifyUserInfo(Map<String, Object> map, ShareModel share) {
        // Sends only the changed fields. On success the returned user is cached, the flag is
        // cleared, and the share continues exactly as in setProductShare; on failure only a toast
        // is shown and no share happens.
        UserInfoRPCManager rpcManager = new UserInfoRPCManager(this);

        rpcManager.sendModifyUserInfoReq(new SingleModelCallback<LoginInfo.USERBean>() {
            @Override
            public void onSucc(LoginInfo.USERBean model) {
                model.saveInfoCache();
                SPUtil.put(QGB, QQ_DD, false);
                new CNShareUtil().showShare(RecommendShareActivity.this,
                        share.getTitle(),
                        share.getDescribe(),
                        share.getPhoto(),
                        share.getUrl());
                getShareAndLookTime();
            }

            @Override
            public void onNetError(Throwable rpcError) {
                // Toast: network error, please try again later.
                Toast.makeText(RecommendShareActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            // A reply without a message neither shares nor shows anything.
            @Override
            public void onNoMsg(LoginInfo.USERBean model) {

            }

            @Override
            public void onError(String id, String message, List<ErrorData> errorData) {
                Toast.makeText(RecommendShareActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, map);
    }

    @Override
    public void ItemClick(int position) {
        // Dismissing also runs the dismiss listener, which restores the window alpha.
        popupWindow.dismiss();
        if ("1".equals(userBean.getUsertype())) {
            // The chosen name replaces the placeholder, so the commit check passes. The id and
            // code are kept for the next share request.
            tvManagerLocation.setText(subBranchList.get(position).getName());
            suBranchCode = subBranchList.get(position).getCode();
            suBranchId = subBranchList.get(position).getId();
        } else {
            tvLocation.setText(subBranchList.get(position).getName());
            suBranchCode = subBranchList.get(position).getCode();
            suBranchId = subBranchList.get(position).getId();
        }
    }

    /**
     * Failures of the share-count request are ignored, since the share dialog is already open by
     * then.
     */
    @Override
    public void onErrorGetShareTime() {

    }

    @Override
    public void onFaileGetShareTime() {

    }

    @Override
    public void onNetErrorGetShareTime() {

    }

    @Override
    public void onNoMsgGetShareTime() {

    }

    @Override
    @Subscribe
    public void onSuccessGetShareTime(ProShareAndLookTimeBean bean) {
        // The counts are re-posted as a Pro3DShareLookEvent only when product, share count and
        // click count are all non-null and non-empty; otherwise nothing is posted.
        if (bean != null) {
            String product = bean.getPRODUCT();
            String shareCount = bean.getSHARECOUNT();
            String clickCount = bean.getCLICKCOUNT();

            if (product == null || product.isEmpty() || shareCount == null || shareCount.isEmpty() || clickCount == null || clickCount.isEmpty()) {
                return;
            }
            EventBus.getDefault().post(new Pro3DShareLookEvent(bean.getPRODUCT(), bean.getSHARECOUNT(), bean.getCLICKCOUNT()));
        }

    }
}
