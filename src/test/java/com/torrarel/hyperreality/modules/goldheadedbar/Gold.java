package com.torrarel.hyperreality.modules.goldheadedbar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.net.rpc.LoginRPCManager;

import static org.junit.Assert.assertNotNull;

/** Shared steps of the gold tests: a real login of the seeded bank user, the rows of a list, and a view's text. */
final class Gold {
    private Gold() {
    }

    /** Logs 13800000000 in through LoginRPCManager and keeps the reply as the login screen does. */
    static void login() {
        Backend.loginSeededUser();
    }

    /** Lays the list out and gives the row at the given position (0 is the pull-to-refresh header). */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    /** Rows shown by an XRecyclerView's own adapter (without header and footer). */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Waits until the list shows the given number of rows. */
    static void awaitRows(RecyclerView list, int rows) {
        Backend.await(() -> rows(list) == rows);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
