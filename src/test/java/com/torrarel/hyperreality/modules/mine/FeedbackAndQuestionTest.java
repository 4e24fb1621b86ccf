/*
 * Tests two flows, each against a Backend started per test. One submits feedback as the seeded
 * user and waits for the screen to finish and show a success toast. The other loads the common
 * questions, opens one answer and pulls past the end of the list. The question tests first wait
 * for four rows, because the list fills asynchronously.
 */
package com.torrarel.hyperreality.modules.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.mine.view.FeedbackActivity2;
import com.torrarel.hyperreality.modules.mine.view.QuestionActivity;
import com.torrarel.hyperreality.modules.mine.view.QuestionDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.torrarel.hyperreality.modules.mine.MineSession.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Feedback (FeedbackActivity2 → v1/views/add) and the common questions (QuestionActivity, QuestionDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndQuestionTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void feedbackIsSubmittedAndTheScreenCloses() {
        // Feedback is sent as a logged-in user. The question tests run without a login.
        MineSession.loginSeededUser();
        final FeedbackActivity2 feedback = Robolectric.buildActivity(FeedbackActivity2.class).setup().get();
        assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.titletext_tv)).getText().toString());

        ((EditText) feedback.findViewById(R.id.feedback_edt)).setText("希望增加更多产品");
        click(feedback.findViewById(R.id.feedback_submit_btn));
        // Polls until the screen finishes, and only then reads the latest toast.
        Backend.await(feedback::isFinishing);
        assertEquals("你的意见已提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void questionsAreListedAndOpenTheirAnswer() {
        QuestionActivity questions = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        final RecyclerView list = questions.findViewById(R.id.commonpro_rv);
        // The backend holds four questions, and the test waits until the adapter shows them all.
        Backend.await(() -> list.getAdapter().getItemCount() == 4);

        // The tap goes to the qAnda_layout inside the matching row.
        click(Rows.withText(list, R.id.qAnda_text, "如何切换银行？").findViewById(R.id.qAnda_layout));
        Intent open = shadowOf(questions).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen is built from the started intent, so its title and content come from
        // what that intent carries.
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, open).setup().get();
        assertEquals("如何切换银行？", ((TextView) detail.findViewById(R.id.qa_title_tv)).getText().toString());
        assertEquals("在“我的”页面点击切换银行。", ((TextView) detail.findViewById(R.id.qa_content_tv)).getText().toString());
    }

    @Test
    public void pullingPastTheLastQuestionSaysThereAreNoMore() {
        QuestionActivity questions = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        final RecyclerView list = questions.findViewById(R.id.commonpro_rv);
        Backend.await(() -> list.getAdapter().getItemCount() == 4);

        // Pulling up asks for another page. The backend has none, so the count stays at 4 and a
        // toast says so.
        Rows.pullUp(list);
        Backend.await(() -> "没有更多问题了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
