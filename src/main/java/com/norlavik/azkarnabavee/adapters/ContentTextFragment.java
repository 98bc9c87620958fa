/*
 * Shows one ContentData item as scrollable text. A status code picks which of the item's three
 * texts appears, and the text size, font and weight come from shared preferences. newInstance
 * packs the item and status into the arguments, and onCreate unpacks them. onViewCreated runs
 * updateContent once the views exist. The public update methods change the view on screen and also
 * write the new values to the TextSizePrefs file, so any fragment that runs updateContent later
 * starts from them.
 */
package com.norlavik.azkarnabavee.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.norlavik.azkarnabavee.R;
import com.norlavik.azkarnabavee.datas.ContentData;

public class ContentTextFragment extends Fragment {
    /**
     * These argument keys are used only between newInstance and onCreate.
     */
    private static final String ARG_CONTENT_DATA = "content_data";
    private static final String ARG_STATUS = "status";
    /**
     * Size, font index and weight share one preferences file. updateContent reads it, and
     * updateTextSize and updateTextFont write it.
     */
    public static final String PREFS_NAME = "TextSizePrefs";
    public static final String TEXT_SIZE_KEY = "textSizeKey";
    public static final String SELECTED_FONT = "selectedFontKey";
    public static final String IS_NORMAL = "isNormalKey";

    private ContentData contentData;
    private int status;  // 0 for Matn, 1 for Desc, 2 for Takhreej
    private TextView txtMatn;
    private ScrollView scrollView;
    /**
     * The current size in sp. updateTextSize changes it relative to this value, so updateContent
     * must have loaded it first.
     */
    private float textSize;
    int selectedFontPos;
    boolean isNormal;
    Context mContext;

    public static ContentTextFragment newInstance(ContentData contentData, int status) {
        ContentTextFragment fragment = new ContentTextFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONTENT_DATA, contentData);
        args.putInt(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, contentData stays null and status keeps its default of 0.
        if (getArguments() != null) {
            contentData = (ContentData) getArguments().getSerializable(ARG_CONTENT_DATA);
            status = getArguments().getInt(ARG_STATUS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.content_text_item, container, false);
        txtMatn = view.findViewById(R.id.txt_item_content_text);
        scrollView = view.findViewById(R.id.scroll_view_content_item);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Content is filled in only here, after onCreateView has assigned txtMatn and scrollView,
        // because updateContent uses both.
        updateContent();
    }

    private void updateContent() {
        // A status other than 0, 1 or 2 keeps the previous text but still reapplies size and font
        // and resets the scroll.
        if (status == 0) {
            txtMatn.setText(contentData.getMatn());
        } else if (status == 1) {
            txtMatn.setText(contentData.getDesc());
        } else if (status == 2) {
            txtMatn.setText(contentData.getTakhreej());
        }

        SharedPreferences prefs = requireContext().getSharedPreferences(ContentTextFragment.PREFS_NAME, Context.MODE_PRIVATE);
        // When nothing has been saved yet, the defaults are 16 sp, font index 0 and normal weight.
        textSize = prefs.getFloat(ContentTextFragment.TEXT_SIZE_KEY, 16f); // Default to 16sp
        selectedFontPos = prefs.getInt(ContentTextFragment.SELECTED_FONT, 0);
        isNormal = prefs.getBoolean(ContentTextFragment.IS_NORMAL, true);

        txtMatn.setTextSize(textSize);
        setTextFont();
        // Scrolls back to the top, so a new status or item starts at its beginning instead of the
        // old scroll offset.
        scrollView.scrollTo(0, 0);
    }

    private void setTextFont() {
        int mainFont;
        Typeface typeface;

        // Indexes 0–4 each pick a bundled font; any other value, including a negative one, falls
        // back to sf_arabic.
        switch (selectedFontPos) {
            case 0:
                mainFont = R.font.vazir;
                break;
            case 1:
                mainFont = R.font.adobe_arabic;
                break;
            case 2:
                mainFont = R.font.amiri;
                break;
            case 3:
                mainFont = R.font.iran_sans;
                break;
            case 4:
                mainFont = R.font.noto_sans_arabic;
                break;
            default:
                mainFont = R.font.sf_arabic;
                break;
        }

        typeface = ResourcesCompat.getFont(requireContext(), mainFont);

        // When isNormal is false, the chosen typeface is drawn bold.
        if(isNormal) {
            txtMatn.setTypeface(typeface, Typeface.NORMAL);
        } else {
            txtMatn.setTypeface(typeface, Typeface.BOLD);
        }
    }

    // Method to update text size
    public void updateTextSize(float size, boolean isAddition) {
        // The change is relative: at 16 sp, (2, true) gives 18 and (2, false) gives 14.
        if (isAddition) {
            textSize += size;
        } else {
            textSize -= size;
        }
        // The new absolute size is saved with apply, which writes to disk in the background; it is
        // also the size the next updateContent loads.
        SharedPreferences.Editor editor = requireContext().getSharedPreferences(ContentTextFragment.PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putFloat(ContentTextFragment.TEXT_SIZE_KEY, textSize);
        editor.apply();
        txtMatn.setTextSize(textSize);
    }

    // Method to update text font
    public void updateTextFont(int fontIndex, boolean isNormal) {
        // The fields are set before setTextFont, which reads them rather than the parameters.
        this.selectedFontPos = fontIndex;
        this.isNormal = isNormal;

        SharedPreferences preferences = requireContext().getSharedPreferences(ContentTextFragment.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(ContentTextFragment.SELECTED_FONT, fontIndex);
        editor.putBoolean(ContentTextFragment.IS_NORMAL, isNormal);
        editor.apply();

        setTextFont();
    }

    /**
     * Both setters rerun the whole of updateContent, which reloads preferences and resets the
     * scroll position.
     */
    public void setStatus(int status) {
        this.status = status;
        updateContent();
    }

    public void setNewItemsFirst(ContentData contentData) {
        this.contentData = contentData;
        updateContent();
    }
}
