/*
 * Drives the app's streaming audio player through its screens' play, pause, stop and seek controls
 * under Robolectric, and checks the icons, seek bars, time labels and on-disk cache that result.
 * Before each test the static cache field is cleared, so CacheManager builds a new cache for that
 * test's app and folder. Playback runs on threads other than the main looper, so any assertion
 * that needs audio to move on goes through waitFor, which alternates moving the looper clock with
 * short real sleeps. The clips are fetched over the network, so their host must be running while
 * these tests run.
 */
package com.norlavik.azkarnabavee.Helpers;

import static com.norlavik.azkarnabavee.activities.ActivityContentTest.text;
import static com.norlavik.azkarnabavee.activities.ActivityIntroFridayNightTest.icon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.media3.common.C;

import com.norlavik.azkarnabavee.R;
import com.norlavik.azkarnabavee.activities.ActivityJuma;
import com.norlavik.azkarnabavee.activities.ActivityMoqadame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Streams from the audio host's stand-in (stubs/audio-host/run.sh starts it for the test run). */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerInstanceTest {
    /**
     * The test reads the cache under the full clip URL, so this prefix must be the one the player
     * streams from, or getCachedBytes finds nothing.
     */
    private static final String CLIPS = "https://sample-site.example/Azkar-App-Audio/";

    /**
     * Runs before every test, so no test sees bytes or a cache object left by an earlier one.
     */
    @Before
    public void freshCachePerTest() throws Exception {
        // The app keeps one cache for its process; Robolectric gives each test a new app and folder.
        Field cache = CacheManager.class.getDeclaredField("cache");
        // setAccessible lets the reflective write through even when the field is not public.
        cache.setAccessible(true);
        // The first null is the target object, which marks a static field; the second is the
        // value, so the next getCache call has to build a new cache.
        cache.set(null, null);
    }

    /**
     * The default allows 1500 steps, which is 150 s of looper clock but only about 15 s of real
     * sleeping.
     */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(condition, 1500);
    }

    /** Lets the player's threads work while the clock moves on, 100 ms a step, until the condition holds. */
    static boolean waitFor(BooleanSupplier condition, int steps) throws InterruptedException {
        // The condition is checked before each step, so a condition that already holds costs no
        // time. With one that never holds, the loop is a fixed wait of exactly steps steps.
        for (int i = 0; i < steps && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // idleFor only moves the main looper's clock; the real sleep is what gives the
            // player's own threads time to load and report progress.
            Thread.sleep(10);
        }
        // Checked once more after the loop so the caller gets false when time ran out, and
        // assertTrue then fails.
        return condition.getAsBoolean();
    }

    /**
     * Throws ClassCastException if the id is not a SeekBar on that screen.
     */
    static int progress(Activity activity, int id) {
        return ((SeekBar) activity.findViewById(id)).getProgress();
    }

    @Test
    public void clipStreamsIntoTheCachePausesResumesAndResetsAtItsEnd() throws Exception {
        // Play, pause, resume and end run in this order on the same clip, so each step relies on
        // the state the one before left.
        ActivityMoqadame intro = Robolectric.buildActivity(ActivityMoqadame.class).setup().get();
        intro.findViewById(R.id.img_audio_moq_play).performClick();
        assertEquals(R.drawable.pause, icon(intro, R.id.img_audio_moq_play));
        // Progress above 10 shows audio is really moving, not only that the icon changed.
        assertTrue(waitFor(() -> progress(intro, R.id.seek_audio_moq) > 10));

        intro.findViewById(R.id.img_audio_moq_play).performClick();
        assertEquals(R.drawable.play, icon(intro, R.id.img_audio_moq_play));
        // A condition that never holds turns waitFor into a plain wait of 20 steps, 2 s of looper
        // clock, so a paused player has time to stop reporting.
        waitFor(() -> false, 20);
        int paused = progress(intro, R.id.seek_audio_moq);
        waitFor(() -> false, 30);
        // Thirty more steps with no change in progress show that pause holds. paused < 100 shows
        // the clip had not reached its end before the pause.
        assertEquals(paused, progress(intro, R.id.seek_audio_moq));
        assertTrue(paused < 100);

        intro.findViewById(R.id.img_audio_moq_play).performClick();
        assertEquals(R.drawable.pause, icon(intro, R.id.img_audio_moq_play));
        // The label only reads 00:02 once at least two whole seconds have played, since the format
        // drops partial seconds.
        assertTrue(waitFor(() -> text(intro, R.id.txt_audio_moq_time).equals("00:02")));
        // The icon turns back to play on its own only when the clip ends; the reset of label and
        // seek bar is then checked.
        assertTrue(waitFor(() -> icon(intro, R.id.img_audio_moq_play) == R.drawable.play));
        assertEquals("00:00", text(intro, R.id.txt_audio_moq_time));
        assertEquals(0, progress(intro, R.id.seek_audio_moq));

        // From position 0 with C.LENGTH_UNSET, getCachedBytes counts the cached bytes of the whole
        // resource under that key.
        long cached = CacheManager.getCache(RuntimeEnvironment.getApplication())
                .getCachedBytes(CLIPS + "prologue.mp3", 0, C.LENGTH_UNSET);
        assertTrue(cached > 10000);
        // Checks that the cache is written to an ExoPlayerCache folder in the app's cache
        // directory, not only kept in memory.
        assertTrue(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "ExoPlayerCache").list().length > 0);
    }

    @Test
    public void seekBarSeeksAndAnotherClipStopsTheOneBefore() throws Exception {
        // One player serves both clips on the screen, so starting the second must reset the first
        // one's controls.
        ActivityJuma juma = Robolectric.buildActivity(ActivityJuma.class).setup().get();
        juma.findViewById(R.id.img_audio_juma_play_1).performClick();
        assertTrue(waitFor(() -> progress(juma, R.id.seek_audio_juma_1) > 0));

        juma.findViewById(R.id.img_audio_juma_play_2).performClick();
        assertEquals(R.drawable.play, icon(juma, R.id.img_audio_juma_play_1));
        // The first clip's seek bar goes back to 0, not just its icon.
        assertEquals(0, progress(juma, R.id.seek_audio_juma_1));
        assertEquals(R.drawable.pause, icon(juma, R.id.img_audio_juma_play_2));
        assertTrue(waitFor(() -> progress(juma, R.id.seek_audio_juma_2) > 0));

        // A drag to 70% of the three-second clip seeks to about 2.1 s.
        SeekBar seekBar = juma.findViewById(R.id.seek_audio_juma_2);
        // setProgress alone does not say the change came from the user, so the listener is then
        // called directly with fromUser true, as a drag does.
        seekBar.setProgress(70);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 70, true);
        // 70% of 3 s is 2.1 s, which the format shows as 00:02 because partial seconds are
        // dropped.
        assertEquals("00:02", text(juma, R.id.txt_audio_juma_time_2));

        // The stop button resets icon, seek bar and label together.
        juma.findViewById(R.id.img_audio_juma_stop_2).performClick();
        assertEquals(R.drawable.play, icon(juma, R.id.img_audio_juma_play_2));
        assertEquals(0, progress(juma, R.id.seek_audio_juma_2));
        assertEquals("00:00", text(juma, R.id.txt_audio_juma_time_2));
    }

    @Test
    public void clipTheHostDoesNotHoldShowsTheConnectionToastAndResets() throws Exception {
        // The player is built directly on a Juma screen, and its icon is a free view that belongs
        // to no screen.
        MediaPlayerInstance player = new MediaPlayerInstance(Robolectric.buildActivity(ActivityJuma.class).setup().get());
        ImageView icon = new ImageView(RuntimeEnvironment.getApplication());
        // The last two arguments are null, which this failing path accepts.
        player.playPause("no-such-clip", icon, null, null);
        // The Persian toast text must match exactly; the wait covers the time the player takes to
        // fail to load.
        assertTrue(waitFor(() -> "اتصال اینترنت خود را بررسی کنید".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // After the failure the player keeps no clip URL, and the icon it was given is set back to
        // play.
        assertEquals("", player.getPlayedAudioUrl());
        assertEquals(R.drawable.play, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
