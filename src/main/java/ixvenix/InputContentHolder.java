/*
 * Two-level holder around an InputContentInfo: ContentCommitConnection builds one per committed
 * item and reads the info back through wrapper.contentInfo.
 */
package ixvenix;

import android.view.inputmethod.InputContentInfo;

public final class InputContentHolder {
    public final ContentInfoWrapper wrapper;

    public InputContentHolder(ContentInfoWrapper contentInfoWrapper) {
        this.wrapper = contentInfoWrapper;
    }

    public static final class ContentInfoWrapper {
        public final InputContentInfo contentInfo;

        public ContentInfoWrapper(InputContentInfo contentInfo) {
            this.contentInfo = contentInfo;
        }
    }
}
