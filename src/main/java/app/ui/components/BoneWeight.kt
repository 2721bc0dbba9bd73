/*
 * Holds four per-side weights, each defaulting to zero.
 */
package app.ui.components

data class BoneWeight(
    val left: Float = 0f,
    val top: Float = 0f,
    val right: Float = 0f,
    val bottom: Float = 0f
)
