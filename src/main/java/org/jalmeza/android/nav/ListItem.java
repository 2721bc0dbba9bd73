/*
 * Gson-mapped model types for the navigation lists, read from server JSON by their @SerializedName
 * keys and, in NavCache, stored as JSON text and parsed back. Quiz and Wiki inherit slug and name
 * from ListItem. The other nested types are standalone and declare their own fields. Chapter nests
 * quizzes, wikis and paywall examples, so one Chapter JSON document carries its whole list.
 * Chapter and Course turn their color strings into color ints, and Chapter counts its completed
 * course quizzes.
 */
package org.jalmeza.android.nav;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jalmeza.android.utils.BrUtils;

/**
 * Base for Quiz and Wiki only, so these two get slug and name from the JSON keys "slug" and "name"
 * without declaring them.
 */
public abstract class ListItem {

    @SerializedName("slug") public String slug;
    @SerializedName("name") public String name;

    /**
     * One quiz entry inside a Chapter. The booleans default to false when the JSON omits them, so
     * a missing key reads as not paid, not started and not completed.
     */
    static final class Quiz extends ListItem {
        @SerializedName("image_url") @Nullable
        public String imageUrl;
        @SerializedName("marketing_copy") @Nullable
        public String marketingCopy;
        @SerializedName("paid") public boolean paid;
        @SerializedName("started") public boolean started;
        @SerializedName("completed") public boolean completed;
        @SerializedName("is_chapter_intro_quiz") public boolean isChapterIntroQuiz;
        /**
         * One flag per content item of the quiz, in the order the JSON lists them; null when the
         * key is absent.
         */
        @SerializedName("content_items_completed") public boolean[] contentItemsCompleted;
    }

    /**
     * Holds one pre-rendered example string, used in the examples arrays of both Chapter and
     * Course.
     */
    public static final class PaywallExample {
        @SerializedName("rendered_example") public String example;
    }

    static final class Wiki extends ListItem {
        @SerializedName("section_slug") @Nullable
        public String wikiSection;
    }

    public static final class Subtopic {
        @SerializedName("slug") @Nullable
        public String slug;
        @SerializedName("name") @Nullable
        public String name;
        @SerializedName("chapter_image_urls") @Nullable
        public String[] imageUrls;
        /**
         * NavCache builds subtopics from database columns through this constructor, where urls is
         * the JSON array text that storeSubtopics wrote from imageUrls. For example, the text
         * ["a.png","b.png"] becomes a two-element array. A null or empty string skips parsing and
         * leaves imageUrls null, and Gson parses a stored JSON null to null as well.
         */
        Subtopic(String name, String slug, String urls) {
            this.name = name;
            this.slug = slug;
            if (urls != null && !urls.isEmpty()) {
                this.imageUrls = BrUtils.getGson().fromJson(urls, String[].class);
            }
        }
        @Override public String toString() {
            return name;
        }
    }

    static final class Topic {
        @SerializedName("subject_slug") @Nullable
        public String subjectSlug;
        @SerializedName("topic_slug") @Nullable
        public String slug;
        @SerializedName("name") @Nullable
        public String name;
        @SerializedName("published") public boolean published;
        @SerializedName("filterable") public boolean filterable;
        /**
         * Topic has a public no-arg constructor, so Gson builds it through that constructor and
         * this default of 1 stays in place when the JSON lacks filter_level.
         */
        @SerializedName("filter_level") public int filterLevel = 1;

        public Topic() {}

        public Topic(String subject, String topic, String name, boolean published,
                     boolean filterable, int level) {
            this.subjectSlug = subject;
            this.slug = topic;
            this.name = name;
            this.published = published;
            this.filterable = filterable;
            this.filterLevel = level;
        }

        @Override public String toString() {
            return name;
        }
    }

    /**
     * Chapter's full JSON form, nested quizzes and wikis included, is what NavCache stores in its
     * data column and parses back, so every serialized field here survives a cache round trip.
     */
    public static final class Chapter {
        @SerializedName("slug") @Nullable
        public String slug;
        @SerializedName("name") @Nullable
        public String name;
        /**
         * Kept private so callers go through getColor, which always yields a usable color int.
         */
        @SerializedName("color") @Nullable
        private String color;
        @SerializedName("image_url") @Nullable
        public String imageUrl;
        @SerializedName("intro_blurb") @Nullable
        public String blurb;
        @SerializedName("paywall_examples") @Nullable
        public PaywallExample[] examples;
        @SerializedName("challenge_quizzes") @Nullable
        public Quiz[] challengeQuizzes;
        @SerializedName("explorations_quizzes") @Nullable
        public Quiz[] courseQuizzes;
        @SerializedName("concept_quizzes") @Nullable
        public Quiz[] conceptQuizzes;
        @SerializedName("wikis") @Nullable
        public Wiki[] wikis;
        @SerializedName("premium") public boolean premium;
        @SerializedName("completed") public boolean completed;
        @SerializedName("started") public boolean started;
        @SerializedName("coming_soon") public boolean unreleased;
        @SerializedName("notify_when_published") public boolean notify;
        @SerializedName("rendered_intro") public @Nullable String intro;
        @SerializedName("is_first_locked_chapter_in_list") public boolean firstLockedChapter;

        public Chapter(String name, String imageUrl, String color, PaywallExample[] examples) {
            this.name = name;
            this.imageUrl = imageUrl;
            this.color = color;
            this.examples = examples;
        }

        /**
         * Color.parseColor accepts forms such as "#3366CC". Any exception from a malformed or
         * missing string is caught, and Course.FALLBACK_COLOR is returned instead.
         */
        public @ColorInt int getColor() {
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
                return Course.FALLBACK_COLOR;
            }
        }

        // returns Pair<num quizzes completed, total # quizzes>
        public @NonNull Pair<Integer, Integer> getNumCompletedAndTotalCourseQuizzes() {
            // Only courseQuizzes are counted; challenge and concept quizzes are ignored. For
            // example, three course quizzes with two completed give (2, 3).
            int numQuizzesCompleted = 0;
            int totalNumQuizzes = 0;

            // A missing or empty array yields (0, 0) rather than null, matching the @NonNull
            // return.
            if (courseQuizzes == null || courseQuizzes.length == 0) {
                return new Pair<>(numQuizzesCompleted, totalNumQuizzes);
            }

            for (Quiz quiz: courseQuizzes) {
                if (quiz.completed) {
                    numQuizzesCompleted++;
                }
                totalNumQuizzes++;
            }
            return new Pair<>(numQuizzesCompleted, totalNumQuizzes);
        }
    }

    static final class RecentChapter {
        @SerializedName("topic_slug") @Nullable
        public String topic;
        @SerializedName("url") @Nullable
        public String url;
        @SerializedName("name") @Nullable
        public String name;
        @SerializedName("image_url") @Nullable
        public String imageUrl;
    }

    public static class Course {
        /**
         * An ARGB color int, returned by both Chapter.getColor and Course.getColor whenever the
         * color string cannot be parsed.
         */
        @ColorInt public static final int FALLBACK_COLOR = 0xFFDDDDDD;

        @SerializedName("slug") @Nullable
        public String slug;
        @SerializedName("image") @Nullable
        public String image;
        @SerializedName("name") @Nullable
        public String name;
        @SerializedName("blurb") @Nullable
        public String blurb;
        @SerializedName("color") @Nullable
        public String color;
        @SerializedName("intro") @Nullable
        public String intro;
        @SerializedName("paywall_examples") @Nullable
        public PaywallExample[] examples;
        @SerializedName("coming_soon") public boolean unreleased;
        @SerializedName("notify_when_published") public @Nullable boolean notify;

        /**
         * The no-arg constructor leaves every field at its Java default, for Gson and for
         * subclasses.
         */
        protected Course() {}

        /**
         * The constructors chain through the three-argument (name, image, color) form, so each one
         * sets those three fields the same way before adding slug, examples or the blurb, intro
         * and unreleased values.
         */
        public Course(String slug, String name, String image, String color) {
            this(name, image, color);
            this.slug = slug;
        }

        public Course(String name, String image, String color) {
            this.name = name;
            this.image = image;
            this.color = color;
        }

        public Course(String name, String image, String color, PaywallExample[] examples) {
            this(name, image, color);
            this.examples = examples;
        }

        public Course(String slug, String name, String blurb, String intro, String image, String
                color, boolean unreleased) {
            this(slug, name, image, color);
            this.blurb = blurb;
            this.intro = intro;
            this.unreleased = unreleased;
        }

        /**
         * Same parsing rule as Chapter.getColor: an unparseable color falls back to
         * FALLBACK_COLOR.
         */
        public @ColorInt int getColor() {
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
                return FALLBACK_COLOR;
            }
        }
    }

    public static final class CourseCategory {
        @SerializedName("category") @Nullable
        public String category;
        @SerializedName("courses") @Nullable
        public Course[] courses;
        /**
         * The list is copied into a new array of the same size, so later changes to the list do
         * not show in courses.
         */
        CourseCategory(@NonNull String category, @NonNull List<Course> courses) {
            this.category = category;
            this.courses = courses.toArray(new Course[courses.size()]);
        }
    }
}
