/*
 * Wraps a JSONObject that is either empty or parsed from text; malformed text throws
 * JSONException.
 */
package app.masterpass5;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBody {
  public JSONObject json;

  public JsonBody() {
    json = new JSONObject();
  }

  public JsonBody(String data) throws JSONException {
    json = new JSONObject(data);
  }

}
