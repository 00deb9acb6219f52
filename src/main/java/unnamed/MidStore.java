/*
 * Base for device id stores. save turns a record into JSON, encodes it with StringUtil.encode and
 * passes it to writeMid; load reverses this through readMid, StringUtil.decode and
 * DeviceIdRecord.fromJson.
 */
package unnamed;

import android.content.Context;

public abstract class MidStore {
    protected Context context = null;
    public final void save(DeviceIdRecord record) {
        if (record != null) {
            String json = record.toString();
            // A disabled store neither writes nor reads. Its load returns null, which MidManager
            // skips.
            if (this.isEnabled()) {
                this.writeMid(StringUtil.encode(json));
            }
        }
    }

    protected abstract void writeMid(String mid);

    protected MidStore(Context paramContext) {
        this.context = paramContext;
    }

    protected abstract boolean isEnabled();

    protected abstract String readMid();

    public final DeviceIdRecord load() {
        DeviceIdRecord record = null;
        String mid = null;
        if (this.isEnabled()) {
            mid = StringUtil.decode(this.readMid());
        }

        if (mid != null) {
            DeviceIdRecord mIDResult = DeviceIdRecord.fromJson(mid);
            return mIDResult;
        } else {
            return record;
        }
    }
}
