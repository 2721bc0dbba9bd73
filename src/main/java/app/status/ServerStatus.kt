package app.status

/**
 * The server's status as the app reads it (written from its callers: MaintenanceFlow and
 * MaintenanceMappingCollector, which ask only whether it is Maintenance; ApiServerStatus's
 * "status" is "normal" otherwise).
 */
enum class ServerStatus { Normal, Maintenance }
