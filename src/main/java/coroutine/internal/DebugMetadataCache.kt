/*
 * Holds a shared, mutable reflection cache made of three optional Method handles, alongside a
 * preset all-null instance named empty.
 */
package coroutine.internal

import java.lang.reflect.Method

class DebugMetadataCache {
    class ReflectionCache(
            @JvmField val getMethod: Method?,
            @JvmField val getLabelMethod: Method?,
            @JvmField val getSourceMethod: Method?
    )

    companion object {
        @JvmField
        val empty = ReflectionCache(null, null, null)

        @JvmField
        var cache: ReflectionCache? = null
    }
}
