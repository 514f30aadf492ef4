/*
 * Unwraps a CommonResponseDto inside an RxJava chain, returning its data on success and otherwise
 * throwing a SharkApiException, which the stream delivers as onError.
 */
package com.mivarex.discovery.dataengine.model.mivarex.server

import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.ShareState
import com.mivarex.discovery.dataengine.protocol.bsserver.CommonResponseDto

import io.reactivex.functions.Function

class BsServerResponseMapper<R> : Function<CommonResponseDto<R>, R> {

    override fun apply(response: CommonResponseDto<R>): R {
        return when {
            // Unchecked cast, so null data is returned as null.
            response.code == 0 ->
                response.data as R
            // Codes 1 to 9999 are mapped through ShareState.match and shown to LiveDataEngine
            // before being thrown; negative codes or 10000 and above become UNKNOWN_ERROR.
            response.code in 0..9999 -> {
                val e = RespThrowable.SharkApiException(
                    ShareState.match(response.code),
                    response.msg
                )
                LiveDataEngine.getInstance().filterErrorCode(e)
                throw e
            }
            else ->
                throw RespThrowable.SharkApiException(
                    ShareState.UNKNOWN_ERROR,
                    response.msg
                )
        }
    }
}
