/*
 * Groups integer ids under nested annotation types, one per content area, each holding values for
 * API, cache, sync or bundled-asset loads. Source retention keeps the annotations out of class
 * files, so only the compile-time constants are used.
 */
package org.jalmeza.android.main;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MainLoader {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Topics {
        int API = 0;
        int CACHE = 1;
        int SYNC = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Subtopics {
        int API = 10;
        int CACHE = 11;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Chapters {
        int API = 20;
        int CACHE = 21;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Quizzes {
        int API = 30;
        int CACHE = 31;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Potw {
        int API = 60;
        int CACHE = 61;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Today {
        int API = 60;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Courses {
        int API = 70;
        int CACHE = 71;
        int SYNC = 72;
        int ASSETS = 73;

        /**
         * Course chapter and course quiz ids sit under Courses yet use the 40s and 50s, apart from
         * the top-level Chapters and Quizzes ids in the 20s and 30s.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Chapters {
            int API = 40;
            int CACHE = 41;
            int ASSETS = 42;
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface Quizzes {
            int API = 50;
            int CACHE = 51;
            int ASSETS = 52;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Stats {
        int STATS_API = 80;
        int RATINGS_API = 81;
        int RATINGS_EXAMPLE = 82;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UserCategories {
        int API = 90;
        int ASSETS = 91;
    }
}
