/*
 * Shows a screen of links into content pages and two audio rows. The content links start
 * ActivityContent with extras chosen per link, most of them through goToContentPage. Both audio
 * rows share one MediaPlayerInstance, so starting one row's clip unloads the other clip and resets
 * its row, and each stop button acts only when its own clip is loaded. The player is stopped when
 * the activity is destroyed.
 */
package com.norlavik.azkarnabavee.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlavik.azkarnabavee.Helpers.MediaPlayerInstance;
import com.norlavik.azkarnabavee.R;

public class ActivityJuma extends AppCompatActivity {
    TextView kahf;
    TextView ahkam;
    TextView adab;
    TextView khatib;
    ImageView imgPlayPause_1 ;
    ImageView imgPlayPause_2 ;
    SeekBar seekBar_1;
    SeekBar seekBar_2;
    TextView txtTime_1;
    TextView txtTime_2;
    ImageView imgStop_1;
    ImageView imgStop_2;
    /**
     * One player serves both rows and remembers whichever row last started a new clip.
     */
    private MediaPlayerInstance player;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.juma_activity);
        kahf = findViewById(R.id.txt_juma_kahf);
        ahkam = findViewById(R.id.txt_juma_ahkam);
        adab = findViewById(R.id.txt_juma_adab);
        khatib = findViewById(R.id.txt_juma_khatib);

        imgPlayPause_1 = findViewById(R.id.img_audio_juma_play_1);
        imgPlayPause_2 = findViewById(R.id.img_audio_juma_play_2);
        seekBar_1 = findViewById(R.id.seek_audio_juma_1);
        seekBar_2 = findViewById(R.id.seek_audio_juma_2);
        txtTime_1 = findViewById(R.id.txt_audio_juma_time_1);
        txtTime_2 = findViewById(R.id.txt_audio_juma_time_2);
        imgStop_1 = findViewById(R.id.img_audio_juma_stop_1);
        imgStop_2 = findViewById(R.id.img_audio_juma_stop_2);
        // The player is built with this activity as context, which it uses for its drawables and
        // toasts.
        player = new MediaPlayerInstance(ActivityJuma.this);

        kahf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ActivityContent.class);
                // This link sets its own extras instead of going through goToContentPage: main_id
                // 6, has_qeraa false, and no limit or offset.
                intent.putExtra("main_id", 6);
                intent.putExtra("title", "سوره کهف");
                intent.putExtra("mini_desc", "إِذْ أَوَى الْفِتْيَةُ إِلَى الْكَهْفِ");
                intent.putExtra("has_qeraa", false);
                intent.putExtra("has_sharh", true);
                intent.putExtra("vector", "ruqya");
                startActivity(intent);

            }
        });

        ahkam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The (limit, offset) pairs here and below, 14/0, 13/14 and 7/27, cover the
                // consecutive windows 0-13, 14-26 and 27-33 of main_id 5.
                goToContentPage("روز جمعه", 14, 0,
                        "احکام روز جمعه");
            }
        });

        adab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToContentPage("روز جمعه", 13, 14,
                        "آداب و سنت\u200cهای روز جمعه");

            }
        });

        khatib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This link reuses its own label text as the short description.
                goToContentPage("روز جمعه",7,27, khatib.getText().toString());
            }
        });

        imgPlayPause_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // playPause expands the clip name into a full address, and a second press on the
                // same row pauses or resumes it.
                player.playPause("jumeh-1",imgPlayPause_1,seekBar_1,txtTime_1);
            }
        });
        imgPlayPause_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                player.playPause("jumeh-2",imgPlayPause_2,seekBar_2,txtTime_2);
            }
        });

        imgStop_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Comparing against this row's full clip address keeps the button from stopping
                // the other row's clip; with nothing loaded, the empty string never matches.
                if (player.getPlayedAudioUrl().equals("https://sample-site.example/Azkar-App-Audio/jumeh-1.mp3")) {
                    player.stopPlayer();
                }
            }
        });
        imgStop_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player.getPlayedAudioUrl().equals("https://sample-site.example/Azkar-App-Audio/jumeh-2.mp3")) {
                    player.stopPlayer();
                }
            }
        });


    }
    /**
     * Every page opened here gets main_id 5, vector jomeh and has_sharh false; callers choose only
     * the title, the limit and offset window, and the description.
     */
    private void goToContentPage(String title, int limit, int offset, String miniDesc) {
        Intent intent = new Intent(getApplicationContext(), ActivityContent.class);
        intent.putExtra("main_id", 5);
        intent.putExtra("title", title);
        intent.putExtra("has_sharh", false);
        intent.putExtra("mini_desc", miniDesc);
        intent.putExtra("vector", "jomeh");
        intent.putExtra("limit", limit);
        intent.putExtra("offset", offset);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        // Stopping here resets the rows and cancels the one-second updater, so no callback keeps
        // touching this screen's views after it is gone.
        player.stopPlayer();
        super.onDestroy();
    }
}
