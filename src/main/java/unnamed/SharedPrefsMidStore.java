/*
 * Keeps the encoded device id string in the app's default SharedPreferences, under the key
 * returned by StringUtil.decode. This store is always enabled.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

final class SharedPrefsMidStore extends MidStore {
    public SharedPrefsMidStore(Context paramContext) {
        super(paramContext);
    }

    @Override
    protected final void writeMid(String mid) {
        // Both methods lock this store, so a read and a write on the same instance never overlap;
        // commit writes synchronously.
        synchronized (this) {
            Log.i("MID", "write mid to sharedPreferences");
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
            editor.putString(StringUtil.decode(""), mid);
            editor.commit();
        }
    }

    @Override
    protected final boolean isEnabled() {
        return true;
    }

    @Override
    protected final String readMid() {
        synchronized (this) {
            Log.i("MID", "read mid from sharedPreferences");
            // Yields null when the key is absent; MidStore.load passes the value on to
            // StringUtil.decode.
            return PreferenceManager.getDefaultSharedPreferences(this.context).getString(StringUtil.decode(""), null);
        }
    }
}
