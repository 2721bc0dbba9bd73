/*
 * A Dialog styled with the app's NoActionBar theme whose content view, the loading_fragment
 * layout, is set in onCreate when the dialog is first created.
 */
package org.jalmeza.android;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Simple loading dialog that shows the loading layout.
 */
public class BrLoadingDialog extends Dialog {

    public BrLoadingDialog(Context context) {
        super(context, R.style.Theme_Brilliant_NoActionBar);
    }

    @Override protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.loading_fragment);
    }

}
