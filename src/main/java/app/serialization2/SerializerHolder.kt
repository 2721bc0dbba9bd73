/*
 * Keeps one shared ParcelableSerializer, built with a fresh ParcelableCreators, for reuse.
 */
package app.serialization2

import app.util.ParcelableCreators

object SerializerHolder {
  val parcelableSerializer: ParcelableSerializer = ParcelableSerializer(ParcelableCreators())
}
