/*
 * Feeds a RecyclerView with pages of daily problem cards, one activity calendar row and, for
 * non-members once the list runs out, a premium footer. setData appends each fetched page, marks
 * which cards show a date header and which card opens the archives, places the calendar row, and
 * keeps the next paging offset for the caller. getItemCount, getItemViewType and onBindViewHolder
 * all read the same calendarPos and showPremiumFooter state. That shared state maps each recycler
 * position to the calendar row, the last-row footer, or a problem index shifted past the calendar.
 * The calendar row's button opens SetRemindersDialog with the stored reminder info.
 */
package org.jalmeza.android.today;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.jalmeza.android.R;
import org.jalmeza.android.ResourceService;
import org.jalmeza.android.User;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.nav.Nav;
import org.jalmeza.android.payment.PaywallActivity;
import org.jalmeza.android.utils.BrUi;

final class TodayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Parses the server's yyyy-MM-dd problem dates; the UI format below renders them as weekday,
     * month name, day and year in US English.
     */
    private static final DateFormat DATA_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private static final DateFormat UI_DATE_FORMAT = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);

    /**
     * Groups digits by thousands, e.g. 1234567 becomes 1,234,567.
     */
    private static final DecimalFormat NUMBER_FORMATTER = new DecimalFormat("#,###,###");

    private final Context context;

    private final FragmentManager fragmentManager;

    private final List<TodayRequest.DailyProblem> dailyProblems = new ArrayList<>();

    private final List<TodayRequest.ActivityMonth> dailyActivity = new ArrayList<>();

    /**
     * Offset reported by the last page, exposed through getNextOffset for requesting the following
     * page.
     */
    private int nextOffset;

    private int numArchived;

    private boolean showPremiumFooter;

    /**
     * Recycler position of the calendar row, or -1 while none has been placed; once set, later
     * pages never move it.
     */
    private int calendarPos = -1;

    /**
     * Index of the first locked problem, or -1; used only as a flag so that just one card gets
     * firstLocked.
     */
    private int archivePos = -1;

    /**
     * Latest non-null reminder info; pages without it keep the previous value.
     */
    private TodayRequest.ReminderInfo reminderInfo;

    TodayAdapter(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    void setData(@NonNull TodayRequest.Data data) {
        // An empty or missing page marks the end of the list: non-members get the premium footer
        // with the archived count, and members get nothing added.
        if (data.dailyProblems == null || data.dailyProblems.length == 0) {
            // Premium footer
            if (!User.getInstance(context).isMember()) {
                showPremiumFooter = true;
                numArchived = data.numArchived;
            }
        } else {
            // pos continues from the current size so indices count across pages, and lastDate
            // carries over so a page starting with the previous page's date gets no second header.
            int pos = dailyProblems.size();
            String lastDate = dailyProblems.isEmpty() ?
                    null :
                    dailyProblems.get(dailyProblems.size() - 1).date;
            for (TodayRequest.DailyProblem problem : data.dailyProblems) {
                // A null date never starts a header, so such a problem sits under the previous
                // date's header.
                if (problem.date != null && !problem.date.equals(lastDate)) {
                    // Set calendar pos on first date change beyond the first item
                    if (calendarPos < 0 && lastDate != null) {
                        calendarPos = pos;
                    }
                    problem.showDate = true;
                    lastDate = problem.date;
                }
                if (archivePos < 0 && problem.locked) {
                    problem.firstLocked = true;
                    archivePos = pos;
                }
                dailyProblems.add(problem);
                pos++;
            }
        }
        // Activity and reminder info are replaced only when a page brings them, so later pages
        // that omit them keep the earlier values.
        if (data.dailyActivity != null && data.dailyActivity.length != 0) {
            dailyActivity.clear();
            dailyActivity.addAll(Arrays.asList(data.dailyActivity));
        }
        if (data.reminderInfo != null) {
            reminderInfo = data.reminderInfo;
        }
        // Unlike the fields above, nextOffset is overwritten by every page.
        nextOffset = data.nextOffset;
        // Appended rows and a newly placed calendar slot can shift every later position, so the
        // whole list is rebound.
        notifyDataSetChanged();
    }

    int getNextOffset() {
        return nextOffset;
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ViewType.CALENDAR:
                View calendarView = inflater.inflate(R.layout.daily_problems_calendar, parent, false);
                return new CalendarViewHolder(calendarView);
            case ViewType.PREMIUM_FOOTER:
                View footerView = inflater.inflate(
                        R.layout.daily_problems_premium_footer,
                        parent,
                        false
                );
                return new PremiumFooterViewHolder(footerView);
            default:
                View dailyProblemsView = inflater.inflate(R.layout.daily_problem_card, parent, false);
                return new DailyProblemViewHolder(dailyProblemsView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context holderContext = holder.itemView.getContext();
        Resources res = holderContext.getResources();
        // These checks follow the same order as getItemViewType, so each holder is cast to the
        // type created for this position.
        if (position == calendarPos) {
            CalendarViewHolder vh = (CalendarViewHolder) holder;
            // With no activity data the calendar row stays in the count but is collapsed, which
            // leaves the position math unchanged.
            if (!dailyActivity.isEmpty()) {
                populateCalendar(vh.calendarLayout);
                // reminderInfo is read when the button is clicked, so it reflects the latest page
                // that supplied one.
                vh.remindersButton.setOnClickListener((v) ->
                        SetRemindersDialog
                                .newInstance(reminderInfo)
                                .show(fragmentManager, SetRemindersDialog.TAG));
                vh.itemView.setVisibility(View.VISIBLE);
            } else {
                vh.itemView.setVisibility(View.GONE);
            }
        } else if (showPremiumFooter && position == getItemCount() - 1) {
            PremiumFooterViewHolder vh = (PremiumFooterViewHolder) holder;
            // Num Archived
            if (numArchived != 0) {
                vh.numArchived.setText(res.getQuantityString(
                        R.plurals.daily_problems_num_archived,
                        numArchived,
                        NUMBER_FORMATTER.format(numArchived)
                ));
                vh.numArchived.setVisibility(View.VISIBLE);
            } else {
                vh.numArchived.setVisibility(View.GONE);
            }
            // Go premium
            vh.goPremium.setOnClickListener((v) -> PaywallActivity.start(v.getContext()));
        } else {
            // Positions after the calendar row are shifted back by one to index into
            // dailyProblems.
            int actualPos = getDailyProblemPosition(position);
            final TodayRequest.DailyProblem problem = dailyProblems.get(actualPos);
            DailyProblemViewHolder vh = (DailyProblemViewHolder) holder;
            if (problem.course != null) {
                ResourceService.fetchImage(
                        holderContext,
                        problem.course.image,
                        2,
                        vh.image::setImageBitmap
                );
                vh.courseCard.setCardBackgroundColor(problem.course.getColor());
            } else {
                // Without a course the image is cleared so a recycled holder does not keep the
                // previous card's picture, and light grey fills its place.
                vh.image.setImageDrawable(null);
                vh.image.setBackgroundColor(0xffdddddd);
            }
            vh.track.setText(problem.track);
            vh.title.setText(problem.title);
            vh.blurb.setText(problem.blurb);
            // Zero viewers shows an empty label; otherwise the plural form is chosen by the raw
            // count and the grouped count is inserted into it.
            vh.people.setText(
                    problem.people == 0 ?
                            "" :
                            res.getQuantityString(
                                    R.plurals.daily_problems_people,
                                    problem.people,
                                    NUMBER_FORMATTER.format(problem.people)
                            )
            );
            // Locked takes precedence over complete, which takes precedence over open.
            if (problem.locked) {
                vh.status.setArchived();
            } else if (problem.complete) {
                vh.status.setComplete();
            } else {
                vh.status.setOpen();
            }
            vh.dailyProblemCard.setOnClickListener((v) -> {
                Context clickedContext = v.getContext();
                DailySolvableActivity.start(clickedContext, problem.slug);
                BrAnalytics.trackListItem(
                        clickedContext,
                        Nav.TODAY.slug,
                        BrUi.format("/daily-problems/%s/", problem.slug),
                        problem.title
                );
            });
            // Only the first card of each date shows the header; a date that fails to parse hides
            // the header instead of showing raw text.
            if (problem.showDate) {
                String date;
                try {
                    date = UI_DATE_FORMAT.format(DATA_DATE_FORMAT.parse(problem.date));
                    vh.date.setText(date);
                    vh.date.setVisibility(View.VISIBLE);
                    vh.dateDivider.setVisibility(View.VISIBLE);
                } catch (ParseException e) {
                    vh.date.setVisibility(View.GONE);
                    vh.dateDivider.setVisibility(View.GONE);
                }
            } else {
                vh.date.setVisibility(View.GONE);
                vh.dateDivider.setVisibility(View.GONE);
            }
            // Only the first locked card across all loaded pages shows the archives label.
            vh.archives.setVisibility(problem.firstLocked ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Problems, plus one for the calendar once it is placed, plus one for the footer; e.g. 5
        // problems with both give 7.
        return dailyProblems.size() + (calendarPos >= 0 ? 1 : 0) + (showPremiumFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int pos) {
        // The footer always takes the last position, and every other position that is not the
        // calendar is a problem card.
        if (pos == calendarPos) {
            return ViewType.CALENDAR;
        } else if (showPremiumFooter && pos == getItemCount() - 1) {
            return ViewType.PREMIUM_FOOTER;
        }
        return ViewType.DAILY_PROBLEM;
    }

    private int getDailyProblemPosition(int recyclerPos) {
        // Example with calendarPos 2: recycler positions 0 and 1 map to problems 0 and 1, and
        // position 3 maps to problem 2.
        return calendarPos >= 0 && recyclerPos >= calendarPos ?
                recyclerPos - 1 :
                recyclerPos;
    }

    private void populateCalendar(@NonNull LinearLayout calendarLayout) {
        // The grid is rebuilt on every bind, so old months are removed first to avoid stacking
        // duplicates.
        calendarLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(calendarLayout.getContext());
        for (TodayRequest.ActivityMonth month : dailyActivity) {
            // Month text
            TextView monthText = (TextView) inflater.inflate(
                    R.layout.daily_problems_activity_month,
                    calendarLayout,
                    false
            );
            monthText.setText(month.month);
            calendarLayout.addView(monthText);

            // D/O/W row
            View dow = inflater.inflate(R.layout.daily_problems_activity_dow, calendarLayout, false);
            calendarLayout.addView(dow);

            // First week
            int dowCount = 0;
            LinearLayout weekLayout = (LinearLayout) inflater.inflate(
                    R.layout.daily_problems_activity_week,
                    calendarLayout,
                    false
            );
            // The month object keeps its iteration cursor between binds, so it must be reset
            // before each walk.
            month.reset();
            while (month.hasNext()) {
                CalendarDayView day = (CalendarDayView) inflater.inflate(
                        R.layout.daily_problems_activity_day,
                        weekLayout,
                        false
                );
                TodayRequest.ActivityDay rawDay = month.next();
                // A null day is a blank padding cell; it is still added so the weekday columns
                // stay aligned.
                if (rawDay.day != null) {
                    day.setText(String.valueOf(rawDay.day));
                    day.setComplete(rawDay.complete);
                }
                weekLayout.addView(day);
                // Days arrive Sunday through Saturday for each week, so every seventh day closes a
                // row and starts a new one, and a row is added to the layout only once it is full.
                // When all seven weekday arrays hold n entries, the month yields 7n days and n
                // full rows.
                dowCount = (dowCount + 1) % 7;
                if (dowCount == 0) {
                    calendarLayout.addView(weekLayout);
                    weekLayout = (LinearLayout) inflater.inflate(
                            R.layout.daily_problems_activity_week,
                            calendarLayout,
                            false
                    );
                }
            }
        }
    }

    private static final class DailyProblemViewHolder extends RecyclerView.ViewHolder {

        private final View dailyProblemCard;

        private final View dateDivider;

        private final TextView archives;

        private final TextView date;

        private final TextView track;

        private final TextView title;

        private final TextView blurb;

        private final TextView people;

        private final CardView courseCard;

        private final ImageView image;

        private final DailyProblemStatusView status;

        DailyProblemViewHolder(View view) {
            super(view);
            dailyProblemCard = view.findViewById(R.id.cardDailyProblem);
            dateDivider = view.findViewById(R.id.divDailyProblemDate);
            archives = view.findViewById(R.id.tvDailyProblemArchives);
            date = view.findViewById(R.id.tvDailyProblemDate);
            track = view.findViewById(R.id.tvDailyProblemTrack);
            title = view.findViewById(R.id.tvDailyProblemTitle);
            blurb = view.findViewById(R.id.tvDailyProblemBlurb);
            people = view.findViewById(R.id.tvDailyProblemPeople);
            courseCard = view.findViewById(R.id.cardDailyProblemCourse);
            image = view.findViewById(R.id.imgDailyProblem);
            status = view.findViewById(R.id.tvDailyProblemStatus);
        }

    }

    private static final class CalendarViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout calendarLayout;

        private final Button remindersButton;

        CalendarViewHolder(View view) {
            super(view);
            calendarLayout = view.findViewById(R.id.llDailyProblemsCalendar);
            remindersButton = view.findViewById(R.id.bDailyProblemsReminders);
        }

    }

    private static final class PremiumFooterViewHolder extends RecyclerView.ViewHolder {

        private final TextView numArchived;

        private final View goPremium;

        PremiumFooterViewHolder(View view) {
            super(view);
            numArchived = view.findViewById(R.id.tvDailyProblemsNumArchived);
            goPremium = view.findViewById(R.id.tvDailyProblemsGoPremium);
        }

    }

    /**
     * Source-only annotation grouping the view type ints shared by getItemViewType and
     * onCreateViewHolder; any other value falls back to a problem card.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface ViewType {
        int DAILY_PROBLEM = 0;
        int CALENDAR = 1;
        int PREMIUM_FOOTER = 2;
    }
}
