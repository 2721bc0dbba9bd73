/*
 * Builds the quick-review confirmation screen. It collects experiment sources from the local
 * experiment store, picks a title string, registers the sources in a side effect, and hands the
 * result to CalsaRixCard.showReviewCard. The card's close row appears only when sources.enabled is
 * true.
 */
package app.calsarix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import app.ui.extensions.LocalExperiments

@Composable
fun CalsaRixPage(titleResId: Int, practiceTitle: String?, onClose: () -> Unit, onOpenPractice: () -> Unit) {
    val store = LocalExperiments.current
    val sources by store.getExperimentSources().collectAsState()
    // A titleResId below 30 picks the confirm title. Otherwise, a non-null practiceTitle is
    // formatted into the practice variant; for example, 40 with "Spanish" gives the practice
    // string.
    val title = if (titleResId < 30) {
        stringResource(UxR.string.app_calsarix_quickreviewconfirm_title)
    } else if (practiceTitle != null) {
        stringResource(UxR.string.app_calsarix_quickreviewthanks_confirmtitlepractice, practiceTitle)
    } else {
        stringResource(UxR.string.app_calsarix_quickreviewthanks_confirmtitle)
    }
    val subtitle = stringResource(UxR.string.app_calsarix_quickreviewsignupconfirm_subtitle)
    // The effect restarts whenever store or the collected sources change, cancelling the previous
    // run before calling registerSource again.
    LaunchedEffect(store, sources) {
        store.registerSource(sources)
    }
    CalsaRixCard.showReviewCard(
        title = title,
        subtitle = null,
        ctaText = subtitle,
        content = {
            CalsaRixComposables.closeIcon()
        },
        onClickClose = onClose,
        onClickCta = onOpenPractice,
        enabled = sources.enabled
    )
}
