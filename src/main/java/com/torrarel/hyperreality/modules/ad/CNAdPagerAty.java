/*
 * Startup screen that picks the app's next step from stored preference flags. On the first run it
 * shows a privacy dialog. After consent, or on later runs, a user whose ispass flag is still false
 * goes to GuidePagesActivity after 2.5 s; otherwise ad data is requested through
 * CNAdPagerPresenter and a 3 s timer starts. If no data has arrived when the timer reaches zero,
 * MainActivity opens; if data arrived, MyHandler decides 2.5 s after it, opening MainActivity for
 * an empty list or showing the first ad and starting cnAdPagerTime.
 */
package com.torrarel.hyperreality.modules.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.ad.iview.CNIVAdPager;
import com.torrarel.hyperreality.modules.ad.model.AdImgBean;
import com.torrarel.hyperreality.modules.ad.presenter.CNAdPagerPresenter;
import com.torrarel.hyperreality.modules.ad.util.CNAdPagerTime;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.view.PrivacyActivity;
import com.torrarel.hyperreality.utils.SPUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告启动页
 */
public class CNAdPagerAty extends BaseActivity implements CNIVAdPager {
    @BindView(R.id.img_view)
    ImageView imageView;
    @BindView(R.id.ad_pager)
    SimpleDraweeView adPager;
    @BindView(R.id.timeTv)
    TextView timeTv;
    private CNAdPagerPresenter cnAdPagerPresenter;
    private CNAdPagerTime cnAdPagerTime;
    /**
     * Holds the ad entries from the last onSuccessAdImg; the ad image and its click use only index
     * 0.
     */
    private List<AdImgBean.DataBean.ADVERTISEINFOBean> adImgBeen = new ArrayList<>();
    /**
     * Static handler that holds the activity weakly, so queued messages do not keep a destroyed
     * screen alive; onDestroy also empties its queue.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * Set to 1 once ad data arrives. After that the timer stops at zero instead of opening
     * MainActivity, and MyHandler decides what follows.
     */
    private int flag = 0;
    private PrivacyDialog privacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cnad_pager_aty);
        ButterKnife.bind(this);
        initAtView();
        imageView.setImageDrawable(ContextCompat.getDrawable(CNAdPagerAty.this, R.drawable.start_new));
        // The skip label and the ad view stay hidden until MyHandler has an ad to show, and an
        // invisible view takes no clicks.
        timeTv.setVisibility(View.INVISIBLE);
        adPager.setVisibility(View.GONE);
        timeTv.setOnClickListener(this);
        adPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first ad's link is used; an empty link makes the tap do nothing.
                String adUrl = adImgBeen.get(0).getAdvertiseUrl();
                if (!TextUtils.isEmpty(adUrl)) {
                    // Cancels cnAdPagerTime before handing over to AdWebAty and closing this
                    // screen.
                    cnAdPagerTime.cancel();

                    Intent intent = new Intent(CNAdPagerAty.this, AdWebAty.class);
                    intent.putExtra("adUrl", adUrl);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // 标记app已启动过
        SPUtil.put("isStarted", "isStarted", true);
        // is_showpri is set to true only in onAgree, so false means the privacy dialog has not
        // been accepted yet.
        boolean is_showpri = SPUtil.get("is_showpri", "is_showpri", false);
        if (is_showpri) {  // 不是第一次
            // ispass becomes true when the user leaves GuidePagesActivity through its button;
            // until then every start goes to the guide after 2.5 s.
            boolean ispass = SPUtil.get("xml_setting", "ispass", false);
            if (!ispass) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(CNAdPagerAty.this, GuidePagesActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, 2500);
            } else {
                // The presenter must exist before getAdImg uses it; the response comes back
                // through onSuccessAdImg.
                cnAdPagerPresenter = new CNAdPagerPresenter(CNAdPagerAty.this, CNAdPagerAty.this);
                getAdImg();
                // cnAdPagerTime is created here but started only by MyHandler once an ad is shown,
                // while timer starts the 3 s fallback now.
                cnAdPagerTime = new CNAdPagerTime(this, 3000, 1000, timeTv);
                timer.start();
            }
        } else {  // 首次弹窗
            showPriDialog();
        }
    }

    // 用户协议， 设置
    private void showPriDialog() {
        // Runs on the first run only. After consent, the same ispass branching as in onCreate
        // follows.
        privacyDialog = new PrivacyDialog(this);
        privacyDialog.show();
        privacyDialog.setOnPrivacyListener(new PrivacyDialog.OnPrivacyInterface() {
            @Override
            public void onAgree() {
                SPUtil.put("is_showpri", "is_showpri", true);
                // setMobInit is called only after the user agrees.
                HyperRApplication.getInstance().setMobInit(HyperRApplication.getInstance().getApplicationContext());
                boolean ispass = SPUtil.get("xml_setting", "ispass", false);
                if (!ispass) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(CNAdPagerAty.this, GuidePagesActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 2500);
                } else {
                    cnAdPagerPresenter = new CNAdPagerPresenter(CNAdPagerAty.this, CNAdPagerAty.this);
                    getAdImg();
                    cnAdPagerTime = new CNAdPagerTime(CNAdPagerAty.this, 3000, 1000, timeTv);
                    timer.start();
                }
            }

            @Override
            public void onNoAgree() {
                // Refusal exits the whole process instead of only finishing this activity.
                System.exit(0);
            }

            @Override
            public void jumpToAgreement() {
                Intent intent = new Intent();
                intent.putExtra("url", "https://portal.example/problem/userPri.html");
                intent.setClass(CNAdPagerAty.this, PrivacyActivity.class);
                startActivity(intent);
            }

            @Override
            public void jumpToPrivacy() {
                Intent intent = new Intent();
                intent.putExtra("url", "https://portal.example/problem/secreT.html");
                intent.setClass(CNAdPagerAty.this, PrivacyActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化登录状态信息
     */
    private void initAtView() {
        // 初始化未登录用户信息
        if ("logout_default_user_id".equals(LoginInfo.USERBean.getInstance().getId())) {
            HyperRApplication.getInstance().setIsLogout(true);
        } else {
            HyperRApplication.getInstance().setIsLogout(false);
        }
    }

    private void getAdImg() {
        Map<String, Object> map = new HashMap<>();
        // A logged-in user requests ads for their own bank id; a logged-out user gets a fixed one.
        if (!HyperRApplication.getInstance().getIsLogout()) {
            map.put("bankId", LoginInfo.USERBean.getInstance().getBankid());
        } else {
            map.put("bankId", "9ad85467d9ff4ea8ae5c2956d118946b");
        }
        cnAdPagerPresenter.getAdImg(map);
    }

    /**
     * Fallback timer of 3 s in 1 s steps. onTick turns the remaining time into whole seconds: 2999
     * ms gives 2, 1999 gives 1 and 999 gives 0. Only 0 acts. With flag 1 the timer just cancels,
     * leaving the choice to MyHandler; otherwise it opens MainActivity and finishes.
     */
    private CountDownTimer timer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mi = (millisUntilFinished / 1000);
            if (mi <= 0) {
                if (flag == 1) {
                    timer.cancel();
                } else {
                    startActivity(new Intent(CNAdPagerAty.this, MainActivity.class));
                    finish();
                }
            }
        }

        @Override
        public void onFinish() {
            // The last tick comes before time is up, or not at all, so the end counts as a tick at
            // 0, unless a path has already left the screen.
            if (!isFinishing()) {
                onTick(0);
            }
        }
    };

    /**
     * Whole seconds left at the latest tick; it is only compared with 0 inside onTick.
     */
    private long mi;

    /**
     * Handles taps on the skip label, which is registered in onCreate: it opens MainActivity at
     * once and cancels cnAdPagerTime.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        startActivity(new Intent(CNAdPagerAty.this, MainActivity.class));
        cnAdPagerTime.cancel();
        finish();
    }

    @Override
    public void onSuccessAdImg(List<AdImgBean.DataBean.ADVERTISEINFOBean> adImgBeen) {
        // Setting flag makes the timer stop at zero instead of leaving, so the ad path decides
        // what happens next.
        flag = 1;
        // Replaces the list instead of appending, so a repeated response keeps only the newest
        // entries.
        this.adImgBeen.clear();
        this.adImgBeen.addAll(adImgBeen);
        // Waits 2.5 s, then lets MyHandler choose on the main thread between MainActivity and
        // showing the ad.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2000;
                handler.sendMessage(message);
            }
        }, 2500);

    }

    private static class MyHandler extends Handler {
        private WeakReference<Context> reference;

        MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            final CNAdPagerAty activity = (CNAdPagerAty) reference.get();
            if (activity != null) {
                if (msg.what == 2000) {
                    // An empty response still ends at MainActivity here, because once flag is 1
                    // the timer no longer goes there.
                    if (activity.adImgBeen.size() == 0) {
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                    } else if (activity.adImgBeen.size() > 0) {
                        activity.adPager.setVisibility(View.VISIBLE);
                        // Shows only the first ad, with its image path appended to a fixed base
                        // address.
                        activity.adPager.setImageURI(Uri.parse("http://oss.example/" + activity.adImgBeen.get(0).getAdvertiseImg_2()));//广告图片url
                        activity.timeTv.setVisibility(View.VISIBLE);
                        activity.cnAdPagerTime.start();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cnAdPagerTime != null) {
            cnAdPagerTime.cancel();
        }
        // Passing null removes every pending message and callback queued on MyHandler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed, so it cannot be used to leave the startup screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
