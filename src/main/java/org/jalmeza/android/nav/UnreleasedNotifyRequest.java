/*
 * Sends a "notify me when released" request for an unreleased course or chapter. run starts a
 * background task, which builds the request and reports whether the response was successful. The
 * URL is API version 1, then quizzes/coming_soon_notification/, then the type string, then the
 * slug.
 */
package org.jalmeza.android.nav;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jalmeza.android.api.ApiDatum;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.VoidRequest;
import org.jalmeza.android.utils.BrAsyncTask;

final class UnreleasedNotifyRequest extends VoidRequest {
    private static final int API_VERSION = 1;
    private static final String PATH_QUIZZES = "quizzes";
    private static final String PATH_COMING_SOON = "coming_soon_notification";

    /**
     * Lint limits type arguments to these two strings. Note that COURSE is sent as "exploration".
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Type.COURSE, Type.CHAPTER})
    @interface Type {
        String COURSE = "exploration";
        String CHAPTER = "chapter";
    }

    static void run(@Type String type, @NonNull String slug) {
        // Returns at once. The request runs on the task's background thread.
        new UnreleasedNotifyTask(type, slug).execute();
    }

    private UnreleasedNotifyRequest(String type, @NonNull String slug) {
        super(new BrUrlBuilder()
                .setVersion(API_VERSION)
                .setPath(PATH_QUIZZES)
                .appendPath(PATH_COMING_SOON)
                .appendPath(type)
                .appendPath(slug)
                .toString(),
                new ApiDatum("", ""));
    }

    private static final class UnreleasedNotifyTask extends BrAsyncTask<Boolean> {
        @Type private final String type;
        @NonNull private final String slug;

        UnreleasedNotifyTask(@Type String type, @NonNull String slug) {
            this.type = type;
            this.slug = slug;
        }

        /** {@inheritDoc} */
        @Override
        protected Boolean doInBackground() {
            // Only the success flag of the response is returned.
            return new UnreleasedNotifyRequest(type, slug).getResponse().isSuccessful();
        }
    }
}
