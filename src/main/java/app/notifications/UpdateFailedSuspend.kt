/*
 * Suspend check that is true whenever the receiver string is non-null.
 */
package app.notifications

internal suspend fun String?.UpdateFailedSuspend(): Boolean = this != null
