/*
 * Turns touch gestures on the player into actions: horizontal drags seek, vertical drags call the
 * activity's adjust routine with a mode chosen by screen half, a single tap toggles the controls,
 * top bar and fullscreen flag, and a double tap while playing hides everything and goes
 * fullscreen. Seek and adjust share timestamps on the activity, so within one second of one kind
 * of drag the other kind is ignored. While the activity is locked a single tap only cancels the
 * pending auto-hide.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final Player_VideoViewActivity activity;

    GestureListener(Player_VideoViewActivity activity) {
        super();

        this.activity = activity;
    }

    /**
     * Tests the FLAG_FULLSCREEN bit of the current window flags, so other flags set alongside it
     * do not matter.
     */
    public boolean isFullscreen() {

        final int flags = activity.getWindow().getAttributes().flags;

        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;

    }


    // Minimum swipe distances in pixels
    private static final float SEEK_THRESHOLD_PX = 20.0f;
    /**
     * A vertical drag needs three times the travel of a horizontal one before it acts.
     */
    private static final float ADJUST_THRESHOLD_PX = 60.f;

    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {

        // Travel is start minus current position, so a drag to the right gives a negative travelX,
        // which is passed as true to seekByGesture.
        float travelX = e1.getRawX() - e2.getRawX();
        float travelY = e1.getRawY() - e2.getRawY();

        long now = SystemClock.uptimeMillis();


        activity.onScrollGesture();


        // The larger axis wins; equal travel goes to the vertical branch.
        if (Math.abs(travelX) > Math.abs(travelY)) {


            // Seeking needs more than 20 px of travel and at least 1000 ms since the last adjust,
            // which keeps one drag from both seeking and adjusting.
            if (Math.abs(travelX) > (SEEK_THRESHOLD_PX) && now >= activity.lastAdjustGestureTime + 1000) {


                activity.lastSeekGestureTime = now;


                activity.seekByGesture(travelX < 0);


            }
        } else {

            if (Math.abs(travelY) > (ADJUST_THRESHOLD_PX) && now >= activity.lastSeekGestureTime + 1000) {

                // A touch that starts exactly at mid-screen matches neither half and does nothing.
                if (e1.getX() < activity.getScreenWidth(activity.screenContext) * 0.5) {//Left

                    activity.lastAdjustGestureTime = now;
                    // The amount is the fraction of screen height travelled: 300 px upward on a
                    // 1920 px screen gives about 0.156, and a downward drag gives a negative
                    // value.
                    activity.adjustByGesture((travelY / activity.getScreenHeight(activity.screenContext)), AVOLUME_INCR);

                } else if (e1.getX() > activity.getScreenWidth(activity.screenContext) * 0.5) {//Right
                    
                    activity.lastAdjustGestureTime = now;
                    activity.adjustByGesture((travelY / activity.getScreenHeight(activity.screenContext)), AVOLUME_DECR);

                }
            }

        }


        return true;
    }

    /**
     * Mode values passed to adjustByGesture: the left half sends AVOLUME_INCR and the right half
     * AVOLUME_DECR.
     */
    private static final int AVOLUME_INCR = 0X01;
    private static final int AVOLUME_DECR = 0X02;


    @SuppressLint("WrongConstant")
    public boolean onSingleTapConfirmed(MotionEvent event) {


        // The pending auto-hide is cancelled first so it can be rescheduled from this tap.
        activity.controlsLayout.removeCallbacks(activity.hideControlsRunnable);
        if (!activity.locked) {//If not locked
            // Controls and top bar are toggled separately, so if only one is showing they swap
            // rather than both hiding.
            if (activity.controlsLayout.getVisibility() == View.GONE) {


                activity.controlsLayout.setVisibility(View.VISIBLE);


            } else {


                activity.controlsLayout.setVisibility(View.GONE);


            }
            if (activity.topBar.getVisibility() == View.GONE) {


                activity.topBar.setVisibility(View.VISIBLE);


            } else {


                activity.topBar.setVisibility(View.GONE);


            }
            // Controls hide again five seconds after the tap.
            activity.controlsLayout.postDelayed(activity.hideControlsRunnable, 5000);
            if (isFullscreen()) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                Player_VideoViewActivity.fullscreenMode = 0;
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                Player_VideoViewActivity.fullscreenMode = 1;
            }
        }

        // The superclass result is returned, so the tap is not marked as consumed by this method.
        return super.onSingleTapConfirmed(event);
    }

    @SuppressLint({"NewApi", "WrongConstant"})
    @TargetApi(11)
    public boolean onDoubleTap(MotionEvent event) {


        // When paused the double tap changes nothing but is still reported as handled.
        if (activity.videoView.isPlaying()) {
            activity.controlsLayout.setVisibility(View.GONE);
            activity.topBar.setVisibility(View.GONE);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Player_VideoViewActivity.fullscreenMode = 1;
        }

        return true;
    }


}
