/*
 * Pairs each call-to-action constant with the string that is reported for it. Callers send value,
 * so renaming a constant leaves the reported string unchanged.
 */
package analytics.extensions

/** Values for the cta_name analytics property. */
enum class CtaName(val value: String) {
    Title("course_title"),
    Image("course_image"),
    Practice("practice"),
    Lesson("lesson"),

    PremiumContent("premium_content"),
    ContentQuotaDepleted("content_metering_cap_reached"),

    ReturnToCourse("return_to_course")
}
