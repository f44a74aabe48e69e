/*
 * Reads the channel name that packaging wrote into the APK Signing Block of the installed APK.
 * getChannel opens the base APK; findCentralDirOffset finds the End of Central Directory record
 * and reads the central-directory offset from it. readChannelBlock checks the signing-block footer
 * just before that offset, then walks the block's id-value pairs looking for the channel id. The
 * matching value is decoded as UTF-8 JSON and its channel field is returned. Every failure,
 * including I/O and JSON errors, ends as null.
 */
package com.telmeno.core.channel.library;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * 读取打包时写进安装包签名块（APK Signing Block）里的渠道信息。
 */
public final class ChannelUtils {

    private static final int EOCD_MAGIC = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";
    private static final byte[] SIG_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    private ChannelUtils() {
    }

    /** 读取渠道，安装包里没有渠道信息时返回 null */
    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        // try-with-resources closes the file on every path, and the catch turns any exception,
        // JSON parsing included, into null.
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            String json = readChannelBlock(apk);
            if (json == null) {
                return null;
            }
            String channel = new JSONObject(json).optString(CHANNEL_KEY);
            // optString gives an empty string for a missing key, and that is reported as null like
            // a missing block.
            return TextUtils.isEmpty(channel) ? null : channel;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(RandomAccessFile apk) throws IOException {
        long centralDirOffset = findCentralDirOffset(apk);
        // The footer needs 24 bytes (16 magic plus 8 size) before the central directory; this also
        // rejects the -1 returned when no EOCD record was found.
        if (centralDirOffset < SIG_BLOCK_MAGIC.length + 8) {
            return null;
        }
        // 签名块尾部：8 字节块大小 + 16 字节魔数，紧挨在中央目录之前
        ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
        long blockSize = footer.getLong(0);
        byte[] magic = new byte[16];
        footer.position(8);
        footer.get(magic);
        // Besides the magic, blockSize must at least cover the 24-byte footer and must fit an int,
        // because the read below casts it.
        if (!java.util.Arrays.equals(magic, SIG_BLOCK_MAGIC) || blockSize < 24 || blockSize > Integer.MAX_VALUE) {
            return null;
        }
        // The size field counts everything after the leading 8-byte size copy, so the block starts
        // blockSize + 8 bytes back; e.g. offset 100000 and blockSize 4096 give a start of 95896.
        long blockStart = centralDirOffset - blockSize - 8;
        if (blockStart < 0) {
            return null;
        }
        // The pairs lie between the leading size field and the footer, so their length is
        // blockSize - 24.
        ByteBuffer pairs = read(apk, blockStart + 8, (int) (blockSize - 24));
        // Each pair is an 8-byte length followed by a 4-byte id and length - 4 value bytes; fewer
        // than 12 bytes cannot hold a pair header.
        while (pairs.remaining() >= 12) {
            long len = pairs.getLong();
            // A length under 4 cannot cover the id, and one past the remaining bytes would
            // overrun, so the whole block counts as malformed.
            if (len < 4 || len > pairs.remaining()) {
                return null;
            }
            int id = pairs.getInt();
            int valueLen = (int) (len - 4);
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[valueLen];
                pairs.get(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            // Skips the value of a pair with a different id.
            pairs.position(pairs.position() + valueLen);
        }
        return null;
    }

    private static long findCentralDirOffset(RandomAccessFile apk) throws IOException {
        long fileSize = apk.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        // The EOCD record is 22 bytes plus a comment of at most 65535 bytes, so its start can only
        // lie in this tail.
        int scan = (int) Math.min(fileSize, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = read(apk, fileSize - scan, scan);
        // Scans backwards from the last offset where a 22-byte record fits, so the match closest
        // to the file end wins.
        for (int i = scan - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_MAGIC) {
                // Offset 16 of the EOCD holds the central-directory offset as an unsigned 32-bit
                // value; the mask keeps values above 2^31 positive.
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    /**
     * readFully throws if fewer than length bytes remain; the buffer is little-endian because ZIP
     * and signing-block fields are stored that way.
     */
    private static ByteBuffer read(RandomAccessFile apk, long offset, int length) throws IOException {
        byte[] buf = new byte[length];
        apk.seek(offset);
        apk.readFully(buf);
        return ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);
    }
}
