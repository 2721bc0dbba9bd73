/*
 * Exposes levelUpPreviewContent through a singleton, as the same lambda reference.
 */
package app.paywall2

internal object LevelUpPreviewHolder {
    val levelUpPreviewLambda = levelUpPreviewContent
}
