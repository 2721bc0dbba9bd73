/*
 * Shared single instance of an empty kotlinx serialization module with no registrations.
 */
package serialization

import kotlinx.serialization.modules.EmptySerializersModule

object SerializersModuleHolder {
    val module = EmptySerializersModule()
}
