package com.syvinor.shake

/**
 * Level of a log line passed to Shake.log and written by the SDK's own logger.
 */
enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
}
