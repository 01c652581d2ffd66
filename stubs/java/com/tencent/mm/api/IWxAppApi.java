// Stand-in for the WeChat mini-program SDK's IWxAppApi (outside code): the service key for the SDK's own API implementation, registered with MK by class name.
package com.tencent.mm.api;

/** Marker for the SDK's API object; looked up with MK.service(IWxAppApi.class). */
public interface IWxAppApi {
}
