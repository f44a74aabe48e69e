/*
 * Builds directory paths under the external storage root once, when the interface initializes.
 * Every path below starts from baseDir and adds a decoded directory name after File.separator.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public interface StoragePaths {
    String externalRoot = Environment.getExternalStorageDirectory().getPath();

    String baseDir = externalRoot + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String cacheDir = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String logDir = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String imageDir = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String downloadDir = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String tempDir = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String dataDir = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * RemoteConfig.appDirName is read only at initialization and is joined to the decoded suffix
     * with no separator between them. A later change to it does not reach this path.
     */
    String pluginDir = baseDir + File.separator + RemoteConfig.appDirName + StringDecoder.decode(new byte[]{}, new byte[]{});

    String fontDir = baseDir + File.separator + RemoteConfig.appDirName + StringDecoder.decode(new byte[]{}, new byte[]{});

    String backupDir = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
}
