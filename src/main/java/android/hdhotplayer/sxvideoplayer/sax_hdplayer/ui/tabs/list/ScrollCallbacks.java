/*
 * Relays each scroll event from an observable scroll view, unchanged, to the callbacks stored in
 * the owning ListController's scrollCallbacks field. That field is read on every event, so it must
 * be set before the first scroll arrives.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.tabs.list;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

class ScrollCallbacks implements ObservableScrollViewCallbacks {
    final ListController owner;

    ScrollCallbacks(ListController owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        owner.scrollCallbacks.onScrollChanged(scrollY, firstScroll, dragging);
    }

    @Override
    public void onDownMotionEvent() {
        owner.scrollCallbacks.onDownMotionEvent();
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        owner.scrollCallbacks.onUpOrCancelMotionEvent(scrollState);
    }
}
