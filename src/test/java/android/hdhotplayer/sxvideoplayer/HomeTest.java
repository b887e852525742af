/*
 * Drives the home activity under Robolectric over FakeMediaStore rows whose paths point at real
 * empty files in a temporary folder, so renames and deletes are checked on disk, in the store and
 * on screen. Each test calls start, which builds the activity, waits for the list to load and lays
 * the window out at a fixed size so rows exist as child views. Helpers then read titles from the
 * list and folder adapters, press popup items and dialog buttons, and inspect the intents the
 * activity started. Store rows, ad configurations and the interstitial fill flag are static, so
 * setup refills the store and teardown resets the ad state.
 */
package android.hdhotplayer.sxvideoplayer;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.Player_VideoViewActivity;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.Sax_HomeActivity;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.videos.model.VideoLibrary;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.utils.thumbnailutils.CustomImageView;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;

import com.github.ksoichiro.android.observablescrollview.*;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import destiny.hdhotplayer.sxvideoplayer.R;

/** The home screen driven through its own views, menus and dialogs over an in-memory media store and real files. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Each test gets a fresh folder, so files renamed or deleted by one test never reach another.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ActivityController<Sax_HomeActivity> controller;
    private Sax_HomeActivity home;
    private ListView list;
    private String root, beach, cat, dog;

    // Name, date and size order three different ways: Beach Cat Dog / Beach Dog Cat / Cat Beach Dog.
    @Before
    public void videos() throws Exception {
        root = tmp.getRoot().getPath();
        // Dog's size 3L << 30 is 3,221,225,472 bytes, shown as 3.00 GB; Beach's 3,723,000 ms is 1
        // h 2 min 3 s, shown as 1:2:3.
        FakeMediaStore.install(video(1, "Movies/Beach.mp4", 2048, 3723000, 1920, 1080, 100),
                video(2, "Movies/Cat.mkv", 500, 65000, 640, 480, 300),
                video(3, "Camera/Dog.mp4", 3L << 30, 5000, 1280, 720, 200));
        beach = path("Movies/Beach.mp4");
        cat = path("Movies/Cat.mkv");
        dog = path("Camera/Dog.mp4");
    }

    @After
    public void tearDown() {
        // Takes the activity to destroy before the next test builds a new one; the null check
        // covers a test that failed before start.
        if (controller != null) controller.pause().stop().destroy();
        // Both are static and would otherwise carry into later tests.
        InterstitialAd.setFillForTests(false);
        Saax_SplashScreen.adConfigs.clear();
    }

    @Test
    public void browseShowsTitleTabsFoldersAndList() throws Exception {
        start();
        assertEquals("VIDEO PLAYER", home.getActionBar().getTitle());
        ViewGroup tabs = home.findViewById(R.id.tablayout), pager = home.getHomeView().getViewPager();
        // Tab 1 shows the list page and tab 0 the folder page; only the chosen pager page is
        // visible.
        tabs.getChildAt(1).performClick();
        assertEquals(View.GONE, pager.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, pager.getChildAt(1).getVisibility());
        tabs.getChildAt(0).performClick();
        assertEquals(View.GONE, pager.getChildAt(1).getVisibility());

        // Groups come in name order, each with its video count and the temp root as its path text.
        assertEquals(asList("Camera|1 Videos|" + root, "Movies|2 Videos|" + root), groups());
        // Child 1 of Movies is Beach because folder videos follow the default newest-first order
        // (Cat dated 300, Beach 100).
        assertEquals("Beach.mp4|1:2:3|2.00 KB|1920x1080", details(folders().getExpandableListAdapter().getChildView(1, 1, false, null, folders())));

        // Default order is date descending; the list shows resolution with a capital X while
        // folder rows use a lowercase x.
        assertEquals(asList("Cat.mkv", "Dog.mp4", "Beach.mp4"), rows());
        View dog = list.getAdapter().getView(2, null, list);
        assertEquals("Dog.mp4|0:0:5|3.00 GB|1280X720", details(dog));
        assertTrue(dog.findViewById(R.id.VideoThumbnailNew) instanceof CustomImageView);
    }

    @Test
    public void eachSortItemIsSavedAppliedToRowsAndFoldersAndCheckedOnNextStart() throws Exception {
        start();
        // Nothing has been chosen yet and date descending is the checked item.
        assertTrue(menu().findItem(R.id.sort_date_dsc).isChecked());
        // Items in sort_type order: the saved value must equal the item's index k, so size
        // ascending saves 4.
        int[] items = {R.id.sort_name_asc, R.id.sort_name_dsc, R.id.sort_date_asc, R.id.sort_date_dsc, R.id.sort_size_asc, R.id.sort_size_dsc};
        String[][] orders = {{"Beach.mp4", "Cat.mkv", "Dog.mp4"}, {"Dog.mp4", "Cat.mkv", "Beach.mp4"},
                {"Beach.mp4", "Dog.mp4", "Cat.mkv"}, {"Cat.mkv", "Dog.mp4", "Beach.mp4"},
                {"Cat.mkv", "Beach.mp4", "Dog.mp4"}, {"Dog.mp4", "Beach.mp4", "Cat.mkv"}};
        for (int k = 0; k < items.length; k++) {
            home.onOptionsItemSelected(menu().findItem(items[k]));
            awaitRows(orders[k]);
            assertEquals(k, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("sort_type", -1));
        }
        // After size descending (k = 5), Movies lists Beach (2048 bytes) before Cat (500 bytes).
        assertEquals("folder videos follow the order", beach, folders().getExpandableListAdapter().getChild(1, 0));
        // Opening search must not rewrite the saved order.
        menu().performIdentifierAction(R.id.action_search, 0);
        assertEquals("opening search keeps the order", 5, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("sort_type", -1));

        // A new activity reads the saved order back: the list comes up size descending and that
        // item is checked.
        controller.pause().stop().destroy();
        start();
        assertEquals(asList(orders[5]), rows());
        assertTrue(menu().findItem(R.id.sort_size_dsc).isChecked());
    }

    @Test
    public void searchFiltersListAndFoldersAndSurvivesReload() throws Exception {
        start();
        // "a" matches Beach.mp4 and Cat.mkv but not Dog.mp4, so the Camera group drops out; the
        // list keeps newest-first order.
        search("a");
        assertEquals(asList("Cat.mkv", "Beach.mp4"), rows());
        assertEquals(asList("Movies|2 Videos|" + root), groups());

        // Changing the sort reloads the rows, and the filter must be applied again to the new
        // ones.
        home.onOptionsItemSelected(menu().findItem(R.id.sort_name_asc));
        awaitRows("Beach.mp4", "Cat.mkv");
        assertEquals(asList("Movies|2 Videos|" + root), groups());

        // An empty query shows every row again, in the name order chosen above.
        search("");
        assertEquals(asList("Beach.mp4", "Cat.mkv", "Dog.mp4"), rows());
        assertEquals(2, groups().size());
    }

    @Test
    public void searchIgnoresCaseAndLooksOnlyAtTheFileName() throws Exception {
        start();
        search("DOG");
        assertEquals(asList("Dog.mp4"), rows());
        assertEquals(asList("Camera|1 Videos|" + root), groups());
        // Every path contains its folder name, so "movies" matching nothing shows the filter reads
        // only the file name.
        search("movies");
        assertEquals(asList(), rows());
        assertEquals(asList(), groups());
    }

    @Test
    public void longPressRenameRenamesFileRowAndLineKeepingExtension() throws Exception {
        start();
        showList();
        // Rows start at position 1, so position 3 is Beach under newest-first order.
        longPress(list, 3);
        Menu popup = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        // The popup holds exactly rename, share and delete.
        assertEquals(3, popup.size());
        popup.performIdentifierAction(R.id.long_press_menu_rename, 0);
        // The dialog starts with the name minus its extension; Sunset is saved as Sunset.mp4 in
        // the same folder.
        assertEquals("Beach", answer(BUTTON_POSITIVE, "Sunset"));

        awaitRows("Cat.mkv", "Dog.mp4", "Sunset.mp4");
        assertFalse(new File(beach).exists());
        assertTrue(new File(path("Movies/Sunset.mp4")).exists());
        // Store row 0 is still Beach's row, id 1, because the store keeps install order.
        assertEquals(path("Movies/Sunset.mp4"), FakeMediaStore.rows.get(0)[1]);
    }

    @Test
    public void deleteFromAFolderAsksThenRemovesFileRowAndLine() throws Exception {
        start();
        // With Movies open the flat positions are 0 Camera, 1 Movies, 2 Cat, 3 Beach.
        folders().expandGroup(1);
        layout();
        choose(folders(), 3, R.id.long_press_menu_delete);
        // Nothing is removed until the confirmation is pressed.
        assertTrue(new File(beach).exists());
        answer(BUTTON_POSITIVE, null);

        awaitRows("Cat.mkv", "Dog.mp4");
        assertFalse(new File(beach).exists());
        assertEquals(2, FakeMediaStore.rows.size());
        assertEquals(asList("Camera|1 Videos|" + root, "Movies|1 Videos|" + root), groups());
    }

    @Test
    public void shareFromListOrFolderSendsTheVideosMediaStoreUriUnderTheFileUriPolicy() throws Exception {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        try {
            start();
            showList();
            // List position 2 is Dog, id 3; later, in the opened Movies group, flat position 2 is
            // Cat, id 2.
            choose(list, 2, R.id.long_press_menu_share);
            assertShared(3);
            ((ViewGroup) home.findViewById(R.id.tablayout)).getChildAt(0).performClick();
            folders().expandGroup(1);
            layout();
            choose(folders(), 2, R.id.long_press_menu_share);
            assertShared(2);
        } finally {
            // Restores the lax policy so later tests don't inherit the death penalty.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
    }

    @Test
    public void cancellingRenameOrDeleteLeavesTheVideoAlone() throws Exception {
        start();
        showList();
        // Position 1 is Cat; cancelling must drop the typed name and skip the deletion.
        choose(list, 1, R.id.long_press_menu_rename);
        answer(BUTTON_NEGATIVE, "Other");
        choose(list, 1, R.id.long_press_menu_delete);
        answer(BUTTON_NEGATIVE, null);
        assertTrue(new File(cat).exists());
        // Store row 1 is Cat's row in install order, its path unchanged.
        assertEquals(cat, FakeMediaStore.rows.get(1)[1]);
        assertEquals(3, FakeMediaStore.rows.size());
    }

    @Test
    public void renameSplitsAtTheLastDotAndRefusesABlankOrTakenName() throws Exception {
        // Dates 2 and 1 put clip.v1.mp4 first in newest-first order; taken.mp4 gets content so an
        // overwrite would show.
        FakeMediaStore.install(video(1, "Clips/clip.v1.mp4", 1, 1, 1, 1, 2), video(2, "Clips/taken.mp4", 1, 1, 1, 1, 1));
        File taken = new File(root, "Clips/taken.mp4");
        Files.writeString(taken.toPath(), "other video");
        start();
        showList();
        choose(list, 1, R.id.long_press_menu_rename);
        // The old name keeps its inner dot, so only the text after the last dot is the extension;
        // "taken" would collide with taken.mp4 and is refused.
        assertEquals("clip.v1", answer(BUTTON_POSITIVE, "taken"));
        choose(list, 1, R.id.long_press_menu_rename);
        // A name of only whitespace is refused as well.
        answer(BUTTON_POSITIVE, " ");
        assertEquals(Set.of("clip.v1.mp4", "taken.mp4"), Set.of(taken.getParentFile().list()));
        assertEquals("other video", Files.readString(taken.toPath()));
        assertEquals(path("Clips/clip.v1.mp4"), FakeMediaStore.rows.get(0)[1]);
    }

    @Test
    public void openFromListOrFolderPassesTheShownVideosAndPosition() throws Exception {
        start();
        showList();
        // Position 2 is Dog, so the player gets the whole shown list and index 1, one less than
        // the list position.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertPlayer(asList(cat, dog, beach), 1);
        folders().expandGroup(1);
        // With Movies open, flat position 3 is Beach, the second of Movies' videos.
        folders().performItemClick(null, 3, 3);
        assertPlayer(asList(cat, beach), 1);

        // "e" leaves only Beach.mp4, so Camera disappears and Movies becomes group 0 with Beach at
        // flat position 1.
        search("e");
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertPlayer(asList(beach), 0);
        folders().expandGroup(0);
        folders().performItemClick(null, 1, 1);
        assertPlayer(asList(beach), 0);
    }

    @Test
    public void withALoadedInterstitialThePlayerStartsWhenTheAdCloses() throws Exception {
        AdConfig config = new AdConfig();
        config.bannerAdId = "banner";
        config.interstitialAdId = "interstitial";
        Saax_SplashScreen.adConfigs.add(config);
        InterstitialAd.setFillForTests(true);
        start();
        showList();
        // The activity's own ad, read by reflection to watch it being shown and loaded again.
        InterstitialAd ad = ReflectionHelpers.getField(home, "interstitialAd");
        assertTrue(ad.isLoaded());
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Showing the ad uses it up, so isLoaded turns false.
        assertFalse("the ad was shown", ad.isLoaded());
        assertPlayer(asList(cat, dog, beach), 0);
        // The player was started once, not a second time.
        assertNull(shadowOf(home).getNextStartedActivity());
        // A new ad is requested after the shown one, so isLoaded comes back true.
        Looping.until(ad::isLoaded);
        assertTrue("the next ad is loaded", ad.isLoaded());
    }

    @Test
    public void appBarSlidesAwayOnDragUpAndBackOnDragDown() throws Exception {
        start();
        showList();
        View appBar = home.findViewById(R.id.appBarLayout);
        // Read after layout, so the toolbar has its measured height.
        int bar = home.findViewById(R.id.tool_bar).getHeight();
        // The list's scroll callbacks, called directly to drive a drag without touch events.
        ObservableScrollViewCallbacks scroll = ReflectionHelpers.getField(list, "mCallbacks");

        scroll.onDownMotionEvent();
        // The drag starts at scroll 100; the bar's translation is expected to be -(scroll - 100)
        // kept within [-bar, 0], so 100 + 3·bar gives -bar and 110 gives -10.
        scroll.onScrollChanged(100, true, true);
        scroll.onScrollChanged(100 + 3 * bar, false, true);
        assertEquals(-bar, appBar.getTranslationY(), 0.01);
        scroll.onScrollChanged(110, false, true);
        assertEquals("follows the finger", -10f, appBar.getTranslationY(), 0.01);
        // Releasing while scrolled up lets the bar animate fully away; idling a second runs the
        // animation.
        scroll.onUpOrCancelMotionEvent(ScrollState.UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-bar, appBar.getTranslationY(), 0.01);

        scroll.onDownMotionEvent();
        // A downward release brings the bar back to 0.
        scroll.onScrollChanged(300, true, true);
        scroll.onUpOrCancelMotionEvent(ScrollState.DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, appBar.getTranslationY(), 0.01);
    }

    /**
     * Creates an empty real file so rename and delete have something on disk; id and date stay
     * Integer, matching the ids FakeMediaStore parses.
     */
    private Object[] video(int id, String name, long size, int ms, int w, int h, int date) throws Exception {
        File file = new File(root, name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return new Object[]{id, file.getPath(), size, ms, w, h, date};
    }

    private String path(String name) {
        // Must build the same string as file.getPath() in video, since paths are compared as
        // strings.
        return root + "/" + name;
    }

    private void start() throws InterruptedException {
        // setup runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(Sax_HomeActivity.class).setup();
        home = controller.get();
        list = home.findViewById(R.id.ListView);
        // Waits for the store query to fill the list; the first entry is not a video, so a count
        // above one means rows have arrived.
        Looping.until(() -> list.getCount() > 1);
        layout();
    }

    private void layout() {
        View decor = home.getWindow().getDecorView();
        // Measures and lays out the window at 1080x1920 so getChildAt finds row views and heights
        // are nonzero; needed again after any tab switch or expand that changes which rows exist.
        decor.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    private void showList() {
        ((ViewGroup) home.findViewById(R.id.tablayout)).getChildAt(1).performClick();
        layout();
    }

    private Menu menu() {
        return shadowOf(home).getOptionsMenu();
    }

    private void search(String query) {
        ((SearchView) menu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
    }

    private void longPress(AdapterView<?> view, int position) {
        // getChildAt counts from the first visible row, so the adapter position is shifted by it.
        View row = view.getChildAt(position - view.getFirstVisiblePosition());
        // The position doubles as the row id.
        view.getOnItemLongClickListener().onItemLongClick(view, row, position, position);
    }

    private void choose(AdapterView<?> view, int position, int item) {
        longPress(view, position);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    /** Types text (if any) into the latest dialog and presses a button; returns the text it had. */
    private String answer(int button, String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        // A confirmation dialog has no EditText, so there is no old text to return.
        String old = input == null ? null : input.getText().toString();
        if (text != null) input.setText(text);
        dialog.getButton(button).performClick();
        // Runs the work the button queued on the main thread before the test checks files and
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
        return old;
    }

    private void awaitRows(String... names) throws InterruptedException {
        // Polls because the reload is asynchronous, then asserts so a timeout reports both lists.
        Looping.until(() -> rows().equals(asList(names)));
        assertEquals(asList(names), rows());
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        // Position 0 is skipped as it is not a video row; each row is built fresh from the
        // adapter, independent of layout.
        for (int p = 1; p < list.getCount(); p++) names.add(text(list.getAdapter().getView(p, null, list), R.id.VideoTitleNew));
        return names;
    }

    private ExpandableListView folders() {
        // The folder page is pager child 0 and the expandable list is its first child.
        return (ExpandableListView) ((ViewGroup) home.getHomeView().getViewPager().getChildAt(0)).getChildAt(0);
    }

    private List<String> groups() {
        List<String> groups = new ArrayList<>();
        ExpandableListAdapter adapter = folders().getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            View v = adapter.getGroupView(g, false, null, folders());
            // Each group as name|count|path.
            groups.add(text(v, R.id.parent_txt) + "|" + text(v, R.id.videoCount) + "|" + text(v, R.id.folder_path));
        }
        return groups;
    }

    private static String details(View row) {
        return text(row, R.id.VideoTitleNew) + "|" + text(row, R.id.VideoDurationNew) + "|" + text(row, R.id.VideoSizeNew) + "|" + text(row, R.id.VideoResolutionNew);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void assertShared(int id) {
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The shared stream is the video's media store content URI built from its id.
        assertEquals(Uri.parse("content://media/external/video/media/" + id), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Without the read grant the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private void assertPlayer(List<String> videos, int position) {
        // getNextStartedActivity removes the intent it returns, so each check sees the next start.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Player_VideoViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(videos, started.getStringArrayListExtra("EXTRA_VIDEOS"));
        assertEquals(position, started.getIntExtra("EXTRA_POSITION", -1));
        assertTrue(started.getSerializableExtra("EXTRA_VIDEOLIST_INFO") instanceof VideoLibrary);
    }
}
