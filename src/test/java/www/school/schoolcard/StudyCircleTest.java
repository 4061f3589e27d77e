/*
 * Robolectric tests for the study-circle tab of the home screen. Each test taps the tab, waits for
 * its grouped menu list and then taps an entry. The first test follows the entry into the web page
 * screen and checks the loaded URL. The second test changes the stored entry's url after the list
 * has loaded, then expects a toast and no web page.
 */
package www.school.schoolcard;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.school.schoolcard.view.WebViewActivity;
import www.school.schoolcard.view.homeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudyCircleTest extends CardTestBase {

    /**
     * Shared setup for both tests: taps the study-circle button, then waits until the menu list
     * holds 2 groups and returns that list.
     */
    private RecyclerView studyCircle(homeActivity home) {
        click(home, R.id.rb_study_circle);
        RecyclerView menus = loaded(home, R.id.rv_study_circle, 2);
        return menus;
    }

    @Test
    public void anEntryOpensItsSignedInPage() throws Exception {
        RecyclerView menus = studyCircle(home(false));
        View group = row(menus, 0);
        assertEquals("同步课堂", text(group, R.id.tv_sc_title));
        RecyclerView entries = group.findViewById(R.id.rv_sc_item);
        // The first group holds 4 entries; the next check reads entry 1 of the second group, so
        // each group must bind its own children.
        assertEquals(4, rows(entries));
        assertEquals("语文同步", text(row(entries, 0), R.id.tv_sc));
        assertEquals("单词听写", text(row(row(menus, 1).findViewById(R.id.rv_sc_item), 1), R.id.tv_sc));

        click(row(entries, 0));
        WebViewActivity page = follow(WebViewActivity.class);
        assertEquals("语文同步", text(page, R.id.tv_center_title));
        String url = shadowOf((WebView) page.findViewById(R.id.wb_mapTrack)).getLastLoadedUrl();
        // Only the prefix is compared, because the sign value after it is not fixed by the test;
        // the url is passed as the message so a failure shows it.
        assertTrue(url, url.startsWith("https://study.example/sync/chinese?uid=1&sign="));
        click(page, R.id.iv_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void anEntryTheServerNoLongerOffersShowsItsMessage() throws Exception {
        RecyclerView menus = studyCircle(home(false));
        // The first study_menus record is the first group, and its first child is the entry shown
        // in row 0, which the tap below uses.
        JsonObject entry = backend.store.all("study_menus").get(0).getAsJsonArray("children").get(0).getAsJsonObject();
        entry.addProperty("url", "https://study.example/sync/moved");
        click(row(row(menus, 0).findViewById(R.id.rv_sc_item), 0));
        // The toast comes after a round trip, so the test waits for it and then settles pending
        // work before draining started activities.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        settle();
        // Drains every started activity and checks none is the web page, so an opened page is
        // caught whatever else was started.
        for (Intent started; (started = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(app(), WebViewActivity.class), started.getComponent());
        }
        assertEquals("链接无效", ShadowToast.getTextOfLatestToast());
    }
}
