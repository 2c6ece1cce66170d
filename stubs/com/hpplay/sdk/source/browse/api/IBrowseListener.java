/* Stand-in for the Lelink cast SDK (com.hpplay.*), not served: device search results
   (1 devices found, 2 search stopped, 3 search failed, -1 not bound). */
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
