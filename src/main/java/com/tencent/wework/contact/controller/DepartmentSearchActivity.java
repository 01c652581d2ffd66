package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;

/**
 * The department search screen. Its search (UserDataHelper holds its department rows back until
 * the server's user search ends) comes with the contacts tab.
 */
public class DepartmentSearchActivity extends SuperActivity {
}
