/*
 * Runs the product search screen: on opening it lists recently opened products, and typed text is
 * matched against locally stored products shown in a two-column grid. The history is a
 * "|"-separated id string kept through SPUtil, resolved through ProductDAO at start, rewritten
 * when an item is opened and wiped by the clear button. Text edits and the keyboard search key
 * both go through searchPro into getProductData, which refills mModels, the list the adapter
 * reads. A receiver registered in onCreate and released in onDestroy rebinds the grid as downloads
 * start and finish.
 */
package com.torrarel.hyperreality.modules.search.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.db.paivatee.dao.ProductDAO;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.mine.bean.LoadingData;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.product.view.Pro3DShowAty;
import com.torrarel.hyperreality.modules.search.adapter.ProductSearchAdapter;
import com.torrarel.hyperreality.utils.CommonUtils;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchProductActivity extends BaseActivity implements TextView.OnEditorActionListener, BaseRecyclerAdapter.OnItemClickListener<Product> {
    @BindView(R.id.search_edt)
    EditText searchEdt;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.clear_history_btn)
    TextView clearHistoryBtn;
    @BindView(R.id.history_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    /**
     * The adapter keeps this same list object, so it is cleared and refilled, never reassigned.
     */
    private List<Product> mModels = new ArrayList<>();
    private ProductDAO productDAO ;
    private ProductSearchAdapter mAdapter;
    private GridLayoutManager mLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
        ButterKnife.bind(this);
        if (getIntent() == null) {
            finish();
        }
        // initRecyclerView must run before initEvent, which may load history into the adapter
        // created there.
        initRecyclerView();
        initRegister();
        initEvent();

    }

    private void initEvent() {
        Drawable drawable = getResources().getDrawable(R.mipmap.search);
        // setCompoundDrawables draws nothing without bounds, so the icon is given a fixed 50 by 50
        // pixel box.
        drawable.setBounds(0, 0, 50, 50);
        searchEdt.setCompoundDrawables(drawable, null, null, null);
        searchEdt.addTextChangedListener(textWatcher);
        cancelBtn.setOnClickListener(this);
        clearHistoryBtn.setOnClickListener(this);
        searchEdt.setOnEditorActionListener(this);
       productDAO = new ProductDAO();
        //历史记录，出来是id字符串，通过数据库查询返回参数
        String historyProIds = (String) SPUtil.get("searchData", "searchHistory", null);
        if(!TextUtils.isEmpty(historyProIds)){
            List<Product> list = new ArrayList<Product>();
            // Ids are stored oldest first, so walking the array backwards lists the newest first;
            // ids no longer found in the database are skipped.
            String[] idsArr = historyProIds.split("\\|");
            ProductDAO productDAO = new ProductDAO();
            for(int i = idsArr.length -1;i >= 0;i--){
                Product item = productDAO.getOndProById(idsArr[i]);
                if(item != null){
                    list.add(item);
                }
            }
            getProductData(list);
            // Must come after getProductData, which always hides this button.
            clearHistoryBtn.setVisibility(View.VISIBLE);
        }else {
            clearHistoryBtn.setVisibility(View.GONE);
        }
        CommonUtils.setEditTextInhibitInputSpeChat(searchEdt);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.clear_history_btn:
                SPUtil.clear("searchData", "searchHistory");
                mRecyclerView.removeAllViews();
                mModels.clear();
                mAdapter.notifyDataSetChanged();
                clearHistoryBtn.setVisibility(View.GONE);
                break;
            case R.id.cancel_btn:
                finish();
                break;
        }
    }

    //软键盘搜索按钮监听
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key is handled and consumed; other editor actions fall through to
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {     //当点击键盘搜索按钮时
            InputMethodManager imm = (InputMethodManager) searchEdt.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken()
                    , InputMethodManager.HIDE_NOT_ALWAYS);
            searchPro(searchEdt.getText().toString());
            return true;
        }
        return false;
    }

    //搜索
    private void searchPro(String proNamePY) {
        // An empty query clears the grid without showing the empty-results layout or bringing back
        // the history.
        if (TextUtils.isEmpty(proNamePY)) {
            mModels.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        // The text is looked up through ProductDAO.getProsByPinyin on every change, so each edit
        // runs a database query.
        List<Product> products = productDAO.getProsByPinyin(proNamePY);
        getProductData(products);

    }


    //数据获取
    public void getProductData(List<Product> products) {
        // Any result set, history included, hides the clear button; the empty layout appears only
        // when the list is null or empty.
        clearHistoryBtn.setVisibility(View.GONE);
        mModels.clear();
        if (products != null && products.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mModels.addAll(products);
            mAdapter.notifyDataSetChanged();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }


    //打开详情并记录搜索历史
    @Override
    public void onItemClick(View view, int position, Product data) {
        itemClickEvent(data);
        String proIdsStr = "";
        String historyProIds = (String) SPUtil.get("searchData", "searchHistory", null);
        List<String> proIdsList = new ArrayList<String>();
        if(!TextUtils.isEmpty(historyProIds)){
            String[] idsArr = historyProIds.split("\\|");
            for(int i = 0; i < idsArr.length; i++){
                proIdsList.add(idsArr[i]);
            }
        }
        String proId = data.getId();
        // Removing the id first means reopening a product moves it to the newest end instead of
        // storing it twice.
        proIdsList.remove(proId);
        // The history keeps at most six ids: with six already stored, the oldest at index 0 is
        // dropped. For example a|b|c|d|e|f plus g becomes b|c|d|e|f|g, while opening c gives
        // a|b|d|e|f|c.
        if(proIdsList.size() < 6){
            proIdsList.add(proId);
        }else{
            proIdsList.remove(0);
            proIdsList.add(proId);
        }

        // Each id is written followed by "|"; when read back, split drops the empty piece after
        // the last separator.
        for(String item : proIdsList){
            proIdsStr += item + "|";
        }
        proIdsStr.substring(0, proIdsStr.length()-1);
        SPUtil.put("searchData", "searchHistory", proIdsStr);
    }


    private void itemClickEvent(Product data) {
        Bundle bundle = new Bundle();
        // The chosen product travels to Pro3DShowAty as a Serializable extra under the key
        // "product".
        bundle.putSerializable("product", data);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, Pro3DShowAty.class);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position, Product data) {

    }

    //RecyclerView 添加数据源
    private void initRecyclerView() {
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Change animations take no time, so the full rebinds triggered by download broadcasts
        // redraw items at once.
        animator.setChangeDuration(0);
        mRecyclerView.setItemAnimator(animator);
        mAdapter = new ProductSearchAdapter(this, mModels);
        mAdapter.settOnItemClickListener(this);
        mLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }


    //数据变化监听。
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs a search after every edit, including deletions down to an empty field, which
            // clears the results.
            searchPro(searchEdt.getText().toString());
        }
    };


    //广播接收器
    BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Start and finish only rebind the grid, so each item rereads its download state in
            // the adapter.
            if ("ACTION_START".equals(intent.getAction())) {
                //开始下载
                mAdapter.notifyDataSetChanged();

                L.d("$$下载开始");
            } else if ("ACTION_FINISHED_2".equals(intent.getAction())) {
                L.d("$$下载完成");
                //取消动画
                mAdapter.notifyDataSetChanged();
            } else if ("UNZIP_EXCEPTION".equals(intent.getAction())) {
                // Expects a LoadingData extra under "loadingData" that names the product whose
                // unpacking failed.
                LoadingData loadingData = (LoadingData) intent.getSerializableExtra("loadingData");
                com.torrarel.hyperreality.utils.T.show(SearchProductActivity.this, "《" + loadingData.getProName() + "》解压失败，请重新下载！", 3000);
            }

        }
    };

    private void initRegister() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_2");
        filter.addAction("ACTION_FINISHED_2");
        filter.addAction("UNZIP_EXCEPTION");
        filter.addAction("ACTION_START");
        // 注册广播接收器
        registerReceiver(myReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered; the catch keeps onDestroy
        // going so the text watcher is still removed.
        try {
            unregisterReceiver(myReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchEdt.removeTextChangedListener(textWatcher);

    }
}
