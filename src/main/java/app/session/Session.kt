package app.session

/** The signed-in (or anonymous) user's session on this device; id is the stored user's identity. */
data class Session(val id: String)
