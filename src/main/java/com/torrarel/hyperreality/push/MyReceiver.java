/*
 * Handles broadcasts from the push SDK. Registration, custom-message, received, rich-push and
 * connection events are only logged, or adjust notificationCount. When the user opens a
 * notification, the extras are parsed into a CategoryDataBean, and its message type chooses the
 * screen to open. Each of the five screen helpers called from onReceive first marks the message
 * read in SPUtil under the current user's id, lowers that user's unread count and posts a
 * MessageEvent on the default EventBus, then starts an activity. Info items are fetched through
 * GoldHBBcakRPCManager before their screen opens; the other types open directly from payload
 * fields. Further helpers build local notifications and forward custom messages to MainActivity
 * over LocalBroadcastManager.
 */
package com.torrarel.hyperreality.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseWebViewActivity;
import com.torrarel.hyperreality.modules.figureclub.ui.FCShareAndDownLoadActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.GoldHBDetialsActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.GoldChoicenessLeaveWordActivity;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.VideoSecondActivity;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.mine.bean.CategoryDataBean;
import com.torrarel.hyperreality.modules.product.bean.MessageEvent;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.GoldHBBcakRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.push.bean.PushBean;
import com.torrarel.hyperreality.push.entity.PushInfoBean;
import com.torrarel.hyperreality.utils.DifferentNotifications;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * 资讯
     */
    public static final String MSG_TYPE_INFO = "2";
    /**
     * 视频
     */
    public static final String MSG_TYPE_VIDEO = "3";
    /**
     * 留言
     */
    public static final String MSG_COMMENT_TYPE = "4";
    /**
     * 图社通过
     */
    public static final String MSG_PIC_TYPE = "5";
    /**
     * 支付成功
     */
    public static final String MSG_PAYSUCCESS_TYPE = "7";
    /**
     * 资讯留言    评论类型，0:资讯,1:视频
     */
    public static final String COMMENT_INFO_TYPE = "0";
    /**
     * 视频留言   评论类型，0:资讯,1:视频
     */
    public static final String COMMENT_VIDEO_TYPE = "1";

    /**
     * Holds the last notification built by addBadge; processPaysuccess declares its own local of
     * the same name and does not touch this field.
     */
    Notification notification;
    /**
     * Assigned only in processPaysuccess; startPaySuccess cancels through it, so it depends on
     * processPaysuccess having run on the same instance.
     */
    NotificationManager notificationManager;
    /**
     * Starts at 1, is incremented on each NOTIFICATION_RECEIVED and is reset to 1 on
     * NOTIFICATION_OPENED.
     */
    private int notificationCount = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle runs for every broadcast before the action is checked, so the extra's JSON
        // is parsed for the log even when the action is unhandled.
        L.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // Dispatches on the action string; only NOTIFICATION_OPENED does more than log or change
        // notificationCount.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            L.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            L.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            L.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            L.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
            notificationCount++;

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // The extra is a JSON object whose extrasparam field is itself a JSON string for
            // CategoryDataBean, so it is parsed twice below.
            String extrasStr = bundle.getString("cn.jpush.android.EXTRA");
            Log.d(TAG, "extrasextras=" + extrasStr);
            // Null or empty extras end handling without opening any screen.
            if (extrasStr == null || TextUtils.isEmpty(extrasStr)) {
                return;
            }

            Gson gson = new Gson();
            CategoryDataBean categoryDataBean = null;
            // Malformed outer or inner JSON is logged and leaves categoryDataBean null, so the
            // check after the try returns without navigating; a missing extrasparam also yields
            // null, since Gson returns null for a null string.
            try {
                PushBean pushBean = gson.fromJson(extrasStr, PushBean.class);
                if (pushBean != null) {
                    categoryDataBean = gson.fromJson(pushBean.getExtrasparam(), CategoryDataBean.class);
                }
            } catch (JsonParseException e) {
                L.e(TAG, "Get message extra JSON error!");
            }
            if (categoryDataBean == null) {
                return;
            }
            L.e(TAG, "MSG_PAYSUCCESS_TYPE" + "  1--->" + categoryDataBean.getMsg_type());
            L.d(TAG, "[MyReceiver] 用户点击打开了通知");
            notificationCount = 1;
            // Routing example: msg_type "4" with comment_type "1" opens the video comment screen,
            // while "4" with any other comment_type opens nothing; "7" and any unlisted type fall
            // to the MainActivity branch.
            if (MSG_TYPE_INFO.equals(categoryDataBean.getMsg_type())) {
                startInfoDetail(context, categoryDataBean);
            } else if (MSG_TYPE_VIDEO.equals(categoryDataBean.getMsg_type())) {
                startVideoDetail(context, categoryDataBean);
            } else if (MSG_COMMENT_TYPE.equals(categoryDataBean.getMsg_type())) {
                //留言显示
                if (COMMENT_INFO_TYPE.equals(categoryDataBean.getComment_type())) {
                    startInfoComment(context, categoryDataBean);
                } else if (COMMENT_VIDEO_TYPE.equals(categoryDataBean.getComment_type())) {
                    startVideoComment(context, categoryDataBean);
                }

            } else if (MSG_PIC_TYPE.equals(categoryDataBean.getMsg_type())) {
                startPicPass(context, categoryDataBean);
            } else {
                // NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP
                // brings an existing MainActivity forward and finishes the activities above it.
                Intent launch = new Intent(context, MainActivity.class);
                launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(launch);
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            L.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Reads false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            L.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            L.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 显示支付成功通知，点击打开订单详情
    private void processPaysuccess(Context context, CategoryDataBean pushBean, Bundle bundle) {
        // Title and alert text come straight from the push bundle; a missing key leaves that text
        // null.
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String msg = bundle.getString("cn.jpush.android.ALERT");
        String extrasStr = bundle.getString("cn.jpush.android.EXTRA");
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(context);
        notificationCompat
                .setAutoCancel(true)
                .setContentText(msg)
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.logo_2);
        // getString throws JSONException when the extras have no Sound key; the empty catch
        // swallows it, so the notification simply gets no custom sound.
        if (!TextUtils.isEmpty(extrasStr)) {
            try {
                JSONObject extrasJson = new JSONObject(extrasStr);
                if (extrasJson != null && extrasJson.length() > 0) {
                    String soundName = extrasJson.getString("Sound");
                    if ("paysuccess.caf".equals(soundName)) {
                        // The android.resource URI is built from the package name and the raw
                        // resource id, so the notification plays the bundled paysuccess sound.
                        notificationCompat.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.paysuccess));
                    }
                }
            } catch (JSONException e) {

            }
        }


        Intent goH5Intent = new Intent(context, BaseWebViewActivity.class);
        // The whole push bundle is copied into the web view intent, along with a fixed title and
        // the order link taken from the bean.
        goH5Intent.putExtras(bundle);
        goH5Intent.putExtra("title", "订单详情");
        goH5Intent.putExtra("url", pushBean.getMsg_link_url());

        // With request code 0 and flags 0, a later call with an equal intent returns the existing
        // PendingIntent and keeps its original extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, goH5Intent, 0);
        notificationCompat.setContentIntent(pendingIntent);
        Notification notification = notificationCompat.build();
        // Fixed id 100, so each new payment notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(100, notification);
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds a dump with one line per key. The notification id is read as an int and the
        // connection flag as a boolean, because getString returns null for values of other types.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra adds nothing to the dump and only writes an info log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    L.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On a parse failure, lines already appended are kept and the loop moves on to
                    // the next bundle key.
                    L.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //添加角标
    private void addBadge(Context context, int notificationId, Bundle bundle, int unReadNum) {
        String msg = bundle.getString("cn.jpush.android.ALERT");
        String extrasStr = bundle.getString("cn.jpush.android.EXTRA");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setSmallIcon(R.mipmap.logo_2);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_2));
        builder.setTicker("收到" + unReadNum + "条消息");
        builder.setWhen(System.currentTimeMillis());
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(context.getPackageName());//设置Intent的action属性
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
        // repeated badge notifications share one up-to-date intent for MainActivity.
        PendingIntent contentItent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);//设置点击之后Intent要携带的内容
        builder.setContentIntent(contentItent);
        builder.setContentTitle(context.getResources().getText(R.string.app_name));
        builder.setContentText(msg);
        notification = builder.build();
        // defaults and flags are assigned on the built Notification after build(), so they
        // overwrite whatever the builder set for those fields.
        notification.defaults = Notification.DEFAULT_SOUND//设置默认的提示音
                | Notification.DEFAULT_VIBRATE//设置默认振动
                | Notification.DEFAULT_LIGHTS;//设置默认的三色灯（红色、绿色、蓝色）
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        // The notification is handed to DifferentNotifications.showBubble together with the
        // caller's id and unread count; this method posts nothing itself.
        DifferentNotifications.showBubble(context, notification, notificationId, unReadNum);
    }

    // send msg to MainActivity
    private void processCustomMessage(Context context, Bundle bundle) {
        // Forwards only while MainActivity.isForeground is true; otherwise the message is dropped.
        if (MainActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("com.torrarel.hyperreality.jpush.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // extras is attached only when it parses as a non-empty JSON object; invalid JSON is
            // ignored and the message is still sent without it.
            if (!JPushUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (null != extraJson && extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                        L.d("JIGUANG-Example", "Json--->" + extras);
                    }
                } catch (JSONException e) {

                }

            }
            // A local broadcast reaches only receivers registered with LocalBroadcastManager in
            // this process for this action string.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }

    /**
     * Marks the message read, then asks the server for the news item by newsId. The detail screen
     * opens only in onSucc, so an error, a network failure or an empty reply opens nothing.
     */
    @Subscribe
    private void startInfoDetail(Context context, CategoryDataBean categoryDataBean) {
        L.d(TAG, "资讯");
        Map<String, Object> param = new HashMap<>();
        param.put("newsId", categoryDataBean.getNews_id());
        // Read-state keys append the user id, so counts and flags are kept per user; for example,
        // user 42 uses the key UnReadNum42.
        String userId = LoginInfo.USERBean.getInstance().getId();
        
        // Reads the stored unread count (0 if none) and writes it back one lower. This happens
        // before the RPC, so the count drops even if the detail screen never opens.
        int unReadNum = SPUtil.get("MessageRead", "UnReadNum" + userId, 0);
        SPUtil.put("MessageRead", "UnReadNum" + userId, unReadNum - 1);
        // Two separate read marks are written: one keyed by msg id plus user id in MessageRead,
        // and one keyed by IsRead plus msg id in MessageIsRead.
        SPUtil.put("MessageRead", categoryDataBean.getMsg_id() + LoginInfo.USERBean.getInstance().getId(), true);
        // Posted after the count and the first read flag are written, so a subscriber reading
        // those values sees them updated; the MessageIsRead flag is written only after the post.
        EventBus.getDefault().post(new MessageEvent());
        SPUtil.put("MessageIsRead", "IsRead" + categoryDataBean.getMsg_id(), true);
        GoldHBBcakRPCManager rpcManager = new GoldHBBcakRPCManager(context);
        rpcManager.getRecommendNews(param, new SingleModelCallback<PushInfoBean>() {


            @Override
            public void onSucc(PushInfoBean bean) {
                Intent intent = new Intent();
                // The detail URL is built from the fetched newsId, not from the push payload.
                intent.putExtra("url", "http://news.example/v0/def/news_detail?newsId=" + bean.getNewsId());
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("id", bean.getNewsId());
                intent.putExtra("commentCount", bean.getCommentCount());
                intent.putExtra("praiseCount", bean.getPraiseCount());
                intent.putExtra("shareTitle", bean.getTitle());
                intent.putExtra("shareIntroduce", bean.getIntroduce());
                intent.putExtra("shareImg", bean.getShareimg());
                intent.putExtra("shareUrl", bean.getShareUrl());
                intent.putExtra("isPraise", bean.getIspraise());
                intent.putExtra("isCollect", bean.getIscollect());
                // The message extra tells the detail screen which push type opened it;
                // startVideoDetail passes "3" in the same way.
                intent.putExtra("message", "2");
                // Praise and collect states are cached per news id in the GOLDHB store before the
                // screen starts.
                SPUtil.put("GOLDHB", "isPraise" + bean.getNewsId(), bean.getIspraise());
                SPUtil.put("GOLDHB", "isCollect" + bean.getNewsId(), bean.getIscollect());
                intent.setClass(context, GoldHBDetialsActivity.class);
                // NEW_TASK is required because the callback starts the activity from the
                // receiver's context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }


            // Errors are ignored: no screen opens and nothing is logged, while the read marks
            // already written stay in place.
            @Override
            public void onError(String errorCode, String message, List<ErrorData> errorParam) {

            }

            @Override
            public void onNetError(Throwable error) {

            }

            @Override
            public void onNoMsg(PushInfoBean arg) {

            }


        });

    }

    /**
     * Runs the same read-mark steps as startInfoDetail, then opens VideoSecondActivity directly
     * from the payload's video fields, with no server call.
     */
    @Subscribe
    private void startVideoDetail(Context context, CategoryDataBean categoryDataBean) {
        L.d(TAG, "视频");
        String userId = LoginInfo.USERBean.getInstance().getId();
        int unReadNum = SPUtil.get("MessageRead", "UnReadNum" + userId, 0);
        SPUtil.put("MessageRead", "UnReadNum" + userId, unReadNum - 1);
        SPUtil.put("MessageRead", categoryDataBean.getMsg_id() + LoginInfo.USERBean.getInstance().getId(), true);
        EventBus.getDefault().post(new MessageEvent());
        SPUtil.put("MessageIsRead", "IsRead" + categoryDataBean.getMsg_id(), true);
        Intent intent = new Intent();
        intent.setClass(context, VideoSecondActivity.class);
        intent.putExtra("title", categoryDataBean.getVideo_title());
        intent.putExtra("resource", categoryDataBean.getVideo_source());
        intent.putExtra("thumimg", categoryDataBean.getVideo_thumbimg());
        intent.putExtra("videoUrl", categoryDataBean.getVideo_url());
        intent.putExtra("id", categoryDataBean.getVideo_id());
        intent.putExtra("message", "3");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * After the read marks, opens the comment list for an info item, passing comment_themeid as
     * the id.
     */
    @Subscribe
    private void startInfoComment(Context context, CategoryDataBean categoryDataBean) {
        L.d(TAG, "资讯留言");
        String userId = LoginInfo.USERBean.getInstance().getId();
        int unReadNum = SPUtil.get("MessageRead", "UnReadNum" + userId, 0);
        SPUtil.put("MessageRead", "UnReadNum" + userId, unReadNum - 1);
        SPUtil.put("MessageRead", categoryDataBean.getMsg_id() + LoginInfo.USERBean.getInstance().getId(), true);
        EventBus.getDefault().post(new MessageEvent());
        SPUtil.put("MessageIsRead", "IsRead" + categoryDataBean.getMsg_id(), true);
        Intent intent = new Intent();
        intent.putExtra("id", categoryDataBean.getComment_themeid());
        intent.setClass(context, GoldChoicenessLeaveWordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Opens the same VideoSecondActivity with the same video fields as startVideoDetail, and
     * differs from it only in omitting the message extra.
     */
    @Subscribe
    private void startVideoComment(Context context, CategoryDataBean categoryDataBean) {
        L.d(TAG, "视频留言");
        String userId = LoginInfo.USERBean.getInstance().getId();
        int unReadNum = SPUtil.get("MessageRead", "UnReadNum" + userId, 0);
        SPUtil.put("MessageRead", "UnReadNum" + userId, unReadNum - 1);
        SPUtil.put("MessageRead", categoryDataBean.getMsg_id() + LoginInfo.USERBean.getInstance().getId(), true);
        EventBus.getDefault().post(new MessageEvent());
        SPUtil.put("MessageIsRead", "IsRead" + categoryDataBean.getMsg_id(), true);
        Intent intent = new Intent();
        intent.setClass(context, VideoSecondActivity.class);
        intent.putExtra("title", categoryDataBean.getVideo_title());
        intent.putExtra("resource", categoryDataBean.getVideo_source());
        intent.putExtra("thumimg", categoryDataBean.getVideo_thumbimg());
        intent.putExtra("videoUrl", categoryDataBean.getVideo_url());
        intent.putExtra("id", categoryDataBean.getVideo_id());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * After the read marks, opens FCShareAndDownLoadActivity with all image fields taken from the
     * payload and isShow set to true.
     */
    @Subscribe
    private void startPicPass(Context context, CategoryDataBean categoryDataBean) {
        L.d(TAG, "图社通过");
        String userId = LoginInfo.USERBean.getInstance().getId();
        int unReadNum = SPUtil.get("MessageRead", "UnReadNum" + userId, 0);
        SPUtil.put("MessageRead", "UnReadNum" + userId, unReadNum - 1);
        SPUtil.put("MessageRead", categoryDataBean.getMsg_id() + LoginInfo.USERBean.getInstance().getId(), true);
        EventBus.getDefault().post(new MessageEvent());
        SPUtil.put("MessageIsRead", "IsRead" + categoryDataBean.getMsg_id(), true);
        Intent intent = new Intent();
        intent.setClass(context, FCShareAndDownLoadActivity.class);
        intent.putExtra("id", categoryDataBean.getImg_id());
        intent.putExtra("title", categoryDataBean.getImg_title());
        intent.putExtra("createTime", categoryDataBean.getImg_createtime());
        intent.putExtra("imgSize", categoryDataBean.getImg_imgsize());
        intent.putExtra("thumimg", categoryDataBean.getImg_thumimg());
        intent.putExtra("introduce", categoryDataBean.getImg_introduce());
        intent.putExtra("praiseCount", categoryDataBean.getImg_praisecount());
        intent.putExtra("nickName", categoryDataBean.getImg_user_nickname());
        intent.putExtra("headportrait", categoryDataBean.getImg_user_headportrait());
        intent.putExtra("author", categoryDataBean.getImg_author());
        intent.putExtra("isShow", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Opens the order page in BaseWebViewActivity directly, then cancels notification id 1 through
     * notificationManager. That field is assigned only in processPaysuccess, so that method must
     * have run on this instance first.
     */
    private void startPaySuccess(Context context, Bundle bundle, CategoryDataBean pushBean) {
        Intent goH5Intent = new Intent(context, BaseWebViewActivity.class);
        goH5Intent.putExtra("title", "订单详情");
        goH5Intent.putExtra("url", pushBean.getMsg_link_url());
        goH5Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(goH5Intent);
        notificationManager.cancel(1);
    }
}
