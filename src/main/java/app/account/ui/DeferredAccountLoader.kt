/*
 * Runs one of several deferred computations chosen by kind on a single untyped payload, casting
 * the payload to the type its branch expects. Kind 0 checks whether a password form can be
 * submitted, and kind 2 indexes entries by position. The other kinds call library functions.
 */
package app.account.ui

import app.keys.KeyIndex

import com.braze.models.IBrazeLocation

import org.json.JSONObject

class DeferredAccountLoader(@JvmField val payload: Any?, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // True when not saving, required fields are filled and both new-password fields match.
                val formState = payload as PasswordSettingsViewModel.PasswordFormState
                val isSaving = formState.isSaving
                val newPassword = formState.newPassword
                // currentPassword must be non-blank only when hasPassword is true. For example,
                // "a"/"a" with no existing password and not saving yields true, while "a"/"b"
                // yields false.
                !(isSaving.value as Boolean) && (!formState.hasPassword || !formState.currentPassword.text().isBlank()) && !newPassword.text().isBlank() && newPassword.text() == formState.confirmPassword.text()
            }
            1 -> com.braze.managers.k_2.b(payload as IBrazeLocation?)
            // If keys repeat, the later index wins, because toMap keeps the last pair for a key.
            2 -> (payload as KeyIndex.Source).entries.mapIndexed { index, entry -> entry.key to index }.toMap()
            3 -> com.braze.storage.p_2.e(payload as JSONObject?)
            else -> com.braze.triggers.managers.f_2.g(payload as com.braze.triggers.actions.a_2?)
        }
    }
}
