/*
 * For variant 0, supplies a new LearningPathDao_Impl for the stored database. For every other
 * variant, it navigates the stored Navigator to the paywall destination. The return value depends
 * on the branch: a DAO object for 0 and Unit otherwise.
 */
package app.startup;

import app.course.LearningPathDao_Impl;
import app.navigation.Navigator;
import app.navigation.destinations.PaywallScreenDestination;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import org.jalmeza.android.data.BrDatabase_Impl;

public final class DatabaseInitializer implements Function0 {
    public final int variant;
    public final Object source;

    @Override // functions.ClickAction
    public final Object invoke() {
        int variant = this.variant;
        Object source = this.source;
        switch (variant) {
            case 0:
                BrDatabase_Impl database = (BrDatabase_Impl) source;
                // A fresh DAO is created on each invoke; nothing is cached between calls.
                return new LearningPathDao_Impl(database);
            // Any non-zero variant lands here, so the source must be a Navigator; navigate
            // receives null as its second argument.
            default:
                ((Navigator) source).navigate(PaywallScreenDestination.INSTANCE, null);
                return Unit.INSTANCE;
        }
    }

    public DatabaseInitializer(Object source, int variant) {
        this.variant = variant;
        this.source = source;
    }
}
