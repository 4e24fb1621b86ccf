/*
 * Robolectric tests of FigureClubSearchActivity, which setUp builds fresh after Backend.start, so
 * each test starts on an empty search screen. search() types the words into search_edt and taps
 * toolbar_search. The tests then wait on the result grid or the no-picture view through
 * Backend.await, because results appear only after the search reply. One test follows a hit into
 * FigureClubSearchDetialsActivity, and the other runs three searches in a row to check that each
 * result replaces the one before.
 */
package com.torrarel.hyperreality.modules.figureclub;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.figureclub.bean.FCSearchBean;
import com.torrarel.hyperreality.modules.figureclub.ui.FigureClubSearchActivity;
import com.torrarel.hyperreality.modules.figureclub.ui.FigureClubSearchDetialsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 图社搜索: keywords → result grid → the hit's detail, or the no-picture view. */
@RunWith(RobolectricTestRunner.class)
public class FigureClubSearchTest {
    /**
     * Rebuilt for every test in setUp.
     */
    private FigureClubSearchActivity screen;

    @Before
    public void setUp() {
        Backend.start();
        // Built after Backend.start, so any request the screen sends during setup finds a running
        // backend.
        screen = Robolectric.buildActivity(FigureClubSearchActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Types the words, then taps the search button. The button is hidden for blank text, so the
     * words must contain a character other than a space.
     */
    private void search(String words) {
        ((EditText) screen.findViewById(R.id.search_edt)).setText(words);
        Fc.click(screen.findViewById(R.id.toolbar_search));
    }

    @Test
    public void keywordsShowTheMatchingPicturesAndATapOpensTheHit() {
        View button = screen.findViewById(R.id.toolbar_search);
        ((EditText) screen.findViewById(R.id.search_edt)).setText("  ");
        // Two spaces count as blank. The button goes INVISIBLE, not GONE, so it keeps its place in
        // the toolbar layout.
        assertEquals(View.INVISIBLE, button.getVisibility());

        search("金");
        final RecyclerView grid = screen.findViewById(R.id.rv_fc_search);
        // 金 matches two pictures, and the await covers the time until the reply fills the grid.
        Backend.await(() -> Fc.count(grid) == 2);
        assertEquals("我的第一根金条", ((TextView) Fc.row(grid, 0).findViewById(R.id.tv_item_fc_title)).getText().toString());
        // With results shown, the no-picture view is GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.fc_search_noPic).getVisibility());

        // The click targets the ll_item_fc_search view inside cell 1, not the cell itself.
        Fc.row(grid, 1).findViewById(R.id.ll_item_fc_search).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FigureClubSearchDetialsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped index, 1, and the whole hit list of two both go along in the intent.
        assertEquals(1, next.getIntExtra("position", -1));
        ArrayList<FCSearchBean.PICTURECOMMUNITYSEARCHBean> hits = next.getParcelableArrayListExtra("searchBean");
        assertEquals(2, hits.size());

        FigureClubSearchDetialsActivity hit = Robolectric.buildActivity(FigureClubSearchDetialsActivity.class, Fc.delivered(next)).setup().get();
        // The detail shows hit 1's title, the owner's nickname and its like count of 2.
        assertEquals("如意金镯上手", ((TextView) hit.findViewById(R.id.tv_ff_details_title)).getText().toString());
        assertEquals("李服务", ((TextView) hit.findViewById(R.id.tv_ff_details_nickName)).getText().toString());
        assertEquals("2", ((TextView) hit.findViewById(R.id.tv_detials_like_count)).getText().toString());
    }

    @Test
    public void noMatchShowsTheNoPictureViewAndANewSearchReplacesIt() {
        search("金");
        final RecyclerView grid = screen.findViewById(R.id.rv_fc_search);
        Backend.await(() -> Fc.count(grid) == 2);

        search("没有这张图");
        final View none = screen.findViewById(R.id.fc_search_noPic);
        // A search with no match is detected by the no-picture view becoming visible.
        Backend.await(() -> none.getVisibility() == View.VISIBLE);
        // The same empty reply hides the refresh layout and empties the grid, so the two earlier
        // rows are not left behind.
        assertEquals(View.GONE, screen.findViewById(R.id.fc_search_reFresh).getVisibility());
        assertEquals(0, Fc.count(grid));

        search("小王");
        // After the empty result, a search with one hit hides the no-picture view again and brings
        // the refresh layout back.
        Backend.await(() -> Fc.count(grid) == 1);
        assertEquals(View.GONE, none.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fc_search_reFresh).getVisibility());
    }
}
