package analytics

/**
 * Adds whether the app start was cold or warm to the tracked properties.
 */
class StartTypeTrackAction(val isCold: Boolean) : (MutableMap<String, Any?>) -> Unit {
    /**
     * Overwrites any "start_type" already in the map.
     */
    override fun invoke(property: MutableMap<String, Any?>) {
        property["start_type"] = if (isCold) { "cold" } else { "warm" }
    }

}
