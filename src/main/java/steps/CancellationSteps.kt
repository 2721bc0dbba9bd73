package steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cancel.CancellationReason
import app.cancel.Reason
import app.cancel.ReasonPicker
import cancellation.CancellationStep
import org.jalmeza.android.R

/** The pages of the cancellation flow (management's ContentPagerItem shows one per step). */

/** The plan being cancelled. */
@Composable
fun SummaryStep(step: CancellationStep.Summary, modifier: Modifier) {
    Column(modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.premium), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.status_subscribed))
        Text(stringResource(R.string.screen_subs_cancel_header_subtitle))
    }
}

/** What premium keeps: its perks, renewed while the plan runs. */
@Composable
fun InfoStep(step: CancellationStep.Info, modifier: Modifier) {
    Column(modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.status_heading_your_perks), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.subscription_self_renew))
    }
}

/** The reasons to pick from (app.cancel.ReasonPicker); picking one hands it to [onAction]. */
@Composable
fun OptionsStep(step: CancellationStep.Options, onAction: (CancellationStep.Options.Option) -> Unit, modifier: Modifier) {
    val reasons = remember(step) { CancellationReason(step.options.map { Reason(it.id, it.title) }) }
    val onReasonSelected = remember(step, onAction) { { reason: Reason -> step.options.firstOrNull { it.id == reason.id }?.let(onAction); Unit } }
    ReasonPicker(reasons, onReasonSelected, modifier)
}

/** The last page, before the plan's management opens. */
@Composable
fun DoneStep(modifier: Modifier) {
    Column(modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.done), style = MaterialTheme.typography.headlineSmall)
    }
}
