/*
 * Supplies the main screen's two pages and their titles to a ViewPager: a FolderFragment at
 * position 0 and a ListController at position 1.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.pager;

import android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.tabs.list.ListController;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.folders.view.FolderFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {

    CharSequence[] titles;

    public TabPagerAdapter(FragmentManager  fm, CharSequence[] titles) {
        super(fm);
        this.titles = titles;
    }

    // page title
    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array must hold at least getCount entries, or this throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    // page fragment
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // each call builds a new instance.
        switch (position) {
            case 0:
                final FolderFragment folderFragment = new FolderFragment();
                return folderFragment;

            case 1:
                final ListController listController = new ListController();
                return listController;

            default:
                return new ListController();
        }
    }

    // page count
    @Override
    public int getCount() {
        // Must stay in step with the titles array and the cases in getItem.
        return 2;
    }
}
