package com.syvinor.shake.internal.view;

import android.content.Context;
import android.view.View;

import com.syvinor.shake.R;
import com.syvinor.shake.internal.utils.w_2;

import kotlin.Unit;

import qh.l_2;

import rh.m_2;

public final class LogoLinkAction extends m_2 implements l_2 {

    public final Context context;

    public LogoLinkAction(Context context) {
        // The 1 passed to the superclass matches invoke taking a single argument.
        super(1);
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to View, so passing anything else fails with a ClassCastException.
        View view = (View) obj;
        rh.l_2.f("it", view);
        w_2 linkHandler = w_2.a;
        int linkRes = R.string.shake_sdk_logo_link;
        Context context = this.context;
        // The link is read from resources on every tap and handed to w_2.a.
        String link = context.getString(linkRes);
        rh.l_2.e("context.getString(R.string.shake_sdk_logo_link)", link);
        linkHandler.a(context, link);
        return Unit.a;
    }

}
