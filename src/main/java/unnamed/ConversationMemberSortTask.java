/*
 * Copies the sorter's memberList into a new list and sorts the copy, using the manual comparator
 * when sortOption says so and the default one otherwise. It logs the time taken, then posts a
 * ConversationMemberUpdateTask to the main thread to swap the sorted list in. Because the copy is
 * sorted, memberList keeps its old order until that main-thread step replaces it.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.pb.WwConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class ConversationMemberSortTask implements Runnable {
  final ContactSorter settingEngine;

  ConversationMemberSortTask(ContactSorter sorter) {
    settingEngine = sorter;
  }

  @Override
  public void run() {
    List list = new ArrayList();
    WwConversation.ConvMember convmember;
    // The update clause of the for loop adds each member after the body has cast it.
    for (Iterator iterator = settingEngine.memberList.iterator(); iterator.hasNext(); list.add(
      convmember)) {
      convmember = (WwConversation.ConvMember) iterator.next();
    }

    long l = System.currentTimeMillis();
    if (settingEngine.sortOption.isManualSort()) {
      Collections.sort(list, settingEngine.manualComparator);
    } else {
      Collections.sort(list, settingEngine.defaultComparator);
    }
    Logger
      .d("GroupSettingEngine",
        (new StringBuilder()).append("setConversation, compare cost: ")
          .append(System.currentTimeMillis() - l).append(", size: ").append(settingEngine.memberList.size())
          .toString());
    ThreadUtil2.runOnMainThread(new ConversationMemberUpdateTask(this, list));
  }
}
