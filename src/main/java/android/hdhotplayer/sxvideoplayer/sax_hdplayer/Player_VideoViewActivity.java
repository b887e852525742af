package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.app.Dialog;
import android.content.Context;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.videos.model.VideoLibrary;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import destiny.hdhotplayer.sxvideoplayer.R;

import java.util.ArrayList;

/**
 * Plays EXTRA_VIDEOS from EXTRA_POSITION on. The listeners and runnables of this package do the
 * work; this class holds the state they share and wires them to the views.
 */
public class Player_VideoViewActivity extends AppCompatActivity {
    // The volume adjustment type that GestureListener passes for the right half
    private static final int AVOLUME_DECR = 0x02;
    // One gesture seek step, in ms
    private static final int SEEK_STEP = 1000;

    // 1 while the window is fullscreen, 0 otherwise
    static int fullscreenMode;
    // 1 once PlayPauseClickListener has set the bar's max from the library
    static int durationSet;

    Bundle extras;
    VideoLibrary videoInfo;
    ArrayList<String> videoList;
    int currentIndex;
    // Path of the current video, the key into videoInfo's maps
    String videoKey;

    VideoView videoView;
    RelativeLayout controlsLayout;
    LinearLayout topBar;
    RelativeLayout bottomBar;
    TextView playButton;
    TextView pauseButton;
    TextView replayButton;
    TextView nextButton;
    TextView previousButton;
    SeekBar progressSeekBar;
    TextView positionText;
    TextView seekTimeText;
    TextView zoomText;
    TextView volumeText;
    SeekBar volumeSeekBar;
    TextView fullscreenButton;
    TextView stretchButton;
    TextView restoreSizeButton;
    TextView landscapeButton;
    TextView portraitButton;
    TextView lockButton;
    TextView unlockButton;
    ImageView lockIcon;
    TextView menuButton;
    TextView playlistButton;
    TextView settingsButton;
    ImageView badgeView;
    ImageView indicatorView;
    ImageView overlayView;

    // Set by AudioTrackPreparedListener
    MediaPlayer mediaPlayer;
    ArrayList<String> audioTrackNames;
    ArrayList<Integer> audioTrackIndexes;
    int selectedAudioTrack = -1;

    long currentPosition;
    Handler progressHandler;
    ProgressUpdateRunnable progressRunnable;
    HideControlsRunnable hideControlsRunnable;
    ScrollStopRunnable scrollStopRunnable;
    HideVolumeLabelRunnable hideVolumeLabelRunnable;
    PlayPauseClickListener playPauseListener;
    GestureDetector gestureDetector;
    AudioManager audioManager;
    int maxVolume;
    Context screenContext;
    boolean locked;
    // True from onPause until onResume has sought back to currentPosition
    boolean restorePosition;
    long lastSeekGestureTime;
    long lastAdjustGestureTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.destiny_activity_player);
        screenContext = this;

        extras = getIntent().getExtras();
        videoInfo = (VideoLibrary) extras.getSerializable("EXTRA_VIDEOLIST_INFO");
        videoList = extras.getStringArrayList("EXTRA_VIDEOS");
        currentIndex = extras.getInt("EXTRA_POSITION");

        videoView = findViewById(R.id.video_view);
        controlsLayout = findViewById(R.id.controls_layout);
        topBar = findViewById(R.id.top_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        playButton = findViewById(R.id.play_button);
        pauseButton = findViewById(R.id.pause_button);
        replayButton = findViewById(R.id.replay_button);
        nextButton = findViewById(R.id.next_button);
        previousButton = findViewById(R.id.previous_button);
        progressSeekBar = findViewById(R.id.progress_seek_bar);
        positionText = findViewById(R.id.position_text);
        seekTimeText = findViewById(R.id.seek_time_text);
        zoomText = findViewById(R.id.zoom_text);
        volumeText = findViewById(R.id.volume_text);
        volumeSeekBar = findViewById(R.id.volume_seek_bar);
        fullscreenButton = findViewById(R.id.fullscreen_button);
        stretchButton = findViewById(R.id.stretch_button);
        restoreSizeButton = findViewById(R.id.restore_size_button);
        landscapeButton = findViewById(R.id.landscape_button);
        portraitButton = findViewById(R.id.portrait_button);
        lockButton = findViewById(R.id.lock_button);
        unlockButton = findViewById(R.id.unlock_button);
        lockIcon = findViewById(R.id.lock_icon);
        menuButton = findViewById(R.id.menu_button);
        playlistButton = findViewById(R.id.playlist_button);
        settingsButton = findViewById(R.id.settings_button);
        badgeView = findViewById(R.id.badge_view);
        indicatorView = findViewById(R.id.indicator_view);
        overlayView = findViewById(R.id.overlay_view);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        progressHandler = new Handler(Looper.getMainLooper());
        progressRunnable = new ProgressUpdateRunnable(this);
        hideControlsRunnable = new HideControlsRunnable(this);
        scrollStopRunnable = new ScrollStopRunnable(this);
        hideVolumeLabelRunnable = new HideVolumeLabelRunnable(this);

        // Taps and swipes on the video go to GestureListener
        GestureListener gestureListener = new GestureListener(this);
        gestureDetector = new GestureDetector(this, gestureListener);
        gestureDetector.setOnDoubleTapListener(gestureListener);
        videoView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return true;
        });
        videoView.setOnPreparedListener(new AudioTrackPreparedListener(this));
        videoView.setOnCompletionListener(new CompletionListener(this));

        // Play resumes; pause pauses and replay starts over, both through PlayPauseClickListener
        playPauseListener = new PlayPauseClickListener(this);
        playButton.setOnClickListener(new PlayButtonClickListener(this));
        pauseButton.setOnClickListener(playPauseListener);
        replayButton.setOnClickListener(playPauseListener);
        nextButton.setOnClickListener(new NextClickListener(this));
        previousButton.setOnClickListener(new PreviousClickListener(this));
        lockButton.setOnClickListener(new LockClickListener(this));
        unlockButton.setOnClickListener(v -> unlock());
        fullscreenButton.setOnClickListener(new FullscreenClickListener(this));
        restoreSizeButton.setOnClickListener(v -> restoreSize());
        landscapeButton.setOnClickListener(new LandscapeClickListener(this));
        portraitButton.setOnClickListener(new PortraitClickListener(this));
        findViewById(R.id.ic_audio_tracks).setOnClickListener(v -> showAudioTrackDialog());

        // Taps on the bars' background must not reach the video's gestures
        NoOpClickListener noOpListener = new NoOpClickListener(this);
        controlsLayout.setOnClickListener(noOpListener);
        topBar.setOnClickListener(noOpListener);

        progressSeekBar.setOnSeekBarChangeListener(new VideoSeekListener(this));
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));

        // The badge, indicator and overlay show for 3 s when the player opens
        badgeView.postDelayed(new HideBadgeRunnable(this), 3000);
        indicatorView.postDelayed(new HideIndicatorRunnable(this), 3000);
        overlayView.postDelayed(new HideOverlayRunnable(this), 3000);

        playCurrentVideo();
    }

    /**
     * Plays videoList's entry at currentIndex through PlayPauseClickListener's start branch.
     */
    void playCurrentVideo() {
        videoKey = videoList.get(currentIndex);
        // Stopped first, so isPlaying() is false and the listener starts the new path.
        videoView.stopPlayback();
        videoView.setVideoPath(videoKey);
        playPauseListener.onClick(videoView);
        // The listener drops START_FROM from the intent only; this copy loses it too, so the offset
        // applies once and replay and the next videos start from 0.
        extras.remove("START_FROM");
    }

    @Override
    protected void onPause() {
        super.onPause();
        progressHandler.removeCallbacks(progressRunnable);
        currentPosition = videoView.getCurrentPosition();
        restorePosition = true;
        videoView.pause();
    }

    /**
     * Goes on playing, from where onPause left off. DialogDismissListener also calls it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (restorePosition) {
            videoView.seekTo((int) currentPosition);
            restorePosition = false;
        }
        playButton.callOnClick();
        progressHandler.postDelayed(progressRunnable, 10);
    }

    /**
     * Called on each scroll event: shows the controls and (re)starts the ScrollStopRunnable check.
     */
    void onScrollGesture() {
        if (!locked) controlsLayout.setVisibility(View.VISIBLE);
        videoView.removeCallbacks(scrollStopRunnable);
        videoView.postDelayed(scrollStopRunnable, 1000);
    }

    /**
     * Seeks one step; music stays muted until ScrollStopRunnable sees the seeking stop.
     */
    void seekByGesture(boolean forward) {
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        int position = videoView.getCurrentPosition() + (forward ? SEEK_STEP : -SEEK_STEP);
        videoView.seekTo(Math.max(0, position));
        seekTimeText.setVisibility(View.VISIBLE);
        // Shows the new time at once
        progressRunnable.run();
    }

    /**
     * Changes the music volume by amount * maxVolume, at least one step; AVOLUME_DECR reverses the
     * sign. The percentage label shows for 2 s after the last change.
     */
    void adjustByGesture(float amount, int type) {
        int steps = Math.round(amount * maxVolume);
        if (steps == 0) steps = amount < 0 ? -1 : 1;
        if (type == AVOLUME_DECR) steps = -steps;
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + steps;
        volume = Math.max(0, Math.min(volume, maxVolume));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // VolumeSeekListener sets the percentage text.
        volumeSeekBar.setProgress(volume);
        volumeText.setVisibility(View.VISIBLE);
        volumeText.removeCallbacks(hideVolumeLabelRunnable);
        volumeText.postDelayed(hideVolumeLabelRunnable, 2000);
    }

    int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Undoes LockClickListener.
     */
    void unlock() {
        locked = false;
        controlsLayout.setVisibility(View.VISIBLE);
        topBar.setVisibility(View.VISIBLE);
        unlockButton.setVisibility(View.GONE);
        lockButton.setEnabled(true);
        fullscreenButton.setEnabled(true);
        stretchButton.setEnabled(true);
        zoomText.setEnabled(true);
        menuButton.setEnabled(true);
        playlistButton.setEnabled(true);
        overlayView.setEnabled(true);
        indicatorView.setEnabled(true);
        progressSeekBar.setEnabled(true);
        settingsButton.setEnabled(true);
        playButton.setEnabled(true);
        nextButton.setEnabled(true);
        lockIcon.setTag(null);
        controlsLayout.setEnabled(true);
    }

    /**
     * Undoes FullscreenClickListener.
     */
    void restoreSize() {
        fullscreenButton.setVisibility(View.VISIBLE);
        stretchButton.setVisibility(View.VISIBLE);
        restoreSizeButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.setMargins(0, 0, 0, 0);
        videoView.setLayoutParams(params);
    }

    /**
     * One radio button per audio track, in audioTrackNames order, the selected one checked.
     */
    void showAudioTrackDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setTitle("Audio");
        RadioGroup group = new RadioGroup(this);
        for (int i = 0; i < audioTrackNames.size(); i++) {
            RadioButton rb = new RadioButton(this);
            rb.setText(audioTrackNames.get(i));
            group.addView(rb);
            if (audioTrackIndexes.get(i) == selectedAudioTrack) group.check(rb.getId());
        }
        // Set after the initial check, so only the user's choice reaches it
        group.setOnCheckedChangeListener(new AudioTrackSelectListener(this, group, dialog));
        dialog.setContentView(group);
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();
    }
}
