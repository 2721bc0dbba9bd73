/*
 * Backs a screen that shows a titled, read-only list of entries and can export them to a log file.
 * On creation it starts collecting the logging-enabled flow into loggingEnabled, then builds the
 * item list once into items. exportLogs builds a file name in the cache directory, hands that path
 * and the entries to the history log use case, and publishes the file through logFile only if it
 * then exists.
 */
package com.syvinor.shake.internal

import android.app.Application
import android.text.InputType
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList

internal class LogsViewModel(
    application: Application,
    private val titleRes: Int,
    private val data: ArrayList<ItemInfo>,
    private val listener: ActivityHistoryLogUseCase?,
    private val loggingEnabledUseCase: AnalyticsTracker?,
) : AndroidViewModel(application) {

    // Public API ///////////////////////////////////////////////////////////////////////////////////

    val items = MutableLiveData<ChatState>()

    /**
     * Updated only by exportLogs, and only when a file exists at the export path.
     */
    val logFile: MutableState<File> = MutableState()

    val loggingEnabled = MutableState<Boolean>()

    init {
        observeLoggingEnabled()
        loadItems()
    }

    fun exportLogs() {
        val app = getApplication<Application>()

        val filenameSegments = listOf(
            getAppName(app),
            normalizeKey(getStringForLocale(app, titleRes)),
            DateUtils.now(),
        )
        // Example: segments "App", "Key" and a timestamp give App_Key_<timestamp>.log.
        val filename = filenameSegments.joinToString("_") + ".log"

        val logsFile = File(getApplication<Application>().cacheDir, filename)

        val params = ActivityHistoryLogUseCase.Params(
            filePath = logsFile.absolutePath,
            data = data
        )
        listener?.execute(params)

        // Publishes only a file that is on disk, which also covers a null use case that wrote
        // nothing.
        if (logsFile.exists()) {
            logFile.value = logsFile
        }
    }

    // Data /////////////////////////////////////////////////////////////////////////////////////////

    private fun loadItems() {
        val state = ChatState()

        val name = getApplication<Application>().getString(titleRes)
        state.items.add(
            TextLabelItem(
                text = name,
            )
        )

        // Each entry adds a disabled multi-line field, labelled by its kind resource, followed by
        // a CountItem.
        data.forEach {
            val item = TextFieldItem(
                hint = getApplication<Application>().getString(it.kind),
                text = it.text,
                enabled = false,
                style = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
            )
            state.items.add(item)
            state.items.add(CountItem())
        }

        items.value = state
    }

    private fun observeLoggingEnabled() {
        viewModelScope.launch {
            // A null use case leaves loggingEnabled unset; collection stops when viewModelScope is
            // cancelled.
            loggingEnabledUseCase?.execute()?.collect(LoggingEnabledCollector(this@LogsViewModel))
        }
    }

    private class LoggingEnabledCollector(
        private val viewModel: LogsViewModel,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            viewModel.loggingEnabled.value = value
        }
    }
}
