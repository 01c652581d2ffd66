// Stand-in for the WeChat mini-program SDK's IWxApp (outside code): the service key under which the host registers its mini-program app bridge with MK.
package com.tencent.mm.api;

/** Marker for the host's mini-program bridge; looked up with MK.service(IWxApp.class). */
public interface IWxApp {
}
