package unnamed;

/**
 * 签到奖励配置：用户 ID 尾号对应的签到前、签到后奖励。
 */
public class SignInConfig {

    /** 用户 ID 尾号 */
    public String tailNumber;

    /** 签到前的奖励 */
    public Integer beforeReward;

    /** 签到后的奖励 */
    public Integer afterReward;
}
