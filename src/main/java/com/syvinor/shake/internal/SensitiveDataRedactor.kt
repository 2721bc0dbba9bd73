/*
 * Masks sensitive data in captured network requests, notification events and touch events by
 * changing them in place to the marker "data_redacted". Header values are first redacted by name
 * through the sensitive key list, then every compiled regex replaces matches in all header values.
 * Bodies get the same regex pass after the string values of sensitive JSON keys are blanked.
 * Notification titles, descriptions and touch properties get only the regex pass. The regexes are
 * compiled once per instance in init, while the body key patterns are recompiled on each call.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.NetworkRequest
import com.syvinor.shake.internal.domain.models.NotificationEvent
import com.syvinor.shake.internal.domain.models.TouchEvent
import java.util.TreeMap
import java.util.regex.Pattern

internal class SensitiveDataRedactor {
    /**
     * Keys are only descriptive labels; the loops use the values alone, in HashMap order, which is
     * unspecified.
     */
    private val patterns: MutableMap<String, Pattern> = HashMap()

    init {
        val emailRegex = "[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]{2,}"
        val ipv4Regex = "\\d{1,3}[.]\\d{1,3}[.]\\d{1,3}[.]\\d{1,3}"
        val mastercardRegex = "(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}"
        val visaRegex = "\\b([4]\\d{3}[\\s]\\d{4}[\\s]\\d{4}[\\s]\\d{4}|[4]\\d{3}[-]\\d{4}[-]\\d{4}[-\n]\\d{4}|[4]\\d{3}[.]\\d{4}[.]\\d{4}[.]\\d{4}|[4]\\d{3}\\d{4}\\d{4}\\d{4})\\b"
        val amexRegex = "3[47][0-9]{13}"
        val ccnRegex = "\\b(3[47]\\d{2}([ -]?)(?!(\\d)\\3{5}|123456|234567|345678)\\d{6}\\2(?!(\\d)\\4{4})\\d{5}|((4\\d|5[1-5]|65)\\d{2}|6011)([ -]?)(?!(\\d)\\8{3}|1234|3456|5678)\\d{4}\\7(?!(\\d)\\9{3})\\d{4}\\7\\d{4})\\b"
        val bearerRegex = "Bearer\\s[A-Za-z0-9-.]*"
        patterns["Email address regex"] = Pattern.compile(emailRegex)
        patterns["IPv4 Address regex"] = Pattern.compile(ipv4Regex)
        patterns["Mastercard number regex"] = Pattern.compile(mastercardRegex)
        patterns["Visa numbers regex"] = Pattern.compile(visaRegex)
        patterns["American express number regex"] = Pattern.compile(amexRegex)
        patterns["Credit card number regex"] = Pattern.compile(ccnRegex)
        patterns["Bearer token regex"] = Pattern.compile(bearerRegex)
    }

    /**
     * Header lookups match these ignoring case; the JSON body patterns match them
     * case-sensitively, since they are compiled without flags.
     */
    private val sensitiveKeys = arrayOf(
        "password",
        "secret",
        "passwd",
        "api_key",
        "apikey",
        "access_token",
        "auth_token",
        "credentials",
        "mysql_pwd",
        "stripetoken",
        "Authorization",
        "Proxy-Authorization",
        "card[number]",
        "token"
    )

    fun redactNetworkRequest(networkRequest: NetworkRequest) {
        // Case-insensitive ordering lets "authorization" match "Authorization"; headers that
        // differ only in case collapse into one entry during putAll, and the later one wins.
        val requestHeadersMap: MutableMap<String, String?> =
            TreeMap(java.lang.String.CASE_INSENSITIVE_ORDER)
        requestHeadersMap.putAll(networkRequest.requestHeaders)
        val responseHeadersMap: MutableMap<String, String?> =
            TreeMap(java.lang.String.CASE_INSENSITIVE_ORDER)
        responseHeadersMap.putAll(networkRequest.responseHeaders)

        for (sensitiveKey in sensitiveKeys) {
            if (requestHeadersMap.containsKey(sensitiveKey)) {
                // Removing before putting renames the stored key to this list's spelling; a plain
                // put on a TreeMap keeps the existing key and only swaps the value.
                requestHeadersMap.remove(sensitiveKey)
                requestHeadersMap[sensitiveKey] = REDACTED
            }
            if (responseHeadersMap.containsKey(sensitiveKey)) {
                responseHeadersMap.remove(sensitiveKey)
                responseHeadersMap[sensitiveKey] = REDACTED
            }
        }
        for ((_, value) in patterns) {
            // Assigning to a key that is already present only replaces the value, so the TreeMap
            // is not structurally modified while it is being iterated.
            for ((key, value1) in requestHeadersMap) {
                requestHeadersMap[key] =
                    value1?.let { value.matcher(it).replaceAll(REDACTED) }
            }
            for ((key, value1) in responseHeadersMap) {
                responseHeadersMap[key] =
                    value1?.let { value.matcher(it).replaceAll(REDACTED) }
            }
        }
        networkRequest.requestHeaders = requestHeadersMap
        networkRequest.responseHeaders = responseHeadersMap


        var responseBody = networkRequest.responseBody
        var requestBody = networkRequest.requestBody

        // Blank out the string value of each sensitive JSON key, keeping the surrounding quotes
        for (sk in sensitiveKeys) {
            // Brackets are escaped so "card[number]" matches literally. Example: {"token": "abc"}
            // becomes {"token": "data_redacted"}; only quoted string values are matched, and only
            // when no space comes between the key's closing quote and the colon.
            val pattern = Pattern.compile("(\"" + sk.replace("[", "\\[").replace("]", "\\]") + "\":\\s*\")[^\"]*(\")")
            responseBody = responseBody?.let { pattern.matcher(it).replaceAll("$1" + REDACTED + "$2") }
            requestBody = requestBody?.let { pattern.matcher(it).replaceAll("$1" + REDACTED + "$2") }
        }

        for ((_, value2) in patterns) {
            // Regexes run on the bodies after the key pass; a null body stays null.
            responseBody = responseBody?.let { value2.matcher(it).replaceAll(REDACTED) }
            requestBody = requestBody?.let { value2.matcher(it).replaceAll(REDACTED) }
        }

        networkRequest.requestBody = requestBody
        networkRequest.responseBody = responseBody
    }

    fun redactNotificationEvent(notificationEvent: NotificationEvent) {
        var title = notificationEvent.title
        // Each field is rewritten by every pattern in turn; a null title or description stays
        // null.
        for ((_, value) in patterns) {
            title = title?.let { value.matcher(it).replaceAll(REDACTED) }
        }
        notificationEvent.title = title

        var description = notificationEvent.description
        for ((_, value) in patterns) {
            description = description?.let { value.matcher(it).replaceAll(REDACTED) }
        }
        notificationEvent.description = description
    }

    fun redactTouchEvent(touchEvent: TouchEvent) {
        var property = touchEvent.property
        for ((_, value) in patterns) {
            property = property?.let { value.matcher(it).replaceAll(REDACTED) }
        }
        touchEvent.property = property
    }

    companion object {
        private const val REDACTED = "data_redacted"
    }
}
