/*
 * Kind 0 returns b0_2.g(), and any other kind except 1 returns WebContentUtils.f(). Kind 1 builds
 * SettingsSections from a JsonSettings.
 */
package app.braze.tasks;

import json.SettingsSections;

import app.util.JsonSettings;

import com.braze.managers.b0_2;
import com.braze.support.WebContentUtils;

import actions.ClickAction;

public final class SdkInitThunk implements ClickAction {
    public final int kind;

    public SdkInitThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return b0_2.g();
            case 1:
                // A new JsonSettings is created on each invoke, so no settings object is shared
                // between returned results.
                return SettingsSections.create(new JsonSettings());
            default:
                return WebContentUtils.f();
        }
    }
}
