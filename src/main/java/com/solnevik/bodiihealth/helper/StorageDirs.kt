/*
 * Names the spine folder inside the app's internal files directory and unpacks a zip stream into a
 * folder, entry by entry.
 */
package com.solnevik.bodiihealth.helper

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * Where the downloaded spine (IP skin) files live: DownLoadManager unpacks the archive into
 * [getSpineDirPath], RoomHelper reads the atlas and skeleton back from [cacheDir].
 */
object StorageDirs {

    private const val SPINE_DIR = "spine"

    /**
     * Only builds the path; the folder itself is created by the mkdirs calls in extractTo.
     */
    fun cacheDir(ctx: Context): File = File(ctx.filesDir, SPINE_DIR)

    fun getSpineDirPath(ctx: Context): String = cacheDir(ctx).path

    /**
     * Unpacks the zip archive read from [input] into [dir]; the stream is closed afterwards.
     */
    fun extractTo(input: InputStream, dir: File) {
        ZipInputStream(input).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val out = File(dir, entry.name)
                // Comparing canonical paths with a trailing separator skips names such as "../x"
                // that resolve outside dir. It also skips an entry that resolves to dir itself.
                if (!out.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                    // entries that resolve outside [dir] are not unpacked
                } else if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    // copyTo reads only the current entry, because ZipInputStream ends each entry
                    // at its boundary; an existing file with that name is overwritten.
                    FileOutputStream(out).use { zip.copyTo(it) }
                }
                zip.closeEntry()
                entry = zip.nextEntry
            }
        }
    }
}
