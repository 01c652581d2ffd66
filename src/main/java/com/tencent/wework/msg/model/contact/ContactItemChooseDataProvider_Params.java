package com.tencent.wework.msg.model.contact;

/**
 * The params of a contact chooser: what its picker is opened with.
 */
public class ContactItemChooseDataProvider_Params {
    public CommonChooseParams chooseParams;
}
