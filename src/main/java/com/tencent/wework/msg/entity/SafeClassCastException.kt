/*
 * ClassCastException subclass that can only be constructed with a message.
 */
package com.tencent.wework.msg.entity

class SafeClassCastException : ClassCastException {
    constructor(message: String) : super(message)
}
