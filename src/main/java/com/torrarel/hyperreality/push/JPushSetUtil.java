/*
 * Configures JPush notification builders and sends tag or alias operations for the logged-in user.
 * setNotificationBarStyle registers a basic builder under id 1 and a custom-layout builder under
 * id 2. onTagAliasAction maps one of the type constants to a JPush action code. It builds tags
 * from the user's comma-separated bank id, or an alias from the user id. It then passes a
 * TagAliasBean to TagAliasOperatorHelper under a newly incremented shared sequence number. If
 * setTags or setAlias reject their input, they return null and the action quietly returns without
 * a request.
 */
package com.torrarel.hyperreality.push;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.MultiActionsNotificationBuilder;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * @Describe 设置极光方法
 */
public class JPushSetUtil {
  private Context       context;
  class MyPushNotificationBuilder extends CustomPushNotificationBuilder
  {
    public MyPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId, int textId) {
      super(context, layoutId, iconId, titleId, textId);
    }
  }
  /**
   * These are the type codes that onTagAliasAction accepts; they are not the action codes sent on.
   * For example, SET_ALIAS (7) is sent as action 2 with isAliasAction true.
   */
  private final int ADD_TAG = 1;
  private final int SET_TAG = 2;
  private final int DELETE_TAG = 3;
  private final int CLEAN_TAG = 4;
  private final int GET_ALL_TAG = 5;
  private final int CHECK_TAG = 6;
  private final int SET_ALIAS = 7;
  private final int GET_ALIAS = 8;
  private final int DELETE_ALIAS = 9;
  public JPushSetUtil(Context context)
  {
    this.context = context;
  }
  /**
   * 设置通知栏样式
   */
  public void setNotificationBarStyle() {
    setStyleBasic();
    setStyleCustomLayout();
  }

  /**
   * 系统默认的push通知
   */
  private void setStyleBasic() {
    // This is registered as builder id 1, using the logo as the status-bar icon.
    BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
    builder.statusBarDrawable = R.mipmap.logo_2;
    builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
    builder.notificationDefaults = Notification.DEFAULT_SOUND;  //设置为铃声
    JPushInterface.setPushNotificationBuilder(1, builder);
  }
  /**
   * 经过自定义之后的push通知
   */
  private void setStyleCustomLayout() {
    // The icon, title and text view ids within the custom layout are given to the constructor, and
    // the builder is registered as id 2.
    CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder
            (context,R.layout.my_notitfication_layout,
                    R.id.icon, R.id.title, R.id.text);
    //设定通知图标
    builder.layoutIconDrawable =R.mipmap.logo_2;
    //通知标题
    builder.layoutTitleId=R.id.title;
    builder.developerArg0 = "developerArg2";
    JPushInterface.setPushNotificationBuilder(2, builder);
  }
  /**
   * 带按钮的通知样式
   */
  private void setAddActionsStyle() {
    // All three buttons share one icon and differ only in label and extra string; the builder is
    // registered as id 10.
    MultiActionsNotificationBuilder builder = new MultiActionsNotificationBuilder(context);

    // 添加按钮
    builder.addJPushAction(R.drawable.jpush_ic_richpush_actionbar_back,
            "first", "my_extra1");
    builder.addJPushAction(R.drawable.jpush_ic_richpush_actionbar_back,
            "second", "my_extra2");
    builder.addJPushAction(R.drawable.jpush_ic_richpush_actionbar_back,
            "third", "my_extra3");

    JPushInterface.setPushNotificationBuilder(10, builder);
  }
  /**
   * Every accepted type overwrites the initial action value. Types that need tags return early
   * when setTags gives null. CLEAN_TAG and GET_ALL_TAG send null tags. For example, ADD_TAG with
   * bank id "a,b" sends tags {a, b} with action 1.
   */
  public void onTagAliasAction(int type){
    boolean isAlias = false;
    int action = 2;
    Set<String> set = null;
    String alias = null;
    switch (type){
      case ADD_TAG:
        set = setTags(LoginInfo.USERBean.getInstance().getBankid());
        if (set == null) {
          return;
        }
        action = 1;
        break;
      case SET_TAG:
        set = setTags(LoginInfo.USERBean.getInstance().getBankid());
        if (set == null) {
          return;
        }
        action = 2;
        break;
      case DELETE_TAG:
        set = setTags(LoginInfo.USERBean.getInstance().getBankid());
        if (set == null) {
          return;
        }
        action = 3;
        break;
      case CLEAN_TAG:
        action = 4;
        break;
      case GET_ALL_TAG:
        action = 5;
        break;
      case CHECK_TAG:
        set = setTags(LoginInfo.USERBean.getInstance().getBankid());
        if (set == null) {
          return;
        }
        action = 6;
        break;

      // Alias requests reuse the tag action codes 2, 5 and 3, and the isAlias flag is what tells
      // the helper which kind it is.
      case SET_ALIAS:
        alias = setAlias(LoginInfo.USERBean.getInstance().getId());
        if (TextUtils.isEmpty(alias)) {
          return;
        }
        isAlias = true;
        action = 2;
        break;
      case GET_ALIAS:
        isAlias = true;
        action = 5;
        break;
      case DELETE_ALIAS:
        isAlias = true;
        action = 3;
        break;

      default:
        return;
    }

    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
    tagAliasBean.action = action;

    // The static sequence counter is shared with handleSetMobileNumber and is raised before each
    // request, so each handleAction call gets a new number.
    TagAliasOperatorHelper.sequence++;
    // Only one of alias or tags is filled in; GET_ALIAS and DELETE_ALIAS leave alias null.
    if (isAlias) {
      tagAliasBean.alias = alias;
    } else {
      tagAliasBean.tags = set;
    }
    tagAliasBean.isAliasAction = isAlias;
    TagAliasOperatorHelper.getInstance().handleAction(context,TagAliasOperatorHelper.sequence,tagAliasBean);
  }
  /**
   * If JPushUtil rejects the number, a toast is shown and no request is made; otherwise the raw
   * string goes to the mobile-number overload of handleAction.
   */
  private void handleSetMobileNumber(String mobileNumber) {
    if (TextUtils.isEmpty(mobileNumber)) {
      Toast.makeText(context,R.string.jpush_mobilenumber_empty_guide,Toast.LENGTH_SHORT).show();
    }
    if(!JPushUtil.isValidMobileNumber(mobileNumber)) {
      Toast.makeText(context, R.string.jpush_error_tag_gs_empty, Toast.LENGTH_SHORT).show();
      return ;
    }
    TagAliasOperatorHelper.sequence++;
    TagAliasOperatorHelper.getInstance().handleAction(context,TagAliasOperatorHelper.sequence,mobileNumber);
  }
  private String setAlias(String alias) {
    if (TextUtils.isEmpty(alias)) {
      return null;
    }
    if (!JPushUtil.isValidTagAndAlias(alias)) {
      return null;
    }
    return alias;
  }
  /**
   * A LinkedHashSet drops duplicates and keeps first-seen order, so "a,b,a" gives {a, b}. A single
   * invalid item rejects the whole string. The input "," splits into an empty array, so the set
   * stays empty and null is returned.
   */
  private Set<String> setTags(String tagString) {
    if (TextUtils.isEmpty(tagString)) {
      return null;
    }
    String[] sArray = tagString.split(",");
    Set<String> tagSet = new LinkedHashSet<String>();
    for (String sTagItme : sArray) {
      if (!JPushUtil.isValidTagAndAlias(sTagItme)) {
        return null;
      }
      tagSet.add(sTagItme);
    }
    if (tagSet.isEmpty()) {
      return null;
    }
    return tagSet;
  }

}
