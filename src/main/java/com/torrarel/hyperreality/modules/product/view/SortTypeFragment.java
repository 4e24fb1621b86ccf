/*
 * Lets the user reorder product types and move them between two lists, then saves the result.
 * onViewCreated restores both lists from the "type_cache" strings and wires them to two
 * RecyclerViews. It attaches an ItemTouchHelper to the upper list so its rows can be dragged, and
 * drags begin through onStartDrag. addChooseType and addNotChooseType append a TypeBean to one
 * list and refresh that list's adapter. The complete button writes both lists back with toString
 * and closes the host's drawer; on a later load, stringToBean and genModel turn those strings back
 * into TypeBean objects.
 */
package com.torrarel.hyperreality.modules.product.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseFragment;
import com.torrarel.hyperreality.modules.product.adapter.SortAddAdapter;
import com.torrarel.hyperreality.modules.product.adapter.SortDelAdapter;
import com.torrarel.hyperreality.modules.product.bean.TypeBean;
import com.torrarel.hyperreality.modules.product.ipresenter.OnStartDragListener;
import com.torrarel.hyperreality.modules.product.iview.IVSortTypeFragment;
import com.torrarel.hyperreality.modules.product.presenter.ItemTouchHelperCallback;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.utils.StringConvert;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 已选择的类表 被拖动排序的
 * 可添加的类表 已经排序好的
 */

public class SortTypeFragment extends BaseFragment implements IVSortTypeFragment, OnStartDragListener {


    /**
     * Created in onViewCreated; onStartDrag dereferences it, so no drag may start before the view
     * has been set up.
     */
    private ItemTouchHelper mItemTouchHelper;//拖动
    /**
     * Both lists are filled only in onViewCreated and the two add callbacks, and their toString
     * output is exactly what the complete button stores.
     */
    private     List<TypeBean> typeList1 = new ArrayList<>();//已选择的类表 被拖动排序的
    private     List<TypeBean> typeList2 = new ArrayList<>();//可添加的类表 已经排序好的
    @BindView(R.id.sort_fl)
    FrameLayout sortFrameLayout;
    @BindView(R.id.del_rv)
    RecyclerView delRv;
    @BindView(R.id.add_rv)
    RecyclerView addRv;
    @BindView(R.id.complete_btn)
    Button completeBtn;
    private SortAddAdapter addAdapter;
    private SortDelAdapter delAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort_type, container, false);
        ButterKnife.bind(this,view);



        // The default false means a fresh install shows the sort_tip image as a foreground overlay
        // on the frame until the sort_fl tap in onClick stores isbackground=true.
        if (!(boolean) SPUtil.get("xml_setting", "isbackground", false)) {
            sortFrameLayout.setForeground(getActivity().getResources().getDrawable(R.mipmap.sort_tip));
        }else{
            sortFrameLayout.setForeground(null);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both cached strings must be non-empty for either to be loaded; if only one exists, both
        // lists start empty and the stored order of the other is not used.
        String delType_cache = SPUtil.get("type_cache", "def_type_cache", "");
        String addType_cache = SPUtil.get("type_cache", "opt_type_cache", "");
        if (!TextUtils.isEmpty(delType_cache) && !TextUtils.isEmpty(addType_cache)) {
            typeList1.addAll(stringToBean(delType_cache));
            typeList2.addAll(stringToBean(addType_cache));
        }


        // The fragment itself is handed to each adapter; typeList1 feeds the draggable upper list
        // and typeList2 the list items can be added from.
        delAdapter = new SortDelAdapter(getActivity(), typeList1, this,this);
        addAdapter = new SortAddAdapter(getActivity(), typeList2, this );

        delRv.setLayoutManager(new LinearLayoutManager(getActivity()){
            // Height is fixed to three rows, measured from the first item
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                int cc = getChildCount();
                // getChildCount counts rows already laid out, so on a first pass with none it
                // falls back to the normal measure; once rows exist, the height is three times the
                // first row's, e.g. 48px rows give 144px however many items there are.
                if (cc > 0) {
                    View v = recycler.getViewForPosition(0);
                    measureChild(v, widthSpec, heightSpec);
                    int scaleheight = v.getMeasuredHeight();
                    setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), scaleheight * 3);
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }});
        delRv.setAdapter(delAdapter);
        // Tells the RecyclerView that its own size does not depend on adapter contents, so item
        // changes need not re-measure it.
        addRv.setHasFixedSize(true);
        addRv.setAdapter(addAdapter);
        addRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The callback wraps delAdapter and the helper is attached only to delRv, so only the
        // upper list reacts to drag gestures.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(delAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(delRv);

        // Both clicks are routed to onClick below, which switches on the view id.
        completeBtn.setOnClickListener(this);
        sortFrameLayout.setOnClickListener(this);


    }

    private TypeBean addAllTypeBean(){
        TypeBean allType = new TypeBean();
        allType.setTypeName("全部产品");
        allType.setTypeCode("all_type");
        return allType;
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.complete_btn:
                // Old values are cleared before the new strings are written; the stored text is
                // List.toString output, which stringToBean must be able to parse back as a JSON
                // array.
                SPUtil.clear("type_cache","def_type_cache");
                SPUtil.clear("type_cache","opt_type_cache");

                // The host activity must be MainActivity, or the cast before closeDrawer throws
                // ClassCastException.
                SPUtil.put("type_cache","def_type_cache",typeList1.toString());
                SPUtil.put("type_cache","opt_type_cache",typeList2.toString());
                ((MainActivity)getActivity()).closeDrawer();

                break;
            case R.id.sort_fl:
                // Recording that the tip was seen makes onCreateView skip the overlay on later
                // creations, and the next line hides it right away.
                SPUtil.put("xml_setting","isbackground",true);
                sortFrameLayout.setForeground(null);
                break;
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Hands the given row to the ItemTouchHelper, which then drags it within delRv.
        mItemTouchHelper.startDrag(viewHolder);

    }

    @Override
    public void addChooseType(int position, TypeBean typeBean) {



        // Appends at the end of the draggable list and redraws that list in full.
        typeList1.add(typeBean);
        delAdapter.notifyDataSetChanged();
    }

    @Override
    public void addNotChooseType(int position, TypeBean typeBean) {
        typeList2.add(typeBean);
        addAdapter.notifyDataSetChanged();

    }
    /**
     * Wraps the stored text as the value of key typelist, e.g. "[{…},{…}]" becomes
     * "{typelist=[{…},{…}]}"; org.json accepts the unquoted key and '=' as a separator. Each
     * element's JSON text goes through genModel and elements that give null are skipped; a
     * JSONException ends parsing and returns the beans collected so far, or an empty list.
     */
    private List<TypeBean> stringToBean(String jsonStr){
        List<TypeBean> list = new ArrayList<>();
        String string="{typelist="+jsonStr+"}";
        try {

            JSONArray jsonArray = new JSONObject(string).getJSONArray("typelist");
            for(int i = 0 ; i < jsonArray.length() ; i++){
                TypeBean typeBean = genModel(jsonArray.getString(i));
                if (typeBean != null) {
                    list.add(typeBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds a Gson with StringConvert registered for String values and maps one element to a
     * TypeBean; any exception is printed and yields null, which stringToBean drops. A new Gson is
     * built for every element.
     */
    private TypeBean genModel(String body) {
        TypeBean dataBean = null;

        try {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, new StringConvert())
                    .create();

            dataBean = gson.fromJson(body,TypeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataBean;
    }

}
