package app.api.adapters

/**
 * Holds only whether a password is set.
 */
data class HasPassword(
    val hasPasswordSet: Boolean,
) : Fragment.Data
