/*
 * Reads the whole file into memory and hashes it; the result is the sign of avatar uploads.
 */
package utils

import java.io.File
import java.security.MessageDigest

object Md5Util {
    /**
     * The file's MD5 in lower-case hex.
     */
    fun getFileMD5(file: File): String =
        MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
}
