/*
 * Mirrors WebChromeClient's custom-view show and hide signatures so a chrome client can pass those
 * calls through; isVideoState reports a boolean state.
 */
package www.school.schoolcard.webvideo;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 *  video 接口
 */

public interface IVideo
{
    boolean isVideoState();

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) ;

    void onHideCustomView();
}
