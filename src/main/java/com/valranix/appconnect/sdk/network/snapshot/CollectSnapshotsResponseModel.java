package com.valranix.appconnect.sdk.network.snapshot;

import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.NullSafe;

/**
 * Answer to an uploaded screen snapshot.
 */
@NullSafe
public final class CollectSnapshotsResponseModel extends BaseResponseModel {
}
