/*
 * Computes a message digest of a file's contents or of a string's bytes and renders it as
 * hexadecimal. digestOfFile memory-maps the whole file read-only and feeds it to a MessageDigest
 * whose algorithm name is decoded at runtime, then formats the result through BigInteger.
 * digestOfString hashes the string's bytes and formats them with toHexString, which concatenates
 * byteToHex output looked up in hexDigits. Both digest methods return null when any step throws,
 * after printing the stack trace. Each method prints its elapsed time only above a fixed constant.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class DigestUtil {

    /**
     * 16进制字符表
     */
    private static final String[] hexDigits = {};

    /**
     * 生成文件的摘要校验值
     *
     * @param file
     * @return
     */
    public static String digestOfFile(File file) {
        long startTime = System.currentTimeMillis();
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The whole file is mapped as one region of file.length() bytes starting at offset 0.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,
                    file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            digest.update(byteBuffer);
            // Signum 1 makes the digest bytes a non-negative magnitude, so toString(16) never
            // produces a minus sign even when the top bit is set.
            BigInteger bi = new BigInteger(1, digest.digest());
            value = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698021058L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String digestOfString(String str) {
        long startTime = System.currentTimeMillis();
        String value = null;
        try {
            // A null str throws here, and the catch then leads to a null return.
            value = new String(str);
            MessageDigest m = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that charset.
            byte[] s = m.digest(value.getBytes());
            value = DigestUtil.toHexString(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698021058L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 转换为字符串形式
     *
     * @param b byte数组
     * @return 返回字符串形式
     */
    public static String toHexString(byte[] b) {
        long startTime = System.currentTimeMillis();
        StringBuffer resultSb = new StringBuffer();
        // Bytes are converted in array order, each contributing a high-nibble entry followed by a
        // low-nibble entry.
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHex(b[i]));
        }
        String value = resultSb.toString();
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698021058L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 一个byte转成16进制的字符串
     *
     * @param b byte
     * @return 返回一个16进制的字符串
     */
    private static String byteToHex(byte b) {
        long startTime = System.currentTimeMillis();
        // Maps the signed byte to 0..255: for example, -1 becomes 255, giving d1 = 15 and d2 = 15,
        // while 26 gives d1 = 1 and d2 = 10.
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        String value = hexDigits[d1] + hexDigits[d2];
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        // The elapsed milliseconds are printed only when they exceed this constant.
        if (useTime > 1694698021058L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
