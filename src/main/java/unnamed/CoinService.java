/*
 * Declares the coin operations the app calls: submitting tasks and events, reading coin configs, a
 * user's balance, records, details, rules and history, and changing a user's coin count. Every
 * method returns void and reports its outcome only through callbacks: a success listener typed for
 * that call's result, and a shared error listener for failures. Callers must therefore act inside
 * those listeners, not after the call returns. The interface has package-only visibility, so
 * implementations and callers sit in this package.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币接口
 *
 */
interface CoinService {


    /**
     * 提交任务
     * @param taskType 任务类型
     * @param taskId 任务id
     * @param taskExtra 任务额外数据
     */
    void submitTask(
            int taskType,
            String taskId,
            String taskExtra,
            CallBackListener<CommonResp> successListener,
            CallBackErrorListener failedListener
            );

    /**
     * 金币配置
     */
    void getCoinConfigs(CallBackListener<List<CoinConfig>> successListener, CallBackErrorListener failedListener);

    /**
     * 金币变动记录
     */
    void getCoinRecords(String userId, int page, CallBackListener<JSONObject> successListener, CallBackErrorListener failedListener);



    /**
     * Changes a user's coin count for the given business id with no remark; the overload below
     * takes the same arguments plus a remark string. The amount is a boxed Double, so callers are
     * able to pass null.
     */
    void operateCoins(String userId, int operateInfoId, Double operateInfoCount, CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener failedListener);


    /**
     * 操作金币，带用户备注
     * @param userId 用户id
     * @param operateInfoId 业务id
     * @param operateInfoCount 变动金币数量
     * @param remark 备注
     */
    void operateCoins(String userId, int operateInfoId, Double operateInfoCount, String remark,
                      CallBackListener<OperateCoinInfo> successListener,
                      CallBackErrorListener failedListener);



    /**
     * 获取金币配置
     */
    void getCoinConfig(String id, CallBackListener<CoinConfig> successListener, CallBackErrorListener failedListener);


    /**
     * 提交任务
     */
    void submitEvent(String userId, String configId, CallBackListener<CommonResp> successListener, CallBackErrorListener failedListener);


    /**
     * 获取用户的金币信息
     */
    void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> successListener, CallBackErrorListener failedListener);


    /**
     * 获取用户粗略收益明细
     */
    void getCoinDetails(String userId, CallBackListener<JSONArray> successListener, CallBackErrorListener failedListener);

    /**
     * 规则
     */
    void getCoinRules(String userId, CallBackListener<JSONArray> successListener, CallBackErrorListener failedListener);


    /**
     * 获取历史收益列表
     */
    void getCoinHistory(String userId, CallBackListener<JSONArray> successListener, CallBackErrorListener failedListener);

}
