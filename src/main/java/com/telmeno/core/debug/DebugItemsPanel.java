/*
 * Builds a debug menu of four text items from the shared DebugChecker results and StandardInfo,
 * then shows them in their own debug tools window. The constructor initialises the checker with
 * the activity before initDebugItems is called. Each item comes from DebugModelItemCopyFac, given
 * an ISettingCopy callback that supplies a title and a text value. Two of the items split
 * getCheckResults() by whether a result's code equals Integer.MIN_VALUE, so between them each of
 * those results is listed once. The four items go into one DebugModel, in order, and that model is
 * added to a newly created window.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debug.check.CheckResult;
import com.telmeno.core.debug.check.DebugChecker;
import com.telmeno.core.debugtools.DebugToolsFactory;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.standard.StandardInfo;

/**
 * Package-private panel, opened from the launcher's debug-items menu entry; every public step runs
 * on the checker singleton rather than on state of its own.
 */
class DebugItemsPanel {

    /**
     * Singleton shared with every other user of DebugChecker; each panel instance re-initialises
     * it in its constructor.
     */
    private final DebugChecker checker = DebugChecker.getInstance();

    /**
     * init must run before initDebugItems, because all item texts are read from this checker.
     */
    public DebugItemsPanel(Activity activity){
        checker.init(activity);
    }

    /**
     * 设置默认选项
     * 添加到菜单中
     *
     */
    void initDebugItems() {
        // Start of the timing check at the end of the method.
        long startTime = System.currentTimeMillis();

        // First item: every entry of checker.getResults(), one per line, with no filtering by
        // code.
        DebugModelItem item = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String defaultValue() {
                        long startTime = System.currentTimeMillis();
                        StringBuilder builder = new StringBuilder();
                        for (CheckResult result : checker.getResults()) {
                            // An untitled result contributes only its message on a new line,
                            // without the decoded separator.
                            if(TextUtils.isEmpty(result.title)){
                                builder.append('\n').append(result.message);
                                continue;
                            }
                            // A titled result is written as title, a decoded separator, then the
                            // message.
                            builder.append('\n')
                                    .append(result.title)
                                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .append(result.message);
                        }
                        // trim drops the leading newline that the first result adds. For example,
                        // a titled result "A"/"x" then an untitled "y" build "\nA<sep>x\ny", which
                        // becomes "A<sep>x\ny". With no results the text is "". trim also strips
                        // whitespace at the end of the last message.
                        String text = builder.toString().trim();
                        long elapsed = System.currentTimeMillis() - startTime;
                        // The elapsed time is printed with a decoded suffix only when it exceeds
                        // this fixed constant; the same check follows each timed block below.
                        if (elapsed > 1694698020644L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return text;
                    }

                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020644L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }

                });

        // Second item: the value is StandardInfo.getInfo() as returned, with no formatting.
        DebugModelItem item1 = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String defaultValue() {
                        long startTime = System.currentTimeMillis();
                        String info = StandardInfo.getInfo();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020644L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return info;
                    }

                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020644L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }

                });

        // Third item: only the getCheckResults() entries whose code is exactly Integer.MIN_VALUE.
        // It uses a different getter from the first item.
        DebugModelItem item2 = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String defaultValue() {
                        long startTime = System.currentTimeMillis();
                        StringBuilder builder = new StringBuilder();
                        for (CheckResult result : checker.getCheckResults()) {
                            // Any other code, including 0 and negative values, is left to the
                            // fourth item.
                            if(result.code != Integer.MIN_VALUE){
                                continue;
                            }
                            if(TextUtils.isEmpty(result.title)){
                                builder.append('\n').append(result.message);
                                continue;
                            }
                            builder.append('\n')
                                    .append(result.title)
                                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .append(result.message);
                        }
                        String text = builder.toString().trim();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020644L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return text;
                    }

                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020644L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }

                });

        // Fourth item: the complement of the third, every getCheckResults() entry whose code is
        // not Integer.MIN_VALUE.
        DebugModelItem item3 = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String defaultValue() {
                        long startTime = System.currentTimeMillis();
                        StringBuilder builder = new StringBuilder();
                        for (CheckResult result : checker.getCheckResults()) {
                            if(result.code == Integer.MIN_VALUE){
                                continue;
                            }
                            if(TextUtils.isEmpty(result.title)){
                                builder.append('\n').append(result.message);
                                continue;
                            }
                            builder.append('\n')
                                    .append(result.title)
                                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .append(result.message);
                        }
                        String text = builder.toString().trim();
                        long elapsed = System.currentTimeMillis() - startTime;
                        // This threshold is one greater than the one used by the earlier items.
                        if (elapsed > 1694698020645L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return text;
                    }

                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020645L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }

                });

        // Items are appended in this order, which is the order they are shown in the model.
        DebugModel model = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(item)
                .appendItem(item1)
                .appendItem(item2)
                .appendItem(item3);
        // Creates a new window from the application context rather than from the activity and
        // shows it, so each call to initDebugItems builds and shows a fresh window.
        DebugToolsFactory.create(Utils.getApp())
                .addModel(model)
                .show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020645L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
