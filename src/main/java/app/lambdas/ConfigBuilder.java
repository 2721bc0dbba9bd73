/*
 * Builds a SettingsViewModel from a Context: it stores Unit under LessonWebView.key in a
 * SettingsSections.Builder's component map, then builds.
 */
package app.lambdas;

import android.content.Context;

import kotlin.Unit;

public final class ConfigBuilder implements SettingsViewModels.Factory {
    @Override
    public final SettingsViewModel build(Context context) {
        SettingsSections.Builder builder = new SettingsSections.Builder(context);
        Extras.Key<Unit> settingsContent = LessonWebView.key;
        Unit unit = Unit.INSTANCE;
        // A non-null value is put under the key and a null one removes it; Unit.INSTANCE takes the
        // put path.
        if (unit != null) {
            builder.components.map.put(settingsContent, unit);
        } else {
            builder.components.map.remove(settingsContent);
        }
        return builder.build();
    }
}
