/*
 * Base for list screens in practice navigation. It reads a title, a slug path and a "ShowNux" flag
 * from the value returned by Q(), reloads items when C() runs, and records the list's scroll
 * position under "ScrollPosition" when E() runs. It can also persist its slug path per course in
 * shared preferences with a three-day expiry. The activity must implement PracticeNavHost, which
 * supplies the course. Subclasses supply loadItems and must attach their list through
 * setRecyclerView before E() can record a position.
 */
package org.jalmeza.android.ui.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.core.model.course.Course;

import c.g.c.e.b_2;

import org.jalmeza.android.api.responses.NuxUserCategory;

public abstract class PracticeNavFragment extends MainFragment {
	/**
	 * Removes the "ShowNux" entry first, then hides the nux only when the activity is a
	 * MainActivity. Any other activity, or none, is skipped without error.
	 */
	public final void dismissNux() {
		Q().remove("ShowNux");
		FragmentActivity activity = i();
		if (!(activity instanceof MainActivity)) {
			activity = null;
		}
		MainActivity mainActivity = (MainActivity) activity;
		if (mainActivity != null) {
			mainActivity.setNuxVisible(false);
		}
	}

	public final PracticeNavHost getNavHost() {
		// The cast is unchecked: an activity that does not implement PracticeNavHost throws
		// ClassCastException, and a null activity gives null.
		return (PracticeNavHost) i();
	}

	public final boolean shouldShowNux() {
		return Q().getBoolean("ShowNux");
	}

	public final String[] getSlugs() {
		return Q().getStringArray("Slugs");
	}

	public final String getFirstSlug() {
		// Each slug getter returns null when no "Slugs" array is stored; otherwise it returns
		// b_2.a's result for index 0, 1 or 2.
		String[] slugs = getSlugs();
		return slugs != null ? b_2.a(slugs, 0) : null;
	}

	public final String getSecondSlug() {
		String[] slugs = getSlugs();
		return slugs != null ? b_2.a(slugs, 1) : null;
	}

	public String getThirdSlug() {
		String[] slugs = getSlugs();
		return slugs != null ? b_2.a(slugs, 2) : null;
	}

	@Override
	public abstract void loadItems();

	@Override
	public String getTitle() {
		return Q().getString("Title");
	}

	@Override
	public void C() {
		super.C();
		// loadItems runs after the parent's C() on every call.
		loadItems();
	}

	@Override
	public void E() {
		LinearLayoutManager linearLayoutManager;
		super.E();
		RecyclerView recyclerView = this.recyclerView;
		// Only a LinearLayoutManager's position is saved; a missing recycler view or another
		// layout manager leaves "ScrollPosition" untouched.
		RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
		if (!(layoutManager instanceof LinearLayoutManager)) {
			layoutManager = null;
		}
		linearLayoutManager = (LinearLayoutManager) layoutManager;
		if (linearLayoutManager != null) {
			Q().putInt("ScrollPosition", linearLayoutManager.J());
		}
	}

	public final void saveNavigationState() {
		Context context = m();
		// Nothing is written unless there is a context, the preferences and a host course.
		// Otherwise two keys suffixed with the course id are set; for example, course 42 gives
		// NavUri_42 and NavExpiry_42 under the org.jalmeza.android prefix.
		SharedPreferences sharedPreferences = context != null ? b_2.h(context) : null;
		if (sharedPreferences != null) {
			PracticeNavHost navHost = getNavHost();
			Course course = navHost != null ? navHost.getCourse() : null;
			if (course != null) {
				Uri buildNavUri = buildNavUri();
				SharedPreferences.Editor edit = sharedPreferences.edit();
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append("org.jalmeza.android.NavUri_");
				stringBuilder.append(course.id);
				edit.putString(stringBuilder.toString(), buildNavUri.toString());
				stringBuilder = new StringBuilder();
				stringBuilder.append("org.jalmeza.android.NavExpiry_");
				stringBuilder.append(course.id);
				// The saved location expires after three days
				edit.putLong(stringBuilder.toString(), System.currentTimeMillis() + 259200000L);
				// apply makes the values visible in memory at once but writes them to disk
				// asynchronously.
				edit.apply();
			}
		}
	}

	/**
	 * Assigned by setRecyclerView and null until then; E() reads it to find the layout manager.
	 */
	public RecyclerView recyclerView;

	public final Uri buildNavUri() {
		// Each slug becomes one path segment, appended without percent-encoding. With no slugs the
		// URI stays empty.
		Uri.Builder buildUpon = Uri.parse("").buildUpon();
		String[] slugs = getSlugs();
		if (slugs != null) {
			for (String slug : slugs) {
				buildUpon.appendEncodedPath(slug);
			}
		}
		return buildUpon.build();
	}

	public final void setRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
		if (layoutManager == null) {
			// A null manager falls back to a LinearLayoutManager, which is vertical by default.
			// The field is assigned last, after the adapter is attached.
			layoutManager = new LinearLayoutManager(recyclerView.getContext());
		}
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		this.recyclerView = recyclerView;
	}

	// Default-argument form: bit 4 of the mask falls back to a LinearLayoutManager
	public static void setRecyclerViewWithDefaults(PracticeNavFragment fragment, RecyclerView recyclerView, RecyclerView.Adapter adapter,
			RecyclerView.LayoutManager layoutManager, int defaultMask, Object superMarker) {
		// A non-null superMarker is rejected, and only mask bit 4 is consulted. For example, mask
		// 4 discards the given manager, so setRecyclerView creates a LinearLayoutManager.
		if (superMarker != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setRecyclerView");
		}
		fragment.setRecyclerView(recyclerView, adapter, (defaultMask & 4) != 0 ? null : layoutManager);
	}

	/**
	 * Navigation callbacks the activity implements; within this class only getCourse is called, to
	 * key the saved state per course.
	 */
	public interface PracticeNavHost {
		void openScreen(String screen, String slug);

		void pushScreen(String screen, String... slugs);

		void pushSlugs(String... slugs);

		void replaceScreen(String screen, String... slugs);

		void popScreen();

		Course getCourse();

		NuxUserCategory getUserCategory();
	}
}
