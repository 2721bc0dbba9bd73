package app.util

import kotlin.reflect.KProperty

class SyncLazy<T>(val initializer: (Any?) -> T) {
    /**
     * Volatile so a value written by one thread is seen by readers without locking.
     */
    @Volatile
    var value: T? = null

    val lock = Any()

    /** Made once, on the first read, by the initializer given the receiver; later reads return the same value. */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        value?.let { return it }
        synchronized(lock) {
            return value ?: initializer(thisRef).also { value = it }
        }
    }
}
