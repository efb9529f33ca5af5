// Stand-in for the SDK's Camera2 device wrapper (android.hardware.camera2): no camera device here,
// it behaves as the plain CameraFragment stand-in.
package com.ralnevio.common;

public class Camera2Fragment extends CameraFragment {
}
