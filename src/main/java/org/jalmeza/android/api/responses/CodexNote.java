/*
 * Gson-populated note holding raw text, a rendered form, and a flag saying whether the rendered
 * form is HTML. hasDistinctRenderedNote decides whether the rendered form adds anything beyond the
 * raw text. Equality, hashing and toString cover all three fields.
 */
package org.jalmeza.android.api.responses;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class CodexNote {
	@SerializedName("is_rendered_note_html")
	public final boolean is_rendered_note_html;
	@SerializedName("raw_note")
	public final String rawNote;
	@SerializedName("rendered_note")
	public final String renderedNote;

	// Assigned here rather than inline so values set by Gson are not folded into constants
	public CodexNote() {
		is_rendered_note_html = false;
		rawNote = null;
		renderedNote = null;
	}

	public final String getRawNote() {
		return this.rawNote;
	}

	public final String getRenderedNote() {
		return this.renderedNote;
	}

	/**
	 * Returns false when the flag is off or the rendered text is null. Otherwise it compares the
	 * rendered text, minus one wrapping paragraph pair, with rawNote. Example: rendered
	 * "<p>hi</p>" with raw "hi" gives false, while "<p><b>hi</b></p>" gives true.
	 */
	public final boolean hasDistinctRenderedNote() {
		if (!this.is_rendered_note_html || this.renderedNote == null) {
			return false;
		}
		String str = this.renderedNote;
		// Strip one surrounding paragraph tag pair before comparing with the raw note
		if (str.length() >= "<p>".length() + "</p>".length() && str.startsWith("<p>") && str.endsWith("</p>")) {
			str = str.substring("<p>".length(), str.length() - "</p>".length());
		}
		// Objects.equals treats a null rawNote as different from any non-null stripped text.
		return !Objects.equals(str, this.rawNote);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CodexNote)) {
			return false;
		}
		CodexNote other = (CodexNote) o;
		return is_rendered_note_html == other.is_rendered_note_html && Objects.equals(rawNote, other.rawNote)
				&& Objects.equals(renderedNote, other.renderedNote);
	}

	@Override
	public int hashCode() {
		// A true flag contributes 1 and false contributes 0 before the two strings are mixed in
		// with multiplier 31.
		int result = is_rendered_note_html ? 1 : 0;
		result = result * 31 + (rawNote != null ? rawNote.hashCode() : 0);
		result = result * 31 + (renderedNote != null ? renderedNote.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "CodexNote(is_rendered_note_html=" + is_rendered_note_html + ", rawNote=" + rawNote
				+ ", renderedNote=" + renderedNote + ")";
	}
}
