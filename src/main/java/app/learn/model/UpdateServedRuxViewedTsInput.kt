/*
 * Input carrying the single servedRuxUuid that this update targets.
 */
package app.learn.model

data class UpdateServedRuxViewedTsInput(
    val servedRuxUuid: String
)
