/*
 * Lists message categories with an icon loaded through Glide, which falls back to message_def on
 * load or error. Each bind loads that category's messages for the current user from the greenDAO
 * CategoryDataBean table, newest push time first. It then shows the newest message's text and
 * time, plus a red dot when any message has no read flag in the "MessageRead" preferences. A tap
 * opens MessageActivity with the category name and id as extras. Messages and read state are
 * queried on each bind, so a rebind such as notifyDataSetChanged refreshes them.
 */
package com.torrarel.hyperreality.modules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.greendao.CategoryDataBeanDao;
import com.torrarel.hyperreality.greendao.greendaoutils.EntityManager;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.mine.bean.CategoryDataBean;
import com.torrarel.hyperreality.modules.mine.bean.PageDataListBean;
import com.torrarel.hyperreality.modules.mine.view.MessageActivity;
import com.torrarel.hyperreality.utils.SPUtil;

import java.util.List;

/**
 * 消息中心分类列表：图标、名称、最新一条消息和未读红点，点击进入该分类的消息列表
 */
public class MessCenterAdapter extends BaseRecyclerAdapter<PageDataListBean> {

    public MessCenterAdapter(Context context, List<PageDataListBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected BaseRecyclerViewHolder createTheViewHolder(ViewGroup parent, int viewType) {
        return new MessCenterHolder(minflater.inflate(R.layout.item_message_center, parent, false));
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        MessCenterHolder holder = (MessCenterHolder) baseHolder;
        final PageDataListBean bean = dataList.get(position);
        // Both the query and the read-flag keys use this id, so a guest with the default id sees
        // only rows stored under that id.
        String userId = LoginInfo.USERBean.getInstance().getId();
        holder.name.setText(bean.getCategoryName());
        Glide.with(context).load(bean.getCategoryIcon()).placeholder(R.mipmap.message_def)
                .error(R.mipmap.message_def).into(holder.icon);
        // 每次绑定都从数据库取该分类的消息，已读状态由MessageActivity写入SP
        List<CategoryDataBean> list = EntityManager.getInstance().getCategoryDataBeanDao(context).queryBuilder()
                .where(CategoryDataBeanDao.Properties.UserId.eq(userId), CategoryDataBeanDao.Properties.CategoryId.eq(bean.getCategoryId()))
                .orderDesc(CategoryDataBeanDao.Properties.Msg_pushtime).list();
        // The read-flag key is msg_id followed by the user id; message "42" for user "7" gives
        // "427". A missing key counts as unread, and the loop stops at the first unread message.
        boolean unRead = false;
        for (CategoryDataBean data : list) {
            if (!SPUtil.get("MessageRead", data.getMsg_id() + userId, false)) {
                unRead = true;
                break;
            }
        }
        // GONE lets the layout reclaim the dot's space when everything is read.
        holder.dot.setVisibility(unRead ? View.VISIBLE : View.GONE);
        // Because the query sorts descending, index 0 is the latest message. An empty category
        // shows the placeholder text and a blank time.
        holder.content.setText(list.isEmpty() ? "暂无消息" : list.get(0).getMsg_content());
        holder.time.setText(list.isEmpty() ? "" : list.get(0).getMsg_pushtime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageActivity.class);
                intent.putExtra("categoryName", bean.getCategoryName());
                intent.putExtra("categoryId", bean.getCategoryId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Looks up the row's child views once per inflated row, so binds do not repeat findViewById.
     */
    static class MessCenterHolder extends BaseRecyclerViewHolder {
        ImageView icon;
        TextView name;
        TextView content;
        TextView time;
        View dot;

        public MessCenterHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.category_icon);
            name = (TextView) itemView.findViewById(R.id.category_name);
            content = (TextView) itemView.findViewById(R.id.category_content);
            time = (TextView) itemView.findViewById(R.id.category_time);
            dot = itemView.findViewById(R.id.unread_dot);
        }
    }
}
