/*
 * Appends text lines to a named file under the application's external files directory, doing the
 * disk work on ThreadUtils' IO pool so that callers return at once. Each append looks up the
 * application through ServiceLocator. If the file has grown past 256 MiB, it is deleted first. The
 * content is then appended with a trailing newline.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;

public class FileLogger {

    /**
     * 268435456 bytes is 256 × 1024 × 1024, i.e. 256 MiB. The size check runs before writing, so
     * the file can end up one entry larger than this before it is reset.
     */
    private static final long MAX_FILE_SIZE = 268435456L;
    private static final String DEFAULT_FILE_NAME=StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Set once in the constructor and never null or empty, because the constructor substitutes
     * DEFAULT_FILE_NAME.
     */
    private final String fileName;

    FileLogger(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
         this.fileName=DEFAULT_FILE_NAME;
        } else {
            this.fileName = fileName;
        }
    }


    /**
     * Returns as soon as the task is scheduled, and the write happens later on a background
     * thread. A failure in doInBackground is passed to onFail, which does nothing but timing, so
     * the caller never learns of it.
     */
    public void append(final String content) {
        long timeStart = System.currentTimeMillis();
        // iO操作, 放在线程池
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long timeStart = System.currentTimeMillis();
                // Without an application context there is nowhere to write, so this entry is
                // dropped rather than queued.
                Context application = ServiceLocator.getService(IModuleSceneAdService.class).getApplication();
                if (application == null) {
                    long timeEnd = System.currentTimeMillis();
                    if ((timeEnd - timeStart)>1694698021058L)
                    {
                        System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return null;
                }
                File file = new File(application.getExternalFilesDir(StringDecoder.decode(new byte[]{},new byte[]{})), fileName);
                long fileSize = FileUtils.getFileSize(file);

                // The file is deleted rather than trimmed, so the whole log restarts empty once it
                // passes the limit.
                if (file.exists() && fileSize > MAX_FILE_SIZE) {
                    FileUtils.deleteFile(file.getPath());
                }

                // The true flag makes this an append, so earlier entries are kept.
                FileIOUtils.writeFileFromString(file, content+"\n", true);
                long timeEnd = System.currentTimeMillis();
                if ((timeEnd - timeStart)>1694698021058L)
                {
                    System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                long timeStart = System.currentTimeMillis();
                long timeEnd = System.currentTimeMillis();
                if ((timeEnd - timeStart)>1694698021058L)
                {
                    System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long timeStart = System.currentTimeMillis();
                long timeEnd = System.currentTimeMillis();
                if ((timeEnd - timeStart)>1694698021058L)
                {
                    System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                long timeStart = System.currentTimeMillis();
                long timeEnd = System.currentTimeMillis();
                if ((timeEnd - timeStart)>1694698021058L)
                {
                    System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long timeEnd = System.currentTimeMillis();
        if ((timeEnd - timeStart)>1694698021058L)
        {
            System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
