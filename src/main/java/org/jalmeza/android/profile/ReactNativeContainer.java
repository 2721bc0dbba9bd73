/*
 * Frame layout wrapping the React Native stats view. It sees every touch before its children do,
 * and on each finger down it asks the host activity's StatsListener to hide the quiz link. It
 * always returns false, so the React content still receives the whole gesture.
 */
package org.jalmeza.android.profile;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class ReactNativeContainer extends FrameLayout {

    private @Nullable StatsFragment.StatsListener statsListener;

    public ReactNativeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setStatsListener(StatsFragment.StatsListener listener) {
        this.statsListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (statsListener != null) {
                    statsListener.hideQuizLink();
                }
                break;
            }
        }
        return false;
    }

}
