/*
 * Flags a rooted device opening the app. The message gives the device name and tablet flag, and
 * the cause is a bare IllegalAccessException.
 */
package com.lorberix.mea.pegasus.core.exception

import app.context.AppContextProvider
import device.DeviceInfo

class JailbrokenRootedDeviceException :
    CoreException(
        IllegalAccessException(),
        "Rooted device with deviceName: ${DeviceInfo.deviceName}, isTablet: ${DeviceInfo.isTablet(
            AppContextProvider.getInstance(),
        )}" + " tried to access app."
    )
