/*
 * Shows the home categories as rows built from home_rec_item, each with its title and an icon
 * found by drawable name from getVector(). A tap reads the row's current MainData and starts a
 * screen chosen by mainId: 9 opens ActivityNight, 5 opens ActivityJuma, and any other id opens
 * ActivityContent with the row's fields as extras. The adapter keeps the list reference it was
 * given, and both the row count and the click lookups read that same list.
 */
package com.norlavik.azkarnabavee.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.azkarnabavee.R;
import com.norlavik.azkarnabavee.activities.ActivityContent;
import com.norlavik.azkarnabavee.activities.ActivityJuma;
import com.norlavik.azkarnabavee.activities.ActivityNight;
import com.norlavik.azkarnabavee.datas.MainData;

import java.util.List;

public class RecHomeAdapter extends RecyclerView.Adapter<RecHomeAdapter.ViewHolder> {
    /**
     * Read by position for binding, for the row count and, at tap time, for routing.
     */
    List<MainData> array;
    /**
     * Used to look up drawables and start activities; each intent adds FLAG_ACTIVITY_NEW_TASK, so
     * a context that is not an activity can also start them.
     */
    private final Context mContext;

    public RecHomeAdapter(Context mContext, List<MainData> list) {
        this.mContext = mContext;
        this.array = list;
    }

    @NonNull
    @Override
    public RecHomeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = layoutInflater.inflate(R.layout.home_rec_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecHomeAdapter.ViewHolder holder, int position) {
        holder.txt_item_home.setText(array.get(position).getTitle());

        // Get the drawable resource ID
        int drawableResourceId = mContext.getResources().getIdentifier(array.get(position).getVector(), "drawable", mContext.getPackageName());

        // Set the drawable to the ImageView
        holder.img_item_home.setImageDrawable(AppCompatResources.getDrawable(mContext, drawableResourceId));
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_item_home;
        TextView txt_item_home;
        LinearLayout lay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_item_home = itemView.findViewById(R.id.txt_item_home);
            img_item_home = itemView.findViewById(R.id.img_item_home);

            // The listener is set once, when the holder is created, and looks up the position only
            // when tapped, so a recycled holder opens the item it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Ids 9 and 5 open their own screens with no extras; only the ActivityContent
                    // branch passes data.
                    if (array.get(getAdapterPosition()).getMainId() == 9) {
                        Intent i = new Intent(mContext, ActivityNight.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);
                    } else if (array.get(getAdapterPosition()).getMainId() == 5) {
                        Intent i = new Intent(mContext, ActivityJuma.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);
                    } else {
                        Intent i = new Intent(mContext, ActivityContent.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // These keys are the names ActivityContent has to read; has_sharh carries
                        // isHasAudioSharh() and has_qeraa carries isHasQeraa().
                        i.putExtra("main_id", array.get(getAdapterPosition()).getMainId());
                        i.putExtra("title", array.get(getAdapterPosition()).getTitle());
                        i.putExtra("mini_desc", array.get(getAdapterPosition()).getMiniDesc());
                        i.putExtra("has_qeraa", array.get(getAdapterPosition()).isHasQeraa());
                        i.putExtra("has_sharh", array.get(getAdapterPosition()).isHasAudioSharh());
                        i.putExtra("vector", array.get(getAdapterPosition()).getVector());
                        mContext.startActivity(i);
                    }
                }
            });
        }
    }
}
