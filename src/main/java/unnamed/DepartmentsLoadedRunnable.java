/*
 * Runs on the main thread for ChildDepartmentsCallback4. It turns the returned departments into
 * type-2 contact items, passes them through FavoriteDepartmentManager.processItems, appends them
 * to the owner's list and then reports that list with the owner's remote ids.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.model.Department;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class DepartmentsLoadedRunnable implements Runnable {
   final int errorCode;
   final ChildDepartmentsCallback4 owner;
    final Department[] departments;


   DepartmentsLoadedRunnable(ChildDepartmentsCallback4 owner, int errorCode, Department[] departments) {
      this.owner = owner;
      this.errorCode = errorCode;
      this.departments = departments;
   }

   @Override
   public void run() {
      Logger2.d(DepartmentManager.TAG, new Object[]{"addFavoriteDepartmentData onResult", this.errorCode, (this.departments == null ? 0 : this.departments.length), Arrays.toString(this.departments)});
      // With null or empty departments nothing is appended, but the callback still fires with the
      // list as it stood. The error code is only logged and never reaches the callback.
      if(this.departments != null && this.departments.length > 0) {
         List listContact = new ArrayList();
          Department[] departmentArray = this.departments;
         int count = this.departments.length;

         for(int i = 0; i < count; ++i) {
            Department department = departmentArray[i];
            ContactItem contactItem = new ContactItem(2, department, false);
            listContact.add(contactItem);
         }

         // The new batch is processed before it joins the owner's list; items already in the list
         // are not touched.
         FavoriteDepartmentManager.processItems(listContact);
         this.owner.list.addAll(listContact);
      }

      this.owner.callback.onChildrenLoaded(this.owner.list, this.owner.remoteIds);
   }
}
