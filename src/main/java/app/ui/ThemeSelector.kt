package app.ui

import app.startup.User
import app.store.AppStore
import app.store.Theme

internal class ThemeSelector {
    /**
     * Non-staff users always get the light theme; only staff see the stored theme.
     */
    suspend operator fun invoke(user: User, appStore: AppStore) = if (!user.isStaff) Theme.Light else appStore.theme
}
