/*
 * Shows the signup verification notice as animated-visibility content, capped at the form width
 * with page padding, and routes its action to onAction. The width limit is ContentWidths.form, the
 * same limit AuthContent applies to its form rows, so the notice lines up with the fields above
 * it.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import sizing.ContentWidths
import sizing.limitWidth
import kotlin.jvm.functions.Function3
import kotlin.Unit

class AuthNoticeContent(
    @JvmField val onAction: () -> Unit,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        val text = D7.w0_2.j(R.string.onboarding_notice_signup_verify, composer)
        val horizontalPadding = PageSpacing.largePadding
        val verticalPadding = PageSpacing.smallPadding
        NoticeText(
            text,
            F.M0_2.e(
                limitWidth(
                    androidx.compose.foundation.layout.f_2.g(Modifier, horizontalPadding, verticalPadding),
                    ContentWidths.form,
                ),
            ),
            null,
            true,
            false,
            onAction,
            composer,
            3072,
            20,
        )
    }
}
