/*
 * Gson data model for one practice chapter, with each field filled from the JSON key named in its
 * annotation. DatabaseHelper caches the whole object as JSON text and reads it back. PaywallModal
 * uses its name and paywall examples for a locked-chapter intent.
 */
package org.jalmeza.android.practice;

import com.google.gson.annotations.SerializedName;

public final class Chapter {

    @SerializedName("name") public String name;

    @SerializedName("image_url") public String imageUrl;

    @SerializedName("intro_blurb") public String blurb;
    @SerializedName("rendered_intro") public String intro;

    @SerializedName("started") public boolean started;
    @SerializedName("completed") public boolean completed;
    @SerializedName("show_paywall") public boolean showPaywall;
    @SerializedName("slug") public String slug;
    @SerializedName("color") public String color;
    /**
     * Filled from the JSON key is_first_locked_chapter_in_list; Gson leaves it false when the key
     * is absent.
     */
    @SerializedName("is_first_locked_chapter_in_list") public boolean firstLockedChapter;

    @SerializedName("explorations_quizzes") public Quiz[] explorations;
    @SerializedName("concept_quizzes") public Quiz[] concepts;
    @SerializedName("challenge_quizzes") public Quiz[] challenges;

    @SerializedName("wikis") public Quiz[] wikis;

    @SerializedName("paywall_examples") public Example[] examples;
    /**
     * One paywall example. Its rendered text may be null or empty, and PaywallModal skips such
     * entries.
     */
    public static final class Example {
        @SerializedName("rendered_example") public String example;
    }
}
