/*
 * Looks up a b_2 for a Kotlin type in two passes, both keyed on the type's class and type
 * arguments. The first pass picks its t_2 lookup by nullability and returns at once on a hit. On a
 * miss, the second pass tries u_2, then converter.C0, then f_2. Every type argument must be
 * concrete, and a star projection throws IllegalArgumentException before any lookup.
 */
package app.callbacks

import Ab.b_2
import Ab.f_2
import Ab.t_2
import Ab.u_2
import Ab.v_2
import C2.c_2
import Eb.y0_2
import Eb.z0_2
import kotlin.reflect.KType

object TypeCreator {
    @Suppress("UNCHECKED_CAST")
    fun createType(converter: c_2, type: KType, enableStrings: Boolean): b_2<Any?>? {
        val rootClass = z0_2.c(type)
        val isNullable = type.isMarkedNullable
        val typeArgs = type.arguments.map {
            it.type ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had ${it.type}")
        }

        // Try a ready-made serializer first, unless the converter must be asked instead
        val cached: b_2<Any?>? = if (typeArgs.isEmpty()) {
            // The first pass is skipped for a class that passes y0_2.c and gets a non-null answer
            // from converter.C0, so that class is left to the second pass.
            if (y0_2.c(rootClass) && converter.C0(rootClass, emptyList()) != null) {
                null
            } else if (isNullable) {
                t_2.b.a(rootClass) as b_2<Any?>?
            } else {
                t_2.a.a(rootClass) as b_2<Any?>?
            }
        } else if (!converter.F0()) {
            // With type arguments, the first pass runs only when converter.F0() is false, and a
            // Pa.o_2.a_2 result counts as a miss.
            val lookup: Any? = if (!isNullable) t_2.c.a(rootClass, typeArgs) else t_2.d.a(rootClass, typeArgs)
            (if (lookup is Pa.o_2.a_2) null else lookup) as b_2<Any?>?
        } else {
            null
        }
        if (cached != null) {
            return cached
        }

        val serializer: b_2<Any?>? = if (typeArgs.isEmpty()) {
            (u_2.d(rootClass)
                ?: converter.C0(rootClass, emptyList())
                ?: if (y0_2.c(rootClass)) f_2(rootClass) else null) as b_2<Any?>?
        } else {
            // A null from u_2.e ends the call with null; no partial result is built.
            val argSerializers = u_2.e(converter, typeArgs, enableStrings) ?: return null
            (u_2.b(rootClass, argSerializers, v_2(typeArgs, 0))
                ?: converter.C0(rootClass, argSerializers)
                ?: if (y0_2.c(rootClass)) f_2(rootClass) else null) as b_2<Any?>?
        }
        // Only second-pass results are wrapped by Bb.a_2.c for nullable types.
        return serializer?.let { if (isNullable) Bb.a_2.c(it) as b_2<Any?> else it }
    }
}
