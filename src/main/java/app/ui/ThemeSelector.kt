/*
 * Non-staff users always get Theme.Light, and only staff users get the theme stored in AppStore.
 */
package app.ui

import app.startup.User
import org.jalmeza.android.data.stores.AppStore
import org.jalmeza.android.data.stores.Theme

internal class ThemeSelector {
    suspend operator fun invoke(user: User, appStore: AppStore) = if (!user.isStaff) Theme.Light else appStore.theme
}
