/*
 * Holds a quiz as parsed by Gson: its identity, course color, pass threshold, ordered contents,
 * link to the next quiz, chapter details and paywall data. Colors arrive as strings and are turned
 * into color ints on demand, falling back to a fixed default when missing or unparseable. The
 * nested NextQuiz and Chapter types carry the parts of the neighbouring quiz and chapter used by
 * the end screen and chapter intro pages, and PaywallData converts into a course list item.
 */
package org.jalmeza.android.practice;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jalmeza.android.nav.ListItem;

public class Quiz {

    /**
     * Values of the type field; CHAPTER_INTRO switches both the interstitial fragment and the
     * next-page order used by QuizContentAdapter.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Type.CHAPTER_INTRO, Type.CHALLENGE, Type.CONCEPT, Type.COURSE, Type.POTW})
    @interface Type {
        String CHAPTER_INTRO = "chapter_intro_quiz";
        String CHALLENGE = "challenge_quiz";
        String CONCEPT = "concept_quiz";
        String COURSE = "explorations_quiz";
        String POTW = "potw_quiz";
    }

    @SerializedName("quiz_slug") public String slug;
    @SerializedName("quiz_name") public String name;
    @SerializedName("course_color") private String courseColor;
    /**
     * A quiz fails only when wrong answers exceed this, so equality still passes.
     */
    @SerializedName("max_wrong_to_pass") public int maxWrong;
    /**
     * Content is abstract, so parsing needs Content.Deserializer to choose Solvable or
     * Interstitial for each element.
     */
    @SerializedName("contents") public Content[] contents;
    @SerializedName("subject_slug") public String subjectSlug;
    @SerializedName("topic_slug") public String topicSlug;
    @SerializedName("topic_name") public String topicName;
    @SerializedName("subtopic_slug") public String subtopicSlug;
    @SerializedName("next_quiz") public NextQuiz nextQuiz;
    @SerializedName("chapter_slug") public String chapterSlug;
    @SerializedName("chapter") Chapter chapter;
    
    @SerializedName("user_is_active") public boolean loggedIn;
    /**
     * Boxed so a missing start index stays null rather than becoming 0.
     */
    @SerializedName("start_index") public Integer startIndex;
    @SerializedName("paywall_data") public PaywallData paywallData;

    @SerializedName("solutions_always_free") public boolean solutionsFree;
    @SerializedName("image_url") public String imageUrl;
    @SerializedName("wiki_url") public String wikiUrl;
    @SerializedName("resource_manifest") public String[] resources;

    /**
     * Defaults to CHALLENGE when the JSON has no type.
     */
    @SerializedName("type") public String type = Type.CHALLENGE;
    
    @ColorInt int getCourseColor() {
        return getCourseColor(-2236963);
    }
    
    /**
     * Color.parseColor throws on a null or malformed string and both cases return the fallback;
     * e.g. "#ff8800" parses while "orange" without a known name does not.
     */
    @ColorInt int getCourseColor(@ColorInt final int fallback) {
        try {
            return Color.parseColor(courseColor);
        } catch (final Exception e) {
            return fallback;
        }
    }
    
    static final class NextQuiz {

        @SerializedName("quiz_slug") public String slug;
        @SerializedName("quiz_name") public String name;
        @SerializedName("subject_slug") public String subjectSlug;
        @SerializedName("topic_slug") public String topicSlug;
        @SerializedName("subtopic_slug") public String subtopicSlug;
        @SerializedName("image_url") public String imageUrl;
        @SerializedName("chapter_slug") public String chapterSlug;
        @SerializedName("is_chapter_intro_quiz")
        public boolean isChapterIntroQuiz;
        @SerializedName("locked") public boolean locked;
        @SerializedName("paywall_data") public PaywallData paywallData;
        @SerializedName("marketing_copy") public String marketingCopy;
    }

    public static final class PaywallData {
        @SerializedName("exploration_color") public String courseColor;
        @SerializedName("exploration_image") public String courseImage;
        @SerializedName("exploration_name") public String courseName;
        @SerializedName("paywall_examples") public ListItem.PaywallExample[] examples;

        public ListItem.Course getCourse() {
            // Builds a new list item from the paywall fields on each call.
            return new ListItem.Course(courseName, courseImage, courseColor, examples);
        }
    }

    static final class Chapter {

        @SerializedName("name") public String name;
        @SerializedName("slug") public String slug;
        @SerializedName("color") public String color;
        @SerializedName("rendered_intro_start_text") public String intro;
        @SerializedName("is_rendered_intro_start_text_html")
        boolean isIntroHtml;
        @SerializedName("rendered_intro_end_text") String outro;
        @SerializedName("is_rendered_intro_end_text_html")
        boolean isOutroHtml;
        @SerializedName("image_url") public String imageUrl;
        @SerializedName("intro_image_url") String introImageUrl;
        
        /**
         * Same rule as getCourseColor: a null or unparseable color gives the fixed default.
         */
        @ColorInt int getColor() {
            try {
                return Color.parseColor(color);
            } catch (final Exception e) {
                return -2236963;
            }
        }
    }
    
    public static final String KEY_RESOURCE_MANIFEST = "resource_manifest";
    public static final String KEY_QUIZ_SLUG = "quiz_slug";
    private static final String KEY_TYPE = "type";
}
