/*
 * A single ClickAction whose invoke result is picked by the variant number given at construction,
 * with source cast to the type that variant expects. Variant 0 checks the password fields, 1
 * negates a course flag, and any other value delegates a JSONObject.
 */
package app.account.ui;

import courses.icp.state.CourseStateHolder;

import functions.ClickAction;

import org.json.JSONObject;

import text.lazy.StringUtils2;

public final class ValueChecker implements ClickAction {
    public final int variant;
    public final Object source;

    @Override // functions.ClickAction
    public final Object invoke() {
        int variant = this.variant;
        Object source = this.source;
        // A source of the wrong type for its variant fails with a ClassCastException at the cast.
        switch (variant) {
            case 0:
                PasswordSettingsViewModel.PasswordData passwordData = (PasswordSettingsViewModel.PasswordData) source;
                // True when any of the current, new or confirmation fields has text that isBlank
                // rejects. For example, only the confirmation filled gives true, and all three
                // blank gives false.
                return !StringUtils2.isBlank(passwordData.currentPassword.getText()) || !StringUtils2.isBlank(passwordData.newPassword.getText()) || !StringUtils2.isBlank(passwordData.newPasswordConfirmation.getText());
            case 1:
                // A null flag value would throw a NullPointerException when unboxed.
                return !((CourseStateHolder) source).flagState.getValue().booleanValue();
            default:
                return com.braze.storage.p_2.d((JSONObject) source);
        }
    }

    public ValueChecker(Object source, int variant) {
        this.variant = variant;
        this.source = source;
    }
}
