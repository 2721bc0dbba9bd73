/*
 * Gson-populated container that pairs an integer environment id with a list of CodexNote entries;
 * equality, hashing and toString cover both fields.
 */
package org.jalmeza.android.api.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class CodexEnv {
	@SerializedName("env_id")
	public final int envId;
	@SerializedName("notes")
	public final List<CodexNote> notes;

	// Assigned here rather than inline so values set by Gson are not folded into constants
	public CodexEnv() {
		// Gson calls this no-arg constructor and then overwrites only keys present in the JSON. A
		// missing "env_id" therefore leaves -1, and a missing "notes" leaves null.
		envId = -1;
		notes = null;
	}

	public final int getEnvId() {
		return this.envId;
	}

	public final List<CodexNote> getNotes() {
		return this.notes;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CodexEnv)) {
			return false;
		}
		CodexEnv other = (CodexEnv) o;
		// Notes compare by List.equals, so both their order and each CodexNote's equals matter.
		return envId == other.envId && Objects.equals(notes, other.notes);
	}

	@Override
	public int hashCode() {
		int result = Integer.hashCode(envId);
		result = result * 31 + (notes != null ? notes.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "CodexEnv(envId=" + envId + ", notes=" + notes + ")";
	}
}
