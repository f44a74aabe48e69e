/*
 * Answers two connectivity questions. The first is whether Android reports an active network that
 * is also available. The second is whether the device has a network interface with one of two
 * specific names. A missing context, service or active network yields false, as does a failure
 * while listing interfaces.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils2 {

    /**
     * 判断是否联网
     */
    public static boolean isNetworkAvailable(Context context) {
        long timeStart = System.currentTimeMillis();
        boolean re;
        // Each missing piece yields false: a null context, no ConnectivityManager service, or no
        // active network.
        if (context == null) {
            re=false;
            long timeEnd = System.currentTimeMillis();
            if ((timeEnd - timeStart)>1694698021059L)
            {
                System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return re;

        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            if (connectivityManager == null) {
                re=false;
                long timeEnd = System.currentTimeMillis();
                if ((timeEnd - timeStart)>1694698021059L)
                {
                    System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return re;
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null) {
                    re=false;
                    long timeEnd = System.currentTimeMillis();
                    if ((timeEnd - timeStart)>1694698021059L)
                    {
                        System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return re;
                } else {
                    // An active network counts only if it also reports itself available.
                    boolean available = activeNetworkInfo.isAvailable();
                    long timeEnd = System.currentTimeMillis();
                    if ((timeEnd - timeStart)>1694698021059L)
                    {
                        System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return available;
                }
            }
        }
    }

    /**
     * Scans every network interface by name and returns true on the first match with either of two
     * decoded names. Nothing else about the interface is checked, such as whether it is up.
     */
    public static boolean hasLocalNetworkInterface() {
        long timeStart = System.currentTimeMillis();
        try {
            for (NetworkInterface netInt : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (netInt.getName().equals(StringDecoder.decode(new byte[]{},new byte[]{})) ||  netInt.getName().equals(StringDecoder.decode(new byte[]{},new byte[]{})))
                {
                    long timeEnd = System.currentTimeMillis();
                    if ((timeEnd - timeStart)>1694698021059L)
                    {
                        System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Throwable e) {
            // Any failure during enumeration is printed and treated as no match, so control falls
            // through to return false.
            e.printStackTrace();
        }
        long timeEnd = System.currentTimeMillis();
        if ((timeEnd - timeStart)>1694698021059L)
        {
            System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return false;
    }
}
