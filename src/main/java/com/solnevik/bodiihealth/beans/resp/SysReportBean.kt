/*
 * Holds one system report entry; jumpType takes one of the IS_ codes below, and EMPTY_ITEM marks
 * placeholders.
 */
package com.solnevik.bodiihealth.beans.resp

data class SysReportBean(
    val id: Int,
    val title: String,
    val content: String,
    val imageUrl: String,
    val buttonText: String,
    val jumpType: Int,
    val destination: String?,
    val createAt: Long
) {
    companion object {
        const val IS_NO_JUMP = 0
        const val IS_H5 = 1
        const val IS_APP_UPDATE = 2
        const val IS_INTERNAL = 3
        const val IS_OTHER_APP = 4
        const val APP_RED_BOOK = "red_book"
        const val EMPTY_ITEM = -101
        /**
         * Placeholder with id -1, blank text, zero createAt and jumpType EMPTY_ITEM.
         */
        fun createEmpty() = SysReportBean(-1, "", "", "", "", EMPTY_ITEM, "", 0L)
    }
}
