package com.syvetor.basis.base.activity;

/**
 * What the title bar of a {@link BaseTitleBarActivity} shows: a title, and a back button that closes the page.
 */
public class TitleBarOptions {
    public CharSequence title;
    public boolean showBack = true;
    public int backgroundColor;
    public int titleColor = 0xFF000000;

    public TitleBarOptions title(CharSequence title) {
        this.title = title;
        return this;
    }

    public TitleBarOptions showBack(boolean showBack) {
        this.showBack = showBack;
        return this;
    }
}
