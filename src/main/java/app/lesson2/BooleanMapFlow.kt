/*
 * Turns each app store value into its webview debugging flag, one value per emission.
 */
package app.lesson2

import org.jalmeza.android.data.stores.AppStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun BooleanMapFlow(source: Flow<AppStore>): Flow<Boolean> =
    source.map { appStore ->
        appStore.isWebviewDebuggingEnabled
    }
