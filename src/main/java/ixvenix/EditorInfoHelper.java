/*
 * Stores the text around the cursor in an EditorInfo so an input method can read it. From API 30
 * the platform setInitialSurroundingSubText is used with offset 0. Below that, the text and
 * selection bounds go into extras under the EditorInfoCompat keys. An invalid selection or a
 * password field stores null with selection 0..0, and text over 2048 chars is cut to a window
 * around the selection.
 */
package ixvenix;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import java.util.Objects;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoHelper {
    /**
     * Extras are created when absent; a non-null text is copied into a SpannableStringBuilder, so
     * later edits to the caller's text do not change the stored value.
     */
    public static void putSurroundingText(EditorInfo editorInfo, CharSequence surroundingText, int cursorStartIndex, int cursorEndIndex) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        CharSequence surroundingText2 = surroundingText != null ? new SpannableStringBuilder(surroundingText) : null;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", surroundingText2);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", cursorStartIndex);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", cursorEndIndex);
    }

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            EditorInfoHelper.SurroundingSubTextApi.setSurroundingSubText(editorInfo, text);
        } else {
            Objects.requireNonNull(text);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                EditorInfoHelper.SurroundingSubTextApi.setSurroundingSubText(editorInfo, text);
                return;
            }
            // The initial selection may be reversed, so min and max give ordered bounds.
            int selStart = editorInfo.initialSelStart;
            int selEnd = editorInfo.initialSelEnd;
            int start = Math.min(selStart, selEnd);
            int end = Math.max(selStart, selEnd);
            int length = text.length();
            // A negative start, such as -1 when there is no selection, or an end past the text
            // clears the stored text and selection.
            if (start < 0 || end > length) {
                putSurroundingText(editorInfo, null, 0, 0);
                return;
            }
            // password variations (text, web and number) never expose their text
            int variation = editorInfo.inputType & 0xfff;
            if (variation == 129 || variation == 225 || variation == 18) {
                putSurroundingText(editorInfo, null, 0, 0);
                return;
            }
            if (length <= 2048) {
                putSurroundingText(editorInfo, text, start, end);
                return;
            }
            // keep at most 2048 chars around the selection; a selection over 1024 chars is dropped
            int selectionLength = end - start;
            int keptSelection = selectionLength > 1024 ? 0 : selectionLength;
            int textAfter = text.length() - end;
            int budget = 2048 - keptSelection;
            // Before-text gets up to 80% of the budget and after-text the rest. For example, with
            // length 5000 and selection 3000..3010 the budget is 2038, afterLength is min(1990,
            // 2038-1630)=408, beforeLength is 1630 and beforeStart is 1370.
            int afterLength = Math.min(textAfter, budget - Math.min(start, (int) (budget * 0.8)));
            int beforeLength = Math.min(start, budget - afterLength);
            int beforeStart = start - beforeLength;
            // do not cut surrogate pairs in half
            if (Character.isLowSurrogate(text.charAt(beforeStart))) {
                beforeStart++;
                beforeLength--;
            }
            if (Character.isHighSurrogate(text.charAt(end + afterLength - 1))) {
                afterLength--;
            }
            // The selection is rebased onto the trimmed text, running from beforeLength to
            // beforeLength+keptSelection; that is 1630..1640 in the example.
            int newSelEnd = beforeLength + keptSelection;
            int newLength = newSelEnd + afterLength;
            // When the selection was dropped, the before and after parts are joined, so the
            // selection collapses to a cursor at beforeLength; otherwise one contiguous slice is
            // taken.
            CharSequence trimmed = keptSelection != selectionLength
                    ? TextUtils.concat(text.subSequence(beforeStart, beforeStart + beforeLength),
                    text.subSequence(end, afterLength + end))
                    : text.subSequence(beforeStart, newLength + beforeStart);
            putSurroundingText(editorInfo, trimmed, beforeLength, newSelEnd);
        }
    }

    /**
     * Forwards straight to the platform setter with no API-level check.
     */
    public static final class StylusHandwritingApi {
        public static void setStylusEnabled(EditorInfo editorInfo, boolean isStylusHandwritingEnabled) {
            editorInfo.setStylusHandwritingEnabled(isStylusHandwritingEnabled);
        }
    }

    /**
     * Offset 0 tells the platform that the given text starts at the beginning of the editor's
     * content.
     */
    public static final class SurroundingSubTextApi {
        public static void setSurroundingSubText(EditorInfo info, CharSequence text) {
            info.setInitialSurroundingSubText(text, 0);
        }
    }
}
