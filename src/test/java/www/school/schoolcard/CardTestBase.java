package www.school.schoolcard;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import www.school.schoolcard.view.homeActivity;
import www.school.xiaopai.AppTestBase;

import static org.junit.Assert.assertNotNull;

/**
 * What the card tests share: the home's card tab with its data, laying screens out so their list
 * rows exist, and reading and tapping those rows.
 */
abstract class CardTestBase extends AppTestBase {

    /** Logs in and waits until the card tab shows the user's school in its title. */
    protected homeActivity cardTab(boolean teacher) throws ClassNotFoundException {
        homeActivity home = home(teacher);
        String school = str(backend.store.byId("schools", 1), "name");
        waitUntil(() -> school.equals(text(home, R.id.tv_center_title)));
        return home;
    }

    /** Taps the card grid's entry with this label. */
    protected static void openEntry(homeActivity home, String label) {
        RecyclerView grid = home.findViewById(R.id.rc_modulelist);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View entry = row(grid, i);
            if (label.equals(text(entry, R.id.tv_modulename))) {
                click(entry.findViewById(R.id.li_module));
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /** Taps the grid entry and starts the screen it asks for. */
    protected static <T extends Activity> T enter(homeActivity home, String label, Class<T> screen) {
        openEntry(home, label);
        return follow(screen);
    }

    /** Picks the day in the date picker the screen shows. */
    protected static void pickDay(Calendar day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Measures and lays the whole screen out, tall enough for every row of its lists. */
    protected static void layout(View any) {
        View root = any.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
    }

    /** The view of the list's row at this position (the screen laid out first). */
    protected static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Binds row from's view again to row to, as the list does with a recycled row view. */
    @SuppressWarnings("unchecked")
    protected static View rebind(RecyclerView list, int from, int to) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, to);
        return holder.itemView;
    }

    /** The screen's list once it holds this many rows. */
    protected static RecyclerView loaded(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        waitUntil(() -> rows(list) == count);
        return list;
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String str(JsonObject record, String field) {
        return record.get(field).getAsString();
    }

    protected static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day;
    }
}
