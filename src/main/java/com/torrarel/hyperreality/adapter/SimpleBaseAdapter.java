/*
 * Base ListView adapter that holds items either in a List or in a JSONArray, with sourceType
 * recording which one the last setResouce call chose. getCount and getItem read from that chosen
 * source. Subclasses override getView, using getItemView to reuse the recycled row and
 * findViewById to look each child up once per row through a SparseArray kept in the row's tag. The
 * append methods write new data starting at an index and then call setResouce, so the matching
 * source becomes the active one. Until a source is set, getCount reports zero.
 */
package com.torrarel.hyperreality.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Adapter基类
 *
 */
public class SimpleBaseAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List list = new ArrayList<>();
    @Deprecated
    protected JSONArray jsonArray;
    protected View.OnClickListener listener;
    /**
     * This is null until the first setResouce call. In that state getCount returns 0, and
     * getItem's switch throws a NullPointerException that the catch turns into null.
     */
    private SourceStatus sourceType;
    public SimpleBaseAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    protected enum SourceStatus {
        LIST,
        @Deprecated //请用LIST代替
        JSON_ARRAY
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the passed reference, so cleanAll and appendToList change the caller's own list. A
     * null list gives a count of 0.
     */
    public void setResouce(List<?> list) {
        this.list = list;
        sourceType = SourceStatus.LIST;
    }

    public void setResouce(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        sourceType = SourceStatus.JSON_ARRAY;
    }
    @Override
    public int getCount() {
        if (sourceType == null) {
            return  0;
        }
        switch (sourceType) {
            case LIST:
                return list != null ? list.size() : 0;
            case JSON_ARRAY:
                return jsonArray != null ? jsonArray.length() : 0;
            default:
                return 0;
        }
    }

    /**
     * 此方法用SimpleBaseAdapter中list 或者 jsonArray时调用。
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        // An out-of-range position, a missing JSONObject or an unset source raises an exception
        // here, which is printed and turned into a null result.
        try {
            switch (sourceType) {
                case LIST:
                    return list.get(position);
                case JSON_ARRAY:
                    return jsonArray.getJSONObject(position);
                default:
                    return null;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row's place and not its data.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The base class hands back the recycled view unchanged, which is null the first time;
        // ListDialogAdapter overrides this to build real rows.
        return view;
    }

    /**
     * 返回itemView，缓存可用，可及时刷新。
     * @param view convertView
     * @param layoutId R.layout.id
     * @return convertView
     */
    protected View getItemView(View view, int layoutId) {
        // Inflates only when there is no recycled row. Passing a null parent means the layout
        // root's own layout params are ignored.
        return view == null ? inflater.inflate(layoutId, null) : view;
    }

    protected static <T extends View> T findViewById(View view, int id) {
        // The row's tag maps view id to child, so View.findViewById runs only once per id per row.
        // A null lookup result is also stored, but get then returns null, so that id is searched
        // again on the next call.
        SparseArray<View> viewCache = (SparseArray<View>) view.getTag();
        if (viewCache == null) {
            viewCache=new SparseArray<>();
            view.setTag(viewCache);
        }
        View childView = viewCache.get(id);
        if (childView == null) {
            childView=view.findViewById(id);
            viewCache.put(id, childView);
        }
        // The cast to the caller's type is unchecked here, so a mismatch fails with
        // ClassCastException where the result is assigned.
        return (T) childView;
    }

    /**
     * Clears the list in place and drops the JSONArray, but leaves sourceType as it was, so
     * getCount falls to 0 for either source.
     */
    public void cleanAll() {

        if (list != null) {
            list.clear();
        }
        jsonArray = null;
    }

    /**
     * 追加数据 base 添加 to
     * @param index
     * @param to
     */
    public void appendToList(int index, List to) {
        if (to == null || to.size() == 0) {
            return;
        }
        /**
         * fromIndex――low 端点（包括）。
         * toIndex――high 端点（不包括）。
         */
        this.list.subList(index, this.list.size()).clear();
        List base = this.list;
        base.addAll(to);
        // Selects LIST again in case the adapter was last fed a JSONArray.
        setResouce(base);
    }
    @Deprecated //请用appendToList(int index, List to)代替
    public void appendToArray(int index, JSONArray to) {
        if (to == null || to.length() == 0) {
            return;
        }
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        try {
            for (int i = 0; i < to.length(); i ++) {
                // JSONArray.put(index, value) overwrites existing slots and pads with nulls past
                // the end; index 5 on a 3-item array leaves slots 3 and 4 null. Items after the
                // written range are kept. optJSONObject gives null for non-object entries.
                jsonArray.put(index + i, to.optJSONObject(i));
            }
            setResouce(jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
