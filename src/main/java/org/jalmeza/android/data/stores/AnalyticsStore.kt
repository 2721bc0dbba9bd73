/*
 * Holds a serializable snapshot of device, network, locale, attribution and campaign data, where
 * the two random identifiers are filled in whenever no value is supplied.
 */
package org.jalmeza.android.data.stores

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * anonymousId and installId call UUID.randomUUID each time their default is used, so decoding data
 * that lacks those fields gives fresh identifiers; copy() keeps the current ones.
 */
@Serializable
data class AnalyticsStore(
    val advertisingId: String? = null,
    val anonymousId: String = UUID.randomUUID().toString(),
    val carrier: String? = null,
    val deviceId: String? = null,
    val installId: String = UUID.randomUUID().toString(),
    val countryCodeIso: String? = null,
    val currencyCode: String? = null,
    val userAgent: String? = null,
    val isOffline: Boolean = false,
    val isRooted: Boolean = false,
    val networkIso: String? = null,
    val simIso: String? = null,
    val localeIso: String? = null,
    val referrer: String? = null,
    val latestUtmParams: Map<String, String> = mapOf(),
    val utmParams: Map<String, String> = mapOf(),
    val fbclid: String? = null,
    val gclid: String? = null,
    /** The region code, kept while countryCodeIso stays the same (updateDeviceAnalytics). */
    val region: String? = null,
    /** The network kinds up at the last update, from connectivity.ConnectivityTester. */
    val connectivity: String? = null,
)
