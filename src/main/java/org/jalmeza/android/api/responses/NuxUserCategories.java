/*
 * Wraps the category list returned under "user_categories". Equality and hashing delegate to the
 * list, so two wrappers match only when their lists hold equal NuxUserCategory items in the same
 * order.
 */
package org.jalmeza.android.api.responses;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class NuxUserCategories {
    @SerializedName("user_categories") public final List<NuxUserCategory> userCategories = null;

    /**
     * Returns null, not an empty list, when the JSON had no "user_categories" key, because the
     * field starts as null.
     */
    public final List<NuxUserCategory> getUserCategories() {
        return this.userCategories;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof NuxUserCategories))
            return false;
        NuxUserCategories categories = (NuxUserCategories) other;
        return Intrinsics.areEqual(userCategories, categories.userCategories);
    }

    @Override
    public int hashCode() {
        return userCategories != null ? userCategories.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NuxUserCategories(");
        sb.append("userCategories=").append(userCategories).append(")");
        return sb.toString();
    }
}
