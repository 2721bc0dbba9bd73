package app.banners

/** Written from its caller (MiveRoScreen): the places a promotional banner is shown. */
object Banners {
    enum class Placement(val id: String) {
        MiveRoBanner("course_landing_banner"),
    }
}
