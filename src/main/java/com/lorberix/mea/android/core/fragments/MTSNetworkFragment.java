/*
 * Screen base that listens for request responses and errors, and on destroy asks the shared
 * network stack to cancel requests tagged with this fragment.
 */
package com.lorberix.mea.android.core.fragments;

import com.lorberix.mea.android.network.core.MTSNetworkStack;
import com.lorberix.mea.android.network.requests.MTSBaseRequest;

public abstract class MTSNetworkFragment  
extends MTSFragment
implements MTSBaseRequest.MTSErrorListener, MTSBaseRequest.MTSResponseListener {

    @Override
    public void onDestroy() {
        MTSNetworkStack.getInstance().cancelRequestsWithTag(this);
        super.onDestroy();
    }
}
