package com.norlavik.azkarnabavee.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.azkarnabavee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

    @Test
    @Config(qualifiers = "h1000dp")
    public void homeGridListsTheDatabaseSectionsInPosOrderWithTheirIcons() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.rec_home);

        List<String> titles = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.txt_item_home)).getText().toString());
            ImageView icon = grid.getChildAt(i).findViewById(R.id.img_item_home);
            icons.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList("اذکار صبحگاه", "اذکار شامگاه", "اذکار خواب", "روز جمعه",
                "اذکار روزانه", "اذکار مسجد", "رقیه شرعیه", "دعای جامع"), titles);
        assertEquals(Arrays.asList(R.drawable.sobgah, R.drawable.shamgah, R.drawable.khab, R.drawable.jomeh,
                R.drawable.ruzaneh, R.drawable.masjid_green, R.drawable.ruqya, R.drawable.dua), icons);
    }
}
