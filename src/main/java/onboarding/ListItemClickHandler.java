/*
 * Click handler that reads the shared page counter, looks that index up in the recommendations and
 * forwards the hit to either the course callback or the path callback. Nothing is called when
 * neither lookup finds an entry.
 */
package onboarding;

import app.callbacks2.CollectionUtil;
import app.content.Course;
import content.LearningPath;
import functions.ClickAction;
import kotlin.jvm.functions.Function1;
import app.nux.NuxRecommendations;
import recommendation.CourseRecommendation;
import runtime.IntState;
import runtime.ProgressCounter;

import java.util.List;

import kotlin.Unit;

public final class ListItemClickHandler implements ClickAction {
    public final NuxRecommendations recommendations;
    public final Function1 onCourseClick;
    public final Function1 onPathClick;
    /**
     * The counter is read on each click, not at construction, so the handler follows it as it
     * changes.
     */
    public final ProgressCounter pageIndex;

    public ListItemClickHandler(NuxRecommendations recommendations, Function1 onCourseClick, Function1 onPathClick, ProgressCounter pageIndex) {
        this.recommendations = recommendations;
        this.onCourseClick = onCourseClick;
        this.onPathClick = onPathClick;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object invoke() {
        NuxRecommendations recommendations = this.recommendations;
        List<CourseRecommendation> courseRecommendations = recommendations.courseRecommendations;
        IntState pageIndex = this.pageIndex;
        // getOrNull takes the index first and the list second.
        CourseRecommendation recommendation = (CourseRecommendation) CollectionUtil.getOrNull(pageIndex.getIntValue(), courseRecommendations);
        Course course;
        // A recommendation that exists but holds a null course is treated like a missing one and
        // falls through to the path lookup.
        if (recommendation != null) {
            course = recommendation.course;
        } else {
            course = null;
        }
        if (course != null) {
            this.onCourseClick.invoke(course);
        } else {
            // learning paths are indexed after all course recommendations
            List<LearningPath> learningPaths = recommendations.learningPaths;
            // For example, with 3 course recommendations, index 4 looks up path 1. An index below
            // 3 that reaches here produces a negative path index, so 1 gives -2.
            LearningPath path = (LearningPath) CollectionUtil.getOrNull(pageIndex.getIntValue() - recommendations.courseRecommendations.size(), learningPaths);
            if (path != null) {
                onPathClick.invoke(path);
            }
        }
        return Unit.INSTANCE;
    }
}
