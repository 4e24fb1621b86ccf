package com.torrarel.hyperreality.modules.product;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrarel.hyperreality.Backend;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.product.bean.ProListData;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.product.view.Pro3DShowAty;
import com.torrarel.hyperreality.modules.product.view.ProductFragment;
import com.torrarel.hyperreality.net.rpc.ProductRPCManager;
import com.torrarel.hyperreality.net.rpc.data.NullData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test support for the product part: a real login through the app, the home product tab and what it shows. */
public final class ProductSession {

    private ProductSession() {
    }

    /** Logs the seeded bank user (bank b1) in through the app's login request. */
    static void login() {
        Backend.loginSeededUser();
    }

    static void click(View v) {
        assertNotNull(v);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Starts MainActivity and waits until its product tab shows the backend's products. */
    static ProductFragment openProductTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ProductFragment f = (ProductFragment) main.getSupportFragmentManager().findFragmentByTag("prod");
        await(() -> !names(f).isEmpty());
        return f;
    }

    /** Opens the home tab, taps the product of that title and starts the 3D page with the intent the tap made. */
    static Pro3DShowAty open3D(String title) {
        ProductFragment f = openProductTab();
        int i = names(f).indexOf(title);
        if (i < 0) {
            throw new AssertionError(title + " not in " + names(f));
        }
        click(row(f, i));
        Intent intent = shadowOf(f.getActivity()).getNextStartedActivity();
        Pro3DShowAty a = Robolectric.buildActivity(Pro3DShowAty.class, intent).setup().get();
        frames();
        return a;
    }

    /** Collects the product for the logged-in user through the app's collect request. */
    public static void collectOnServer(String productId) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        Backend.Reply<NullData> reply = new Backend.Reply<>();
        new ProductRPCManager(RuntimeEnvironment.getApplication()).addProductCollect(reply, params);
        Backend.await(reply);
    }

    /** The server's collect flag of one product for the logged-in user, from a fresh product list request through the app. */
    public static String collectFlagOnServer(String id) {
        Backend.Reply<ProListData> reply = new Backend.Reply<>();
        new ProductRPCManager(RuntimeEnvironment.getApplication()).getProList(reply);
        await(() -> reply.done);
        assertNotNull("no products", reply.data);
        for (Product p : reply.data.getPRODUCT()) {
            if (id.equals(p.getId())) {
                return p.getCollect();
            }
        }
        throw new AssertionError("no product " + id);
    }

    /**
     * Backend.await with the clock going on by a frame each turn, as on a device: the 3D page's tests
     * pause the choreographer, and then nothing else moves the clock the app's replies wait for.
     */
    static void await(Callable<Boolean> condition) {
        Backend.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    /**
     * Draws a few frames (layout and animations). The 3D page's download circle animates for ever, so
     * its tests pause the choreographer (ShadowChoreographer.setPaused) and let frames pass with this.
     */
    static void frames() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Lets more than a second of real time pass, so the app's double-tap guard (ButtonRepeatOnclick, on the wall clock) takes the next tap. */
    static void pause() {
        try {
            Thread.sleep(1050);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static RecyclerView list(ProductFragment f) {
        return f.getView().findViewById(R.id.pro_rv);
    }

    /** The product rows as the list binds them (the header row left out): each row's title. */
    @SuppressWarnings("unchecked")
    public static List<String> names(ProductFragment f) {
        return rowTexts(f, R.id.pro_name);
    }

    static List<String> rowTexts(ProductFragment f, int id) {
        return rowTexts(list(f), 1, id);
    }

    /** The text of view id in each row from row first on, as the list binds them. */
    @SuppressWarnings("unchecked")
    static List<String> rowTexts(RecyclerView rv, int first, int id) {
        RecyclerView.Adapter a = rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = first; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            TextView t = h.itemView.findViewById(id);
            out.add(t == null ? null : t.getText().toString());
        }
        return out;
    }

    /** The row view (bound) of product row i (0-based, header left out). */
    @SuppressWarnings("unchecked")
    static View row(ProductFragment f, int i) {
        RecyclerView rv = list(f);
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i + 1));
        a.bindViewHolder(h, i + 1);
        return h.itemView;
    }

    static TabLayout tabs(ProductFragment f) {
        return f.getView().findViewById(R.id.tabLayout);
    }

    public static List<String> tabNames(ProductFragment f) {
        TabLayout t = tabs(f);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < t.getTabCount(); i++) {
            out.add(((TextView) t.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        }
        return out;
    }

    /** Taps category tab i as the user does (on the tab's view). */
    public static void tapTab(ProductFragment f, int i) {
        click((View) tabs(f).getTabAt(i).getCustomView().getParent());
    }
}
