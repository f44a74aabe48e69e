/*
 * Configures the universal-image-loader singleton and the display options shared across image
 * loads. Both memory and disk caching are enabled in the options. The disk cache lives in the
 * configured cache directory and names each file from an MD5 of its URI plus a suffix. The network
 * downloader turns I/O failures into a null stream. initImageLoader must run before any image is
 * loaded through ImageLoader.getInstance().
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.ContextProvider;
import com.telmeno.core.base.common.ConfigCache;
import com.telmeno.core.base.utils.ExtraFunction;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AdImageLoaderConfig {
    
    /**
     * Built once when the class loads; every caller of getDisplayOptions gets this same instance.
     */
    private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            
            .cacheInMemory(true)
            
            .cacheOnDisk(true)
            
            .build();
    
    
    public static DisplayImageOptions getDisplayOptions() {
        
        long startTime = System.currentTimeMillis();
        
        DisplayImageOptions options = displayOptions;
        
        long elapsed = System.currentTimeMillis() - startTime;
        
        if (elapsed > 1694698021037L) {
            
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            
        }
        
        return options;
        
    }
    
    
    /**
     * Initialises the singleton with an unlimited disk cache under ConfigCache.Paths.cacheDir,
     * with a null reserve cache directory. Names come from the generator below, and downloads go
     * through the downloader below.
     */
    public static void initImageLoader(Context context) {
        
        long startTime = System.currentTimeMillis();
        
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                
                .diskCache(new UnlimitedDiskCache(new File(ConfigCache.Paths.cacheDir),
                        
                        null,
                        
                        new Md5FileNameGenerator() {
                            
                            @Override
                            
                            public String generate(String imageUri) {
                                
                                // Null or empty URIs get one fixed decoded name, so they all map
                                // to a single cache file. Otherwise the name is the MD5 of the
                                // whole URI with a decoded separator and suffix appended.
                                long startTime = System.currentTimeMillis();
                                
                                if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                                    
                                    String emptyName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                                    
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    
                                    if (elapsed > 1694698021037L) {
                                        
                                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        
                                    }
                                    
                                    return emptyName;
                                    
                                }
                                
                                Uri uri = Uri.parse(imageUri);
                                
                                String lastPathSegment = uri.getLastPathSegment();
                                
                                if (lastPathSegment != null) {
                                    
                                    String extension = ExtraFunction.extractExtension(lastPathSegment);
                                    
                                    // Keeps the last path segment only when an extension can be
                                    // taken from it that is not the whole segment. For a URI
                                    // ending in /photo.jpg, the name is the MD5 of the full URI,
                                    // the separator, then photo.jpg. The hash prefix keeps equal
                                    // segments from different URIs apart.
                                    if (extension != null && !extension.equals(lastPathSegment)) {
                                        
                                        String fileName = super.generate(imageUri) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPathSegment;
                                        
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        
                                        if (elapsed > 1694698021037L) {
                                            
                                            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            
                                        }
                                        
                                        return fileName;
                                        
                                    }
                                    
                                }
                                
                                // Used when there is no last segment or no usable extension; the
                                // name then has only the hash and the fixed suffix.
                                String fileName = super.generate(imageUri) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                                
                                long elapsed = System.currentTimeMillis() - startTime;
                                
                                if (elapsed > 1694698021037L) {
                                    
                                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    
                                }
                                
                                return fileName;
                                
                            }
                            
                        }))
                
                .imageDownloader(new BaseImageDownloader(context) {
                    
                    @Override
                    
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        
                        long startTime = System.currentTimeMillis();
                        
                        InputStream stream;
                        
                        
                        try {
                            
                            stream = super.getStreamFromNetwork(imageUri, extra);
                            
                        } catch (IOException e) {
                            
                            long elapsed = System.currentTimeMillis() - startTime;
                            
                            if (elapsed > 1694698021037L) {
                                
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                
                            }
                            
                            return null;
                            
                        }
                        
                        long elapsed = System.currentTimeMillis() - startTime;
                        
                        if (elapsed > 1694698021037L) {
                            
                            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            
                        }
                        
                        return stream;
                        
                    }
                    
                })
                
                .build());
        
        // Creates the cache directory passed to UnlimitedDiskCache above, giving the disk cache a
        // place to write its files.
        ExtraFunction.ensureDirectory(ConfigCache.Paths.cacheDir);
        
        long elapsed = System.currentTimeMillis() - startTime;
        
        if (elapsed > 1694698021037L) {
            
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            
        }
        
    }
    
    
    /**
     * True only when both permissions are granted, using the application-wide context from
     * ContextProvider rather than a caller's context. Because of &&, the second permission is not
     * checked once the first is denied.
     */
    private static boolean hasRequiredPermissions() {
        
        long startTime = System.currentTimeMillis();
        
        boolean granted = ContextCompat.checkSelfPermission(ContextProvider.getContext(),
                
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                
                == PackageManager.PERMISSION_GRANTED &&
                
                ContextCompat.checkSelfPermission(ContextProvider.getContext(),
                        
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                
                == PackageManager.PERMISSION_GRANTED;
        
        long elapsed = System.currentTimeMillis() - startTime;
        
        if (elapsed > 1694698021037L) {
            
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            
        }
        
        return granted;
        
    }
    
}
