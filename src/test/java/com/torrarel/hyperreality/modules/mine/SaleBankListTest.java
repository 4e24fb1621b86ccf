/*
 * Tests the bank list opened with the user's company id. It loads the company's banks, shows a
 * confirm dialog for a different bank and, once confirmed, starts MainActivity with the new bank
 * stored both on the server and in the local user. setUp logs in, builds the activity and waits
 * for the first rows, so every test begins with a filled list. Tapping the bank the user already
 * has only closes the list.
 */
package com.torrarel.hyperreality.modules.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.mine.view.SaleBankListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.torrarel.hyperreality.modules.mine.MineSession.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bank switch of the mine tab (SaleBankListActivity → v1/bank/list, v1/user/edit). */
@RunWith(RobolectricTestRunner.class)
public class SaleBankListTest {

    private SaleBankListActivity banks;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        MineSession.loginSeededUser();
        // as MineFragment starts it: the user's company
        banks = Robolectric.buildActivity(SaleBankListActivity.class,
                new Intent().putExtra("companyId", LoginInfo.USERBean.getInstance().getCompanyid())).setup().get();
        list = banks.findViewById(R.id.bank_member);
        // Waiting for a non-empty adapter makes sure the bank list reply has arrived before any
        // test reads rows.
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void anotherBankOfTheCompanyBecomesTheUsersBank() {
        List<String> names = new ArrayList<>();
        // Rows.of measures and lays out the list at a fixed size before collecting its children,
        // so row views exist to read.
        for (android.view.View row : Rows.of(list, R.id.bank_tv)) {
            names.add(Rows.text(row, R.id.bank_tv));
        }
        // 全部银行 alone is put first; every other bank once, in keyword order
        assertEquals("[全部银行, 工商银行, 建设银行]", names.toString());

        click(Rows.withText(list, R.id.bank_tv, "建设银行"));
        assertEquals("确定切换到<建设银行>吗？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.conform_msg_tv)).getText().toString());
        // After the dialog is confirmed the switch completes asynchronously; the list finishing is
        // the sign it is done.
        MineSession.confirm();
        Backend.await(banks::isFinishing);

        // Besides finishing itself, the bank list starts MainActivity after a successful switch.
        assertEquals(MainActivity.class.getName(), shadowOf(banks).getNextStartedActivity().getComponent().getClassName());
        assertEquals("银行切换成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("b2", LoginInfo.USERBean.getInstance().getBankid());
        assertEquals("建设银行", LoginInfo.USERBean.getInstance().getBankName());
        // the server keeps the new bank
        MineSession.loginSeededUser();
        assertEquals("建设银行", LoginInfo.USERBean.getInstance().getBankName());
    }

    @Test
    public void theCurrentBankOnlyClosesTheList() {
        // No dialog is confirmed and nothing is awaited: the assertions run straight after this
        // click.
        click(Rows.withText(list, R.id.bank_tv, "工商银行"));
        assertTrue(banks.isFinishing());
        assertNull(shadowOf(banks).getNextStartedActivity());
        // The stored bank stays b1, the seeded user's bank.
        assertEquals("b1", LoginInfo.USERBean.getInstance().getBankid());
    }
}
