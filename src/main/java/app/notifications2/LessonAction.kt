package app.notifications2

/** Written from its caller (MiveRoScreen): what the course landing's next-up bar offers for a lesson. */
enum class LessonAction {
    Continue,
    Practice,
    Start,
    Review,
    JumpAhead,
    JumpAheadWithPremium,
    JumpHere,
    GoPremium,
    ContentMetered,
    DesktopOnly,
}
