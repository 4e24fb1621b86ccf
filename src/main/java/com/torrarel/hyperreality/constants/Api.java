/*
 * Endpoint URL constants for the app's HTTP calls. Most are DOMAIN plus a path, a few order and
 * branch calls use BASEURL, and SRC_IMG stands alone as an image host prefix. Each value is joined
 * once when the class loads, so editing a base URL changes every constant built from it, while
 * constants with equal paths stay separate literals.
 */
package com.torrarel.hyperreality.constants;

/**
 * 接口常量类
 *
 */
public class Api {
    //通讯接口（正式库）
    public static final String BASEURL = "https://banks.service.example/";
    /**
     * No constant in this class joins a path onto SRC_IMG; it is used on its own as a prefix.
     */
    public static final String SRC_IMG="http://oss.service.example/";

    /***************************关于下载接口*****************************/
    public static final String DOMAIN="https://3d.service.example/";//下载
    public static final String PRODUCT_SHARE=DOMAIN+"v1/share/listV2"; //分享及（下载）【注：分享、产品下载状态、监听】
    /**
     * Lives under v0/def, the same group as the default list calls below, while the share list
     * above is under v1.
     */
    public static final String PRO_SHARE_TIME=DOMAIN+"v0/def/productActionStatistics"; //分享、下载、浏览 时间

    //登录
    public static final String LOGIN= DOMAIN + "v2/user/login";

    //注册
    public static final String REGISTER= DOMAIN + "v2/user/register";
    //Post 发送验证码
    public static final String GET_PHONE_CODE= DOMAIN + "v2/user/sendCode";
    //添加用户信息
    public static final String ADD_USERINFO= DOMAIN + "v1/user/add";
    //修改个人资料
    public static final String MODIFY_USERINFO= DOMAIN + "v1/user/edit";
    //修改密码
    public static final String MODIFY_PWD= DOMAIN + "v1/user/editpwd";
    //忘记密码
    public static final String FORGET_PWD= DOMAIN + "v1/user/forgetpwd";
    //POST 退出登录
    public static final String LOGOUT= DOMAIN + "v1/user/quit";

    //POST 添加收藏
    public static final String ADD_PRODUCT_COLLECT= DOMAIN + "v1/collect/add";
    //POST 删除收藏
    public static final String DEL_PRODUCT_COLLECT= DOMAIN + "v1/collect/del";
    //GET 我的收藏列表
    public static final String GET_GOLD_MY_COLLECT= DOMAIN + "v1/collect/list";

    //POST 获取默认分类列表
    public static final String DEFAULT_TYPE_LIST= DOMAIN + "v0/def/type_list";
    //POST 获取默认产品列表
    public static final String DEFAULT_PRODUCT_LIST= DOMAIN + "v0/def/product_list";
    //POST 默认视频列表
    public static final String DEFAULT_VIDEO_LIST= DOMAIN + "v0/def/video_list";
    //POST 默认资讯列表
    public static final String DEFAULT_NEWS_LIST= DOMAIN + "v0/def/news_list";
    //POST 获取新闻详情
    public static final String PRO_INFO_DETAIL= DOMAIN + "v0/def/news_detail";
    //POST 搜索
    public static final String PRO_INFO_LIST= DOMAIN + "v0/def/news_list_search";

    //POST 产品搜索
    public static final String PRO_LIST= DOMAIN + "v1/product/list";

    //POST 获取公司列表
    public static final String COMPANY_LIST= DOMAIN + "v1/com/list";
    //POST 获取金行列表
    public static final String BANK_LIST= DOMAIN + "v1/bank/list";

    //理论(问答)
    public static final String COMMON_PROBLEM = DOMAIN + "v1/comq/list";
    //意见反馈(问答)
    public static final String FEEDBACK = DOMAIN + "v1/views/add";
    //检测版本 v1/sys/list
    public static final String UPDATE_APP = DOMAIN + "v1/sys/list";
    //上传用户头像
    public static final String UPLOAD_HEAD_PORTRAIT = DOMAIN + "v1/user/upload_head_portrait";
    //获取最新消息未读数量
    public static final String NEW_NOTICES = DOMAIN + "v1/userpush/newNotice";

    //评论
    public static final String RELEASELW= DOMAIN + "comment/api_v1/save";//发布评论
    /**
     * The comment calls sit under comment/api_v1/ instead of the vN/ prefixes used by most other
     * DOMAIN paths.
     */
    public static final String DELETLW= DOMAIN + "comment/api_v1/delete";//删除评论
    public static final String LIST_THEME=DOMAIN + "comment/api_v1/list_theme";//文章的评论列表
    public static final String MyLW =DOMAIN + "comment/api_v1/list_mycomment"; //我的评论

    //轮播图
    public static final String ADIMG= DOMAIN + "v1/adv/api_advertise_list";

    //粉丝贴
    public static final String FC_INFORM=DOMAIN + "picture/api_v1/pictureCommunity_report"; //粉丝贴详情举报

    /**
     * Same URL as FC_LIST below; the two are separate literals, so changing one leaves the other
     * as it is.
     */
    public static final String CUSTOM_MENU= DOMAIN + "picture/api_v1/pictureCommunity_list";
    /**
     * Built on BASEURL, not DOMAIN, so this call and GET_SUBBRANCH go to a different host from the
     * rest.
     */
    public static final String MINE_MONTHLYSALES= BASEURL + "morder/monthSale";
    /**
     * Ends with '/', unlike the other constants, so a value appended directly becomes the last
     * path segment.
     */
    public static final String GET_SUBBRANCH= BASEURL + "supertrue/getTreeBankAndStrongRelationByCode/";

    /**
     * 顶部标题---金华日报（顶部）
     * 点击条目列表
     */
    public static final String GOLD_HEADLINE= DOMAIN + "v1/gold/headline_carousel";

    /**
     * Shares the v1/column/ group with GET_GOLD_HB_TITLE_LIST but uses a different action.
     */
    public static final String FC_TITLE= DOMAIN + "v1/column/getPictureList";//粉丝贴标题

    /**
     * Title list for the headline section, beside GET_GOLD_HB_ITEM, which lists the items.
     */
    public static final String GET_GOLD_HB_TITLE_LIST= DOMAIN + "v1/column/getlist";

    /**
     * Sits with GOLD_HEADLINE and GOLD_SEARCH under v1/gold/.
     */
    public static final String GET_GOLD_HB_ITEM= DOMAIN + "v1/gold/headline_list";

    /**
     * 金华日报--详情
     */
    public static final String INFORM_DETAIL= DOMAIN + "v1/news/detail";
    //添加点赞
    public static final String GOLD_PRAISE= DOMAIN + "v1/praise/save";
    //点赞和取消点赞公用一个piantype -1为取消点赞
    public static final String GOLD_CANCEL_PRAISE= DOMAIN + "v1/praise/update";
    //添加收藏
    public static final String GOLD_COLLECT= DOMAIN + "v1/collect/save";
    //取消收藏
    public static final String GOLD_CANCEL_COLLECT= DOMAIN + "v1/collect/updel";

    /**
     * Searches the headline items under the same v1/gold/ group as the headline list.
     */
    public static final String GOLD_SEARCH= DOMAIN + "v1/gold/headline_search";
    /**
     * Recommended news lives under v1/news/, beside INFORM_DETAIL.
     */
    public static final String GOLD_RECOMMEND_NEWS= DOMAIN + "v1/news/recommend_news";

    /**
     * 每日签名
     */
    public static final String FC_DAYSIGN= DOMAIN +"rq/daysign/img_list_sevendaysV2";
    /**
     * Same path as FC_DAYSIGN without the V2 suffix; both are kept as separate constants.
     */
    public static final String IMG_LIST_SEVENDAYS= DOMAIN +"rq/daysign/img_list_sevendays"; //每日签名接口--签名列表

    /**
     * 粉丝贴
     */
    public static final String FC_LIST = DOMAIN +"picture/api_v1/pictureCommunity_list";
    /**
     * The FC_ constants repeat the picture/api_v1/ prefix in each literal, so moving that path
     * means editing every one of these lines.
     */
    public static final String FC_SEARCH = DOMAIN +"picture/api_v1/pictureCommunity_search";
    /**
     * Detail view of a single post, under the same prefix as the list and search calls.
     */
    public static final String FC_DETIALS = DOMAIN +"picture/api_v1/pictureCommunity_detail";
    /**
     * Lists the current user's own uploads, as the my_ path prefix shows.
     */
    public static final String FC_UPLOADING = DOMAIN +"picture/api_v1/my_pictureCommunity_list";
    public static final String FC_RELESE = DOMAIN +"picture/api_v1/pictureCommunity_add";
    public static final String PRO_FC_MSG = DOMAIN +"picture/api_v1/product_pictureCommunity_list";
    /**
     * The delete call shares the picture/api_v1/ prefix with the post add call above.
     */
    public static final String MY_FC_DELETE_PIC = DOMAIN +"picture/api_v1/pictureCommunity_del";

    /**
     * Sits under rq/daysign/ with the daily-sign URLs, not under picture/api_v1/.
     */
    public static final String IMG_DETAILS= DOMAIN +"rq/daysign/img_details"; //图片详情（点赞、收藏）
}
