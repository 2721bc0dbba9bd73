/*
 * Composable lambda body that registers the captured SnackbarHostState as a dependency on a
 * destinations container builder. It skips the body when the composer reports that nothing
 * changed.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.navigation.dependency

class DestinationsDependencyInstaller(
    @JvmField val dependency: SnackbarHostState,
) : Function3<DependenciesContainerBuilder<*>, Composer, Int, Unit> {
    override fun invoke(builder: DependenciesContainerBuilder<*>, composer: Composer, changed: Int) {
        var i = changed

        // When the caller leaves the builder's change bits at zero, the composer is asked, and 4
        // (changed) or 2 (unchanged) is recorded.
        if ((i and 6) == 0) {
            i = i or if (composer.changed(builder)) 4 else 2
        }

        if (!composer.shouldExecute((i and 0x13) != 18, i and 1)) {
            composer.skipToGroupEnd()
            return
        }

        val instance = dependency
        builder.dependency(instance)
    }
}
