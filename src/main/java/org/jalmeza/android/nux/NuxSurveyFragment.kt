/*
 * Lets the user pick one category from a list and returns it to the host activity as its result.
 * The host must implement UserCategoryListener, which is checked on attach. onResume wraps the
 * host's categories in a UserCategoryAdapter, and the adapter calls onSurveyCategoryChosen to
 * store the pick. Pressing continue sets RESULT_OK with the category, finishes the activity, fires
 * a UserCategoryRequest on a background task and logs the choice to analytics.
 */
package org.jalmeza.android.nux

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.io.Serializable

import org.jalmeza.android.R
import org.jalmeza.android.analytics.AnalyticsProperty
import org.jalmeza.android.analytics.BrAnalytics
import org.jalmeza.android.utils.BrSimpleAsyncTask

class NuxSurveyFragment : Fragment(), UserCategoryAdapter.SurveyListener {

    interface UserCategoryListener {
        val userCategories: Array<UserCategory>?
    }

    /**
     * Stays null until the adapter reports a choice, and the continue button uses it to decide
     * between returning a result and showing a toast.
     */
    private var category: UserCategory? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so the cast in onResume can rely on the host implementing the
        // interface.
        if (context !is UserCategoryListener) {
            throw ClassCastException("Parent Activity does not implement UserCategoryListener interface")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.nux_survey_fragment, container, false)
        rootView.run {
            findViewById<RecyclerView>(R.id.rvNuxSurvey).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.rvNuxSurvey).layoutManager = LinearLayoutManager(rootView.context)
            findViewById<Button>(R.id.bNuxSurveyContinue).setOnClickListener {
                val activity = requireActivity()
                category?.let {
                    val data = Intent()
                    // The cast requires UserCategory to implement Serializable, and the receiver
                    // reads the category under EXTRA_USER_CATEGORY.
                    data.putExtra(EXTRA_USER_CATEGORY, it as Serializable)
                    activity.setResult(Activity.RESULT_OK, data)
                    activity.finish()
                    // These still run after finish(), because finish() only schedules the
                    // activity's teardown and the local activity reference stays usable.
                    SurveyCategoryTask(it.id).execute()
                    BrAnalytics.trackAction(
                        activity,
                        ANALYTICS_CATEGORY_SELECTED,
                        AnalyticsProperty(ANALYTICS_CATEGORY_ID, it.id),
                        AnalyticsProperty(ANALYTICS_CATEGORY_NAME, it.name)
                    )
                } ?: run {
                    Toast.makeText(activity, R.string.nux_survey_unselected, Toast.LENGTH_SHORT).show()
                }
            }
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // The list is rebuilt on every resume. A null array leaves nothing to pick, so the
        // activity ends as cancelled.
        val adapter = (activity as UserCategoryListener).userCategories
        adapter?.let {
            view?.findViewById<RecyclerView>(R.id.rvNuxSurvey)?.adapter = UserCategoryAdapter(it, this)
        } ?: run {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }

    override fun onSurveyCategoryChosen(category: UserCategory) {
        view?.findViewById<Button>(R.id.bNuxSurveyContinue)?.isEnabled = true
        this.category = category
    }

    private class SurveyCategoryTask(private val categoryId: Int) : BrSimpleAsyncTask() {
        override fun run() {
            UserCategoryRequest(categoryId).emptyResponse
        }
    }

    companion object {
        const val EXTRA_USER_CATEGORY = "org.jalmeza.android.NuxSurveyFragment.UserCategory"

        private const val ANALYTICS_CATEGORY_ID = "category_id"
        private const val ANALYTICS_CATEGORY_NAME = "category_name"
        private const val ANALYTICS_CATEGORY_SELECTED = "user_category_selected"
    }
}
