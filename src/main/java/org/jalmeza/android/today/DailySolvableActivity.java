/*
 * Adapts CommunitySolvableActivity to daily problems by supplying the layout, the title, a loader
 * and a fragment choice. The slug travels as an intent extra under
 * "org.jalmeza.android.SolvableSlug", and onCreateLoader reads that same key from the bundle it
 * receives. The loader fetches the problem through DailySolvableRequest. getNewFragmentInstance
 * then shows either the locked preview or the normal solvable fragment, depending on the problem's
 * locked flag.
 */
package org.jalmeza.android.today;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import org.jalmeza.android.R;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.solvable.CommunitySolvableActivity;
import org.jalmeza.android.solvable.SolvableRequest;
import org.jalmeza.android.utils.BrAsyncTaskLoader;

public final class DailySolvableActivity extends CommunitySolvableActivity {

    static void start(@NonNull Context context, @NonNull String slug) {
        context.startActivity(getIntent(context, slug));
    }

    public static Intent getIntent(@NonNull Context context, @NonNull String slug) {
        // This extra key must stay identical to the one read in onCreateLoader, or the loader gets
        // a null slug.
        return new Intent(context, DailySolvableActivity.class).putExtra("org.jalmeza.android.SolvableSlug", slug);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.daily_problem_solvable_activity);
    }

    @Override
    protected void setTitle() {
        setTitle(R.string.daily_problem);
    }

    @Override
    protected Fragment getNewFragmentInstance() {
        DailyProblemInfo info = solvable.getDailyProblemInfo();
        // A locked problem gets the paywall preview built from the same info; an unlocked one gets
        // the regular daily fragment, which takes no arguments.
        return info.locked ? LockedDailySolvableFragment.newInstance(info) : DailySolvableFragment.Companion.newInstance();
    }

    @Override
    public Loader<BrApiResponse<SolvableRequest.Data>> onCreateLoader(int id, Bundle args) {
        // Null args or a missing key yield a null slug, and the loader then returns null without
        // making a request.
        String slug = args != null ? args.getString("org.jalmeza.android.SolvableSlug") : null;
        return new DailySolvableLoaderTask(this, slug);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Doesn't call super and adds no items, so the base class contributes no menu entries
        // here.
        return true;
    }

    private static final class DailySolvableLoaderTask extends BrAsyncTaskLoader<BrApiResponse<SolvableRequest.Data>> {
        private final String slug;

        DailySolvableLoaderTask(@NonNull Context context, String slug) {
            super(context);
            this.slug = slug;
        }

        @Nullable
        @Override
        public BrApiResponse<SolvableRequest.Data> loadInBackground() {
            // Runs on the loader's background thread; with no slug it skips the network entirely.
            return this.slug != null ? new DailySolvableRequest(this.slug).getResponse() : null;
        }
    }
}
