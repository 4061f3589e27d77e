package com.fenvero.yunmall.projectcore.util;

/**
 * SPUtil keys shared between screens. IS_TEACHER is the same key as XKConstants.IS_TEACHER.
 */
public class Constant {
    /** Boolean: the login type chosen on the login screen (teacher or parent). */
    public static final String IS_TEACHER = "isTeacher";
    /** Boolean flags a publish screen sets and the list screens read (and clear) to reload. */
    public static final String PUBLISH_COURSE = "PUBLISH_COURSE";
    public static final String PUBLISH_PAPER = "PUBLISH_PAPER";
    public static final String PUBLISH_LIFECIRCLE = "PUBLISH_LIFECIRCLE";
    /** Boolean flags set after a paid order; the course and paper screens read them to refresh. */
    public static final String PAY_SUC_COURSE = "PAY_SUC_COURSE";
    public static final String PAY_SUC_PAPER = "PAY_SUC_PAPER";
}
