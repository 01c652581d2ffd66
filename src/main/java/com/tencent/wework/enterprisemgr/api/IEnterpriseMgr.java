package com.tencent.wework.enterprisemgr.api;

/**
 * The corp management of the signed-in user: what kind of corp the current one is. The core's
 * corps are all organisation corps; none runs in the personal mode (a one-person corp).
 */
public interface IEnterpriseMgr {

    /** Whether the current corp runs in the personal mode. */
    boolean isCurrentPersonalModeCorp();

    static IEnterpriseMgr get() {
        return () -> false;
    }
}
