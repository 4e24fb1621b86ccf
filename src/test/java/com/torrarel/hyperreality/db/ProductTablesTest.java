/*
 * Checks the local product tables through ProductDAO and PrivateDAO under Robolectric. A JSON
 * fixture of three products is parsed, saved for the user id held in the LoginInfo.USERBean
 * singleton, then read back in three ways: whole, through the filter query and through the pinyin
 * search. Every test sets that shared user id before saving, because rows are stored and read per
 * user. Results are compared as sorted id lists, so order is only checked where a test asserts it
 * directly.
 */
package com.torrarel.hyperreality.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrarel.hyperreality.db.paivatee.dao.PrivateDAO;
import com.torrarel.hyperreality.db.paivatee.dao.ProductDAO;
import com.torrarel.hyperreality.db.paivatee.hepler.PrivateDBHelper;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.product.bean.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The local product tables (hyper_db): rows per user, the filter drawer's query, the search. */
@RunWith(RobolectricTestRunner.class)
public class ProductTablesTest {

    /**
     * Fixture: p1 and p2 have status "0" and p3 has status "1", all with issave "1"; updatetime
     * runs 3, 2, 1. p1 has two specs priced 3000 and 60000, p2 one spec at 800, and p3 none.
     */
    private static final String PRODUCTS = "["
            + "{\"id\":\"p1\",\"zybimgurl\":\"zip/p1.zip\",\"title\":\"福字金条\",\"companyid\":\"c1\",\"typeCode\":\"1\",\"material\":\"足金\",\"issave\":\"1\",\"status\":\"0\",\"updatetime\":\"3\","
            + "\"specList\":[{\"specname\":\"10g\",\"price\":\"3000\"},{\"specname\":\"200g\",\"price\":\"60000\"}]},"
            + "{\"id\":\"p2\",\"zybimgurl\":\"zip/p2.zip\",\"title\":\"银元宝\",\"companyid\":\"c2\",\"typeCode\":\"2\",\"material\":\"足银\",\"issave\":\"1\",\"status\":\"0\",\"updatetime\":\"2\","
            + "\"specList\":[{\"specname\":\"50g\",\"price\":\"800\"}]},"
            + "{\"id\":\"p3\",\"zybimgurl\":\"zip/p3.zip\",\"title\":\"下架金币\",\"companyid\":\"c1\",\"typeCode\":\"1\",\"material\":\"足金\",\"issave\":\"1\",\"status\":\"1\",\"updatetime\":\"1\"}]";

    /**
     * Parses a fresh list on every call, so a test can append to its copy without changing what
     * other calls return.
     */
    private static List<Product> products() {
        return new Gson().fromJson(PRODUCTS, new TypeToken<List<Product>>() { }.getType());
    }

    /**
     * Sorting makes the comparison independent of the order the DAO returns; newest-first order is
     * checked separately through all.get(0).
     */
    private static List<String> ids(List<Product> list) {
        List<String> ids = new ArrayList<>();
        for (Product p : list) {
            ids.add(p.getId());
        }
        Collections.sort(ids);
        return ids;
    }

    /**
     * Price is varargs: "all", one bound or two bounds. One value 50000 keeps only p1, whose 60000
     * spec is the only price above it. Two values 500 and 1000 keep only p2, whose 800 lies
     * between them.
     */
    private static List<Product> selected(String companyId, String type, String material, String... price) {
        return new PrivateDAO().getSelectedPro(RuntimeEnvironment.getApplication(), companyId, type, material, price);
    }

    @Test
    public void savedProductsAreKeptPerUserAndFilteredLocally() {
        LoginInfo.USERBean.getInstance().setId("u1");
        new ProductDAO().saveAllPros(products());

        // only saved, on-sale rows, newest first
        List<Product> all = new ProductDAO().getAllProducts();
        assertEquals("[p1, p2]", ids(all).toString());
        // p1 comes first because its updatetime 3 is the highest of the rows that are kept.
        assertEquals("p1", all.get(0).getId());
        assertEquals(2, all.get(0).getSpecList().size());

        assertEquals("[p1, p2]", ids(selected("all", "all_type", "全部材质", "all")).toString());
        // An empty company id acts like "all" here, so only the type filter applies and just p2
        // (typeCode 2) remains.
        assertEquals("[p2]", ids(selected("", "2", "全部材质", "all")).toString());
        assertEquals("[p1]", ids(selected("c1", "", "全部材质", "all")).toString());
        // "金" keeps p1 (足金) and drops p2 (足银), so the material filter matches part of the stored
        // value.
        assertEquals("[p1]", ids(selected("all", "", "金", "all")).toString());
        assertEquals("[p1]", ids(selected("all", "", "全部材质", "50000")).toString());
        assertEquals("[p2]", ids(selected("all", "", "全部材质", "500", "1000")).toString());

        // the search matches the title or its pinyin
        assertEquals("[p2]", ids(new ProductDAO().getProsByPinyin("yuanbao")).toString());

        // u2 has saved nothing, so neither the full read nor the filter query may return u1's
        // rows.
        LoginInfo.USERBean.getInstance().setId("u2");
        assertEquals("[]", ids(new ProductDAO().getAllProducts()).toString());
        assertEquals("[]", ids(selected("all", "all_type", "全部材质", "all")).toString());
    }

    @Test
    public void aTitleWithACommaIsSavedAndFoundByItsPinyin() {
        LoginInfo.USERBean.getInstance().setId("u1");
        new ProductDAO().saveAllPros(products());

        List<Product> next = products();
        next.addAll(new Gson().<List<Product>>fromJson("[{\"id\":\"p4\",\"zybimgurl\":\"zip/p4.zip\",\"title\":\"福,寿金条\","
                + "\"companyid\":\"c1\",\"typeCode\":\"1\",\"material\":\"足金\",\"issave\":\"1\",\"status\":\"0\",\"updatetime\":\"0\"}]",
                new TypeToken<List<Product>>() { }.getType()));
        // Saves again with p1 to p3 plus p4; the expected list holds p1 and p2 once each, so a
        // second save does not duplicate earlier rows.
        new ProductDAO().saveAllPros(next);

        assertEquals("[p1, p2, p4]", ids(new ProductDAO().getAllProducts()).toString());
        // The search finds p4 by the pinyin of the part of its title after the comma.
        assertEquals("[p4]", ids(new ProductDAO().getProsByPinyin("shoujintiao")).toString());
    }

    @Test
    public void afterTheHelperIsClosedTheSavedProductsAreReadAgain() {
        LoginInfo.USERBean.getInstance().setId("u1");
        new ProductDAO().saveAllPros(products());
        assertEquals("[p1, p2]", ids(new ProductDAO().getAllProducts()).toString());

        // the write and the read handle are one database
        PrivateDBHelper.getPrivateDBHelper(RuntimeEnvironment.getApplication()).close();
        // Closing the singleton helper and reading again still returns both rows, so the data was
        // written to the same database a new handle opens.
        assertEquals("[p1, p2]", ids(new ProductDAO().getAllProducts()).toString());
    }
}
