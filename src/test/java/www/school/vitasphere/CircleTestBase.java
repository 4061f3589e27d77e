package www.school.vitasphere;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubs.backend.Store;
import www.school.schoolcard.view.homeActivity;
import www.school.vitasphere.view.VitasphereFragment;
import www.school.vitasphere.view.activity.LifeCircleDetailActivity;
import www.school.xiaopai.AppTestBase;

import static org.robolectric.Shadows.shadowOf;

/** The life circle as a user reaches it: logged in, home, the life-circle tab. */
public abstract class CircleTestBase extends AppTestBase {
    protected homeActivity home;

    /** Logs in as the parent (account 1), opens the life-circle tab and waits for its first page. */
    protected VitasphereFragment openCircle() throws Exception {
        home = home(false);
        click(home, www.school.xiaopai.R.id.rb_vitasphere);
        VitasphereFragment circle = (VitasphereFragment) home.mVitasphereFragment;
        waitUntil(() -> count(circle.getView(), R.id.rl_topic_info) == 10);
        return circle;
    }

    /** Opens the post of the list's row from the life-circle tab and waits for its comments. */
    protected LifeCircleDetailActivity openPost(int position) throws Exception {
        click(row(openCircle().getView(), R.id.rl_topic_info, position));
        LifeCircleDetailActivity detail = follow(LifeCircleDetailActivity.class);
        // the comment list shows its empty view (one row) until the comments arrive
        long postId = Long.parseLong(detail.getIntent().getStringExtra("COMMON_KEY"));
        boolean commented = !records("bbs_replies", r -> num(r, "bbs_id") == postId).isEmpty();
        RecyclerView comments = root(detail).findViewById(R.id.rv_comment);
        waitUntil(() -> text(root(detail), R.id.tv_title).length() > 0
                && commented != ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().isEmpty());
        return detail;
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static int count(View root, int recyclerId) {
        RecyclerView.Adapter adapter = ((RecyclerView) root.findViewById(recyclerId)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The row view at the position, laid out as the list shows it. */
    protected static View row(View root, int recyclerId, int position) {
        return row((RecyclerView) root.findViewById(recyclerId), position);
    }

    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    protected static void layout(View view) {
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into the latest comment dialog and sends it. */
    protected static void sendInDialog(String content) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_inputCommentContent)).setText(content);
        click(dialog.findViewById(R.id.tv_sendComment));
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    protected static void returnResult(Activity started, Activity starter, Intent startedWith) {
        shadowOf(starter).receiveResult(startedWith, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    protected List<JsonObject> records(String kind, Predicate<JsonObject> test) {
        synchronized (backend.store) {
            return backend.store.all(kind).stream().filter(test).collect(Collectors.toList());
        }
    }

    protected static long num(JsonObject record, String field) {
        return Store.num(record, field);
    }
}
