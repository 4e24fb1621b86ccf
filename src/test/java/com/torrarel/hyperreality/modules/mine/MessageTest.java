/*
 * Tests the message centre and one category's message page against seeded data: three categories
 * (批注, 通知, 活动) with one unread notice each for user u1. setUp clears the greenDAO tables,
 * storedMessages counts u1's stored rows, openCentre waits for the three category rows, and
 * openCategory taps a row and builds the MessageActivity it starts. The unread count that feeds
 * the mine tab's badge lives in SPUtil under "MessageRead" and "UnReadNum" + "u1". The home tab
 * fills it, and reading messages or leaving a category lowers it. The badge's dot is read by
 * reflection from the mine tab's message entry.
 */
package com.torrarel.hyperreality.modules.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.greendao.CategoryDataBeanDao;
import com.torrarel.hyperreality.greendao.greendaoutils.EntityManager;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.GoldHBDetialsActivity;
import com.torrarel.hyperreality.modules.login.LoginSteps;
import com.torrarel.hyperreality.modules.mine.bean.CategoryDataBean;
import com.torrarel.hyperreality.modules.mine.view.MessageActivity;
import com.torrarel.hyperreality.modules.mine.view.MessageCenterActivity;
import com.torrarel.hyperreality.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.torrarel.hyperreality.modules.mine.MineSession.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre (MessageCenterActivity → v1/userpush/newNotice → greenDAO) and one category's messages (MessageActivity). */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void setUp() {
        Backend.start();
        MineSession.loginSeededUser();
        // the DAO session is a static of the app, kept between the tests of this class
        EntityManager.getInstance().getCategoryDataBeanDao(RuntimeEnvironment.getApplication()).deleteAll();
        EntityManager.getInstance().getPageDataListBeanDao(RuntimeEnvironment.getApplication()).deleteAll();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static List<CategoryDataBean> storedMessages() {
        // Filtered on UserId "u1", so only the seeded user's stored notices are counted.
        return EntityManager.getInstance().getCategoryDataBeanDao(RuntimeEnvironment.getApplication()).queryBuilder()
                .where(CategoryDataBeanDao.Properties.UserId.eq("u1")).list();
    }

    private static ActivityController<MessageCenterActivity> openCentre() {
        ActivityController<MessageCenterActivity> centre = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        final RecyclerView list = centre.get().findViewById(R.id.mess_center_rv);
        // Waits for the three categories, then returns the controller so callers can pause and
        // resume the centre.
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        return centre;
    }

    /** Opens the category row as the user taps it; returns the started MessageActivity. */
    private static MessageActivity openCategory(MessageCenterActivity centre, String name) {
        RecyclerView list = centre.findViewById(R.id.mess_center_rv);
        // The whole category row is the tapped view.
        click(Rows.withText(list, R.id.category_name, name));
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(MessageActivity.class, open).setup().get();
    }

    @Test
    public void noticesAreStoredListedByCategoryAndReadOnce() {
        ActivityController<MessageCenterActivity> centre = openCentre();
        RecyclerView list = centre.get().findViewById(R.id.mess_center_rv);
        assertEquals(View.GONE, centre.get().findViewById(R.id.empty_layout).getVisibility());
        View notes = Rows.withText(list, R.id.category_name, "批注");
        assertEquals("李服务回复了你的留言", Rows.text(notes, R.id.category_content));
        // The dot shows before the category has been opened.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.unread_dot).getVisibility());
        // One centre load stores all three notices.
        assertEquals(3, storedMessages().size());

        MessageActivity messages = openCategory(centre.get(), "批注");
        assertEquals("批注", ((TextView) messages.findViewById(R.id.titletext_tv)).getText().toString());
        RecyclerView rows = messages.findViewById(R.id.mess_rv);
        assertEquals(1, Rows.of(rows, R.id.msg_content_tv).size());
        assertEquals("李服务回复了你的留言", Rows.text(Rows.of(rows, R.id.msg_content_tv).get(0), R.id.msg_content_tv));
        // The back button finishes the category page.
        click(messages.findViewById(R.id.back_mybtn));
        assertTrue(messages.isFinishing());

        // back in the centre the category reads as read; a second load stores nothing twice
        centre.pause().resume();
        assertEquals(View.GONE, Rows.withText(list, R.id.category_name, "批注").findViewById(R.id.unread_dot).getVisibility());
        assertEquals(View.VISIBLE, Rows.withText(list, R.id.category_name, "通知").findViewById(R.id.unread_dot).getVisibility());
        // A second load of the centre still leaves 3 stored rows, so nothing is stored twice.
        openCentre();
        assertEquals(3, storedMessages().size());
    }

    @Test
    public void aNoticePushedAfterTheLastVisitIsListedWhenTheServerAlsoAddsACategory() throws Exception {
        // The first visit stores the 3 notices before the backend is restarted with more data.
        openCentre().pause();
        assertEquals(3, storedMessages().size());

        // later the server has a new category (系统) and a new notice in 通知, pushed after that visit
        JsonObject seed = Backend.seed();
        JsonObject category = new JsonObject();
        category.addProperty("categoryId", "4");
        category.addProperty("categoryName", "系统");
        category.addProperty("categoryOrder", "4");
        category.addProperty("categoryIcon", "http://oss.example/img/msg_cat4.png");
        seed.getAsJsonArray("messageCategories").add(category);
        JsonObject notice = new JsonObject();
        notice.addProperty("msg_id", "s4");
        notice.addProperty("categoryId", "3");
        notice.addProperty("userId", "");
        notice.addProperty("msg_type", "2");
        notice.addProperty("msg_content", "金价周末休市");
        // The push time is set 60000 ms ahead, so it still counts as after the first visit despite
        // the format's one-second resolution.
        notice.addProperty("msg_pushtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 60000)));
        notice.addProperty("news_id", "n1");
        notice.addProperty("news_title", "金价周末休市");
        seed.getAsJsonArray("messages").add(notice);
        Backend.start(seed);
        // The restarted backend needs the seeded user logged in again.
        MineSession.loginSeededUser();

        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        final RecyclerView list = centre.findViewById(R.id.mess_center_rv);
        // Four categories now show, including 系统.
        Backend.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("金价周末休市", Rows.text(Rows.withText(list, R.id.category_name, "通知"), R.id.category_content));
        RecyclerView rows = openCategory(centre, "通知").findViewById(R.id.mess_rv);
        // 通知 now holds its old notice plus s4, and the store holds 3 + 1 = 4.
        assertEquals(2, Rows.of(rows, R.id.msg_content_tv).size());
        assertEquals(4, storedMessages().size());
    }

    @Test
    public void aNewsNoticeOpensTheArticleTheServerNames() {
        MessageActivity messages = openCategory(openCentre().get(), "通知");
        RecyclerView rows = messages.findViewById(R.id.mess_rv);

        click(Rows.withText(rows, R.id.msg_content_tv, "金价本周小幅上涨"));
        // The article opens only after the server has answered, so the test polls before reading
        // the intent.
        Backend.await(() -> shadowOf(messages).peekNextStartedActivity() != null);
        Intent article = shadowOf(messages).getNextStartedActivity();
        assertEquals(GoldHBDetialsActivity.class.getName(), article.getComponent().getClassName());
        // The notice's news_id "n1" arrives as the "id" extra.
        assertEquals("n1", article.getStringExtra("id"));
        assertEquals("金价本周小幅上涨", article.getStringExtra("title"));
    }

    @Test
    public void openingAnUnreadMessageLowersTheBadgesCountOnce() {
        // the home tab counts every page's new messages (批注, 活动, 通知) for the mine tab's badge
        ActivityController<MainActivity> main = LoginSteps.startMain();
        // The home tab fills the count asynchronously.
        Backend.await(() -> unread() > 0);
        // 3 is one unread notice in each of the three categories.
        assertEquals(3, unread());
        View badge = mineTabMessageEntry(main.get());
        MessageCenterActivity centre = openCentre().get();
        MessageActivity messages = openCategory(centre, "通知");
        RecyclerView rows = messages.findViewById(R.id.mess_rv);

        click(Rows.withText(rows, R.id.msg_content_tv, "金价本周小幅上涨"));
        // The first tap on an unread message takes the count from 3 to 2. The second tap on the
        // same message leaves it at 2.
        assertEquals(2, unread());
        click(Rows.withText(rows, R.id.msg_content_tv, "金价本周小幅上涨"));   // read already
        assertEquals(2, unread());
        // each tap also opens the article once the server has named it: both are taken here, so
        // that a late one is not taken for the category page opened next
        for (int i = 0; i < 2; i++) {
            Backend.await(() -> shadowOf(messages).peekNextStartedActivity() != null);
            shadowOf(messages).getNextStartedActivity();
        }

        // The 活动 row is tapped through its activity_img and the 批注 row through its text. Each
        // takes one off the count, from 2 to 0.
        click(Rows.of((RecyclerView) openCategory(centre, "活动").findViewById(R.id.mess_rv), R.id.activity_img).get(0));
        click(Rows.withText((RecyclerView) openCategory(centre, "批注").findViewById(R.id.mess_rv), R.id.msg_content_tv, "李服务回复了你的留言"));
        assertEquals(0, unread());
        // Once the count reaches 0, the mine tab's dot is hidden.
        assertFalse(dotVisible(badge));
        main.pause();
    }

    @Test
    public void leavingACategoryByItsBackArrowLowersTheBadgesCountByItsUnreadMessages() {
        ActivityController<MainActivity> main = LoginSteps.startMain();
        Backend.await(() -> unread() > 0);
        View badge = mineTabMessageEntry(main.get());
        assertTrue(dotVisible(badge));
        MessageCenterActivity centre = openCentre().get();
        // Starts at 3 and is decremented before each check, expecting 2, then 1, then 0 as each
        // category is left.
        int count = 3;
        for (String category : Arrays.asList("批注", "通知", "活动")) {
            // backzone_layout is the back arrow. Leaving this way marks the category's unread
            // messages as read.
            click(openCategory(centre, category).findViewById(R.id.backzone_layout));
            assertEquals(--count, unread());
        }
        assertFalse(dotVisible(badge));
        main.pause();
    }

    private static int unread() {
        // Returns 0 when the key has never been written.
        return SPUtil.get("MessageRead", "UnReadNum" + "u1", 0);
    }

    /** Opens the mine tab; its message entry shows the badge's dot. */
    private static View mineTabMessageEntry(MainActivity main) {
        // btn_5 opens the mine tab, whose fragment is found by the tag "more".
        click(main.findViewById(R.id.btn_5));
        return main.getSupportFragmentManager().findFragmentByTag("more").getView().findViewById(R.id.my_message_tv);
    }

    private static boolean dotVisible(View entry) {
        // The dot state is read straight from the view's "dotVisible" field by reflection.
        return ReflectionHelpers.<Boolean>getField(entry, "dotVisible");
    }

    @Test
    public void editModeDeletesTheSelectedMessagesFromTheList() {
        MessageActivity messages = openCategory(openCentre().get(), "批注");
        TextView edit = messages.findViewById(R.id.menu_mybtn);
        assertEquals("编辑", edit.getText().toString());

        // Edit mode shows the bottom bar with select-all and delete.
        click(edit);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.ll_bottom_dialog).getVisibility());
        click(messages.findViewById(R.id.select_all));
        // After selecting every row, the same button offers to undo the selection.
        assertEquals("取消全选", ((TextView) messages.findViewById(R.id.select_all)).getText().toString());
        click(messages.findViewById(R.id.btn_delete));
        // Answers the delete confirmation.
        MineSession.confirm();

        assertEquals(View.VISIBLE, messages.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(0, Rows.of((RecyclerView) messages.findViewById(R.id.mess_rv), R.id.msg_content_tv).size());
        // Deleting 批注's one message also removes it from greenDAO, leaving 3 - 1 = 2 stored rows.
        assertEquals(2, storedMessages().size());
    }

    @Test
    public void withoutTheServerTheCentreShowsTheNetErrorViewAndItsTapRetries() {
        // The backend is stopped before the centre is built, so its first load fails.
        Backend.stop();
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        final View netError = centre.findViewById(R.id.fra_net_error);
        // The failed load shows the error view asynchronously, so the test polls for it.
        Backend.await(() -> netError.getVisibility() == View.VISIBLE);
        RecyclerView list = centre.findViewById(R.id.mess_center_rv);
        assertEquals(View.GONE, list.getVisibility());

        Backend.start();
        // The restarted backend needs the seeded user logged in again before the retry.
        MineSession.loginSeededUser();
        // Tapping the error view retries the load, which now fills the list and hides the error
        // view.
        click(netError);
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, netError.getVisibility());
    }
}
