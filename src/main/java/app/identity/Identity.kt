package app.identity

/**
 * Written from its one subtype, Identifiable, which narrows [id] to a nullable string: something
 * that may carry an id.
 */
interface Identity {
    val id: Any?
}
