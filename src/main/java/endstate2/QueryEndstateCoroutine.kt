/*
 * Fetches the endstate for a pair of targets from the content API and repackages its xp, streak
 * and league as an Endstate.
 */
package endstate2

import endstate2.EndstateProvider.EndstateTargets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class QueryEndstateCoroutine(
    private val scope: CoroutineScope,
    private val provider: EndstateProvider,
    private val targets: EndstateTargets,
) {

    suspend fun run(): EndstateProvider.Endstate? {
        // The request runs in scope and is awaited at once; getOrNull turns a failure into null,
        // and run then returns null.
        val response = scope.async {
            provider.contentApi.queryEndstate(
                targets.first,
                targets.second,
            ).getOrNull()
        }.await() ?: return null
        return EndstateProvider.Endstate(response.xp, response.streak, response.league)
    }

}
