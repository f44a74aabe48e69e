package unnamed;

/**
 * A page the host asks the app module to open: its address (an H5 address or an in-app route).
 */
public class RouteItem {
    public String url;
}
