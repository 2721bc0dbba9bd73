/*
 * Selects by kind among four results for a ClickAction: three static calls and, as the default, a
 * list serializer for CohortEntry elements. Because default covers every unlisted value, kind 7
 * and kind -1 both yield the serializer.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.models.inappmessage.InAppMessageImmersiveBase;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import app.league.Cohort;
import app.league.CohortEntry;
import callbacks.ClickAction;
import serializers.ListSerializer;

public final class BrazeInvokerFive implements ClickAction
{
    public final int kind;

    public BrazeInvokerFive(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                final Cohort.Companion companion = Cohort.Companion;
                // A fresh ListSerializer is created on each default invoke, around the single
                // CohortEntry element serializer instance.
                final ListSerializer externalHolder = new ListSerializer<>(CohortEntry.Serializer.INSTANCE);
                return externalHolder;
            }
            case 0:
                return BrazeInAppMessageManager.c();
            case 1:
                return Braze.c1();
            case 2:
                return InAppMessageImmersiveBase.m();
        }
    }
}
