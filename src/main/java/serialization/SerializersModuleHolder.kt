package serialization

import kotlinx.serialization.modules.SerialModuleImpl

object SerializersModuleHolder {
    /**
     * All maps are empty, so this module registers no serializers.
     */
    val module = SerialModuleImpl(emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), false)
}
