package com.tencent.weworklocal.foundation.callback;

/**
 * Result of fetching the corp's domain settings. serverCode and localCode are 0 on success; step
 * tells which source answered (1 = the core's local copy, 2 = the server). domainsInfo is a
 * serialized WwLoginKeys.DomainsInfo.
 */
public interface IFetchDomainsCallback {
    void onResult(int serverCode, int localCode, int step, byte[] domainsInfo);
}
