package app.deeplink

/** The bottom-navigation tab a deep link's first path segment opens (DeepLinkManager.handleDeepLink). */
enum class DeepLinkTab {
    Premium,
    Home,
    You,
    Courses,
}
