/*
 * Checks the home screen's bottom tabs and its back-press exit, counting only the fragments held
 * in the content container.
 */
package www.school.schoolcard;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import www.school.schoolcard.view.homeActivity;
import www.school.xiaopai.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTestBase {
    private static final int[] TABS = {R.id.rb_card, R.id.rb_study_circle, R.id.rb_courseware,
            R.id.rb_testpaper, R.id.rb_vitasphere, R.id.rb_spersonal};

    @Test
    public void theSixTabsSwitchTheShownFragment() throws Exception {
        homeActivity home = home(false);
        // Walks from the last tab back to the first, so the card tab, which is shown at start, is
        // shown again only after every other tab.
        for (int i = TABS.length - 1; i >= 0; i--) {
            click(home, TABS[i]);
            settle();
            int shown = 0;
            for (Fragment fragment : tabs(home)) {
                if (!fragment.isHidden()) shown++;
            }
            assertEquals(1, shown);
        }
        // the card tab was first at start and is shown again, not added twice
        assertEquals(TABS.length, tabs(home).size());
        assertFalse(home.mCardFragment.isHidden());
        assertTrue(home.mSpersonalFrament.isHidden());
    }

    /** The tab fragments (Glide keeps a headless fragment of its own in the same manager). */
    private static List<Fragment> tabs(homeActivity home) {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_content) tabs.add(fragment);
        }
        return tabs;
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        homeActivity home = home(false);
        // The first press only shows the exit toast; a second press straight after finishes the
        // activity.
        home.onBackPressed();
        assertEquals(home.getString(R.string.schoolcard_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
