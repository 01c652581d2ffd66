/*
 * Front end for department and member lookups. getInstance picks the large-arch or the small
 * implementation from a feature flag, and the shared helpers turn the Department and User arrays
 * that either one returns into ContactItem lists for the contact UI. Sub-department replies flow
 * through onSubDepartmentLoaded into loadChildren, which lists users before departments and
 * reports the users' remote ids alongside. Top-level replies go through notifyDepartments, which
 * filters them and delivers through a weak reference. createChildCallback wires id lookups to
 * ChildDepartmentsCallback4.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.ICheckPartyInUnitCallback;
import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsAndUsersCallback;
import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.weworklocal.foundation.callback.IGetDepartmentUsersCallback;
import com.tencent.weworklocal.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.weworklocal.foundation.callback.IGetPartyAllVidCallback;
import com.tencent.weworklocal.foundation.callback.IGetPathsByUser;
import com.tencent.weworklocal.foundation.callback.IGetUserDepartmentsChainCallback;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwDepartment;

import io.reactivex.annotations.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public abstract class DepartmentManager {
   static String TAG = "DepartmentManager";
   protected static boolean sLoading = false;

   abstract void getChildDepartmentsAndUsers(Department department, IGetChildDepartmentsAndUsersCallback callback, boolean flag);

   abstract void loadChildWithDepartmentSub(@NotNull Department param, DepartmentContactHelper.ContactCallback callback, long argoffset, int limitsize, boolean showRefreshView, boolean showListFirst);

   /**
    * The architecture flag is read on every call, so a change in AppContext.features takes effect on
    * the next call without a reset.
    */
   public static DepartmentManager getInstance() {
      return AppContext.features.isLargeArchEnabled() ? LargeArchDepartmentManager.getInstance2() : SmallDepartmentManager.getInstance();
   }

   abstract void loadTopDepartments(Department department, @NonNull WeakReference<DepartmentContactHelper.ContactCallback> reference);

   abstract void GetSubDepartmentUsers(Department department, IGetDepartmentUsersCallback callback, long argoffset, int limitsize);

   public abstract void GetParentDepartmentsChain(Department department, IGetParentDepartmentsChainCallback callback);

   public abstract void GetParentDepartmentsChainForDisplayOptimization(Department department, IGetParentDepartmentsChainCallback callback);

   public abstract void SyncDepartment(boolean flag);

   public abstract void getPartyStByIds(List<ContactItem> list, long[] idIndex, long[] partyIds, ChildListCallback callback);

   public abstract void GetUserDeptsChainForDisplayOptimization(User user, IGetUserDepartmentsChainCallback callback);

   public abstract void getPathsByUser(SortTaskHelper helper, User user, boolean ignore, boolean withJob, boolean cutFlag, IGetPathsByUser callback);

   public abstract void getPathsByDepartment(UnitSearchRepository param1, Department param2, IGetPathsByUser param3);

   public abstract void getPartyAllVid(long partyId, Map<Long, Set<Long>> map, IGetPartyAllVidCallback callback);

   public abstract void checkPartyInUnit(long partyId, ICheckPartyInUnitCallback callback);

   /**
    * Resets both implementations; for the large-arch side the next getInstance2 call builds a new
    * instance.
    */
   public static void reset() {
      LargeArchDepartmentManager.reset();
      SmallDepartmentManager.reset();
   }

   /**
    * Failure is reported only when the error code is non-zero and both arrays are null. An error
    * with partial data still goes through loadChildren and is reported with code 0, e.g. code 5
    * with 2 users gives a list of 2 items and code 0.
    */
   protected void onSubDepartmentLoaded(int errCode, Department[] departments, User[] users, @NotNull Department department, DepartmentContactHelper.ContactCallback callback) {
      Logger2.log(Log.DEBUG, "myLoading", "loadChildWithDepartmentSub end name " + department.getInfo().name + ", id:" + department.getRemoteId() + ", errorCode:" +errCode);
      if (errCode != 0 && departments == null && users == null) {
            callback.onGetContactAndDepartments(errCode, null, null, null);
         } else {
            // 100 is only the starting capacity; the list grows past it.
            List<ContactItem> list = new ArrayList(100);
            this.loadChildren(departments, users, list, callback, department);
         }

   }

    /**
     * Adds one type-1 item per user, then one type-2 item per department, each with department as
     * its parent, and reports them with code 0. remoteIds stays null when users is null; otherwise
     * it holds each user's remote id in list order, e.g. 3 users and 2 departments give 5 items
     * and an id array of length 3.
     */
    protected void loadChildren(Department[] departments, User[] users, List<ContactItem> result, DepartmentContactHelper.ContactCallback callback, Department department) {
        long[] remoteIds = null;
        try {
            if (users != null) {
                remoteIds = new long[users.length];
                int remoteIdsIndex = 0;
                User[] userArray = users;
                int userCount = users.length;


                for(int i = 0; i < userCount; ++i) {
                    User user = userArray[i];
                    ContactItem item = new ContactItem(1,user,false);
                    item.setParentDepartment(department);
                    result.add(item);
                    remoteIds[remoteIdsIndex] = user.getInfo().remoteId;
                    remoteIdsIndex++;
                }
            }

            if (departments != null) {
                Department[] departmentArray = departments;
                int departmentCount = departments.length;

                for(int i = 0; i < departmentCount; ++i) {
                    Department department_ = departmentArray[i];
                    ContactItem deptitem = new ContactItem(2, department_, false);
                    deptitem.setParentDepartment(department);
                    result.add(deptitem);
                }
            }

            Logger2.d("childDeptAndUser loadChildWithDepartment listCnt =", result.size());
            if (callback != null) {
                callback.onGetContactAndDepartments(0, department, result, remoteIds);
            }
        } catch (Throwable e) {
            Logger2.w(TAG, "GetChildDepartmentsAndUsers: ", e);
        }
    }

    /**
     * Builds type-2 items from the top departments and delivers them through the weak reference
     * with no remote ids. The callback is skipped if it has already been collected.
     */
    protected static void notifyDepartments(int result, Department[] departments, @NonNull WeakReference<DepartmentContactHelper.ContactCallback> reference, Department department) {
      List<ContactItem> list = new ArrayList<>(100);
      if (departments != null) {
         int tot_len = departments.length;

         for(int i = 0; i < departments.length; ++i) {
            Department department_ = departments[i];
             WwDepartment.Department deptdata = department_.getInfo();
             // Keeps a department that has a name, has members, or has no sub-departments; only a
             // nameless department with no members and with sub-departments is dropped.
             if (!TextUtils.isEmpty(deptdata.name) || deptdata.userCount != 0 || !deptdata.hasSon) {
               ContactItem contactItem = new ContactItem(2, department_, false);
               // The top department id is set only when the department at index 0 passes the
               // filter; if the first entry is dropped, nothing is set.
               if (i == 0) {
                  CorpAccountHelper.setTopDepartmentId(department_.getRemoteId());
               }

               list.add(contactItem);
            }
         }

          // keep at least the first department when all were filtered out
          if (list.size() == 0 && departments.length > 0){
              // This fallback item does not set the top department id.
              ContactItem contactItem = new ContactItem(2, departments[0], false);
              list.add(contactItem);
          }
      }
       DepartmentContactHelper.ContactCallback contactCallback = reference.get();
       if (contactCallback != null) {
          contactCallback.onGetContactAndDepartments(result, department, list, null);
       }
   }

   /**
    * The returned callback holds this manager, the list to fill and idIndex; idIndex is later
    * passed on as the remote ids when the children are reported.
    */
   @NotNull
   protected IGetChildDepartmentsCallback createChildCallback(List<ContactItem> list, long[] idIndex, ChildListCallback callback) {
      return new ChildDepartmentsCallback4(this, list, callback, idIndex);
   }


   /**
    * Receives the filled list and the remote id array that was given to createChildCallback.
    */
   public interface ChildListCallback {
      void onChildrenLoaded(List<ContactItem> list, long[] remoteIds);
   }
}
