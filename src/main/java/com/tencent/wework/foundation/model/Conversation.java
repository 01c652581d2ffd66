package com.tencent.wework.foundation.model;

/**
 * A conversation of the SaaS foundation layer. The SaaS layer never signs in here, so no SaaS
 * conversation exists yet; members join as their callers do.
 */
public class Conversation {
}
