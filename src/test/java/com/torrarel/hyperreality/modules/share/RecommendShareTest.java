/*
 * Drives the recommend-and-share screen against the local Backend for two logins: a usertype 1
 * account that fills the manager form, and a usertype 0 account that fills the name and job-number
 * form. open builds the activity with a product id and title, then waits until the chosen location
 * field is shown with its prompt text; the tests take that as the sign that the sub-branch reply
 * is in. pickBranch taps that field, reads the app's latest popup and clicks a branch row. After
 * commit, shared waits for a chooser and unwraps its ACTION_SEND. The tests check the subject and
 * link, what was kept in SPUtil or LoginInfo, and that a refused product starts nothing.
 */
package com.torrarel.hyperreality.modules.share;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.login.LoginSteps;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.share.view.RecommendShareActivity;
import com.torrarel.hyperreality.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.torrarel.hyperreality.modules.login.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RecommendShareActivity: the referrer form, the sub-branch picker from banks.example, and the share. */
@RunWith(RobolectricTestRunner.class)
public class RecommendShareTest {

    @Before
    public void setUp() {
        // No login happens here, because each test logs in with the account its form needs.
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Opens the screen as the product list's buy button does, once the sub-branch reply is in. */
    private RecommendShareActivity open(String productId, int locationId) {
        // The test expects "productTitle" to come back as the share subject in the first test.
        Intent i = new Intent().putExtra("productId", productId).putExtra("productTitle", "福字金条");
        RecommendShareActivity a = Robolectric.buildActivity(RecommendShareActivity.class, i).setup().get();
        TextView location = (TextView) a.findViewById(locationId);
        // Waits until the field is visible and shows the prompt text, so the popup opened later
        // has branch data to list.
        Backend.await(() -> location.isShown() && "请选择您所在的网点".equals(location.getText().toString()));
        return a;
    }

    /** Taps the location row and picks a sub-branch in the popup list. */
    private static void pickBranch(RecommendShareActivity a, int locationId, String name) {
        a.findViewById(locationId).performClick();
        // getLatestPopupWindow gives the last popup the app showed, so the click just above must
        // be what opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = (RecyclerView) popup.getContentView().findViewById(R.id.sub_branch_recyclerView);
        // Both logins are expected to see the same three branch rows.
        assertEquals(3, list.getAdapter().getItemCount());      // the branches of bank b1 (ICBC01)
        LoginSteps.clickRow(list, R.id.bank_tv, name);
        // Picking a row writes the branch name back into the location field that opened the popup.
        assertEquals(name, ((TextView) a.findViewById(locationId)).getText().toString());
    }

    /** The ACTION_SEND the share sheet was opened with. */
    private static Intent shared(RecommendShareActivity a) {
        // peekNextStartedActivity only looks at the next start without removing it; the following
        // line then takes that start off the list.
        Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser, and the chooser's EXTRA_INTENT holds the ACTION_SEND
        // itself.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void aBankUserPicksABranchAndTheProductIsShared() {
        LoginSteps.login("13800000000", "123456");       // usertype 1: the manager form
        RecommendShareActivity a = open("p1", R.id.tv_manager_location);
        type(a.findViewById(R.id.et_manager_name), "王经理");
        type(a.findViewById(R.id.et_manager_phone), "13812345678");
        pickBranch(a, R.id.tv_manager_location, "工商银行朝阳支行");
        // commitBtn belongs to the manager form; the other form submits through tv_commit.
        a.findViewById(R.id.commitBtn).performClick();

        Intent send = shared(a);
        assertEquals("福字金条", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text links to page/share_p1.html, the page for the product id passed to open.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("page/share_p1.html"));
        // the entries are kept as the next defaults
        assertEquals("王经理", SPUtil.get("share_key", "u1share_name", ""));
        assertEquals("工商银行朝阳支行", SPUtil.get("share_key", "u1share_location", ""));
    }

    @Test
    public void aCompanyUserWithANewJobNumberUpdatesTheProfileThenShares() {
        LoginSteps.login("13900000000", "123456");       // usertype 0, no job number or outlet yet
        RecommendShareActivity a = open("p1", R.id.tv_location);
        type(a.findViewById(R.id.et_name), "李服务");
        type(a.findViewById(R.id.et_job_num), "B007");
        pickBranch(a, R.id.tv_location, "工商银行上海分行");
        a.findViewById(R.id.tv_commit).performClick();

        assertTrue(shared(a).getStringExtra(Intent.EXTRA_TEXT).contains("page/share_p1.html"));
        // After sharing, the logged-in user's bean holds the new job number and the picked branch
        // as its outlet.
        assertEquals("B007", LoginInfo.USERBean.getInstance().getJobnum());
        assertEquals("工商银行上海分行", LoginInfo.USERBean.getInstance().getBankoutlets());
    }

    @Test
    public void aRefusedShareShowsTheServersMessageAndOpensNoSheet() {
        LoginSteps.login("13800000000", "123456");
        // Product p9 is refused by the backend, so the test waits for the server's message as a
        // toast instead of a chooser.
        RecommendShareActivity a = open("p9", R.id.tv_manager_location);
        type(a.findViewById(R.id.et_manager_name), "王经理");
        type(a.findViewById(R.id.et_manager_phone), "13812345678");
        pickBranch(a, R.id.tv_manager_location, "工商银行北京分行");
        a.findViewById(R.id.commitBtn).performClick();

        Backend.await(() -> "产品不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A null proves that neither the chooser nor any other screen was started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
