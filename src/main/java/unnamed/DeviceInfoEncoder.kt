/*
 * Builds a device-identifying string from a fixed "1", the caller's uuid and Android version, the
 * build model and brand, the MAC address and the resolution, in that order, and returns its UTF-8
 * bytes Base64-encoded on a single line.
 */
package unnamed

import android.os.Build
import android.util.Base64
import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

object DeviceInfoEncoder {
    /*
     * 编码逻辑：
     * "1"、uuid、androidVersion、Build.MODEL、Build.BRAND、macAddress、resolution
     * 依次拼接（分隔符为空字符串），再以 Base64 (NO_WRAP) 编码
     */
    @JvmStatic
    fun encodeDeviceInfo(
        androidVersion: String?,
        macAddress: String?,
        uuid: String?,
        resolution: String?
    ): String {

        val deviceModel = Build.MODEL
        val deviceBrand = Build.BRAND

        // A null argument is appended as the four characters "null".
        val stringBuilder = buildString {
            append("1")
            // Empty separators add no characters, so the fields run straight together.
            append("")            // Separator
            append(uuid)
            append("")            // Separator
            append(androidVersion)
            append("")            // Separator
            append(deviceModel)   // Device Model
            append("")            // Separator
            append(deviceBrand)   // Device Brand
            append("")            // Separator
            append(macAddress)
            append("")            // Separator
            append(resolution)
        }

        // 转 Base64
        return Base64.encode(stringBuilder.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            .toString(Charsets.UTF_8)
    }
}
