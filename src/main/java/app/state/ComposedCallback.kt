/*
 * This is one Function1 whose branch is picked by value. With 0, it fills p1's fields using the
 * KojiAnimationScope target's frameDuration(0, 2). With any other value, it clears the
 * AppLanguageDialogViewModel's errorMessage once p1 text is non-blank.
 */
package app.state

class ComposedCallback(
    private val target: Any?,
    private val value: Int
) : Function1<Any?, Unit> {
    override fun invoke(
        p1: Any?
    ): Unit = when (value) {
        0 -> {
            val scope = target as KojiAnimationScope
            val config = p1 as y.S_2.b_2
            config.a = scope.frameDuration(0, 2)
            config.a(0, 1.0F).b = y.C_2.c
        }

        else -> {
            val model = target as AppLanguageDialogViewModel
            val text = p1 as String
            // Blank input such as "  " leaves the error in place.
            if (text.trim().isNotEmpty() && model.errorMessage.isNotEmpty())
                model.errorMessage = ""
        }
    }
}
