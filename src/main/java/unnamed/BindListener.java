package unnamed;

/**
 * 获取绑定所需授权信息的结果：授权成功拿到的信息、用户取消、出错。
 * 与 {@link LoginCallback} 一样，它是换了方法名的 {@link VideoCallback}。
 */
public interface BindListener extends LoginCallback {
}
