package app.paywall2

/**
 * The purchase sheet's pages in the order its button steps through them (ViewCycleAction forward,
 * CycleViewStateAction back): the comparison table, the trial timeline (skipped without trial
 * days), then the plan choice.
 */
enum class ViewMode {
    ComparisonTable,
    Timeline,
    Plan,
}
