package com.zm.common.repository.http.okhttp

/**
 * A backend reply: the HTTP status and the body text, an envelope
 * `{"error_code": .., "error_message": .., "data": ..}` read by the `configs` helpers.
 */
class HttpResponse(val code: Int, val data: String) {
    override fun toString(): String = "HttpResponse(code=$code, data=$data)"
}
