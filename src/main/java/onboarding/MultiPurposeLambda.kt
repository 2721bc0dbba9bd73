package onboarding

class MultiPurposeLambda(val variant: Int) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? {
        // Variant selects both the expected input type and the effect.
        when (variant) {
            0 -> {
                // Keeps only the digits of the text
                return (input as String).filter { Character.isDigit(it) }
            }
            // Any variant other than 0 or 1 expects a link builder input.
            1 -> {
                val config: y.T_2 = input as y.S_2.b_2
                config.a = 0
            }
            else -> {
                val deepLink = input as x2.G_2
                deepLink.b = "https://app.example/account/password/change"
            }
        }
        return Unit
    }
}
