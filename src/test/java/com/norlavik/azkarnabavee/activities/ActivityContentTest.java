/*
 * Exercises the screen that pages through one section's texts, reaching it as a user does: a tap
 * on the home grid, or on a row of the night or Friday screen, whose started intent is then used
 * to build the screen. Helpers here click, jump pages and run one second of the main looper after
 * each step so the pager and posted work settle before anything is read. Tests cover paging and
 * counters, the switch between text, description and source, text size and font kept in
 * preferences, sharing as inline text or a cached file, the audio tab, audio bar rules and the
 * clip key each page loads.
 */
package com.norlavik.azkarnabavee.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.norlavik.azkarnabavee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The tall screen lays out every row of the home grid, since openSection only walks rows that the
 * RecyclerView has attached as children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ActivityContentTest {

    /** Opens a section as a user does: the home grid's row with that title. */
    static ActivityContent openSection(String title) {
        // A new home screen is built on each call, while the app and its stored preferences stay
        // the same within one test.
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.rec_home);
        // The loop does not stop at a match, so each title is expected to appear on one row only.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_item_home)).getText().toString().equals(title)) {
                row.performClick();
            }
        }
        // The grid tap starts the section through the app, so its started intent is read from
        // there and used to build the section screen.
        return start(shadowOf(home.getApplication()).getNextStartedActivity());
    }

    /**
     * Builds the section screen from the intent as the system would, then settles so its first
     * page is bound.
     */
    static ActivityContent start(Intent intent) {
        ActivityContent content = Robolectric.buildActivity(ActivityContent.class, intent).setup().get();
        settle();
        return content;
    }

    static void settle() {
        // One second of looper clock runs posted tasks and any delayed ones due within it, such as
        // the pager's page changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void click(ActivityContent activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * smoothScroll false jumps straight to the page without animation; settle then lets the page
     * bind.
     */
    static void goToPage(ActivityContent activity, int page) {
        ((ViewPager2) activity.findViewById(R.id.rec_content_default)).setCurrentItem(page, false);
        settle();
    }

    /**
     * Public because MediaPlayerInstanceTest reads labels with it.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int visibility(ActivityContent activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    static TextView pageView(ActivityContent activity) {
        ViewPager2 pager = activity.findViewById(R.id.rec_content_default);
        // The pager's first child is its inner RecyclerView. The layout manager returns only a
        // bound view, so if the current page has not settled this is null and the next line
        // throws.
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
        return page.findViewById(R.id.txt_item_content_text);
    }

    static String pageText(ActivityContent activity) {
        return pageView(activity).getText().toString();
    }

    /**
     * Counters use Arabic-Indic digits, e.g. page 1 of 15 shows as ١/١٥. The previous button is
     * hidden on the first page.
     */
    @Test
    public void pagesMoveWithNextAndPreviousAndCountThemselves() {
        ActivityContent content = openSection("اذکار صبحگاه");
        assertEquals("ذکرهای آغاز روز", text(content, R.id.txt_content_little_desc));
        assertEquals(R.drawable.sobgah, shadowOf(((ImageView) content.findViewById(R.id.img_content_vector)).getDrawable()).getCreatedFromResId());
        assertEquals("١/١٥", text(content, R.id.btn_content_position));
        assertEquals("٢ مرتبه", text(content, R.id.btn_content_tekrar));
        assertEquals(View.GONE, visibility(content, R.id.img_content_last_rec));

        click(content, R.id.img_content_next_rec);
        assertEquals("٢/١٥", text(content, R.id.btn_content_position));
        assertEquals("متن ذکر 2 از بخش 1", pageText(content));
        // Page 2 has no repeat count, so that label is INVISIBLE and keeps its space rather than
        // going.
        assertEquals(View.INVISIBLE, visibility(content, R.id.btn_content_tekrar));
        assertEquals(View.VISIBLE, visibility(content, R.id.img_content_last_rec));
        // Thirteen clicks take page 2 to page 15, the last, where the next button goes.
        for (int page = 3; page <= 15; page++) {
            click(content, R.id.img_content_next_rec);
        }
        assertEquals("١٥/١٥", text(content, R.id.btn_content_position));
        assertEquals("متن ذکر 15 از بخش 1", pageText(content));
        assertEquals("٢ مرتبه", text(content, R.id.btn_content_tekrar));
        assertEquals(View.GONE, visibility(content, R.id.img_content_next_rec));

        click(content, R.id.img_content_last_rec);
        assertEquals("١٤/١٥", text(content, R.id.btn_content_position));
        assertEquals(View.VISIBLE, visibility(content, R.id.img_content_next_rec));

        // The home button starts the home screen and finishes this one rather than leaving it on
        // the stack.
        click(content, R.id.img_home);
        Intent home = shadowOf(content).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        assertTrue(content.isFinishing());
    }

    @Test
    public void descriptionAndSourceButtonsSwitchThePageText() {
        ActivityContent content = openSection("اذکار صبحگاه");
        // The description replaces the page text and shows a button that leads back to the main
        // text.
        click(content, R.id.lay_content_desc);
        assertEquals("شرح ذکر 1", pageText(content));
        assertEquals(View.VISIBLE, visibility(content, R.id.img_content_back_to_zekr));
        click(content, R.id.lay_content_takhreej);
        assertEquals("منبع ذکر 1", pageText(content));
        // A second tap on the source button toggles back to the main text.
        click(content, R.id.lay_content_takhreej);
        assertEquals("متن ذکر 1 از بخش 1", pageText(content));

        click(content, R.id.lay_content_desc);
        click(content, R.id.img_content_back_to_zekr);
        assertEquals("متن ذکر 1 از بخش 1", pageText(content));
        assertEquals(View.GONE, visibility(content, R.id.img_content_back_to_zekr));

        click(content, R.id.lay_content_takhreej);
        // Moving to another page and back also returns the page to its main text.
        click(content, R.id.img_content_next_rec);
        click(content, R.id.img_content_last_rec);
        assertEquals("متن ذکر 1 از بخش 1", pageText(content));

        // Page 2 (matn 2) has neither: the description button goes, the source button keeps its slot.
        click(content, R.id.img_content_next_rec);
        assertEquals(View.GONE, visibility(content, R.id.lay_content_desc));
        assertEquals(View.INVISIBLE, visibility(content, R.id.lay_content_takhreej));
    }

    /**
     * Default size is 16; each tap adds or takes away 2, so two increases and one decrease give
     * 16, 18, 20, 18.
     */
    @Test
    public void textSizeStepsByTwoAndIsKeptForTheNextSection() {
        ActivityContent content = openSection("اذکار صبحگاه");
        assertEquals(16f, pageView(content).getTextSize(), 0.01);
        click(content, R.id.img_content_increase_size);
        click(content, R.id.img_content_increase_size);
        assertEquals(20f, pageView(content).getTextSize(), 0.01);
        click(content, R.id.img_content_decrease_size);
        assertEquals(18f, pageView(content).getTextSize(), 0.01);

        // A second section opened in the same test starts at 18, so the size is stored, not only
        // held by the screen.
        ActivityContent next = openSection("اذکار مسجد");
        assertEquals(18f, pageView(next).getTextSize(), 0.01);
    }

    /**
     * Returns the dialog Robolectric saw shown last, which is the font dialog just opened.
     */
    static AlertDialog openFontDialog(ActivityContent content) {
        click(content, R.id.lay_content_font);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void fontDialogSavesTheChosenFontAndStyleAndCancelKeepsThem() {
        ActivityContent content = openSection("اذکار صبحگاه");
        AlertDialog dialog = openFontDialog(content);
        assertTrue(((RadioButton) dialog.findViewById(R.id.radioButtonNormal)).isChecked());
        ((AppCompatSpinner) dialog.findViewById(R.id.spinner)).setSelection(3);
        ((RadioButton) dialog.findViewById(R.id.radioButtonBold)).setChecked(true);
        // Save closes the dialog and applies the bold style to the shown page at once.
        dialog.findViewById(R.id.btnSave).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertEquals(Typeface.BOLD, pageView(content).getTypeface().getStyle());

        dialog = openFontDialog(content);
        // Reopening shows the saved font index 3 and bold, so the dialog reads its starting state
        // from what was saved.
        assertEquals(3, ((AppCompatSpinner) dialog.findViewById(R.id.spinner)).getSelectedItemPosition());
        assertTrue(((RadioButton) dialog.findViewById(R.id.radioButtonBold)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.radioButtonNormal)).setChecked(true);
        ((Button) dialog.findViewById(R.id.btnCancel)).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertEquals(Typeface.BOLD, pageView(content).getTypeface().getStyle());
        assertEquals(3, content.getSharedPreferences("TextSizePrefs", Context.MODE_PRIVATE).getInt("selectedFontKey", 0));

        // A section opened later starts in the kept font style.
        assertEquals(Typeface.BOLD, pageView(openSection("اذکار مسجد")).getTypeface().getStyle());
    }

    @Test
    public void shareSendsTheShownTextInlineUpTo2300Characters() {
        ActivityContent content = openSection("اذکار صبحگاه");
        // The source text is shown, so this checks that share sends the text on screen, not always
        // the main text.
        click(content, R.id.lay_content_takhreej);
        click(content, R.id.img_content_share);
        Intent chooser = shadowOf(content).getNextStartedActivity();
        // The send intent is wrapped in a chooser, so it is read back from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("منبع ذکر 1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareSendsALongerTextAsACacheFile() throws Exception {
        ActivityJuma juma = Robolectric.buildActivity(ActivityJuma.class).setup().get();
        // The kahf row of the Friday screen opens a text longer than 2300 characters, past the
        // inline limit.
        juma.findViewById(R.id.txt_juma_kahf).performClick();
        ActivityContent content = start(shadowOf(juma).getNextStartedActivity());
        String matn = pageText(content);
        assertTrue(matn.length() > 2300);

        click(content, R.id.img_content_share);
        Intent send = shadowOf(content).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Past the limit there is no inline text; the text goes as a stream URI from the app's
        // file provider.
        assertNull(send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.norlavik.azkarnabavee.fileprovider", uri.getAuthority());
        File shared = new File(content.getCacheDir(), "shared_text.txt");
        // The cached file holds exactly the shown text, read back as UTF-8.
        assertEquals(matn, new String(Files.readAllBytes(shared.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void sectionWithoutSubtitleShowsTextAndAudioTabs() {
        // A section without a subtitle hides that line and shows a pair of tabs for text and
        // audio.
        ActivityContent content = openSection("رقیه شرعیه");
        assertEquals(View.GONE, visibility(content, R.id.txt_content_little_desc));
        assertEquals(View.VISIBLE, visibility(content, R.id.lay_content_two_botton));
        assertEquals("متنی", text(content, R.id.txt_content_first_two));
        assertEquals("صوتی", text(content, R.id.txt_content_second_two));

        // The audio tab swaps the pager area for a list of 31 clips; row titles number the clips
        // in Arabic-Indic digits.
        click(content, R.id.lay_content_second_two);
        RecyclerView audios = content.findViewById(R.id.rec_content_audios);
        assertEquals(View.VISIBLE, audios.getVisibility());
        assertEquals(View.GONE, visibility(content, R.id.lay_content_default_rec));
        assertEquals(31, audios.getAdapter().getItemCount());
        View second = audios.getLayoutManager().findViewByPosition(1);
        assertEquals("رقیه صوتی - ٢", ((TextView) second.findViewById(R.id.txt_audio_rec_title)).getText().toString());

        second.findViewById(R.id.img_audio_rec_play).performClick();
        // A row's play button loads that row's clip; the stop button of another row leaves it
        // loaded, and only its own stop clears the URL.
        assertTrue(content.player.getPlayedAudioUrl().endsWith("/Azkar-App-Audio/ruqyah-2.mp3"));
        audios.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_audio_rec_stop).performClick();
        assertTrue(content.player.getPlayedAudioUrl().endsWith("ruqyah-2.mp3"));
        second.findViewById(R.id.img_audio_rec_stop).performClick();
        assertEquals("", content.player.getPlayedAudioUrl());

        // Going back to the text tab hides the clip list and shows the pager again.
        click(content, R.id.lay_content_first_two);
        assertEquals(View.VISIBLE, visibility(content, R.id.lay_content_default_rec));
        assertEquals(View.GONE, audios.getVisibility());
        assertEquals("متن ذکر 31 از بخش 4", pageText(content));
    }

    @Test
    public void audioBarFollowsEachSectionsPageRules() {
        // Each section's page that hides the audio bar, then a neighbour that shows it again.
        Object[][] rules = {{"اذکار صبحگاه", 13, 14}, {"اذکار شامگاه", 11, 10}, {"اذکار روزانه", 5, 6}, {"اذکار مسجد", 9, 8}};
        for (Object[] rule : rules) {
            ActivityContent content = openSection((String) rule[0]);
            goToPage(content, (Integer) rule[1]);
            assertEquals(View.INVISIBLE, visibility(content, R.id.lay_content_player));
            goToPage(content, (Integer) rule[2]);
            assertEquals(View.VISIBLE, visibility(content, R.id.lay_content_player));
        }

        ActivityContent dua = openSection("دعای جامع");
        goToPage(dua, 1);
        // On the second page of this section the whole bottom bar is GONE, and the section with
        // the audio tab has no audio bar at all.
        assertEquals(View.GONE, visibility(dua, R.id.lay_content_bottom));
        assertEquals(View.GONE, visibility(openSection("رقیه شرعیه"), R.id.lay_content_player));
    }

    /** Taps a play button and returns the clip name that the player loaded. */
    static String played(ActivityContent content, int button) {
        content.findViewById(button).performClick();
        String url = content.player.getPlayedAudioUrl();
        content.player.stopPlayer();
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Test
    public void playButtonsLoadTheKeyOfTheirPage() {
        ActivityContent morning = openSection("اذکار صبحگاه");
        // Page 4 is the fifth page, so the reading button loads 5.mp3 and the description's button
        // loads 5-sh.mp3.
        goToPage(morning, 4);
        assertEquals("5.mp3", played(morning, R.id.lay_content_qeraa));
        assertEquals("5-sh.mp3", played(morning, R.id.img_audio_rec_play));

        // Evening rows 16 to 23 take the morning row that motanazer names, 35 to 39 their own.
        ActivityContent evening = openSection("اذکار شامگاه");
        // The description is opened on page 0 before playing, and the clips are still keyed by the
        // row, 1.mp3 and 1-sh.mp3.
        click(evening, R.id.lay_content_desc);
        assertEquals("شرح ذکر 1", pageText(evening));
        assertEquals("1.mp3", played(evening, R.id.lay_content_qeraa));
        assertEquals("1-sh.mp3", played(evening, R.id.img_audio_rec_play));
        goToPage(evening, 8);
        assertEquals("35.mp3", played(evening, R.id.lay_content_qeraa));
        assertEquals("35-sh.mp3", played(evening, R.id.img_audio_rec_play));
        goToPage(evening, 9);
        assertEquals("36.mp3", played(evening, R.id.lay_content_qeraa));

        ActivityNight night = Robolectric.buildActivity(ActivityNight.class).setup().get();
        // Each entry is night row number, zero-based page, expected key; e.g. night 1 page 5 loads
        // 9-1-5.mp3 and night 3 page 0 loads 1.mp3. rows[0] is unused so the row number indexes
        // the array directly.
        String[][] nights = {{"1", "2", "10"}, {"1", "7", "35"}, {"1", "5", "9-1-5"}, {"2", "1", "9-2-1"}, {"3", "0", "1"}, {"3", "1", "2"}, {"3", "2", "9-3-2"}};
        int[] rows = {0, R.id.txt_night_1, R.id.txt_night_2, R.id.txt_night_3};
        for (String[] key : nights) {
            night.findViewById(rows[Integer.parseInt(key[0])]).performClick();
            ActivityContent content = start(shadowOf(night).getNextStartedActivity());
            goToPage(content, Integer.parseInt(key[1]));
            assertEquals(key[2] + ".mp3", played(content, R.id.lay_content_qeraa));
        }

        // The Friday kahf list plays one clip, which a page change does not stop.
        ActivityJuma juma = Robolectric.buildActivity(ActivityJuma.class).setup().get();
        // The clip is started on page 0 and is still loaded after the move to page 1.
        juma.findViewById(R.id.txt_juma_kahf).performClick();
        ActivityContent kahf = start(shadowOf(juma).getNextStartedActivity());
        kahf.findViewById(R.id.img_audio_rec_play).performClick();
        goToPage(kahf, 1);
        assertTrue(kahf.player.getPlayedAudioUrl().endsWith("/alkahf.mp3"));
    }
}
