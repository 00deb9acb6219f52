package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Reversible string cipher of StringCipher: the UTF-8 bytes are XORed with the key bytes and the
 * result is Base64 (NO_WRAP). decryptWithKey(key, encryptWithKey(key, s)) gives s back.
 */
final class StringUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    static String encryptWithKey(String key, String input) {
        return Base64.encodeToString(xor(key, input.getBytes(UTF8)), Base64.NO_WRAP);
    }

    static String decryptWithKey(String key, String input) {
        return new String(xor(key, Base64.decode(input, Base64.NO_WRAP)), UTF8);
    }

    private static byte[] xor(String key, byte[] data) {
        byte[] k = key.getBytes(UTF8);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ k[i % k.length]);
        }
        return out;
    }
}
