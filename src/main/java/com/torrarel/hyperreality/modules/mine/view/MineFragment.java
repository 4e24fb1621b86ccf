/*
 * Shows the signed-in user's profile screen (avatar, nickname, bank name and unread-message dot)
 * and routes each menu row either to its activity or, when the application reports a logged-out
 * state, to LoginActivity. onCreateView binds the views, creates the presenter and registers for
 * EventBus events, and onResume refreshes the screen each time the fragment is shown. Changing the
 * avatar runs as a chain: avatar tap, bottom dialog, storage permission check, camera or album
 * picker through ISNav, onActivityResult, then setHead, which previews and uploads the image.
 * mCurrentOperateType carries the chosen action across the permission request, and the dialog
 * field is shared by the dialog builder and its listeners.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmerix.icondottextview.IconDotTextView;
import com.bumptech.glide.Glide;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.PhotoEvent;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseFragment;
import com.torrarel.hyperreality.modules.BaseWebViewActivity;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.mine.bean.CustomMenuBean;
import com.torrarel.hyperreality.modules.mine.bean.MonthlySalesBean;
import com.torrarel.hyperreality.modules.mine.iview.IMineView;
import com.torrarel.hyperreality.modules.mine.presenter.MineFragmentPresenter;
import com.torrarel.hyperreality.modules.product.bean.MessageEvent;
import com.torrarel.hyperreality.modules.share.utils.CNShareUtil;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.UserInfoRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.ConstantUtils;
import com.torrarel.hyperreality.utils.GlideRoundTransform;
import com.torrarel.hyperreality.utils.MD5;
import com.torrarel.hyperreality.utils.SPUtil;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class MineFragment extends BaseFragment implements IMineView {
    /**
     * ButterKnife fills these fields in ButterKnife.bind inside onCreateView, so they are null
     * before that call and any code touching them must run after it.
     */
    @BindView(R.id.headimg_iv)
    ImageView mHeadImg;
    @BindView(R.id.nickname_tv)
    TextView mNickNameTv;
    @BindView(R.id.user_guide_layout)
    LinearLayout mUserGuideLayout;
    @BindView(R.id.feedback_layout)
    LinearLayout mFeedbackLayout;
    @BindView(R.id.commonpro_layout)
    LinearLayout mCommonProLayout;
    @BindView(R.id.switch_bank_layout)
    LinearLayout mSwitchBankLayout;
    @BindView(R.id.user_layout)
    LinearLayout mUserLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.share_friend_layout)
    LinearLayout mShareFriendLayout;
    @BindView(R.id.my_message_tv)
    IconDotTextView mMessageTv;
    @BindView(R.id.editinfo_btn)
    LinearLayout editinfoBtn;
    private Button take_button, button;
    /**
     * Holds the dialog most recently built by getChooseCommonDialog; the option and cancel
     * listeners close it through this field, so it must be assigned before the dialog is shown.
     */
    private Dialog dialog;
    private ImageView imageView;
    private File file, tempFile;
    private String paths;
    /**
     * Created in onCreateView, which the fragment lifecycle runs before onResume, where
     * sendMothlySales first uses it.
     */
    private MineFragmentPresenter mineFragmentPresenter;
    /**
     * The pending photo action, 1 for camera and 2 for album; applyWritePermission stores it
     * before asking for permission so onRequestPermissionsResult can resume the same action.
     */
    private int mCurrentOperateType = 1;
    /**
     * Request codes handed to ISNav and matched in onActivityResult; the two must differ or album
     * and camera results would be confused.
     */
    private static final int REQUEST_CAMERA_CODE = 101;
    private static final int REQUEST_PICTURE_LIST_CODE = 102;
    @BindView(R.id.tv_bank_show)
    TextView tvBankShow;
    @BindView(R.id.d)
    ImageView d;
    /**
     * Their values 1 and 2 equal the cases open switches on, so after open stores them in
     * mCurrentOperateType the field is still a valid argument for a later open call.
     */
    private static int REQUEST_CAMERA = 1;
    private static int IMAGE_REQUEST_CODE = 2;
    @BindView(R.id.collect_tv)
    LinearLayout collectTv;
    @BindView(R.id.download_tv)
    LinearLayout downloadTv;

    @Subscribe
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null root and no attachment, then binds views, builds the presenter and
        // registers for events, in that order, because the listeners below use the bound views.
        View fragmentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine2, null, false);
        mInflater = getActivity().getLayoutInflater();
        ButterKnife.bind(this, fragmentView);
        mineFragmentPresenter = new MineFragmentPresenter(getActivity(), this);
        // The view can be recreated while the fragment instance lives on, and EventBus throws when
        // the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // my_message_tv is not in the @OnClick list, so this listener is what routes its taps into
        // onClick.
        mMessageTv.setOnClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SystemSetActivity.class));
            }
        });

        return fragmentView;
    }

    @Override
    public void onResume() {
        // Runs every time the fragment becomes visible, so returning from login, profile editing
        // or bank switching refreshes the screen; the monthly sales request goes out only for a
        // logged-in user whose type is "0", and "0".equals stays false rather than failing when
        // the type is null.
        super.onResume();
        if (!HyperRApplication.getInstance().getIsLogout() && "0".equals(LoginInfo.USERBean.getInstance().getUsertype())) {
            sendMothlySales();
        }
        initData();
    }

    /**
     * Builds the request from the cached user's phone and bank code; the presenter delivers the
     * outcome through the IMineView monthly sales callbacks near the end of the class.
     */
    private void sendMothlySales() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", LoginInfo.USERBean.getInstance().getPhone());
        params.put("bankCode", LoginInfo.USERBean.getInstance().getBankCode());
        mineFragmentPresenter.getMonthlySales(params);

    }

    private void showUnReadMessageNum() {
        // The count is read from the "MessageRead" store under a key suffixed with the user id, so
        // each account keeps its own count, and a missing value reads as 0.
        int unReadNum = SPUtil.get("MessageRead",
                "UnReadNum" + LoginInfo.USERBean.getInstance().getId(), 0);
        // Caps the badge at 99: a stored 150 shows as 99, while 5 stays 5.
        unReadNum = unReadNum < 99 ? unReadNum : 99;

        if (TextUtils.isEmpty(String.valueOf(unReadNum))
                || unReadNum == 0) {
            // A count of 0 hides the dot instead of showing it with a zero.
            mMessageTv.setDotVisibility(false);
        } else {
            mMessageTv.setDotVisibility(true);
            mMessageTv.setDotText(unReadNum);
        }
    }

    public void initData() {
        String bankName = LoginInfo.USERBean.getInstance().getBankName();
        // The bank name is set before the login branch, so it is written whether or not the user
        // is logged in.
        tvBankShow.setText(bankName);

        // Setting the listener again on every refresh still routes the tap into onClick, so each
        // click is handled once.
        editinfoBtn.setOnClickListener(this);
        if (HyperRApplication.getInstance().getIsLogout()) {
            // Logged out: default avatar, the login/register prompt, and no bank switch row or
            // message dot.
            mHeadImg.setImageResource(R.mipmap.def_headimg);
            mNickNameTv.setText("登录/注册");
            mSwitchBankLayout.setVisibility(View.GONE);
            mMessageTv.setDotVisibility(false);
        } else {
            LoginInfo.USERBean userBean = LoginInfo.USERBean.getInstance();
            // Loads the server avatar as a 120x120 center crop with rounded corners of radius 15,
            // showing a half-size thumbnail first; the same chain runs in both upload callbacks so
            // the avatar looks the same after a change.
            Glide.with(this).load(userBean.getHeadPortrait())
                    .centerCrop()
                    .dontAnimate().thumbnail(0.5f)
                    .transform(new GlideRoundTransform(getActivity(), 15))
                    .override(120, 120).placeholder(R.mipmap.def_headimg_camera)
                    .error(R.mipmap.def_headimg_camera)
                    .into(mHeadImg);
            mNickNameTv.setText(userBean.getName());
            showUnReadMessageNum();
            // Only user type "1" sees the bank switch row; every other type has it hidden.
            if (userBean.getUsertype().equals("1")) {
                mSwitchBankLayout.setVisibility(View.VISIBLE);
            } else {
                mSwitchBankLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @OnClick({R.id.share_friend_layout, R.id.headimg_iv, R.id.user_layout, R.id.switch_bank_layout,
            R.id.feedback_layout, R.id.user_guide_layout, R.id.commonpro_layout, R.id.editinfo_btn, R.id.collect_tv, R.id.download_tv})
    public void onClick(View v) {
        // Handles the @OnClick ids plus the two views given this fragment as their listener;
        // BaseFragment's onClick runs first for every tap.
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            // Reached only through the listener set in onCreateView; logged-out users go to login
            // instead of the message center.
            case R.id.my_message_tv:
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.editinfo_btn:
                if (!(HyperRApplication.getInstance().getIsLogout())) {
                    Intent mIntent = new Intent(getActivity(), EditInfoActivity.class);
                    startActivity(mIntent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.share_friend_layout:
                // The analytics event is recorded before the share is started, so it counts the
                // tap even if sharing does not complete.
                onCountEvent(ConstantUtils.kQRCODE_SHARE_EVENT_ID);
                CNShareUtil share = new CNShareUtil();
                String imagePath = "https://img.example/superRealityMiniProgram/share_img.png";
                share.shareLocalImg(getActivity(), imagePath);
                break;
            case R.id.headimg_iv:
                if (HyperRApplication.getInstance().getIsLogout()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    getChoosePhotoDialog();
                }
                break;
            // Acts only when logged out; a tap while logged in does nothing.
            case R.id.user_layout:
                if (HyperRApplication.getInstance().getIsLogout()) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.switch_bank_layout:
                // No login check here because initData shows this row only to logged-in users of
                // type "1"; the company id goes along as an extra and the change-bank event is
                // tagged with the source screen.
                Intent in = new Intent(getActivity(), SaleBankListActivity.class);
                in.putExtra("companyId",
                        LoginInfo.USERBean.getInstance().getCompanyid());
                Map<String, String> sMap = new HashMap<>();
                sMap.put("changeBank_switchType", "我的");
                onCountEvent(ConstantUtils.kCHANGE_BANK_EVENT_ID, sMap);
                startActivity(in);
                break;
            case R.id.feedback_layout:
                //意见反馈
                if (HyperRApplication.getInstance().getIsLogout()) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), FeedbackActivity2.class));
                }
                break;
            // Common questions, the user guide and downloads open without any login check, unlike
            // feedback and collections.
            case R.id.commonpro_layout:
                startActivity(new Intent(getActivity(), QuestionActivity.class));
                break;
            case R.id.user_guide_layout:
                startActivity(new Intent(getActivity(), UserGuideActivity.class));
                break;
            case R.id.collect_tv:
                // 判断是否登录
                if (HyperRApplication.getInstance().getIsLogout()) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), CollectGoldAndProActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.download_tv:
                startActivity(new Intent(getActivity(), DownloadManagerAty.class));
                break;
            default:
                break;
        }
    }

    /**
     * Builds the order management address as the base URL plus bankCode, an empty amaldarcode, an
     * amaldarkey of actionTime and a 16-character random string, and a sign that is the MD5 of
     * that same key text; it opens the page in BaseWebViewActivity and records the performance
     * event.
     */
    private void orderManagement(String orderManagementUrl) {
        String mOrderUrl = "";
        String amaldarcode = LoginInfo.USERBean.getInstance().getBankCode();
        mOrderUrl = orderManagementUrl + "?bankCode=" + amaldarcode + "&amaldarcode=";

        StringBuffer info = new StringBuffer();
        String all = "0123456789abcdefghijklmnopqrstuvwxyz";
        Random random = new Random();
        // Each pass picks an index from 0 to 35 over the 36-character alphabet, for example 10
        // gives 'a', so the result is 16 lowercase letters or digits.
        for (int i = 0; i < 16; i++) {
            int number = random.nextInt(all.length());
            info.append(all.charAt(number));
        }
        String actionTime = "2030-11-20_12:45:01";
        // The exact text that is hashed is also sent as amaldarkey, so the key value and its sign
        // cover the same characters.
        String total = actionTime + "," + info.toString();
        String md5 = MD5.getMD5(total);
        mOrderUrl += "&amaldarkey=" + actionTime + "," + info.toString() + "&sign=" + md5
                + "&saleName=" + LoginInfo.USERBean.getInstance().getName() + "&salePhone="
                + LoginInfo.USERBean.getInstance().getPhone() + "&salechannel =1";
        Intent mIntent = new Intent(getActivity(), BaseWebViewActivity.class);
        mIntent.putExtra("url", mOrderUrl);
        mIntent.putExtra("title", "订单管理");
        getActivity().startActivity(mIntent);
        setStatisticsEvent("订单管理");
    }

    /**
     * 设置绩效相关的点击埋点事件
     */
    private void setStatisticsEvent(String typeName) {
        // typeName is the only attribute sent with the performance event id.
        Map<String, String> sMap = new HashMap<>();
        sMap.put("performanceCorrelationClick_typeName", typeName);
        onCountEvent(ConstantUtils.kPERFORMANCE_CORRELATION_EVENT_ID, sMap);
    }

    /**
     * Writes a drawable resource to the root of external storage under the given name and returns
     * its absolute path, or null if the resource yields no drawable or the write fails.
     */
    private String saveBitmap(int i, String name, Bitmap.CompressFormat format) {
        Resources res = getResources();
        Drawable drawable = res.getDrawable(i);
        if (drawable == null) {
            return null;
        }
        // The resource must be a bitmap image; any other drawable type fails this cast.
        Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 asks for the highest setting; lossless formats such as PNG ignore the
            // value.
            bm.compress(format, 100, fos);
            fos.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Option one requests camera (type 1), option two album (type 2); each dismisses the dialog
     * right after starting the permission check.
     */
    private void getChoosePhotoDialog() {
        getChooseCommonDialog("拍摄", "从手机相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWritePermission(1);
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWritePermission(2);
                dialog.dismiss();
            }
        });
    }

    /**
     * From API 23 storage permission is granted at run time, so it is checked first; older
     * versions grant it at install and go straight to open.
     */
    private void applyWritePermission(int type) {

        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                open(type);
            } else {
                // remember the requested action so it runs once the permission is granted
                mCurrentOperateType = type;
                // Uses the fragment's requestPermissions so the answer comes back to this
                // fragment's onRequestPermissionsResult under code 1.
                requestPermissions(new String[]{permissions[0]}, 1);
            }
        } else {
            open(type);
        }
    }

    /**
     * Any value other than 1 or 2 does nothing.
     */
    private void open(int id) {
        switch (id) {
            case 1:
                mCurrentOperateType = REQUEST_CAMERA;
                openCamera();
                break;
            case 2:
                mCurrentOperateType = IMAGE_REQUEST_CODE;
                openAlbum();
                break;
            default:
                break;
        }
    }

    private void openCamera() {
        // Crops to a 1:1 ratio with a 640x640 output; the result returns under
        // REQUEST_CAMERA_CODE.
        ISCameraConfig config = new ISCameraConfig.Builder().needCrop(true).cropSize(1, 1, 640, 640).build();
        ISNav.getInstance().toCameraActivity(this, config, REQUEST_CAMERA_CODE);
    }

    private void openAlbum() {
        // Single selection with at most one image, the same 1:1 crop at 640x640, and no camera
        // tile in the grid; the result returns under REQUEST_PICTURE_LIST_CODE.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .btnText("Confirm")
                .btnTextColor(Color.WHITE)
                .backResId(R.drawable.back)
                .title("选择图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.RED)
                .allImagesText("所有图片")
                .needCrop(true)
                .cropSize(1, 1, 640, 640)
                .needCamera(false)
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_PICTURE_LIST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with the first result granted resumes the stored action; a denial,
        // an empty result array from an interrupted request, or any other code shows the storage
        // permission toast.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            open(mCurrentOperateType);
        } else {
            Toast.makeText(getActivity(), "需要存储权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results with no data are ignored, leaving the current avatar in
        // place.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            if (requestCode == REQUEST_PICTURE_LIST_CODE) {
                // The album returns a list under "result"; with single selection only its first
                // entry is used, and an empty or missing list changes nothing.
                List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList != null && pathList.size() > 0) {
                    setHead(pathList.get(0));
                }
            } else if (requestCode == REQUEST_CAMERA_CODE) {
                // The camera returns one path under the same "result" key rather than a list.
                String path = data.getStringExtra("result");
                setHead(path);
            }
        }
    }

    private void setHead(String path) {
        // The local file is shown at once, before the upload finishes, so the user sees the new
        // image immediately.
        mHeadImg.setImageURI(Uri.fromFile(new File(path)));

        Map<String, String[]> map = new HashMap();
        // The upload entry maps the form field "headPortrait" to the local path and the file name
        // sent with it.
        map.put("headPortrait", new String[]{path, "头像" + ".jpg"});
        UserInfoRPCManager manager = new UserInfoRPCManager(getActivity());
        manager.uploadHeadPortrait(new SingleModelCallback<LoginInfo.USERBean>() {
            @Override
            public void onSucc(LoginInfo.USERBean loginMsg) {
                // The user returned by the server is stored before the image is reloaded from the
                // server address it carries.
                loginMsg.saveInfoCache();
                Glide.with(getActivity()).load(loginMsg.getHeadPortrait())
                        .centerCrop()
                        .dontAnimate().thumbnail(0.5f)
                        .transform(new GlideRoundTransform(getActivity(), 15))
                        .override(120, 120).placeholder(R.mipmap.def_headimg_camera)
                        .error(R.mipmap.def_headimg_camera)
                        .into(mHeadImg);
            }

            // The error, network error and no-message callbacks take no action, so on failure the
            // local preview from above stays on screen.
            @Override
            public void onError(String code, String message, List<ErrorData> errors) {

            }

            @Override
            public void onNetError(Throwable e) {

            }

            @Override
            public void onNoMsg(LoginInfo.USERBean t) {

            }
        }, map);
    }

    /**
     * Builds and shows a bottom sheet with two labelled options and a cancel button, storing it in
     * the dialog field, which replaces any earlier dialog.
     */
    private void getChooseCommonDialog(String content1, String content2, View.OnClickListener listener1, View.OnClickListener listener2) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_choose_common_content, null);//获取布局
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        //拍摄照片的点击事件
        TextView takeOption = (TextView) view.findViewById(R.id.dialog_option1);
        takeOption.setText(content1);
        TextView albumOption = (TextView) view.findViewById(R.id.dialog_option2);
        albumOption.setText(content2);
        takeOption.setOnClickListener(listener1);
        albumOption.setOnClickListener(listener2);
        //取消按钮的监听
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity with zero offsets and the full screen width pins the sheet to the bottom
        // edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // A measure spec of 0 is UNSPECIFIED, so the unattached view reports its natural content
        // height, which becomes the window height; before layout its height would still be 0.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Runs on the main thread because it changes views; it previews from the event's file, uploads
     * the event's path, and then handles the result as setHead does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadHeadPortraitEvent(PhotoEvent photoEvent) {
        mHeadImg.setImageURI(Uri.parse(photoEvent.getFile().getAbsolutePath()));

        Map<String, String[]> map = new HashMap();
        map.put("headPortrait", new String[]{photoEvent.getPath(), "" + "头像" + ".jpg"});
        UserInfoRPCManager manager = new UserInfoRPCManager(getActivity());
        manager.uploadHeadPortrait(new SingleModelCallback<LoginInfo.USERBean>() {
            @Override
            public void onSucc(LoginInfo.USERBean loginMsg) {
                loginMsg.saveInfoCache();
                Glide.with(getActivity()).load(loginMsg.getHeadPortrait())
                        .centerCrop()
                        .dontAnimate().thumbnail(0.5f)
                        .transform(new GlideRoundTransform(getActivity(), 15))
                        .override(120, 120).placeholder(R.mipmap.def_headimg_camera)
                        .error(R.mipmap.def_headimg_camera)
                        .into(mHeadImg);
            }

            @Override
            public void onError(String code, String message, List<ErrorData> errors) {

            }

            @Override
            public void onNetError(Throwable e) {

            }

            @Override
            public void onNoMsg(LoginInfo.USERBean t) {

            }
        }, map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnReadMessageNum(MessageEvent messageRead) {
        showUnReadMessageNum();
    }

    @Subscribe
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; after this no events reach the handlers
        // above.
        EventBus.getDefault().unregister(this);
    }

    /**
     * IMineView methods, the view interface handed to the presenter in onCreateView; none of them
     * act on what they receive.
     */
    @Override
    public void getCustomMenuSuccess(CustomMenuBean customMenuBean) {

    }

    /**
     * Receives the answer to the request sent by sendMothlySales; the three methods below cover
     * its failure, network error and empty outcomes.
     */
    @Override
    public void onSuccessMonthlySales(MonthlySalesBean monthlySalesBean) {

    }

    @Override
    public void onFailMonthlySales() {

    }

    @Override
    public void onNetErrorMonthlySales() {

    }

    @Override
    public void onNoMonthlySales() {

    }
}
