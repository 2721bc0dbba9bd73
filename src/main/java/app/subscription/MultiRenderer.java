/*
 * Renders one of two composables on invoke, chosen by kind from a single stored source. Kind 0
 * treats the source as a SubscriptionInfo.Entry and draws SubscriptionComposables.BillingDates;
 * any other kind treats it as a List and draws LevelDetailsComposablesKt.BulletList. Both branches
 * share the Modifier and flags.
 */
package app.subscription;

import app.install.ChangedFlags;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import billing.SubscriptionInfo;

import app.level.details.LevelDetailsComposablesKt;

import java.util.List;

import kotlin.Unit;

public final class MultiRenderer implements Function2 {
    public final int kind;
    public final Object source;
    public final Modifier modifier;
    public final int flags;

    /**
     * The source type has to match kind: an Entry for 0, a List for anything else, or the cast in
     * invoke throws.
     */
    public MultiRenderer(Object source, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.source = source;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                SubscriptionInfo.Entry entry = (SubscriptionInfo.Entry) this.source;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Both branches set the lowest bit of the stored flags before updateChangedFlags,
                // e.g. 8 becomes 9.
                int changedFlags = ChangedFlags.updateChangedFlags(this.flags | 1);
                SubscriptionComposables.BillingDates(entry, this.modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) this.source;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags = ChangedFlags.updateChangedFlags(this.flags | 1);
                // The List is passed on unchecked, so its element type is whatever BulletList
                // accepts.
                LevelDetailsComposablesKt.BulletList(list, this.modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

}
