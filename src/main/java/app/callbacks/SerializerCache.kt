/*
 * Holds four serializer caches, built once when the object is initialized. Each is concurrent when
 * CacheSupport.available is true and synchronized otherwise. The single-key caches map a class
 * through SerializerLookup or SerializerOrNullLookup. The two-key caches map a class plus its type
 * arguments through PairCombiner or SerializerCombiner. The factories of serializerNonNull and
 * contextualSerializerNonNull wrap their results with toNullable.
 */
package app.callbacks

import app.serialization.core.Cache1
import app.serialization.core.Cache2
import app.serialization.core.ConcurrentCache1
import app.serialization.core.ConcurrentCache2
import app.serialization.core.SynchronizedCache1
import app.serialization.core.SynchronizedCache2
import app.serialization.core.CacheSupport

public object SerializerCache {
    @JvmField
    val serializerOrNull: Cache1<out Any?>

    @JvmField
    val serializerNonNull: Cache1<Any?>

    @JvmField
    val contextualSerializer: Cache2<out Any?>

    @JvmField
    val contextualSerializerNonNull: Cache2<Any?>

    init {
        val lookup = SerializerLookup(0)
        val concurrent = CacheSupport.available
        serializerOrNull = if (concurrent) ConcurrentCache1(lookup) else SynchronizedCache1(lookup)
        val orNullLookup = SerializerOrNullLookup(0)
        serializerNonNull = if (concurrent) ConcurrentCache1(orNullLookup) else SynchronizedCache1(orNullLookup)
        val pairCombiner = PairCombiner(0)
        contextualSerializer = if (concurrent) ConcurrentCache2(pairCombiner) else SynchronizedCache2(pairCombiner)
        val serializerCombiner = SerializerCombiner(0)
        contextualSerializerNonNull = if (concurrent) ConcurrentCache2(serializerCombiner) else SynchronizedCache2(serializerCombiner)
    }
}
