/*
 * Turns an AppStore flow into a ColorTheme flow: each collect subscribes upstream again and maps
 * every value through ConfigFieldCollector, passing repeated themes along unchanged.
 */
package app.ui

import org.jalmeza.android.data.stores.AppStore
import org.jalmeza.android.data.stores.ColorTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigFlow(private val upstream: Flow<AppStore>) : Flow<ColorTheme> {
    override suspend fun collect(collector: FlowCollector<ColorTheme>) {
        upstream.collect(ConfigFieldCollector(collector))
    }
}
