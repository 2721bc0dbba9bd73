package app.util

/**
 * Puts [value] under [key] only when it is not null; a null leaves the map as it was.
 */
fun MutableMap<String, Any?>.putIfNotNull(key: String, value: Any?) {
    if (value != null) put(key, value)
}
