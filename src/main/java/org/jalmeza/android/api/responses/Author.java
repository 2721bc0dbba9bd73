/*
 * Immutable value that Gson fills from JSON, mapping "full_name" to name and "avatar_80" to
 * avatarUrl. Equality, hashing and the string form all cover the three fields.
 */
package org.jalmeza.android.api.responses;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Author {
	@SerializedName("full_name")
	public final String name = null;
	@SerializedName("avatar_80")
	public final String avatarUrl = null;
	public final String identity = null;

	public final String getName() {
		return this.name;
	}

	public final String getAvatarUrl() {
		return this.avatarUrl;
	}

	public final String getIdentity() {
		return this.identity;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Author)) {
			return false;
		}
		Author other = (Author) o;
		return Objects.equals(name, other.name) && Objects.equals(avatarUrl, other.avatarUrl)
				&& Objects.equals(identity, other.identity);
	}

	@Override
	public int hashCode() {
		// A null field hashes as 0, and the fields are combined in order with multiplier 31. This
		// is consistent with equals, which treats two nulls as equal.
		int result = name != null ? name.hashCode() : 0;
		result = result * 31 + (avatarUrl != null ? avatarUrl.hashCode() : 0);
		result = result * 31 + (identity != null ? identity.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "Author(name=" + name + ", avatarUrl=" + avatarUrl + ", identity=" + identity + ")";
	}
}
