/*
 * Holds the Properties that a subclass loads through PropertyUtil from a named config file, read
 * once in the constructor.
 */
package com.valranix.appconnect.sdk.internal;

import android.content.Context;

import com.valranix.appconnect.sdk.util.PropertyUtil;
import com.valranix.appconnect.sdk.util.TextUtils;

import java.util.Properties;

/**
 * Base behavior to load predefined {@link Properties} from config files.
 */
public abstract class PropertyFileBase {
    public final Properties properties;

    public PropertyFileBase(final Context context, final String fileName) {
        // An empty file name skips loading and leaves an empty, non-null Properties.
        if(TextUtils.isEmpty(fileName)) {
            properties = new Properties();
        }else{
            properties = PropertyUtil.loadPropertyFile(context, fileName);
        }
    }
}
