// Stand-in for the native SaaS core's ServiceManager (outside code): the SaaS services the
// dispatchers would route to.
package com.tencent.wework.foundation.logic;

public class ServiceManager {

    private final ConversationService mConversationService = new ConversationService();
    private final DepartmentService mDepartmentService = new DepartmentService();
    private final OpenApiService mOpenApiService = new OpenApiService();
    private final ContactService mContactService = new ContactService();

    ServiceManager() {
    }

    public ConversationService GetConversationService() {
        return mConversationService;
    }

    public DepartmentService GetDepartmentService() {
        return mDepartmentService;
    }

    public OpenApiService getOpenApiService() {
        return mOpenApiService;
    }

    public ContactService GetContactService() {
        return mContactService;
    }
}
