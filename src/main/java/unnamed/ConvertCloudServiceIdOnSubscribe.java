/*
 * Observable source that, on each subscription, asks the current profile's department service to
 * convert one cloudId of the given idType. A ConvertCloudServiceIdCallback then emits the result
 * and completes the subscriber.
 */
package unnamed;

import com.tencent.weworklocal.foundation.logic.Application;

import rx.Observable;
import rx.Subscriber;

final class ConvertCloudServiceIdOnSubscribe implements Observable.OnSubscribe<Long> {

    final int idType;

    final long cloudId;

    ConvertCloudServiceIdOnSubscribe(int idType, long cloudId) {
        this.idType = idType;
        this.cloudId = cloudId;
    }

    @Override
    public void call(Subscriber<? super Long> subscriber) {
        // The id is wrapped in a one-element array, and the callback reads only index 0 of the
        // result.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .ConvertCloudServiceIds(idType, new long[]{cloudId}, new ConvertCloudServiceIdCallback(this, subscriber));
    }
}
