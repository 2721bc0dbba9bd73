/*
 * Request to version 1 of the quizzes endpoint, with caller-supplied path segments appended after
 * "quizzes". The body is bound by Gson into Data, which has a field for each list the endpoint can
 * return. Fields absent from a response stay null.
 */
package org.jalmeza.android.nav;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.jalmeza.android.api.BrApiRequest;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.RedirectHandler;

public final class QuizzesRequest extends BrApiRequest<QuizzesRequest.Data> {

    /**
     * Same request, with no redirect handler.
     */
    public QuizzesRequest(String... pathSegments) {
        this(null, pathSegments);
    }

    public QuizzesRequest(@Nullable RedirectHandler redirectHandler, String... pathSegments) {
        super(redirectHandler, new BrUrlBuilder().setVersion(API_VERSION).setPath(API_PATH).appendPath(pathSegments).toString());
    }

    @NonNull
    @Override
    public BrApiResponse<Data> getResponse() {
        // The anonymous TypeToken subclass keeps the full generic type BrApiResponse<Data> at
        // runtime, so Gson can bind the nested data.
        return getJsonResponse(new TypeToken<BrApiResponse<Data>>(){}.getType());
    }

    public static final class Data {

        @SerializedName("chapters") public ListItem.Chapter[] chapters;
        @SerializedName("course") public ListItem.Course course;
        @SerializedName("courses") public ListItem.Course[] courses;
        @SerializedName("topics") public ListItem.Topic[] topics;
        @SerializedName("subtopics") public ListItem.Subtopic[] subtopics;
        @SerializedName("subtopic_name") public String subtopicTitle;
        @SerializedName("course_categories") public ListItem.CourseCategory[] categories;
        @SerializedName("recent_chapters") public ListItem.RecentChapter[] recentChapters;

    }

    private static final String API_PATH = "quizzes";
    private static final int API_VERSION = 1;

}
