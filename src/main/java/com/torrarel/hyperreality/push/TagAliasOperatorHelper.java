/*
 * Turns a push request into the matching JPushInterface call, always with the application context
 * and the caller's sequence number. A TagAliasBean picks the target through isAliasAction and the
 * operation through its action code. Alias requests accept only get, delete and set; tag requests
 * accept add, set, delete, check, get and clean; any other code is logged and dropped. Mobile
 * numbers go through a separate overload that logs the number and then sets it.
 */
package com.torrarel.hyperreality.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.torrarel.hyperreality.utils.L;

import java.util.Set;

/**
 * 处理tag/alias/手机号的设置，按action分发到JPushInterface
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "JIGUANG-TagAliasHelper";
    /**
     * Public and mutable; both handleAction methods take their own sequence parameter, which
     * shadows this field.
     */
    public static int sequence = 1;

    private static final int ACTION_ADD = 1;
    private static final int ACTION_SET = 2;
    private static final int ACTION_DELETE = 3;
    private static final int ACTION_CLEAN = 4;
    private static final int ACTION_GET = 5;
    private static final int ACTION_CHECK = 6;

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    public void handleAction(Context context, int sequence, String mobileNumber) {
        L.d(TAG, "sequence:" + sequence + ",mobileNumber:" + mobileNumber);
        JPushInterface.setMobileNumber(context.getApplicationContext(), sequence, mobileNumber);
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null) {
            return;
        }
        Context ctx = context.getApplicationContext();
        if (tagAliasBean.isAliasAction) {
            switch (tagAliasBean.action) {
                case ACTION_GET:
                    JPushInterface.getAlias(ctx, sequence);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteAlias(ctx, sequence);
                    break;
                case ACTION_SET:
                    // The alias field is read only for set, and tags are ignored on the alias
                    // path.
                    JPushInterface.setAlias(ctx, sequence, tagAliasBean.alias);
                    break;
                default:
                    L.w(TAG, "unsupport alias action type");
                    return;
            }
        } else {
            switch (tagAliasBean.action) {
                case ACTION_ADD:
                    JPushInterface.addTags(ctx, sequence, tagAliasBean.tags);
                    break;
                case ACTION_SET:
                    JPushInterface.setTags(ctx, sequence, tagAliasBean.tags);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteTags(ctx, sequence, tagAliasBean.tags);
                    break;
                case ACTION_CHECK:
                    // 一次只能check一个tag
                    JPushInterface.checkTagBindState(ctx, sequence, (String) tagAliasBean.tags.toArray()[0]);
                    break;
                case ACTION_GET:
                    JPushInterface.getAllTags(ctx, sequence);
                    break;
                case ACTION_CLEAN:
                    JPushInterface.cleanTags(ctx, sequence);
                    break;
                default:
                    L.w(TAG, "unsupport tag action type");
                    return;
            }
        }
    }

    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
