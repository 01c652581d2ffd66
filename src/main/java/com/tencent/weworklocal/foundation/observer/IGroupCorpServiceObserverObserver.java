package com.tencent.weworklocal.foundation.observer;

/**
 * Told by the corp group service when the list of group roots changed.
 */
public interface IGroupCorpServiceObserverObserver {
    void OnCorpGroupRootListChanged();
}
