/*
 * Base64-encodes a fixed key once in the constructor and applies StringUtil.encryptWithKey with
 * it. encode returns that result directly, while decode applies the same call and then
 * Base64-decodes it into a string.
 */
package unnamed;

public final class LookupCodec {
    private String key = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";
    
    public LookupCodec() {
        key = Base64Codec.encodeToString(key.getBytes(), 0);
    }

    public final String encode(String input) {
        return StringUtil.encryptWithKey(key, input);
    }

    public final String decode(String param) {
        String encryptString = StringUtil.encryptWithKey(key, param);
        String ret = null;
        // Empty output or invalid Base64 yields null instead of an exception.
        if (!StringUtil.isEmpty(encryptString)) {
            try {
                byte[] decoded = Base64Codec.decode(encryptString);
                ret = new String(decoded);
            } catch (IllegalArgumentException e) {
            }
        }
        return ret;
    }
}
