/*
 * Holds a list of problems and a login flag. Each nested ApiProblem turns itself into the app's
 * Problem model through toProblem, which a caller drives with a problem set key and a position.
 * toProblem passes content fields straight to the Problem constructor. The attempt and progress
 * fields, along with the key and position, go to j_2.a, whose result becomes one more Problem
 * argument. Equality, hashing and text output in both classes cover every field.
 */
package org.jalmeza.android.api.responses;

import java.util.List;

import app.core.data.model.quiz.problem.Problem;

import s.b.b.a.a;
import s.f.d.y.c;

import t.m.j_2;
import t.r.b.i;

public final class ApiQuizProblem {

  @c("problems")
  public final List<ApiProblem> problems = null;

  /**
   * Tagged with the user_is_active key, even though the field name speaks of login.
   */
  @c("user_is_active")
  public final boolean isLoggedIn;

  /**
   * problems is set to null in its declaration and is not touched here, so getProblems on a
   * default instance returns null.
   */
  public ApiQuizProblem() {
    this.isLoggedIn = false;
  }

  public final List<ApiProblem> getProblems() {
    return this.problems;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ApiQuizProblem) {
        ApiQuizProblem ApiQuizProblem = (ApiQuizProblem) other;
        if (i.a(this.problems, ApiQuizProblem.problems)) {
          if (this.isLoggedIn == ApiQuizProblem.isLoggedIn) {
            return true;
          }
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    List<ApiProblem> problems = this.problems;
    int result = (problems != null ? problems.hashCode() : 0) * 31;
    // Multiplies the list hash by 31 and adds 1 when the flag is set. Example: a null list with
    // the flag true gives 1.
    return result + (this.isLoggedIn ? 1 : 0);
  }

  @Override
  public String toString() {
    return a.a(a.a("ApiQuizProblem(problems=").append(this.problems).append(", isLoggedIn="),
        this.isLoggedIn, ")");
  }

  public static final class ApiProblem {

    @c("answer_is_correct")
    public final boolean isCorrect;

    /**
     * Held as a boxed Long so that an absent attempt stays null rather than becoming 0. It is
     * passed to j_2.a in that form.
     */
    @c("attempt_id")
    public final Long attemptId;

    @c("completed")
    public final boolean isCompleted;

    @c("correct_answer")
    public final String correctAnswer;

    @c("has_multiple_disputes")
    public final boolean isDisputed;

    @c("is_rendered_title_html")
    public final boolean isRenderedTitleHtml;

    @c("next_problem_url")
    public final String nextProblemUrl;

    @c("previous_guesses")
    public final List<String> guesses;

    @c("problem_type")
    public final String problemType;

    @c("raw_correct_answer")
    public final String rawCorrectAnswer;

    @c("rendered_mcq_choices")
    public final List<Mcq> mcqs;

    @c("rendered_question")
    public final String renderedQuestion;

    @c("rendered_title")
    public final String renderedTitle;

    @c("slug")
    public final String slug;

    @c("solvable_id")
    public final long problemId;

    /**
     * The target_visualization key lands in interactiveSolvable, and its user-state companion in
     * the field below.
     */
    @c("target_visualization")
    public final String interactiveSolvable;

    @c("target_visualization_user_state")
    public final String interactiveSolvableUserState;

    @c("title")
    public final String title;

    @c("tries_left")
    public final int triesLeft;

    @c("viewed_dispute_discussions")
    public final boolean viewedDisputeDiscussions;

    @c("viewed_solution")
    public final boolean viewedSolution;

    @c("viewed_solution_discussions")
    public final boolean viewedSolutionDiscussions;

    @c("wiki_url")
    public final String wikiUrl;

    /**
     * slug defaults to "" instead of null, making it the only string in this class with a non-null
     * default. Numbers default to 0 and flags to false.
     */
    public ApiProblem() {
      this.slug = "";
      this.isCorrect = false;
      this.attemptId = null;
      this.isCompleted = false;
      this.correctAnswer = null;
      this.isDisputed = false;
      this.isRenderedTitleHtml = false;
      this.nextProblemUrl = null;
      this.guesses = null;
      this.problemType = null;
      this.rawCorrectAnswer = null;
      this.mcqs = null;
      this.renderedQuestion = null;
      this.renderedTitle = null;
      this.problemId = 0L;
      this.interactiveSolvable = null;
      this.interactiveSolvableUserState = null;
      this.title = null;
      this.triesLeft = 0;
      this.viewedDisputeDiscussions = false;
      this.viewedSolution = false;
      this.viewedSolutionDiscussions = false;
      this.wikiUrl = null;
    }

    /**
     * problemType falls back to "single_select" when null. The title is renderedTitle when
     * isRenderedTitleHtml is set and title otherwise. For example, flag true with renderedTitle
     * "<b>A</b>" gives "<b>A</b>", and flag true with renderedTitle null gives null even if title
     * is set. position goes both to Problem directly and to j_2.a, while problemSetTypeKey reaches
     * only j_2.a. The literal nulls, false values and the numbers 3 and 2762760 pass through
     * unchanged.
     */
    public final Problem toProblem(String problemSetTypeKey, int position) {
      return new Problem(this.problemId, position, this.slug, null,
          this.problemType != null ? this.problemType : "single_select",
          3, this.isRenderedTitleHtml ? this.renderedTitle : this.title, this.nextProblemUrl,
          this.wikiUrl, this.correctAnswer, this.rawCorrectAnswer, null, this.renderedQuestion,
          null, this.isDisputed, this.isRenderedTitleHtml, this.mcqs, null,
          this.interactiveSolvable, false,
          j_2.a(this.problemId, problemSetTypeKey, position, this.attemptId, this.isCompleted,
              this.isCorrect, this.triesLeft, this.viewedSolutionDiscussions,
              this.viewedDisputeDiscussions, this.viewedSolution, this.guesses,
              this.interactiveSolvableUserState), false, 2762760);
    }

    @Override
    public boolean equals(Object other) {
      if (this != other) {
        if (other instanceof ApiProblem) {
          ApiProblem ApiProblem = (ApiProblem) other;
          // Returns true only when every field matches: primitives are compared with == and
          // objects through i.a, in declaration order.
          if ((this.isCorrect == ApiProblem.isCorrect)
              && i.a(this.attemptId, ApiProblem.attemptId)
              && (this.isCompleted == ApiProblem.isCompleted)
              && i.a((Object) this.correctAnswer, (Object) ApiProblem.correctAnswer)
              && (this.isDisputed == ApiProblem.isDisputed)
              && (this.isRenderedTitleHtml == ApiProblem.isRenderedTitleHtml)
              && i.a((Object) this.nextProblemUrl, (Object) ApiProblem.nextProblemUrl)
              && i.a(this.guesses, ApiProblem.guesses)
              && i.a((Object) this.problemType, (Object) ApiProblem.problemType)
              && i.a((Object) this.rawCorrectAnswer, (Object) ApiProblem.rawCorrectAnswer)
              && i.a(this.mcqs, ApiProblem.mcqs)
              && i.a((Object) this.renderedQuestion, (Object) ApiProblem.renderedQuestion)
              && i.a((Object) this.renderedTitle, (Object) ApiProblem.renderedTitle)
              && i.a((Object) this.slug, (Object) ApiProblem.slug)
              && (this.problemId == ApiProblem.problemId)
              && i.a((Object) this.interactiveSolvable, (Object) ApiProblem.interactiveSolvable)
              && i.a((Object) this.interactiveSolvableUserState, (Object) ApiProblem.interactiveSolvableUserState)
              && i.a((Object) this.title, (Object) ApiProblem.title)
              && (this.triesLeft == ApiProblem.triesLeft)
              && (this.viewedDisputeDiscussions == ApiProblem.viewedDisputeDiscussions)
              && (this.viewedSolution == ApiProblem.viewedSolution)
              && (this.viewedSolutionDiscussions == ApiProblem.viewedSolutionDiscussions)
              && i.a((Object) this.wikiUrl, (Object) ApiProblem.wikiUrl)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = (this.isCorrect ? 1 : 0) * 31;
      Long attemptId = this.attemptId;
      result = (result + (attemptId != null ? attemptId.hashCode() : 0)) * 31;
      result = (result + (this.isCompleted ? 1 : 0)) * 31;
      String correctAnswer = this.correctAnswer;
      result = (result + (correctAnswer != null ? correctAnswer.hashCode() : 0)) * 31;
      result = (result + (this.isDisputed ? 1 : 0)) * 31;
      result = (result + (this.isRenderedTitleHtml ? 1 : 0)) * 31;
      String nextProblemUrl = this.nextProblemUrl;
      result = (result + (nextProblemUrl != null ? nextProblemUrl.hashCode() : 0)) * 31;
      List<String> guesses = this.guesses;
      result = (result + (guesses != null ? guesses.hashCode() : 0)) * 31;
      String problemType = this.problemType;
      result = (result + (problemType != null ? problemType.hashCode() : 0)) * 31;
      String rawCorrectAnswer = this.rawCorrectAnswer;
      result = (result + (rawCorrectAnswer != null ? rawCorrectAnswer.hashCode() : 0)) * 31;
      List<Mcq> mcqs = this.mcqs;
      result = (result + (mcqs != null ? mcqs.hashCode() : 0)) * 31;
      String renderedQuestion = this.renderedQuestion;
      result = (result + (renderedQuestion != null ? renderedQuestion.hashCode() : 0)) * 31;
      String renderedTitle = this.renderedTitle;
      result = (result + (renderedTitle != null ? renderedTitle.hashCode() : 0)) * 31;
      String slug = this.slug;
      int slugHash = slug != null ? slug.hashCode() : 0;
      long problemId = this.problemId;
      // Folds the long id into an int as (int) (id ^ (id >>> 32)), the same result Long.hashCode
      // gives. Example: an id of 5 adds 5, and an id of 2^32 adds 1.
      result = (((result + slugHash) * 31) + ((int) (problemId ^ (problemId >>> 32)))) * 31;
      String interactiveSolvable = this.interactiveSolvable;
      result = (result + (interactiveSolvable != null ? interactiveSolvable.hashCode() : 0)) * 31;
      String interactiveSolvableUserState = this.interactiveSolvableUserState;
      result = (result + (interactiveSolvableUserState != null ? interactiveSolvableUserState.hashCode() : 0)) * 31;
      String title = this.title;
      // triesLeft is added as its raw int value rather than through a hash call.
      result =
          (((result + (title != null ? title.hashCode() : 0)) * 31) + this.triesLeft)
              * 31;
      result = (result + (this.viewedDisputeDiscussions ? 1 : 0)) * 31;
      result = (result + (this.viewedSolution ? 1 : 0)) * 31;
      result = (result + (this.viewedSolutionDiscussions ? 1 : 0)) * 31;
      String wikiUrl = this.wikiUrl;
      // The last field, wikiUrl, is added without a trailing multiply, which keeps the fold in
      // line with the other classes.
      return result + (wikiUrl != null ? wikiUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
      // Prints all fields in declaration order under their Java names.
      return a.a(a.a("ApiProblem(isCorrect=").append(this.isCorrect).append(", attemptId=")
          .append(this.attemptId).append(", isCompleted=").append(this.isCompleted)
          .append(", correctAnswer=").append(this.correctAnswer).append(", isDisputed=")
          .append(this.isDisputed).append(", isRenderedTitleHtml=").append(this.isRenderedTitleHtml)
          .append(", nextProblemUrl=").append(this.nextProblemUrl).append(", guesses=")
          .append(this.guesses).append(", problemType=").append(this.problemType)
          .append(", rawCorrectAnswer=").append(this.rawCorrectAnswer).append(", mcqs=")
          .append(this.mcqs).append(", renderedQuestion=").append(this.renderedQuestion)
          .append(", renderedTitle=").append(this.renderedTitle).append(", slug=")
          .append(this.slug).append(", problemId=").append(this.problemId)
          .append(", interactiveSolvable=").append(this.interactiveSolvable)
          .append(", interactiveSolvableUserState=").append(this.interactiveSolvableUserState)
          .append(", title=").append(this.title).append(", triesLeft=")
          .append(this.triesLeft).append(", viewedDisputeDiscussions=")
          .append(this.viewedDisputeDiscussions).append(", viewedSolution=")
          .append(this.viewedSolution).append(", viewedSolutionDiscussions=")
          .append(this.viewedSolutionDiscussions).append(", wikiUrl="), this.wikiUrl, ")");
    }
  }
}
