/*
 * Lists MoqadameData entries as text blocks that expand and collapse. A collapsed row shows the
 * first three lines of its text, shown in at most five display lines, with a "down" icon. An
 * expanded row shows the full text with an "up" icon. Tapping the icon flips the expanded flag on
 * the data object itself and rebinds that row, so the state stays with the data when views are
 * recycled.
 */
package com.norlavik.azkarnabavee.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.azkarnabavee.R;
import com.norlavik.azkarnabavee.datas.MoqadameData;

import java.util.List;

public class MoqadameAdapter extends RecyclerView.Adapter<MoqadameAdapter.TextViewHolder> {

    private List<MoqadameData> textItems;
    /**
     * Used in bind to look up the icon drawables by name.
     */
    Context mContext;

    public MoqadameAdapter(Context mContext, List<MoqadameData> textItems) {
        this.textItems = textItems;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moqadame_item, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoqadameAdapter.TextViewHolder holder, int position) {
        holder.bind(textItems.get(position));
    }

    @Override
    public int getItemCount() {
        return textItems.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView imgToggle;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            imgToggle = itemView.findViewById(R.id.img_rec_moqadame);
        }

        public void bind(MoqadameData item) {
            // Collapsed text is first cut to three source lines; setMaxLines(5) then limits how
            // many wrapped display lines those lines can fill.
            String displayText = item.isExpanded() ? item.getFullText() : getFirstThreeLines(item.getFullText());
            textView.setText(displayText);

            if (item.isExpanded()) {
                textView.setMaxLines(Integer.MAX_VALUE);
            } else {
                textView.setMaxLines(5);
            }

            if (item.isExpanded()) {
                // The icons are found by resource name when the row is bound: "up" when expanded,
                // "down" when collapsed.
                int resId = mContext.getResources().getIdentifier("up", "drawable", mContext.getPackageName());
                imgToggle.setImageDrawable(AppCompatResources.getDrawable(mContext, resId));
            } else {
                int resId = mContext.getResources().getIdentifier("down", "drawable", mContext.getPackageName());
                imgToggle.setImageDrawable(AppCompatResources.getDrawable(mContext, resId));
            }

            // The flag is stored on the item, not the holder, so it follows the data through
            // recycling. notifyItemChanged makes the adapter call bind again for the row's current
            // adapter position.
            imgToggle.setOnClickListener(view -> {
                item.setExpanded(!item.isExpanded());
                notifyItemChanged(getAdapterPosition());
            });
        }

        private String getFirstThreeLines(String fullText) {
            // Example: "a", "b", "c", "d" joined by newlines gives "a", "b", "c" joined the same
            // way. Text with fewer than three lines is kept whole, and trim removes the trailing
            // newline along with any whitespace at either end.
            String[] lines = fullText.split("\n");
            StringBuilder firstThreeLines = new StringBuilder();
            for (int i = 0; i < Math.min(3, lines.length); i++) {
                firstThreeLines.append(lines[i]).append("\n");
            }
            return firstThreeLines.toString().trim();
        }
    }
}
