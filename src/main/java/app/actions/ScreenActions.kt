package app.actions

/**
 * The actions the app's scaffold hands to its screens. AppContent remembers one instance for the
 * whole composition and passes it to ScaffoldContent; no member of it is called yet.
 */
class ScreenActions
