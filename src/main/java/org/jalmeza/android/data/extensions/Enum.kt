/*
 * Parses enum constants by name, giving null or a default when the name is null or matches no
 * constant.
 */
package org.jalmeza.android.data.extensions

private inline fun <reified T: Enum<T>> enumValueOfOrNull(name: String?): T? =
    name?.let { try {enumValueOf<T>(name) } catch (e: IllegalArgumentException) { null } }

private inline fun <reified T: Enum<T>> enumValueOfOrDefault(name: String?, default: T): T =
    name?.let { try {enumValueOf(name) } catch (e: IllegalArgumentException) { null } } ?: default
