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
    private ContactService mContactService;
    private MailService mMailService;
    private PushService mPushService;
    private WorkflowApplyService mWorkflowApplyService;
    private CorpGroupService mCorpGroupService;
    private QyDiskService mQyDiskService;
    private AttendanceService mAttendanceService;
    private RedEnvelopesService mRedEnvelopesService;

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

    /** Contacts: remarks, deletions and the phone contacts matched to the corp's users. */
    public synchronized ContactService GetContactService() {
        if (mContactService == null) {
            mContactService = new ContactService(Core.get().register(mProfile));
        }
        return mContactService;
    }

    /** Mail: the bound mail account and the attachments saved on this device. */
    public synchronized MailService GetMailService() {
        if (mMailService == null) {
            mMailService = new MailService(Core.get().register(mProfile));
        }
        return mMailService;
    }

    /** The core's own push channel to the server. */
    public synchronized PushService GetPushService() {
        if (mPushService == null) {
            mPushService = new PushService(Core.get().register(mProfile));
        }
        return mPushService;
    }

    public synchronized WorkflowApplyService GetWorkflowApplyService() {
        if (mWorkflowApplyService == null) {
            mWorkflowApplyService = new WorkflowApplyService(Core.get().register(mProfile));
        }
        return mWorkflowApplyService;
    }

    public synchronized CorpGroupService GetCorpGroupService() {
        if (mCorpGroupService == null) {
            mCorpGroupService = new CorpGroupService(Core.get().register(mProfile));
        }
        return mCorpGroupService;
    }

    public synchronized QyDiskService GetQyDiskService() {
        if (mQyDiskService == null) {
            mQyDiskService = new QyDiskService(Core.get().register(mProfile));
        }
        return mQyDiskService;
    }

    public synchronized AttendanceService GetAttendanceService() {
        if (mAttendanceService == null) {
            mAttendanceService = new AttendanceService(Core.get().register(mProfile));
        }
        return mAttendanceService;
    }

    public synchronized RedEnvelopesService GetRedEnvelopesService() {
        if (mRedEnvelopesService == null) {
            mRedEnvelopesService = new RedEnvelopesService(Core.get().register(mProfile));
        }
        return mRedEnvelopesService;
    }
}
