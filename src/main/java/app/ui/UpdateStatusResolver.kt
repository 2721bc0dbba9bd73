/*
 * Chooses the update status: a required app update wins over server maintenance, and null means
 * neither applies. For example, both flags true give REQUIRE_APP_UPDATE.
 */
package app.ui

internal class UpdateStatusResolver {
    suspend operator fun invoke(
        requiresAppUpdate: Boolean,
        serverMaintenance: Boolean
    ): MainViewModel.UpdateStatus? {
        return if (requiresAppUpdate) {
            MainViewModel.UpdateStatus.REQUIRE_APP_UPDATE
        } else if (serverMaintenance) {
            MainViewModel.UpdateStatus.SERVER_MAINTENANCE
        } else null
    }
}
