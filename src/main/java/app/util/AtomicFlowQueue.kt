package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * A thread-safe FIFO queue whose head is observable: [flow] emits the current head (null while
 * empty) and [item] each non-null head. An item stays the head until [poll] or [remove] takes it
 * out. [capacity] bounds the queue; 0 means unbounded.
 */
class AtomicFlowQueue<T>(private val capacity: Int) {

    // The version makes an equal item queued again after a poll count as a new head.
    private class Head<T>(val version: Long, val item: T?)

    private val items = ArrayDeque<T>()
    private var version = 0L
    private val head = MutableStateFlow(Head<T>(0L, null))

    val flow: Flow<T?> = head.map { it.item }
    val item: Flow<T> = head.mapNotNull { it.item }

    /** Queues [value] at the tail; false when the queue is full. */
    fun add(value: T): Boolean = synchronized(items) {
        if (capacity > 0 && items.size >= capacity) return false
        items.addLast(value)
        if (items.size == 1) publish()
        true
    }

    fun peek(): T? = synchronized(items) { items.firstOrNull() }

    /** Takes the head out; the next item becomes the head. */
    fun poll(): T? = synchronized(items) {
        val value = items.removeFirstOrNull()
        if (value != null) publish()
        value
    }

    /** Takes [value] out wherever it stands in the queue. */
    fun remove(value: T): Boolean = synchronized(items) {
        val wasHead = items.firstOrNull() == value
        val removed = items.remove(value)
        if (removed && wasHead) publish()
        removed
    }

    private fun publish() {
        head.value = Head(++version, items.firstOrNull())
    }
}
