/*
 * Holds one recent-chapter record read from JSON through Gson's SerializedName keys. It converts
 * that record into a RecentChapterCache entry stamped with the current time. Equality, hashing and
 * text form cover all four fields, so two responses with the same values compare equal no matter
 * when they were converted.
 */
package org.jalmeza.android.api.responses;

import app.data.local.RecentChapterCache;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ApiRecentChapter {
    @SerializedName("name") public final String name;
    @SerializedName("image_url") public final String imageUrl;
    @SerializedName("url") public final String url;
    @SerializedName("topic_slug") public final String topicSlug;

    /**
     * These are the values left when a key is missing from the JSON: name becomes an empty string
     * and the other three fields stay null.
     */
    public ApiRecentChapter() {
        name = "";
        imageUrl = null;
        url = null;
        topicSlug = null;
    }

    /**
     * Arguments are passed as name, topicSlug, imageUrl, url, which is not the field order. The
     * timestamp is taken at call time, so converting the same response twice gives entries with
     * different times.
     */
    public final RecentChapterCache.ChapterEntry toCacheEntry() {
        return new RecentChapterCache.ChapterEntry(name, topicSlug, imageUrl, url,
                System.currentTimeMillis());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ApiRecentChapter))
            return false;
        ApiRecentChapter chapter = (ApiRecentChapter) other;
        return Intrinsics.areEqual(name, chapter.name)
                && Intrinsics.areEqual(imageUrl, chapter.imageUrl)
                && Intrinsics.areEqual(url, chapter.url)
                && Intrinsics.areEqual(topicSlug, chapter.topicSlug);
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (topicSlug != null ? topicSlug.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ApiRecentChapter(");
        sb.append("name=").append(name);
        sb.append(", imageUrl=").append(imageUrl);
        sb.append(", url=").append(url);
        sb.append(", topicSlug=").append(topicSlug).append(")");
        return sb.toString();
    }
}
