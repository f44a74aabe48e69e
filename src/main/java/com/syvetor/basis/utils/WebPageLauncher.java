package com.syvetor.basis.utils;

/**
 * Opens a web page (a service page such as customer service) for the user.
 */
public class WebPageLauncher {

    public static void launch(String url, String title) {
        BrowserUtils.openUrl(ApkInstaller.getContext(), url);
    }
}
