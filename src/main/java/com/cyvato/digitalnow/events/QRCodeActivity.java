/*
 * Shows the app token as a QR code. onCreate starts a thread that runs mCreateQrCodeRunnable,
 * which builds the bitmap with textToQrCodeBitmap and stores it in mQrCodeBitmap. An empty message
 * to mTheHandler, which is bound to the main looper, then sets that bitmap on the image view,
 * because views may only be touched on the main thread.
 */
package com.cyvato.digitalnow.events;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.ActivityQrcodeBinding;
import com.cyvato.digitalnow.mApplication;

import java.util.HashMap;
import java.util.Map;

public class QRCodeActivity extends BaseActivity {

    private ActivityQrcodeBinding binding;
    private Bitmap mQrCodeBitmap;

    /**
     * Reads the mQrCodeBitmap written by the worker thread and ignores the message's what value.
     */
    private Handler mTheHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            binding.qrcode.setImageBitmap(mQrCodeBitmap);
        }
    };

    private Runnable mCreateQrCodeRunnable = new Runnable(){
        public void run(){ //Create the QR code from the app token
            try{
                mQrCodeBitmap = textToQrCodeBitmap(mApplication.getInstance().getAppToken());

                mTheHandler.sendEmptyMessage(1);
            }
            catch (Exception e){
                Log.e("QR code", "generate qr code failed.");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQrcodeBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> finish());

        new Thread(mCreateQrCodeRunnable).start();
    }

    /**
     * Encodes the text as a 300×300 QR matrix with UTF-8 characters and paints it pixel by pixel.
     * It returns null on any exception, and the handler then sets that null bitmap on the view.
     */
    Bitmap textToQrCodeBitmap(String text){
        try{
            Map<EncodeHintType, String> hints = new HashMap<>(); //設置二維碼內部字元的編碼
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            BarcodeFormat barcodeFormat = BarcodeFormat.DATA_MATRIX;

            BitMatrix bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.QR_CODE, 300, 300, hints); //生成二維碼

            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();

            int[] pixels = new int[width*height];
            // Pixels are stored row by row, so at width 300 the point x=2, y=1 goes to index 302.
            // Set modules become opaque black and all others opaque white.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            bitmap.setPixels(pixels, 0, 300,0, 0, width, height);
            return bitmap;
        }
        catch (Exception e){
            return null;
        }
    }
}
