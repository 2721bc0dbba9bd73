package analytics.extensions

/**
 * Account events reported to the analytics providers.
 */
object AuthEvent {
    /**
     * The user has completed the account creation process; [method] names how they signed up.
     */
    class SignUpEvent(private val method: String) {
        fun method(): String = method
    }
}
