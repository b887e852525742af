// Stand-in for AndroidX ViewPager: a FrameLayout holding one container per adapter page, each
// filled with that page's fragment through the framework FragmentManager. Only the current page
// is shown; there is no swiping.
package androidx.viewpager.widget;

import android.app.FragmentTransaction;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    /** Told whenever the current page changes (used by the TabLayout stand-in). */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final List<FrameLayout> pages = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates every page at once: one child FrameLayout per page, and the page's fragment added
     * into it with a plain commit(), so the add runs later on the main thread, once this view is
     * in the activity's window.
     */
    public void setAdapter(FragmentPagerAdapter newAdapter) {
        adapter = newAdapter;
        FragmentManager manager = adapter.getFragmentManager();
        int count = adapter.getCount();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int position = 0; position < count; position++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(View.generateViewId());
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
            transaction.add(page.getId(), adapter.getItem(position));
        }
        transaction.commit();

        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        showCurrentPage();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    /** Shows the page at item. Before an adapter is set, only remembers it. */
    public void setCurrentItem(int item) {
        if (pages.isEmpty()) {
            currentItem = Math.max(0, item);
            return;
        }
        item = Math.max(0, Math.min(item, pages.size() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        showCurrentPage();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void showCurrentPage() {
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == currentItem ? View.VISIBLE : View.GONE);
        }
    }
}
