/*
 * Domain-fetch callback that only logs the server code, local code and step at info level; the
 * returned domain info is not used.
 */
package unnamed;

import android.util.Log;

import com.tencent.weworklocal.foundation.model.pb.WwLoginKeys;

final class FetchDomainsCallback implements DomainsFetcher.DomainsCallback{
    @Override
    public void onResult(int serverCode, int localCode, int step, WwLoginKeys.DomainsInfo domainsInfo) {
        Logger.log(Log.INFO, "AccountHelp", "IFetchDomainsCallback serverCode " + serverCode + " localCode " + localCode + " step " + step);
    }
}
