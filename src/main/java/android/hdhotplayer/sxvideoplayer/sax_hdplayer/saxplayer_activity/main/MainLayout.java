/*
 * Builds the main screen from the destiny_activity_main layout: a two-page ViewPager of folder and
 * list fragments linked to a TabLayout, and a Toolbar set as the activity's action bar inside an
 * AppBarLayout. Scroll events from the pages move the app bar up and down, following the finger
 * while dragging and then snapping fully open or closed on release. Text typed into the action
 * bar's SearchView is passed on to one QueryListener. Callers build it with an AppCompatActivity
 * context, then call setupSearchView and setSearchListener before any search input arrives.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.main;

import android.content.Context;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.pager.TabPagerAdapter;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import compat.view.anim.PropertyAnimator;
import compat.view.anim.ViewProperties;
import destiny.hdhotplayer.sxvideoplayer.R;

public class MainLayout implements MainScrollCallbacks, SearchHost, View.OnClickListener, SearchView.OnCloseListener, SearchView.OnQueryTextListener, TabLayout.OnTabSelectedListener, ObservableScrollViewCallbacks {

    //-------------------------------------------- Members
    Window window;
    /**
     * Scroll position where the current drag began moving the header; the header offset is
     * measured from it, and it goes back to 0 when the finger lifts.
     */
    int scrollAnchor;

    private View rootView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private SearchView searchView;
    private Toolbar toolbar;
    private AppBarLayout appBar;

    private Context context;
    private SearchHost.QueryListener searchListener;
    private float density;

    //-------------------------------------------- Constructor
    public MainLayout(final Context context, ViewGroup container) {
        this.context = context;
        // The context must be an AppCompatActivity; any other context makes this cast throw
        // ClassCastException.
        final AppCompatActivity activity = (AppCompatActivity)context;
        this.density = context.getResources().getDisplayMetrics().densityDpi / 160f;

        // With a non-null container the layout is attached to it and the container itself is
        // returned, so rootView and the lookups below search the container.
        rootView = LayoutInflater.from(context).inflate(R.layout.destiny_activity_main, container);

        viewPager = rootView.findViewById(R.id.viewpager);
        viewPager.setCurrentItem(0);

        // Tab titles in page order: index 0 labels the folder page and index 1 the list page,
        // matching the positions in TabPagerAdapter.getItem.
        CharSequence[ ] list = {context.getResources( ).getString( R.string.folder_tab_name), context.getResources( ).getString( R.string.list_tab_name)};
        viewPager.setAdapter( new TabPagerAdapter( activity.getSupportFragmentManager( ), list));
        viewPager.setCurrentItem(0);

        window = activity.getWindow();

        tabLayout = rootView.findViewById(R.id.tablayout);
        appBar = rootView.findViewById(R.id.appBarLayout);
        // Builds one tab per adapter page from getPageTitle, so it must come after setAdapter.
        tabLayout.setupWithViewPager( viewPager);

        // The selection listener is registered only on API 21+, so onTabSelected never runs below it.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // register this as tab selection listener
            tabLayout.addOnTabSelectedListener( this);
        }

        toolbar = rootView.findViewById(R.id.tool_bar);
        // Makes the toolbar the activity's action bar so that options-menu items are placed on it.
        activity.setSupportActionBar( toolbar);
    }

    //-------------------------------------------- Animations
    private void hideToolbar() {
        // Slides the app bar up by the toolbar's height. A 56px toolbar moves it to -56. The step
        // is skipped when the bar is already there, and any running animation is cancelled first
        // so that two animations do not compete for translationY.
        float translationY = ViewProperties.getTranslationY(appBar);
        float headerHeight = -toolbar.getHeight();

        if (translationY != headerHeight) {

            PropertyAnimator.animate(appBar).cancel();
            PropertyAnimator.animate(appBar).translationY(headerHeight).setDuration(200).start();
        }
    }
    /**
     * Animates the app bar back to translation 0 over 200 ms unless it is already there,
     * cancelling any animation in progress first.
     */
    private void showToolbar() {
        float headerTranslationY = ViewProperties.getTranslationY(appBar);

        if (headerTranslationY != 0) {
            PropertyAnimator.animate(appBar).cancel();
            PropertyAnimator.animate(appBar).translationY(0).setDuration(200).start();
        }

        appBar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
    }

    //-------------------------------------------- Callbacks
    public void setSearchListener(SearchHost.QueryListener listener) {
        searchListener = listener;
    }

    // tab selected
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();

        // Every position sets the same colorPrimary background; the status bar is recoloured only
        // for tabs 0 and 1, and only on API 21+, where setStatusBarColor exists.
        switch (position) {
            case 0:
                appBar.setBackgroundResource(R.color.colorPrimary);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) window.setStatusBarColor(context.getResources().getColor(R.color.colorPrimary));

                break;

            case 1:
                appBar.setBackgroundResource(R.color.colorPrimary);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) window.setStatusBarColor(context.getResources().getColor(R.color.colorPrimary));

                break;
            default:
                appBar.setBackgroundResource(R.color.colorPrimary);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    //-------------------------------------------- Getters
    public View getRootView() {
        return rootView;
    }
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onClose() {
        // Returning false lets SearchView carry out its default close behaviour.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The listener is used without a null check, so setSearchListener must run before the
        // search view reports text; returning true marks the event as handled.
        searchListener.onQuery(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        searchListener.onQuery(query);
        return true;
    }

    public void setupSearchView(MenuItem searchItem) {
        // The item's action view must be a SearchView or this cast throws; this object becomes
        // both its query listener and its close listener.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
    }

    //-------------------------------------------- Scroll callbacks
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Scroll changes made without dragging are ignored here; the header is settled when the
        // finger lifts, in onUpOrCancelMotionEvent.
        if (dragging) {
        	int toolbarHeight = toolbar.getHeight();
        	float currentHeaderTranslationY = ViewProperties.getTranslationY(appBar);
        	// At the start of a drag the anchor moves to the current position unless the header is
        	// already fully hidden. In that case the old anchor (0 after a release) is kept, so
        	// the header stays hidden until the list scrolls back to within one toolbar height of
        	// the top.
        	if (firstScroll) {
        		if (-toolbarHeight < currentHeaderTranslationY) {
                    scrollAnchor = scrollY;
        		}
        	}
        	// The offset is the distance scrolled since the anchor, negated and clamped to
        	// [-toolbarHeight, 0]. With a 56px toolbar and anchor 100, scrollY 130 gives -30 and
        	// scrollY 200 gives -56.
        	float headerTranslationY = ScrollUtils.getFloat(-(scrollY - scrollAnchor), -toolbarHeight, 0);
        	// A snap animation that is still running would otherwise overwrite the finger-driven
        	// position.
        	PropertyAnimator.animate(appBar).cancel();
        	ViewProperties.setTranslationY(appBar, headerTranslationY);
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Clears the anchor so the next drag starts from a fresh reference point.
        scrollAnchor = 0;

        // DOWN snaps the header fully open and UP fully closed; any other state leaves it where
        // the drag left it.
        if (scrollState == ScrollState.DOWN) showToolbar();
        else if (scrollState == ScrollState.UP) hideToolbar();
    }
}
