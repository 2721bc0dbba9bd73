/*
 * Turns a tap on a view into opening the logo link. The view argument is only null-checked, and
 * the context captured at construction both resolves the link and is passed to ActivityCheck.
 */
package com.syvinor.shake.internal.view;

import android.content.Context;
import android.view.View;

import com.syvinor.shake.R;
import com.syvinor.shake.internal.ActivityCheck;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class LogoLinkAction extends Lambda implements Function1 {

    public final Context context;

    public LogoLinkAction(Context context) {
        // super(1) sets the lambda's arity to one, matching the single view argument of Function1.
        super(1);
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
        ActivityCheck linkHandler = ActivityCheck.INSTANCE;
        // The link is read from resources on every tap and handed to ActivityCheck.openUrl.
        String link = context.getString(R.string.shake_sdk_logo_link);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(link, "context.getString(R.string.shake_sdk_logo_link)");
        linkHandler.openUrl(context, link);
        // Unit.INSTANCE is returned because the callback yields no value.
        return Unit.INSTANCE;
    }

}
