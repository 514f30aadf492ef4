/*
 * A lazily created singleton that answers support and input-device queries and passes
 * trigger-count calls to KeyMapperCenterManager.
 */
package com.mivarex.discovery.gameapm

import com.mivarex.discovery.common.util.reflectUtils.MethodUtils
import com.mivarex.discovery.gameapm.keymapcenter.KeyMapperCenterManager
import org.jetbrains.anko.attempt

class ApmUtils private constructor() {

    companion object {

        private val LOCK_ANY = Any()
        private val apmUtils: ApmUtils by lazy { ApmUtils() }
        /**
         * Returns the one lazily built instance while holding LOCK_ANY.
         */
        fun getInstance(): ApmUtils = synchronized(LOCK_ANY) { apmUtils }

        private const val IS_TRIGGER_COUNT = "is_trigger_count"
    }

    /**
     * 判断是否支持
     */
    fun isSupportApm(): Boolean {
        // Always reports unsupported.
        return false
    }


    /**
     * 获取输入设备的个数.
     */
    fun getInputCount(): Int = attempt {
        // Fetches the input manager singleton by reflection and calls sendCmd with 0x22 and 0; any
        // exception, including a failed cast, yields 0.
        MethodUtils.invokeMethod(
            MethodUtils.invokeStaticMethod(
                Class.forName("android.hardware.input.JuiInputManager"),
                "getInstance"
            ),
            "sendCmd", 0x22, 0
        ) as Int
    }.value ?: 0

    fun setTriggerCount(type: Int) {
        mKeyMapperCenterManager?.getTriggerCount(type)
    }

    fun getTriggerCount(type: Int): Int {
        // Returns 0 when the manager is null.
        return mKeyMapperCenterManager?.getTriggerCount(type) ?: 0
    }

    private val mKeyMapperCenterManager by lazy { KeyMapperCenterManager.getInstance() }

}
