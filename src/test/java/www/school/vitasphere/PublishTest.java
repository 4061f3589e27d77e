/*
 * Drives the picture, video and vote publish screens, reached either from the life-circle tab's
 * publish popup or through router paths that carry an existing post id. Helpers imitate the user's
 * choices: files written to external storage are picked in the file picker, topics are chosen from
 * the topic list, and days from a list dialog, with each picker's result handed back through
 * returnResult. publish() presses the title-bar button, waits for the screen to finish and reads
 * the newest post from the backend store. The tests check that post field by field and fetch each
 * media url. The circle field has to be set from openCircle before openPublish can be used.
 */
package www.school.vitasphere;

import android.app.Activity;
import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ess.filepicker.FilePickerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import www.school.vitasphere.view.VitasphereFragment;
import www.school.vitasphere.view.activity.SendPictureActivity;
import www.school.vitasphere.view.activity.SendVideoActivity;
import www.school.vitasphere.view.activity.SendVoteActivity;
import www.school.vitasphere.view.activity.TopicListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PublishTest extends CircleTestBase {
    /**
     * Root view of the life-circle fragment; openPublish finds the publish button in it, so each
     * test that publishes from the tab sets it first.
     */
    private View circle;

    @Test
    public void picturePostWithTopicEmojiAndAnonymityAppearsInTheList() throws Exception {
        VitasphereFragment fragment = openCircle();
        circle = fragment.getView();
        SendPictureActivity send = openPublish(R.id.ll_send_picture, SendPictureActivity.class);
        View root = root(send);
        // Two generated PNGs are picked, giving the upload grid two rows.
        pick(send, picture("a.png"), picture("b.png"));
        assertEquals(2, count(root, R.id.rv_upload_picture));
        ((EditText) root.findViewById(R.id.et_picture_title)).setText("新学期");
        EditText content = root.findViewById(R.id.et_picture_content);
        content.setText("开学第一天很开心");
        // The content field takes focus so the emoji click below lands in it; the expected text
        // shows the emoji code appended after the typed words with a trailing space.
        content.requestFocus();
        click(send, R.id.ll_smile_face);
        // Lays the screen out so the emoji pager's first page has rows that row() can find.
        layout(root);
        RecyclerView emoji = (RecyclerView) ((ViewGroup) root.findViewById(R.id.vp_emoj)).getChildAt(0);
        click(row(emoji, 0));
        assertEquals("开学第一天很开心[emoj_d1] ", content.getText().toString());
        click(send, R.id.ll_open);
        assertEquals("匿名", text(root, R.id.tv_open));
        // Topic row 1 is saved as category 2, and the video test's row 0 as category 1.
        chooseTopic(send, 1);
        assertEquals("学习交流", text(root, R.id.tv_send_picture_topic));

        JsonObject post = publish(send, "发布图文成功");
        assertEquals(1, num(post, "type"));
        assertEquals(2, num(post, "category_id"));
        assertEquals(1, num(post, "is_anonymous"));
        // The stored content lacks the trailing space that the field still holds.
        assertEquals("开学第一天很开心[emoj_d1]", post.get("content").getAsString());
        assertEquals(2, post.getAsJsonArray("images").size());
        for (int i = 0; i < 2; i++) {
            assertUploaded(post.getAsJsonArray("images").get(i).getAsString());
        }

        // back on the list, the publish flag reloads its first page
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Stopping and starting home replays the lifecycle a return from the publish screen goes
        // through, so the list reloads.
        instrumentation.callActivityOnStop(home);
        instrumentation.callActivityOnStart(home);
        waitUntil(() -> "新学期".equals(text(row(circle, R.id.rl_topic_info, 0), R.id.tv_topicinfo_title)));
        assertEquals("匿名", text(row(circle, R.id.rl_topic_info, 0), R.id.tv_username));
    }

    @Test
    public void videoAndVotePosts() throws Exception {
        circle = openCircle().getView();
        SendVideoActivity video = openPublish(R.id.ll_send_video, SendVideoActivity.class);
        // The zeros are no real video; the screen only needs a picked file to show its video frame
        // and upload it.
        pick(video, file("clip.mp4", new byte[2048]));
        assertEquals(View.VISIBLE, video.findViewById(R.id.fl_video_layout).getVisibility());
        ((EditText) video.findViewById(R.id.et_picture_content)).setText("合唱比赛的录像");
        chooseTopic(video, 0);
        JsonObject post = publish(video, "发布视频成功");
        assertEquals(2, num(post, "type"));
        assertEquals(1, num(post, "category_id"));
        assertUploaded(post.get("video").getAsString());

        SendVoteActivity vote = openPublish(R.id.ll_send_vote, SendVoteActivity.class);
        ((EditText) vote.findViewById(R.id.et_vote_content)).setText("周末的活动选哪个");
        // Adds an option row so that fillOptions finds a field for each of the three options.
        click(vote, R.id.tv_sendVoteAddOption);
        fillOptions(vote, "爬山", "看电影", "博物馆");
        // Days list row 1 gives 6 days, and row 2 gives 9 in the edit test.
        chooseDays(vote, 1);
        assertEquals("6", text(root(vote), R.id.tv_choose_days));
        post = publish(vote, "发布投票成功");
        assertEquals(3, num(post, "type"));
        assertEquals(6, num(post, "day_num"));
        long id = num(post, "id");
        // Vote options are stored as separate records keyed by the post's id.
        assertEquals(3, records("bbs_vote_options", o -> num(o, "bbs_id") == id).size());
    }

    @Test
    public void theScreensRefuseWhatIsMissingAndAFailedUploadPublishesNothing() throws Exception {
        circle = openCircle().getView();
        // a picture that does not decode (null, as on a device) is uploaded as it is
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        SendPictureActivity damaged = openPublish(R.id.ll_send_picture, SendPictureActivity.class);
        pick(damaged, file("d.png", new byte[]{1, 2, 3}));
        ((EditText) damaged.findViewById(R.id.et_picture_content)).setText("一张损坏的图片");
        assertUploaded(publish(damaged, "发布图文成功").getAsJsonArray("images").get(0).getAsString());
        // Baseline taken after the damaged picture was published; none of the refusals below and
        // not the failed upload may change it.
        int posts = records("bbs_posts", p -> true).size();
        SendPictureActivity picture = openPublish(R.id.ll_send_picture, SendPictureActivity.class);
        // Empty content is refused with a toast before anything is sent.
        click(picture, R.id.tv_right_title);
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) picture.findViewById(R.id.et_picture_content)).setText("太短了");
        click(picture, R.id.tv_right_title);
        assertEquals("内容不能少于6个字", ShadowToast.getTextOfLatestToast());

        SendVideoActivity video = openPublish(R.id.ll_send_video, SendVideoActivity.class);
        ((EditText) video.findViewById(R.id.et_picture_content)).setText("没有选视频的内容");
        click(video, R.id.tv_right_title);
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());

        SendVoteActivity vote = openPublish(R.id.ll_send_vote, SendVoteActivity.class);
        // The vote screen checks the days before the content, and the content before the options.
        click(vote, R.id.tv_right_title);
        assertEquals("请选择天数", ShadowToast.getTextOfLatestToast());
        chooseDays(vote, 0);
        ((EditText) vote.findViewById(R.id.et_vote_content)).setText("短");
        click(vote, R.id.tv_right_title);
        assertEquals("内容不得少于6个字", ShadowToast.getTextOfLatestToast());
        ((EditText) vote.findViewById(R.id.et_vote_content)).setText("足够长的投票内容");
        // Only the first option is filled, so the empty rows cause the refusal.
        fillOptions(vote, "甲");
        click(vote, R.id.tv_right_title);
        assertEquals("请填写选项卡内容", ShadowToast.getTextOfLatestToast());
        // Four clicks end at five rows with the limit toast, so at least one click was refused.
        for (int i = 0; i < 4; i++) {
            click(vote, R.id.tv_sendVoteAddOption);
        }
        assertEquals("最多添加5个选项", ShadowToast.getTextOfLatestToast());
        assertEquals(5, ((LinearLayout) vote.findViewById(R.id.ll_voteOptionContainer)).getChildCount());

        // the OSS service is down: the upload fails and no post with a null url is sent
        oss.stop();
        SendPictureActivity failing = openPublish(R.id.ll_send_picture, SendPictureActivity.class);
        pick(failing, picture("c.png"));
        ((EditText) failing.findViewById(R.id.et_picture_content)).setText("上传会失败的图文");
        click(failing, R.id.tv_right_title);
        waitUntil(() -> "上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Gives any late request time to land, so a post sent after the failure toast would show
        // in the count below.
        settle();
        // The screen stays open after a failed upload, keeping what was typed.
        assertFalse(failing.isFinishing());
        assertEquals(posts, records("bbs_posts", p -> true).size());
    }

    @Test
    public void openedWithAnIdEachScreenSavesThroughEdit() throws Exception {
        // Home serves as the logged-in context from which route() navigates.
        home = home(false);
        SendPictureActivity picture = route("/vitaspic/vitasphere", "13", SendPictureActivity.class);
        ((EditText) picture.findViewById(R.id.et_picture_content)).setText("手抄报得了一等奖");
        publish(picture, "发布图文成功");
        SendVideoActivity video = route("/vitasvideo/vitasphere", "3", SendVideoActivity.class);
        pick(video, file("new.mp4", new byte[1024]));
        ((EditText) video.findViewById(R.id.et_picture_content)).setText("彩排视频重新上传");
        publish(video, "发布视频成功");
        SendVoteActivity vote = route("/vitasvote/vitasphere", "5", SendVoteActivity.class);
        ((EditText) vote.findViewById(R.id.et_vote_content)).setText("春游地点重新投票");
        fillOptions(vote, "植物园", "海洋馆");
        chooseDays(vote, 2);
        publish(vote, "发布投票成功");

        // Sixteen posts after three saves, with the three edited ids carrying the new content, so
        // each save updates its post instead of adding one.
        assertEquals(16, records("bbs_posts", p -> true).size());
        assertEquals("手抄报得了一等奖", post(13).get("content").getAsString());
        assertEquals("彩排视频重新上传", post(3).get("content").getAsString());
        assertUploaded(post(3).get("video").getAsString());
        assertEquals(9, num(post(5), "day_num"));
        // Only the two options filled here are stored for post 5.
        assertEquals(2, records("bbs_vote_options", o -> num(o, "bbs_id") == 5).size());
    }

    /**
     * Clicking the tab's iv_back view opens a popup window whose content holds the publish
     * entries; the entry id chooses the screen, which follow then launches.
     */
    private <T extends Activity> T openPublish(int entry, Class<T> screen) {
        click(circle.findViewById(R.id.iv_back));
        click(org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(entry));
        return follow(screen);
    }

    /**
     * The id goes in as a string extra, and navigation starts from home so follow finds the
     * started screen.
     */
    private <T extends Activity> T route(String path, String id, Class<T> screen) {
        ARouter.getInstance().build(path).withString("id", id).navigation(home);
        return follow(screen);
    }

    /**
     * Writes the bytes under DCIM in external storage, creating the directory first; an existing
     * file of that name is overwritten.
     */
    private static File file(String name, byte[] bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /**
     * Overwrites the just-created empty file with a PNG-encoded 40x30 bitmap, which decodes as a
     * real image.
     */
    private static File picture(String name) throws Exception {
        File file = file(name, new byte[0]);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks the files in the file picker the screen's media button opens. */
    private static void pick(Activity send, File... files) {
        click(send, R.id.ll_picture);
        FilePickerActivity picker = follow(FilePickerActivity.class);
        ListView list = find(root(picker), ListView.class);
        // The list items are name strings matched as suffixes of each file's absolute path; every
        // matching row is clicked.
        for (File file : files) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (file.getAbsolutePath().endsWith((String) list.getAdapter().getItem(i))) {
                    list.performItemClick(null, i, i);
                }
            }
        }
        // A picker that finished on its own after the clicks needs no confirming; otherwise the
        // first Button found in its view tree confirms the choice.
        if (!picker.isFinishing()) {
            click(find(root(picker), Button.class));
        }
        // The picker's own starting intent is passed as the request being answered.
        returnResult(picker, send, picker.getIntent());
    }

    private void chooseTopic(Activity send, int position) {
        click(send, R.id.ll_topic);
        TopicListActivity topics = follow(TopicListActivity.class);
        // Waits for the four topics the backend returns before clicking one.
        waitUntil(() -> count(root(topics), R.id.rv_topic_list) == 4);
        click(row(root(topics), R.id.rv_topic_list, position));
        // Choosing a row must close the topic screen, since its result is only read from a
        // finished screen.
        assertTrue(topics.isFinishing());
        returnResult(topics, send, topics.getIntent());
    }

    private static void chooseDays(Activity vote, int position) {
        click(vote, R.id.tv_choose_days);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
    }

    private static void fillOptions(Activity vote, String... options) {
        LinearLayout container = vote.findViewById(R.id.ll_voteOptionContainer);
        for (int i = 0; i < options.length; i++) {
            ((EditText) ((LinearLayout) container.getChildAt(i)).getChildAt(0)).setText(options[i]);
        }
    }

    /** Publishes, waits for the screen to close with its message, and returns the newest post. */
    private JsonObject publish(Activity send, String message) {
        click(send, R.id.tv_right_title);
        // An error toast that leaves the screen open makes this wait time out after thirty
        // seconds.
        waitUntil(send::isFinishing);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // For an edit this is just the last stored post, not necessarily the saved one.
        return newest();
    }

    private JsonObject newest() {
        // Takes the last record the store lists; with no posts, get(-1) throws.
        List<JsonObject> all = records("bbs_posts", p -> true);
        return all.get(all.size() - 1);
    }

    private JsonObject post(long id) {
        // A missing id throws IndexOutOfBoundsException rather than returning null.
        return records("bbs_posts", p -> num(p, "id") == id).get(0);
    }

    /** The url is the OSS stand-in's and serves the uploaded bytes. */
    private void assertUploaded(String url) throws Exception {
        // The url is passed as the failure message so a foreign url shows in the report.
        assertTrue(url, url.startsWith(oss.endpoint()));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // getInputStream throws on an error status; a 200 response and at least one readable byte
        // show the upload was stored.
        try (InputStream in = connection.getInputStream()) {
            assertEquals(200, connection.getResponseCode());
            assertTrue(in.read() >= 0);
        }
    }

    /**
     * Depth-first search that returns the first view of the type in pre-order, the given view
     * included, or null when none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
