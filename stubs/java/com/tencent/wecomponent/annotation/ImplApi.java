// Stand-in for the wecomponent @ImplApi (outside code): names the implementation MK instantiates for an unregistered service interface.
package com.tencent.wecomponent.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ImplApi {
    /** Fully qualified name of the implementing class; it needs a no-arg constructor. */
    String name();
}
