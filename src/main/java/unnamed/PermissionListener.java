package unnamed;

/**
 * 权限申请结果监听。
 */
public interface PermissionListener {

    /** 即将弹出权限申请 */
    void beforeRequest();

    /** 权限已具备 */
    void onGranted();
}
