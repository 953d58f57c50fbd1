/*
 * One-shot lookup of a manifest meta-data value for the calling app.
 */
package metadata

import android.content.Context
import android.content.pm.PackageManager

/**
 * 读取 application 节点下声明的 meta-data。
 */
object MetaDataReader {

    /**
     * The value of the key as text, or null when the app declares no meta-data or not this key.
     */
    fun getString(context: Context, key: String): String? {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // toString turns non-text values into text, so an integer 123 comes back as "123".
        return info.metaData?.get(key)?.toString()
    }
}
