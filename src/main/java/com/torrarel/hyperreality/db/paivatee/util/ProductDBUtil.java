/*
 * Maps Product beans to rows of PRODUCT_TABLE in the private database and back, through the getDB
 * singleton and the hooks DBUtil calls. getContentValues writes each field under its column name
 * and derives three values on the way: a toneless pinyin copy of the title, the spec list as a
 * JSON string, and the type code wrapped in commas. getValue reads the same column names back and
 * turns the spec JSON into a list again through stringToBean. The pinyin and type code are read
 * back exactly as stored. Both methods must use identical column keys, and getColumns lists them
 * too.
 */
package com.torrarel.hyperreality.db.paivatee.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.torrarel.hyperreality.db.paivatee.metadata.ProductDBMetaData;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.utils.StringConvert;
import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ProductDBUtil extends PrivateDBUtil<Product> {


    /**
     * Single shared instance; volatile so that a thread seeing it non-null at the unlocked first
     * check also sees a fully built object.
     */
    private static volatile ProductDBUtil productDBUtil;

    /**
     * Double-checked locking: the lock is taken only while the instance is null, and the second
     * check inside it stops two threads that both saw null from building two instances.
     */
    public static ProductDBUtil getDB() {
        if (productDBUtil == null) {
            synchronized (ProductDBUtil.class) {
                if (productDBUtil == null) productDBUtil = new ProductDBUtil();
            }
        }
        return productDBUtil;
    }

    /**
     * Drops the shared instance without closing anything here; the next getDB call builds a new
     * one, which calls PrivateDBHelper.getPrivateDBHelper again through the PrivateDBUtil
     * constructor.
     */
    public static void clearDBUtils() {
        productDBUtil = null;
    }

    @Override
    public String getTableName() {
        return "PRODUCT_TABLE";
    }

    @Override
    public String getIdColumnName() {
        // _id is only the name of the id column; the product's own id is written to the separate
        // id column in getContentValues.
        return "_id";
    }

    @Override
    public String getIdValue() {
        return null;
    }

    @Override
    public ContentValues getContentValues(Product item) {
        // Keys are column names and must match, character for character, the ones getValue reads,
        // including spellings such as arithemtictype and serviceUrl that differ from the bean's
        // getters.
        ContentValues newProfile = new ContentValues();
        newProfile.put("id", item.getId());
        newProfile.put("userId", item.getUserId());
        newProfile.put("title", item.getTitle());
        // The pinyin column is derived here rather than taken from the bean, so it follows the
        // title given on each write; a title of 中国 stores zhongguo.
        newProfile.put("titlepinyin", titleToPinyin(item.getTitle()));
        newProfile.put("companyid", item.getCompanyid());
        newProfile.put("material", item.getMaterial());
        newProfile.put("pack", item.getPack());
        newProfile.put("production", item.getProduction());
        newProfile.put("pgroup", item.getPgroup());
        newProfile.put("xsheet", item.getXsheet());
        newProfile.put("xisloop", item.getXisloop());
        newProfile.put("isinertia", item.getIsinertia());
        newProfile.put("threedtype", item.getThreedtype());
        newProfile.put("issplit", item.getIssplit());
        newProfile.put("isblack", item.getIsblack());
        newProfile.put("isfanzhuan", item.getIsfanzhuan());
        newProfile.put("iscycle", item.getIscycle());
        newProfile.put("isgai", item.getIsgai());
        newProfile.put("isrule", item.getIsrule());
        newProfile.put("volume", item.getVolume());
        newProfile.put("issave", item.getIssave());
        newProfile.put("onsale", item.getOnsale());
        newProfile.put("createtime", item.getCreatetime());
        newProfile.put("updatetime", item.getUpdatetime());
        newProfile.put("status", item.getStatus());
        newProfile.put("version", item.getVersion());
        newProfile.put("message", item.getMessage());
        newProfile.put("gaiheight", item.getGaiheight());
        newProfile.put("imgurl", item.getImgurl());
        newProfile.put("zybimgurl", item.getZybimgurl());
        newProfile.put("useurl", item.getUseurl());
        newProfile.put("designurl", item.getDesignurl());
        newProfile.put("crafturl", item.getCrafturl());
        newProfile.put("packurl", item.getPackurl());
        newProfile.put("careurl", item.getCareurl());
        newProfile.put("certificateurl", item.getCertificateurl());
        newProfile.put("detailsurl", item.getDetailsurl());
        newProfile.put("appreciateurl", item.getAppreciateurl());
        newProfile.put("bankName", item.getBankName());
        newProfile.put("companyName", item.getCompanyName());
        newProfile.put("carouselUrl", item.getCarouselUrl());
        // The spec list has no column type of its own, so it is stored as one JSON text;
        // stringToBean turns it back into a list on read.
        newProfile.put("specList", new Gson().toJson(item.getSpecList()));
        newProfile.put("collect", item.getCollect());
        newProfile.put("serviceUrl", item.getServiceurl());
        newProfile.put("isnew", item.getIsnew());
        newProfile.put("arithemtictype", item.getArithmetictype());
        newProfile.put("measureurl", item.getMeasureurl());
        newProfile.put("isshow", item.getIsshow());
        newProfile.put("zipsize", item.getZipsize());
        newProfile.put("backgroundimg", item.getBackgroundimg());
        // Stored with leading and trailing commas; getValue reads it back unchanged, so beans
        // loaded from the table carry the commas too.
        newProfile.put("typeCode", reFormTypeCode(item.getTypeCode()));
        newProfile.put("newsStatus", item.getNewsStatus());
        newProfile.put("advertiseurl", item.getAdvertiseurl());
        newProfile.put("details", item.getDetails());
        newProfile.put("isshowbuy", item.getIsshowbuy());
        newProfile.put("isbuy", item.getIsbuy());
        newProfile.put("isrecommend", item.getIsrecommend());
        newProfile.put("pictureStatus", item.getPictureStatus());
        newProfile.put("showviewcount", item.getShowviewcount());


        return newProfile;
    }

    @Override
    public Product getValue(Cursor cursor) {
        Product bean = new Product();
        bean.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        bean.setId(cursor.getString(cursor.getColumnIndex("id")));
        bean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        // Read back as stored, not recomputed from the title.
        bean.setTitlepinyin(cursor.getString(cursor.getColumnIndex("titlepinyin")));
        bean.setCompanyid(cursor.getString(cursor.getColumnIndex("companyid")));
        bean.setMaterial(cursor.getString(cursor.getColumnIndex("material")));
        bean.setPack(cursor.getString(cursor.getColumnIndex("pack")));
        bean.setProduction(cursor.getString(cursor.getColumnIndex("production")));
        bean.setPgroup(cursor.getString(cursor.getColumnIndex("pgroup")));
        bean.setXsheet(cursor.getString(cursor.getColumnIndex("xsheet")));
        bean.setXisloop(cursor.getString(cursor.getColumnIndex("xisloop")));
        bean.setIsinertia(cursor.getString(cursor.getColumnIndex("isinertia")));
        bean.setThreedtype(cursor.getString(cursor.getColumnIndex("threedtype")));
        bean.setIssplit(cursor.getString(cursor.getColumnIndex("issplit")));
        bean.setIsblack(cursor.getString(cursor.getColumnIndex("isblack")));
        bean.setIsfanzhuan(cursor.getString(cursor.getColumnIndex("isfanzhuan")));
        bean.setIscycle(cursor.getString(cursor.getColumnIndex("iscycle")));
        bean.setIsgai(cursor.getString(cursor.getColumnIndex("isgai")));
        bean.setIsrule(cursor.getString(cursor.getColumnIndex("isrule")));
        bean.setVolume(cursor.getString(cursor.getColumnIndex("volume")));
        bean.setIssave(cursor.getString(cursor.getColumnIndex("issave")));
        bean.setOnsale(cursor.getString(cursor.getColumnIndex("onsale")));
        bean.setCreatetime(cursor.getString(cursor.getColumnIndex("createtime")));
        bean.setUpdatetime(cursor.getString(cursor.getColumnIndex("updatetime")));
        bean.setStatus(cursor.getString(cursor.getColumnIndex("status")));
        bean.setVersion(cursor.getString(cursor.getColumnIndex("version")));
        bean.setMessage(cursor.getString(cursor.getColumnIndex("message")));
        bean.setGaiheight(cursor.getString(cursor.getColumnIndex("gaiheight")));
        bean.setImgurl(cursor.getString(cursor.getColumnIndex("imgurl")));
        bean.setZybimgurl(cursor.getString(cursor.getColumnIndex("zybimgurl")));
        bean.setUseurl(cursor.getString(cursor.getColumnIndex("useurl")));
        bean.setDesignurl(cursor.getString(cursor.getColumnIndex("designurl")));
        bean.setCrafturl(cursor.getString(cursor.getColumnIndex("crafturl")));
        bean.setPackurl(cursor.getString(cursor.getColumnIndex("packurl")));
        bean.setCareurl(cursor.getString(cursor.getColumnIndex("careurl")));
        bean.setCertificateurl(cursor.getString(cursor.getColumnIndex("certificateurl")));
        bean.setDetailsurl(cursor.getString(cursor.getColumnIndex("detailsurl")));
        bean.setAppreciateurl(cursor.getString(cursor.getColumnIndex("appreciateurl")));

        bean.setBankName(cursor.getString(cursor.getColumnIndex("bankName")));
        bean.setCompanyName(cursor.getString(cursor.getColumnIndex("companyName")));
        bean.setCarouselUrl(cursor.getString(cursor.getColumnIndex("carouselUrl")));
        // Turned back from JSON into a list; stringToBean handles the empty case.
        bean.setSpecList(stringToBean(cursor.getString(cursor.getColumnIndex("specList"))));

        bean.setCollect(cursor.getString(cursor.getColumnIndex("collect")));
        bean.setServiceurl(cursor.getString(cursor.getColumnIndex("serviceUrl")));
        bean.setIsnew(cursor.getString(cursor.getColumnIndex("isnew")));
        bean.setArithmetictype(cursor.getString(cursor.getColumnIndex("arithemtictype")));
        bean.setMeasureurl(cursor.getString(cursor.getColumnIndex("measureurl")));
        bean.setIsshow(cursor.getString(cursor.getColumnIndex("isshow")));
        bean.setZipsize(cursor.getString(cursor.getColumnIndex("zipsize")));
        bean.setBackgroundimg(cursor.getString(cursor.getColumnIndex("backgroundimg")));
        // Still wrapped in the commas added on write, e.g. ",3," for a code of 3.
        bean.setTypeCode(cursor.getString(cursor.getColumnIndex("typeCode")));
        bean.setNewsStatus(cursor.getString(cursor.getColumnIndex("newsStatus")));
        bean.setAdvertiseurl(cursor.getString(cursor.getColumnIndex("advertiseurl")));
        bean.setDetails(cursor.getString(cursor.getColumnIndex("details")));
        bean.setIsshowbuy(cursor.getString(cursor.getColumnIndex("isshowbuy")));
        bean.setIsbuy(cursor.getString(cursor.getColumnIndex("isbuy")));
        bean.setIsrecommend(cursor.getString(cursor.getColumnIndex("isrecommend")));
        bean.setPictureStatus(cursor.getString(cursor.getColumnIndex("pictureStatus")));
        bean.setShowviewcount(cursor.getString(cursor.getColumnIndex("showviewcount")));

        return bean;
    }

    @Override
    public String[] getColumns() {
        // Column list from ProductDBMetaData; a column added to getContentValues and getValue
        // belongs in it as well.
        return ProductDBMetaData.COLUMNS;
    }


    /**
     * Parses the JSON written by getContentValues. A null or empty string gives a new empty list
     * instead of null, so callers can iterate over the result. The anonymous TypeToken subclass
     * keeps the element type Product.SpecListBean; a plain List.class would lose it to erasure and
     * Gson would build generic maps.
     */
    private List<Product.SpecListBean> stringToBean(String specListBean) {
        List<Product.SpecListBean> specList = new ArrayList<>();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(specListBean)) {
            specList = gson.fromJson(specListBean, new TypeToken<List<Product.SpecListBean>>() {
            }.getType());
        }
        return specList;
    }

    private Product.SpecListBean genModel(String strings) {
        Product.SpecListBean specs = null;
        try {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, new StringConvert())
                    .create();
            specs = gson.fromJson(strings, Product.SpecListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return specs;
    }

    /**
     * 汉字转换为拼音
     */
    private String titleToPinyin(String title) {
        try {
            // WITHOUT_TONE gives each syllable without its tone, joined without a separator, and
            // characters that are not Chinese are kept as they are, so "中国A1" gives "zhongguoA1".
            return PinyinHelper.convertToPinyinString(title, "", PinyinFormat.WITHOUT_TONE);
        } catch (PinyinException e) {
            // A conversion failure stores an empty pinyin instead of aborting the whole row.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Wraps the code in commas so that every entry of a comma list, the first and last included,
     * sits between two commas: "2,5" becomes ",2,5,". A null code gives ",null," through string
     * concatenation.
     */
    private String reFormTypeCode(String typeCode) {
        return "," + typeCode + ",";
    }

}
