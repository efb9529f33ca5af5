// Stands in for Fabric Crashlytics (com.crashlytics.android, a retired vendor SDK no registry serves):
// a kit that reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
