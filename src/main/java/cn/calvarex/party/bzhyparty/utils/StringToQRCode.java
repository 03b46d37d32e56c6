/*
 * Turns text into a 500-by-500 QR code bitmap with ZXing and can save it as a PNG. generateQRCode
 * encodes the text to a BitMatrix and copies it into a bitmap pixel by pixel. saveQRCode calls it,
 * creates the folder if needed, and gives the callback the written file or null.
 */
package cn.calvarex.party.bzhyparty.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 文字生成二维码图片，可保存为PNG文件
 */
public class StringToQRCode {

    private static final int SIZE = 500;

    public interface SaveCallback {
        /**
         * @param file 保存的文件，失败时为null
         */
        void callback(File file);
    }

    private StringToQRCode() {
    }

    /**
     * @return 二维码图片，生成失败返回null
     */
    public static Bitmap generateQRCode(String content) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A quiet zone of one module instead of ZXing's wider default, so the code fills more
            // of the image.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: pixel (x, y) goes to y*width + x, the layout setPixels
                    // expects with a stride of width.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成二维码并保存到dirPath/fileName，结果通过callback返回
     */
    public static void saveQRCode(String content, String dirPath, String fileName, SaveCallback callback) {
        File file = null;
        Bitmap bitmap = generateQRCode(content);
        if (bitmap != null) {
            File dir = new File(dirPath);
            // An existing folder is used as it is; otherwise mkdirs must succeed, or nothing is
            // written and the callback gets null.
            if (dir.isDirectory() || dir.mkdirs()) {
                File target = new File(dir, fileName);
                try (OutputStream out = new FileOutputStream(target)) {
                    // file is set only when compress reports success, so a failed write still
                    // yields null.
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        file = target;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs synchronously on the caller's thread, once per call, whether saving worked or not.
        if (callback != null) {
            callback.callback(file);
        }
    }
}
