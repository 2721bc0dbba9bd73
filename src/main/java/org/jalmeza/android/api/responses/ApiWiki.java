/*
 * Maps one wiki item from JSON and turns it into a WikiCache entry. The chapter slug is not part
 * of the response, so the caller supplies it at conversion time.
 */
package org.jalmeza.android.api.responses;

import app.data.local.WikiCache;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ApiWiki {
    @SerializedName("slug") public final String slug;
    @SerializedName("name") public final String name;
    @SerializedName("section_slug") public final String sectionSlug;

    /**
     * A missing "slug" key leaves slug as an empty string rather than null, while name and
     * sectionSlug default to null.
     */
    public ApiWiki() {
        slug = "";
        name = null;
        sectionSlug = null;
    }

    /**
     * The entry is built from slug, chapterSlug, name, sectionSlug and the current time in
     * milliseconds, so each call stamps a fresh time.
     */
    public final WikiCache.WikiEntry toCacheEntry(String chapterSlug) {
        return new WikiCache.WikiEntry(slug, chapterSlug, name, sectionSlug,
                System.currentTimeMillis());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ApiWiki))
            return false;
        ApiWiki wiki = (ApiWiki) other;
        return Intrinsics.areEqual(slug, wiki.slug)
                && Intrinsics.areEqual(name, wiki.name)
                && Intrinsics.areEqual(sectionSlug, wiki.sectionSlug);
    }

    @Override
    public int hashCode() {
        int result = slug != null ? slug.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (sectionSlug != null ? sectionSlug.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ApiWiki(");
        sb.append("slug=").append(slug);
        sb.append(", name=").append(name);
        sb.append(", sectionSlug=").append(sectionSlug).append(")");
        return sb.toString();
    }
}
