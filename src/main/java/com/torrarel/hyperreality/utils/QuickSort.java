/*
 * Sorts products by minimum price or minimum weight, in either direction. All four public methods
 * share one comparator-based sort that works on a copy, leaving the caller's list unchanged.
 */
package com.torrarel.hyperreality.utils;

import com.torrarel.hyperreality.modules.product.bean.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 产品按价格、克重排序（返回排好序的新列表）
 */
public class QuickSort {

    public List<Product> sortPriceUp(List<Product> list) {
        return sort(list, true, true);
    }

    public List<Product> sortPriceDown(List<Product> list) {
        return sort(list, true, false);
    }

    public List<Product> sortWeightUp(List<Product> list) {
        return sort(list, false, true);
    }

    public List<Product> sortWeightDown(List<Product> list) {
        return sort(list, false, false);
    }

    private List<Product> sort(List<Product> list, final boolean byPrice, final boolean up) {
        // The list is copied first; a null list throws here.
        List<Product> result = new ArrayList<>(list);
        Collections.sort(result, new Comparator<Product>() {
            @Override
            public int compare(Product a, Product b) {
                int c = byPrice ? Float.compare(a.getMiniPrice(), b.getMiniPrice())
                        : Float.compare(a.getMiniWeight(), b.getMiniWeight());
                // A descending sort flips the sign of the comparison.
                return up ? c : -c;
            }
        });
        return result;
    }
}
