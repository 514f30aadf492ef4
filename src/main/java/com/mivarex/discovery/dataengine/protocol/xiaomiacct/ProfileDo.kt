/*
 * Holds one account profile record: a mutable database id, a required unionId, and a nickname plus
 * several icon string fields, which may be null and default to empty.
 */
package com.mivarex.discovery.dataengine.protocol.xiaomiacct

data class ProfileDo(var dbID: Long = 0,
                     val miliaoNick: String? = "",
                     val unionId: String = "",
                     val miliaoIcon_75: String? = "",
                     val miliaoIcon_orig: String? = "",
                     val miliaoIcon: String? = "",
                     val miliaoIcon_320: String? = "",
                     val miliaoIcon_90: String? = "",
                     val miliaoIcon_120: String? = "")
