/*
 * Binds a category's messages to text rows, each showing content (null shown as empty), push time
 * and an unread dot. The dot comes from the per-user "MessageRead" preference. A check box appears
 * according to the inherited mEditMode. A tap hands the holder, position, whole dataList and
 * content to the inherited mOnItemClickListener, which decides what the tap does.
 */
package com.torrarel.hyperreality.modules.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.mine.bean.CategoryDataBean;
import com.torrarel.hyperreality.utils.SPUtil;

import java.util.List;

/**
 * 批注和其它消息的文字行：内容、推送时间、未读红点，编辑模式显示勾选框
 */
public class MessageAdapter extends CommonMessageAdapter {

    public MessageAdapter(Context context, List<CategoryDataBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected BaseRecyclerViewHolder createTheViewHolder(ViewGroup viewGroup, int viewType) {
        return new MessageHolder(minflater.inflate(R.layout.item_message, viewGroup, false));
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder baseHolder, final int position) {
        final MessageHolder holder = (MessageHolder) baseHolder;
        CategoryDataBean bean = dataList.get(position);
        final String content = bean.getMsg_content() == null ? "" : bean.getMsg_content();
        holder.content.setText(content);
        holder.time.setText(bean.getMsg_pushtime());
        // Same key format as the category list: msg_id followed by the current user id. A missing
        // key means unread.
        boolean isRead = SPUtil.get("MessageRead", bean.getMsg_id() + LoginInfo.USERBean.getInstance().getId(), false);
        // INVISIBLE keeps the dot's space, so the text does not shift once a message is read.
        holder.dot.setVisibility(isRead ? View.INVISIBLE : View.VISIBLE);
        // 0 is the normal mode. Any other value shows the check box, whose image follows the
        // bean's isSelect flag.
        if (mEditMode == 0) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setImageResource(bean.getIsSelect() ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // content is the null-safe string captured at bind time, so the listener never
                // receives null for it.
                mOnItemClickListener.onItemClickListener(holder, position, dataList, content);
            }
        });
    }

    static class MessageHolder extends BaseRecyclerViewHolder {
        ImageView checkBox;
        TextView content;
        TextView time;
        View dot;

        public MessageHolder(View itemView) {
            super(itemView);
            checkBox = (ImageView) itemView.findViewById(R.id.check_box);
            content = (TextView) itemView.findViewById(R.id.msg_content_tv);
            time = (TextView) itemView.findViewById(R.id.msg_time_tv);
            dot = itemView.findViewById(R.id.unread_dot);
        }
    }
}
