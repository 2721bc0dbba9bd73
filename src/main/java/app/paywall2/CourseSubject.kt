/*
 * Enumerates four course subjects, each pairing a string resource id with a fixed slug.
 */
package app.paywall2

import org.jalmeza.android.R

enum class CourseSubject(val id: Int, val slug: String) {
    Math(R.string.subject_math, "foundational-math"),
    CS(R.string.subject_computer_science, "computer-science"),
    Data(R.string.subject_data_analysis, "data-analysis"),
    Science(R.string.subject_science, "science")
}
