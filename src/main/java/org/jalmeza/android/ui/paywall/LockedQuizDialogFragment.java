/*
 * A dialog shown for a locked quiz. Its quiz name, marketing copy and from-list flag are stored
 * through delegated properties when the three-argument constructor runs. When the dialog is opened
 * with showFrom, the caller becomes the target fragment with request code 14. The two buttons
 * dismiss the dialog with results 11 and 12. Any dismissal also sends result 13 to the target
 * fragment. The view shows either a paywall drawable or a marketing card, depending on whether
 * marketing copy is present.
 */
package org.jalmeza.android.ui.paywall;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jalmeza.android.R;
import org.jalmeza.android.ui.common.BrDialogFragment;
import org.jalmeza.android.ui.common.BrFragment;
import org.jalmeza.android.ui.web.EmbeddedWebView;

import t.m.j_2;

public final class LockedQuizDialogFragment extends BrDialogFragment {
    /**
     * Index 0 is quizName, 1 marketingCopy and 2 fromQuizList; every delegate call passes the
     * matching entry.
     */
    public static final KProperty[] properties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LockedQuizDialogFragment.class), "quizName", "getQuizName()Ljava/lang/String;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LockedQuizDialogFragment.class), "marketingCopy", "getMarketingCopy()Ljava/lang/String;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LockedQuizDialogFragment.class), "fromQuizList", "getFromQuizList()Z"))};
    public HashMap _$_findViewCache;
    /**
     * Unlike the other two delegates, this one is created with Boolean false.
     */
    public final ReadWriteProperty fromQuizList$delegate = j_2.a(this, Boolean.valueOf(false));
    public final ReadWriteProperty marketingCopy$delegate = j_2.a(this, null, 1);
    public final ReadWriteProperty quizName$delegate = j_2.a(this, null, 1);

    public LockedQuizDialogFragment() {
        super(R.layout.locked_quiz_dialog_fragment);
    }

    @Override
    public void M() {
        super.M();
        clearViewCache();
    }

    // Reports the dismissal to the target fragment
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Fragment fragment = E();
        if (fragment != null) {
            // Passes n_2 as the request code and 13 as the result code with no data, before the
            // base dismissal runs.
            fragment.onActivityResult(n_2, 13, null);
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public void showFrom(BrFragment fragment) {
        super.showFrom(fragment);
        // The base showFrom runs first, and then the caller is set as the target with request code
        // 14.
        setTargetFragment(fragment, 14);
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public LockedQuizDialogFragment(String str, String str2, boolean z) {
        this();
        this.quizName$delegate.setValue(this, properties[0], str);
        this.marketingCopy$delegate.setValue(this, properties[1], str2);
        this.fromQuizList$delegate.setValue(this, properties[2], Boolean.valueOf(z));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The main button dismisses with 11 and the close button with 12; any other view falls
        // through to the base handler.
        if (id == R.id.bLockedQuiz) {
            dismissWithResult(11);
        } else if (id == R.id.bCloseX) {
            dismissWithResult(12);
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        j_2.a((View.OnClickListener) this, new View[]{(Button) view.findViewById(R.id.bLockedQuiz)});
        // When opened from the quiz list, the message text is replaced with the upgrade string.
        if (((Boolean) this.fromQuizList$delegate.getValue(this, properties[2])).booleanValue()) {
            ((TextView) view.findViewById(R.id.tvLockedQuizMsg)).setText(R.string.locked_quiz_upgrade);
        }
        String str = (String) this.marketingCopy$delegate.getValue(this, properties[1]);
        boolean z = false;
        // Null and empty copy are treated the same way, so both set z.
        if (str == null || str.length() == 0) {
            z = true;
        }
        if (z) {
            // No marketing copy: show the paywall drawable on the message instead
            TextView textView = (TextView) view.findViewById(R.id.tvLockedQuizMsg);
            j_2.a(textView, 0, R.drawable.paywall_quizzes, 0, 0, 0, null, 61);
            // Returning here means the sales stub is never inflated and the quiz name is not
            // shown.
            return;
        }
        // The stub is inflated only when copy exists, and the marketing views are looked up in the
        // inflated layout rather than in the root view.
        View inflate = ((ViewStub) view.findViewById(R.id.stubCardLockedQuizSales)).inflate();
        ((EmbeddedWebView) inflate.findViewById(R.id.webMarketingCopy)).b((String) this.marketingCopy$delegate.getValue(this, properties[1]));
        String str2 = (String) this.quizName$delegate.getValue(this, properties[0]);
        // The title is filled only for a non-empty quiz name, which is formatted into the
        // marketing title string resource.
        if (!(str2 == null || str2.length() == 0)) {
            TextView textView2 = (TextView) inflate.findViewById(R.id.tvMarketingTitle);
            textView2.setText(view.getContext().getString(R.string.locked_quiz_marketing_title, new Object[]{(String) this.quizName$delegate.getValue(this, properties[0])}));
        }
    }
}
