/*
 * Group member screen whose exit result is result code 2.
 */
package com.tencent.wework.msg.controller;

public class GroupAdminTransformWithExitActivity extends GroupMemberActivity {

  @Override
  protected void finishWithExitResult() {
    setResult(2);
  }

}
