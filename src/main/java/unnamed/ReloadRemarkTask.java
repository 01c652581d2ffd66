package unnamed;

import com.tencent.wework.msg.controller.FinancialAgreementActivity;

/** Rebuilds the financial agreement list after a remark changed, so the new remarks show. */
public class ReloadRemarkTask implements Runnable {
    final FinancialAgreementActivity mActivity;

    public ReloadRemarkTask(FinancialAgreementActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.refreshView();
    }
}
