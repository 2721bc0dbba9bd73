package app.ui.errors

/**
 * An item the ephemeral scaffold host queues and shows (written from its callers:
 * app.ui2.ScaffoldHostState, ShowScaffoldEffect and HostStateObserver, which bound their item
 * type by it and read no member of it).
 */
interface ErrorItem
