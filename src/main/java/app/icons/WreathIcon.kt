/*
 * Builds and caches a 14 by 31 dp vector from one top path plus ten copies of a single leaf path.
 * addLeaf places each copy with its own group transform.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

/**
 * Written once by the getter; nothing resets it.
 */
private var _wreath: ImageVector? = null
val FilledIcons.Wreath: ImageVector
    get() = _wreath ?: ImageVector.Builder(
        name = "Wreath",
        defaultWidth = 14.0.dp,
        defaultHeight = 31.0.dp,
        viewportWidth = 14.0f,
        viewportHeight = 31.0f
    ).apply {
        addPath(
            pathData = addPathNodes("M13.2,1.1c-1.5,0,-3,0.9,-3.5,1.9c1.4,-0.1,2.8,-0.9,3.5,-1.9z"),
            fill = ColorSwatches.baseB
        )
        // Each call passes rotation in degrees, then x and y translation. Rotation falls from 62
        // to -70 while y rises from 0.5 to 30.6, and x dips to 0.1 midway before returning to 9.7.
        addLeaf(this, this@Wreath, 62f, 9.5f, 0.5f)
        addLeaf(this, this@Wreath, 49f, 6f, 2.8f)
        addLeaf(this, this@Wreath, 36f, 3.3f, 5.8f)
        addLeaf(this, this@Wreath, 22f, 1.2f, 9.3f)
        addLeaf(this, this@Wreath, 6f, 0.1f, 13.3f)
        addLeaf(this, this@Wreath, -10f, 0.1f, 17.6f)
        addLeaf(this, this@Wreath, -21f, 1.4f, 21.6f)
        addLeaf(this, this@Wreath, -34f, 3.1f, 25.1f)
        addLeaf(this, this@Wreath, -56f, 6.2f, 28.4f)
        addLeaf(this, this@Wreath, -70f, 9.7f, 30.6f)
    }.build().also { _wreath = it }

// Adds one leaf in its own rotated and translated group.
private fun addLeaf(builder: ImageVector.Builder, icons: FilledIcons, rotate: Float, translationX: Float, translationY: Float) {
    // The pivot stays at its default, so the leaf turns about its own path origin and is then
    // moved by the translation.
    builder.addGroup("", rotate = rotate, translationX = translationX, translationY = translationY)
    with(icons) {
        builder.addPath(
            pathData = addPathNodes("M5.1,0c-0.1,1.4,-1.7,3,-2.9,3.77c-1.1,-1.17,-1.6,-2.27,-2.2,-3.77c1.4,0.8,2.1,2.2,2.25,2.8c0.85,-1.5,1.85,-2.2,2.85,-2.8z"),
            fill = ColorSwatches.baseB
        )
    }
    // Closes the group opened above. Without it, the next leaf would nest inside this group and
    // inherit its rotation and translation.
    builder.clearGroup()
}
