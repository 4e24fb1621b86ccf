/*
 * Drives the end of registration under Robolectric against a Backend that each test starts and
 * stops. A PwdSetActivity is built from LoginSteps.smsRegister's intent, and a
 * PerfectUserInfoActivity is built from the intent it starts. The company and bank pickers are
 * then built from the intents the info screen starts for result, and their results are handed back
 * through receiveResult. Each helper reads the next started intent from the shadow and builds the
 * named activity from it, so every step depends on the previous step having started exactly that
 * screen. The tests then check the user stored in LoginInfo.USERBean, the started MainActivity,
 * the credit manager's confirm dialog, the bank search timing and the password-mismatch alert.
 */
package com.torrarel.hyperreality.modules.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.view.BankListActivity;
import com.torrarel.hyperreality.modules.login.view.CompanyListActivity;
import com.torrarel.hyperreality.modules.login.view.PerfectUserInfoActivity;
import com.torrarel.hyperreality.modules.login.view.PwdSetActivity;
import com.torrarel.hyperreality.modules.login.view.SaleBankListActivity;
import com.torrarel.hyperreality.modules.product.ProductSession;
import com.torrarel.hyperreality.modules.product.view.ProductFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import static com.torrarel.hyperreality.modules.login.LoginSteps.clickRow;
import static com.torrarel.hyperreality.modules.login.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After SMS registration: set a password, then perfect the user info with the company and bank pickers. */
@RunWith(RobolectricTestRunner.class)
public class PerfectUserInfoTest {

    @Before
    public void setUp() {
        // Started here and stopped in tearDown, so the backend's lifetime matches a single test.
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Registers 13700000000 and sets the password abc123 on PwdSetActivity; returns the opened info screen. */
    private PerfectUserInfoActivity registerAndSetPassword() {
        // The intent from smsRegister("13700000000") is what PwdSetActivity is built with. setup()
        // runs create, start and resume, so the views exist before anything is typed into them.
        PwdSetActivity pwd = Robolectric.buildActivity(PwdSetActivity.class, LoginSteps.smsRegister("13700000000")).setup().get();
        type(pwd.findViewById(R.id.userpwd_edt), "abc123");
        type(pwd.findViewById(R.id.userpwd1_edt), "abc123");
        // Both fields hold the same text. With a mismatch nothing would be started, and next would
        // be null (see pwdSetRefusesPasswordsThatDoNotMatch).
        pwd.findViewById(R.id.nextstep_btn).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so it is read once here
        // and reused below.
        Intent next = shadowOf(pwd).getNextStartedActivity();
        assertEquals(PerfectUserInfoActivity.class.getName(), next.getComponent().getClassName());
        // The password reaches the info screen as the "password" extra.
        assertEquals("abc123", next.getStringExtra("password"));
        // The info screen is built from the same intent, so it sees the password extra.
        return Robolectric.buildActivity(PerfectUserInfoActivity.class, next).setup().get();
    }

    /** Opens the picker the tap started, taps the row showing text, and hands its result back. */
    private <T extends Activity> void pick(PerfectUserInfoActivity p, int rowId, Class<T> picker, int requestCode,
                                           int listId, int rows, String text) {
        // Tapping the row starts the picker for a result. The request and its code are read back
        // from the shadow's for-result queue.
        p.findViewById(rowId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(p).getNextStartedActivityForResult();
        // Takes the tap's entry off the plain started-activity queue as well. Later
        // peekNextStartedActivity checks in the callers then see only what the info screen starts
        // after the pick.
        shadowOf(p).getNextStartedActivity();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        // Callers pass 0 for the company list, 1 for the sale bank list and 2 for the all-banks
        // list.
        assertEquals(requestCode, started.requestCode);
        T a = Robolectric.buildActivity(picker, started.intent).setup().get();
        // The picker's list arrives 500 ms after start, so the main looper is advanced 600 ms
        // before the rows are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        assertEquals(rows, list.getAdapter().getItemCount());
        // Both pickers are matched on the R.id.bank_tv text inside each row, including the company
        // list.
        clickRow(list, R.id.bank_tv, text);
        // A tapped row finishes the picker with RESULT_OK. Its result intent is delivered to the
        // info screen by hand with receiveResult, because the two activities were built
        // separately.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        shadowOf(p).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Registers a company service user: picks the company and then one of the bank list's rows
     * (banks of them), submits, and waits for the page to start the next one.
     */
    private PerfectUserInfoActivity registerCompanyService(String name, String company, int banks, String bank) {
        PerfectUserInfoActivity p = registerAndSetPassword();
        type(p.findViewById(R.id.username_edt), name);
        // The company-service role sends the bank row to SaleBankListActivity with request code 1.
        // The credit-manager role uses BankListActivity with code 2.
        p.findViewById(R.id.company_service_rb).performClick();
        // The company list holds 2 rows in this backend's data.
        pick(p, R.id.choose_company_layout, CompanyListActivity.class, 0, R.id.company_recyclerview, 2, company);
        // The row count depends on the chosen company. 国金黄金 gives 2 rows and 金源黄金 gives 3, one of
        // them 全部银行.
        pick(p, R.id.choose_bank_layout, SaleBankListActivity.class, 1, R.id.bank_member, banks, bank);
        p.findViewById(R.id.sure_btn).performClick();
        // The submit goes through the backend asynchronously, so the test polls until something is
        // started. Peek leaves the intent queued for the caller to read.
        Backend.await(() -> shadowOf(p).peekNextStartedActivity() != null);
        return p;
    }

    @Test
    public void companyServicePicksCompanyAndBankAndIsAddedThenOpensMain() {
        // the sale bank list shows the chosen company's banks (工商银行, 农业银行), each once
        PerfectUserInfoActivity p = registerCompanyService("王客服", "国金黄金", 2, "农业银行");
        // The picker results are shown back on the info screen's labels.
        assertEquals("国金黄金", text(p, R.id.company_tv));
        assertEquals("农业银行", text(p, R.id.bankName_tv));
        Intent main = shadowOf(p).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the registration screens from the task when main opens.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        LoginInfo.USERBean user = LoginInfo.USERBean.getInstance();
        assertEquals("王客服", user.getName());
        assertEquals("13700000000", user.getPhone());
        assertEquals("b3", user.getBankid());
        assertEquals("c2", user.getCompanyid());
        assertEquals("1", user.getUsertype());
        // A non-empty token shows the submit also logged the user in.
        assertFalse(LoginInfo.getUserToken().isEmpty());
    }

    @Test
    public void aUserOfTheAllBanksBankSeesAllOfItsCompanysProducts() {
        // 全部银行 is one of 金源黄金's three bank rows, and it is stored as bank b0.
        registerCompanyService("钱客服", "金源黄金", 3, "全部银行");
        assertEquals("b0", LoginInfo.USERBean.getInstance().getBankid());

        ActivityController<MainActivity> main = LoginSteps.startMain();
        // The product tab is found by its fragment tag "prod".
        ProductFragment products = (ProductFragment) main.get().getSupportFragmentManager().findFragmentByTag("prod");
        // Compared as sets, so the order in which the fragment lists products does not matter.
        assertEquals(new HashSet<>(Arrays.asList("福字金条", "生肖纪念币", "银手镯")), new HashSet<>(ProductSession.names(products)));
        main.pause();
    }

    @Test
    public void aCreditManagerPicksFromAllBanksAndMustConfirmBeforeSubmitting() {
        PerfectUserInfoActivity p = registerAndSetPassword();
        type(p.findViewById(R.id.username_edt), "赵经理");
        // This role opens BankListActivity with request code 2.
        p.findViewById(R.id.customer_manager_rb).performClick();
        // the all-banks list carries no company's 全部银行
        pick(p, R.id.choose_bank_layout, BankListActivity.class, 2, R.id.bank_member, 3, "农业银行");

        p.findViewById(R.id.sure_btn).performClick();
        // Runs the click's queued main-looper work, so the dialog exists and the null check below
        // is not made too early.
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is started until the dialog is confirmed.
        assertNull(shadowOf(p).peekNextStartedActivity());
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("用户身份信息确认后就不能修改，你确定继续吗？",
                ((TextView) confirm.findViewById(R.id.conform_msg_tv)).getText().toString());
        // Confirming sends the submit, which is then awaited like the company-service path.
        confirm.findViewById(R.id.conform_ok_btn).performClick();

        Backend.await(() -> shadowOf(p).peekNextStartedActivity() != null);
        LoginInfo.USERBean user = LoginInfo.USERBean.getInstance();
        assertEquals("赵经理", user.getName());
        assertEquals("b3", user.getBankid());
        assertEquals("0", user.getUsertype());
    }

    @Test
    public void typingInTheBankSearchBeforeTheListLoadsStillShowsAllBanks() {
        PerfectUserInfoActivity p = registerAndSetPassword();
        p.findViewById(R.id.customer_manager_rb).performClick();
        // Only the intent is needed here, so it is read from the plain queue instead of the
        // for-result one.
        p.findViewById(R.id.choose_bank_layout).performClick();
        Intent started = shadowOf(p).getNextStartedActivity();
        BankListActivity a = Robolectric.buildActivity(BankListActivity.class, started).setup().get();
        // The search text is typed before the delayed list arrives.
        type(a.findViewById(R.id.search_et_input), "农");   // the list comes 500 ms after start

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // All 3 banks still show, so text typed early does not filter the list that arrives later.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.bank_member)).getAdapter().getItemCount());
    }

    @Test
    public void pwdSetRefusesPasswordsThatDoNotMatch() {
        // An empty intent is enough, since only the mismatch path is exercised.
        PwdSetActivity pwd = Robolectric.buildActivity(PwdSetActivity.class, new Intent()).setup().get();
        type(pwd.findViewById(R.id.userpwd_edt), "abc123");
        type(pwd.findViewById(R.id.userpwd1_edt), "abc124");
        pwd.findViewById(R.id.nextstep_btn).performClick();

        // A null next activity means the mismatch stopped navigation and showed the alert instead.
        assertNull(shadowOf(pwd).getNextStartedActivity());
        assertEquals("两次输入密码不一致，请重新输入",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_msg_tv)).getText().toString());
    }
}
