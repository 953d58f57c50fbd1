/*
 * Resolves a yfSdkCache folder under the app's internal files directory, creating it when absent.
 * It returns the absolute path with a trailing slash.
 */
package com.solnevik.yftracker.util

import android.content.Context
import android.util.Log
import java.io.File

object FileUtil {
    private const val PERSISTENT_FILE_PATH = "/yfSdkCache/"
    fun getCacheDir(context: Context): File {
        return context.filesDir
    }


    fun getPersistentFilePath(context: Context): String {
        var path:String =  getCacheDir(context).absoluteFile.toString() + PERSISTENT_FILE_PATH
        var file: File = File(path)
        if(file.exists()){
            Log.e("FileUtil","getPersistentFilePath: $path")
            return path;
        }else{
            // mkdir creates only this last level; the path is returned whether or not creation
            // succeeds.
            file.mkdir()
        }
        return path;
    }
}
