package com.ralnevio.common.customization;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the app's own views over the capture screen from a customization layer:
 * {"objects": [{"label"|"image"|"button": {...}}, ...]}. Each view may give "text", "textColor",
 * "fontSize" (sp), "backgroundColor", "image" (Base64), "tag" (an integer the click listener
 * reads), "position" {"h", "v"} (0 start, 0.5 middle, 1 end) and "back" (true puts it in the back
 * layer, under the frame). Entries of another kind are skipped.
 */
public class CustomUiUtil {

    public static void addViewObjects(ConstraintLayout frontLayout, ConstraintLayout backLayout,
                                      JSONObject layer, View.OnClickListener onClickListener) {
        JSONArray objects = layer.optJSONArray("objects");
        if (objects == null) return;
        for (int i = 0; i < objects.length(); i++) {
            JSONObject object = objects.optJSONObject(i);
            if (object == null) continue;
            Context context = frontLayout.getContext();
            View view;
            JSONObject params;
            if ((params = object.optJSONObject("label")) != null) {
                view = new TextView(context);
            } else if ((params = object.optJSONObject("button")) != null) {
                view = new Button(context);
                view.setOnClickListener(onClickListener);
            } else if ((params = object.optJSONObject("image")) != null) {
                view = new ImageView(context);
            } else {
                continue;
            }
            applyParams(view, params);
            ConstraintLayout target = params.optBoolean("back") ? backLayout : frontLayout;
            target.addView(view, layoutParams(params.optJSONObject("position")));
        }
    }

    private static void applyParams(View view, JSONObject params) {
        if (params.has("tag")) {
            view.setTag(params.optInt("tag"));
        }
        if (params.has("backgroundColor")) {
            view.setBackgroundColor(Color.parseColor(params.optString("backgroundColor")));
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(params.optString("text"));
            if (params.has("textColor")) {
                textView.setTextColor(Color.parseColor(params.optString("textColor")));
            }
            if (params.has("fontSize")) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) params.optDouble("fontSize"));
            }
        } else if (view instanceof ImageView && params.has("image")) {
            byte[] data = Base64.decode(params.optString("image"), Base64.DEFAULT);
            ((ImageView) view).setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        }
    }

    private static ConstraintLayout.LayoutParams layoutParams(JSONObject position) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        if (position != null) {
            params.horizontalBias = (float) position.optDouble("h", 0.5);
            params.verticalBias = (float) position.optDouble("v", 0.5);
        }
        return params;
    }
}
