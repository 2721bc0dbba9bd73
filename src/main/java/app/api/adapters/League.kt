package app.api.adapters

/**
 * All three fields are non-null.
 */
data class League(
    val iconUrl: String,
    val level: Int,
    val name: String,
) : Fragment.Data
