/*
 * Forwards every click on the view it is attached to into DefaultInAppMessageViewWrapper.l,
 * passing the clicked view along.
 */
package app.braze.bridge;

import android.view.View;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;

public final class ViewClickHandler implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        DefaultInAppMessageViewWrapper.l(view);
    }
}
