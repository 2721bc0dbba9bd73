package app.endstate2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import endstate.EndstateContent
import endstate2.EndstateAction
import org.jalmeza.android.R

/**
 * The comparison-table premium nudge, written as a composable from its compiler form
 * (PremiumOfferScreen.PremiumOfferContent and its content lambda EndstateButtonsContent) in its
 * plainest working form: the page's scaffold with the primary button, which goes premium, above the
 * secondary one, which continues with the limited content. (Its gradient background and header
 * image, GradientBrushProvider and OnboardingScreens.HeaderImage, are in no file of the tree.)
 */
@Composable
internal fun PremiumOfferContent(
    onViewed: () -> Unit,
    onGoPremium: () -> Unit,
    onContinueLimited: () -> Unit,
) {
    EndstateScaffold(Modifier.fillMaxSize().systemBarsPadding(), onViewed) {
        EndstateContent(
            EndstateAction.Button(text = stringResource(R.string.premium), onClick = onGoPremium),
            EndstateAction.Button(text = stringResource(R.string.btn_continue), onClick = onContinueLimited),
            rememberScrollState(),
        )
    }
}
