package com.tencent.wework.login.saas;

/**
 * What a SaaS (interconnect) login hands back with its result. The callers only pass it on.
 */
public class LoginSaasParm {
}
