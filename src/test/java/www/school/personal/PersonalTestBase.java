package www.school.personal;

import android.app.Activity;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ess.filepicker.FilePickerActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import www.school.schoolcard.view.homeActivity;
import www.school.xiaopai.AppTestBase;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way into the personal centre: log in, open the home screen, tap the "mine" tab; and lookups
 * of what a screen shows.
 */
public abstract class PersonalTestBase extends AppTestBase {
    protected homeActivity home;

    /** Logs in, opens the "mine" tab and waits for the profile to fill it; answers the tab's view. */
    protected View mine(boolean teacher) throws ClassNotFoundException {
        home = home(teacher);
        click(home, R.id.rb_spersonal);
        Fragment tab = home.mSpersonalFrament;
        waitUntil(() -> tab.getView() != null && !text(tab.getView(), R.id.tv_username).isEmpty());
        return tab.getView();
    }

    /** Opens a screen of the tab's menu by the row's label. */
    protected void menu(View tab, String label) {
        click(row(tab.findViewById(R.id.rl_option), label).findViewById(R.id.rl_item_option));
    }

    /**
     * Puts a picture on the device's storage, picks it in the file picker the screen opened and
     * hands the choice back to the screen.
     */
    protected static void pickPicture(Activity screen, String name) throws Exception {
        Files.write(new File(Environment.getExternalStorageDirectory(), name).toPath(),
                "png bytes".getBytes(StandardCharsets.UTF_8));
        FilePickerActivity picker = follow(FilePickerActivity.class);
        ViewGroup list = picker.findViewById(android.R.id.content);
        android.widget.ListView files = (android.widget.ListView) ((ViewGroup) list.getChildAt(0)).getChildAt(2);
        View first = rows(files).get(0);
        files.performItemClick(first, 0, 0);
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The shown rows of a list, laid out first. */
    protected static List<View> rows(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!(list instanceof RecyclerView) || ((RecyclerView) list).getChildAdapterPosition(list.getChildAt(i)) >= 0) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The row of a list that shows the text. */
    protected static View row(ViewGroup list, String shown) {
        for (View row : rows(list)) {
            if (!texts(row).isEmpty() && texts(row).contains(shown)) return row;
        }
        fail("no row shows " + shown + " in " + labels(list));
        return null;
    }

    /** The texts of each row, one string per row. */
    protected static List<String> labels(ViewGroup list) {
        List<String> labels = new ArrayList<>();
        for (View row : rows(list)) labels.add(texts(row));
        return labels;
    }

    /** The texts a view shows (hidden views left out), joined by "|". */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                if (!t.isEmpty()) all.append(all.length() == 0 ? "" : "|").append(t);
            }
        }
        return all.toString();
    }
}
