/*
 * Maps a connectivity status to its online flag, as a suspend function value.
 */
package org.jalmeza.android.ui.courses.lesson

import network.NetworkConnectivity

class LessonStateCollector : suspend (NetworkConnectivity.Status) -> Any? {

  override suspend fun invoke(value: NetworkConnectivity.Status): Any? {
    return value.isOnline
  }
}
