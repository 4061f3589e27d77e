package www.school.xiaopai;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.base.util.MyOSSUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;
import stubs.oss.OssServer;
import www.school.login.view.LoginActivity;
import www.school.schoolcard.view.homeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against fresh backend and OSS stand-ins on loopback, with the app's settings
 * pointed at them, and starts screens the way the app does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String PARENT_DEVICE = "10010001";
    public static final String PARENT_PASSWORD = "123456";
    public static final String TEACHER_ACCOUNT = "wangli";
    public static final String TEACHER_PASSWORD = "654321";

    protected Backend backend;
    protected OssServer oss;

    @Before
    public void startStandIns() throws Exception {
        backend = Backend.start(0);
        oss = OssServer.start(0);
        System.setProperty("xiaopai.api.url", backend.baseUrl());
        System.setProperty("xiaopai.oss.endpoint", oss.endpoint());
        // MyOSSUtils keeps the endpoint it was made with: let it read this test's
        Field instance = MyOSSUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopStandIns() {
        // ButterKnife's click debouncing re-enables itself through the main looper
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        oss.stop();
    }

    /** Plays the player's course as if it had reached that position. */
    protected static MediaPlayer playingAt(JCVideoPlayerStandard player, int position) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(player.url), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(player.url);
        media.prepare();
        media.start();
        shadowOf(media).setCurrentPosition(position);
        JCMediaManager.instance().mediaPlayer = media;
        player.currentState = JCVideoPlayer.CURRENT_STATE_PLAYING;
        return media;
    }


    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds: requests answer on real threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // the app's clock follows the wait, so delayed work (a refresh's animation) runs too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    /** Lets pending requests answer and the main looper run them. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks the view and runs what the click posted (ButterKnife re-enables clicks so). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /** The manifest's launcher activity, started as Android starts it. */
    protected static Activity startLauncher() throws ClassNotFoundException {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /**
     * The intent of the next screen that the app asked for, checked to be the expected one. The
     * login screen's permission request (an intent with no component) is passed over.
     */
    protected static Intent nextScreen(Class<? extends Activity> expected) {
        waitUntil(() -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                shadowOf(app()).getNextStartedActivity();
                next = shadowOf(app()).peekNextStartedActivity();
            }
            return next != null;
        });
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the next screen that the app asked for (see nextScreen). */
    protected static <T extends Activity> T follow(Class<T> expected) {
        return launch(expected, nextScreen(expected));
    }

    /** Logs in on the launcher screen and waits for the token. */
    protected static LoginActivity login(boolean teacher, String account, String password) throws ClassNotFoundException {
        LoginActivity login = (LoginActivity) startLauncher();
        click(login, teacher ? R.id.rb_teacher : R.id.rb_genearch);
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.ck_tc)).setChecked(true);
        click(login, R.id.bt_login);
        return login;
    }

    /** Logs in as the parent or the teacher and opens the home screen. */
    protected static homeActivity home(boolean teacher) throws ClassNotFoundException {
        login(teacher, teacher ? TEACHER_ACCOUNT : PARENT_DEVICE, teacher ? TEACHER_PASSWORD : PARENT_PASSWORD);
        waitUntil(() -> !CommonUtil.getLoginToken().isEmpty());
        return follow(homeActivity.class);
    }
}
