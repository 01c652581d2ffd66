// Stand-in for the wecomponent IApi (outside code): marker of an interface served by the MK registry.
package com.tencent.wecomponent;

/** Marker for service interfaces; see {@link MK#service(Class)}. */
public interface IApi {
}
