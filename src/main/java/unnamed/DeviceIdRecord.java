/*
 * Holds a user id, machine code, message id and timestamp, and converts them to and from a JSON
 * object keyed "ui", "mc", "mid" and "ts".
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdRecord
{
  String userId = null;
  String machineCode = null;
  /**
   * Defaults to "0" rather than null, so a record built from empty or unparsable input still has a
   * message id.
   */
  public String messageId = "0";
  long timestamp = 0L;

  static DeviceIdRecord fromJson(String json)
  {
    DeviceIdRecord record = new DeviceIdRecord();
    // Empty input returns the default record. A parse error returns the record with whatever
    // fields were read before the failure.
    if (!StringUtil.isNotEmpty(json))
      return record;

    try
    {
      JSONObject jsonObject = new JSONObject(json);
      if (!jsonObject.isNull("ui"))
        record.userId = jsonObject.getString("ui");

      if (!jsonObject.isNull("mc"))
        record.machineCode = jsonObject.getString("mc");

      if (!jsonObject.isNull("mid"))
        record.messageId = jsonObject.getString("mid");

      if (!jsonObject.isNull("ts"))
        record.timestamp = jsonObject.getLong("ts");

      return record;
    } catch (JSONException e) {
      Log.w("MID", e);
    }
    return record;
  }

  private JSONObject toJson()
  {
    JSONObject record = new JSONObject();
    try
    {
      StringUtil.putJson(record, "ui", this.userId);
      StringUtil.putJson(record, "mc", this.machineCode);
      StringUtil.putJson(record, "mid", this.messageId);
      record.put("ts", this.timestamp);
    } catch (JSONException e) {
      Log.w("MID", e);
    }
    return record;
  }

  @Override
  public final String toString()
  {
    // MidStore.save stores this string, so these keys must stay in step with the ones fromJson
    // reads.
    return toJson().toString();
  }
}
