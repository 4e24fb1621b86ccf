/*
 * Binds each picture-community list entry into an item_ff_list row: avatar, nickname, formatted
 * time, title, a screen-width image sized from its stored dimensions, optional introduction and
 * author, and a like button with its count. showViewHolder fills the views and then calls
 * setClikListener, which subscribes throttled click streams for reporting, opening the
 * share-and-download screen and liking. Like state is mirrored in SPUtil under group "FIGURECLUB"
 * with key "isPraise" plus the item id. Binding copies the bean's value there, and a successful
 * like writes "0". A like also posts an FCPariseEvent, and updateItem writes a new state and count
 * back into the list and redraws the row.
 */
package com.torrarel.hyperreality.modules.figureclub.adapter;

import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.torrarel.hyperreality.modules.figureclub.bean.FCListBean;
import com.torrarel.hyperreality.modules.figureclub.bean.FCPariseEvent;
import com.torrarel.hyperreality.modules.figureclub.ui.FCShareAndDownLoadActivity;
import com.torrarel.hyperreality.modules.figureclub.ui.InformActivity;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.net.rpc.PraiseRPCManager;
import com.torrarel.hyperreality.utils.CommonUtils;
import com.torrarel.hyperreality.utils.GlideRoundTransform;
import com.torrarel.hyperreality.utils.PxUtils;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.utils.T;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * The fields id and isOrNoPraise are shared by all rows and overwritten on every bind and every
 * like click, so they only hold the most recent row's values.
 */
public class PicDetialsAdapter extends BaseRecyclerAdapter<FCListBean.PICTURECOMMUNITYLISTBean> {

    /**
     * Last height computed by setImgWH, in pixels.
     */
    private int imgHight;
    private String id;
    private String isPraise = "0";//点过赞
    private String isOrNoPraise = "2";//初始值
    private String noPraise = "1";//没有点过赞
    private int praiseCountInt;
    private FCListBean.PICTURECOMMUNITYLISTBean bean;

    public PicDetialsAdapter(Context context, List<FCListBean.PICTURECOMMUNITYLISTBean> dataList) {
        super(context, dataList);
    }

    /**
     * Reads everything from dataList at position. The strings checked with isEmpty must not be
     * null, or the call throws.
     */
    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final PicDetialsViewHolder notpassholder = (PicDetialsViewHolder) holder;
        // When logged out, every row shows the default avatar whatever the bean holds.
        if (HyperRApplication.getInstance().getIsLogout()) {
            notpassholder.ivFfHeadPortrait.setImageResource(R.mipmap.def_headimg);
        } else {
            // The avatar path is appended to the image host. Glide shows the camera placeholder
            // while loading and the default avatar on error, cropped and rounded by
            // GlideRoundTransform with 15.
            if (dataList.get(position).getHeadportrait().isEmpty()) {
                notpassholder.ivFfHeadPortrait.setImageResource(R.mipmap.def_headimg);
            } else {
                //用户头像
                Glide.with(context).load("http://img.cdn.example/" + dataList.get(position).getHeadportrait()).
                        centerCrop().dontAnimate().thumbnail(0.5f).transform(new GlideRoundTransform(context, 15)).
                        placeholder(R.mipmap.def_headimg_camera).error(R.mipmap.def_headimg).
                        into(notpassholder.ivFfHeadPortrait);
            }
        }
        //用户昵称
        notpassholder.tvFcDetialsNickName.setText(dataList.get(position).getPersonname());
        //图片标题
        notpassholder.tvFcDetialsTitle.setText(dataList.get(position).getTitle());
        String createtime = dataList.get(position).getCreatetime();
        //时间
        if (!createtime.isEmpty()) {
            // getTime parses the stored string and getStrTime formats it for display. An empty
            // string sets blank text so a reused holder does not keep another row's time.
            notpassholder.fcDetialsTime.setText(CommonUtils.getStrTime(CommonUtils.getTime(createtime)));
        } else {
            notpassholder.fcDetialsTime.setText("");
        }
        //图片
        String imgsize = dataList.get(position).getImgsize();
        final int screenWidth = CommonUtils.getScreenWidth(context);
        // The image fills the screen width, and its height keeps the stored aspect ratio. The same
        // width and height go into the resize query and override(), so the row's size is fixed
        // before the bitmap arrives.
        int setImgWH = setImgWH(imgsize, screenWidth);
        Glide.with(context).load("http://img.cdn.example/" + dataList.get(position).getThumimg() + "?x-oss-process=image/resize,m_fill,h_" + setImgWH + ",w_" + screenWidth).dontAnimate().override(screenWidth, setImgWH).placeholder(R.mipmap.header_pro_default).
                diskCacheStrategy(DiskCacheStrategy.ALL).into(notpassholder.ivFcDetialsImg);
        //图片介绍语
        if (!dataList.get(position).getIntroduce().isEmpty()) {
            // VISIBLE is set explicitly because a reused holder may still be GONE from another
            // row; the same holds for the author view.
            notpassholder.tvFcDetialsIntroContent.setVisibility(View.VISIBLE);
            notpassholder.tvFcDetialsIntroContent.setText(dataList.get(position).getIntroduce());
        } else {
            notpassholder.tvFcDetialsIntroContent.setVisibility(View.GONE);
        }
        //点赞
        id = dataList.get(position).getId();
        // The bean's isPraise is written to SPUtil and read back with "2" as the default. This
        // keeps the like click handler, which reads SPUtil rather than the bean, in step with the
        // list data.
        SPUtil.put("FIGURECLUB", "isPraise" + id, dataList.get(position).getIsPraise());
        isOrNoPraise = SPUtil.get("FIGURECLUB", "isPraise" + id, "2");
        // Only "0" draws the yellow liked icon and text; "1", "2" or anything else draws the
        // unliked look.
        if (isPraise.equals(isOrNoPraise)) {
            notpassholder.ivFcDetialsLike.setBackgroundResource(R.drawable.headline_likes_icon);
            notpassholder.tvFcDetialsLike.setTextColor(context.getResources().getColor(R.color.yellow));
        } else {
            notpassholder.ivFcDetialsLike.setBackgroundResource(R.drawable.fc_no_like);
            notpassholder.tvFcDetialsLike.setTextColor(context.getResources().getColor(R.color.white));
        }
        // The count is shown as the raw string from the bean.
        notpassholder.tvFcDetialsLike.setText(dataList.get(position).getPraiseCount());
        //作者
        if (!dataList.get(position).getAuthor().isEmpty()) {
            notpassholder.tvFcAuthor.setVisibility(View.VISIBLE);
            notpassholder.tvFcAuthor.setText(dataList.get(position).getAuthor());
        } else {
            notpassholder.tvFcAuthor.setVisibility(View.GONE);
        }
        // Listeners are attached on every bind and capture this holder and position.
        setClikListener(notpassholder, position);
    }

    /**
     * Subscribes three click streams on the holder's views. Each uses throttleFirst with one
     * second, so taps within a second of an accepted tap are dropped. The position captured at
     * bind time indexes dataList when a click arrives.
     */
    @Subscribe
    private void setClikListener(final PicDetialsViewHolder notpassholder, final int position) {
        //举报
        RxView.clicks(notpassholder.tvFcDetialsInform).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Reporting needs a login; a logged-out user is sent to LoginActivity instead.
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    Intent intent = new Intent();
                    intent.setClass(context, InformActivity.class);
                    intent.putExtra("id", dataList.get(position).getId());
                    intent.putExtra("title", dataList.get(position).getTitle());
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });
        //分享图片
        RxView.clicks(notpassholder.ivFcDetialsImg).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            // Sharing has no login check and passes the bean's fields to
            // FCShareAndDownLoadActivity as string extras.
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                intent.setClass(context, FCShareAndDownLoadActivity.class);
                FCListBean.PICTURECOMMUNITYLISTBean bean = dataList.get(position);
                intent.putExtra("id", bean.getId());
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("createTime", bean.getCreatetime());
                intent.putExtra("imgSize", bean.getImgsize());
                intent.putExtra("thumimg", bean.getThumimg());
                intent.putExtra("introduce", bean.getIntroduce());
                intent.putExtra("praiseCount", bean.getPraiseCount());
                intent.putExtra("nickName", bean.getPersonname());
                intent.putExtra("headportrait", bean.getHeadportrait());
                intent.putExtra("author", bean.getAuthor());
                context.startActivity(intent);
            }
        });
        //点赞
        RxView.clicks(notpassholder.llFcDetialsLike).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // State is read from SPUtil, not the bean, so a like that succeeded
                        // earlier blocks a second request before the list data changes.
                        final String itemId = dataList.get(position).getId();
                        id = itemId;
                        isOrNoPraise = SPUtil.get("FIGURECLUB", "isPraise" + id, "2");
                        // A logged-out user is sent to LoginActivity whatever the stored state.
                        if (!HyperRApplication.getInstance().getIsLogout()) {
                            // "0" only shows a toast and "1" sends the request. Any other value,
                            // including the "2" default, does nothing.
                            if (isPraise.equals(isOrNoPraise)) {
                                Toast.makeText(context, "您已点过赞！", Toast.LENGTH_SHORT).show();
                            } else if (noPraise.equals(isOrNoPraise)) {
                                // Request body: the item id as targetId plus the fixed type codes
                                // noted beside each entry.
                                Map<String, Object> map = new HashMap<>();
                                map.put("targetId", id);
                                map.put("praiseType", "0");//点赞的类型
                                map.put("source", "0");//点赞对象的类型
                                map.put("model", "1");//图创点赞
                                new PraiseRPCManager().praise(context, map, new PraiseRPCManager.PraiseCallBack() {
                                    @Override
                                    public void success() {
                                        //点赞成功
                                        notpassholder.ivFcDetialsLike.setBackgroundResource(R.drawable.headline_likes_icon);
                                        // itemId is used rather than the shared id field, because
                                        // the callback may run after another row's click has
                                        // changed id.
                                        SPUtil.put("FIGURECLUB", "isPraise" + itemId, "0");
                                        // The shown count is the bean's count plus one; for
                                        // example, "12" becomes 13. A count that is not an integer
                                        // makes parseInt throw. The bean is not changed here, and
                                        // showViewHolder copies the bean's isPraise into SPUtil. A
                                        // rebind before updateItem runs therefore shows the bean's
                                        // earlier state.
                                        praiseCountInt = Integer.parseInt(dataList.get(position).getPraiseCount());
                                        praiseCountInt += 1;
                                        notpassholder.tvFcDetialsLike.setText(String.valueOf(praiseCountInt));
                                        notpassholder.tvFcDetialsLike.setTextColor(context.getResources().getColor(R.color.yellow));
                                        // The event carries the item id, "0" for liked and the new
                                        // count, the same values updateItem takes.
                                        EventBus.getDefault().post(new FCPariseEvent("图社点赞", itemId, "0", String.valueOf(praiseCountInt)));
                                    }

                                    @Override
                                    public void failed(String message) {
                                        // On failure only the message is shown for 2000 ms; the
                                        // icon, count and stored state stay as they were.
                                        T.show(context, message, 2000);
                                    }
                                });

                            }
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                }
        );
    }

    @Override
    protected BaseRecyclerViewHolder createTheViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ff_list, parent, false);
        return new PicDetialsViewHolder(view);
    }

    /**
     * The view fields are package-private so the generated binding class can assign them.
     */
    public class PicDetialsViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_ff_head_portrait)
        ImageView ivFfHeadPortrait;
        @BindView(R.id.tv_fc_detials_nickName)
        TextView tvFcDetialsNickName;
        @BindView(R.id.fc_detials_time)
        TextView fcDetialsTime;
        @BindView(R.id.tv_fc_detials_inform)
        TextView tvFcDetialsInform;
        @BindView(R.id.iv_fc_detials_img)
        ImageView ivFcDetialsImg;
        @BindView(R.id.tv_fc_detials_title)
        TextView tvFcDetialsTitle;
        @BindView(R.id.tv_fc_detials_intro_content)
        TextView tvFcDetialsIntroContent;
        @BindView(R.id.tv_fc_author)
        TextView tvFcAuthor;
        @BindView(R.id.iv_fc_detials_like)
        ImageView ivFcDetialsLike;
        @BindView(R.id.tv_fc_detials_like)
        TextView tvFcDetialsLike;
        @BindView(R.id.ll_fc_detials_like)
        LinearLayout llFcDetialsLike;

        public PicDetialsViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binding for this holder; after it returns, every bound field is
            // non-null.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the image height in pixels for the display width imgWidth and also stores it in
     * imgHight. imgSize has the form width x height; for example, "1080x720" at width 1440 gives
     * 720 * 1440 / 1080 = 960.
     */
    private int setImgWH(String imgSize, int imgWidth) {
        // A null, empty or "0" size falls back to 150 dp converted to pixels.
        if (TextUtils.isEmpty(imgSize) || "0".equals(imgSize)) {
            imgHight = PxUtils.dip2px(context, 150f);
        } else {
            // A string that does not split into exactly two parts also falls back to 150 dp. Parts
            // that are not integers make parseInt throw NumberFormatException.
            String[] split = imgSize.split("x");
            if (split.length == 2) {
                int width = Integer.parseInt(split[0]);
                int height = Integer.parseInt(split[1]);
                // Integer arithmetic truncates, and the multiplication is done before the division
                // to keep precision.
                imgHight = (height * imgWidth) / width;
            } else {
                imgHight = PxUtils.dip2px(context, 150f);
            }
        }

        return imgHight;
    }

    /*********
     * 定位跟新点赞的数量
     *********/
    public void updateItem(int position, String id, String ispraise, String praisecount) {
        // The update is applied only if the row at position still has the same id, so a position
        // that no longer matches is ignored. notifyItemChanged rebinds the row, which also copies
        // ispraise into SPUtil.
        bean = dataList.get(position);
        if (bean.getId().equals(id)) {
            bean.setIsPraise(ispraise);
            bean.setPraiseCount(praisecount);
            notifyItemChanged(position);
        }
    }

}
