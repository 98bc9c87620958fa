/*
 * Supplies a ViewPager2 with one ContentTextFragment per ContentData item and pushes display
 * changes to fragments that already exist. New fragments get the current status when they are
 * created. Fragments that already exist are looked up by tag in the activity's fragment manager
 * and updated in place by setStatus, updateTextSize and updateFont.
 */
package com.norlavik.azkarnabavee.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.norlavik.azkarnabavee.datas.ContentData;

import java.util.List;

public class ContentTextPagerAdapter extends FragmentStateAdapter {
    private List<ContentData> array;
    /**
     * The status given to fragments created from now on; setStatus updates it before passing the
     * new value to live fragments.
     */
    private int status = 0;  // Initialize status with a default value
    private ViewPager2 viewPager;

    public ContentTextPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<ContentData> array, ViewPager2 viewPager) {
        super(fragmentActivity);
        this.array = array;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return ContentTextFragment.newInstance(array.get(position), status);
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    public void setStatus(int status) {
        this.status = status;
        // Every position is checked, but only fragments currently held by the manager are found.
        // Pages created later get the new status through createFragment.
        for (int i = 0; i < getItemCount(); i++) {
            Fragment fragment = getCurrentFragment(i);
            if (fragment instanceof ContentTextFragment) {
                ((ContentTextFragment) fragment).setStatus(status);
            }
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * Each live fragment applies the change to its own current size and saves the result to
     * preferences.
     */
    public void updateTextSize(float size, boolean isAddition) {
        for (int i = 0; i < getItemCount(); i++) {
            Fragment fragment = getCurrentFragment(i);
            if (fragment instanceof ContentTextFragment) {
                ((ContentTextFragment) fragment).updateTextSize(size, isAddition);
            }
        }
    }

    public void updateFont(int fontIndex, boolean isNormal) {
        for (int i = 0; i < getItemCount(); i++) {
            Fragment fragment = getCurrentFragment(i);
            if (fragment instanceof ContentTextFragment) {
                ((ContentTextFragment) fragment).updateTextFont(fontIndex, isNormal);
            }
        }
    }

    private Fragment getCurrentFragment(int position) {
        Fragment fragment = null;
        try {
            FragmentManager fragmentManager = ((FragmentActivity) viewPager.getContext()).getSupportFragmentManager();
            // The tag "f" plus the item id matches the one FragmentStateAdapter gives its
            // fragments; with the default getItemId, position 3 gives tag f3.
            String tag = "f" + viewPager.getAdapter().getItemId(position);
            fragment = fragmentManager.findFragmentByTag(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }
}
