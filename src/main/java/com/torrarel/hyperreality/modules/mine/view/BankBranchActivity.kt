/*
 * Shows one edit box titled 网点, fills it from the cached user's jobnum with the cursor at the end,
 * and opens the keyboard. Pressing the keyboard's send action on an empty box shows a toast and
 * does nothing else.
 */
package com.torrarel.hyperreality.modules.mine.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.torrarel.hyperreality.R
import com.torrarel.hyperreality.modules.BaseActivity
import com.torrarel.hyperreality.modules.login.bean.LoginInfo
import kotlinx.android.synthetic.main.activity_biz_setting_value_box.*

class BankBranchActivity:BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_biz_setting_value_box)

        initView()
        setTitleText("网点")
        setDefBackBtn()
        setMenuBtn("保存")
        // 弹出输入法
        openKeyBord(applicationContext,setting_common_edt)

    }

    override fun initView() {
        super.initView()


        // With no user instance, setText receives null and the box starts empty, so the selection
        // below moves to 0.
        setting_common_edt.setText(LoginInfo.USERBean.getInstance()?.jobnum)
        setting_common_edt.setSelection(setting_common_edt.text.length)

        // 提交
        setting_common_edt.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND){
                    if (setting_common_edt.text.isNullOrEmpty()){
                        showToast("请输入网点")
                    }
                }
                // Returning false leaves the action unconsumed, so the TextView's own handling
                // still runs.
                return false
            }

        })
    }
}
