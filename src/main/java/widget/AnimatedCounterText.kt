package widget

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.TextSource

/**
 * Written from its caller (endstate.XpProgressViews): the counter's text, drawn against the far
 * edge of its box, reporting the drawn text's width and height after each layout.
 */
@Composable
fun AnimatedCounterText(
    text: TextSource,
    color: ColorProducer,
    style: TextStyle,
    modifier: Modifier,
    onMeasured: (Float, Float) -> Unit,
) {
    Text(
        text = text(),
        modifier = modifier,
        color = color(),
        style = style,
        textAlign = TextAlign.End,
        onTextLayout = { layout ->
            onMeasured(layout.getLineRight(0) - layout.getLineLeft(0), layout.size.height.toFloat())
        },
    )
}
