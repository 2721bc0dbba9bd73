package app.ui

import a0.B3_2
import kotlin.reflect.KClass

class DestinationsDependencyInstaller(
    @JvmField val dependency: B3_2,
) : Function3<fa.a_2<*>, e0.i_2, Int, Unit> {
    override fun invoke(builder: fa.a_2<*>, composer: e0.i_2, changed: Int) {
        var i = changed

        // Missing change bits for builder are filled from the composer: 4 when it changed, 2 when
        // not.
        if ((i and 6) == 0) {
            i = i or if (composer.J(builder)) 4 else 2
        }

        if (!composer.A(i and 1, (i and 0x13) != 18)) {
            composer.v()
            return
        }

        val instanceRegistry = builder as fa.b_2<*>
        val dependencyClass: KClass<B3_2> = B3_2::class
        val instance = dependency
        // Keyed by the class, so a later install of the same type replaces the earlier one.
        instanceRegistry.a.put(dependencyClass.java, instance)
    }
}
