/*
 * Turns server ciphertext into text: Base64 decode, AES-CBC decryption with the key and IV read
 * from NetConfig on every call, then UTF-8 decoding.
 */
package com.weltetra.network

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object Encrypt {

    /** Decrypts the Base64 text of AES/CBC/PKCS5Padding data with the key and iv of NetConfig.instance. */
    fun decode(data: String): String {
        // Fails before any cryptography when no NetConfig is registered.
        val config = NetConfig.instance ?: throw IllegalStateException("NetConfig.instance is not set")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The UTF-8 bytes of the key must be 16, 24 or 32 long and those of the IV 16, or init
        // throws.
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(config.aesKey().toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(config.aesIv().toByteArray(Charsets.UTF_8))
        )
        // Bad Base64 throws IllegalArgumentException, and a wrong key or damaged data usually ends
        // in BadPaddingException.
        return String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
    }
}
