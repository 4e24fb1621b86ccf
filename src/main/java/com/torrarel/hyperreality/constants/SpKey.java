/*
 * Groups SharedPreferences file names and keys. KeyName holds setting keys, XmlName holds
 * preference file names plus a few more keys, and the outer class holds search, category, filter
 * and daily-sign keys. FILTER_DATA is the only key here that depends on the user. It is built from
 * LoginInfo.USERBean's id when the class loads and rebuilt only by changeUserId, so after a user
 * change, saved filter data is stored and read under that user's own key.
 */
package com.torrarel.hyperreality.constants;

import com.torrarel.hyperreality.modules.login.bean.LoginInfo;

/**
 *SharedPreferences key 常量类
 */
public class SpKey {
    public static class KeyName{
        public static final String GUIDE_ISPASS="ispass";  //引导页是否第一次进入

        public static final String LOGIN_ISREMENBERPWD="isremenberpwd"; //是否记住密码
        public static final String PHONE_NUM="phone_num"; //登录手机号码
        public static final String PWD_NUM="pwd_num"; //登录密码

        public static final String NO_UPDATE_VERSION="no_update_version"; //检测更新(点击暂不更新)

        public static final String SPECS_ISBACKGROUND="specs_isbackground";//筛选条件(公司银行)是否在前台、后台 例：true 表示在后台（重新调用接口）
        public static final String SORT_ISBACKGROUND="isbackground";//筛选条件(分类)是否在前台、后台 例：true 表示在后台（重新调用接口）

    }
    public static class XmlName{
        public static final String SETTING="xml_setting"; //设置xml
        /**
         * TOKEN_CACHE and USERINFO_CACHE hold the same file name, so tokens and user info share
         * one preferences file.
         */
        public static final String TOKEN_CACHE="xml_userinfo_hyperreality"; //token缓存
        public static final String USERINFO_CACHE="xml_userinfo_hyperreality"; //监听用户信息

        public static final String IS_STARTED="isStarted"; //是否启动判断
        public static final String IS_SHOWPRI="is_showpri"; //修改个人信息列表是否有查看隐私状态

        public static final String SHARE_KEY ="share_key"; // 分享键
        public static final String CURRENT_USER_ID = "current_user_id"; //当前用户ID
    }

    public static final String SEATCH_DATA ="searchData"; //搜索关键字缓存
    public static final String SEARCH_HISTORY="searchHistory";//搜索历史记录

    public static final String TYPE_TEXT ="type_text"; //分类标题
    public static final String TYPE_CODE ="type_code"; //分类码
    /**
     * Same text as Keys.TYPE_CACHE, so both constants address the same entry when they are used in
     * the same preferences file.
     */
    public static final String TYPE_CACKE="type_cache"; //分类缓存

        //所有搜索都需要的条件
        public static final String FILTER_PRICE="price"; //筛选条件--价格
        public static final String FILTER_MATERIAL="material"; //筛选条件--材料
        public static final String FILTER_PRICE_SINGLE="price_single"; //筛选条件--价格--单选列表
        public static final String FILTER_MATERIAL_SINGLE="material_single"; //筛选条件--材料--单选列表
        //指定分类筛选(包括第三方)
        public static final String FILTER_PAGE2="2"; //筛选条件--页面类型 指定分类第三方
        /**
         * Page types are stored as the strings "2" to "4"; no value for "1" is defined here.
         */
        public static final String FILTER_PAGE3="3"; //筛选条件--页面类型 指定分类(基础)
        //仅指定分类筛选
        public static final String FILTER_SINGLE="4"; //筛选条件(仅指定分类筛选(基础))

    /** 页面加载筛选完记录值start **/
    /** 公司银行 **/
    public static final String FILTER_INIT_POSITION="init_position"; //初始位置
    public static final String FILTER_RESULT_BEAN="filter_result_bean"; //初始数据集
    public static final String FILTER_COMPANYNAME="default_company_name"; //初始公司名
    public static final String FILTER_BANK_NAME="bank_name"; //初始化银行名
    /** **/

    /** 公司银行 **/
    public static final String FILTER_PAGE_TYPE="filter_page_type"; //页面类型
    public static final String FILTER_INIT_POSITION_SINGLE="init_position_single"; //初始位置
    /** **/

    public static final String FILTER_COMPANY_ID="companyId"; //单选情况下生成
    public static final String FILTER_BANK_ID="bankId"; //本银行、他行 ID

    public static final String FILTER_WEIGHT="weight"; //筛选条件--重量

    private static String USER_ID="_"+LoginInfo.USERBean.getInstance().getId();
    /**
     * For user id 7 this becomes "filter_data_7". It is not final, because changeUserId reassigns
     * it.
     */
    public static String FILTER_DATA="filter_data"+USER_ID; //筛选结果--弹框内的相关信息

    /**
     * USER_ID is set first because FILTER_DATA is rebuilt from it. Reversing the order would key
     * the filter data to the previous user.
     */
    public static void changeUserId(){
        USER_ID="_"+LoginInfo.USERBean.getInstance().getId();
        FILTER_DATA="filter_data"+USER_ID;
    }

    public static final String DAY_SIGN ="day_sign";//记录每日签名
    public static final String DAY_SIGN_DATE ="day_sign_date";//记录每日签名日期

    public static final String DAY_SIGN_ISPLAY="day_sign_isplay"; //开启
}
