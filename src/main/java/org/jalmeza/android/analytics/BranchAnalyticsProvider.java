/*
 * Connects the Branch SDK to the shared provider calls: it sets up Branch on application start and
 * forwards each user identity.
 */
package org.jalmeza.android.analytics;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import io.branch.referral.Branch;

final class BranchAnalyticsProvider extends AnalyticsProvider {

    @Override
    void initialize(@NonNull final Application context) {
        Branch.getAutoInstance(context);
    }

    @Override
    void identify(@NonNull Context context, @NonNull String identity, boolean hasRegistered) {
        // Uses the instance that initialize set up through getAutoInstance.
        Branch.getInstance().setIdentity(identity);
    }
}
