/*
 * Shows a dialog that fills its content with the loading layout, styled with the app's
 * no-action-bar theme.
 */
package org.jalmeza.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import org.jalmeza.android.R;

public class BrLoadingDialog extends Dialog {

    public BrLoadingDialog(Context context) {
        super(context, R.style.Theme_Brilliant_NoActionBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate, so it is applied when the dialog is first created.
        setContentView(R.layout.loading_fragment);
	}
}
