package com.mivarex.discovery.dataengine.model

/**
 * Result states of sign-in, sharing and server calls. [code] is the server's Code for the state;
 * states the server never sends use codes of their own below 100.
 */
enum class ShareState(val code: Int) {
    COMPLETE(0),
    FAILED(1),
    OAUTH_CANCEL(2),
    OAUTH_FAIL(3),
    UPLOAD_FAIL(4),
    PARAMS_FORMAT_ERROR(400),
    NO_LOGIN(401),
    INVALID_TOKEN(402),
    UNKNOWN_ERROR(-1);

    companion object {
        /** The state for a server Code; codes without a state of their own are UNKNOWN_ERROR. */
        fun match(code: Int): ShareState = values().firstOrNull { it.code == code } ?: UNKNOWN_ERROR
    }
}
