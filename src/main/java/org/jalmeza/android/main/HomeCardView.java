/*
 * Builds a stack of swipeable home cards in which only the top card reacts to touch. The static
 * counter topCardIndex numbers each card as it is set up, positions it with margins and elevation
 * from that number, and later tells a card whether it is on top. Dragging moves a card by changing
 * its margins; a tap performs a click, a long drag or fast fling animates the card off screen and
 * removes it, and anything else snaps it back. Removing a card lowers the counter so the card
 * beneath becomes the top, and only destroyCards resets it before a new stack is built.
 */
package org.jalmeza.android.main;

import android.animation.AnimatorInflater;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.jalmeza.android.R;
import org.jalmeza.android.TitleView;
import org.jalmeza.android.UrlResolverActivity;
import org.jalmeza.android.analytics.BrMixpanel;
import org.jalmeza.android.web.ScaledWebView;

public final class HomeCardView extends CardView {

    private static final String ANALYTICS_CLICK = "clicked_for_you_item";
    private static final String ANALYTICS_DISMISS = "dismissed_for_you_item";
    private static final String ANALYTICS_ENDSTATE = "reached_end_of_potd";
    private static final int MARGIN_FACTOR = 8;
    private static final int ELEVATION_FACTOR = 2;
    /**
     * Shared by all cards: it rises as cards are set up and falls as they are swiped away, so it
     * equals the id of the current top card.
     */
    private static int topCardIndex;

    private int id;

    public HomeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills the card's views and wires its click and swipe. The author is appended after any text
     * the author view already holds, the footer is hidden only when both author and title are
     * null, and only a non-null url makes the card clickable.
     */
    void create(DisplayMetrics displayMetrics, int numCards, String html, final String author, final String url, final String title, final boolean htmlTitle) {
        final ScaledWebView content = findViewById(R.id.home_card_content);
        content.renderHtml(html);
        TextView authorView = findViewById(R.id.home_card_author);
        if (author != null) {
            authorView.append(author);
        } else {
            authorView.setVisibility(View.GONE);
        }
        TitleView titleView = findViewById(R.id.home_card_title);
        if (title != null) {
            titleView.setTitle(title, htmlTitle);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (author == null && title == null) {
            findViewById(R.id.home_card_footer).setVisibility(View.GONE);
        }
        if (url != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    context.startActivity(UrlResolverActivity.resolveUrl(context, url));
                    BrMixpanel.trackAction(ANALYTICS_CLICK, Nav.HOME.slug, url);
                }
            });
        }
        setSwipeBehavior(displayMetrics, numCards, url);
    }

    /**
     * A tutorial card joins the stack and can be swiped but gets no content or click target.
     */
    void createTutorial(DisplayMetrics displayMetrics, int numCards) {
        setSwipeBehavior(displayMetrics, numCards, null);
    }

    /**
     * Animates the pulse view's background color. The background must be a GradientDrawable and
     * the animator resource a ValueAnimator, and ArgbEvaluator blends the animated values as
     * colors.
     */
    void showPulse() {
        View pulseView = findViewById(R.id.home_card_pulse);
        pulseView.setVisibility(VISIBLE);
        final GradientDrawable background = (GradientDrawable) pulseView.getBackground();
        final ValueAnimator animator = (ValueAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.tutorial_pulse);
        animator.setEvaluator(new ArgbEvaluator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                background.setColor((Integer) animator.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setSwipeBehavior(DisplayMetrics displayMetrics, int numCards, final String url) {
        // Cards must be set up bottom first: each later card gets a higher id and so becomes the
        // one that reacts to touches.
        id = ++topCardIndex;
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Cards are offset from each other so the stack looks layered.
        final int marginStart = (int) dp2px(displayMetrics, MARGIN_FACTOR * (numCards + 1 - topCardIndex));
        final int marginEnd = (int) dp2px(displayMetrics, MARGIN_FACTOR * topCardIndex);
        params.setMargins(marginStart, marginStart, marginEnd, marginEnd);
        ViewCompat.setElevation(this, dp2px(displayMetrics, ELEVATION_FACTOR * topCardIndex));
        // The resting margins are kept so that a snap back or a cancelled gesture can restore
        // them.
        final int leftMargin = params.leftMargin;
        final int rightMargin = params.rightMargin;
        final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setOnTouchListener(new OnTouchListener() {
            private static final float DRAG_RATIO = 0.5f;
            private static final int TERMINAL_VELOCITY = 10;
            private int x, velocity;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the card on top of the stack reacts to touches.
                if (id == topCardIndex) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Raw screen x is used because the card moves during the drag, so
                            // view-relative x would shift under the finger.
                            x = (int) event.getRawX();
                            break;
                        case MotionEvent.ACTION_UP:
                            // Distance is how far the left margin moved from rest, so a drag under
                            // the touch slop counts as a tap.
                            int distance = params.leftMargin - leftMargin;
                            if (Math.abs(distance) < touchSlop) {
                                v.performClick();
                            } else if (Math.abs(distance) > v.getWidth() * DRAG_RATIO) {
                                // A drag past half the card width is dismissed at velocity 1,
                                // which gives the 300 ms maximum duration.
                                v.startAnimation(new SwipeAnimation(1, distance < 0));
                                if (url != null) {
                                    BrMixpanel.trackAction(ANALYTICS_DISMISS, Nav.HOME.slug, url);
                                }
                            } else if (Math.abs(velocity) > TERMINAL_VELOCITY) {
                                // A short drag whose last move step exceeded 10 px counts as a
                                // fling; for example a 50 px step gives 10000 / 50 = 200 ms.
                                v.startAnimation(new SwipeAnimation(velocity, velocity < 0));
                                if (url != null) {
                                    BrMixpanel.trackAction(ANALYTICS_DISMISS, Nav.HOME.slug, url);
                                }
                            } else {
                                params.leftMargin = leftMargin;
                                params.rightMargin = rightMargin;
                                v.setLayoutParams(params);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            final int newX = (int) event.getRawX();
                            // Velocity is only the pixel change since the previous move event, not
                            // a time-based speed.
                            velocity = newX - x;
                            // Shifting both margins by the same amount in opposite directions
                            // moves the card without changing its width.
                            params.leftMargin = params.leftMargin + velocity;
                            params.rightMargin = params.rightMargin - velocity;
                            v.setLayoutParams(params);
                            x = newX;
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            params.leftMargin = leftMargin;
                            params.rightMargin = rightMargin;
                            v.setLayoutParams(params);
                            break;
                    }
                }
                // Events are consumed on every card, including cards below the top that ignore
                // them.
                return true;
            }
        });
    }

    // Touches are handled by the card itself, not by its children.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * The parent check means a card that is already detached does not lower the counter a second
     * time; reaching zero means the last card is gone.
     */
    private void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
            if (--topCardIndex == 0) {
                BrMixpanel.trackAction(ANALYTICS_ENDSTATE);
            }
        }
    }

    static void destroyCards() {
        topCardIndex = 0;
    }

    /**
     * Converts dp to pixels with the display density, e.g. 8 dp at density 2.0 gives 16 px.
     */
    private static float dp2px(@NonNull DisplayMetrics displayMetrics, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * Slides the card one full width left or right, with the duration shrinking as velocity grows,
     * then removes it through hide() when the animation ends.
     */
    private final class SwipeAnimation extends TranslateAnimation {

        private static final int MAX_DURATION = 300;
        private static final int VELOCITY_FACTOR = 10000;

        public SwipeAnimation(int velocity, boolean left) {
            super(0, left ? -getWidth() : getWidth(), 0, 0);
            setDuration(Math.min(VELOCITY_FACTOR / Math.abs(velocity), MAX_DURATION));
            setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) { hide(); }
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
        }
    }
}
