/*
 * Lists the user's own comments: nickname, praise count, text, time, praised state and a featured
 * badge. A single placeholder row is shown when the list is empty. Binding a row also writes its
 * praised flag to shared preferences, and a tap on the praise area reads that stored flag back,
 * not the bean, to decide whether to send a praise request. A successful praise redraws the row
 * and posts a GoldLWEvent. A confirmed delete calls the delete RPC, posts a GoldDeletMyLWEvent and
 * drops the bean from the list. The adapter fields id, isPraise and praiseCountInt are shared by
 * all holders and overwritten on every bind and tap.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldDeletMyLWEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldLWEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyLWBean;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.GoldHBBcakRPCManager;
import com.torrarel.hyperreality.net.rpc.PraiseRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.net.rpc.data.NullData;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Uses one view type for every row: either each row is a comment or there is a single no-data row.
 */
public class InformationMyLWAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Scratch values, overwritten on each bind and each praise tap; praise() copies id at its
     * start because onClick has just set it.
     */
    private String id, isPraise;
    /**
     * These same strings are written to SPUtil during binding and compared in onClick.
     */
    private String PRAISE = "0";      //点过赞了
    private String NOPRAISE = "1";    //没点过赞

    private GoldMyLWBean bean;
    private String nickName;
    private int praiseCountInt;

    /**
     * Compared with getCommentStatus to show the featured badge.
     */
    private String PICKON = "3";  //精选留言
    private String NOPICKON = "0";    //普通留言

    private CLWHolder clwHolder;

    private List<GoldMyLWBean> mycommentBeanList;
    /**
     * The only two view types getItemViewType returns.
     */
    private final int NO_DATA_TYPE = 0;
    private final int DATA_TYPE = 1;


    public InformationMyLWAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so the removals done after a delete also show in that
     * list.
     */
    public void setData(List<GoldMyLWBean> headLineList) {
        this.mycommentBeanList = new ArrayList<>();
        this.mycommentBeanList = headLineList;
        notifyDataSetChanged();
    }

    /**
     * An empty list gives getItemCount 1 and NO_DATA_TYPE, so the placeholder row appears; a null
     * list would show nothing.
     */
    public void setNoData() {
        this.mycommentBeanList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Updates the bean only while the comment at position still has the given id. A mismatch
     * changes nothing and redraws nothing, and a position outside the list throws.
     */
    public void updataItem(int position, String id, String isPraise, String priaseCount) {
        bean = mycommentBeanList.get(position);
        if (bean.getCommentId().equals(id)) {
            bean.setIspraise(isPraise);
            bean.setPraiseCount(priaseCount);
            notifyItemChanged(position + 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type other than the two handled, and getItemViewType never returns
        // another.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case NO_DATA_TYPE:
                View noDataView = LayoutInflater.from(context).inflate(R.layout.item_no_data_lw, parent, false);
                viewHolder = new NoDataHolder(noDataView);
                break;
            case DATA_TYPE:
                View view = LayoutInflater.from(context).inflate(R.layout.item_gold_my_leave_word, parent, false);
                viewHolder = new CLWHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case NO_DATA_TYPE:
                NoDataHolder noDataHolder = (NoDataHolder) holder;
                noDataHolder.noDataView.setVisibility(View.VISIBLE);
                break;
            case DATA_TYPE:
                CLWHolder clwHolder = (CLWHolder) holder;
                id = mycommentBeanList.get(position).getCommentId();
                isPraise = mycommentBeanList.get(position).getIspraise();
                nickName = mycommentBeanList.get(position).getFromUName();
                // A null or empty sender name shows a fixed placeholder name.
                if (TextUtils.isEmpty(nickName)) {
                    clwHolder.nickName.setText("佚名");
                } else {
                    clwHolder.nickName.setText(nickName);
                }
                clwHolder.tvLwPraise.setText(mycommentBeanList.get(position).getPraiseCount());
                clwHolder.tvLwContent.setText(mycommentBeanList.get(position).getContent());
                clwHolder.tvLwTime.setText(mycommentBeanList.get(position).getCommentTime());

                // Any value other than "0", null included, gets the not-praised style and stores
                // "1". onClick reads this stored flag, so a row must have been bound before a tap
                // on it can send a praise.
                if (PRAISE.equals(isPraise)) {
                    clwHolder.ivLwPriase.setBackgroundResource(R.drawable.headline_likes_icon);
                    clwHolder.tvLwPraise.setTextColor(context.getResources().getColor(R.color.yellow));
                    SPUtil.put("GOLDHB", "isPraise" + mycommentBeanList.get(position).getCommentId(), "0");
                } else {
                    clwHolder.ivLwPriase.setBackgroundResource(R.drawable.headline_nonlikes_icon);
                    clwHolder.tvLwPraise.setTextColor(context.getResources().getColor(R.color.light_black));
                    SPUtil.put("GOLDHB", "isPraise" + mycommentBeanList.get(position).getCommentId(), "1");// 1是未点赞
                }
                // The badge shows only for status "3"; any other status hides it.
                if (PICKON.equals(mycommentBeanList.get(position).getCommentStatus())) {
                    clwHolder.ivChoiceness.setVisibility(View.VISIBLE);
                } else {
                    clwHolder.ivChoiceness.setVisibility(View.GONE);
                }
                // The tags carry the bound position to onClick, praise and showDialog. They must
                // be reset on every bind because a recycled holder moves to other rows.
                clwHolder.llLwPraise.setTag(position);
                clwHolder.delete.setTag(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Null gives 0 rows and empty gives 1 placeholder row; otherwise one row per comment, e.g.
        // 5 comments give 5 rows.
        if (mycommentBeanList != null) {
            return mycommentBeanList.size() > 0 ? mycommentBeanList.size() : 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mycommentBeanList != null && mycommentBeanList.size() > 0) {
            return DATA_TYPE;
        } else {
            return NO_DATA_TYPE;
        }
    }


    /**
     * Inner, non-static holder, so its handlers read and write the adapter's list and scratch
     * fields.
     */
    public class CLWHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nick_name)
        TextView nickName;
        @BindView(R.id.iv_lw_priase)
        ImageView ivLwPriase;
        @BindView(R.id.tv_lw_praise)
        TextView tvLwPraise;
        @BindView(R.id.tv_lw_content)
        TextView tvLwContent;
        @BindView(R.id.tv_lw_time)
        TextView tvLwTime;
        @BindView(R.id.ll_lw_praise)
        LinearLayout llLwPraise;
        @BindView(R.id.iv_choiceness)
        ImageView ivChoiceness;
        @BindView(R.id.delete)
        Button delete;

        public CLWHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Finds the row's bean through the view tag set at bind time. Praise requires a logged-in
         * user and a stored "1" flag; delete always asks for confirmation first.
         */
        @OnClick({R.id.ll_lw_praise, R.id.delete})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_lw_praise:
                    id = mycommentBeanList.get((Integer) llLwPraise.getTag()).getCommentId();
                    // "2" matches neither PRAISE nor NOPRAISE, so a comment with no stored flag
                    // sends no request.
                    isPraise = SPUtil.get("GOLDHB", "isPraise" + id, "2");     // 2是默认值
                    // When logged out, the login screen opens and nothing is sent.
                    if (!HyperRApplication.getInstance().getIsLogout()) {
                        // Disabled before the check so a second tap cannot send a duplicate
                        // request. The already-praised branch re-enables it at once; the praise
                        // callbacks re-enable it otherwise.
                        llLwPraise.setClickable(false);
                        if (PRAISE.equals(isPraise)) {
                            llLwPraise.setClickable(true);
                            Toast.makeText(context, "您已点过赞！", Toast.LENGTH_SHORT).show();
                        } else if (NOPRAISE.equals(isPraise)) {
                            praise();
                        }
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                    break;
                case R.id.delete:
                    showDialog();
                    break;
            }

        }

        /**
         * Builds the confirmation dialog. Cancel only dismisses it; confirm sends the delete
         * request for the comment at the delete button's tag.
         */
        @Subscribe
        public void showDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("温馨提示");
            builder.setMessage("您确定要删除此评论？");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Map<String, Object> map = new HashMap<>();
                    final GoldMyLWBean deleteBean = mycommentBeanList.get((Integer) delete.getTag());
                    map.put("commentId", deleteBean.getCommentId());
                    GoldHBBcakRPCManager goldHBBcakRPCManager = new GoldHBBcakRPCManager(context);
                    goldHBBcakRPCManager.deletLW(map, new SingleModelCallback<NullData>() {
                        @Override
                        public void onSucc(NullData data) {
                            // The comment was captured when the delete was confirmed, so a
                            // recycled holder cannot change which comment is removed.
                            if ("3".equals(deleteBean.getCommentStatus())) {
                                // The event label depends on whether the deleted comment was
                                // featured (status "3") or ordinary; the comment id goes with
                                // either label.
                                EventBus.getDefault().post(new GoldDeletMyLWEvent("删除精选留言", deleteBean.getCommentId()));
                            } else {
                                EventBus.getDefault().post(new GoldDeletMyLWEvent("删除普通留言", deleteBean.getCommentId()));
                            }
                            // Removing by object, not by index, still finds the right bean if
                            // positions have shifted. A full refresh is needed because removing
                            // the last comment switches the adapter to its placeholder row.
                            mycommentBeanList.remove(deleteBean);
                            notifyDataSetChanged();
                        }

                        // On these three outcomes the list stays as it is and nothing is shown to
                        // the user.
                        @Override
                        public void onNoMsg(NullData data) {

                        }

                        @Override
                        public void onError(String code, String msg, List<ErrorData> errors) {

                        }

                        @Override
                        public void onNetError(Throwable e) {

                        }
                    });
                }
            });
            builder.show();
        }

        /**
         * Sends the praise request for the tapped comment. The id and bean are captured before the
         * call because the shared id and the holder's tag can change while the request is in
         * flight.
         */
        private void praise() {
            final String commentId = id;
            final GoldMyLWBean praiseBean = mycommentBeanList.get((Integer) llLwPraise.getTag());
            Map<String, Object> map = new HashMap<>();
            map.put("targetId", commentId);
            map.put("praiseType", "3");
            map.put("source", "4");
            map.put("model", "1");
            PraiseRPCManager praiseRPCManager = new PraiseRPCManager();
            praiseRPCManager.praise(context, map, new PraiseRPCManager.PraiseCallBack() {
                @Override
                public void success() {
                    // The holder may have been recycled while waiting. The icon and count are
                    // redrawn only if the captured bean's index still equals the holder's tag;
                    // e.g. a bean at index 4 with the holder now tagged 9 skips the redraw, but
                    // the flag is still stored and the event still posted.
                    boolean sameRow = mycommentBeanList.indexOf(praiseBean) == (Integer) llLwPraise.getTag();
                    if (sameRow) {
                        ivLwPriase.setBackgroundResource(R.drawable.headline_likes_icon);
                    }
                    // With "0" stored, later taps on this comment show the already-praised toast.
                    SPUtil.put("GOLDHB", "isPraise" + commentId, "0");   // 0表示点过赞

                    // The new count is the bean's stored count plus one, e.g. "12" becomes 13. A
                    // non-numeric count throws NumberFormatException. The bean itself is not
                    // changed here; the new value travels only in the event.
                    praiseCountInt = Integer.parseInt(praiseBean.getPraiseCount());
                    praiseCountInt = praiseCountInt + 1;
                    if (sameRow) {
                        tvLwPraise.setText(String.valueOf(praiseCountInt));
                        tvLwPraise.setTextColor(context.getResources().getColor(R.color.yellow));
                    }
                    EventBus.getDefault().post(new GoldLWEvent("留言点赞", commentId, "0", String.valueOf(praiseCountInt)));
                    llLwPraise.setClickable(true);

                }

                @Override
                public void failed(String msg) {
                    T.show(context, msg, 2000);
                    // Re-enables the praise area so the user can try again.
                    llLwPraise.setClickable(true);
                }
            });
        }
    }

    /**
     * Holds the placeholder view used when the comment list is empty.
     */
    public class NoDataHolder extends RecyclerView.ViewHolder {
        View noDataView;

        public NoDataHolder(View itemView) {
            super(itemView);
            noDataView = itemView.findViewById(R.id.item_no_leave_word);
        }
    }

}
