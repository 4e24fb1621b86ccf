/*
 * Serves as the process-wide Application object. onCreate stores a static self reference and the
 * application context, initializes SPUtil, builds an OkHttp-backed Fresco image pipeline and
 * registers an activity lifecycle watcher. The heavier setup (image picker, Vitamio, crash
 * reporting, JPush, JAnalytics, MobSDK) runs only when a caller invokes setMobInit. The rest of
 * the class is a set of in-memory boolean flags that screens read and write through getInstance to
 * pass state between each other. They are not persisted, so they return to their defaults whenever
 * the process restarts.
 */
package com.torrarel.hyperreality;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.android.volley.toolbox.Volley;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.net.base.OkHttpStack;
import com.torrarel.hyperreality.utils.InitUserDatas;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.LoadedControll_test;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.utils.SysUtil;
import com.torrarel.hyperreality.widget.ImagePickerLoader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.yuyh.library.imgsel.ISNav;

import io.vov.vitamio.Vitamio;

import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;

public class HyperRApplication extends MultiDexApplication {
    private static final String TAG ="超真实";
    private static HyperRApplication instance;
    private  static Context mContext;
    private boolean isUpdate;
    private boolean isFiler;
    private boolean isGetDataFromDB;
    private boolean isRefreshProData;
    private boolean toMainPage;
    /**
     * Starts true, so the app counts as logged out until something calls setIsLogout(false).
     */
    private boolean isLogout=true;
    private boolean isCheckUpdate;
    private boolean isMainCheck;
    private boolean notifyLoginChanged;
    private boolean isBankChanged;
    private boolean isBankOrCompanySelected;
    private boolean isIntoCompanyPage;
    @Override
    public void onCreate() {
        super.onCreate();
        L.d(TAG,"[HyperRApplication] onCreate");
        L.isDebug=false;
        // Assigned first, so getInstance and getContext return this system-created instance to any
        // code that runs during the rest of startup.
        instance=this;
        mContext=getApplicationContext();
        SPUtil.init(this);
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Set<RequestListener> requestListeners = new HashSet<>();
        requestListeners.add(new RequestLoggingListener());
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        Volley.newRequestQueue(instance,new OkHttpStack());
        // Fresco fetches images through the OkHttp client created above. Downsampling lets large
        // images be decoded at a reduced size, and the logging listener receives events for every
        // image request.
        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory.newBuilder(this, mOkHttpClient)
                .setDownsampleEnabled(true)
                .setRequestListeners(requestListeners)
                .build();
        // This must finish before any Fresco view is inflated, which is why it runs in
        // Application.onCreate rather than in an activity.
        Fresco.initialize(this, config);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
            @Override
            public void onActivityStarted(Activity activity) {
            }
            @Override
            public void onActivityResumed(Activity activity) {
            }
            @Override
            public void onActivityPaused(Activity activity) {
            }
            @Override
            public void onActivityStopped(Activity activity) {
                // This runs after every activity stop. When SysUtil reports the app is no longer
                // in the foreground, isCheckUpdate is raised, so the next reader of
                // getIsCheckUpdate sees true.
                if (!SysUtil.isRunningForeground()) {
                    L.d("---------------程序在前台运行-----------");
                    setIsCheckUpdate(true);
                }
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // isMainCheck is raised once per process start. Nothing in this class lowers it again, so
        // clearing it is up to callers of setIsMainCheck.
        setIsMainCheck(true);
    }
    private void initImagePicker() {
        ISNav.getInstance().init(new ImagePickerLoader());
    }
    /**
     * Returns null if read before onCreate has run.
     */
    public static Context getContext(){
        return mContext;
    }
    /**
     * The context parameter is used only for MobSDK; every other SDK here is initialized with this
     * Application or its application context. SPUtil.init is repeated here, matching the call in
     * onCreate.
     */
    public void setMobInit(Context context){
        initImagePicker();
        SPUtil.init(this);
        Vitamio.initialize(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        JAnalyticsInterface.init(this);
        JAnalyticsInterface.setDebugMode(true);
        MobSDK.init(context);
    }

    /**
     * Normally returns the instance stored by onCreate; the synchronized double check only comes
     * into play if this is called before onCreate has run.
     */
    public static HyperRApplication getInstance() {
        if (instance == null) {
            synchronized (HyperRApplication.class) {
               if (instance == null) {
                    instance = new HyperRApplication();
                }
            }
        }
        return instance;
    }
    public boolean getIsUpdate() {
        return isUpdate;
    }
    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean getIsFiler() {
        return isFiler;
    }
    public void setIsFiler(boolean isFiler) {
        this.isFiler = isFiler;
    }

    public boolean getIsGetDataFromDB() {
        return isGetDataFromDB;
    }
    public void setIsGetDataFromDB(boolean isGetDataFromDB) {
        this.isGetDataFromDB = isGetDataFromDB;
    }

    public boolean getIsRefreshProData() {
        return isRefreshProData;
    }
    public void setIsRefreshProData(boolean isRefreshProData) {
        this.isRefreshProData = isRefreshProData;
    }
    public boolean getToMainPage() {
        return toMainPage;
    }
    public void setToMainPage(boolean toMainPage) {
        this.toMainPage = toMainPage;
    }
    public boolean getIsLogout() {
        return isLogout;
    }
    public void setIsLogout(boolean isLogout) {
        this.isLogout = isLogout;
    }
    public boolean isNotifyLoginChanged() {
        return notifyLoginChanged;
    }
    public void setNotifyLoginChanged(boolean notifyLoginChanged) {
        this.notifyLoginChanged = notifyLoginChanged;
    }
    public boolean isBankChanged() {
        return isBankChanged;
    }
    public void setBankChanged(boolean bankChanged) {
        isBankChanged = bankChanged;
    }
    /**
     * Order matters here. The logout flag is set first. Then the stored searchData entry, active
     * loads, loaded data, filter defaults and the cached user are cleared, and remember-password
     * is switched off. The user id is then replaced with a fixed logout id. notifyLoginChanged is
     * raised last, so any screen that reads it sees the fully reset state.
     */
    public void logout(){
        setIsLogout(true);
        SPUtil.clear("searchData");
        LoadedControll_test.getInstence().allLoadingPaused();
        LoadedControll_test.getInstence().clearDatas();
        InitUserDatas.initFilterData();
        LoginInfo.USERBean.getInstance().cleanCache();
        SPUtil.put("xml_setting", "isremenberpwd", false);
        LoginInfo.USERBean.getInstance().setId("logout_default_user_id");
        setNotifyLoginChanged(true);
    }
    /**
     * Only drops data already held by LoadedControll_test; it does not touch the logout flag, the
     * cached user or notifyLoginChanged.
     */
    public void login(){
        LoadedControll_test.getInstence().clearDatas();
    }
    public boolean getIsCheckUpdate() {
        return isCheckUpdate;
    }
    public void setIsCheckUpdate(boolean isCheckUpdate) {
        this.isCheckUpdate = isCheckUpdate;
    }
    public void setIsMainCheck(boolean isMainCheck) {
        this.isMainCheck = isMainCheck;
    }
    public boolean getIsMainCheck() {
        return isMainCheck;
    }
    public boolean isBankOrCompanySelected() {
        return isBankOrCompanySelected;
    }
    public void setBankOrCompanySelected(boolean bankOrCompanySelected) {
        isBankOrCompanySelected = bankOrCompanySelected;
    }
    public boolean isIntoCompanyPage() {
        return isIntoCompanyPage;
    }
    public void setIntoCompanyPage(boolean intoCompanyPage) {
        isIntoCompanyPage = intoCompanyPage;
    }

    /**
     * MultiDex.install runs in attachBaseContext, before onCreate, so classes in secondary dex
     * files can be loaded by the time onCreate references the libraries above.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
