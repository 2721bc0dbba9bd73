/*
 * Composable body that shows an ActionCard with the unverified-email warning text, the given
 * modifier, the enabled flag and the click handler.
 */
package onboarding

import androidx.compose.ui.Modifier
import app.course.ui2.ActionCard
import org.jalmeza.android.R

class ModifierContentLambda(
    val onClick: () -> Unit,
    val enabled: Boolean,
) : (Modifier, e0.i_2, Int) -> Unit {
    override operator fun invoke(modifier: Modifier, composer: e0.i_2, changed: Int) {
        var flags = changed

        // While the low bits are clear, composer.J decides the flag: 4 when it reports true, else
        // 2.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.J(modifier)) 4 else 2
        }

        // Content is skipped through composer.v only when composer.A returns false.
        if (composer.A(flags and 1, (flags and 0x13) != 18)) {
            ActionCard(
                a1.b_2(D7.w0_2.j(R.string.unverified_email_warning, composer)),
                modifier,
                enabled,
                onClick,
                composer,
                flags shl 6 and 0x380
            )
        } else {
            composer.v()
        }
    }
}
