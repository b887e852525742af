/*
 * Hosts the home screen. It builds MainLayout, sets up banner and interstitial ads when a network
 * is up, and creates a VideoLoader with the saved sort code. The loader reports back through
 * onVideosLoaded, which rebuilds the VideoLibrary's playlist and folder map (filtered while a
 * search is active) and pushes the library to the registered list and folder listeners. Item
 * clicks arrive through VideoItemListener and start Player_VideoViewActivity, either at once or
 * after the interstitial closes via AdCloseListener. SearchQueryListener and AdCloseListener read
 * and write this activity's package-private fields directly.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hdhotplayer.sxvideoplayer.Saax_SplashScreen;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.Player_VideoViewActivity;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.folders.view.FolderFragment;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.util.VideoFilter;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.util.VideoListStore;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.util.actions.VideoFileActions;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.main.MainLayout;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.videos.VideoLoader;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.videos.VideoSourceListener;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.videos.model.VideoLibrary;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.tabs.list.ListController;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import destiny.hdhotplayer.sxvideoplayer.R;

import java.util.ArrayList;

public class Sax_HomeActivity extends AppCompatActivity implements VideoSourceListener.OnVideosLoadedListener, VideoItemListener {
    /**
     * Stays null when there was no network at creation or ad setup threw; onVideoClick checks for
     * that.
     */
    private InterstitialAd interstitialAd;
    /**
     * Set by SearchQueryListener; onVideosLoaded reads it to decide whether a fresh load is
     * filtered.
     */
    boolean searchActive;
    String searchQuery;
    MainLayout homeView;
    Context context;
    VideoLoader sorter;
    ViewPager viewPager;
    /**
     * Set by the list and folder fragments through the setters and null until then, so each notify
     * step checks it first.
     */
    ListController dataListener;
    FolderFragment changeListener;
    /**
     * Null until the first onVideosLoaded call.
     */
    VideoLibrary videoLibrary;
    /**
     * Holds the playlist as it was at click time, kept on a field because AdCloseListener reads it
     * after the ad closes.
     */
    ArrayList<String> videoPaths = new ArrayList<>();
    int selectedPosition;
    /**
     * Sort code 0–5, read once in onCreate; saveSortType updates the preference and the loader but
     * not this field.
     */
    private int sortType;

    /**
     * Persists the code with apply(), which writes in the background, and hands it to the loader
     * so its sort mode follows the menu.
     */
    private void saveSortType(int sort) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt("sort_type", sort);
        editor.apply();
        sorter.setSortMode(sort);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than using the default back handling.
        finish();
    }

    /**
     * Called from onCreate and again by AdCloseListener after each close; interstitialAd must
     * already exist.
     */
    final void loadInterstitial() {
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        this.interstitialAd.loadAd(adRequest.build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before findViewById can find the banner container below.
        homeView = new MainLayout(this,null);
        setContentView(homeView.getRootView());
        getSupportActionBar().setTitle("VIDEO PLAYER");
        context = this;

            // Ads are set up only with an active network. Any exception inside, including from
            // reading the first ad config, is swallowed, so the screen works without ads and
            // interstitialAd may stay null.
            if (isNetworkAvailable()) {
                try {
                    AdView adView = new AdView(getApplicationContext());
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.setAdUnitId(Saax_SplashScreen.adConfigs.get(0).bannerAdId);
                    adView.setAdSize(AdSize.BANNER);
                    adView.loadAd(adRequest);


                    ((LinearLayout) findViewById(R.id.adview1)).addView(adView);

                    this.interstitialAd = new InterstitialAd(this);
                    this.interstitialAd.setAdUnitId(Saax_SplashScreen.adConfigs.get(0).interstitialAdId);

                    // The listener is attached before the first load, so every close leads to the
                    // player launch.
                    this.interstitialAd.setAdListener(new AdCloseListener(this));
                    loadInterstitial();
                } catch (Exception e) {
                }
            }

        viewPager = homeView.getViewPager();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // With nothing saved, code 3 (date descending) is used.
        sortType = sharedPreferences.getInt("sort_type", 3);

        sorter = new VideoLoader(this, sortType);
        // Loaded results reach this activity through onVideosLoaded.
        sorter.setOnLoadedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_main,menu);

        // Search works only after the menu exists, because the search view is taken from this menu
        // item.
        homeView.setupSearchView(menu.findItem(R.id.action_search));

        // Init Search Listener
        SearchQueryListener listener = new SearchQueryListener(this);
        homeView.setSearchListener(listener);

        // Marks the saved sort so the menu opens showing the current order.
        checkSortItem(menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu ids map to the same codes checkSortItem reads. Any other item, such as the search
        // action, leaves the saved sort alone.
        switch (item.getItemId()) {
            case R.id.sort_name_asc:
                saveSortType(0);
                item.setChecked(true);
                break;
            case R.id.sort_name_dsc:
                saveSortType(1);
                item.setChecked(true);
                break;
            case R.id.sort_date_asc:
                saveSortType(2);
                item.setChecked(true);
                break;
            case R.id.sort_date_dsc:
                saveSortType(3);
                item.setChecked(true);
                break;
            case R.id.sort_size_asc:
                saveSortType(4);
                item.setChecked(true);
                break;
            case R.id.sort_size_dsc:
                saveSortType(5);
                item.setChecked(true);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        // Handled sort items also end in super, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Sort types: 0/1 name, 2/3 date, 4/5 size (ascending/descending)
    private void checkSortItem(Menu menu) {
        // An unknown code falls back to date descending, the same default onCreate uses.
        switch (sortType) {
            case 0:
                menu.findItem(R.id.sort_name_asc).setChecked(true);
                break;
            case 1:
                menu.findItem(R.id.sort_name_dsc).setChecked(true);
                break;
            case 2:
                menu.findItem(R.id.sort_date_asc).setChecked(true);
                break;
            case 3:
                menu.findItem(R.id.sort_date_dsc).setChecked(true);
                break;
            case 4:
                menu.findItem(R.id.sort_size_asc).setChecked(true);
                break;
            case 5:
                menu.findItem(R.id.sort_size_dsc).setChecked(true);
                break;
            default:
                menu.findItem(R.id.sort_date_dsc).setChecked(true);
        }
    }

    @Override
    public void onGroupClick(String name, int position) {
        // The folder name must be a key in the folder map; its list is copied into a new ArrayList
        // for the intent, and position indexes into that folder's list.
        ArrayList<String> folderVideos = new ArrayList<>();
        folderVideos.addAll(videoLibrary.getFolderMap().get(name));
        startActivity( new Intent(getApplicationContext(), Player_VideoViewActivity.class)
                        .putExtra("EXTRA_VIDEOLIST_INFO", videoLibrary)
                        .putExtra("EXTRA_VIDEOS", folderVideos)
                        .putExtra("EXTRA_POSITION", position)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onVideoClick(String name, int position) {
        // The list is refilled in place from the current playlist, which may be filtered by a
        // search.
        videoPaths.clear();
        videoPaths.addAll(videoLibrary.getPlaylist());

        // Kept for AdCloseListener, which reads it when the ad closes.
        selectedPosition = position;


        // If the interstitial isLoaded(), only show() is called here and the launch is left to
        // AdCloseListener. Otherwise the player starts at once.
            if (this.interstitialAd != null) {
                if (this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();


                } else {
                    startActivity(new Intent(getApplicationContext(), Player_VideoViewActivity.class)
                            .putExtra("EXTRA_VIDEOLIST_INFO", videoLibrary)
                            .putExtra("EXTRA_VIDEOS", videoPaths)
                            .putExtra("EXTRA_POSITION", position)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            } else {
                // No interstitial exists, as when the device was offline at creation or ad setup
                // failed.
                startActivity(new Intent(getApplicationContext(), Player_VideoViewActivity.class)
                        .putExtra("EXTRA_VIDEOLIST_INFO", videoLibrary)
                        .putExtra("EXTRA_VIDEOS", videoPaths)
                        .putExtra("EXTRA_POSITION", position)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
    }

    @Override
    public void onVideosLoaded(VideoLibrary videoLibrary) {
        // Each load replaces the library reference; the playlist and folder map are then rebuilt
        // from its full data paths and folder videos.
        this.videoLibrary = videoLibrary;

        // Gives filter results when search is active otherwise  gives complete list
        if (searchActive) {
            // While a search is active the stored query is applied again, so a reload keeps
            // showing filtered results.
            this.videoLibrary.setPlaylist(VideoFilter.filterPaths(searchQuery, this.videoLibrary.getDataPaths()));
            this.videoLibrary.setFolderMap(VideoFilter.filterFolders(searchQuery, this.videoLibrary.getFolderVideos()));
        } else {
            // Without a search, the lists are refilled in place with every path and folder.
            if (this.videoLibrary.getPlaylist() != null){this.videoLibrary.getPlaylist().clear();}
            this.videoLibrary.getPlaylist().addAll(this.videoLibrary.getDataPaths());

            if(this.videoLibrary.getFolderMap() != null){this.videoLibrary.getFolderMap().clear();}
            this.videoLibrary.getFolderMap().putAll(this.videoLibrary.getFolderVideos());
        }

        // The folder list is always derived from the resulting folder map, so the folder view
        // matches the list view.
        this.videoLibrary.setFolders(VideoListStore.collectFolders(this.videoLibrary.getFolderMap()));

        notifyChangeListener();
        notifyDataListener();
    }

    public void notifyChangeListener() {
        // Skipped until both the fragment has registered and a library exists.
        if (changeListener != null && videoLibrary != null) changeListener.updateFolders(videoLibrary);
    }

    public void notifyDataListener() {
        if (dataListener != null && videoLibrary != null) dataListener.updateList(videoLibrary);
    }

    public void setDataListener(ListController dataListener) {
        this.dataListener = dataListener;
    }

    public void setChangeListener(FolderFragment changeListener) {
        this.changeListener = changeListener;
    }

    public MainLayout getHomeView(){
        return homeView;
    }

    @Override
    public void onLongPressMenu(String path, int itemId) {
        switch (itemId) {
            case R.id.long_press_menu_rename:
                // path is a key. It must be present in the display-name map, and the ids map is
                // looked up with the same key.
                String name = videoLibrary.getDisplayNames().get(path);
                // Splits off the extension: "clip.mp4" gives index 4, name "clip" and extension
                // ".mp4". A name with no dot (index -1) or a leading dot such as ".clip" (index 0)
                // keeps the whole name and an empty extension.
                int index = name.lastIndexOf('.');
                String extension = "";

                if (index > 0 ) {
                    extension = name.substring(index, name.length());
                    name = name.substring(0, index);
                }

                // The path must also be a key in the ids map.
                VideoFileActions.renameVideo(context, name, path, extension, videoLibrary.getIds().get(path), sorter);
                break;
            case R.id.long_press_menu_delete:
                VideoFileActions.deleteVideo(context, path, videoLibrary.getIds().get(path), sorter);
                break;
            case R.id.long_press_menu_share:
                VideoFileActions.shareVideo(context, path);
                break;
        }
    }

    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
            // Counts as online only when an active network exists and is both available and
            // connected; any exception is logged and treated as offline.
            return networkInfo != null && networkInfo.isAvailable()
                    && networkInfo.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }
}
