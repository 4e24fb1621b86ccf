/*
 * Shows five swipeable drawable guide pages and reveals a button on the last one. Tapping it
 * stores ispass = true so CNAdPagerAty skips the guide from then on. It also sets the user id to
 * the logged-out sentinel, opens MainActivity and closes the guide.
 */
package com.torrarel.hyperreality.modules.ad;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrarel.hyperreality.MainActivity;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.utils.SPUtil;

public class GuidePagesActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    @BindView(R.id.ad_view)
    ViewPager vp;
    @BindView(R.id.g_p_goto_button)
    TextView gotoBtn;

    private GuidePagesAdapter vpAdapter;
    /**
     * Page order; onPageSelected compares positions with its length to detect the last page.
     */
    private final int[] PAGES = {R.drawable.background_1, R.drawable.background_2, R.drawable.background_3,
        R.drawable.background_4, R.drawable.background_5};

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_pages);
        ButterKnife.bind(this);
        vpAdapter = new GuidePagesAdapter(this);
        vpAdapter.setSource(PAGES);
        vp.setAdapter(vpAdapter);
        vp.addOnPageChangeListener(this);
    }

    @OnClick(R.id.g_p_goto_button)
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.g_p_goto_button :
                boolean ispass = true;
                SPUtil.put("xml_setting", "ispass", ispass);
                // initAtView in CNAdPagerAty reads this sentinel id as logged out.
                LoginInfo.USERBean.getInstance().setId("logout_default_user_id");
                Intent intent = new Intent(GuidePagesActivity.this,
                    MainActivity.class);
                startActivity(intent);
                finish();
                break;

            default: break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With five pages, position 4 is the last (4 + 1 == 5); swiping back to an earlier page
        // hides the button again.
        if (position + 1 == PAGES.length) {
            gotoBtn.setVisibility(View.VISIBLE);
        } else gotoBtn.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
