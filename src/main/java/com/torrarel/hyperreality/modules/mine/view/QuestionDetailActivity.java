/*
 * Shows one question and its answer, read from the ComQuestionBean passed in the launching intent
 * under the key "comQuestionBean".
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.mine.bean.ComQuestionBean;

public class QuestionDetailActivity extends BaseActivity {

    @BindView(R.id.qa_title_tv)
    TextView mQuestionTitle;

    @BindView(R.id.qa_content_tv)
    TextView mQuestionContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        initView();
        setTitleText("问题详情");
        setDefBackBtn();

        // The extra must be present; the two text views are filled from its question and answer.
        ComQuestionBean mComQuestionBean = (ComQuestionBean) intent.getSerializableExtra("comQuestionBean");

        mQuestionTitle.setText(mComQuestionBean.getQuestion());
        mQuestionContent.setText(mComQuestionBean.getAnswer());

    }
}
