// Stand-in for Anko (not served on this machine): only the members this app calls.
package org.jetbrains.anko

/** The outcome of [attempt]: the block's value, or the Throwable it threw. */
data class AttemptResult<out T>(val value: T?, val error: Throwable?)

/** Runs [f] on this receiver and catches whatever it throws. */
inline fun <T, R> T.attempt(f: T.() -> R): AttemptResult<R> =
    try {
        AttemptResult(f(), null)
    } catch (e: Throwable) {
        AttemptResult(null, e)
    }
