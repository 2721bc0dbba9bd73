/*
 * Resets both highlight previews of the held TextFieldState when an Android CancellationSignal
 * fires. Nothing happens if the holder or its highlighter is null.
 */
package cancellation;

import highlight.HighlightListener;

import textfield.TextFieldState;

import text.TextRange;

import android.os.CancellationSignal;

/**
 * On cancel, hands TextRange.ZERO to both setters of the holder's listener.
 */
public final class CancellationListener implements CancellationSignal.OnCancelListener {
    public final TextFieldState holder;

    public CancellationListener(TextFieldState holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel () {
        TextFieldState current = holder;
        if (current != null) {
            HighlightListener callback = current.highlighter;
            if (callback != null) {
                callback.setDeletionPreview(TextRange.ZERO);
            }

            // The field is read again rather than reused, so any change made to it during the
            // first call is picked up before the second.
            callback = current.highlighter;
            if (callback != null) {
                callback.setSelectionPreview(TextRange.ZERO);
            }

        }
    }
}
