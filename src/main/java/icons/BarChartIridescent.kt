/*
 * Builds a 36 by 36 dp vector icon whose 36-unit viewport maps one unit to one dp, and keeps it in
 * the file-private field, so only the first read of the property runs the builder. Three gradient
 * circles joined by two gradient links sit above two layers of three rectangular bars, with the
 * second layer shifted right and added later.
 */
package icons

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import app.theme.ColorSwatches

/**
 * Holds the built icon; a private top-level property is visible only in this file, so the same
 * name in the other icon files does not clash.
 */
private var icon: ImageVector? = null

val IconScope.barChartIridescent: ImageVector get() {
    // When the field is set, the elvis returns that instance; otherwise apply adds the paths in
    // order, build makes the vector, and also stores it before it is returned.
    return icon ?: ImageVector.Builder("BarChartIridescent", 36.dp, 36.dp, 36f, 36f).apply {
        // Circle of radius 3.745 centred at 28.761,4.434, made of four arcs; its gradient runs
        // between points above the viewport, at y -11.62 and -11.81.
        drawPath(
            "M32.506,4.434A3.745,3.745 0,0 1,28.761 8.179,3.745 3.745,0 0,1 25.015,4.434 3.745,3.745 0,0 1,28.761 0.688,3.745 3.745,0 0,1 32.506,4.434Z",
            fill = Brush.linearGradient(start=Offset(26.53f,-11.62f),end=Offset(30.27f,-11.81f), colorStops=*arrayOf(0f to Color(4288556702L),1f to ColorSwatches.purple800.value))
        )

        drawPath(
            "M26.554,3.167C27.479,2.705 28.604,3.08 29.066,4.005 29.529,4.93 29.154,6.055 28.228,6.517L18.666,11.296 16.991,7.946Z",
            fill = Brush.linearGradient(start=Offset(16.51f,1.3f),end=Offset(21.43f,-2.43f), colorStops=*arrayOf(0f to Color(4288556702L),1f to ColorSwatches.purple800.value))
        )

        drawPath(
            "M21.747,9.82A3.745,3.745 0,0 1,18.001 13.566,3.745 3.745,0 0,1 14.256,9.82 3.745,3.745 0,0 1,18.001 6.075,3.745 3.745,0 0,1 21.747,9.82Z",
            fill = Brush.linearGradient(start=Offset(15.77f,-6.23f),end=Offset(19.47f,-6.42f), colorStops=*arrayOf(0f to Color(4288556702L),1f to ColorSwatches.purple800.value))
        )

        // Small rounded square from x 15.63 to 17.501 and y 6.981 to 8.853 in baseC at 10% alpha,
        // near the upper left of the middle circle; the lower one uses 25%.
        drawPath(
            "M16.566,6.981H16.566C17.084,6.981 17.501,7.399 17.501,7.917V7.917C17.501,8.435 17.084,8.853 16.566,8.853H16.566C16.047,8.853 15.63,8.435 15.63,7.917V7.917C15.63,7.399 16.047,6.981 16.566,6.981Z",
            fill = ColorSwatches.baseC, fillAlpha = 0.1f
        )

        drawPath(
            "M14.651,9.194C15.576,8.732 16.701,9.107 17.163,10.032 17.626,10.957 17.25,12.082 16.325,12.544L6.763,17.323 5.088,13.973Z",
            fill = Brush.linearGradient(start=Offset(4.61f,7.33f),end=Offset(9.53f,3.69f), colorStops=*arrayOf(0f to Color(4288556702L),1f to ColorSwatches.purple800.value))
        )

        drawPath(
            "M10.506,15.437A3.745,3.745 0,0 1,6.761 19.182,3.745 3.745,0 0,1 3.015,15.437 3.745,3.745 0,0 1,6.761 11.691,3.745 3.745,0 0,1 10.506,15.437Z",
            fill = Brush.linearGradient(start=Offset(4.53f,-0.62f),end=Offset(8.23f,-0.8f), colorStops=*arrayOf(0f to Color(4288556702L),1f to ColorSwatches.purple800.value))
        )

        drawPath(
            "M5.087,12.839H5.087C5.605,12.839 6.023,13.257 6.023,13.775V13.775C6.023,14.294 5.605,14.711 5.087,14.711H5.087C4.569,14.711 4.151,14.294 4.151,13.775V13.775C4.151,13.257 4.569,12.839 5.087,12.839Z",
            fill = ColorSwatches.baseC, fillAlpha = 0.25f
        )

        // First back bar spans x 0 to 9.363 and y 24.074 to 35.31, so it is 11.236 units tall; its
        // last stop is at 0.74, so the final 26% of the gradient keeps that colour.
        drawPath(
            "M-0,24.074H9.363V35.31H-0Z",
            fill = Brush.linearGradient(start=Offset(12.52f,21.02f),end=Offset(-9.06f,29.55f), colorStops=*arrayOf(0f to ColorSwatches.pink400.value,0.29f to ColorSwatches.blue400.value,0.74f to ColorSwatches.purple800.value))
        )

        // Bar heights grow by about 5.6 units: 35.312 minus 18.458 gives 16.854 here, and the next
        // bar is 22.472 tall.
        drawPath(
            "M11.235,18.458H20.598V35.312H11.235Z",
            fill = Brush.linearGradient(start=Offset(23.75f,13.88f),end=Offset(0.42f,20f), colorStops=*arrayOf(0f to ColorSwatches.pink400.value,0.44f to ColorSwatches.blue400.value,0.84f to Color(4288556702L)))
        )

        drawPath(
            "M22.475,12.839H31.839V35.311H22.475Z",
            fill = Brush.linearGradient(start=Offset(35.0f,6.74f),end=Offset(10.98f,11.48f), colorStops=*arrayOf(0f to ColorSwatches.pink400.value,0.86f to ColorSwatches.blue400.value,1f to Color(4294431525L)))
        )

        // The front bars share one gradient from x -1.18 to 36, so the colour changes across all
        // three bars; each starts 4.161 units right of its back bar and, added later, covers that
        // bar's right part.
        drawPath(
            "M13.525,35.308H4.161V24.072H13.525Z",
            fill = Brush.linearGradient(start = Offset(-1.18f,8.22f),end=Offset(36f,4.38f), colorStops=*arrayOf(0f to ColorSwatches.blue400.value,0.48f to ColorSwatches.pink400.value,1f to Color(4294431525L)))
        )

        drawPath(
            "M24.759,35.31H15.396V18.456H24.759Z",
            fill = Brush.linearGradient(start=Offset(-1.18f,8.22f),end=Offset(36f,4.38f), colorStops=*arrayOf(0f to ColorSwatches.blue400.value,0.48f to ColorSwatches.pink400.value,1f to Color(4294431525L)))
        )

        drawPath(
            "M36,35.309H26.637V12.837H36Z",
            fill = Brush.linearGradient(start=Offset(-1.18f,8.22f),end=Offset(36f,4.38f), colorStops=*arrayOf(0f to ColorSwatches.blue400.value,0.48f to ColorSwatches.pink400.value,1f to Color(4294431525L)))
        )
    }.build().also { icon = it }
}
