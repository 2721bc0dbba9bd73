/*
 * Lists the paywall's feature categories, each pairing an id with title and description resource
 * ids stored as raw integers.
 */
package app.paywall2

internal enum class FeatureCategory(
  val id: Int,
  val title: Int,
  val description: Int,
) {
  Graph(
    id = 2131820554,
    title = 2131886382,
    description = 2131886841,
  ),
  EndstateXp(
    id = 2131820555,
    title = 2131886465,
    description = 2131886149,
  ),
  MachineLearning(
    id = 2131820556,
    title = 2131886138,
    description = 2131886340,
  ),
  Gamefeel(
    id = 2131820557,
    title = 2131886786,
    description = 2131886331,
  ),
}
