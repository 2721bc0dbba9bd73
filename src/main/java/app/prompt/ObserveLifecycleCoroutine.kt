package app.prompt

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.collect
import androidx.lifecycle.lifecycleScope

/**
 * Ties IAM fetches to canShow changes, using the owner's lifecycle scope.
 */
class ObserveLifecycleCoroutine(
    private val manager: IamManager,
    private val owner: LifecycleOwner
) {

    // Every emission starts a fetch; fetchIam itself checks the flag again
    suspend operator fun invoke() = manager.canShow.collect { _ ->
        IamManager.launchFetchIam(manager, owner.lifecycleScope)
    }
}
