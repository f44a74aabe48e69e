package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * 预判逻辑检查器。
 */
public interface PrejudgeChecker {

    /**
     * 检查预判数据，并通过回调返回结果。
     *
     * @param prejudgeBean 预判数据
     * @param callback     结果回调
     */
    void checkPrejudge(PrejudgeNatureBean prejudgeBean, ResultCallback callback);

    /**
     * 检查结果回调接口。
     */
    interface ResultCallback {
        /**
         * @param canProceed 检查结果
         */
        void onResult(boolean canProceed);
    }
}
