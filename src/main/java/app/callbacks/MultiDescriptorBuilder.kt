/*
 * Runs one of three callbacks chosen by kind, casting target and argument to the types that kind
 * expects. Kind 0 adds one descriptor element per entry of a ScreenComposables' subclasses map;
 * SealedDescriptorBuilder uses it to fill its sealed "value" descriptor. Kind 1 turns a Context
 * into a single-item list holding a PrefsMigration for the spec's shared preferences file. Other
 * kinds set ConstraintBuilder keyframes.
 */
package app.callbacks

import android.content.Context
import app.datastore.MigrationKeys
import app.datastore.PrefsMigration
import app.datastore.preferences.MigrationFunction
import app.datastore.preferences.PreferencesMigrationKeys
import app.datastore.preferences.ShouldRunMigration
import app.descriptors.DescriptorScope
import app.prefs.SharedPreferencesSpec
import app.state.AnimationScope
import app.state.ConstraintAnchor
import app.state.ConstraintBuilder
import app.serialization.core.ListUtils

internal class MultiDescriptorBuilder(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val holder = target as ScreenComposables
                val builder = p1 as DescriptorScope
                // Elements are added in the map's iteration order, each named by its key.
                for ((key, serializer) in holder.subclasses) {
                    builder.element(key, serializer.descriptor)
                }
            }
            1 -> {
                val holder = target as SharedPreferencesSpec
                val context = p1 as Context
                val sharedPreferencesName = holder.sharedPreferencesName
                val keysToMigrate = PreferencesMigrationKeys.keysToMigrate
                val shouldRunMigration = ShouldRunMigration(keysToMigrate, null)
                val migrate = MigrationFunction(3, null)
                val allKeys = MigrationKeys.allKeys
                // Only this branch returns a value; the other branches fall through to Unit.
                return ListUtils.listOf(PrefsMigration(context, sharedPreferencesName, allKeys, shouldRunMigration, migrate))
            }
            else -> {
                val helper = target as AnimationScope
                val script = p1 as ConstraintBuilder
                script.layoutMode = AnimationScope.frameToMillis(0, 23)
                script.constrain(AnimationScope.frameToMillis(0, 6), 0f).anchor = ConstraintAnchor.DEFAULT
                script.constrain(AnimationScope.frameToMillis(0, 8), 0.5f).anchor = ConstraintAnchor.DEFAULT
            }
        }
        return Unit
    }
}
