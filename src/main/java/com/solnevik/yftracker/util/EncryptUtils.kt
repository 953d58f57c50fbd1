/*
 * Provides MD5 hex digests and AES in CBC mode with PKCS5 padding, using the key and iv fields.
 * Both are turned into UTF-8 bytes on every call. Encryption returns lowercase hex via bytesToHex,
 * while decryption reads its input as Base64 and returns the plaintext. Every method catches any
 * exception, prints its stack trace and returns an empty string, so callers cannot tell a failure
 * from an empty result.
 */
package com.solnevik.yftracker.util

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object EncryptUtils {

    private const val AES_ALGORITHM = "AES/CBC/PKCS5Padding"
    private const val AES_KEY_TYPE = "AES"
    private const val CHARSET = "UTF-8"

    val key = "AES_KEY_16_BYTES"
    val iv = "AES_IV_16_BYTES_"

    /**
     * Hashes the UTF-8 bytes of the input; each of the 16 digest bytes becomes two hex digits, so
     * a success is always 32 lowercase characters.
     */
    fun md5(input: String): String {
        val md: MessageDigest
        try {
            md = MessageDigest.getInstance("MD5")
            val digest = md.digest(input.toByteArray())
            val md5Builder = StringBuilder()
            for (b in digest) {
                md5Builder.append(String.format("%02x", b))
            }
            return md5Builder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Same formatting as the String overload, but hashes the given bytes directly.
     */
    fun md5(input: ByteArray): String {
        val md: MessageDigest
        try {
            md = MessageDigest.getInstance("MD5")
            val digest = md.digest(input)
            val md5Builder = StringBuilder()
            for (b in digest) {
                md5Builder.append(String.format("%02x", b))
            }
            return md5Builder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
    /**
     * A new Cipher is created and initialised on each call, so calls share no cipher state.
     */
    fun aes128Encrypt(input: String): String {
        try {
            val key = key.toByteArray(charset(CHARSET))
            val keySpec = SecretKeySpec(key, AES_KEY_TYPE)
            val iv = iv.toByteArray(charset(CHARSET)) // 初始化向量 IV 需要和解密时保持一致
            val ivSpec = IvParameterSpec(iv)
            val cipher = Cipher.getInstance(AES_ALGORITHM)
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            // PKCS5 pads to a whole 16-byte block: a 5-byte input gives 16 bytes of ciphertext,
            // which is 32 hex characters.
            val encryptedBytes = cipher.doFinal(input.toByteArray(charset(CHARSET)))

            return bytesToHex(encryptedBytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "";
    }

    /**
     * For a Byte, %02x prints the unsigned low eight bits, so -1 becomes ff and 10 becomes 0a,
     * never a minus sign.
     */
    fun bytesToHex(bytes: ByteArray): String {
        val hexString = StringBuilder()
        for (b in bytes) {
            hexString.append(String.format("%02x", b))
        }
        return hexString.toString()
    }

    fun decryptAes128Hex(encryptedText: String): String {
        try {
            val key = key.toByteArray(charset(CHARSET))
            val iv = iv.toByteArray(charset(CHARSET))
            val secretKeySpec = SecretKeySpec(key, AES_KEY_TYPE)
            val ivSpec = IvParameterSpec(iv)
            val cipher = Cipher.getInstance(AES_ALGORITHM)
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec)

            // Base64.DEFAULT decoding; input that is not valid Base64 throws and ends in the
            // empty-string return.
            val encryptedBytes = Base64.decode(encryptedText, Base64.DEFAULT)
            val decryptedBytes = cipher.doFinal(encryptedBytes)

            // Kotlin's String(ByteArray) decodes as UTF-8.
            return String(decryptedBytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "";
    }
}
