/*
 * Lists the ARouter path strings that navigation code passes to ARouter, for example through
 * RouterCenter.toFragment. Interface fields are implicitly public static final, so callers use
 * them as RouterPath.SCHOOL_HOME. ARouter takes the first segment of a path as its group by
 * default, so "/courseware/home" and "/courseware/video" share the group courseware. A path must
 * match the one registered on its target, or navigation finds nothing.
 */
package com.fenvero.yunmall.projectcore.base.router;

/**
 * 功能描述：路由Path配置类
 */

public interface RouterPath {

    String PERSONAL_VIP_RECHARGE = "/viprecharge/personal";

    String SCHOOL_HOME = "/school/home";
    String SCHOOL_STUDY_CIRCLE = "/studycircle/home";
    String SCHOOL_COURSEWARE = "/courseware/home";
    String SCHOOL_TESTPAPER = "/testpaper/home";
    String SCHOOL_PERSONAL = "/personal/home";
    String SCHOOL_VITASPHERE = "/vitasphere/home";
    String SCHOOL_LOGIN = "/login/home";
    String SCHOOL_CARD = "/card/home";
    String SCHOOL_COURSEWARE_SEND = "/coursewaresend/courseware";
    String SCHOOL_TESTPAPER_SEND = "/testpapersend/testpaper";
    String SCHOOL_ORDERDETAIL = "/orderdetail/testpaper";
    String SCHOOL_LIFECIRCLE_DETAIL = "/lifecircledetail/vitasphere";
    String COURSE_VIDEO = "/courseware/video";
    String VITAS_SEND_PIC = "/vitaspic/vitasphere";
    String VITAS_SEND_VIDEO = "/vitasvideo/vitasphere";
    String VITAS_SEND_VOTE = "/vitasvote/vitasphere";
    String WEBVIEW_UI="/webview/web";
    String AGREENMENT="/agreenment/home";
    String HOME_ARTICLE = "/home/article";
}
