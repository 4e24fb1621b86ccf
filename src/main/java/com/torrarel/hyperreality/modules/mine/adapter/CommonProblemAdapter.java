/*
 * Lists common questions in a RecyclerView. Each row shows the full question text in the
 * commonpro_a color. Tapping the row layout opens QuestionDetailActivity with that row's
 * ComQuestionBean as the "comQuestionBean" extra. createTheViewHolder inflates the row, and
 * showViewHolder fills it and attaches the click handler for its position's bean.
 */
package com.torrarel.hyperreality.modules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.torrarel.hyperreality.modules.mine.bean.ComQuestionBean;
import com.torrarel.hyperreality.modules.mine.view.QuestionDetailActivity;

import java.util.List;

public class CommonProblemAdapter extends BaseRecyclerAdapter<ComQuestionBean> {
    public CommonProblemAdapter(Context context, List<ComQuestionBean> dataList) {
        super(context, dataList);

    }

    @Override
    protected BaseRecyclerViewHolder createTheViewHolder(ViewGroup viewGroup, int viewType) {
        // The null parent means the item root's layout_ attributes are not applied from the XML.
        View view = LayoutInflater.from(context).inflate(R.layout.item_commonpro_new, null);
        return new CommonProblemHolder(view);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        final CommonProblemHolder commonProblemHolder = (CommonProblemHolder) baseHolder;
        final ComQuestionBean comQuestionBean = dataList.get(position);

        //改变文字颜色
        SpannableString spannableString = new SpannableString(comQuestionBean.getQuestion());
        // The span runs from 0 to the full length, so the whole question is colored. getQuestion
        // must not return null.
        int end = comQuestionBean.getQuestion().length();
        spannableString.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.commonpro_a)),
                0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        commonProblemHolder.qAnda_text.setText(spannableString);

        // The listener captures the bean at bind time, so a tap opens the question this row showed
        // when it was bound.
        commonProblemHolder.qAndaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuestionDetailActivity.class);
                // The bean travels as an intent extra, so the detail screen receives it through
                // the intent rather than sharing this adapter's list.
                intent.putExtra("comQuestionBean", comQuestionBean);
                context.startActivity(intent);
            }
        });

    }

    public static class CommonProblemHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.qAnda_text)
        TextView qAnda_text;
        @BindView(R.id.qAnda_layout)
        RelativeLayout qAndaLayout;

        /**
         * ButterKnife fills qAnda_text and qAndaLayout through the generated binding class, so
         * both ids must exist in the row layout.
         */
        public CommonProblemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
