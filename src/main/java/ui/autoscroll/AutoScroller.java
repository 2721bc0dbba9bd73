/*
 * Scrolls a list by itself while a touch stays near one of its edges. onTouch converts each down
 * or move position into a signed speed per axis through computeScrollDelta, and when canScroll
 * allows it, starts ScrollRunnable after the tap timeout or at once. The runnable reposts itself
 * every animation frame, scrolling by an amount derived from elapsed time,
 * ScrollState.computeIntensity and targetY. It stops once the list can no longer move or the
 * ramp-down that advanceAnimation starts on up or cancel has run out. canScroll and the runnable
 * cast this to ListViewAutoScroller, so an instance must be that class.
 */
package ui.autoscroll;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.O_2;

public abstract class AutoScroller implements View.OnTouchListener {
    public static final int defaultTapTimeout;

    static {
        // Read once when the class loads and copied into tapTimeout by every instance.
        defaultTapTimeout = ViewConfiguration.getTapTimeout();
    }

    public final O_2 view;

    /**
     * Timing and target state written by onTouch, advanceAnimation and ScrollRunnable and read
     * back by all three.
     */
    public final ScrollState scrollState;
    public final AccelerateInterpolator interpolator;
    /**
     * Each per-axis array uses index 0 for horizontal and 1 for vertical, matching the direction
     * argument of computeScrollDelta.
     */
    public final float[] relativeEdges;
    public final float[] maxEdges;
    public final float[] rampSpeed;
    public final float[] minVelocity;
    public final float[] maxVelocity;

    /**
     * The constructor leaves this false, and onTouch does nothing until it is set.
     */
    public boolean enabled;
    /**
     * True while a scroll is running; it stops onTouch from starting a second run, and once
     * cleared the runnable stops reposting.
     */
    public boolean active;
    /**
     * Tells the runnable to reset the timing on its next run; advanceAnimation also reads it to
     * stop a scroll that never began.
     */
    public boolean needsStart;
    /**
     * Set on ACTION_DOWN so the first scroll step sends exactly one synthetic ACTION_CANCEL to the
     * list.
     */
    public boolean needsCancelEvent;
    /**
     * After the first start following a down, later starts run the runnable at once instead of
     * waiting tapTimeout.
     */
    public boolean delayed;

    public final int tapTimeout;
    /**
     * Fixed at 1, which selects the computeEdgeValue branch that also gives full strength to a
     * pointer past the edge while active.
     */
    public final int edgeType;
    public ScrollRunnable scrollRunnable;

    public AutoScroller(O_2 view) {
        this.scrollState = new ScrollState();
        this.scrollState.startTime = Long.MIN_VALUE;
        this.scrollState.stopTime = -1L;
        this.scrollState.lastUpdate = 0L;
        this.interpolator = new AccelerateInterpolator();
        this.relativeEdges = new float[]{0.0F, 0.0F};
        this.maxEdges = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.rampSpeed = new float[]{0.0F, 0.0F};
        this.minVelocity = new float[]{0.0F, 0.0F};
        this.maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};

        this.view = view;

        float density = Resources.getSystem().getDisplayMetrics().density;
        // Speeds are kept in pixels per millisecond: density 2 gives (int)(3150 + 0.5) = 3150, so
        // maxVelocity is 3.15, and the 315 base gives minVelocity 0.63.
        int velocity = (int) ((density * 1575.0F) + 0.5F);
        this.maxVelocity[0] = (float) velocity / 1000.0F;
        this.maxVelocity[1] = (float) velocity / 1000.0F;

        velocity = (int) ((density * 315.0F) + 0.5F);
        this.minVelocity[0] = (float) velocity / 1000.0F;
        this.minVelocity[1] = (float) velocity / 1000.0F;

        this.edgeType = 1;

        this.maxEdges[0] = Float.MAX_VALUE;
        this.maxEdges[1] = Float.MAX_VALUE;

        // The edge zone is 20% of the view's size on each axis and is never capped, because
        // maxEdges stays at Float.MAX_VALUE.
        this.relativeEdges[0] = 0.2F;
        this.relativeEdges[1] = 0.2F;

        // computeScrollDelta multiplies this by the view size, so a 1000 px view gives a base
        // speed of 1.0 before clamping.
        this.rampSpeed[0] = 0.001F;
        this.rampSpeed[1] = 0.001F;
        this.tapTimeout = defaultTapTimeout;
        // Both ramps last 500 ms: computeIntensity uses the ramp-up value, and advanceAnimation
        // uses the ramp-down value as the upper bound for timeElapsed.
        this.scrollState.rampUpDuration = 500;
        this.scrollState.rampDownDuration = 500;
    }

    /**
     * The max test comes first, and a NaN value fails both comparisons, so it is returned
     * unchanged.
     */
    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        } else if (value < min) {
            return min;
        } else {
            return value;
        }
    }

    /**
     * Returns a signed speed on one axis: negative near the leading edge, positive near the
     * trailing edge, zero in the middle. With edge and size 1000, cursor 50 and density 2, the
     * zone is 200, startValue is 1 - 50/200 = 0.75 and endValue is 0. The delta -0.75 squares to
     * intensity -0.5625 (the default AccelerateInterpolator is t squared), giving a velocity of
     * 0.5625 that is raised to the 0.63 minimum and returned as -0.63.
     */
    public final float computeScrollDelta(float cursor, float edge, float size, int direction) {
        float clampedEdge = this.relativeEdges[direction] * edge;
        clampedEdge = clamp(clampedEdge, 0.0F, this.maxEdges[direction]);
        // The distances to the leading and trailing edges each map to a strength from 0 to 1, and
        // their difference picks the direction.
        float startValue = this.computeEdgeValue(cursor, clampedEdge);
        float endValue = this.computeEdgeValue(edge - cursor, clampedEdge);
        float delta = (endValue - startValue);
        float intensity;
        if (delta < 0.0F) {
            intensity = -this.interpolator.getInterpolation(-delta);
            intensity = clamp(intensity, -1.0F, 1.0F);
        } else if (delta > 0.0F) {
            intensity = this.interpolator.getInterpolation(delta);
            intensity = clamp(intensity, -1.0F, 1.0F);
        } else {
            return 0.0F;
        }

        if (intensity == 0.0F) {
            return 0.0F;
        } else {
            float speed = this.rampSpeed[direction];
            float minVel = this.minVelocity[direction];
            float maxVel = this.maxVelocity[direction];
            float baseValue = speed * size;
            float velocity;
            // Any nonzero intensity is raised to at least minVelocity, so a touch just inside the
            // zone still scrolls at the minimum speed.
            if (intensity > 0.0F) {
                velocity = intensity * baseValue;
                return clamp(velocity, minVel, maxVel);
            } else {
                velocity = -intensity * baseValue;
                return -clamp(velocity, minVel, maxVel);
            }
        }
    }

    /**
     * Strength falls linearly from 1 at the edge to 0 at the zone boundary, so distance 50 in a
     * 200 zone gives 0.75. A negative distance gives 1 only while active with edgeType 1, while
     * edgeType 2 scales the overshoot instead. A zero zone always returns 0 and avoids dividing by
     * zero.
     */
    public final float computeEdgeValue(float distanceFromEdge, float edgeSize) {
        if (edgeSize != 0.0F) {
            if (this.edgeType == 0 || this.edgeType == 1) {
                if (distanceFromEdge < edgeSize) {
                    if (distanceFromEdge >= 0.0F) {
                        return 1.0F - distanceFromEdge / edgeSize;
                    }

                    if (this.active && this.edgeType == 1) {
                        return 1.0F;
                    }
                }
            } else if (edgeType == 2 && distanceFromEdge < 0.0F) {
                return distanceFromEdge / -edgeSize;
            }
        }

        return 0.0F;
    }

    /**
     * Begins the ramp-down on release. If the runnable never started (needsStart still set), it
     * just clears active. Otherwise it clamps the time since start to 0..rampDownDuration as
     * timeElapsed, stores the current intensity and sets stopTime to now; a start 300 ms ago gives
     * 300, and one 800 ms ago gives 500.
     */
    public final void advanceAnimation() {
        int timeElapsed;
        if (this.needsStart) {
            this.active = false;
        } else {
            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            int timeSinceStart = (int) (currentTime - this.scrollState.startTime);
            timeElapsed = this.scrollState.rampDownDuration;

            timeElapsed = (timeSinceStart > timeElapsed) ? (timeElapsed) : ((timeSinceStart < 0) ? 0 : timeSinceStart);
            this.scrollState.timeElapsed = timeElapsed;

            this.scrollState.intensity = this.scrollState.computeIntensity(currentTime);
            this.scrollState.stopTime = currentTime;
        }
    }

    /**
     * Only the vertical target counts, and its sign gives the direction. targetY 0 makes 0/0 NaN,
     * which casts to 0 and returns false, and an empty list also returns false.
     */
    public final boolean canScroll() {
        float y = scrollState.targetY;
        int verticalDirection = (int) (y / Math.abs(y));

        if (verticalDirection != 0) {
            O_2 scrollView = ((ListViewAutoScroller) this).listView;
            int offset = scrollView.getCount();

            if (offset != 0) {
                int internalOffset = scrollView.getChildCount();
                int count = scrollView.getFirstVisiblePosition();

                if (verticalDirection > 0) {
                    // Scrolling down needs items past the last visible one, or a last child whose
                    // bottom extends below the list. With 50 items, first visible 45 and 5
                    // children, 50 is not less than 50, so only the bottom test decides.
                    return (count + internalOffset) < offset || scrollView.getChildAt(internalOffset - 1).getBottom() > scrollView.getHeight();
                } else if (verticalDirection < 0) {
                    // Scrolling up needs a first visible position above 0 or a first child whose
                    // top sits above the list.
                    return count > 0 || scrollView.getChildAt(0).getTop() < 0;
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returns false in every case, so the event is never reported as consumed.
        if (enabled) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // ACTION_DOWN resets the cancel and delay flags, then falls through into the
                    // move handling with no break.
                    needsCancelEvent = true;
                    delayed = false;
                case MotionEvent.ACTION_MOVE:
                    {
                        float x = event.getX();
                        float y = event.getY();
                        float targetX = computeScrollDelta(x, view.getWidth(), this.view.getWidth(), 0);
                        float targetY = computeScrollDelta(y, view.getHeight(), this.view.getHeight(), 1);
                        scrollState.targetX = targetX;
                        scrollState.targetY = targetY;
                        // While a scroll runs, a move only updates the targets, and the runnable
                        // picks up the new targetY on its next frame.
                        if(active || !canScroll()){
                            break;
                        }
                        if(scrollRunnable == null){
                            scrollRunnable = new ScrollRunnable();
                        }
                        active = true;
                        needsStart = true;
                        // The first start after a down waits tapTimeout, so a short tap does not
                        // scroll; later starts run the first step immediately.
                        if(!delayed && tapTimeout > 0) {
                            this.view.postOnAnimationDelayed(
                                    scrollRunnable,
                                    tapTimeout
                            );
                        } else {
                            scrollRunnable.run();
                        }
                        delayed = true;
                        break;
                    }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Up and cancel start the ramp-down, and the fall-through into default only
                    // breaks.
                    advanceAnimation();
                default:
                    break;
            }
        }

        return false;
    }


    public final class ScrollRunnable implements Runnable {

        @Override
        public final void run() {
            O_2 listView = view;
            ScrollState scrollState = AutoScroller.this.scrollState;
            if (!active) {
                return;
            } else {
                // The first run after a start resets the timing: startTime and lastUpdate to now,
                // no stop time, and a stored intensity of 0.5.
                if (needsStart) {
                    needsStart = false;
                    long startTime = scrollState.startTime = AnimationUtils.currentAnimationTimeMillis();
                    scrollState.stopTime = -1L;
                    scrollState.lastUpdate = startTime;
                    scrollState.intensity = 0.5F;
                }

                // Continues while no ramp-down has begun (stopTime is -1 or 0) or until
                // timeElapsed ms past stopTime; after that active is cleared and the runnable is
                // not reposted.
                if ((scrollState.stopTime <= 0L) || (AnimationUtils.currentAnimationTimeMillis() <= scrollState.stopTime + scrollState.timeElapsed)) {
                    if (canScroll()) {
                        // Cancel the list's own touch handling before scrolling it
                        if (AutoScroller.this.needsCancelEvent) {
                            AutoScroller.this.needsCancelEvent = false;
                            long time = SystemClock.uptimeMillis();
                            MotionEvent event = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                            listView.onTouchEvent(event);
                            event.recycle();
                        }

                        long time;
                        if (scrollState.lastUpdate == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        } else {
                            time = AnimationUtils.currentAnimationTimeMillis();
                            float intensity = scrollState.computeIntensity(time);
                            long elapsedTime = time - scrollState.lastUpdate;
                            scrollState.lastUpdate = time;
                            // The pixel distance is elapsed ms × (4i − 4i²) × targetY; the factor
                            // peaks at 1 when i is 0.5 and falls to 0 at 0 and 1. For 16 ms, i
                            // 0.25 and targetY -0.63: 16 × 0.75 × -0.63 = -7.56, truncated to -7.
                            int scrollDistance = (int) (elapsedTime * (intensity * 4.0F + -4.0F * intensity * intensity) * scrollState.targetY);
                            ((ListViewAutoScroller) AutoScroller.this).listView.scrollListBy(scrollDistance);
                            listView.postOnAnimation(this);
                        }
                    } else {
                        active = false;
                    }
                } else {
                    active = false;
                }
            }
        }
    }

    /**
     * startTime, lastUpdate and stopTime use the animation clock in ms, with stopTime held at -1
     * until a ramp-down begins.
     */
    public static final class ScrollState {
        public long startTime;
        public long lastUpdate;
        public long stopTime;
        public int rampUpDuration;
        public int rampDownDuration;
        public float targetX;
        public float targetY;
        public float intensity;
        public int timeElapsed;

        /**
         * Returns 0 before startTime. Before a stop it ramps linearly from 0 to 0.5 over
         * rampUpDuration, so 250 ms of 500 gives 0.25. After stopTime it returns f × stored
         * intensity + (1 − stored intensity), with f rising from 0 to 1 over timeElapsed ms; a
         * stored 0.5 goes from 0.5 to 1, which takes the runnable's scroll factor to 0.
         */
        public final float computeIntensity(long currentTime) {
            long elapsedTime = currentTime - this.startTime;

            if (currentTime < this.startTime){
                return 0.0F;
            } else {
                float intensity;
                if ((this.stopTime >= 0L) && (currentTime >= this.stopTime)){
                    long stoppedTime = currentTime - this.stopTime;
                    intensity = AutoScroller.clamp((float) stoppedTime / this.timeElapsed, 0.0F, 1.0F);
                    return intensity * this.intensity + (1.0F - this.intensity);
                }
                intensity = AutoScroller.clamp((float) elapsedTime / this.rampUpDuration, 0.0F, 1.0F);
                return intensity * 0.5F;
            }
        }
    }
}
