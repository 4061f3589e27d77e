/*
 * Application entry point whose onCreate adds nothing beyond what BaseApplication does at startup.
 */
package www.school.schoolcard.runAlone;

import com.fenvero.yunmall.projectcore.base.application.BaseApplication;

/**
 * 单运行时候的Application
 */
public class AloneMallApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();

    }
}
