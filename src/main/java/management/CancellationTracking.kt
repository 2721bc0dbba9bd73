package management

import analytics.extensions.AnalyticsFlowStep
import cancellation.CancellationStep

/**
 * The cancellation_step a step is reported as.
 */
internal fun toCancellationStep(step: CancellationStep): AnalyticsFlowStep = when (step) {
    is CancellationStep.Summary -> AnalyticsFlowStep.Overview
    is CancellationStep.Options -> AnalyticsFlowStep.CancellationReason
    is CancellationStep.Info -> if (step.plan.isTrial) AnalyticsFlowStep.ValuePropositionTrial else AnalyticsFlowStep.ValuePropositionTable
    is CancellationStep.Done -> AnalyticsFlowStep.FinalConfirmation
}
