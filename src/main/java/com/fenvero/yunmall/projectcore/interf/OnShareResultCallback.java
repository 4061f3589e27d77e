package com.fenvero.yunmall.projectcore.interf;

/**
 * The platforms of the share dialog; each share goes through BaseActivity.share.
 */
public interface OnShareResultCallback {
    void shareWx();

    void shareWxFrd();

    void shareQQ();

    void shareQQZone();

    void shareWeibo();
}
