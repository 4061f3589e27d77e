/*
 * The start, in the app's host: Robolectric stands in for the Android device. Starts the backend
 * and OSS stand-ins on loopback ports, points the app's settings at them, lets Robolectric create
 * the manifest's Application and launch the manifest's launcher activity, and prints the texts
 * the launched screen shows.
 */
package stubs.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;
import stubs.oss.OssServer;

import static org.robolectric.Shadows.shadowOf;

public class AppStart {

    public static void main(String[] args) {
        Backend backend = Backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        OssServer oss = OssServer.start(0);
        System.setProperty("xiaopai.api.url", backend.baseUrl());
        System.setProperty("xiaopai.oss.endpoint", oss.endpoint());
        System.out.println("backend stand-in: " + backend.baseUrl());
        System.out.println("OSS stand-in: " + oss.endpoint());
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        backend.stop();
        oss.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws ClassNotFoundException {
            Application application = RuntimeEnvironment.getApplication();
            Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("application: " + application.getClass().getName());
            System.out.println("launched: " + launcher.getName());
            printTexts(activity.getWindow().getDecorView());
        }

        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
                if (text != null && text.length() > 0) System.out.println("  " + text);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
            }
        }
    }
}
