package app.braze.dispatch;

import android.content.Context;

import com.braze.BrazeUser;

import billing.SubscriptionInfo;

import app.lesson2.LessonViewModel;
import app.lesson2.StoreRatingJob;
import app.install.CoroutineLauncher;
import subscription.SubscriptionAction;
import app.ui.extensions.ContextExtensionsKt;

import kotlin.Unit;

import org.jalmeza.android.analytics.providers.AnalyticsProviderHub;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

/**
 * Deferred call; {@code kind} selects the target. Kind 1 reports a refund to
 * the callback; other kinds above 1 log the rate-app click, start the rating
 * job and open the rating screen.
 */
public final class AnalyticsRefundThunk implements ClickAction {
    public final int kind;
    public final Object arg;
    public final Object arg2;

    /**
     * Kind comes first here; the meaning and type of both arguments depend on kind.
     */
    public AnalyticsRefundThunk(int kind, Object arg, Object arg2) {
        this.kind = kind;
        this.arg = arg;
        this.arg2 = arg2;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // Kind 0 passes arg2 first and the String page id second, the reverse of field
                // order.
                String pageId = (String) arg;
                return BrazeUser.i(arg2, pageId);
            }
            case 1: {
                Function2 cb = (Function2) arg;
                SubscriptionInfo.Entry statusEntry = (SubscriptionInfo.Entry) arg2;
                // The callback always receives the refund action paired with the given entry; it
                // cannot choose another action.
                cb.invoke(SubscriptionAction.Refund, statusEntry);
                return Unit.a;
            }
            // Kind 2 and above, and negatives, need a LessonViewModel and a Context.
            default: {
                LessonViewModel vm = (LessonViewModel) arg;
                Context context = (Context) arg2;
                // The click is tracked first, so it is logged even if the job launch or the rating
                // screen later fails.
                AnalyticsProviderHub.trackAction("rate_app_prompt_clicked", null);
                // Mask 3: context and start arguments take their default values.
                CoroutineLauncher.launch$default(
                        androidx.lifecycle.P_2.a(vm),
                        null,
                        null,
                        new StoreRatingJob(vm, null),
                        3);
                // The rating screen opens right after the launch, without waiting for the job to
                // finish.
                ContextExtensionsKt.rateApp(context);
                return Unit.a;
            }
        }
    }
}
