/*
 * Drives one ExoPlayer that streams named MP3 clips from a fixed base address through the shared
 * disk cache, and keeps one row of play button, seek bar and time label in step with it. playPause
 * decides whether a press starts a new clip, resumes the current one or pauses it, and records
 * that row in the last* fields. stopPlayer resets the recorded row and unloads the player, while
 * the one-second updater loop on handler refreshes that same row.
 */
package com.norlavik.azkarnabavee.Helpers;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.norlavik.azkarnabavee.R;

public class MediaPlayerInstance {
    public Handler handler;
    Context mcontext;

    ExoPlayer player;

    private String url = "https://sample-site.example/Azkar-App-Audio/";

    /**
     * These are the views of the row whose clip was loaded most recently; stopPlayer and updater
     * act on them, not on the arguments of later calls.
     */
    ImageView lastImg;
    SeekBar lastSeekBar;
    TextView lastTxtTime;

    public MediaPlayerInstance(Context mcontext) {
        // The no-argument Handler binds to the Looper of the thread that builds this object, and
        // updaterRunner runs there.
        this.handler = new Handler();
        this.mcontext = mcontext;
        player = new ExoPlayer.Builder(mcontext).build();

        // هماهنگ کردن ویژگی‌های صوتی
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build();
        player.setAudioAttributes(audioAttributes, true);

        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Both sides are compared as mm:ss text, so any position within the same whole
                // second as the duration counts as the end: 59,400 ms and 59,900 ms both give
                // 00:59 and trigger stopPlayer.
                if (Tools.getMilliSecondsToNormalTime(player.getCurrentPosition()).equals(Tools.getMilliSecondsToNormalTime(player.getDuration()))) {
                    stopPlayer();
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // Any playback error shows a connection toast and unloads the clip, so the next
                // press prepares it afresh.
                Toast.makeText(mcontext, "اتصال اینترنت خود را بررسی کنید", Toast.LENGTH_SHORT).show();
                stopPlayer();
            }
        });
    }

    private void seekBarManage(SeekBar seekBar, TextView txtTime) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBarView, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress is a percentage: with a 180,000 ms clip and progress 25, the target
                    // is 180,000 / 100 * 25 = 45,000 ms. Only user drags get here, because the
                    // setProgress calls from updater arrive with fromUser false.
                    long sec = (player.getDuration()
                            / 100) * seekBarView.getProgress();
                    player.seekTo(sec);
                    txtTime.setText(Tools.getMilliSecondsToNormalTime(player.getCurrentPosition()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBarView) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBarView) {

            }
        });

    }

    public void playPause(String audioName, ImageView imgPlayPause, SeekBar seekBar, TextView txtTime) {
        // The full address serves as the clip's identity: it is compared with the loaded item's
        // URI here and with getPlayedAudioUrl by callers.
        String audioAddress = url + audioName + ".mp3";
        boolean isNewUrl = false;

        // بررسی اینکه آیا MediaItem جدیدی در حال پخش است یا نه
        if (player.getMediaItemCount() > 0) {
            if (!player.getCurrentMediaItem().localConfiguration.uri.toString().equals(audioAddress)) {
                // صدای جدیدی در حال پخش شدن است، پس پخش قبلی را متوقف کن
                stopPlayer();
                // stopPlayer above reset the old row through the last* fields, so those fields may
                // be replaced only after it has run.
                isNewUrl = true;
                lastSeekBar = seekBar;
                lastTxtTime = txtTime;
                lastImg = imgPlayPause;
            }
        } else {
            isNewUrl = true;
            lastSeekBar = seekBar;
            lastTxtTime = txtTime;
            lastImg = imgPlayPause;
        }
        // A new clip's seek bar gets the listener, also when it replaces another loaded clip.
        if (isNewUrl && seekBar != null) {
            seekBarManage(seekBar, txtTime);
        }

        Log.i("MediaPlayerInstance", audioAddress);

        // After a switch, stopPlayer has already paused the player, so a new clip always reaches
        // the prepare branch; a press while this clip plays pauses it.
        if (!player.isPlaying()) {
            if (isNewUrl) {
                // اگر صدای جدیدی است، آن را پخش کن
                prepareNewAudio(audioAddress);
                imgPlayPause.setImageDrawable(AppCompatResources.getDrawable(mcontext, R.drawable.pause));
                if (seekBar != null) {
                    updater();
                } else {
                    handler.removeCallbacks(updaterRunner);
                }
            } else {
                // اگر صدای جدیدی نیست، فقط آن را پخش کن
                player.play();
                imgPlayPause.setImageDrawable(AppCompatResources.getDrawable(mcontext, R.drawable.pause));
                if (seekBar != null) {
                    updater();
                }
            }
        } else {
            // متوقف کردن پخش
            player.pause();
            imgPlayPause.setImageDrawable(AppCompatResources.getDrawable(mcontext, R.drawable.play));
        }
    }

    private void prepareNewAudio(String audioAddress) {
        // آماده سازی و پخش آدرس صوتی جدید

        CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(mcontext);
        // ایجاد MediaItem و ProgressiveMediaSource با استفاده از CacheDataSourceFactory
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(audioAddress));
        // A new factory per clip still reads and writes the single cache from CacheManager, so a
        // replayed clip can be served from disk.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                .createMediaSource(mediaItem);

        // تنظیم منبع میدیا و شروع پخش
        player.setMediaSource(mediaSource);
        player.prepare();
        player.play();

    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public String getPlayedAudioUrl() {
        MediaItem currentItem = player.getCurrentMediaItem();
        // هیچ صوتی بارگذاری نشده است
        if (currentItem == null || currentItem.localConfiguration == null) {
            return "";
        }
        return currentItem.localConfiguration.uri.toString();
    }

    public void stopPlayer() {
        if (lastImg != null) {
            lastImg.setImageDrawable(AppCompatResources.getDrawable(mcontext, R.drawable.play));
        }
        if (lastSeekBar != null) {
            lastTxtTime.setText("00:00");
            lastSeekBar.setProgress(0);
            handler.removeCallbacks(updaterRunner);
        }

        if (player.getMediaItemCount() == 0) return;
        player.seekTo(0);
        player.pause();
        player.stop();
        // Clearing the items makes getMediaItemCount zero, so playPause treats the next press as a
        // new clip and prepares it again.
        player.clearMediaItems();
        if (lastSeekBar != null) {
            lastTxtTime.setText("00:00");
            lastSeekBar.setProgress(0);
            handler.removeCallbacks(updaterRunner);
        }

    }

    public Runnable updaterRunner = new Runnable() {
        @Override
        public void run() {
            updater();
        }
    };

    /**
     * Refreshes the recorded row and reposts itself every 1000 ms through updaterRunner until
     * removeCallbacks cancels it. Example: at 45,000 ms of a 180,000 ms clip the bar gets (45,000
     * / 180,000) * 100 = 25 and the label reads 00:45.
     */
    public void updater() {
        long currentPos = player.getCurrentPosition();
        lastTxtTime.setText(Tools.getMilliSecondsToNormalTime(currentPos));
        lastSeekBar.setProgress((int) ((float) (player.getCurrentPosition()) / player.getDuration() * 100));
        handler.postDelayed(updaterRunner, 1000);
    }
}
