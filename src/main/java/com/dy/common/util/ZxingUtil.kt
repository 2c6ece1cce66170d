/*
 * Renders text as a QR code bitmap. ZXing encodes the content as UTF-8 into a bit matrix of the
 * requested size, and that matrix is copied pixel by pixel into an ARGB_8888 Bitmap of the same
 * size.
 */
package com.dy.common.util

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

object ZxingUtil {

    fun createQrCode(content: String, width: Int, height: Int): Bitmap {
        //字符转换
        val qrCodeWriter = QRCodeWriter()
        val encodeType = BarcodeFormat.QR_CODE
        val hints = Hashtable<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        //生成二维码
        val bitMatrix = qrCodeWriter.encode(content, encodeType, width, height,
                hints)
        // The buffer is row-major: pixel (x, y) sits at y * width + x. For example, x=3, y=2 in a
        // 100-wide code is index 203.
        val pixels = IntArray(width * height)
        //开始利用二维码数据创建Bitmap图片，分别设为黑白两色
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (bitMatrix.get(x, y)) {
                    // These hex literals exceed Int range, so they are Long literals, and toInt
                    // keeps their bit pattern as the ARGB int that setPixels expects.
                    pixels[y * width + x] = 0xff000000.toInt()
                } else {
                    pixels[y * width + x] = 0xffffffff.toInt()
                }
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The stride of width matches the row-major layout filled above, with no padding between
        // rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}
