/*
 * Forwards only the colorTheme of each AppStore emission downstream; ConfigFlow wraps every
 * collector in one of these.
 */
package app.ui

import org.jalmeza.android.data.stores.AppStore
import org.jalmeza.android.data.stores.ColorTheme
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigFieldCollector(
    private val downstream: FlowCollector<ColorTheme>
) : FlowCollector<AppStore> {
    override suspend fun emit(value: AppStore) {
        downstream.emit(value.colorTheme)
    }
}
