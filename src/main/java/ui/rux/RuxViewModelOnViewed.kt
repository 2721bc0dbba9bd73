/*
 * Reports the served UUID through ruxApi within viewModelScope.
 */
package ui.rux

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun RuxViewModel.onViewed() {
    viewModelScope.launch {
        ruxApi.updateViewedRux(rux.servedRuxUuid)
    }
}
