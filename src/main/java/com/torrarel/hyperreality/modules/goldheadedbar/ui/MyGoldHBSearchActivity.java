/*
 * Lists products from the database through ProductDAO while the user types, and refreshes the
 * results on every text change. Each change clears the shared products list, refills it and tells
 * the adapter, which holds the same list object, to redraw. Picking a result opens its news list,
 * and the cancel view closes the screen.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.db.paivatee.dao.ProductDAO;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.goldheadedbar.adapter.GoldSearchInforAdapter;
import com.torrarel.hyperreality.modules.product.bean.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条搜索: finds saved products by title or pinyin; a product opens its news list
 * (MyGoldHBSearchTwoActivity with "proId" and "title").
 */
public class MyGoldHBSearchActivity extends BaseGoldActivity {
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<Product> products = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gold_hbsearch);
        final View noMsg = findViewById(R.id.gold_search_no_msg);
        final GoldSearchInforAdapter adapter = new GoldSearchInforAdapter(this, products);
        adapter.settOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Product>() {
            @Override
            public void onItemClick(View view, int position, Product item) {
                Intent intent = new Intent(MyGoldHBSearchActivity.this, MyGoldHBSearchTwoActivity.class);
                intent.putExtra("proId", item.getId());
                intent.putExtra("title", item.getTitle());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position, Product item) {
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.gold_search_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        ((EditText) findViewById(R.id.gold_search_edt)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cleared first so that blank input leaves an empty list. Non-blank input is
                // trimmed before the query, so leading and trailing spaces do not change the
                // results, and a null result counts as no matches.
                products.clear();
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    List<Product> found = new ProductDAO().getProsByPinyin(s.toString().trim());
                    if (found != null) {
                        products.addAll(found);
                    }
                    // The no-result view shows only when a non-blank query found nothing; blank
                    // input hides it.
                    noMsg.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    noMsg.setVisibility(View.GONE);
                }
                // Runs for blank input too, so erasing the text also empties the list on screen.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.gold_search_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Calls the base handler first, then finishes the screen only for the cancel view.
        super.onClick(v);
        if (v.getId() == R.id.gold_search_cancel) {
            finish();
        }
    }
}
