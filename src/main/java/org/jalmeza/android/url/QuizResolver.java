/*
 * Picks a destination for quiz, course and topic links by testing the path in a fixed order, where
 * the first match wins. Talent pages open in the web view, quiz or practice paths open the quiz
 * screen, and the bare courses path opens the Courses tab. A list_all_subtopics link is cut back
 * to its first two segments, and a two-segment path may be rebuilt from its subtopic and chapter
 * queries. Everything else reaches the main screen by path string. Because of the ordering,
 * /practice/x/talent/ opens the web view, not the quiz.
 */
package org.jalmeza.android.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.regex.Pattern;

import org.jalmeza.android.main.MainActivity;
import org.jalmeza.android.nav.Nav;
import org.jalmeza.android.practice.QuizActivity;
import org.jalmeza.android.web.WebActivity;

final class QuizResolver extends UrlResolver {
    /**
     * Prefix test with find: /quizzes/abc and /practice/abc/def match, while /quizzes/ alone does
     * not, since at least one character must follow.
     */
    private static final Pattern QUIZ_PATH = Pattern.compile("^/(quizzes|practice)/.+?/?");
    /**
     * Used with matches, so the whole path must fit: only /courses and /courses/.
     */
    private static final Pattern COURSES_PATH = Pattern.compile("^/courses/?$");
    /**
     * Anchored only at the end, so any path ending in /talent/ matches; the trailing slash is
     * required.
     */
    private static final Pattern TALENT_PATH = Pattern.compile("/talent/$");

    QuizResolver(String regex) {
        super(regex, 0);
    }

    @Override
    @NonNull
    public Intent getResolvedIntent(@NonNull Context context, @NonNull Uri uri) {
        if (TALENT_PATH.matcher(uri.getPath()).find()) {
            return WebActivity.getIntent(context, uri);
        }

        if (QUIZ_PATH.matcher(uri.getPath()).find()) {
            return QuizActivity.getIntent(context, uri);
        }

        if (COURSES_PATH.matcher(uri.getPath()).matches()) {
            return MainActivity.getIntent(context, Nav.COURSES, Uri.EMPTY);
        }

        // If the link is sharing a subtopic of a chapter, the subtopic is appended to the path
        // and the chapter becomes the url fragment, e.g. /science/mechanics/subtopic/#chapter

        final List<String> pathSegments = uri.getPathSegments();

        // e.g. /a/b/list_all_subtopics is reduced to /a/b, dropping the query and fragment.
        if (uri.getLastPathSegment().equals("list_all_subtopics")) {
            return MainActivity.getIntent(context, new Uri.Builder().appendPath(pathSegments.get(0)).appendPath(pathSegments.get(1)).build());
        }

        // Trace: /a/b?subtopic=s&chapter=c becomes /a/b/s/#c. The builder starts empty, so other
        // query parameters are dropped.
        if (pathSegments.size() == 2) {
            final String subtopicQuery = uri.getQueryParameter("subtopic");
            final String chapterQuery = uri.getQueryParameter("chapter");

            final Uri.Builder builder =
                    new Uri.Builder()
                            .appendPath(pathSegments.get(0))
                            .appendPath(pathSegments.get(1));
            if (subtopicQuery != null) {
                // Append the subtopic to the path and use the chapter as the url fragment
                builder.appendPath(subtopicQuery).appendPath("");
                if (chapterQuery != null) {
                    builder.fragment(chapterQuery);
                }
                return MainActivity.getIntent(context, builder.build());
            }

            // Without a subtopic, any chapter query is ignored and the link becomes /a/b.
            return MainActivity.getIntent(context, builder.build());
        }

        // Paths with one segment, or with three or more, are passed as the path string alone,
        // without query or fragment.
        return MainActivity.getIntent(context, uri.getPath());
    }
}
