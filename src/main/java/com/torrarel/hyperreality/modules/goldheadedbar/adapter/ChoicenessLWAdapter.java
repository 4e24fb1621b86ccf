/*
 * Lists the comments under a headline with praise buttons, and shows a single placeholder row when
 * the list is empty. Each bind copies a comment's praise status from the server data into SPUtil
 * under group "GOLDHB" with key "isPraise" plus the comment id. A click later reads that stored
 * value instead of the bean, and only a stored "1" leads to a praise request. A successful praise
 * writes "0" back, redraws the row if the holder still shows it, and posts a GoldLWEvent with the
 * new count. The adapter fields id, isPraise and nickName are scratch values shared by all holders
 * and are overwritten on every bind and click.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldLWEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldChoicenessLWBean;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.net.rpc.PraiseRPCManager;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoicenessLWAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GoldChoicenessLWBean.COMMENTINFOBean> data;
    /**
     * "0" marks a comment the user has already praised and "1" one not yet praised, the same
     * values the bean's ispraise uses.
     */
    private String PRAISE = "0";
    private String NOPRAISE = "1";
    private String id;
    private String isPraise;
    private GoldChoicenessLWBean.COMMENTINFOBean bean;
    private int praiseCountInt;
    private String nickName;
    private final int NO_DATA_TYPE = 0 ;
    private final int DATA_TYPE = 1 ;
    public ChoicenessLWAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is used by reference, so later changes by the caller or by removeItem act on the
     * same list.
     */
    public void setData(List<GoldChoicenessLWBean.COMMENTINFOBean> data) {
        this.data = new ArrayList<>();
        this.data = data;
        notifyDataSetChanged();
    }
    /**
     * An empty list yields one placeholder row, whereas a null list shows no rows at all.
     */
    public void setNoData() {
        this.data = new ArrayList<>();
        notifyDataSetChanged();
    }
    /**
     * Changes the item only when the comment id at index still equals id, so a stale index does
     * nothing. The refresh is sent for adapter position index + 1, one past the list index.
     */
    public void updataItem(int index,String id,String isPraise,String praiseCount){
        bean = data.get(index);
        if(bean.getCommentId().equals(id)){
            bean.setIspraise(isPraise);
            bean.setPraiseCount(praiseCount);
            notifyItemChanged(index + 1);
        }
    }
    /**
     * Removing the last comment leaves the list empty, so the placeholder row appears.
     */
    public void removeItem(int index){
        data.remove(index);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null ;
        switch (viewType){
            case NO_DATA_TYPE:
                View noDataView = LayoutInflater.from(context).inflate(R.layout.item_no_data_lw, parent, false);
                holder = new NoDataHolder(noDataView);
                break;
            case DATA_TYPE:
                View view = LayoutInflater.from(context).inflate(R.layout.item_gold_my_leave_word, parent, false);
                holder = new CLWHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case NO_DATA_TYPE:
                NoDataHolder noHolder = (NoDataHolder) holder;
                noHolder.noDataView.setVisibility(View.VISIBLE);
                break;
            case DATA_TYPE:
                CLWHolder mHolder = (CLWHolder) holder;
                id = data.get(position).getCommentId();
                isPraise = data.get(position).getIspraise();
                nickName = data.get(position).getFromUserName();
                if(TextUtils.isEmpty(nickName)){
                    mHolder.nickName.setText("佚名");
                }else {
                    mHolder.nickName.setText(nickName);
                }
                mHolder.tvLwPraise.setText(data.get(position).getPraiseCount());
                mHolder.tvLwContent.setText(data.get(position).getCommentContent());
                mHolder.tvLwTime.setText(data.get(position).getCommentTime());
                // Both branches set icon and colour because a recycled holder keeps whatever its
                // previous row drew. Example: comment 42 with ispraise "1" stores isPraise42 =
                // "1", so a later tap on it sends a praise request.
                if(PRAISE.equals(isPraise)) {
                    mHolder.ivLwPriase.setBackgroundResource(R.drawable.headline_likes_icon);
                    mHolder.tvLwPraise.setTextColor(context.getResources().getColor(R.color.yellow));
                    SPUtil.put("GOLDHB","isPraise" + data.get(position).getCommentId(),"0");
                }else{
                    mHolder.ivLwPriase.setBackgroundResource(R.drawable.headline_nonlikes_icon);
                    mHolder.tvLwPraise.setTextColor(context.getResources().getColor(R.color.light_black));
                    SPUtil.put("GOLDHB","isPraise" + data.get(position).getCommentId(),"1");
                }
                // onClick and praise find their comment through the row position stored here, and
                // each bind refreshes it.
                mHolder.llLwPraise.setTag(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Example: null gives 0 rows, an empty list 1, three comments 3.
        if(data != null){
            if(data.size() > 0){ // 有数据
                return data.size();
            }else{ // 无数据
                return 1 ;
            }
        }else{
            return 0 ;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether any data exists, so once there is data every position
        // is a comment row.
        if(data != null && data.size() > 0){
            return DATA_TYPE ;
        }else{
            return NO_DATA_TYPE ;
        }
    }

    public class NoDataHolder extends RecyclerView.ViewHolder {
        View noDataView ;
        public NoDataHolder(View itemView) {
            super(itemView);
            noDataView = itemView.findViewById(R.id.item_no_leave_word);
        }
    }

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

        public CLWHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        @OnClick({R.id.ll_lw_praise})
        public void onClick(View v){
            switch (v.getId()){
                case R.id.ll_lw_praise:
                    id = data.get((int)llLwPraise.getTag()).getCommentId();
                    // Reads the stored status, not the bean. A comment with no stored entry gets
                    // "2", which matches neither branch below.
                    isPraise = SPUtil.get("GOLDHB","isPraise" + id,"2");
                    if(!HyperRApplication.getInstance().getIsLogout()){
                        // Disabled before the check so repeated taps can't start a second request;
                        // the already-praised path and both RPC callbacks enable it again.
                        llLwPraise.setClickable(false);
                        if(PRAISE.equals(isPraise)){
                            Toast.makeText(context, "您已点过赞！", Toast.LENGTH_SHORT).show();
                            llLwPraise.setClickable(true);
                        }else if(NOPRAISE.equals(isPraise)){
                            praise();
                        }
                    }else{
                        context.startActivity(new Intent(context,LoginActivity.class));
                    }
                    break;
            }
        }
        //点赞
        @Subscribe
        public void praise() {
            // Captures the id set by onClick and the row position now, because the shared adapter
            // fields and this holder's tag can change before the callback runs.
            final String targetId = id;
            final int position = (int) llLwPraise.getTag();
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("targetId", targetId);
            paramsMap.put("praiseType", "3");
            paramsMap.put("source", "4");
            paramsMap.put("model", "1");
            new PraiseRPCManager().praise(context, paramsMap, new PraiseRPCManager.PraiseCallBack() {
                @Override
                public void success() {
                    SPUtil.put("GOLDHB","isPraise" + targetId,"0");
                    // The count comes from the bean, which this callback does not update, and
                    // Integer.parseInt throws on a non-numeric count. Example: "12" becomes 13,
                    // shown and posted as "13".
                    praiseCountInt = Integer.parseInt(data.get(position).getPraiseCount());
                    praiseCountInt = praiseCountInt + 1;
                    // Redraws only if the holder still shows the same row; otherwise the recycled
                    // holder now belongs to another comment and its views are left alone.
                    if(position == (int) llLwPraise.getTag()){
                        ivLwPriase.setBackgroundResource(R.drawable.headline_likes_icon);
                        tvLwPraise.setText(String.valueOf(praiseCountInt));
                        tvLwPraise.setTextColor(context.getResources().getColor(R.color.yellow));
                    }
                    EventBus.getDefault().post(new GoldLWEvent("留言点赞",targetId,"0",String.valueOf(praiseCountInt)));
                    llLwPraise.setClickable(true);
                }
                @Override
                public void failed(String msg) {
                    // On failure the stored status stays "1", so the user can try again.
                    T.show(context, msg, 2000);
                    llLwPraise.setClickable(true);
                }
            });
        }
    }
}
