/*
 * Holds the string ids of tracked user events, grouped by app section: products, headlines, the
 * photo gallery and the user's own section. The values are the literal ids, so editing one changes
 * what any code reporting that event sends, while the constant name stays the same.
 */
package com.torrarel.hyperreality.utils;

/**
 * 统计事件ID
 */
public class ConstantUtils {
    //产品
    public static final String kPRODUCT_REQUEST_EVENT_ID = "productRequest";
    public static final String kPRODUCT_SEARCH_CLICK_EVENT_ID = "productSearchClick";
    /**
     * The name and the value differ in wording; callers rely on the exact value, not on the name.
     */
    public static final String kPRODUCT_CREENING_CLICK_EVENT_ID = "productCreeningAndRankingClick";
    public static final String kPRODUCT_CLASSIFY_MORE_CLICK_EVENT_ID = "productClassifyMoreClick";
    public static final String kPRODUCT_CLICK_EVENT_ID = "productClick";
    public static final String kPRODUCT_CYCLE_CLICK_EVENT_ID = "productCycleImageClick";
    public static final String kPRODUCT_DETAIL_DOWNLOAD_CLICK_EVENT_ID = "productDetailDownloadClick";
    public static final String kPRODUCT_DETAIL_RULER_CLICK_EVENT_ID = "productDetailRulerClick";
    public static final String kPRODUCT_COLLECT_EVENT_ID = "productCollect";
    public static final String kPRODUCT_SHARE_EVENT_ID = "productShare";
    public static final String kPRODUCT_DETAIL_IMAGE_SHARE_EVENT_ID = "productDetailImageShare";
    public static final String kPRODUCT_DETAIL_IMAGE_SAVE_EVENT_ID = "productDetailImageSave";
    public static final String kPRODUCT_DETAIL_SPECIFICATION_LONG_PRESS_EVENT_ID = "productDetailSpecificationLongPress";
    public static final String kSUPER_LONG_PICTURE_CLICK_EVENT_ID = "superLongPictureClick";
    //金头条
    public static final String kHEADLINE_ITEM_CLICK_EVENT_ID = "headlineItemClick";
    public static final String kHEADLINE_DETAILS_CLICK_EVENT_ID = "headlineDetailsClick";
    /**
     * Unlike its neighbours, this value has no Click suffix even though the name says CLICK.
     */
    public static final String kHEADLINE_SHARE_CLICK_EVENT_ID = "headlineShare";
    //图社
    public static final String kPHOTO_GALLERY_CLICK_EVENT_ID = "photoGalleryClick";
    /**
     * Here the value ends in Click even though the name does not.
     */
    public static final String kGALLERY_IMAGE_SHARE_EVENT_ID = "galleryImageShareClick";
    public static final String kGALLERY_IMAGE_SAVE_EVENT_ID = "galleryImageSaveClick";
    public static final String kGALLERY_IMAGE_DOWNLOAD_EVENT_ID = "galleryImageDownloadClick";
    //我的
    public static final String kQRCODE_SHARE_EVENT_ID = "qrcodeShare";
    public static final String kCHANGE_BANK_EVENT_ID = "changeBank";
    public static final String kPERFORMANCE_CORRELATION_EVENT_ID = "performanceCorrelationClick";
    public static final String kMESSAGE_DETAIL_TYPE_EVENT_ID = "messageDetailTypeClick";
}
