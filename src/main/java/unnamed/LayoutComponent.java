package unnamed;

/**
 * 刷新布局的组成部分。
 */
public interface LayoutComponent {
}
