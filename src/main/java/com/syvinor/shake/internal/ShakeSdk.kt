package com.syvinor.shake.internal

import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader

/**
 * The SDK's shared parts that static code (logger, report manager) reaches.
 */
object ShakeSdk {
    @JvmStatic
    var logWriter: LogWriter? = null

    private var cachedReportApi: ReportApi? = null

    /** The report sender; built over ShakeApiProvider's api when none was set. */
    @JvmStatic
    var reportApi: ReportApi?
        get() = cachedReportApi ?: ReportApi(ShakeApiProvider.api).also { cachedReportApi = it }
        set(value) {
            cachedReportApi = value
        }

    @JvmStatic
    var fetchTicketsUseCase: FetchTicketsUseCase? = null

    /** Sends the replies typed into a chat notification (null: nothing is sent). */
    @JvmStatic
    var ticketMessageSender: TicketMessageSender? = null

    /** The theme of the SDK's views, set when Shake starts. */
    @JvmStatic
    internal var themeLoader: ShakeThemeLoader? = null
}
