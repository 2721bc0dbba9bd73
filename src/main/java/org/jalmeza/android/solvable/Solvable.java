/*
 * Base model for a practice problem as read from JSON, carrying question, solution, author,
 * daily-problem and progress fields. It also keeps the player's guesses and remaining tries.
 * verifyGuess records each guess and decides completion, and viewSolution completes a problem
 * without a correct answer. Subclasses supply the answer view, validation and the correctness
 * check. The nested Deserializer picks the concrete subclass from problem_type, falling back to
 * UnknownSolvable.
 */
package org.jalmeza.android.solvable;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;

import org.jalmeza.android.BrFragment;
import org.jalmeza.android.R;
import org.jalmeza.android.SyncService;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.data.models.CodexEnv;
import org.jalmeza.android.practice.Content;
import org.jalmeza.android.practice.Quiz;
import org.jalmeza.android.practice.QuizSolvableFragment;
import org.jalmeza.android.today.DailyProblemInfo;
import org.jalmeza.android.utils.BrUi;

public abstract class Solvable extends Content {
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
        String INT = "int";
        String FLOAT = "float";
        String SINGLE_SELECT = "single_select";
        String MULTI_SELECT = "multi_select";
    }

    static final class Author {
        @SerializedName("identity") public String identity;
        @SerializedName("full_name") public String name;
        @SerializedName("avatar_80") public String avatarUrl;
    }

    @SerializedName("solvable_id") private long id;
    @SerializedName("attempt_id") private long attemptId;
    @SerializedName("slug") private String slug;
    @SerializedName("topic_slug") private String topicSlug;
    @SerializedName("is_rendered_title_html") private boolean isTitleHtml;
    @SerializedName("rendered_title") private String title;
    @SerializedName("title") private String unescapedTitle;
    @SerializedName("rendered_question") private String question;
    @SerializedName("rendered_solution") private String solution;
    @SerializedName("rendered_dailyproblem_body") private String dailyProblemBody;
    @SerializedName("problem_type") private String type;
    @SerializedName("position") private int position;
    @SerializedName("author") private Author author;
    @SerializedName("next_problem_url") private String nextUrl;
    @SerializedName("public_url") private String url;
    @SerializedName("wiki_url") private String wikiUrl;
    @SerializedName("topic_name") private String topicName;
    @SerializedName("level") private int level;
    @SerializedName("completed") private boolean completed;
    @SerializedName("has_multiple_disputes") private boolean disputed;
    @SerializedName("viewed_solution") private boolean viewedSolution;
    @SerializedName("viewed_solution_discussions") private boolean viewedDiscussions;
    @SerializedName("viewed_dispute_discussions") private boolean viewedDisputes;
    @SerializedName("answer_is_correct") private boolean correct;
    @SerializedName("dailyproblem_slug") private String dailyProblemSlug;
    @SerializedName("dailyproblem_track") private String dailyProblemTrack;
    @SerializedName("dailyproblem_locked") private boolean dailyProblemLocked;
    @SerializedName("correct_answer") private String correctAnswer;
    @SerializedName("continue_button_text") private String continueButtonText;
    @SerializedName("codex_envs_with_rendered_notes") private CodexEnv[] codexEnvs;
    /**
     * Decreased only by wrong guesses in verifyGuess, and it can go below zero.
     */
    @SerializedName("tries_left") int triesLeft;
    /**
     * Newest guess first, as added by verifyGuess. Every reader also allows the list to be null.
     */
    @SerializedName("previous_guesses") private LinkedList<String> guesses = new LinkedList<>();

    @Override
    public final long getId() {
        return id;
    }

    public final long getAttemptId() {
        return attemptId;
    }

    public final String getSlug() {
        return slug;
    }

    final String getTopicSlug() {
        return topicSlug;
    }

    final String getQuestion() {
        return question;
    }

    @NonNull
    String getAnswer() {
        return correctAnswer;
    }

    public final String getSolution() {
        return solution;
    }

    public final int getPosition() {
        return position;
    }

    final Author getAuthor() {
        return author;
    }

    /**
     * False when there is no author. Otherwise the username must equal the author identity
     * exactly.
     */
    final boolean isAuthor(@NonNull String username) {
        return author != null && username.equals(author.identity);
    }

    final String getNextUrl() {
        return nextUrl;
    }

    final boolean isTitleHtml() {
        return isTitleHtml;
    }

    final String getTitle() {
        return title;
    }

    @Nullable
    final String getWikiUrl() {
        // An empty URL is reported as null, so callers need only a null check.
        return wikiUrl != null && !wikiUrl.isEmpty() ? wikiUrl : null;
    }

    public CodexEnv[] getCodexEnvs() {
        return codexEnvs;
    }

    /**
     * A missing topic name becomes empty text, and level 0 is shown as the pending-level string
     * instead of a number.
     */
    final String formatTopicLevel(@NonNull Resources resources) {
        return BrUi.format(
                resources,
                R.string.solvable_topic_level,
                topicName != null && !topicName.isEmpty() ? topicName : "",
                level != 0 ? Integer.toString(level) : resources.getString(R.string.solvable_level_pending)
        );
    }

    @Override
    public final boolean isCompleted() {
        return completed;
    }

    @Override
    public final boolean isCorrect() {
        // True only after completion with a correct verified guess. Viewing the solution completes
        // the problem without setting correct.
        return completed && correct;
    }

    final boolean isDisputed() {
        return disputed;
    }

    public final boolean viewedSolutionOrDiscussions() {
        return viewedSolution || viewedDiscussions;
    }

    final boolean viewedSolutionOrDiscussionsOrDisputes() {
        return viewedSolutionOrDiscussions() || viewedDisputes;
    }

    final boolean gaveUp() {
        // Giving up means the solution or its discussions were viewed while tries were still left.
        // After running out of tries it does not count.
        return viewedSolutionOrDiscussions() && triesLeft > 0;
    }

    @NonNull
    final String getStaffAnswers(@NonNull Context context) {
        return BrUi.format(context, R.string.solvable_staff_answer, correctAnswer);
    }

    @NonNull
    final String getContinueButtonText() {
        // A null button text is returned as empty text.
        return continueButtonText == null ? "" : continueButtonText;
    }

    @StringRes
    abstract int validateGuess(String guess);

    @NonNull
    public final String getLastGuess() {
        // The most recent guess, since guesses are added at the front. Empty text when there are
        // none.
        return guesses != null && !guesses.isEmpty() ? guesses.getFirst() : "";
    }

    final boolean isRepeatedGuess(@NonNull String guess) {
        return guesses != null && guesses.contains(guess);
    }

    /**
     * Syncs the view only for non-dispute views. On a problem not yet completed it marks the
     * solution viewed, records whether this was a dispute view and completes it, leaving correct
     * unchanged. An attempt is tracked in analytics only when no guess was ever made.
     */
    final void viewSolution(@NonNull Context context, @Nullable String contextSlug, boolean isDispute) {
        if (!isDispute) {
            SyncService.viewSolution(context, contextSlug, id, attemptId);
        }
        if (!isCompleted()) {
            viewedSolution = true;
            viewedDisputes = isDispute;
            completed = true;
            if (guesses == null || guesses.isEmpty()) {
                BrAnalytics.trackAttempt(context, slug);
            }
        }
    }

    @Nullable
    abstract SolvableAnswerView getAnswerView(@NonNull View parentView, @NonNull SolvableAnswerView.SolvableAnswerListener listener);

    abstract String formatIncorrectEndstate(@NonNull Resources resources);

    abstract boolean isCorrect(@NonNull String guess);

    @Override
    protected final BrFragment newFragment(Quiz quiz, int step) {
        return QuizSolvableFragment.Companion.newInstance(quiz, step);
    }

    @Override
    protected final void view(@NonNull Context context, String contextSlug, Content.ContentListener listener) {
        SyncService.viewSolvable(context, contextSlug, id, attemptId);
        if (listener != null) {
            listener.onSolvableViewed();
        }
    }

    /**
     * By default the guess is kept as typed. Subclasses can override this to change what is stored
     * in guesses.
     */
    @NonNull
    String formatGuess(@NonNull String guess) {
        return guess;
    }

    /**
     * Stores the formatted guess at the front but judges the unformatted one. A correct guess
     * completes at once, and the short-circuit || skips the decrement. A wrong guess spends a try
     * and completes when none are left. For example, with triesLeft 2 the first wrong guess leaves
     * 1, and the second leaves 0 and completes.
     */
    final void verifyGuess(@NonNull String guess) {
        if (guesses == null) {
            guesses = new LinkedList<>();
        }
        guesses.addFirst(formatGuess(guess));
        correct = isCorrect(guess);
        if (correct || --triesLeft < 1) {
            completed = true;
        }
    }

    final boolean isFirstGuess() {
        // True right after the first verifyGuess, when exactly one guess is stored.
        return guesses != null && guesses.size() == 1;
    }

    public final DailyProblemInfo getDailyProblemInfo() {
        return new DailyProblemInfo(
                dailyProblemSlug,
                dailyProblemTrack,
                unescapedTitle,
                dailyProblemBody,
                dailyProblemLocked
        );
    }

    /**
     * Used in both directions, so the stored problem type decides which subclass's fields are read
     * or written.
     */
    public static final class Deserializer implements JsonDeserializer<Solvable>, JsonSerializer<Solvable> {
        /**
         * Missing or unrecognised types map to UnknownSolvable rather than failing.
         */
        private Class<? extends Solvable> getSolvableType(final String solvableType) {
            if (solvableType != null) {
                switch (solvableType) {
                    case Type.INT:
                        return IntSolvable.class;
                    case Type.FLOAT:
                        return FloatSolvable.class;
                    case Type.SINGLE_SELECT:
                        return SingleSelectSolvable.class;
                    case Type.MULTI_SELECT:
                        return MultiSelectSolvable.class;
                }
            }
            return UnknownSolvable.class;
        }

        @Override
        public Solvable deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            final JsonObject jsonObject = json.getAsJsonObject();
            final String solvableType = jsonObject.get(FIELD_TYPE) != null
                    ? jsonObject.get(FIELD_TYPE).getAsString()
                    : null;
            // A fresh Gson without adapters parses the object as the chosen subclass, so this
            // deserializer is not entered again for it.
            return new Gson().fromJson(json, getSolvableType(solvableType));
        }

        @Override
        public JsonElement serialize(Solvable src, java.lang.reflect.Type typeOfSrc, JsonSerializationContext context) {
            // Serializes as the subclass named by the object's own type field, so subclass fields
            // such as the choices are written too.
            return context.serialize(src, getSolvableType(src.type));
        }
    }

    /**
     * Must match the SerializedName of the type field, so deserialization reads the same key.
     */
    private static final String FIELD_TYPE = "problem_type";
}
