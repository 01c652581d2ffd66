/*
 * Main-thread step that replaces the sorter's memberList with the sorted list and then sends the
 * member-update event.
 */
package unnamed;

import java.util.List;

class ConversationMemberUpdateTask implements Runnable {
  final ConversationMemberSortTask task;
  final List sortedMembers;

  ConversationMemberUpdateTask(ConversationMemberSortTask sortTask, List list) {
    task = sortTask;
    sortedMembers = list;
  }

  @Override
  public void run() {
    // The list is assigned before the event is sent, so listeners that react to the event read the
    // new order.
    task.settingEngine.memberList = sortedMembers;
    task.settingEngine.mEventCenter.sendEvent("event_topic_conversation_member_updata", 256, 0, 0, null);
  }
}
