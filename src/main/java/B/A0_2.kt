/*
 * Builds an i4.h_2 from the factory's config, passing a private SharedPreferences file named with
 * config.e and an "events" folder under config.a(). A companion composable wraps a callback in a
 * remembered object.
 */
package B

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import java.io.File

class A0_2 : n4.j_2 {
    override fun a(factory: n4.e_2): n4.i_2 {
        val config = factory.a
        return i4.h_2(
            config.e,
            config.g.a(factory),
            config.b.getSharedPreferences("amplitude-events-${config.e}", Context.MODE_PRIVATE),
            File(config.a(), "events"),
            factory.n
        )
    }

    companion object {
        @JvmStatic
        @Composable
        fun b(onDelta: (Float) -> Unit): y0_2 {
            // rememberUpdatedState lets the object built once below still reach the latest onDelta
            // after recomposition.
            val state = rememberUpdatedState(onDelta)
            return remember {
                n_2(z0_2(state))
            }
        }
    }
}
