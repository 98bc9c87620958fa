/*
 * Checks the home screen: its grid lists the sections from the database in order with their icons,
 * taps open the night, Friday or section screens with the section's extras, and a side drawer
 * opens, closes and starts its rows. A separate test shows the database copy works when the
 * databases folder does not yet exist. Robolectric does not animate the drawer, so the test plays
 * its frames itself before checking whether it is open.
 */
package com.norlavik.azkarnabavee.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.azkarnabavee.R;
import com.norlavik.azkarnabavee.db.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

    /**
     * The tall screen lets all eight rows be laid out, since only attached children are read.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void homeGridListsTheDatabaseSectionsInPosOrderWithTheirIcons() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.rec_home);

        List<String> titles = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.txt_item_home)).getText().toString());
            ImageView icon = grid.getChildAt(i).findViewById(R.id.img_item_home);
            icons.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // Row order here is the order the database's pos gives; the icons line up with the titles
        // one for one.
        assertEquals(Arrays.asList("اذکار صبحگاه", "اذکار شامگاه", "اذکار خواب", "روز جمعه",
                "اذکار روزانه", "اذکار مسجد", "رقیه شرعیه", "دعای جامع"), titles);
        assertEquals(Arrays.asList(R.drawable.sobgah, R.drawable.shamgah, R.drawable.khab, R.drawable.jomeh,
                R.drawable.ruzaneh, R.drawable.masjid_green, R.drawable.ruqya, R.drawable.dua), icons);
    }

    @Test
    public void firstLaunchCopiesTheDatabaseIntoADatabasesFolderNotMadeYet() {
        // Before Android 7 getDatabasePath leaves the folder to the caller; this context does the same.
        ContextWrapper firstLaunch = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getDatabasePath(String name) {
                return new File(getFilesDir(), "not-made-yet/" + name);
            }
        };
        // Eight home titles come back only if the copy and the later read both worked.
        assertEquals(8, new DBManager(firstLaunch).fetchHomeTitles().size());
    }

    private static ActivityHome startHome() {
        return Robolectric.buildActivity(ActivityHome.class).setup().get();
    }

    /**
     * Runs one second of looper clock after the click, then returns the intent the screen started,
     * which is null when it started none.
     */
    private static Intent clickAndGetStarted(ActivityHome home, int id) {
        home.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return shadowOf(home).getNextStartedActivity();
    }

    /** The drawer slides as frames are drawn, which Robolectric does not do: this plays those frames. */
    private static void slide(DrawerLayout drawer) {
        // Sixty frames of 16 ms is about 960 ms, each followed by computeScroll to move the drawer
        // one step.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerOpensClosesAndStartsItsRows() {
        ActivityHome home = startHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The menu and close buttons start no screen; only the drawer's state after sliding is
        // checked.
        clickAndGetStarted(home, R.id.img_home_menu);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        clickAndGetStarted(home, R.id.close_button);
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));

        assertEquals(ActivityMoqadame.class.getName(), clickAndGetStarted(home, R.id.lay_intro).getComponent().getClassName());
        // Each entry pairs a drawer row's id, as a string, with the link it must open in an
        // ACTION_VIEW intent.
        String[][] links = {
                {String.valueOf(R.id.lay_website), "https://sample-site.example/"},
                {String.valueOf(R.id.lay_youtube), "https://youtube.com/@SampleChannel"},
                {String.valueOf(R.id.lay_telegram), "https://t.me/sample_channel"},
                {String.valueOf(R.id.lay_share_app), "https://play.google.com/store/apps/details?id=com.example.azkarapp"}};
        for (String[] link : links) {
            Intent view = clickAndGetStarted(home, Integer.parseInt(link[0]));
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link[1], view.getDataString());
        }
        // Closing the app finishes the home screen.
        clickAndGetStarted(home, R.id.lay_close_app);
        assertTrue(home.isFinishing());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void gridTapOpensNightFridayOrTheSectionsContent() {
        ActivityHome home = startHome();
        RecyclerView grid = home.findViewById(R.id.rec_home);
        // Third row opens the night screen and fourth the Friday screen, not the general section
        // screen.
        grid.getChildAt(2).performClick();
        assertEquals(ActivityNight.class.getName(), shadowOf(home.getApplication()).getNextStartedActivity().getComponent().getClassName());
        grid.getChildAt(3).performClick();
        assertEquals(ActivityJuma.class.getName(), shadowOf(home.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The second row opens the section screen with the row's data as extras. Defaults of 0 and
        // false make a missing extra fail.
        grid.getChildAt(1).performClick();
        Intent content = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(ActivityContent.class.getName(), content.getComponent().getClassName());
        assertEquals(2, content.getIntExtra("main_id", 0));
        assertEquals("اذکار شامگاه", content.getStringExtra("title"));
        assertEquals("ذکرهای پایان روز", content.getStringExtra("mini_desc"));
        assertEquals("shamgah", content.getStringExtra("vector"));
        assertTrue(content.getBooleanExtra("has_qeraa", false));
        assertTrue(content.getBooleanExtra("has_sharh", false));
    }
}
