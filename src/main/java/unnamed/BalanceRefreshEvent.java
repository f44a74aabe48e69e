package unnamed;

/** 余额变化，需要刷新余额展示。 */
public class BalanceRefreshEvent {
}
