/*
 * Shows a one-column list of prologue text entries loaded from the local database, with a single
 * audio bar for a track named prologue. The database rows go straight into MoqadameAdapter, which
 * handles expanding and collapsing each entry. The audio buttons delegate to a MediaPlayerInstance
 * that is created once in onCreate and stopped in onDestroy.
 */
package com.norlavik.azkarnabavee.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.azkarnabavee.Helpers.MediaPlayerInstance;
import com.norlavik.azkarnabavee.R;
import com.norlavik.azkarnabavee.adapters.MoqadameAdapter;
import com.norlavik.azkarnabavee.datas.MoqadameData;
import com.norlavik.azkarnabavee.db.DBManager;

import java.util.ArrayList;

public class ActivityMoqadame extends AppCompatActivity {

    /**
     * Playback widgets from the layout; the play/pause handler passes them to the player on every
     * tap, along with the track name.
     */
    SeekBar seekBar;
    ImageView imgPlayPause;
    TextView txtTime;
    ImageView imgStop;
    private MediaPlayerInstance player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moqadame_activity);

        RecyclerView recyclerView = findViewById(R.id.rec_moqadame);

        seekBar = findViewById(R.id.seek_audio_moq);
        imgPlayPause = findViewById(R.id.img_audio_moq_play);
        txtTime = findViewById(R.id.txt_audio_moq_time);
        imgStop = findViewById(R.id.img_audio_moq_stop);

        // A grid with a span count of 1 lays the items out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));

        DBManager dbManager = new DBManager(getApplicationContext());
        ArrayList<MoqadameData> textItems = dbManager.fetchMoqadame();


        MoqadameAdapter adapter = new MoqadameAdapter(getApplicationContext(), textItems);
        recyclerView.setAdapter(adapter);

        // Both click handlers and onDestroy use this field, so it must be assigned here in
        // onCreate.
        player = new MediaPlayerInstance(this);
        imgPlayPause.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        player.playPause("prologue", imgPlayPause, seekBar, txtTime);
                    }
                }
        );

        imgStop.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Stop acts only when the player's current URL is the prologue track, so
                        // this button does not stop audio started under another track name.
                        if (player.getPlayedAudioUrl().equals("https://sample-site.example/Azkar-App-Audio/prologue.mp3")) {
                            player.stopPlayer();                        }
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        // Playback is also stopped when the screen is destroyed; otherwise only the stop button
        // calls stopPlayer.
        player.stopPlayer();
        super.onDestroy();
    }
}
