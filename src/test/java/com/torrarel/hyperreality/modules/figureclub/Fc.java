package com.torrarel.hyperreality.modules.figureclub;

import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.modules.figureclub.bean.FCListBean;
import com.torrarel.hyperreality.net.rpc.FigureClubRPCManager;
import com.torrarel.hyperreality.net.rpc.LoginRPCManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Figure-club test support: the seeded bank user's login through the app's LoginRPCManager, and row lookups. */
final class Fc {
    private Fc() {
    }

    /** Logs 13800000000 in as the login presenter does (info cache, token, logged-in flag). */
    static void login() {
        Backend.loginSeededUser();
    }

    /** One column's list as the server gives it now, through the app's FigureClubRPCManager. */
    static ArrayList<FCListBean.PICTURECOMMUNITYLISTBean> list(String columnId) {
        Map<String, Object> m = new HashMap<>();
        m.put("columnId", columnId);
        m.put("operateType", "");
        m.put("createTimeString", "");
        m.put("size", "12");
        Backend.Reply<FCListBean> reply = new Backend.Reply<>();
        new FigureClubRPCManager(RuntimeEnvironment.getApplication()).getFCContentList(m, reply);
        FCListBean data = Backend.await(reply);
        return data == null ? new ArrayList<FCListBean.PICTURECOMMUNITYLISTBean>() : new ArrayList<>(data.getPICTURECOMMUNITYLIST());
    }

    /** The row at position of a laid-out list (lays it out first). */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The intent as the system hands it to the started screen: through a Parcel, so lists are copies. */
    static Intent delivered(Intent sent) {
        Parcel p = Parcel.obtain();
        try {
            sent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** ButterKnife's @OnClick lets one click through per frame: run the main looper before the next. */
    static void click(View v) {
        ShadowLooper.idleMainLooper();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }
}
