/*
 * Wraps an InputConnection so that commitContent from an input method becomes a ContentInfoCompat
 * and is handed to ViewCompat.performReceiveContent on the view held in the owner's flag. The
 * ContentInfoCompat carries a clip built from the content URI and description, the link URI and
 * the extras. Every other call is delegated unchanged to the wrapped connection. If the permission
 * request throws, or the view returns leftover content, commitContent falls back to the wrapped
 * connection.
 */
package ixvenix;

import view.ContentInfoCompat;
import view.ViewCompat;

import android.content.ClipData;
import android.content.ClipDescription;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.l;

import io.sentry.android.core.v0_2;

/**
 * Passes content committed by the IME to the owner view's receive-content handling.
 */
public final class ContentCommitConnection extends InputConnectionWrapper {
    public final EventUserFlagCallback owner;

    public ContentCommitConnection(InputConnection target, EventUserFlagCallback owner) {
        // Passing false makes the wrapper non-mutable, so its target cannot be swapped later
        // through setTarget.
        super(target, false);
        this.owner = owner;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        InputContentHolder holder;
        if (inputContentInfo == null) {
            holder = null;
        } else {
            holder = new InputContentHolder(new InputContentHolder.ContentInfoWrapper(inputContentInfo));
        }
        l view = (l) owner.flag;
        Bundle extras = bundle;
        // Bit 0 is InputConnection's INPUT_CONTENT_GRANT_READ_URI_PERMISSION flag; read permission
        // on the URI must be granted before the content is built.
        if ((flags & 1) != 0) {
            try {
                holder.wrapper.contentInfo.requestPermission();
            } catch (Exception e) {
                v0_2.f("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return super.commitContent(inputContentInfo, flags, bundle);
            }
            InputContentInfo info = holder.wrapper.contentInfo;
            // The caller's bundle is copied rather than changed, and the InputContentInfo is added
            // under the compat extra key so receivers can reach it.
            Bundle bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
            extras = bundle2;
        }
        InputContentInfo info = holder.wrapper.contentInfo;
        ClipDescription clipDescription = info.getDescription();
        ClipData.Item item = new ClipData.Item(info.getContentUri());
        ClipData clipData = new ClipData(clipDescription, item);
        // 2 is ContentInfoCompat's SOURCE_INPUT_METHOD.
        int source = 2;

        ContentInfoCompat.BuilderCompat builder;
        // API 31 and later have the platform ContentInfo builder; older levels fill the compat
        // builder's fields directly.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoCompat.BuilderCompat31Impl(clipData, source);
        } else {
            ContentInfoCompat.BuilderCompatImpl builder2 = new ContentInfoCompat.BuilderCompatImpl();
            builder = builder2;
            builder2.mClip = clipData;
            builder2.mSource = source;
        }

        builder.setLinkUri(info.getLinkUri());
        builder.setExtras(extras);
        // A null result means the view consumed all content, so true is returned without calling
        // the wrapped connection; otherwise the wrapped connection's commitContent decides the
        // result.
        return ViewCompat.performReceiveContent(view, builder.build()) == null || super.commitContent(inputContentInfo, flags, bundle);
    }
}
