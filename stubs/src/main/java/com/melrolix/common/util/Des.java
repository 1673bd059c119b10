/* Stand-in for the maker's framework class com.melrolix.common.util.Des (not available). */
package com.melrolix.common.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.util.Base64;

/**
 * Symmetric decryption of Base64 text with a key given as text.
 */
public class Des {

	public static final String DESede = "DESede";

	public static String deEncrytWithBase64(String algorithm, String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), algorithm));
		return new String(cipher.doFinal(Base64.getDecoder().decode(data)), "UTF-8");
	}
}
