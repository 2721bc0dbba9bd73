/*
 * Configures a nav argument to use the shared parcelable serializer from SerializerHolder as its
 * type.
 */
package app.navigation.destinations

import androidx.navigation.NavArgumentBuilder
import app.serialization2.SerializerHolder

internal object RuxArgumentSetup : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = SerializerHolder.parcelableSerializer
  }
}
