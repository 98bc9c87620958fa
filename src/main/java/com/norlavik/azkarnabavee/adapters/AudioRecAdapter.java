/*
 * Binds one audio row per element of the integer list. Each row's title joins a fixed Arabic label
 * with its 1-based number, formatted by ArabicNumsHelper. Every row's buttons use the one
 * MediaPlayerInstance given by the content activity. Row n plays the track named ruqyah-n. Only
 * the list's size is used; its values are never read.
 */
package com.norlavik.azkarnabavee.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.azkarnabavee.Helpers.ArabicNumsHelper;
import com.norlavik.azkarnabavee.Helpers.MediaPlayerInstance;
import com.norlavik.azkarnabavee.R;
import com.norlavik.azkarnabavee.activities.ActivityContent;

import java.util.List;

public class AudioRecAdapter extends RecyclerView.Adapter<AudioRecAdapter.ViewHolder> {

    private final ActivityContent activityContent;
    List<Integer> array;
    /**
     * All rows share this one player, so play/pause and the stop check in any row talk to the same
     * object.
     */
    private MediaPlayerInstance player;

    public AudioRecAdapter(ActivityContent activityContent, List<Integer> array, MediaPlayerInstance player) {
        this.activityContent = activityContent;
        this.array = array;
        this.player = player;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_rec_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Adding 1 to position makes the label 1-based: position 0 shows the number 1.
        holder.txtTitle.setText("\u0631\u0642\u06cc\u0647 \u0635\u0648\u062a\u06cc - " + ArabicNumsHelper.getArabicNumsFormatter().format(position + 1));

        holder.imgPlayPause.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The track name uses the same 1-based number, so position 2 plays
                        // ruqyah-3. This row's own seek bar, icon and time view are passed along
                        // with it.
                        player.playPause("ruqyah-" + (position + 1), holder.imgPlayPause, holder.seekBar, holder.txtTime);
                    }
                }
        );

        holder.imgStop.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Stop works only if the player is currently on this row's track URL.
                        // Tapping stop on row 3 while row 1 plays leaves row 1 running.
                        if (player.getPlayedAudioUrl().equals("https://sample-site.example/Azkar-App-Audio/ruqyah-" + (position + 1) + ".mp3")) {
                            player.stopPlayer();
                        }
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    /**
     * Looks up the five widgets of audio_rec_item once per inflated view, so binding does not
     * repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        SeekBar seekBar;
        ImageView imgPlayPause;
        TextView txtTitle;
        TextView txtTime;
        ImageView imgStop;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imgPlayPause = itemView.findViewById(R.id.img_audio_rec_play);
            seekBar = itemView.findViewById(R.id.seek_audio_rec);
            txtTitle = itemView.findViewById(R.id.txt_audio_rec_title);
            txtTime = itemView.findViewById(R.id.txt_audio_rec_time);
            imgStop = itemView.findViewById(R.id.img_audio_rec_stop);
        }
    }
}
