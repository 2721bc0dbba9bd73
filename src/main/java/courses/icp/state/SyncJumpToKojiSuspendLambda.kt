/*
 * Copies each incoming value into the given Compose state holder, of any type.
 */
package courses.icp.state

import androidx.compose.runtime.MutableState

internal class SyncJumpToKojiSuspendLambda<T>(
    private val jumpTarget: MutableState<T>
) {
    suspend operator fun invoke(value: T) {
        jumpTarget.value = value
    }
}
