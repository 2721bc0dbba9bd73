/*
 * Shows a logo badge inside a frame. Each constructor rejects a null context and then calls
 * setupView, which inflates the layout, makes the root open the logo link on tap, and sets the
 * logo text.
 */
package com.syvinor.shake.internal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvinor.shake.R;
import com.syvinor.shake.internal.AndroidUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ShakeLogoView extends FrameLayout {

    public ShakeLogoView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        setupView(context);
    }

    private void setupView(Context context) {
        // Passing this as the parent attaches the layout to this frame and returns the frame, so
        // the lookups below search the inflated children.
        View view = View.inflate(context, R.layout.shake_sdk_component_logo, this);

        View root = view.findViewById(R.id.shake_sdk_view_root);
        Intrinsics.checkNotNullExpressionValue(root, "root");
        AndroidUtilsKt.setSafeClickListener(root, new LogoLinkAction(context));

        TextView textView = view.findViewById(R.id.shake_sdk_text_logo);
        // getText keeps any styling in the string resource, unlike getString.
        textView.setText(textView.getContext().getText(R.string.shake_sdk_logo_text));
    }

    public ShakeLogoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        setupView(context);
    }

    public ShakeLogoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        setupView(context);
    }

}
