/*
 * Edits only the cached user's name, filling the box and placing the cursor at the end. The
 * keyboard's send action hides the keyboard and warns when the box is empty. The 保存 button trims
 * the input, rejects an empty value and sends a modify request only when the value differs from
 * the cached name, then closes at once. A successful reply is cached by the callback.
 */
package com.torrarel.hyperreality.modules.mine.view

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import butterknife.OnClick

import com.torrarel.hyperreality.R
import com.torrarel.hyperreality.modules.BaseActivity
import com.torrarel.hyperreality.modules.login.bean.LoginInfo
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback
import com.torrarel.hyperreality.net.rpc.UserInfoRPCManager
import com.torrarel.hyperreality.net.rpc.data.ErrorData
import com.torrarel.hyperreality.utils.T
import kotlinx.android.synthetic.main.activity_biz_setting_value_box.*

class NicknameActivity:BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_biz_setting_value_box)

        initView()
        setTitleText("昵称")
        setDefBackBtn()
        setMenuBtn("保存")
        // 弹出输入法
        openKeyBord(applicationContext,setting_common_edt)
    }

    override fun initView() {
        super.initView()


        // With no user instance, setText receives null and the box starts empty.
        setting_common_edt.setText(LoginInfo.USERBean.getInstance()?.name)
        setting_common_edt.setSelection(setting_common_edt.text.length)

        // 提交
        setting_common_edt.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND){
                    closeSoftKeyboard()
                    // This check reads the text currently in the box.
                    if (setting_common_edt.text.toString().trim().isEmpty()){
                        showToast("请输入昵称")
                    }
                }
                // Returning false leaves the send action unconsumed, so the TextView's default
                // handling still runs.
                return false
            }

        })
    }

    // Only menu_mybtn is bound through ButterKnife; the base handler runs before the id check, and
    // v!! throws for a null view.
    @OnClick(R.id.menu_mybtn)
    override fun onClick(v: View?) {
        super.onClick(v)

        when (v!!.id) {
            R.id.menu_mybtn// 保存
            -> {
                // As in CommonSaveValueActivity, an empty trimmed nickname is rejected here.
                var value = setting_common_edt.text.toString().trim()
                if (value.isEmpty()) {
                    showToast("请输入昵称")
                    return
                }
                // Example: cached name "Ann" and input "Ann " trim to equal values, so no request
                // is sent and the screen still closes; a null cached name never equals a non-empty
                // input.
                val    user_value= LoginInfo.USERBean.getInstance().name
                if (!TextUtils.equals(value,user_value)){
                    // The cached name changes only after the server accepts the request.
                    sendModifyUserInfo(mapOf("userName" to value))
                }
                // Closes without waiting for the request, so its callbacks run after the screen is
                // dismissed.
                onBackPressed()
            }
        }
    }
    /*
   * 修改用户信息
   * */
    fun  sendModifyUserInfo(paraMap: Map<String, Any?>) {
        // Creates one manager per save; paraMap carries only the userName key.
        val userInfoRPCManager = UserInfoRPCManager(this)
        userInfoRPCManager.sendModifyUserInfoReq(object : SingleModelCallback<LoginInfo.USERBean>() {
            override fun onSucc(data: LoginInfo.USERBean?) {
                // 保存用户信息到缓存
                data!!.saveInfoCache()
                T.show(this@NicknameActivity, "已保存到手机相册", 2 * 1000)
            }

            override fun onNoMsg(data: LoginInfo.USERBean?) {
                TODO("not implemented")
            }

            override fun onNetError(e: Throwable?) {
                TODO("not implemented")
            }

            override fun onError(errorCode: String?, resultDesc: String?, errorDataList: MutableList<ErrorData>?) {
                // Shows the server's description of the failure; this path caches nothing.
                showToast(resultDesc)
            }

        }, paraMap)
    }
    override fun onBackPressed() {

        // Hides the keyboard before the base back handling runs.
        closeSoftKeyboard()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Also hides the keyboard when the activity is destroyed without a back press.
        closeSoftKeyboard()
        super.onDestroy()
    }

    /**
     * 关闭软键盘
     */
    fun closeSoftKeyboard() {
        closeKeyBord(applicationContext,setting_common_edt)
    }
}
