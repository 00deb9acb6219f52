/*
 * Base64-encodes a fixed key in the constructor and applies StringUtil's decryptWithKey and
 * encryptWithKey with it.
 */
package unnamed;

import java.util.Random;

public final class StringCipher {
    String key = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";

    static {
        new Random();
    }
    
    public StringCipher() {
        // Flag 2 is Base64.NO_WRAP, so the encoded key contains no line breaks.
        this.key = android.util.Base64.encodeToString(key.getBytes(), 2);
    }
    
    public final String decrypt(String paramString) {
        return StringUtil.decryptWithKey(key, paramString);
    }
    
    public final String encrypt(String paramString) {
        return StringUtil.encryptWithKey(key, paramString);
    }
}
