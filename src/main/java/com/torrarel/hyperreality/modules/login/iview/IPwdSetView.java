/*
 * View contract exposing only the password the user typed.
 */
package com.torrarel.hyperreality.modules.login.iview;

import com.torrarel.hyperreality.modules.BaseIView;

public interface IPwdSetView extends BaseIView {
    String getUserPwd();



}
