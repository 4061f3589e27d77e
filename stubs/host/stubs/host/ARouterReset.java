/*
 * Host stand-in: ARouter keeps its state in statics, while Robolectric makes a new Application for
 * each test. Before each test's Application is set up, this plug-in resets the router so that the
 * Application's ARouter.init runs again against it.
 */
package stubs.host;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public class ARouterReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notStartedYet) {
            // the first test of this sandbox: nothing to reset
        }
    }
}
