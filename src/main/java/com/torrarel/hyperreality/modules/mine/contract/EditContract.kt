/*
 * Declares an edit screen's contract: the view reports errors with a code, fills the edit box and
 * hides the keyboard, while the presenter adds nothing to BaseIPresenter.
 */
package com.torrarel.hyperreality.modules.mine.contract

import com.torrarel.hyperreality.modules.BaseIPresenter
import com.torrarel.hyperreality.modules.BaseIView

interface EditContract {

    interface View : BaseIView {

        /**
         * 错误信息
         */
        fun showError(errorMsg: String, errorCode: Int)

        /**
         * 设置编辑内容
         */
        fun setCommonEditData(string: String)

        /**
         * 关闭软键盘
         */
        fun closeSoftKeyboard()
    }

    interface Presenter : BaseIPresenter {
    }
}
