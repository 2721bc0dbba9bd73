package content.access

import kotlinx.serialization.Serializable

/**
 * The user's content access as the store keeps it; AccessUtils.hasContentAccess reads access.granted.
 */
@Serializable
data class EndstateHolder(val access: Access? = null) {
    @Serializable
    data class Access(val granted: Boolean)
}
