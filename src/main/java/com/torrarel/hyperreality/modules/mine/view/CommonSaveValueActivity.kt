/*
 * Edits one field of the cached user, chosen by the "Tag" intent extra, which also decides the
 * title, the text loaded into the box and the request parameter. Saving trims the input and
 * rejects an empty nickname. When the value differs from the cache, it writes the new value
 * locally first, keeps the old one in previousValue and sends a modify request. The screen closes
 * right after the save click, so the request callbacks run after it is dismissed.
 */
package com.torrarel.hyperreality.modules.mine.view

import android.os.Bundle
import android.text.TextUtils
import android.text.method.DigitsKeyListener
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
import com.torrarel.hyperreality.utils.L
import com.torrarel.hyperreality.utils.T
import kotlinx.android.synthetic.main.activity_biz_setting_value_box.*

class CommonSaveValueActivity : BaseActivity() {
    //昵称：nick              标题NickName
    //网点：branch            标题BankBranch
    //工号：jobnum            标题JobNum
    private var Tag: String? = null
    // Set on each save that reaches the comparison; onNetError reads it later to restore the field
    // named by Tag.
    private var previousValue: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_biz_setting_value_box)

        initView()
        Tag = intent.getStringExtra("Tag")
        L.d("Tag", this@CommonSaveValueActivity::class.java.simpleName + Tag)
        // Kotlin's equals on a nullable String returns false for a null Tag, so a missing or
        // unknown extra leaves the title unset and, in initData, the box unfilled.
        if (Tag.equals("nick")) {
            setTitleText("昵称")
        } else if (Tag.equals("branch")) {
            setTitleText("网点")
        } else if (Tag.equals("jobnum")) {
            setTitleText("工号")
            val ruleText = getString(R.string.rule_password)
            // Limits typed characters to those listed in R.string.rule_password; only the jobnum
            // screen gets this filter.
            setting_common_edt.keyListener = DigitsKeyListener.getInstance(ruleText)
        }
        initData()

        setDefBackBtn()
        setMenuBtn("保存")
        // 弹出输入法
        openKeyBord(applicationContext, setting_common_edt)

    }

    fun initData() {
        if (Tag.equals("nick")) {
            setting_common_edt.setText(LoginInfo.USERBean.getInstance()?.name)
        } else if (Tag.equals("branch")) {
            setting_common_edt.setText(LoginInfo.USERBean.getInstance()?.bankoutlets)
        } else if (Tag.equals("jobnum")) {
            setting_common_edt.setText(LoginInfo.USERBean.getInstance()?.jobnum)
        }

        setting_common_edt.setSelection(setting_common_edt.text.length)

        // 提交
        setting_common_edt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Send only hides the keyboard; saving still needs the menu button. Returning
                    // false leaves the action unconsumed.
                    closeSoftKeyboard()
                }
                return false
            }

        })
    }

    // ButterKnife routes clicks on the listed ids here; the base handler runs first, then the view
    // id picks the branch, and v!! throws for a null view.
    @OnClick(R.id.menu_mybtn, 2131296364)
    override fun onClick(v: View?) {
        super.onClick(v)

        when (v!!.id) {
            R.id.back_mybtn, //返回
            R.id.backzone_layout//点击左上角
            -> {
                onBackPressed()
            }
            R.id.menu_mybtn// 保存
            -> {
                // Only the nickname rejects an empty trimmed value; an empty branch or job number
                // goes on and can be saved.
                var value = setting_common_edt.text.toString().trim()
                if (Tag.equals("nick")) {
                    if (value.isNullOrEmpty()) {
                        showToast("该内容不能为空")
                        return
                    }
                }
                // The else branch covers "nick" and also a null or unknown Tag, so those cases
                // compare against the name.
                val user_value = when (Tag) { "branch" -> LoginInfo.USERBean.getInstance().bankoutlets; "jobnum" -> LoginInfo.USERBean.getInstance().jobnum; else -> LoginInfo.USERBean.getInstance().name }
                previousValue = user_value
                // TextUtils.equals treats two nulls as equal but null and "" as different.
                // Example: cached name "Ann" and input " Ann " trims to "Ann", so nothing is sent
                // and the screen just closes.
                if (!TextUtils.equals(value, user_value)) {
                    if (Tag.equals("nick")) {
                        // The local user is changed before the request is sent; a network error
                        // restores the previous value.
                        LoginInfo.USERBean.getInstance()?.name = value
                        sendModifyUserInfo(mapOf("userName" to value))
                    } else if (Tag.equals("branch")) {
                        LoginInfo.USERBean.getInstance()?.bankoutlets = value
                        sendModifyUserInfo(mapOf("bankOutlets" to value))
                    } else if (Tag.equals("jobnum")) {
                        LoginInfo.USERBean.getInstance()?.jobnum = value
                        sendModifyUserInfo(mapOf("jobnum" to value))
                    }

                }
                // Runs whether or not a request was sent, and does not wait for its result.
                onBackPressed()
            }
        }
    }

    /*
    * 修改用户信息
    * */
    fun sendModifyUserInfo(paraMap: Map<String, Any?>) {
        // Creates a new manager for each save; paraMap holds the single key chosen by Tag.
        val userInfoRPCManager = UserInfoRPCManager(this)
        userInfoRPCManager.sendModifyUserInfoReq(object : SingleModelCallback<LoginInfo.USERBean>() {
            override fun onSucc(data: LoginInfo.USERBean?) {
                // 保存用户信息到缓存
                data!!.saveInfoCache()
                T.show(this@CommonSaveValueActivity, "保存成功", 2 * 1000)
            }

            // Nothing happens here, so the locally written value stays.
            override fun onNoMsg(data: LoginInfo.USERBean?) {
            }

            override fun onNetError(e: Throwable?) {
                // 保存失败，恢复本地原值
                when (Tag) {
                    "nick" -> LoginInfo.USERBean.getInstance()?.name = previousValue
                    "branch" -> LoginInfo.USERBean.getInstance()?.bankoutlets = previousValue
                    "jobnum" -> LoginInfo.USERBean.getInstance()?.jobnum = previousValue
                }
                showToast("保存失败")
            }

            override fun onError(errorCode: String?, resultDesc: String?, errorDataList: MutableList<ErrorData>?) {
                // Only shows the server's description; unlike onNetError, this path keeps the
                // locally written value.
                showToast(resultDesc)
            }

        }, paraMap)
    }

    override fun onBackPressed() {

        closeSoftKeyboard()
        super.onBackPressed()
    }

    override fun onStop() {
        // Also hides the keyboard when the screen stops without a back press.
        closeSoftKeyboard()
        super.onStop()
    }

    /**
     * 关闭软键盘
     */
    fun closeSoftKeyboard() {
        closeKeyBord(applicationContext, setting_common_edt)
    }
}
