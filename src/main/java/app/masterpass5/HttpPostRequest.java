/*
 * Holds a request's uri, raw data text and a JSON body that addParam creates on first use and
 * fills one key at a time.
 */
package app.masterpass5;

import org.json.JSONException;

public class HttpPostRequest {

    public String uri;
    public String data;
    public JsonBody json;

    public void addParam(String parent, String paramValue){

        if (json == null) {
            json = new JsonBody();
        }

        try {
            json.json.put(parent, paramValue);
        } catch (JSONException e) {
            // A failed put is printed and swallowed, and the body stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "MasterPassHttpPostRequest{" +
                "uri='" + uri + '\'' +
                ", data=" + (data == null ? "Null" : data) +
                '}';
    }
}
