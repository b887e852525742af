// Stand-in for Material TabLayout: a horizontal LinearLayout with one clickable TextView per
// ViewPager page title. Tapping a tab shows its page and tells the listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs sit in a LinearLayout that splits the width equally among them and cannot scroll, unlike
 * Material's TabLayout, which is a HorizontalScrollView; here the tabs are built once, from the
 * adapter the pager has when setupWithViewPager is called.
 */
public class TabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabUnselected(Tab tab);

        void onTabSelected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** One tab: its position and the TextView showing its title. */
    public static class Tab {
        private final int position;
        private final TextView view;

        Tab(int position, TextView view) {
            this.position = position;
            this.view = view;
        }

        /**
         * The position is the only thing a tab exposes here, while Material's Tab also offers
         * getText(), select() and more.
         */
        public int getPosition() {
            return position;
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };
    private ViewPager viewPager;
    private int selected = -1;

    public TabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Makes one tab per page title of the pager's adapter (so set the adapter first), marks the
     * pager's current page as selected and keeps the selection in step with the pager.
     */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);

        FragmentPagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int position = 0; position < count; position++) {
            addTab(position, adapter.getPageTitle(position));
        }
        showSelected(pager.getCurrentItem());
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void addTab(final int position, CharSequence title) {
        Context context = getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());

        TextView view = new TextView(context);
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setAllCaps(true);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setPadding(padding, 0, padding, 0);
        view.setClickable(true);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(position);
            }
        });
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tabs.add(new Tab(position, view));
    }

    private void onTabClicked(int position) {
        if (position == selected) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(tabs.get(position));
            }
            return;
        }
        // The pager reports the change back through pageListener.
        viewPager.setCurrentItem(position);
    }

    private void selectTab(int position) {
        if (position < 0 || position >= tabs.size() || position == selected) {
            return;
        }
        Tab previous = selected >= 0 ? tabs.get(selected) : null;
        showSelected(position);
        List<OnTabSelectedListener> current = new ArrayList<>(listeners);
        if (previous != null) {
            for (OnTabSelectedListener listener : current) {
                listener.onTabUnselected(previous);
            }
        }
        for (OnTabSelectedListener listener : current) {
            listener.onTabSelected(tabs.get(position));
        }
    }

    private void showSelected(int position) {
        selected = position;
        for (Tab tab : tabs) {
            boolean isSelected = tab.position == position;
            tab.view.setSelected(isSelected);
            // Unselected tabs are dimmed to 0.7 alpha and all tab text is fixed white, whereas
            // Material colours tabs from its tabTextColors attribute.
            tab.view.setAlpha(isSelected ? 1f : 0.7f);
        }
    }
}
