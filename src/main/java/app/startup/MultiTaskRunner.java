/*
 * Dispatches on the variant value. Variant 0 creates an AnalyticsEventDao on the stored database.
 * Variant 1 passes a Banner to a manager helper. All other values treat the source as a
 * ClickAction that produces a List, falling back to EmptyList when that supplier throws
 * SSLPeerUnverifiedException.
 */
package app.startup;

import app.callbacks2.EmptyList;
import app.course.AnalyticsEventDao;

import com.braze.models.Banner;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import functions.ClickAction;

import okhttp3.Handshake;

import org.jalmeza.android.data.BrDatabase_Impl;

public final class MultiTaskRunner implements ClickAction {
    public final int variant;
    public final Object source;

    @Override // functions.ClickAction
    public final Object invoke() {
        int variant = this.variant;
        Object source = this.source;
        switch (variant) {
            case 0:
                BrDatabase_Impl database = (BrDatabase_Impl) source;
                return new AnalyticsEventDao(database);
            case 1:
                return com.braze.managers.h_2.d((Banner) source);
            default:
                // The supplier runs on every invoke; its result is not cached.
                ClickAction listSupplier = (ClickAction) source;
                Handshake.Companion companion = Handshake.Companion;
                List list;
                try {
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // A supplier returning a non-List fails here with a ClassCastException.
                    // Exceptions other than SSLPeerUnverifiedException are not caught and
                    // propagate to the caller of invoke.
                    list = (List) listSupplier.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // An unverified peer yields an empty list
                    list = EmptyList.INSTANCE;
                }
                return list;
        }
    }

    public MultiTaskRunner(Object source, int variant) {
        this.variant = variant;
        this.source = source;
    }
}
