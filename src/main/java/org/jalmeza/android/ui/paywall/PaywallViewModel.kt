/*
 * Supplies the paywall screen with course subject groups, a paywall flag from the stored user
 * account, and a flag for one redesign experiment. Subject groups are read from the database's
 * course table through the course DAO. When that table emits an empty list, a course load starts
 * in this view model's scope. The companion holds a fixed catalog of six named subject groups,
 * which are built into SubjectGroup values and paired into lists of two.
 */
package org.jalmeza.android.ui.paywall

import analytics.Analytics
import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.CourseApi
import billing.BillingManager
import com.google.gson.internal.b_2
import course.Course
import experiments.Experiments
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.jalmeza.android.data.BrDatabase
import store.UserState
import subjects.SubjectGroup
import subjects.SubjectGroupsState
import util.stateIn
import xl.j1_2

class PaywallViewModel(
    analytics: Analytics,
    val userStore: DataStore<UserState>,
    val experiments: j1_2<Experiments>,
    val billingManager: BillingManager,
    val courseApi: CourseApi,
    db: BrDatabase,
) : ViewModel() {
    // Fetches the courses when the local database has none yet
    val subjectGroupsState = SubjectGroupsState(
        subjectGroups = b_2.L(db.courseDao().getAll()).onEach {
            // onEach runs on every emission from the course table, so each empty result starts its
            // own load. Launching in viewModelScope ties those loads to this view model's
            // lifetime, and they are cancelled when it is cleared.
            if (it.isEmpty())
                viewModelScope.launch { loadCourses() }
        })
    /**
     * Tracks whether the stored account has the paywall enabled. The experiment flag below follows
     * the same pattern and rechecks one named experiment on every emission of experiments.
     */
    val userFlagState = stateIn(userStore.data.map { it.account.isPaywallEnabled }, false)
    val experimentFlagState = stateIn(
        experiments.map { it.isEnabled("android_mature_paywall_redesign_0124") },
        false,
    )

    companion object {
        // A fixed catalog keyed by group name, kept in declaration order because mapOf preserves
        // insertion order. Some titles, such as Knowledge and Uncertainty and Quantum Computing,
        // appear in two groups. Each entry becomes a SubjectGroup whose courses are built from the
        // title alone. chunked(2) then pairs neighbours, so the six groups yield three lists:
        // Math, Science and Computer Science, each with its foundational group followed by its
        // advanced one.
        val courseSubjectGroups = mapOf(
            "Foundational Math" to listOf(
                // Mathematics
                "Logic",
                "Logic II",
                "Everyday Math",
                "Joy of Problem Solving",
                "Mathematical Fundamentals",
                "Number Theory",
                "Pre-Algebra",
                "Number Bases",
                "Infinity",
                "Algebra Fundamentals",
                "Algebra I",
                "Algebra II",
                "Complex Numbers",
                "Geometry Fundamentals",
                "Beautiful Geometry",
                "Geometry I",
                "Geometry II",
                "3D Geometry",
                "Math History",
                "Probability Fundamentals",
                "Applied Probability",
                "Perplexing Probability",
                "Casino Probability",
                "Random Variables & Distributions",
                "Statistics Fundamentals",
                "Contest Math I",
                "Contest Math II",
                "Pre-Calculus",
                "Trigonometry",
                "Knowledge and Uncertainty",
            ),
            "Advanced Math" to listOf(
                // Mathematics

                "Calculus Fundamentals",
                "Integral Calculus",
                "Calculus in a Nutshell",
                "Multivariable Calculus",
                "Introduction to Linear Algebra",
                "Linear Algebra with Applications",
                "Vector Calculus",
                "Differential Equations I",
                "Differential Equations II",
                "Group Theory",
                "Math for Quantitative Finance",
                "Statistics I",
            ),
            "Foundational Science" to listOf(
                // Science
                "Scientific Thinking",
                "Science Essentials",
                "Physics of the Everyday",
                "Waves and Light",
                "Classical Mechanics",
                "The Chemical Reaction",
                "Knowledge and Uncertainty",
                "Electricity and Magnetism",
            ),
            "Advanced Science" to listOf(
                "Astrophysics",
                "Gravitational Physics",
                "Special Relativity",
                "Solar Energy",
                "Computational Biology",
                "Quantum Computing",
                "Quantum Objects",
            ),
            "Foundational Computer Science" to listOf(
                // Computer Science
                "Computer Science Fundamentals",
                "Algorithm Fundamentals",
                "Programming with Python",
                "Data Structures",
                "Introduction to Neural Networks",
                "Search Engines",
            ),
            "Advanced Computer Science" to listOf(
                "Cryptocurrency",
                "Artificial Neural Networks",
                "Machine Learning",
                "Computer Memory",
                "Quantum Computing",
            ),
        ).map { (name, titles) ->
            SubjectGroup(name, titles.map { Course("", it, null) })
        }.chunked(2)
    }
}
