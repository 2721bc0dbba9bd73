package app.braze2

import kotlin.jvm.functions.Function0
import com.braze.images.DefaultBrazeImageLoader
import com.braze.ui.support.UriUtils
import java.io.Serializable
import kotlin.jvm.internal.A_2

/**
 * Holds one deferred Braze call on [argument]. [kind] picks which call runs when
 * [invoke] is called.
 */
class DeferredBrazeCall(
    @JvmField val kind: Int,
    @JvmField val argument: Serializable?
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Kinds 0 and 1 cast argument to String or null; any other kind casts it to A_2, and a
        // wrong type throws.
        return when (kind) {
            0 -> DefaultBrazeImageLoader.j(argument as String?)
            1 -> com.braze.models.outgoing.event.a_2.d(argument as String?)
            else -> UriUtils.c(argument as A_2?)
        }
    }
}
