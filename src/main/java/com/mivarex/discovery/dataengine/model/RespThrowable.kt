package com.mivarex.discovery.dataengine.model

/**
 * The error every observer of the data layer receives: a server answer with an error code
 * ([SharkApiException]) or any other failure ([CommonException]).
 */
open class RespThrowable(message: String?, cause: Throwable? = null) : RuntimeException(message, cause) {

    class SharkApiException(val state: ShareState?, message: String?) : RespThrowable(message)

    class CommonException(throwable: Throwable) : RespThrowable(throwable.message, throwable)

    companion object {
        fun handleException(e: Throwable): RespThrowable = e as? RespThrowable ?: CommonException(e)
    }
}
