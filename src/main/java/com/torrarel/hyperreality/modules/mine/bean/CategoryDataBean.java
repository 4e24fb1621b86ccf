/*
 * Holds one record: an id, a user id, a category id, forty text fields grouped by the prefixes
 * img, video, msg, comment, active and news, and three boolean UI flags. Values go in through the
 * all-argument constructor or the setters and come back unchanged through the getters. No method
 * checks, converts or links fields to one another, and toString prints all of them.
 */
package com.torrarel.hyperreality.modules.mine.bean;

public class CategoryDataBean {

    /**
     * A boxed Long, so the id can be null; the no-argument constructor leaves it null.
     */
    private Long id;

    /**
     * Stored as plain text with no format check.
     */
    private String userId;

    private String categoryId;//收藏的类型

    /**
     * The prefixes only group the names; nothing in the class ties a prefix group to the value of
     * categoryId.
     */
    private String img_model;      //模型路径
    private String comment_id;//评论id
    private String active_img_small;//活动轮播图片（小）
    private String img_thumimg;  //缩略图路径
    private String img_id;       //图片id
    /**
     * The message type is kept as raw text; nothing here compares it against a fixed set of
     * values.
     */
    private String msg_type;
    private String msg_pushtime;//推送时间
    private String news_id;//消息链接id
    private String video_url;    //视频路径
    private String img_introduce;//图片描述
    /**
     * This flag is a String, unlike the three boolean fields below, so it has no fixed true/false
     * form here.
     */
    private String img_isparise;//是否点赞
    private String video_id;     //视频id
    private String active_id;//活动id
    private String img_status;   //图片状态
    /**
     * Dates and times such as this one are stored as unparsed strings, and no format is enforced.
     */
    private String video_createtime;//视频日期
    private String img_title;    //图片标题
    private String active_link;//活动链接地址
    private String video_introduce;//视频描述
    private String img_imgsize;  //图片尺寸
    private String comment_themeid;//评论主题id
    /**
     * Counts such as this one and video_click are text, so any arithmetic needs the caller to
     * parse them first.
     */
    private String img_praisecount;//图片点赞次数
    private String active_img_big;//活动轮播图片（大）
    private String video_title;  //视频标题
    private String comment_type;//回复评论的类型
    private String video_videotime;//视频时长
    private String msg_content;//接口给的原生文字消息
    private String video_shareimg;//视频分享图
    private String msg_id;//消息id
    private String msg_link_url;//链接地址
    private String comment_content;//评论内容
    private String msg_type_source_id;//类型对应的id
    private String video_thumbimg;//视频首帧
    private String video_click;  //视频点击次数
    private String video_source; //视频来源
    private String news_title;   //资讯标题
    private String comment_time;//用户评论时间
    private String img_createtime;//原图日期
    private String img_user_headportrait;//用户头像
    private String img_user_nickname;//用户昵称
    private String img_author;    //图片作者

    /**
     * These three flags are public and also have getters and setters. Direct field access and the
     * accessors read and write the same value, which defaults to false.
     */
    public  boolean isSelect;
    public  boolean isRead;
    public  boolean isDelete;

    /**
     * The flag getters use a get prefix rather than is, and return the public field's current
     * value.
     */
    public boolean getIsDelete() {
        return this.isDelete;
    }

    /**
     * Like every setter here, it stores the argument as given, with no check.
     */
    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public boolean getIsRead() {
        return this.isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Takes 46 values by position, in field declaration order. Many neighbouring parameters are
     * Strings, so two swapped arguments still compile and silently land in each other's fields.
     * Each value is stored as passed.
     */
    public CategoryDataBean(Long id, String userId, String categoryId, String img_model, String comment_id, String active_img_small, String img_thumimg, String img_id, String msg_type, String msg_pushtime, String news_id, String video_url, String img_introduce, String img_isparise, String video_id, String active_id, String img_status, String video_createtime, String img_title, String active_link, String video_introduce, String img_imgsize, String comment_themeid, String img_praisecount, String active_img_big, String video_title, String comment_type, String video_videotime, String msg_content, String video_shareimg, String msg_id, String msg_link_url, String comment_content, String msg_type_source_id, String video_thumbimg, String video_click, String video_source, String news_title, String comment_time, String img_createtime, String img_user_headportrait, String img_user_nickname, String img_author, boolean isSelect, boolean isRead, boolean isDelete) {
        this.id = id;
        this.userId = userId;
        this.categoryId = categoryId;
        this.img_model = img_model;
        this.comment_id = comment_id;
        this.active_img_small = active_img_small;
        this.img_thumimg = img_thumimg;
        this.img_id = img_id;
        this.msg_type = msg_type;
        this.msg_pushtime = msg_pushtime;
        this.news_id = news_id;
        this.video_url = video_url;
        this.img_introduce = img_introduce;
        this.img_isparise = img_isparise;
        this.video_id = video_id;
        this.active_id = active_id;
        this.img_status = img_status;
        this.video_createtime = video_createtime;
        this.img_title = img_title;
        this.active_link = active_link;
        this.video_introduce = video_introduce;
        this.img_imgsize = img_imgsize;
        this.comment_themeid = comment_themeid;
        this.img_praisecount = img_praisecount;
        this.active_img_big = active_img_big;
        this.video_title = video_title;
        this.comment_type = comment_type;
        this.video_videotime = video_videotime;
        this.msg_content = msg_content;
        this.video_shareimg = video_shareimg;
        this.msg_id = msg_id;
        this.msg_link_url = msg_link_url;
        this.comment_content = comment_content;
        this.msg_type_source_id = msg_type_source_id;
        this.video_thumbimg = video_thumbimg;
        this.video_click = video_click;
        this.video_source = video_source;
        this.news_title = news_title;
        this.comment_time = comment_time;
        this.img_createtime = img_createtime;
        this.img_user_headportrait = img_user_headportrait;
        this.img_user_nickname = img_user_nickname;
        this.img_author = img_author;
        this.isSelect = isSelect;
        this.isRead = isRead;
        this.isDelete = isDelete;
    }

    /**
     * Leaves every String and the id null and all three flags false; fields are then filled one by
     * one through the setters.
     */
    public CategoryDataBean() {
    }


    /**
     * Each getter returns the stored reference, or null if nothing has set the field.
     */
    public String getImg_author() {
        return this.img_author;
    }

    public void setImg_author(String img_author) {
        this.img_author = img_author;
    }

    public String getImg_user_nickname() {
        return this.img_user_nickname;
    }

    public void setImg_user_nickname(String img_user_nickname) {
        this.img_user_nickname = img_user_nickname;
    }

    public String getImg_user_headportrait() {
        return this.img_user_headportrait;
    }

    public void setImg_user_headportrait(String img_user_headportrait) {
        this.img_user_headportrait = img_user_headportrait;
    }

    public String getImg_createtime() {
        return this.img_createtime;
    }

    public void setImg_createtime(String img_createtime) {
        this.img_createtime = img_createtime;
    }

    public String getComment_time() {
        return this.comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getNews_title() {
        return this.news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getVideo_source() {
        return this.video_source;
    }

    public void setVideo_source(String video_source) {
        this.video_source = video_source;
    }

    /**
     * Text, not a number: a caller wanting a count must parse it, for example "12" through
     * Integer.parseInt gives 12, while null or non-digit text throws NumberFormatException.
     */
    public String getVideo_click() {
        return this.video_click;
    }

    public void setVideo_click(String video_click) {
        this.video_click = video_click;
    }

    public String getVideo_thumbimg() {
        return this.video_thumbimg;
    }

    public void setVideo_thumbimg(String video_thumbimg) {
        this.video_thumbimg = video_thumbimg;
    }

    public String getMsg_type_source_id() {
        return this.msg_type_source_id;
    }

    public void setMsg_type_source_id(String msg_type_source_id) {
        this.msg_type_source_id = msg_type_source_id;
    }

    public String getComment_content() {
        return this.comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getMsg_link_url() {
        return this.msg_link_url;
    }

    public void setMsg_link_url(String msg_link_url) {
        this.msg_link_url = msg_link_url;
    }

    public String getMsg_id() {
        return this.msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getVideo_shareimg() {
        return this.video_shareimg;
    }

    public void setVideo_shareimg(String video_shareimg) {
        this.video_shareimg = video_shareimg;
    }

    public String getMsg_content() {
        return this.msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    /**
     * The duration stays in whatever text form it was stored in; no unit or format is applied
     * here.
     */
    public String getVideo_videotime() {
        return this.video_videotime;
    }

    public void setVideo_videotime(String video_videotime) {
        this.video_videotime = video_videotime;
    }

    public String getComment_type() {
        return this.comment_type;
    }

    public void setComment_type(String comment_type) {
        this.comment_type = comment_type;
    }

    public String getVideo_title() {
        return this.video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getActive_img_big() {
        return this.active_img_big;
    }

    public void setActive_img_big(String active_img_big) {
        this.active_img_big = active_img_big;
    }

    /**
     * Same as video_click: digit text parses into a count, anything else must be handled by the
     * caller.
     */
    public String getImg_praisecount() {
        return this.img_praisecount;
    }

    public void setImg_praisecount(String img_praisecount) {
        this.img_praisecount = img_praisecount;
    }

    public String getComment_themeid() {
        return this.comment_themeid;
    }

    public void setComment_themeid(String comment_themeid) {
        this.comment_themeid = comment_themeid;
    }

    public String getImg_imgsize() {
        return this.img_imgsize;
    }

    public void setImg_imgsize(String img_imgsize) {
        this.img_imgsize = img_imgsize;
    }

    public String getVideo_introduce() {
        return this.video_introduce;
    }

    public void setVideo_introduce(String video_introduce) {
        this.video_introduce = video_introduce;
    }

    public String getActive_link() {
        return this.active_link;
    }

    public void setActive_link(String active_link) {
        this.active_link = active_link;
    }

    public String getImg_title() {
        return this.img_title;
    }

    public void setImg_title(String img_title) {
        this.img_title = img_title;
    }

    public String getVideo_createtime() {
        return this.video_createtime;
    }

    public void setVideo_createtime(String video_createtime) {
        this.video_createtime = video_createtime;
    }

    public String getImg_status() {
        return this.img_status;
    }

    public void setImg_status(String img_status) {
        this.img_status = img_status;
    }

    public String getActive_id() {
        return this.active_id;
    }

    public void setActive_id(String active_id) {
        this.active_id = active_id;
    }

    public String getVideo_id() {
        return this.video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    /**
     * Returns the raw stored text; nothing here turns it into a boolean.
     */
    public String getImg_isparise() {
        return this.img_isparise;
    }

    public void setImg_isparise(String img_isparise) {
        this.img_isparise = img_isparise;
    }

    public String getImg_introduce() {
        return this.img_introduce;
    }

    public void setImg_introduce(String img_introduce) {
        this.img_introduce = img_introduce;
    }

    public String getVideo_url() {
        return this.video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getNews_id() {
        return this.news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    /**
     * The push time is returned as stored, with no parsing or time-zone handling.
     */
    public String getMsg_pushtime() {
        return this.msg_pushtime;
    }

    public void setMsg_pushtime(String msg_pushtime) {
        this.msg_pushtime = msg_pushtime;
    }

    public String getMsg_type() {
        return this.msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getImg_id() {
        return this.img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getImg_thumimg() {
        return this.img_thumimg;
    }

    public void setImg_thumimg(String img_thumimg) {
        this.img_thumimg = img_thumimg;
    }

    public String getActive_img_small() {
        return this.active_img_small;
    }

    public void setActive_img_small(String active_img_small) {
        this.active_img_small = active_img_small;
    }

    public String getComment_id() {
        return this.comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getImg_model() {
        return this.img_model;
    }

    public void setImg_model(String img_model) {
        this.img_model = img_model;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the boxed value; assigning a null result to a primitive long throws
     * NullPointerException on unboxing.
     */
    public Long getId() {
        return this.id;
    }

    /**
     * Java picks this overload for a primitive argument and boxes it, so this path can never make
     * the id null.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Picked for a Long argument or a null literal; passing null clears the id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Lists every field in declaration order. String values are wrapped in single quotes, so a
     * null field prints as 'null' and cannot be told apart from the text "null"; id and the three
     * flags print unquoted, for example id=5, isSelect=false.
     */
    @Override
    public String toString() {
        return "CategoryDataBean{id=" + this.id + ", userId=\'" + this.userId + '\'' + ", categoryId=\'" + this.categoryId + '\'' + ", img_model=\'" + this.img_model + '\'' + ", comment_id=\'" + this.comment_id + '\'' + ", active_img_small=\'" + this.active_img_small + '\'' + ", img_thumimg=\'" + this.img_thumimg + '\'' + ", img_id=\'" + this.img_id + '\'' + ", msg_type=\'" + this.msg_type + '\'' + ", msg_pushtime=\'" + this.msg_pushtime + '\'' + ", news_id=\'" + this.news_id + '\'' + ", video_url=\'" + this.video_url + '\'' + ", img_introduce=\'" + this.img_introduce + '\'' + ", img_isparise=\'" + this.img_isparise + '\'' + ", video_id=\'" + this.video_id + '\'' +  ", active_id=\'" + this.active_id + '\'' + ", img_status=\'" + this.img_status + '\'' + ", video_createtime=\'" + this.video_createtime + '\'' + ", img_title=\'" + this.img_title + '\'' + ", active_link=\'" + this.active_link + '\'' + ", video_introduce=\'" + this.video_introduce + '\'' + ", img_imgsize=\'" + this.img_imgsize + '\'' + ", comment_themeid=\'" + this.comment_themeid + '\'' + ", img_praisecount=\'" + this.img_praisecount + '\'' + ", active_img_big=\'" + this.active_img_big + '\'' + ", video_title=\'" + this.video_title + '\'' + ", comment_type=\'" + this.comment_type + '\'' +  ", video_videotime=\'" + this.video_videotime + '\'' + ", msg_content=\'" + this.msg_content + '\'' + ", video_shareimg=\'" + this.video_shareimg + '\'' + ", msg_id=\'" + this.msg_id + '\'' + ", msg_link_url=\'" + this.msg_link_url + '\'' + ", comment_content=\'" + this.comment_content + '\'' + ", msg_type_source_id=\'" + this.msg_type_source_id + '\'' + ", video_thumbimg=\'" + this.video_thumbimg + '\'' + ", video_click=\'" + this.video_click + '\'' + ", video_source=\'" + this.video_source + '\'' + ", news_title=\'" + this.news_title + '\'' + ", comment_time=\'" + this.comment_time + '\'' + ", img_createtime=\'" + this.img_createtime + '\'' + ", img_user_headportrait=\'" + this.img_user_headportrait + '\'' + ", img_user_nickname=\'" + this.img_user_nickname + '\'' + ", img_author=\'" + this.img_author + '\'' + ", isSelect=" + this.isSelect + ", isRead=" + this.isRead + ", isDelete=" + this.isDelete + '}';
    }
}
