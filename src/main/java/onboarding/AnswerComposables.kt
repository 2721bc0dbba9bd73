/*
 * Renders the answers of an onboarding question as selectable cards. QuestionContent puts
 * AnswerList in a padded, centered column. AnswerList picks a grid of tiles or a vertical list
 * from the first answer's isTile flag and turns each answer into an AnswerCard. AnswerCard takes
 * its border and background from the selected flag and lays out the image and label stacked for
 * tiles or side by side otherwise. Selection is not stored here: the caller passes the selected
 * answer down and gets taps back through the onSelect callback.
 */
package onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.nux.NuxPage
import app.nux.NuxPage.Question.Answer
import app.theme.Theme
import app.theme.accent as accentPalette
import app.theme.isLight
import app.theme.neutral as neutralPalette
import app.ui.components.AnswerImage
import compose.render.sections.TextValue
import app.ui.sizing.ContentWidths as LayoutWidths
import app.ui.layout.isLargeScreen
import app.ui.layout.maxWidth

@Composable
fun AnswerCard(
  answer: Answer,
  selected: Boolean,
  modifier: Modifier,
  onClick: () -> Unit,
) {
  val shape = Theme.shapes.card
  // Clipping before selectable keeps the press indication inside the card shape.
  val selectableModifier = modifier
    .clip(shape)
    .selectable(selected = selected, onClick = onClick)
  // Border color and width follow the selection state.
  val border = FilterChipDefaults.filterChipBorder(true,
    selected,
    MaterialTheme.colorScheme.neutralPalette.shade(200),
    MaterialTheme.colorScheme.accentPalette.shade(400),
    borderWidth = 2.dp,
    selectedBorderWidth = 2.dp,
  )
  // The border and the selected-state fill come after clip and selectable, so both follow the same
  // card shape.
  val cardModifier = selectableModifier
    .border(border, shape)
    .background(
      if (selected) {
        MaterialTheme.colorScheme.accentPalette.shade(100)
      } else {
        Color.Transparent
      },
    )
  // A tile stacks a larger image over a centered label, and its vertical padding grows from 24dp
  // to 32dp on large screens.
  if (answer.isTile) {
    Column(
      modifier = cardModifier.padding(
        horizontal = 16.dp,
        vertical = if (isLargeScreen(LocalConfiguration.current)) 32.dp else 24.dp,
      ),
      verticalArrangement = Arrangement.spacedBy(20.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      AnswerImage(
        answer.image,
        Modifier.height(56.dp).maxWidth(120.dp),
        // Light themes show the image as is; dark themes tint it.
        if (MaterialTheme.colorScheme.isLight()) {
          null
        } else {
          ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        },
      )
      AnswerLabel(answer, Modifier.fillMaxWidth())
    }
  } else {
    // A non-tile row puts a 32dp image beside the label, and the label's 12dp vertical padding
    // sets the content height.
    Row(
      modifier = cardModifier.padding(horizontal = 24.dp),
      horizontalArrangement = Arrangement.spacedBy(16.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      AnswerImage(answer.image, Modifier.size(32.dp))
      AnswerLabel(answer, Modifier.padding(vertical = 12.dp))
    }
  }
}

@Composable
fun AnswerLabel(answer: Answer, modifier: Modifier) {
  // Tiles center their text while rows start-align it, matching the column and row layouts in
  // AnswerCard.
  val textAlign = if (answer.isTile) TextAlign.Center else TextAlign.Start
  // A Str value is shown as is, while an Id value is resolved to text during composition.
  when (val text = answer.text) {
    is TextValue.Str -> Text(
      text = text.value,
      modifier = modifier,
      textAlign = textAlign,
      style = Theme.typography.bodyMedium,
    )
    is TextValue.Id -> Text(
      text = text.resolve(),
      modifier = modifier,
      textAlign = textAlign,
      style = Theme.typography.bodyMedium,
    )
  }
}

@Composable
fun AnswerList(
  modifier: Modifier,
  answers: List<Answer>,
  selected: Answer?,
  onSelect: (Answer) -> Unit,
) {
  // Only the first answer decides the layout for the whole list. answers must be non-empty,
  // because first() throws NoSuchElementException on an empty list.
  if (answers.first().isTile) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Number of tiles per row for the available screen width.
    val columns = remember(screenWidthDp) {
      // 40dp is subtracted before comparing. For example, a width of 400 leaves 360, which gives 2
      // columns, 320 leaves 280, which gives 1, and 800 leaves 760, which gives 4. The count is
      // recomputed only when the screen width changes.
      val availableWidthDp = screenWidthDp - 40
      if (availableWidthDp < 332) 1 else if (availableWidthDp < 676) 2 else 4
    }
    // chunked can leave a shorter last row. With 5 answers and 2 columns the rows are 2, 2 and 1,
    // and weight(1f) stretches the lone tile across the full row.
    val rows = remember(answers, columns) { answers.chunked(columns) }
    // IntrinsicSize.Min on the row, together with fillMaxHeight on each card, makes every tile in
    // the row as tall as the tallest one.
    rows.forEach { row ->
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 12.dp)
          .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
      ) {
        row.forEach { answer ->
          AnswerCard(
            answer,
            answer == selected,
            Modifier
              .defaultMinSize(minHeight = 64.dp)
              .weight(1f)
              .fillMaxHeight(),
          ) { onSelect(answer) }
        }
      }
    }
  } else {
    // In list mode each card is full width with at least 64dp of height, and the caller's modifier
    // is applied to each card.
    answers.forEach { answer ->
      AnswerCard(
        answer,
        answer == selected,
        modifier
          .defaultMinSize(minHeight = 64.dp)
          .fillMaxWidth(),
      ) { onSelect(answer) }
    }
  }
}

@Composable
fun QuestionContent(
  page: NuxPage.Question,
  selected: Answer?,
  selectAnswer: (Answer) -> Unit,
) {
  Column(
    modifier = Modifier
      .padding(horizontal = NuxDimensions.HorizontalPadding, vertical = NuxDimensions.VerticalPadding)
      .fillMaxWidth(),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // maxWidth caps the list at the screen content width, and the column centers it horizontally.
    AnswerList(
      modifier = Modifier.padding(top = 12.dp).maxWidth(LayoutWidths.screen),
      answers = page.answers,
      selected = selected,
      onSelect = selectAnswer,
    )
  }
}
