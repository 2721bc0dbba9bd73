/*
 * Fetches one page of the daily problems screen and defines the Gson-mapped shapes it returns. The
 * constructor builds the page URL from an offset, and getResponse parses the JSON into a
 * BrApiResponse wrapping Data, which TodayAdapter reads. Data holds the problems, a month-by-month
 * activity calendar, reminder settings and paging info. The reminder types are Serializable so
 * SetRemindersDialog can carry them in its arguments.
 */
package org.jalmeza.android.today;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.Iterator;

import org.jalmeza.android.api.ApiDatum;
import org.jalmeza.android.api.BrApiRequest;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.GetParam;
import org.jalmeza.android.nav.ListItem;

public final class TodayRequest
        extends BrApiRequest<TodayRequest.Data> {

    private static final int API_VERSION = 1;

    /**
     * Package-visible so RemindersRequest can put its reminders segment under the same path.
     */
    static final String API_PATH = "daily-problems";

    private static final String API_OFFSET = "offset";

    public static final class Data {

        @SerializedName("daily_problems")
        DailyProblem[] dailyProblems;

        @SerializedName("daily_activities")
        ActivityMonth[] dailyActivity;
        
        @SerializedName("reminder_info")
        ReminderInfo reminderInfo;

        @SerializedName("longest_streak")
        int longestStreak;

        @SerializedName("archived_problems")
        int numArchived;

        @SerializedName("next_offset")
        int nextOffset;

    }

    static final class DailyProblem {

        @SerializedName("title")
        String title;

        @SerializedName("track")
        String track;

        @SerializedName("slug")
        String slug;

        @SerializedName("blurb")
        String blurb;

        @SerializedName("date")
        String date;

        @SerializedName("times_viewed")
        int people;

        @SerializedName("complete")
        boolean complete;

        @SerializedName("locked")
        boolean locked;

        @SerializedName("course")
        ListItem.Course course;

        /**
         * These two fields have no SerializedName; TodayAdapter.setData sets showDate on the first
         * card of each date and firstLocked on the first locked card.
         */
        boolean showDate;

        boolean firstLocked;

    }

    /**
     * Each weekday array holds that weekday's entries week by week; the iterator walks them
     * row-wise, Sunday to Saturday for week 0, then week 1, and so on.
     */
    static final class ActivityMonth implements Iterator<ActivityDay> {

        @SerializedName("month")
        String month;

        @SerializedName("sun")
        ActivityDay[] sundays;

        @SerializedName("mon")
        ActivityDay[] mondays;

        @SerializedName("tue")
        ActivityDay[] tuesdays;

        @SerializedName("wed")
        ActivityDay[] wednesdays;

        @SerializedName("thu")
        ActivityDay[] thursdays;

        @SerializedName("fri")
        ActivityDay[] fridays;

        @SerializedName("sat")
        ActivityDay[] saturdays;

        private int curDow;

        private int curPos;

        @Override
        public boolean hasNext() {
            // getDow may roll the weekday back to Sunday and advance the week, so hasNext moves
            // the cursor; iteration stops at the first weekday whose array is null or has no entry
            // for the current week.
            ActivityDay[] dow = getDow();
            return dow != null && curPos < dow.length;
        }

        @Override
        public ActivityDay next() {
            ActivityDay[] days = getDow();
            // Only the weekday advances here; the week index moves when a later getDow sees
            // weekday 7.
            curDow = curDow + 1;
            return days[curPos];
        }

        /**
         * Must be called before each walk, since the cursor is kept on the object.
         */
        void reset() {
            curDow = 0;
            curPos = 0;
        }

        private ActivityDay[] getDow() {
            switch (curDow) {
                case 0:
                    return sundays;
                case 1:
                    return mondays;
                case 2:
                    return tuesdays;
                case 3:
                    return wednesdays;
                case 4:
                    return thursdays;
                case 5:
                    return fridays;
                case 6:
                    return saturdays;
                default:
                    // Past Saturday: wrap to Sunday, move to the next week and look up again.
                    // Example: after saturdays[0] is returned curDow is 7, so the next lookup
                    // returns sundays with curPos 1.
                    curDow = curDow % 7;
                    curPos++;
                    return getDow();
            }
        }

    }

    static final class ActivityDay {

        @SerializedName("day")
        Integer day;

        @SerializedName("completed")
        boolean complete;

        @Override
        public String toString() {
            return "" + day + ": " + (complete ? "complete" : "incomplete");
        }

    }

    /**
     * Serializable so it can go into a Bundle; Time and Track must be Serializable too, because
     * its arrays are serialized along with it.
     */
    static final class ReminderInfo implements Serializable {

        @SerializedName("time_problems_are_released_in_timezone")
        String releaseTime;

        @SerializedName("times")
        Time[] times;

        @SerializedName("tracks")
        Track[] tracks;

    }

    static final class Time implements Serializable {

        @SerializedName("name")
        String name;

        /**
         * name is the spinner label, while this value is what the dialog sends as send_time.
         */
        @SerializedName("time")
        String time;

        @SerializedName("selected")
        boolean selected;

    }

    static final class Track implements Serializable {

        @SerializedName("name")
        String name;

        @SerializedName("id")
        int id;

        /**
         * The server's checked key seeds the dialog's initial on state for this track.
         */
        @SerializedName("checked")
        boolean on;

    }

    TodayRequest(int offset) {
        // Builds the versioned daily-problems URL with the offset as a query parameter and passes
        // an empty data array.
        super(
                null,
                new BrUrlBuilder()
                        .setVersion(API_VERSION)
                        .setPath(API_PATH)
                        .setQuery(new GetParam(API_OFFSET, String.valueOf(offset)))
                        .toString(),
                2000,
                new ApiDatum[0]
        );
    }

    @NonNull @Override
    protected BrApiResponse<Data> getResponse() {
        // Gson needs the full generic type at runtime, which erasure removes, so TypeToken builds
        // BrApiResponse<Data> explicitly.
        TypeToken<?> type = TypeToken.getParameterized(
                BrApiResponse.class,
                Data.class
        );
        return getJsonResponse(type.getType());
    }

}
