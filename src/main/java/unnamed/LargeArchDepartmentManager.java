/*
 * Large-architecture implementation of DepartmentManager. Each request is forwarded to a
 * LargeArchService together with a small callback object that adapts the reply to the caller's
 * interface. Sub-department loads come back through SubPartyUserCallback into the shared
 * onSubDepartmentLoaded path, and top departments come back through RootDepartmentCallback. User
 * paths are built here: the service's main department path is cut by GetCutDepartmentsPath and
 * joined with '/', and the user's main job is added when it is requested and allowed. The lazily
 * created singleton is cleared by reset.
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
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.LargeArchService;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

import io.reactivex.annotations.NonNull;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;

//导入了LargeArchService
public class LargeArchDepartmentManager extends DepartmentManager {
   static String TAG = "DepartmentManagerLargeArchImpl";
      //单例模式的实现，双重校验锁。
   private static volatile LargeArchDepartmentManager sInstance = null;

   /**
    * The double check relies on the volatile field so that another thread never sees a half-built
    * instance.
    */
   public static LargeArchDepartmentManager getInstance2() {
      if(sInstance == null) {
         synchronized(LargeArchDepartmentManager.class) {
            if(sInstance == null) {
                sInstance = new LargeArchDepartmentManager();
            }
         }
      }

      return sInstance;
   }

   /**
    * After this, the next getInstance2 call builds a new instance; callers still holding the old
    * one keep using it.
    */
   public static void reset() {
      sInstance = null;
   }

   @Override
   public void SyncDepartment(boolean x) {
      // The flag is ignored. Every call triggers SyncArch on the service from
      // LargeArchService.getService(), not on the profile-bound one from getLargeArchService().
      LargeArchService.getService().SyncArch();
   }

   //这里完成了对组织结构的请求
   @Override
   public void loadChildWithDepartmentSub(@NotNull Department department, DepartmentContactHelper.ContactCallback callback, long argoffset, int limitsize, boolean showRefreshView, boolean showListFirst) {
      // A null department is only logged and is still forwarded to the service. argoffset,
      // limitsize and showRefreshView are unused, and showListFirst fills the argument slot that
      // the other calls set to true.
      if(department == null) {
         Logger2.log(Log.INFO, TAG, "GetSubDepartmentUsers, department null");
      } else {
         Logger2.log(Log.INFO, TAG, "loadChildWithDepartmentSub, department remoteId: " + department.getRemoteId() + ", name: " + department.getInfo().name + ", dept: " + department);
      }
      //这里是关键，完成了对数据的请求。
      getLargeArchService().GetDirectSubPartyAndUser(department, showListFirst, new SubPartyUserCallback(this, department, callback));
   }

   /**
    * Offset and limit are not forwarded; the members are asked for (with_member true). Only the
    * users reach the callback.
    */
   @Override
   void GetSubDepartmentUsers(Department department, IGetDepartmentUsersCallback getDepartmentUsersCallback, long argoffset, int limitsize) {
      // As in loadChildWithDepartmentSub, a null department is only logged before the request goes
      // out.
      if(department == null) {
         Logger2.log(Log.INFO, TAG, "GetSubDepartmentUsers, department null");
      } else {
         Logger2.log(Log.INFO, TAG, "GetSubDepartmentUsers, department remoteId: " + department.getRemoteId() + ", name: " + department.getInfo().name);
      }
      //这里是关键，完成了对数据的请求。
      getLargeArchService().GetDirectSubPartyAndUser(department, true, new DepartmentUsersCallback2(this, getDepartmentUsersCallback));
   }

   /**
    * flag is not used; the members come with the sub-departments (with_member true).
    */
   @Override
   void getChildDepartmentsAndUsers(Department department, IGetChildDepartmentsAndUsersCallback childdepartments_UsersCallback, boolean flag) {
      // A null department logs the word department in place of an id.
      Logger2.log(Log.INFO, TAG, "GetChildDepartmentsAndUsers, " + (department == null?"department":Long.valueOf(department.getRemoteId())));
      //这里是关键，完成了对数据的请求。
      getLargeArchService().GetDirectSubPartyAndUser(department, true, new ChildDepartmentsAndUsersCallback2(this, childdepartments_UsersCallback));
   }

   @Override
   public void loadTopDepartments(Department department, @NonNull WeakReference<DepartmentContactHelper.ContactCallback> contactCallbackReference) {
      // A non-null department is only logged and no request is made, so its callback is never
      // called. Only a null department fetches the top-shown party list.
      if(department != null) {
         Logger2.d(TAG, department);
      } else {
         getLargeArchService().GetTopShowPartyList(new RootDepartmentCallback(this, contactCallbackReference, department));
      }

   }

   @Override
   public void getPartyStByIds(List<ContactItem> list, long[] idIndex, long[] partyIds, DepartmentManager.ChildListCallback callback) {
      // The list and idIndex travel inside the callback while partyIds are the ids fetched. This
      // service comes from LargeArchService.getService().
      IGetChildDepartmentsCallback childDeptCallback = this.createChildCallback(list, idIndex, callback);
      LargeArchService.getService().GetPartystByIds(partyIds, childDeptCallback);
   }

   @Override
   public void GetParentDepartmentsChain(Department department, IGetParentDepartmentsChainCallback callback) {
      getLargeArchService().GetParentPathByPartyid(department, new ParentDepartmentsChainCallback(this, callback));
   }

   @Override
   public void GetParentDepartmentsChainForDisplayOptimization(Department department, IGetParentDepartmentsChainCallback callback) {
      // Sends the same request as GetParentDepartmentsChain; there is no separate display path.
      this.GetParentDepartmentsChain(department, callback);
   }

   @Override
   public void getPartyAllVid(long PartyId, Map<Long, Set<Long>> map, IGetPartyAllVidCallback partyCallback) {
      getLargeArchService().GetPartyAllVid(PartyId, new PartyAllVidCallback2(this, partyCallback));
   }

   @Override
   public void checkPartyInUnit(long PartyId, ICheckPartyInUnitCallback unitCallback) {
      getLargeArchService().CheckPartyInUnit(PartyId, new PartyInUnitCallback2(this, unitCallback));
   }

   /**
    * The service is resolved through the current profile on every call rather than cached.
    */
   static LargeArchService getLargeArchService() {
      return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLargeArchService();
   }

   @Override
   public void getPathsByUser(SortTaskHelper helper, User user, boolean ignore, boolean withJob, boolean cutFlag, IGetPathsByUser getPathsByUser) {
      doGetPathsByUser(user, withJob, cutFlag, getPathsByUser);
   }

   /**
    * A null user is answered at once with -1 and an empty path. A user whose departments are
    * hidden skips the service lookup, and the path is built from an empty department array.
    */
   public static void doGetPathsByUser(User user, boolean withJob, boolean cutFlag, IGetPathsByUser getPathsByUser) {
      if(user == null) {
         getPathsByUser.onResult(-1, "");
      } else {
         Logger2.d(TAG, "DoGetPathsUser user id=" + user.getRemoteId() + ", isDeptHiden=" + user.isDeptHiden());
         if(user.isDeptHiden()) {
            handlePathBlock(0, new Department[0], user, withJob, cutFlag, getPathsByUser);
         } else {
            getLargeArchService().getMainDepartmentPathByUser(user, new UserPathCallback(user, withJob, cutFlag, getPathsByUser));
         }

      }
   }

    /**
     * Cuts the department path through the service and adds the main job only when withJob is set,
     * user attribute bit 32768 is clear and the cut path is not empty. It then joins the result
     * and reports it with the given errCode.
     */
    static void handlePathBlock(int errCode, Department[] departments, User user, boolean withJob, boolean cutFlag, IGetPathsByUser getPathsByUser) {
      Department[] departments_cut_path = getLargeArchService().GetCutDepartmentsPath(user, cutFlag, departments);
      String job = "";
      long userAttr = user.getUserAttr();
      if(withJob && !AppContext.hasFlag(userAttr, 32768L) && departments_cut_path != null && departments_cut_path.length > 0) {
         job = user.getMainJob();
      }

      String joinpath = joinDepartmentPath(departments_cut_path, 0, job);
      Logger2.d(TAG, "handlePathBlock deptPath size=" + (departments_cut_path != null ? departments_cut_path.length : 0) + ", deptPath=" + departments_cut_path + ", job=" + job + ", result=" + joinpath);
      getPathsByUser.onResult(errCode, joinpath);
   }

   @Override
   public void getPathsByDepartment(UnitSearchRepository PathsCard_repository, Department department, IGetPathsByUser getPathsByUser) {
      // A null department is answered with -1 and an empty path; otherwise the reply goes through
      // PartyPathCallback.
      if(department == null) {
         getPathsByUser.onResult(-1, "");
      } else {
         getLargeArchService().GetPartyPathByDepartment(department, new PartyPathCallback(this, getPathsByUser));
      }

   }

   public void GetUserDeptsChain(User user, IGetUserDepartmentsChainCallback callback) {
      // UserDeptsChainCallback cuts each path in the reply before the caller sees it.
      getLargeArchService().GetPartyPathByUser(user, new UserDeptsChainCallback(this, user, callback));
   }

   @Override
   public void GetUserDeptsChainForDisplayOptimization(User user, IGetUserDepartmentsChainCallback callback) {
      this.GetUserDeptsChain(user, callback);
   }

   /**
    * Joins the names from start onward with '/' and then appends job; a slash follows the last
    * name only when job is non-empty. For example, [A, B] with job J gives A/B/J, [A, B] with an
    * empty job gives A/B, and a null or empty path with job J gives J.
    */
   private static String joinDepartmentPath(Department[] departmentPath, int start, String job) {
      StringBuilder builder = new StringBuilder();
      if(departmentPath != null) {
         int i = start;

         while(true) {
            if(i >= departmentPath.length) {
               break;
            }

            builder.append(departmentPath[i].getInfo().name);
            if(i < departmentPath.length - 1 || !TextUtils.isEmpty(job)) {
               builder.append("/");
            }

            ++i;
         }
      }

      builder.append(job);
      return builder.toString();
   }

   /**
    * Emits the department's member count to the subscriber, or i when there is no department. Only
    * onNext is called here.
    */
   public static void loadMemberCount(Subscriber<? super Integer> subscriber, Department department, int i) {
      if(department == null) {
         subscriber.onNext(i);
      } else {
         // The reply is passed to updateFootView with its error code and count; this service comes
         // from LargeArchService.getLargeArchService(), not through the profile.
         LargeArchService.getLargeArchService().GetPartyMemberCount(department.getRemoteId(), (int x, int y) -> {
            updateFootView(department, subscriber, x, y);
         });
      }

   }

   private static void updateFootView(Department department, Subscriber subscriber, int errorCode, int memberCount) {
      Logger2.log(Log.INFO, TAG, "doUpdateFootView, getRemoteId: " + department.getRemoteId() + ", name: " + department.getInfo().name + ", errorcode: " + errorCode + " , memberCount: " + memberCount);
      // Any non-zero error code is emitted as a count of 0, the same value an empty department
      // would give.
      if(errorCode == 0) {
         subscriber.onNext(memberCount);
      } else {
         subscriber.onNext(0);
      }
   }




}
