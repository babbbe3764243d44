package utils

/**
 * The shared static helpers (bitmaps, permissions, strings) under the name Kotlin callers import.
 */
typealias JsonUtils = app.json.JsonUtils
