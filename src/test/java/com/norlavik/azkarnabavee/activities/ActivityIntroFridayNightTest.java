/*
 * Covers the intro, Friday and night screens. The intro folds each paragraph to three lines behind
 * a toggle and plays a prologue clip; the Friday and night screens open slices of a section in the
 * shared section screen and hold their own clip controls. Section screens are built from the
 * intent the tapped row started, through ActivityContentTest's helpers, so the same settle rules
 * apply. The slice tests check title or subtitle, page count and the first page's text, using each
 * slice's offset into its section.
 */
package com.norlavik.azkarnabavee.activities;

import static com.norlavik.azkarnabavee.activities.ActivityContentTest.pageText;
import static com.norlavik.azkarnabavee.activities.ActivityContentTest.start;
import static com.norlavik.azkarnabavee.activities.ActivityContentTest.text;
import static com.norlavik.azkarnabavee.activities.ActivityContentTest.visibility;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.azkarnabavee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tall screen lays out every row the tests read by index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ActivityIntroFridayNightTest {

    /**
     * Returns the resource id the view's drawable was loaded from; MediaPlayerInstanceTest uses it
     * to check play and pause icons.
     */
    public static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * idle only runs tasks already due and does not move the clock, unlike the one second settle
     * of the section tests.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a row and builds the section screen from the intent it started.
     */
    static ActivityContent openRow(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return start(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void introFoldsEachParagraphToThreeLinesAndPlaysThePrologue() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        home.findViewById(R.id.lay_intro).performClick();
        ActivityMoqadame intro = Robolectric.buildActivity(ActivityMoqadame.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView paragraphs = intro.findViewById(R.id.rec_moqadame);
        assertEquals(3, paragraphs.getAdapter().getItemCount());
        // Each paragraph is folded to its first three lines, with a down arrow.
        View first = paragraphs.getChildAt(0);
        TextView text = first.findViewById(R.id.textView);
        ImageView toggle = first.findViewById(R.id.img_rec_moqadame);
        assertEquals("بند نخست مقدمه\nسطر دوم\nسطر سوم", text.getText().toString());
        assertEquals(R.drawable.down, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 is read again after the click instead of reusing the view held before.
        first = paragraphs.getChildAt(0);
        // Unfolded, the first paragraph shows all five lines and an up arrow; a second tap folds
        // it back to three.
        assertEquals("بند نخست مقدمه\nسطر دوم\nسطر سوم\nسطر چهارم\nسطر پنجم",
                ((TextView) first.findViewById(R.id.textView)).getText().toString());
        assertEquals(R.drawable.up, shadowOf(((ImageView) first.findViewById(R.id.img_rec_moqadame)).getDrawable()).getCreatedFromResId());
        first.findViewById(R.id.img_rec_moqadame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("بند نخست مقدمه\nسطر دوم\nسطر سوم",
                ((TextView) paragraphs.getChildAt(0).findViewById(R.id.textView)).getText().toString());

        click(intro, R.id.img_audio_moq_play);
        assertEquals(R.drawable.pause, icon(intro, R.id.img_audio_moq_play));
        ((SeekBar) intro.findViewById(R.id.seek_audio_moq)).setProgress(40);
        // Stop resets the icon, the seek bar moved to 40, and the time label together.
        click(intro, R.id.img_audio_moq_stop);
        assertEquals(R.drawable.play, icon(intro, R.id.img_audio_moq_play));
        assertEquals(0, ((SeekBar) intro.findViewById(R.id.seek_audio_moq)).getProgress());
        assertEquals("00:00", ((TextView) intro.findViewById(R.id.txt_audio_moq_time)).getText().toString());
    }

    @Test
    public void fridayRowsOpenTheirSlicesAndEachClipHasItsOwnControls() {
        ActivityJuma juma = Robolectric.buildActivity(ActivityJuma.class).setup().get();
        ActivityContent kahf = openRow(juma, R.id.txt_juma_kahf);
        assertEquals("سوره کهف", text(kahf, R.id.txt_content_title));
        assertEquals("١/٣", text(kahf, R.id.btn_content_position));

        // Each entry is row id, page count and row number of its first page in section 5, e.g. the
        // first row opens 14 pages starting at row 60.
        int[][] slices = {{R.id.txt_juma_ahkam, 14, 60}, {R.id.txt_juma_adab, 13, 74}, {R.id.txt_juma_khatib, 7, 87}};
        for (int[] slice : slices) {
            ActivityContent content = openRow(juma, slice[0]);
            // The slice's subtitle is the text of the row that opened it.
            assertEquals(((TextView) juma.findViewById(slice[0])).getText().toString(), text(content, R.id.txt_content_little_desc));
            assertEquals("١/" + com.norlavik.azkarnabavee.Helpers.ArabicNumsHelper.getArabicNumsFormatter().format(slice[1]),
                    text(content, R.id.btn_content_position));
            assertEquals("متن ذکر " + slice[2] + " از بخش 5", pageText(content));
        }

        click(juma, R.id.img_audio_juma_play_1);
        assertEquals(R.drawable.pause, icon(juma, R.id.img_audio_juma_play_1));
        // Starting clip 2 turns clip 1 back to play, so only one clip plays at a time.
        click(juma, R.id.img_audio_juma_play_2);
        assertEquals(R.drawable.play, icon(juma, R.id.img_audio_juma_play_1));
        assertEquals(R.drawable.pause, icon(juma, R.id.img_audio_juma_play_2));
        SeekBar seekBar2 = juma.findViewById(R.id.seek_audio_juma_2);
        seekBar2.setProgress(50);
        // Stopping clip 1, which no longer plays, leaves clip 2 playing; clip 2's own stop resets
        // its seek bar from 50 to 0.
        click(juma, R.id.img_audio_juma_stop_1);
        assertEquals(R.drawable.pause, icon(juma, R.id.img_audio_juma_play_2));
        click(juma, R.id.img_audio_juma_stop_2);
        assertEquals(R.drawable.play, icon(juma, R.id.img_audio_juma_play_2));
        assertEquals(0, seekBar2.getProgress());
    }

    @Test
    public void nightRowsOpenTheirSlicesWithTheirReadingPages() {
        ActivityNight night = Robolectric.buildActivity(ActivityNight.class).setup().get();
        int[] rows = {R.id.txt_night_1, R.id.txt_night_2, R.id.txt_night_3, R.id.txt_night_4, R.id.txt_night_5, R.id.txt_night_6};
        // Page counts of the six nights; offsets are their running sums, 0, 20, 24, 39, 45, 49, so
        // each night's first page is row 100 plus its offset in section 9.
        int[] sizes = {20, 4, 15, 6, 4, 3};
        int[] offsets = {0, 20, 24, 39, 45, 49};
        for (int i = 0; i < rows.length; i++) {
            ActivityContent content = openRow(night, rows[i]);
            // A night slice shows the row text as its title, unlike the Friday slices, which show
            // it as the subtitle.
            assertEquals(((TextView) night.findViewById(rows[i])).getText().toString(), text(content, R.id.txt_content_title));
            assertEquals("١/" + com.norlavik.azkarnabavee.Helpers.ArabicNumsHelper.getArabicNumsFormatter().format(sizes[i]),
                    text(content, R.id.btn_content_position));
            assertEquals("متن ذکر " + (100 + offsets[i]) + " از بخش 9", pageText(content));
            // The reading button shows only on some pages of a night, so its visibility is checked
            // on both sides of a change.
            if (i == 0) {
                // Night 1 has its reading on pages 2, 5, 6, 7 and 18 (from 0).
                assertEquals(View.GONE, visibility(content, R.id.lay_content_qeraa));
                ActivityContentTest.goToPage(content, 2);
                assertEquals(View.VISIBLE, visibility(content, R.id.lay_content_qeraa));
                ActivityContentTest.goToPage(content, 3);
                assertEquals(View.GONE, visibility(content, R.id.lay_content_qeraa));
            }
            if (i == 2) {
                // Night 3 has it on every page but 3.
                ActivityContentTest.goToPage(content, 3);
                assertEquals(View.GONE, visibility(content, R.id.lay_content_qeraa));
                ActivityContentTest.goToPage(content, 4);
                assertEquals(View.VISIBLE, visibility(content, R.id.lay_content_qeraa));
            }
        }
    }
}
