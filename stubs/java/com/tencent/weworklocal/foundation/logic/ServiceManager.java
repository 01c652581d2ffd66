// Stand-in for the native core's ServiceManager (outside code): the services of one profile.
package com.tencent.weworklocal.foundation.logic;

import wwcore.Core;

public class ServiceManager {

    private final Core.ProfileState mProfile;
    private ConversationService mConversationService;
    private DepartmentService mDepartmentService;
    private OpenApiService mOpenApiService;
    private MessageEncryptService mMessageEncryptService;
    private LoginService mLoginService;
    private FileCheckService mFileCheckService;
    private LargeArchService mLargeArchService;

    ServiceManager(Core.ProfileState profile) {
        mProfile = profile;
    }

    /** The conversations, through the dispatcher that would route SaaS conversations to the SaaS core. */
    public synchronized ConversationService GetConversationService() {
        if (mConversationService == null) {
            mConversationService = new ConversationServiceDispacher(Core.get().register(mProfile));
        }
        return mConversationService;
    }

    /** Users and departments, through the dispatcher that would route SaaS users to the SaaS core. */
    public synchronized DepartmentService GetDepartmentService() {
        if (mDepartmentService == null) {
            mDepartmentService = new DepartmentServiceDispacher(Core.get().register(mProfile));
        }
        return mDepartmentService;
    }

    /** The open-platform calls, through the dispatcher that would route them to the SaaS core. */
    public synchronized OpenApiService getOpenApiService() {
        if (mOpenApiService == null) {
            mOpenApiService = new OpenApiServiceDispacher(Core.get().register(mProfile));
        }
        return mOpenApiService;
    }

    public synchronized MessageEncryptService GetMessageEncryptService() {
        if (mMessageEncryptService == null) {
            mMessageEncryptService = new MessageEncryptService(Core.get().register(mProfile));
        }
        return mMessageEncryptService;
    }

    public synchronized LoginService GetLoginService() {
        if (mLoginService == null) {
            mLoginService = new LoginService();
        }
        return mLoginService;
    }

    /** The file security check; its results are kept core-wide (see wwcore.FileCheckNatives). */
    public synchronized FileCheckService GetFileCheckService() {
        if (mFileCheckService == null) {
            mFileCheckService = new FileCheckService(Core.get().register(mProfile));
        }
        return mFileCheckService;
    }

    /** The large-organisation queries over the corp's department tree (see wwcore.LargeArchNatives). */
    public synchronized LargeArchService GetLargeArchService() {
        if (mLargeArchService == null) {
            mLargeArchService = new LargeArchService(Core.get().register(mProfile));
        }
        return mLargeArchService;
    }
}
