package com.valranix.appconnect.sdk.network.engage;

import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.NullSafe;

/**
 * Answer to a batch of collected events.
 */
@NullSafe
public final class CollectEventsResponseModel extends BaseResponseModel {
}
