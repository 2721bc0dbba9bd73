package app.util

class SyncLazy<T>(val initializer: () -> T) {
    /**
     * Volatile so a value written by one thread is seen by readers without locking.
     */
    @Volatile
    var value: T? = null

    val lock = Any()
}
