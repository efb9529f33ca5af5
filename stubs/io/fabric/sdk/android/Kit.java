// Stands in for Fabric's Kit (io.fabric.sdk.android, a retired vendor SDK no registry serves).
package io.fabric.sdk.android;

public abstract class Kit {
}
