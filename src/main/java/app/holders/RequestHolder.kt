package app.holders

import okhttp3.RequestBody

/**
 * Options of a stream request; mask tells which were left at their defaults. With the defaults
 * the request has no body.
 */
class RequestHolder(val mask: Int) {
    val body: RequestBody? = null
}
