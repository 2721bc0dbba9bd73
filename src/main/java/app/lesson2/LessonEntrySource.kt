/*
 * Lesson entry sources, each paired with a fixed string id.
 */
package app.lesson2

enum class LessonEntrySource(val id: String) {
    DeepLink("deeplink"),
    Home("lihp_recommendation"),
    Icp("icp_node"),
    LoL("logged_out_lesson"),
    Nux("nux_recs"),
    Unknown("unknown"),
}
