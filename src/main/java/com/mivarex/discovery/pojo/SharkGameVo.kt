/*
 * Holds one game entry whose identity is its packageName alone. Both equals and hashCode look only
 * at that field, so collections treat entries with the same package as duplicates whatever their
 * other fields hold.
 */
package com.mivarex.discovery.pojo

data class SharkGameVo(
        var appName: String = "",
        var light: Boolean = false,
        var packageName: String = "",
        var shark_time: Boolean = false,
        var tag: String = "",
        var appChineseName: String? = ""
) {
    /**
     * appChineseName is left out of this text.
     */
    override fun toString(): String {
        return "{" +
                "\"appName=\"=\"" + appName + '\"' +
                ",\"tag\"=\"" + tag + '\"' +
                ",\"packageName\"=\"" + packageName + '\"' +
                ",\"light\"=" + light +
                ",\"shark_time\"=" + shark_time +
                '}'
    }

    /**
     * Returns false whenever either side has an empty packageName, so two entries with empty
     * packages are never equal, not even an entry compared with itself.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other is SharkGameVo) {
            if (other.packageName.isNullOrEmpty() || packageName.isNullOrEmpty()) {
                return false
            }
            return other.packageName.equals(packageName)
        }
        return false
    }

    override fun hashCode(): Int {
        var result = appName.hashCode()
        result = 31 * result + light.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + shark_time.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + (appChineseName?.hashCode() ?: 0)
        return packageName.hashCode()
    }
}
