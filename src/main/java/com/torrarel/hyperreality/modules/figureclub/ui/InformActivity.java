/*
 * Runs a report screen for one target whose "id" and "title" arrive as Intent extras. The user
 * picks at most one of six reasons. Each reason is a row whose image shows select_on or select_no,
 * and the choice lives in reportType plus six boolean flags. onCreate binds the views with
 * ButterKnife, reads the extras and preselects the first reason. The submit button passes targetId
 * and reportType to FcInformPresenter, and the IFcInformView callbacks at the end handle the
 * outcome; on success a toast is shown and the screen closes.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.figureclub.iview.IFcInformView;
import com.torrarel.hyperreality.modules.figureclub.presenter.FcInformPresenter;

import java.util.HashMap;
import java.util.Map;

public class InformActivity extends BaseActivity implements IFcInformView{

    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.close_all)
    RelativeLayout closeAll;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    /**
     * Shows the "title" extra when it is non-empty; otherwise the layout's own text stays.
     */
    @BindView(R.id.tv_inform_title)
    TextView tvInformTitle;
    @BindView(R.id.ll_photo_piracy)
    LinearLayout llPhotoPiracy;
    @BindView(R.id.ll_inform_spam)
    LinearLayout llInformSpam;
    @BindView(R.id.ll_inform_false_information)
    LinearLayout llInformFalseInformation;
    @BindView(R.id.ll_inform_sensitive_information)
    LinearLayout llInformSensitiveInformation;
    @BindView(R.id.ll_inform_personal_abuse)
    LinearLayout llInformPersonalAbuse;
    @BindView(R.id.ll_inform_other)
    LinearLayout llInformOther;
    /**
     * The six ImageViews act as check marks for the rows above. Only their background drawable
     * changes, between select_on and select_no.
     */
    @BindView(R.id.iv_photo_piracy)
    ImageView ivPhotoPiracy;
    @BindView(R.id.iv_inform_spam)
    ImageView ivInformSpam;
    @BindView(R.id.iv_inform_false_information)
    ImageView ivInformFalseInformation;
    @BindView(R.id.iv_inform_sensitive_information)
    ImageView ivInformSensitiveInformation;
    @BindView(R.id.iv_inform_personal_abuse)
    ImageView ivInformPersonalAbuse;
    @BindView(R.id.iv_inform_other)
    ImageView ivInformOther;
    @BindView(R.id.btn_inform)
    Button btnInform;
    /**
     * Comes from the "id" extra and is sent as targetId. It is null when the extra is absent,
     * because getStringExtra returns null for a missing key.
     */
    private String id;
    private String title;

    /**
     * 侵权图片
     */
    private boolean isPhotoPiracy;
    /**
     * 发布广告色情等内容
     */
    private boolean isInformSpam;
    /**
     * 虚假消息与虚假党派
     */
    private boolean isInformFalseInformation;
    /**
     * 涉及敏感信息或重要信息
     */
    private boolean isInformSensitiveInformation;
    /**
     * 涉及人身攻击或人身隐私
     */
    private boolean isInformPersonalAbuse;
    /**
     * 其他
     */
    private boolean isInformOther;

    private FcInformPresenter fcInformPresenter;
    /**
     * Holds the code of the selected reason, or "" when no reason is selected. The codes per row
     * are: photo piracy "1", spam "2", false information "3", sensitive information "4", other
     * "5", personal abuse "6". Submit refuses to send while this is empty.
     */
    private String reportType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform);
        // Must run before getValue and initData, because both write to bound views (tvInformTitle
        // and the check-mark images). Without it those calls would hit null fields.
        ButterKnife.bind(this);
        getValue();
        initData();
    }

    /**
     * Copies the launching Intent's extras into id and title. Only title affects the UI.
     */
    private void getValue() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tvInformTitle.setText(title);
        }
    }

    private void initData() {
        toolbarTitleTv.setText("举报");
        // Passes the activity in both arguments. Its onSuccessFcInform, onFailFcInform and
        // onNetErrorFcInform methods are the view side of this presenter.
        fcInformPresenter = new FcInformPresenter(this, this);
        setDefult();
    }

    /**
     * Preselects photo piracy (code "1"). A user who taps submit without touching any row
     * therefore sends type "1".
     */
    private void setDefult() {
        reportType = "1";

        ivPhotoPiracy.setBackgroundResource(R.drawable.select_on);
        ivInformFalseInformation.setBackgroundResource(R.drawable.select_no);
        ivInformOther.setBackgroundResource(R.drawable.select_no);
        ivInformPersonalAbuse.setBackgroundResource(R.drawable.select_no);
        ivInformSensitiveInformation.setBackgroundResource(R.drawable.select_no);
        ivInformSpam.setBackgroundResource(R.drawable.select_no);
        isPhotoPiracy = true;
        isInformSpam = false;
        isInformFalseInformation = false;
        isInformSensitiveInformation = false;
        isInformPersonalAbuse = false;
        isInformOther = false;

    }

    /**
     * Each reason row toggles. Tapping the selected row clears its flag and empties reportType.
     * Tapping any other row selects it, sets its code, turns every other image to select_no and
     * clears every other flag, so at most one flag is ever true. Example: start at "1", tap spam
     * and reportType becomes "2"; tap spam again and it becomes "", so submit then only shows the
     * "choose a reason" toast.
     */
    @OnClick({R.id.go_back, R.id.ll_photo_piracy, R.id.ll_inform_spam, R.id.ll_inform_false_information, R.id.ll_inform_sensitive_information, R.id.ll_inform_personal_abuse, R.id.ll_inform_other, R.id.btn_inform})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.ll_photo_piracy:
                // Deselecting leaves no reason chosen. It does not fall back to the default.
                if (isPhotoPiracy) {
                    ivPhotoPiracy.setBackgroundResource(R.drawable.select_no);
                    isPhotoPiracy = false;
                    reportType = "";
                } else {
                    // Selecting this row also wipes the other five, so the flags and images stay
                    // in step with reportType.
                    reportType = "1";
                    ivPhotoPiracy.setBackgroundResource(R.drawable.select_on);
                    ivInformFalseInformation.setBackgroundResource(R.drawable.select_no);
                    ivInformOther.setBackgroundResource(R.drawable.select_no);
                    ivInformPersonalAbuse.setBackgroundResource(R.drawable.select_no);
                    ivInformSensitiveInformation.setBackgroundResource(R.drawable.select_no);
                    ivInformSpam.setBackgroundResource(R.drawable.select_no);
                    isPhotoPiracy = true;
                    isInformSpam = false;
                    isInformFalseInformation = false;
                    isInformSensitiveInformation = false;
                    isInformPersonalAbuse = false;
                    isInformOther = false;
                }
                break;
            case R.id.ll_inform_spam:
                if (isInformSpam) {
                    ivInformSpam.setBackgroundResource(R.drawable.select_no);
                    isInformSpam = false;
                    reportType = "";
                } else {
                    reportType = "2";
                    ivInformSpam.setBackgroundResource(R.drawable.select_on);
                    ivPhotoPiracy.setBackgroundResource(R.drawable.select_no);
                    ivInformFalseInformation.setBackgroundResource(R.drawable.select_no);
                    ivInformOther.setBackgroundResource(R.drawable.select_no);
                    ivInformPersonalAbuse.setBackgroundResource(R.drawable.select_no);
                    ivInformSensitiveInformation.setBackgroundResource(R.drawable.select_no);
                    isInformSpam = true;
                    isPhotoPiracy = false;
                    isInformFalseInformation = false;
                    isInformSensitiveInformation = false;
                    isInformPersonalAbuse = false;
                    isInformOther = false;
                }
                break;
            case R.id.ll_inform_false_information:
                if (isInformFalseInformation) {
                    ivInformFalseInformation.setBackgroundResource(R.drawable.select_no);
                    isInformFalseInformation = false;
                    reportType = "";
                } else {
                    reportType = "3";
                    ivInformFalseInformation.setBackgroundResource(R.drawable.select_on);
                    ivInformSpam.setBackgroundResource(R.drawable.select_no);
                    ivPhotoPiracy.setBackgroundResource(R.drawable.select_no);
                    ivInformOther.setBackgroundResource(R.drawable.select_no);
                    ivInformPersonalAbuse.setBackgroundResource(R.drawable.select_no);
                    ivInformSensitiveInformation.setBackgroundResource(R.drawable.select_no);
                    isInformFalseInformation = true;
                    isPhotoPiracy = false;
                    isInformSpam = false;
                    isInformSensitiveInformation = false;
                    isInformPersonalAbuse = false;
                    isInformOther = false;
                }
                break;
            case R.id.ll_inform_sensitive_information:
                if (isInformSensitiveInformation) {
                    ivInformSensitiveInformation.setBackgroundResource(R.drawable.select_no);
                    isInformSensitiveInformation = false;
                    reportType = "";
                } else {
                    reportType = "4";
                    ivInformSensitiveInformation.setBackgroundResource(R.drawable.select_on);
                    ivInformFalseInformation.setBackgroundResource(R.drawable.select_no);
                    ivInformSpam.setBackgroundResource(R.drawable.select_no);
                    ivPhotoPiracy.setBackgroundResource(R.drawable.select_no);
                    ivInformOther.setBackgroundResource(R.drawable.select_no);
                    ivInformPersonalAbuse.setBackgroundResource(R.drawable.select_no);
                    isInformSensitiveInformation = true;
                    isInformFalseInformation = false;
                    isPhotoPiracy = false;
                    isInformSpam = false;
                    isInformPersonalAbuse = false;
                    isInformOther = false;
                }
                break;
            case R.id.ll_inform_personal_abuse:
                if (isInformPersonalAbuse) {
                    ivInformPersonalAbuse.setBackgroundResource(R.drawable.select_no);
                    isInformPersonalAbuse = false;
                    reportType = "";
                } else {
                    // This row maps to "6" while the "other" row below maps to "5". The codes do
                    // not follow the order of the cases.
                    reportType = "6";
                    ivInformPersonalAbuse.setBackgroundResource(R.drawable.select_on);
                    ivInformSensitiveInformation.setBackgroundResource(R.drawable.select_no);
                    ivInformFalseInformation.setBackgroundResource(R.drawable.select_no);
                    ivInformSpam.setBackgroundResource(R.drawable.select_no);
                    ivPhotoPiracy.setBackgroundResource(R.drawable.select_no);
                    ivInformOther.setBackgroundResource(R.drawable.select_no);
                    isInformPersonalAbuse = true;
                    isInformSensitiveInformation = false;
                    isInformFalseInformation = false;
                    isPhotoPiracy = false;
                    isInformSpam = false;
                    isInformOther = false;
                }
                break;
            case R.id.ll_inform_other:
                if (isInformOther) {
                    ivInformOther.setBackgroundResource(R.drawable.select_no);
                    isInformOther = false;
                    reportType = "";
                } else {
                    reportType = "5";
                    ivInformOther.setBackgroundResource(R.drawable.select_on);
                    ivInformPersonalAbuse.setBackgroundResource(R.drawable.select_no);
                    ivInformSensitiveInformation.setBackgroundResource(R.drawable.select_no);
                    ivInformFalseInformation.setBackgroundResource(R.drawable.select_no);
                    ivInformSpam.setBackgroundResource(R.drawable.select_no);
                    ivPhotoPiracy.setBackgroundResource(R.drawable.select_no);
                    isInformOther = true;
                    isInformSensitiveInformation = false;
                    isInformFalseInformation = false;
                    isPhotoPiracy = false;
                    isInformSpam = false;
                    isInformPersonalAbuse = false;
                }
                break;
            case R.id.btn_inform:
                // An empty reportType means the last tap deselected the chosen row. In that case
                // nothing is sent and only the toast appears.
                if (!TextUtils.isEmpty(reportType)) {
                    sendInform();
                } else {
                    Toast.makeText(this, "请选择举报内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds the request body from id and reportType. id is put as is, even when it is null.
     */
    private void sendInform() {
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", id);
        map.put("reportType", reportType);
        fcInformPresenter.fcInform(map);
    }

    /**
     * Closes the screen after the toast, so the user returns to the previous screen.
     */
    @Override
    public void onSuccessFcInform() {
        Toast.makeText(this, "举报成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Does nothing, so the screen stays open with its current selection and the user can tap
     * submit again.
     */
    @Override
    public void onFailFcInform() {

    }

    /**
     * Also does nothing, leaving the same screen and selection in place.
     */
    @Override
    public void onNetErrorFcInform() {

    }
}
