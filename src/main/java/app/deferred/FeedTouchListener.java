/*
 * Passes each touch and its view to BrazeFeedFragment.g, whose boolean result tells the view
 * whether the touch was consumed.
 */
package app.deferred;

import android.view.MotionEvent;
import android.view.View;

import com.braze.ui.BrazeFeedFragment;

public final class FeedTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return BrazeFeedFragment.g(view, motionEvent);
    }
}
