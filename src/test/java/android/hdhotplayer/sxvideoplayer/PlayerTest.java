/*
 * Drives the video player activity under Robolectric and checks what a user would see and hear:
 * which path the VideoView plays, its position, which controls are visible, the music stream's
 * volume and mute state, window flags and the requested orientation. Each test first calls open or
 * start, which fill p, video and audio for all the helpers below. Time is simulated: idle advances
 * the paused main looper so posted hide, unmute and update tasks run, and touch events carry
 * timestamps built from SystemClock.uptimeMillis. Media acts as a prepared MediaPlayer whose track
 * list is set by the test and whose selectTrack calls are recorded.
 */
package android.hdhotplayer.sxvideoplayer;

import static android.view.MotionEvent.*;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static destiny.hdhotplayer.sxvideoplayer.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.Player_VideoViewActivity;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.Sax_HomeActivity;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.videos.model.VideoLibrary;
import android.media.*;
import android.media.MediaPlayer.TrackInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    static final String A = "/sdcard/Movies/a.mp4", B = "/sdcard/Movies/b.mp4", C = "/sdcard/Movies/c.mp4";
    static final int MUSIC = AudioManager.STREAM_MUSIC, AUDIO = TrackInfo.MEDIA_TRACK_TYPE_AUDIO;
    /**
     * Set by start; null until a test opens the player, so the helpers below only work after open
     * or start.
     */
    Activity p;
    VideoView video;
    AudioManager audio;

    /** The player as the home screen starts it (onVideoClick's extras); videos of 120 s. */
    void open(int position, Integer startFrom, String... paths) {
        // Each path gets 120000 ms in the library, the same duration start gives the VideoView
        // shadow.
        VideoLibrary library = new VideoLibrary();
        for (String path : paths) library.getDurations().put(path, 120000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Player_VideoViewActivity.class)
                .putExtra("EXTRA_VIDEOLIST_INFO", library).putExtra("EXTRA_POSITION", position)
                .putExtra("EXTRA_VIDEOS", new ArrayList<>(Arrays.asList(paths)));
        // A null startFrom leaves the extra out entirely rather than sending 0.
        if (startFrom != null) intent.putExtra("START_FROM", startFrom);
        start(intent);
    }

    void start(Intent intent) {
        // Only create runs here: findViewById needs the content view from onCreate, and the
        // duration must be on the shadow before start and resume run.
        ActivityController<Player_VideoViewActivity> c = Robolectric.buildActivity(Player_VideoViewActivity.class, intent).create();
        p = c.get();
        video = p.findViewById(video_view);
        shadowOf(video).setDuration(120000); // what a prepared VideoView reports
        // visible attaches and lays out the window, so views such as the seek bar have real widths
        // for touch tests.
        c.start().postCreate(null).resume().visible();
        audio = p.getSystemService(AudioManager.class);
    }

    <T extends View> T v(int id) { return p.findViewById(id); }
    void shown(int... ids) { see(VISIBLE, ids); }
    void gone(int... ids) { see(GONE, ids); }
    /**
     * The resource entry name is the assertion message, so a failure names the view.
     */
    void see(int vis, int[] ids) { for (int id : ids) assertEquals(p.getResources().getResourceEntryName(id), vis, v(id).getVisibility()); }
    String text(int id) { return ((TextView) v(id)).getText().toString(); }
    String path() { return shadowOf(video).getVideoPath(); }
    int at() { return video.getCurrentPosition(); }
    /**
     * Runs every main-looper task due within ms of the simulated clock; idle(0) runs only what is
     * due now.
     */
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /**
     * performClick can post work; idle(0) runs it before the next assertion.
     */
    void click(int id) { v(id).performClick(); idle(0); }
    boolean fullscreen() { return (p.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0; }

    /**
     * down is the gesture's start and time the event's own time, so gesture detection sees the
     * gaps given here.
     */
    static void touch(View view, int action, float x, float y, long down, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(down, time, action, x, y, 0));
    }

    /** On the video: down at (x0, y0), a move to each further point, up at the last. */
    void swipe(float x0, float y0, float... xy) {
        long t = SystemClock.uptimeMillis();
        touch(video, ACTION_DOWN, x0, y0, t, t);
        for (int i = 0; i < xy.length; i += 2) touch(video, ACTION_MOVE, xy[i], xy[i + 1], t, t + 10 + 10 * i);
        // With two points after the down, moves go at t+10 and t+30 (i is 0 then 2) and the up at
        // t+100; xy needs at least one pair or the index here is negative.
        touch(video, ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], t, t + 100);
    }

    /** Taps starting at the given offsets (ms), then 350 ms, past the double-tap wait. */
    void taps(int... offsets) {
        long t = SystemClock.uptimeMillis();
        for (int d : offsets) {
            // Each tap is a down and an up 30 ms later at (100, 100); offsets 0 and 100 leave 70
            // ms between the first up and the second down, a double tap.
            touch(video, ACTION_DOWN, 100, 100, t + d, t + d);
            touch(video, ACTION_UP, 100, 100, t + d, t + d + 30);
        }
        idle(350);
    }

    /** A prepared player with these tracks; records selectTrack. */
    static class Media extends MediaPlayer {
        final TrackInfo[] tracks;
        /**
         * Indices given to selectTrack in call order; no real selection is made.
         */
        final List<Integer> selected = new ArrayList<>();
        Media(String path, TrackInfo... tracks) throws Exception {
            this.tracks = tracks;
            // ShadowMediaPlayer rejects a data source it has no media info for, so a 120000 ms
            // duration with preparation delay 0 is registered first and prepare then completes at
            // once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(120000, 0));
            setDataSource(path);
            prepare();
        }

        @Override public TrackInfo[] getTrackInfo() { return tracks; }
        /**
         * Records only, without calling the framework method.
         */
        @Override public void selectTrack(int index) { selected.add(index); }
    }

    static TrackInfo track(int type, String language) throws Exception {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_LANGUAGE, language);
        // TrackInfo has no public constructor, so the (type, MediaFormat) one is reached by
        // reflection; only the language key is set.
        java.lang.reflect.Constructor<TrackInfo> c = TrackInfo.class.getDeclaredConstructor(int.class, MediaFormat.class);
        c.setAccessible(true);
        return c.newInstance(type, format);
    }

    /** The video ends: the VideoView stops playing, then tells its completion listener. */
    void complete() throws Exception {
        video.pause();
        shadowOf(video).getOnCompletionListener().onCompletion(new Media(path()));
        // Runs what the player's completion listener posted, such as loading the next path.
        idle(0);
    }

    @Test
    public void playsChosenVideoFromHomeAtStartOffsetPausesResumesAndGoesOnToTheNext() throws Exception {
        FakeMediaStore.install(new Object[]{1, A, 1000, 120000, 640, 360, 300L},
                new Object[]{2, B, 1000, 120000, 640, 360, 200L}, new Object[]{3, C, 1000, 120000, 640, 360, 100L});
        Activity home = Robolectric.buildActivity(Sax_HomeActivity.class).setup().get();
        ListView list = home.findViewById(ListView);
        // Loading happens off the main thread, so the looper is run until all 4 entries for the 3
        // videos appear.
        Looping.until(() -> list.getCount() == 4);
        // Position 2 of the list is the video at index 1 of EXTRA_VIDEOS, as the assertion below
        // checks.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent intent = shadowOf(home).getNextStartedActivity();
        List<String> videos = intent.getStringArrayListExtra("EXTRA_VIDEOS");
        start(intent.putExtra("START_FROM", 65000));
        assertEquals(videos.get(1), path());
        assertTrue(video.isPlaying());
        assertEquals(65000, at());

        SeekBar bar = v(progress_seek_bar);
        // A short idle lets the player's posted position update reach the text and the bar.
        idle(20);
        assertEquals("01:05", text(position_text));
        assertEquals(65000, bar.getProgress());
        video.seekTo(66500); // playback goes on
        idle(100);
        assertEquals("01:06", text(position_text));
        assertEquals(66500, bar.getProgress());

        click(pause_button);
        assertFalse(video.isPlaying());
        assertEquals("paused, not released", ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        shown(play_button);
        gone(pause_button);
        click(play_button);
        assertTrue(video.isPlaying());
        // Resuming keeps the paused position instead of restarting.
        assertEquals(66500, at());
        shown(pause_button);

        complete();
        assertEquals(videos.get(2), path());
        assertTrue(video.isPlaying());
        assertEquals(0, at()); // START_FROM is for the first video only
    }

    @Test
    public void nextAndPreviousWrapAroundAtBothEnds() {
        // Starting at index 2, the last of three: next wraps to A, previous from A back to C, and
        // previous again gives B.
        open(2, null, A, B, C);
        click(next_button);
        assertEquals(A, path());
        click(previous_button);
        assertEquals(C, path());
        click(previous_button);
        assertEquals(B, path());
        assertTrue(video.isPlaying());
    }

    @Test
    public void endOfLastVideoShowsReplayWhichStartsItOver() throws Exception {
        // Index 1 of two is the last video, so its completion has no next one and B stays loaded.
        open(1, 30000, A, B);
        complete();
        assertEquals(B, path());
        assertFalse(video.isPlaying());
        shown(replay_button, play_button);
        gone(pause_button);
        click(replay_button);
        assertEquals(B, path());
        assertTrue(video.isPlaying());
        // Replay starts at 0 although START_FROM was 30000.
        assertEquals(0, at());
        gone(replay_button);
    }

    @Test
    public void draggingTheProgressBarSeeksSettingItDoesNot() {
        open(0, null, A);
        SeekBar bar = v(progress_seek_bar);
        long t = SystemClock.uptimeMillis();
        // x goes from a quarter to half of the width; padding shifts the exact progress, so only
        // more than 30000 is required, then that the video sought to exactly that value.
        float w = bar.getWidth(), y = bar.getHeight() / 2f;
        touch(bar, ACTION_DOWN, w / 4, y, t, t);
        touch(bar, ACTION_MOVE, w / 2, y, t, t + 20);
        touch(bar, ACTION_UP, w / 2, y, t, t + 40);
        assertTrue(bar.getProgress() > 30000);
        assertEquals(bar.getProgress(), at());

        // A setProgress call reaches the listener with fromUser false and must not seek.
        bar.setProgress(90000);
        assertNotEquals(90000, at());
    }

    @Test
    public void horizontalSwipeSeeksMutedUntilItStops() {
        open(0, 500, A);
        idle(1000);
        swipe(100, 200, 130, 200, 160, 200); // two scroll steps to the right
        // Two move events from 500 reach 2500, so each move is one 1000 ms step.
        assertEquals(2500, at());
        assertTrue(audio.isStreamMute(MUSIC));
        shown(seek_time_text, controls_layout);
        // 2500 ms shows as 00:02: whole seconds, rounded down.
        assertEquals("00:02", text(seek_time_text));
        // Mute lasts exactly 1000 ms after the swipe: still on at 999, off at 1000.
        idle(999);
        assertTrue(audio.isStreamMute(MUSIC));
        idle(1);
        assertFalse(audio.isStreamMute(MUSIC));
        gone(seek_time_text, controls_layout);

        swipe(160, 200, 130, 200, 100, 200, 70, 200); // three steps back, stopping at 0
        // From 2500 three steps back would give -500; the position stops at 0.
        assertEquals(0, at());
    }

    @Test
    public void volumeBarSetsMusicVolumeAndPercent() {
        open(0, null, A);
        SeekBar bar = v(volume_seek_bar);
        int max = audio.getStreamMaxVolume(MUSIC);
        assertEquals(max, bar.getMax());
        bar.setProgress(max / 2);
        assertEquals(max / 2, audio.getStreamVolume(MUSIC));
        // Percent is progress * 100 / max in integer division, so 7 of 15 would show 46.
        assertEquals(String.valueOf(max / 2 * 100 / max), text(volume_text));
    }

    @Test
    public void upwardSwipeRaisesVolumeOnLeftLowersItOnRightAndLabelHides() {
        open(0, null, A);
        idle(1000);
        // steps is a quarter of max, rounded: the change expected from a swipe over a quarter of
        // the screen height.
        int max = audio.getStreamMaxVolume(MUSIC), before = max / 2, steps = Math.round(max / 4f);
        // Half the maximum leaves room for the same change both up and down.
        audio.setStreamVolume(MUSIC, before, 0);
        int w = p.getResources().getDisplayMetrics().widthPixels, h = p.getResources().getDisplayMetrics().heightPixels;
        swipe(w / 4f, h / 2f, w / 4f, h / 4f); // a quarter of the height up
        assertEquals(before + steps, audio.getStreamVolume(MUSIC));
        assertEquals(before + steps, ((SeekBar) v(volume_seek_bar)).getProgress());
        assertEquals(String.valueOf((before + steps) * 100 / max), text(volume_text));
        shown(volume_text);

        // The same swipe on the right half lowers the volume by the same steps, back to before.
        swipe(w * 3 / 4f, h / 2f, w * 3 / 4f, h / 4f);
        assertEquals(before, audio.getStreamVolume(MUSIC));
        // The label hides 2000 ms after the last change, not earlier.
        idle(1999);
        shown(volume_text);
        idle(1);
        gone(volume_text);

        swipe(w / 4f, h - 1f, w / 4f, 0f); // more than the headroom: up to the max only
        // The swipe spans almost the full height, about four times steps, yet volume stops at max.
        assertEquals(max, audio.getStreamVolume(MUSIC));
        assertEquals("100", text(volume_text));
    }

    /** One swipe does one thing: no seek within 1 s of a volume change, nor the reverse. */
    @Test
    public void gestureGapsKeepSeekAndVolumeApart() {
        open(0, 10000, A);
        idle(1000);
        int volume = audio.getStreamVolume(MUSIC);
        // Left-side upward swipe raises the volume, starting the 1 s gap.
        swipe(80, 300, 80, 200);
        assertTrue(audio.getStreamVolume(MUSIC) > volume);
        volume = audio.getStreamVolume(MUSIC);
        swipe(100, 200, 160, 200);
        // A horizontal swipe right after the volume change does not seek.
        assertEquals(10000, at());
        idle(1000);
        swipe(100, 200, 160, 200);
        // After 1 s, one 60 px move seeks a single 1000 ms step; moves, not distance, count.
        assertEquals(11000, at());
        swipe(80, 300, 80, 200);
        // A vertical swipe right after that seek leaves the volume alone.
        assertEquals(volume, audio.getStreamVolume(MUSIC));
    }

    @Test
    public void tapTogglesBarsAndFullscreenDoubleTapHidesThemWhilePlaying() {
        open(0, null, A);
        shown(controls_layout, top_bar);
        idle(1000); // they hide by themselves once playing
        gone(controls_layout, top_bar);
        // The fullscreen flag follows the bars: set while they are hidden.
        assertTrue(fullscreen());
        taps(0);
        shown(controls_layout, top_bar);
        assertFalse(fullscreen());
        taps(0);
        gone(controls_layout, top_bar);
        assertTrue(fullscreen());

        taps(0); // shown again, and hidden 5 s after the tap
        idle(4900);
        shown(controls_layout);
        idle(100);
        gone(controls_layout, top_bar);

        taps(0);
        // Offsets 0 and 100 make a double tap, which hides the bars while playing.
        taps(0, 100);
        gone(controls_layout, top_bar);
        assertTrue(fullscreen());
        click(pause_button);
        taps(0);
        // Once paused, the same single tap then double tap end with the bars shown.
        taps(0, 100);
        shown(controls_layout, top_bar);
    }

    @Test
    public void lockIgnoresTapsAndUnlockGivesControlsBack() {
        open(0, null, A);
        click(lock_button);
        gone(controls_layout, top_bar);
        shown(unlock_button);
        assertFalse(v(progress_seek_bar).isEnabled() || v(next_button).isEnabled());
        // Fullscreen is captured rather than assumed; it must not change while locked.
        boolean fullscreen = fullscreen();
        // A tap, a swipe and 5 s of waiting must all leave the bars hidden while locked.
        taps(0);
        swipe(100, 200, 160, 200);
        gone(controls_layout, top_bar);
        idle(5000);
        gone(controls_layout, top_bar);
        assertEquals(fullscreen, fullscreen());

        click(unlock_button);
        shown(controls_layout, top_bar);
        gone(unlock_button);
        assertTrue(v(progress_seek_bar).isEnabled() && v(next_button).isEnabled());
        // After unlock taps toggle again: one tap hides the bars unlock showed.
        taps(0);
        gone(controls_layout, top_bar);
    }

    @Test
    public void zoomShows100PercentFor2sRestoreSizeUndoesItRotateButtonsSetOrientation() {
        open(0, null, A);
        click(fullscreen_button);
        assertEquals("100%", text(zoom_text));
        shown(zoom_text, restore_size_button);
        gone(fullscreen_button, stretch_button);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) video.getLayoutParams();
        // Zoom sets the width to 1000 dp in pixels and a left margin of 150 px.
        assertEquals((int) (1000 * p.getResources().getDisplayMetrics().density), lp.width);
        assertEquals(150, lp.leftMargin);
        // The 100% label stays for 2000 ms: shown at 1999, gone at 2000.
        idle(1999);
        shown(zoom_text);
        idle(1);
        gone(zoom_text);

        click(restore_size_button);
        lp = (RelativeLayout.LayoutParams) video.getLayoutParams();
        // Restoring the size puts back MATCH_PARENT and a zero margin.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(0, lp.leftMargin);
        shown(fullscreen_button, stretch_button);
        gone(restore_size_button);

        click(landscape_button);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, p.getRequestedOrientation());
        shown(portrait_button);
        gone(landscape_button);
        click(portrait_button);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, p.getRequestedOrientation());
        shown(landscape_button);
        gone(portrait_button);
    }

    RadioGroup openTrackDialog() {
        click(ic_audio_tracks);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Takes the first child of the dialog's content view as the track list; the cast fails if
        // the layout differs.
        return (RadioGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    static List<String> names(RadioGroup group) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) names.add(((RadioButton) group.getChildAt(i)).getText().toString());
        return names;
    }

    @Test
    public void audioTrackChoiceSelectsItsFullListIndexClosesAndResumes() throws Exception {
        open(0, null, A);
        // The audio tracks button stays hidden until a prepared player has reported tracks.
        gone(ic_audio_tracks);
        // unnamed ("und", "") audio tracks are numbered among themselves; other track types are left out
        Media media = new Media(A, track(TrackInfo.MEDIA_TRACK_TYPE_VIDEO, "en"), track(AUDIO, "und"),
                track(TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE, "de"), track(AUDIO, "fr"), track(AUDIO, ""));
        // Calls the activity's prepared listener directly with Media, as the VideoView would once
        // prepared.
        shadowOf(video).getOnPreparedListener().onPrepared(media);
        shown(ic_audio_tracks);

        // Paused first, so resuming after the choice can be checked.
        click(pause_button);
        RadioGroup group = openTrackDialog();
        // "fr" shows as its language name; "und" and "" become #1 and #2.
        assertEquals(Arrays.asList("Audio track #1", "français", "Audio track #2"), names(group));
        // With no choice made yet, the first entry is checked.
        assertEquals(group.getChildAt(0).getId(), group.getCheckedRadioButtonId());
        group.getChildAt(1).performClick();
        idle(0);
        // The second entry selects index 3, its place in the full track array with the video and
        // subtitle tracks counted.
        assertEquals(Arrays.asList(3), media.selected);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Choosing a track resumes playback even though it was paused.
        assertTrue(video.isPlaying());

        group = openTrackDialog(); // the choice is remembered
        assertEquals(group.getChildAt(1).getId(), group.getCheckedRadioButtonId());
    }
}
