/*
 * Builds a login history record that pairs the chosen login option with the device brand and model
 * and a mobile device type, plus a screen code that defaults to AnalyticsConfig.partnerId.
 */
package app.flow2

import android.os.Build
import analytics4.AnalyticsConfig
import api.dto.LoginHistoryType
import com.lorberix.mea.pegasus.api.model.DeviceType
import com.lorberix.mea.pegasus.api.model.LoginOption

object LoginRequestFactory {
  fun createRequest(loginOption: LoginOption, screenCode: String = AnalyticsConfig.partnerId): LoginHistoryType {
    return LoginHistoryType(
      screenCode = screenCode,
      loginOption = loginOption,
      brand = Build.BRAND,
      model = Build.MODEL,
      deviceType = DeviceType.MOBILE,
    )
  }
}
