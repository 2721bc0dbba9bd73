/*
 * Describes one category from the JSON reply: a numeric id, a name, short and long descriptions,
 * an image address, a suggested-for text and a list of recommended course slugs. Gson fills the
 * fields by key and the getters return them unchanged. Equals, hashCode and toString each cover
 * all seven fields, so two instances are equal only when every field matches, including the order
 * of the slug list.
 */
package org.jalmeza.android.api.responses;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class NuxUserCategory {
    @SerializedName("id") public final int id;
    @SerializedName("name") public final String name;
    @SerializedName("short_description") public final String shortDescription;
    @SerializedName("long_description") public final String longDescription;
    @SerializedName("image_url") public final String imageUrl;
    @SerializedName("suggested_for") public final String suggestedFor;
    @SerializedName("recommended_course_slugs") public final List<String> recommendedCourseSlugs;

    /**
     * Any key absent from the JSON leaves its field at these defaults: id 0 and everything else
     * null. That includes the slug list, so callers need a null check before iterating it.
     */
    public NuxUserCategory() {
        id = 0;
        name = null;
        shortDescription = null;
        longDescription = null;
        imageUrl = null;
        suggestedFor = null;
        recommendedCourseSlugs = null;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getShortDescription() {
        return this.shortDescription;
    }

    public final String getLongDescription() {
        return this.longDescription;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getSuggestedFor() {
        return this.suggestedFor;
    }

    /**
     * Returns the list instance this object holds, so any change made through it also shows in
     * this category's equals and hashCode.
     */
    public final List<String> getRecommendedCourseSlugs() {
        return this.recommendedCourseSlugs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof NuxUserCategory))
            return false;
        NuxUserCategory category = (NuxUserCategory) other;
        // The int id is compared with ==, then each reference field with Kotlin's null-safe
        // areEqual, so two null fields count as equal.
        return id == category.id &&
                Intrinsics.areEqual(name, category.name) &&
                Intrinsics.areEqual(shortDescription, category.shortDescription) &&
                Intrinsics.areEqual(longDescription, category.longDescription) &&
                Intrinsics.areEqual(imageUrl, category.imageUrl) &&
                Intrinsics.areEqual(suggestedFor, category.suggestedFor) &&
                Intrinsics.areEqual(recommendedCourseSlugs, category.recommendedCourseSlugs);
    }

    @Override
    public int hashCode() {
        // The boxed id's hash is the id itself, so id 5 starts the result at 5. Each later field
        // multiplies the result by 31 and adds its own hash, or 0 when it is null.
        int result = ((Integer) id).hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (shortDescription != null ? shortDescription.hashCode() : 0);
        result = 31 * result + (longDescription != null ? longDescription.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (suggestedFor != null ? suggestedFor.hashCode() : 0);
        result = 31 * result + (recommendedCourseSlugs != null ? recommendedCourseSlugs.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NuxUserCategory(");
        sb.append("id=").append(id);
        sb.append(", name=").append(name);
        sb.append(", shortDescription=").append(shortDescription);
        sb.append(", longDescription=").append(longDescription);
        sb.append(", imageUrl=").append(imageUrl);
        sb.append(", suggestedFor=").append(suggestedFor);
        sb.append(", recommendedCourseSlugs=").append(recommendedCourseSlugs).append(")");
        return sb.toString();
    }
}
