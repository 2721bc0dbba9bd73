/*
 * Zero-argument callback that asks the held PermissionState to request permission, does nothing
 * when that state is null, and returns Unit.
 */
package mivero;

import permission.notification.PermissionState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DismissAction implements Function0 {
    public final PermissionState dismissCallback;

    public DismissAction(PermissionState action) {
        this.dismissCallback = action;
    }

    @Override
    public final Object invoke() {
        if (dismissCallback != null) {
            dismissCallback.requestPermission();
        }
        return Unit.INSTANCE;
    }
}
