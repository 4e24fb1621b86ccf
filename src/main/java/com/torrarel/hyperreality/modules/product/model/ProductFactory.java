/*
 * Holds a product list and one selected product. setProductsList fills a main list and a second
 * list with the same products after stamping each with its lowest spec price and weight;
 * recommendedPros returns that second list. setOneProduct splits the product's pipe-separated
 * image fields into arrays once. giveTabs and giveAllImageUrls then build tab labels and one flat
 * image list from those arrays in a matching order, so setOneProduct must run before either of
 * them.
 */
package com.torrarel.hyperreality.modules.product.model;

import android.text.TextUtils;

import com.torrarel.hyperreality.modules.product.bean.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductFactory {

    /**
     * Cleared and refilled in place by setProductsList, so a reference taken from getProductsList
     * stays the same object but sees the new contents.
     */
    private List<Product> productsList = new ArrayList<>();//加了最小价格和最小重量的产品列表
    /**
     * Null until setOneProduct runs; giveTabs and giveAllImageUrls dereference it.
     */
    private Product oneProduct;
    /**
     * A separate list object holding the same Product instances as productsList: reordering one
     * list leaves the other as it was, while mini price and weight set on a Product show through
     * both.
     */
    private List<Product> tempProductList = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so a caller that modifies it changes the factory's state.
     */
    public List<Product> getProductsList() {
        return productsList;
    }

    public void setProductsList(List<Product> productsList) {
        // Because clear runs before addAll, passing the very list returned by getProductsList
        // empties it first and leaves both lists empty.
        this.productsList.clear();
        this.productsList.addAll(setMiniPM(productsList));
        tempProductList.clear();
        // setMiniPM runs a second time on the same input list; it recomputes the same values on
        // the same objects and returns that list again.
        tempProductList.addAll(setMiniPM(productsList));
    }

    public Product getOneProFromPosition(int position) {
        // Throws IndexOutOfBoundsException when position is outside 0 to size minus 1.
        return productsList.get(position);
    }

    public Product getOneProduct() {
        return oneProduct;
    }

    public void setOneProduct(Product oneProduct) {
        this.oneProduct = oneProduct;
        // Rebuilds the cached URL arrays at once; oneProduct must not be null here, since
        // prepareImage calls its getters directly.
        prepareImage();
    }

    //进行数据的预备 减少每次遍历循环
    private String[] use_urls;
    /**
     * Each array holds one category's URLs for the current oneProduct, or null when that field is
     * empty.
     */
    private String[] design_urls;
    private String[] measure_urls;
    private String[] craft_urls;
    private String[] pack_urls;
    private String[] service_urls;
    private String[] certificate_url;
    private String[] details_urls;
    private String[] appreciate_urls;
    private String[] ad_urls;

    /**
     * split takes a regex, so the pipe is escaped. Trailing empties are dropped: "a|b|" gives 2
     * entries, while "a||b" gives 3. An empty field leaves its array null.
     */
    private void prepareImage() {
        // Reset everything first so that a field empty on the new product doesn't keep the
        // previous product's array.
        use_urls = design_urls = measure_urls = craft_urls = pack_urls = null;
        service_urls = certificate_url = details_urls = appreciate_urls = ad_urls = null;
        if (!TextUtils.isEmpty(oneProduct.getUseurl())) {
            // A field of just "|" yields an empty array rather than null, which isArrEmpty also
            // treats as empty.
            use_urls = oneProduct.getUseurl().split("\\|");
        }

        if (!TextUtils.isEmpty(oneProduct.getDesignurl())) {
            design_urls = oneProduct.getDesignurl().split("\\|");
        }

        if (!TextUtils.isEmpty(oneProduct.getMeasureurl())) {
            measure_urls = oneProduct.getMeasureurl().split("\\|");
        }

        if (!TextUtils.isEmpty(oneProduct.getCrafturl())) {
            craft_urls = oneProduct.getCrafturl().split("\\|");
        }

        if (!TextUtils.isEmpty(oneProduct.getPackurl())) {
            pack_urls = oneProduct.getPackurl().split("\\|");
        }

        if (!TextUtils.isEmpty(oneProduct.getServiceurl())) {
            service_urls = oneProduct.getServiceurl().split("\\|");
        }

        if (!TextUtils.isEmpty(oneProduct.getCertificateurl())) {
            certificate_url = oneProduct.getCertificateurl().split("\\|");
        }

        if (!TextUtils.isEmpty(oneProduct.getDetailsurl())) {
            details_urls = oneProduct.getDetailsurl().split("\\|");
        }

        if (!TextUtils.isEmpty(oneProduct.getAppreciateurl())) {
            appreciate_urls = oneProduct.getAppreciateurl().split("\\|");
        }

        if (!TextUtils.isEmpty(oneProduct.getAdvertiseurl())) {
            ad_urls = oneProduct.getAdvertiseurl().split("\\|");
        }
    }

    /**
     * Each entry is label|count, and this order, not the field order, fixes the tabs: use,
     * details, design, measure, craft, certificate, pack, service, spec, appreciate, ad.
     * giveAllImageUrls walks the same order, so summing counts gives image offsets: use_urls of 3
     * and details_urls of 2 give "用途|3" then "知识|2", whose images sit at indexes 0 to 2 and 3 to
     * 4.
     */
    public List<String> giveTabs() {
        List<String> tabs = new ArrayList<>();
        if (!isArrEmpty(use_urls)) {
            tabs.add("用途|" + use_urls.length);
        }
        if (!isArrEmpty(details_urls)) {
            tabs.add("知识|" + details_urls.length);
        }
        if (!isArrEmpty(design_urls)) {
            tabs.add("设计|" + design_urls.length);
        }
        if (!isArrEmpty(measure_urls)) {
            tabs.add("测量|" + measure_urls.length);
        }
        if (!isArrEmpty(craft_urls)) {
            tabs.add("工艺|" + craft_urls.length);
        }
        if (!isArrEmpty(certificate_url)) {
            tabs.add("证书|" + certificate_url.length);
        }
        if (!isArrEmpty(pack_urls)) {
            tabs.add("包装|" + pack_urls.length);
        }
        if (!isArrEmpty(service_urls)) {
            tabs.add("定制|" + service_urls.length);
        }

        // The spec tab always counts 1, matching the single "page_hold" entry that
        // giveAllImageUrls adds for it.
        if (oneProduct.getSpecList() != null && oneProduct.getSpecList().size() > 0) {
            tabs.add("规格|" + 1);

        }

        if (!isArrEmpty(appreciate_urls)) {
            tabs.add("鉴赏|" + appreciate_urls.length);
        }

        if (!isArrEmpty(ad_urls)) {
            tabs.add("广告|" + ad_urls.length);
        }
        return tabs;
    }


    /**
     * Concatenates the cached arrays in giveTabs' order, so an index in this list maps to a tab by
     * summing tab counts.
     */
    public List<String> giveAllImageUrls() {

        List<String> allImages = new ArrayList<>();

        if (!isArrEmpty(use_urls)) {
            for (int i = 0; i < use_urls.length; i++) {
                allImages.add(use_urls[i]);
            }
        }

        if (!isArrEmpty(details_urls)) {
            for (int i = 0; i < details_urls.length; i++) {
                allImages.add(details_urls[i]);
            }
        }

        if (!isArrEmpty(design_urls)) {
            for (int i = 0; i < design_urls.length; i++) {
                allImages.add(design_urls[i]);
            }
        }

        if (!isArrEmpty(measure_urls)) {
            for (int i = 0; i < measure_urls.length; i++) {
                allImages.add(measure_urls[i]);
            }
        }

        if (!isArrEmpty(craft_urls)) {
            for (int i = 0; i < craft_urls.length; i++) {
                allImages.add(craft_urls[i]);
            }
        }

        if (!isArrEmpty(certificate_url)) {
            for (int i = 0; i < certificate_url.length; i++) {
                allImages.add(certificate_url[i]);
            }
        }

        if (!isArrEmpty(pack_urls)) {
            for (int i = 0; i < pack_urls.length; i++) {
                allImages.add(pack_urls[i]);
            }
        }

        if (!isArrEmpty(service_urls)) {
            for (int i = 0; i < service_urls.length; i++) {
                allImages.add(service_urls[i]);
            }
        }

        if (oneProduct.getSpecList() != null && oneProduct.getSpecList().size() > 0) {
            // A placeholder string filling the spec tab's one slot, not a URL.
            allImages.add("page_hold");
        }

        if (!isArrEmpty(appreciate_urls)) {
            for (int i = 0; i < appreciate_urls.length; i++) {
                allImages.add(appreciate_urls[i]);
            }
        }

        if (!isArrEmpty(ad_urls)) {
            for (int i = 0; i < ad_urls.length; i++) {
                allImages.add(ad_urls[i]);
            }
        }
        return allImages;
    }

    public List<Product> recommendedPros() {
        // Returns the live second list filled by setProductsList; it is empty until that runs.
        return tempProductList;
    }


    private boolean isArrEmpty(String[] arr) {
        // The length check catches the empty array that split returns for input such as "|".
        return arr == null || arr.length <= 0;
    }


    /**
     * Starts from the first spec and keeps the lowest value. An empty or unparseable price or
     * weight is skipped, and counts as 0 only when no spec has a valid one: prices "12.5", "abc",
     * "8" give 8. Products without specs keep their earlier mini values.
     */
    private List<Product> setMiniPM(List<Product> productsList) {
        // Mutates each Product in place and returns the same list it was given.
        for (Product p : productsList) {
            if (p.getSpecList() != null && p.getSpecList().size() > 0) {
                //默认取第一个价格和重量
                float minPrice = Float.NaN;
                // NaN marks "no valid value yet"; any comparison against NaN is false, so the loop
                // below replaces it only through the isNaN check.
                if (!TextUtils.isEmpty(p.getSpecList().get(0).getPrice())) {
                    try {
                        minPrice = Float.parseFloat(p.getSpecList().get(0).getPrice());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                float minWeight = Float.NaN;
                // Grams must be non-null, since removeG calls endsWith on it directly.
                String s = removeG(p.getSpecList().get(0).getGrams());
                if (!TextUtils.isEmpty(s)) {
                    try {
                        minWeight = Float.parseFloat(s);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // The loop revisits the first spec; that is harmless, because an equal value never
                // replaces the minimum.
                for (Product.SpecListBean bean : p.getSpecList()) {
                    //价格比较
                    float curPrice = Float.NaN;
                    if (!TextUtils.isEmpty(bean.getPrice())) {
                        try {
                            curPrice = Float.parseFloat(bean.getPrice());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    //重量比较
                    float curWeight = Float.NaN;
                    if (!TextUtils.isEmpty(removeG(bean.getGrams()))) {
                        try {
                            curWeight = Float.parseFloat(removeG(bean.getGrams()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    // minPrice > NaN is false, so an invalid spec never replaces a valid minimum;
                    // while the minimum is still NaN it is overwritten, possibly with NaN again.
                    if (Float.isNaN(minPrice) || minPrice > curPrice) {
                        minPrice = curPrice;
                    }
                    if (Float.isNaN(minWeight) || minWeight > curWeight) {
                        minWeight = curWeight;
                    }
                }
                // A NaN left here means no spec had a parseable value, and it is stored as 0.
                p.setMiniPrice(Float.isNaN(minPrice) ? 0f : minPrice);
                p.setMiniWeight(Float.isNaN(minWeight) ? 0f : minWeight);
            }
        }

        return productsList;
    }


    private String removeG(String s) {
        // Only one trailing g is cut: "5.2g" gives "5.2", while "1kg" gives "1k", which then fails
        // parsing and is skipped.
        if (s.endsWith("g")) {//g单位
            // After the endsWith check, lastIndexOf("g") is length minus 1, so exactly the final
            // character is dropped.
            s = s.substring(0, s.lastIndexOf("g"));
        }
        return s;
    }

}
