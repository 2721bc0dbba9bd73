package web.ui.compose;

import android.view.MotionEvent;
import android.view.View;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import java.util.List;

import org.jalmeza.android.ui.web.CommonWebView;

public final class WebTouchListener implements View.OnTouchListener {
    public final CommonWebView webView;

    public WebTouchListener(CommonWebView webView) {
        this.webView = webView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Removing the listener first makes the pending actions run at most once, on the first
        // touch.
        view.setOnTouchListener(null); // Prevent future callbacks.

        List pendingActions = webView.getPendingActions();
        // Run a copy so the list can be cleared first.
        Iterable actions = CollectionsKt.toList(pendingActions);
        // Clearing before running means actions added during the loop stay queued instead of being
        // lost or run twice.
        pendingActions.clear();
        for (Function0 action : (Iterable<Function0>) actions) {
            action.invoke();
        }
        return false; // Let the web view handle the event.
    }
}
