package web.ui.compose;

import android.view.MotionEvent;
import android.view.View;

import app.callbacks2.CollectionUtil;

import functions.ClickAction;

import java.util.ArrayList;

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

        ArrayList pendingActions = webView.pendingActions;
        // Run a copy so the list can be cleared first.
        Iterable actions = CollectionUtil.toList(pendingActions);
        // Clearing before running means actions added during the loop stay queued instead of being
        // lost or run twice.
        pendingActions.clear();
        for (ClickAction action : (Iterable<ClickAction>) actions) {
            action.invoke();
        }
        return true; // Event consumed.
    }
}
