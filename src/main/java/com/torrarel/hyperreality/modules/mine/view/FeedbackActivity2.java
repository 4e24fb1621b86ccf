/*
 * Runs a feedback screen that holds only a text box and a submit button, with the same send path
 * as FeedbackActivity. A click is dropped when isFastClick() reports true, the text is trimmed and
 * refused when empty, and otherwise it goes to UserInfoRPCManager.submitFeedback as the single
 * field content. Success closes the screen; errors only show a toast.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.UserInfoRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.net.rpc.data.NullData;
import com.torrarel.hyperreality.utils.ButtonRepeatOnclick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity2 extends BaseActivity{

    @BindView(R.id.feedback_edt)
    EditText feedbackEdt;
    @BindView(R.id.feedback_submit_btn)
    Button submitBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback2);
        // Must run before the button is used below, since it fills the bound fields from the
        // activity_feedback2 layout.
        ButterKnife.bind(this);
        if (getIntent() == null) {
            finish();
        }
        initView();
        setTitleText("意见反馈");
        setDefBackBtn();

        // The submit button is the only view given a listener here; its clicks reach onClick.
        submitBtn.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.feedback_submit_btn:

                if (ButtonRepeatOnclick.isFastClick()) {
                    return;
                }
                // Whitespace-only input trims to empty and gets the retry toast instead of a
                // request.
                String feedbackContent = feedbackEdt.getText().toString().trim();
                if (!TextUtils.isEmpty(feedbackContent)) {
                    submitData(feedbackContent);
                } else {
                    showToast("内容为空,请输入后重试");
                }
                break;
        }
    }

    /**
     * 按接口规定格式组织字段map传值
     *
     * @param feedbackContent
     */
    private void submitData(String feedbackContent) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", feedbackContent);
        if (null == map) {
            return;
        }
        UserInfoRPCManager manger = new UserInfoRPCManager(FeedbackActivity2.this);
        manger.submitFeedback(new SingleModelCallback<NullData>() {
            @Override
            public void onSucc(NullData model) {
                //成功
                showToast("你的意见已提交成功");
                showLoading();
                // Only success closes the screen; on an error the typed text stays for another
                // try.
                finish();
            }

            @Override
            public void onError(String msgId, String errMsg, List<ErrorData> errListData) {
                showToast(errMsg);
            }

            @Override
            public void onNetError(Throwable throwable) {
                showToast("网络连接错误");
            }

            @Override
            public void onNoMsg(NullData model) {

            }
        }, map);
    }

}
