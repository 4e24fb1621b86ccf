/*
 * Shows the user's own uploaded pictures in a RecyclerView and handles liking and deleting them.
 * setData stores the caller's list. onBindViewHolder fills each row from that list, sizes the
 * image from the stored "WxH" size and the screen width, and attaches a like click handler and a
 * delete click handler. Each picture's like flag is mirrored into SPUtil under "FIGURECLUB" and
 * "isPraise" plus id, and the like handler reads it back to decide what a click does. Successful
 * likes and deletes are posted on the default EventBus, and UpdateLayoutInterface is told when the
 * last picture is deleted.
 */
package com.torrarel.hyperreality.modules.figureclub.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.figureclub.bean.FCPariseEvent;
import com.torrarel.hyperreality.modules.figureclub.bean.MyFCDeletePicEvent;
import com.torrarel.hyperreality.modules.figureclub.bean.MyFCUploadingBean;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.PraiseRPCManager;
import com.torrarel.hyperreality.net.rpc.UserInfoRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.net.rpc.data.NullData;
import com.torrarel.hyperreality.utils.CommonUtils;
import com.torrarel.hyperreality.utils.PxUtils;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.utils.T;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class MyFCUpLoadAdapter extends RecyclerView.Adapter<MyFCUpLoadAdapter.MyFCUpLoadViewHolder> {

    /**
     * Held by reference, so the removals made by the delete handler also change the caller's list;
     * it stays null until setData gets a non-null list.
     */
    private List<MyFCUploadingBean.PICTURECOMMUNITYLISTBean> pictureList;
    private Context context;
    private UpdateLayoutInterface updateLayoutInterface;
    /**
     * Scratch row used only by updateItem.
     */
    private MyFCUploadingBean.PICTURECOMMUNITYLISTBean bean;
    /**
     * The last height computed by setImgWH; each call overwrites it.
     */
    private int imgHight;
    private String id;
    /**
     * Flag values as the code uses them: "0" shows the liked icon and blocks another like, "1"
     * lets a click send a like, and "2" is the default read back when SPUtil holds no flag.
     */
    private String isPraise = "0";
    /**
     * The flag most recently read from SPUtil, overwritten by every bind and every like click.
     */
    private String isOrNoPraise = "2";
    private String noPraise = "1";
    /**
     * The count shown after a successful like, parsed from the row's praiseCount.
     */
    private int praiseCountInt;

    /**
     * context inflates rows, loads images, shows toasts and starts the login screen;
     * updateLayoutInterface is called when a delete empties the list.
     */
    public MyFCUpLoadAdapter(Context context, UpdateLayoutInterface updateLayoutInterface) {
        this.context = context;
        this.updateLayoutInterface = updateLayoutInterface;
    }

    /**
     * 展示数据
     *
     * @param list
     */
    public void setData(List<MyFCUploadingBean.PICTURECOMMUNITYLISTBean> list) {
        // A null list is ignored, and the rows already shown stay as they are.
        if (list != null) {
            if (pictureList == null) {
                pictureList = new ArrayList<>();
            }
            // The given list replaces the previous one entirely, and every row is redrawn.
            pictureList = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Applies a like change made elsewhere: the row changes only if the picture at position still
     * has the given id, so a stale position leaves the list untouched. position must be a valid
     * index into the list given to setData.
     */
    public void updateItem(int position, String id, String isPraise, String praiseCount) {
        bean = pictureList.get(position);
        if (bean.getId().equals(id)) {
            bean.setIsPraise(isPraise);
            bean.setPraiseCount(praiseCount);
            notifyItemChanged(position);
        }
    }

    @Override
    public MyFCUpLoadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_uploading, parent, false);
        return new MyFCUpLoadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyFCUpLoadViewHolder holder, final int position) {
        if (pictureList != null) {
            holder.tvMyFcUploadTitle.setText(pictureList.get(position).getTitle());
            String createtime = pictureList.get(position).getCreatetime();
            // createtime must not be null. An empty value clears the time.
            if (!createtime.isEmpty()) {
                holder.tvMyFcUploadTime.setText(CommonUtils.getStrTime(CommonUtils.getTime(createtime)));
            } else {
                holder.tvMyFcUploadTime.setText("");
            }
            //0待审核1已发布2拒绝
            if ("0".equals(pictureList.get(position).getStatus())) {
                holder.ivMyFcUploadDelete.setVisibility(View.GONE);
                holder.llMyFcUploadLike.setVisibility(View.GONE);
                holder.ivImgStatus.setBackgroundResource(R.drawable.check_pending);
            } else if ("1".equals(pictureList.get(position).getStatus())) {
                holder.ivMyFcUploadDelete.setVisibility(View.VISIBLE);
                holder.llMyFcUploadLike.setVisibility(View.VISIBLE);
                holder.ivImgStatus.setBackgroundResource(R.drawable.already_release);
            } else if ("2".equals(pictureList.get(position).getStatus())) {
                // Rejected pictures get the same delete and like controls as published ones; only
                // the status badge differs.
                holder.ivMyFcUploadDelete.setVisibility(View.VISIBLE);
                holder.llMyFcUploadLike.setVisibility(View.VISIBLE);
                holder.ivImgStatus.setBackgroundResource(R.drawable.turn_down);
            }
            //图片宽高
            String imgsize = pictureList.get(position).getImgsize();
            ViewGroup.LayoutParams layoutParams = holder.ivMyFcUploadImg.getLayoutParams();
            int width = CommonUtils.getScreenWidth(context);
            // Height follows the picture's aspect ratio at full screen width; see setImgWH for the
            // fallback.
            int height = setImgWH(imgsize, width);
            layoutParams.height = height;
            //设置图片view的布局参数
            holder.ivMyFcUploadImg.setLayoutParams(layoutParams);
            // The query string asks the image host for a copy filled to the same height and width
            // that override gives Glide, so the download, the decoded bitmap and the view all
            // share one size.
            Glide.with(context)
                    .load("http://media.example/" + pictureList.get(position).getThumimg() + "?x-oss-process=image/resize,m_fill,h_" + height + ",w_" + width)
                    .dontAnimate().override(width, height).placeholder(R.mipmap.header_pro_default).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivMyFcUploadImg);
            holder.tvMyFcUploadIntroContent.setText(pictureList.get(position).getIntroduce());
            // author must not be null; an empty author hides the author line instead of leaving a
            // blank gap.
            if (!pictureList.get(position).getAuthor().isEmpty()) {
                holder.tvMyFcUploadAuthor.setVisibility(View.VISIBLE);
                holder.tvMyFcUploadAuthor.setText(pictureList.get(position).getAuthor());
            } else {
                holder.tvMyFcUploadAuthor.setVisibility(View.GONE);
            }
            id = pictureList.get(position).getId();
            // Copies the bean's like flag into SPUtil and reads it back, so each bind resets the
            // stored flag from the bean before the icon is chosen.
            SPUtil.put("FIGURECLUB", "isPraise" + id, pictureList.get(position).getIsPraise());
            isOrNoPraise = SPUtil.get("FIGURECLUB", "isPraise" + id, "2");
            // Only "0" gets the liked icon and a yellow count; "1", "2" or any other value shows
            // the unliked style.
            if (isPraise.equals(isOrNoPraise)) {
                holder.ivMyFcUploadLike.setBackgroundResource(R.drawable.headline_likes_icon);
                holder.tvMyFcUploadLike.setTextColor(context.getResources().getColor(R.color.yellow));
            } else {
                holder.ivMyFcUploadLike.setBackgroundResource(R.drawable.fc_no_like);
                holder.tvMyFcUploadLike.setTextColor(context.getResources().getColor(R.color.white));
            }
            holder.tvMyFcUploadLike.setText(pictureList.get(position).getPraiseCount());
        }
        // Both handlers capture this bind's position, so they act on the row that was shown when
        // the bind happened.
        sendPraise(holder, position);
        deletePic(holder, position);
    }

    /**
     * 点赞
     *
     * @param holder
     * @param position
     */
    @Subscribe
    private void sendPraise(final MyFCUpLoadViewHolder holder, final int position) {
        // throttleFirst lets through only the first click in each one-second window, so a quick
        // double tap sends at most one like request.
        RxView.clicks(holder.llMyFcUploadLike).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The flag is read from SPUtil and not from the bean, so a like made since the
                // last bind is seen here and blocks a second like.
                id = pictureList.get(position).getId();
                // A final copy for the asynchronous callback, because the shared id field can be
                // overwritten by other binds or clicks before the reply arrives.
                final String praiseId = id;
                isOrNoPraise = SPUtil.get("FIGURECLUB", "isPraise" + id, "2");
                // When getIsLogout reports true, the click only opens LoginActivity. Otherwise the
                // stored flag picks the action, and a flag that is neither "0" nor "1" does
                // nothing.
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    if (isPraise.equals(isOrNoPraise)) {
                        Toast.makeText(context, "您已点过赞！", Toast.LENGTH_SHORT).show();
                    } else if (noPraise.equals(isOrNoPraise)) {
                        //未点过赞
                        Map<String, Object> map = new HashMap<>();
                        // The request sends the picture id as targetId, plus fixed praiseType,
                        // source and model codes.
                        map.put("targetId", id);
                        map.put("praiseType", "0");
                        map.put("source", "0");
                        map.put("model", "1");
                        new PraiseRPCManager().praise(context, map, new PraiseRPCManager.PraiseCallBack() {
                            @Override
                            public void success() {
                                holder.ivMyFcUploadLike.setBackgroundResource(R.drawable.headline_likes_icon);
                                SPUtil.put("FIGURECLUB", "isPraise" + praiseId, "0");
                                // praiseCount must be a decimal integer string, or parseInt
                                // throws; for example "12" is shown as 13. The posted event
                                // carries the picture id, the liked flag "0" and the new count as
                                // strings.
                                praiseCountInt = Integer.parseInt(pictureList.get(position).getPraiseCount());
                                praiseCountInt += 1;
                                holder.tvMyFcUploadLike.setText(String.valueOf(praiseCountInt));
                                holder.tvMyFcUploadLike.setTextColor(context.getResources().getColor(R.color.yellow));
                                EventBus.getDefault().post(new FCPariseEvent("图社点赞", praiseId, "0", String.valueOf(praiseCountInt)));
                            }

                            @Override
                            public void failed(String error) {
                                // A failure shows the error text through T and leaves the icon,
                                // the count and the stored flag unchanged.
                                T.show(context, error, 2000);
                            }
                        });
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    /**
     * 删除图片
     *
     * @param holder
     * @param position
     */
    @Subscribe
    private void deletePic(final MyFCUpLoadViewHolder holder, final int position) {
        // Uses the same one-second throttle as the like button; each click that gets through opens
        // a confirmation dialog.
        RxView.clicks(holder.ivMyFcUploadDelete).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("温馨提示");
                builder.setMessage("确定要删除该图片吗？");
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id and the bean are taken when the user confirms, and are kept in
                        // final locals for the reply.
                        id = pictureList.get(position).getId();
                        final String deleteId = id;
                        final MyFCUploadingBean.PICTURECOMMUNITYLISTBean deleteBean = pictureList.get(position);
                        final Map<String, Object> map = new HashMap<>();
                        map.put("targetId", id);
                        new UserInfoRPCManager(context).deleteUploadingPic(map, new SingleModelCallback<NullData>() {
                            @Override
                            public void onSucc(NullData data) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                // The item chosen when the dialog was confirmed is removed.
                                pictureList.remove(deleteBean);
                                notifyDataSetChanged();
                                // Only a list left empty by this delete calls updateLayout.
                                if (pictureList.size() == 0) {
                                    updateLayoutInterface.updateLayout();
                                }
                                EventBus.getDefault().post(new MyFCDeletePicEvent("图社删除", deleteId));
                            }

                            @Override
                            public void onError(String msg, String code, List<ErrorData> datas) {

                            }

                            @Override
                            public void onNetError(Throwable t) {

                            }

                            @Override
                            public void onNoMsg(NullData t) {

                            }
                        });
                        // The dialog closes as soon as the request is sent, without waiting for
                        // the reply.
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * 设置imgview高度
     *
     * @param imgSize
     * @param width
     * @return
     */
    private int setImgWH(String imgSize, int width) {
        // Falls back to 150 dp when the size is empty, is "0", or does not split into exactly two
        // parts on "x".
        if (TextUtils.isEmpty(imgSize) || "0".equals(imgSize)) {
            imgHight = PxUtils.dip2px(context, 150);
        } else {
            String[] wxh = imgSize.split("x");
            if (wxh.length == 2) {
                int imgWidth = Integer.parseInt(wxh[0]);
                int imgHeight = Integer.parseInt(wxh[1]);
                //计算imageView的高
                imgHight = imgHeight * width / imgWidth;
            } else {
                imgHight = PxUtils.dip2px(context, 150);
            }
        }
        return imgHight;
    }

    @Override
    public int getItemCount() {
        // There are 0 rows until setData has supplied a list.
        if (pictureList != null) {
            return pictureList.size();
        }
        return 0;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, through the
     * MyFCUpLoadViewHolder binding class.
     */
    public class MyFCUpLoadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_my_fc_upload_title)
        TextView tvMyFcUploadTitle;
        @BindView(R.id.tv_my_fc_upload_time)
        TextView tvMyFcUploadTime;
        @BindView(R.id.iv_my_fc_upload_img)
        ImageView ivMyFcUploadImg;
        @BindView(R.id.iv_img_status)
        ImageView ivImgStatus;
        @BindView(R.id.tv_my_fc_upload_intro_content)
        TextView tvMyFcUploadIntroContent;
        @BindView(R.id.tv_my_fc_upload_author)
        TextView tvMyFcUploadAuthor;
        @BindView(R.id.iv_my_fc_upload_delete)
        ImageView ivMyFcUploadDelete;
        @BindView(R.id.iv_my_fc_upload_like)
        ImageView ivMyFcUploadLike;
        @BindView(R.id.tv_my_fc_upload_like)
        TextView tvMyFcUploadLike;
        @BindView(R.id.ll_my_fc_upload_like)
        LinearLayout llMyFcUploadLike;

        public MyFCUpLoadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 列表为空时更新布局
     */
    public interface UpdateLayoutInterface {
        /**
         * Called after a delete leaves the list empty.
         */
        void updateLayout();
    }
}
