/*
 * Pages through a supplied list of fragments, with tab titles taken from a parallel list of column
 * beans. The tag of every page it creates is recorded so that setFragments can remove all of those
 * fragments before swapping in a new list. Pages are hidden instead of destroyed when they leave,
 * and shown again when they are created. Returning POSITION_NONE makes every page be rebuilt after
 * each data change.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.torrarel.hyperreality.modules.goldheadedbar.bean.ColumnInfoBean;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.MyGoldHBFragment;

import java.util.ArrayList;
import java.util.List;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentsList = new ArrayList<>();
    private List<ColumnInfoBean> COLUMNINFO= new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    private FragmentManager fragmentManager;

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }


    /*移除之前添加过的fragment，再替换数据并刷新*/
    public void setFragments(List<Fragment> fragmentsList,List<ColumnInfoBean> COLUMNINFO) {
        // Always true, because tags is created with the adapter and only ever cleared. Running
        // executePendingTransactions finishes the removals before notifyDataSetChanged; otherwise
        // the base instantiateItem could find an old fragment under the same tag and reuse it.
        if (tags != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < tags.size(); i++) {
                // Every recorded tag must still resolve to a fragment in this manager.
                transaction.remove(fragmentManager.findFragmentByTag(tags.get(i)));
            }
            transaction.commit();
            fragmentManager.executePendingTransactions();
            tags.clear();
        }
        this.fragmentsList = fragmentsList;
        this.COLUMNINFO=COLUMNINFO;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //记录fragment的tag，值为"android:switcher:" + viewId + ":" + id，供findFragmentByTag使用
        tags.add(makeFragmentName(container.getId(),getItemId(position)));
        // Every fragment in the list must be a MyGoldHBFragment, or this cast throws.
        MyGoldHBFragment fragment = (MyGoldHBFragment) super.instantiateItem(container, position);
        // Undoes the hide done in destroyItem when a page comes back into range.
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentsList != null ? fragmentsList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // COLUMNINFO needs at least as many entries as fragmentsList, or a title lookup goes out
        // of range.
        return COLUMNINFO.get(position).getColumnName();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MyGoldHBFragment fragment = (MyGoldHBFragment) object;
        // The base destroyItem is not called, so the fragment stays attached and is only hidden.
        fragmentManager.beginTransaction().hide(fragment).commit();
    }

    private String makeFragmentName(int viewId, long id) {
        // Must match the tag format the base adapter uses, so that findFragmentByTag in
        // setFragments finds the pages.
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager treat every page as gone after notifyDataSetChanged, so it rebuilds all
        // of them from the new list.
        return POSITION_NONE;
    }

    public interface TabCountListener {
    }
}
