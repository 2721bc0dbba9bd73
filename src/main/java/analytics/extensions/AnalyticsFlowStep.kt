/*
 * Each cancellation flow step carries the string that is written as its analytics value.
 */
package analytics.extensions

enum class AnalyticsFlowStep(val value: String) {

    Overview("manage_plan"),
    CancellationReason("cancellation_reason"),
    ValuePropositionTable("comparison_table"),
    ValuePropositionTrial("trial_reminder"),
    FinalConfirmation("last_chance"),
}
