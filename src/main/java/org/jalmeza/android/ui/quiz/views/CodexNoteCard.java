/*
 * Shows one note from a list of codex environments, either as HTML in an embedded web view or as
 * plain text, with a position counter and a next-or-done button. showNote finds the environment by
 * id and the note by index, picks which view to show, then records a CodexPosition that getCodex
 * returns, so a caller can tell which note is on screen and whether it is the last. Child views
 * are fetched through findCachedView, which keeps a per-card map from view id to view.
 * onFinishInflate attaches a page-finished listener to the web view once the children exist.
 */
package org.jalmeza.android.ui.quiz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import c.g.a.b.h.a_2;

import e.a.CollectionsKt;
import e.f.b.DefaultConstructorMarker;
import e.f.b.Intrinsics;

import i.a.a.ViewIds;
import i.a.a.f.i.b.CodexPageFinishedListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jalmeza.android.R;
import org.jalmeza.android.api.responses.CodexEnv;
import org.jalmeza.android.api.responses.CodexNote;
import org.jalmeza.android.ui.web.EmbeddedWebView;

public final class CodexNoteCard extends a_2 {
    /**
     * Position of the note most recently shown; it keeps its old value whenever showNote returns
     * early.
     */
    public CodexPosition codex;
    /**
     * Cache from view id to child view, created on first lookup by findCachedView.
     */
    public HashMap views;

    /**
     * Does nothing when the list is null, no environment has envId, the environment has no notes,
     * or index is out of range, so the card keeps showing whatever it showed before.
     */
    public final void showNote(List<CodexEnv> codex, int envId, int index) {
        if (codex == null) {
            return;
        }
        CodexEnv codexEnv = null;
        Iterator<CodexEnv> iterator = codex.iterator();
        // Takes the first environment whose id matches; later duplicates with the same id are
        // never reached.
        while (iterator.hasNext()) {
            CodexEnv next = iterator.next();
            if (next.getEnvId() == envId) {
                codexEnv = next;
                break;
            }
        }
        CodexEnv env = codexEnv;
        if (env == null) {
            return;
        }
        List<CodexNote> notes = env.getNotes();
        if (notes == null) {
            return;
        }
        // getOrNull returns null for a negative index or one at or past the end, which ends the
        // call through the check below.
        CodexNote note = CollectionsKt.getOrNull(notes, index);
        if (note == null) {
            return;
        }
        boolean showRendered = false;
        // The rendered form is used only when the note reports it as distinct and it is non-empty;
        // otherwise the raw text is tried.
        if (note.hasDistinctRenderedNote()) {
            CharSequence renderedNote = note.getRenderedNote();
            showRendered = !(renderedNote == null || renderedNote.length() == 0);
        }
        // This branch hides the plain text and loads the HTML, but leaves the card's own
        // visibility and the web view's visibility as they were.
        if (showRendered) {
            TextView textView = (TextView) findCachedView(ViewIds.tvCodexNote);
            Intrinsics.a(textView, "tvCodexNote");
            textView.setVisibility(8);
            EmbeddedWebView.loadHtml$default((EmbeddedWebView) findCachedView(ViewIds.webCodexNote), note.getRenderedNote(), null, null, 6);
        } else {
            CharSequence rawNote = note.getRawNote();
            // Raw text swaps the two views: the web view is hidden, the text view shown and
            // filled, and the card made visible.
            if (!(rawNote == null || rawNote.length() == 0)) {
                EmbeddedWebView embeddedWebView = (EmbeddedWebView) findCachedView(ViewIds.webCodexNote);
                Intrinsics.a(embeddedWebView, "webCodexNote");
                embeddedWebView.setVisibility(8);
                TextView textView3 = (TextView) findCachedView(ViewIds.tvCodexNote);
                Intrinsics.a(textView3, "tvCodexNote");
                textView3.setVisibility(0);
                textView3 = (TextView) findCachedView(ViewIds.tvCodexNote);
                Intrinsics.a(textView3, "tvCodexNote");
                textView3.setText(note.getRawNote());
                setVisibility(0);
            } else {
                // A note with neither a usable rendered form nor raw text hides the whole card,
                // but the counter and button below are still updated.
                setVisibility(8);
            }
        }
        TextView textView2 = (TextView) findCachedView(ViewIds.tvCodexNoteProgress);
        Intrinsics.a(textView2, "tvCodexNoteProgress");
        // The counter is one-based: index 2 of a 5-note environment formats as 3 and 5.
        textView2.setText(getResources().getString(R.string.problem_codex_note_progress, Integer.valueOf(index + 1), Integer.valueOf(notes.size())));
        // True only for the final note; with 5 notes that is index 4, which also switches the
        // button label from next to done.
        boolean z = index == notes.size() - 1;
        this.codex = new CodexPosition(envId, index, z);
        ((Button) findCachedView(ViewIds.bCodexNoteNext)).setText(z ? R.string.btn_done : R.string.btn_next);
    }

    public final CodexPosition getCodex() {
        return this.codex;
    }

    public CodexNoteCard(Context context) {
        this(context, null, 0, 6, null);
    }

    public CodexNoteCard(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Rejects a null context before the superclass constructor runs.
    private static Context requireContext(Context context) {
        if (context == null) {
            Intrinsics.a("context");
            throw null;
        }
        return context;
    }

    public CodexNoteCard(Context context, AttributeSet attributeSet, int i) {
        super(requireContext(context), attributeSet, i);
    }

    /**
     * The bit mask picks defaults: bit 2 replaces the attribute set with null and bit 4 replaces
     * the style with 0, so a mask of 6 defaults both.
     */
    public CodexNoteCard(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    @Override
    public void onFinishInflate() {
        // Must run after the superclass has inflated the children, because the lookup below needs
        // the web view to exist.
        super.onFinishInflate();
        ((EmbeddedWebView) findCachedView(ViewIds.webCodexNote)).setOnPageFinished(new CodexPageFinishedListener(this));
    }

    /**
     * Looks a view up once and then serves it from the map; a null result is stored as null, so a
     * missing id is looked up again on every call.
     */
    public View findCachedView(int i) {
        if (this.views == null) {
            this.views = new HashMap();
        }
        View view = (View) this.views.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.views.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Value type naming an environment id, a note index and whether that note is the last one;
     * equality compares all three fields.
     */
    public static final class CodexPosition {
        public final int codexEnvId;
        public final int noteIndex;
        public final boolean isLast;

        public CodexPosition(int codexEnvId, int noteIndex, boolean isLast) {
            this.codexEnvId = codexEnvId;
            this.noteIndex = noteIndex;
            this.isLast = isLast;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof CodexPosition) {
                    CodexPosition other = (CodexPosition) o;
                    if (codexEnvId == other.codexEnvId && noteIndex == other.noteIndex && isLast == other.isLast) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Each field is folded in with a factor of 31: envId 3, index 1, isLast true gives (3
            // * 31 + 1) * 31 + 1 = 2915.
            int result = (Integer.hashCode(codexEnvId) * 31 + Integer.hashCode(noteIndex)) * 31;
            return result + (isLast ? 1 : 0);
        }

        @Override
        public String toString() {
            return "Codex(codexEnvId=" + codexEnvId + ", noteIndex=" + noteIndex + ", isLast=" + isLast + ")";
        }
    }
}
