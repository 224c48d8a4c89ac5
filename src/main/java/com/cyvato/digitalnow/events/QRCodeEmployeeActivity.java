/*
 * Shows the user's QR code card with their names, avatar and company images. The nickname is split
 * into a Chinese part and an English part for two labels, and a QR image URL cached in preferences
 * is loaded at once. getUserInfo then fetches fresh user data, saves the QR, avatar, logo and
 * banner URLs back to preferences and loads them into their views. textToQrCodeBitmap can also
 * render the app token locally; mCreateQrCodeRunnable passes that bitmap through mTheHandler so
 * the image view is set on the main thread.
 */
package com.cyvato.digitalnow.events;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.CONSTANT;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityQrcodeEmployeeBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.struct.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class QRCodeEmployeeActivity extends BaseActivity {

    private ActivityQrcodeEmployeeBinding binding;
    private Bitmap mQrCodeBitmap;
    private SharedPreferences pref;
    /**
     * Bound to the main looper, so whatever thread sends the message, the image view changes on
     * the UI thread; the message itself is not read, only the mQrCodeBitmap field written just
     * before sending.
     */
    private Handler mTheHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            binding.qrcode.setImageBitmap(mQrCodeBitmap);
        }
    };
    private String avaterUrl = "https://app.example/esapp/img/avatar/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQrcodeEmployeeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setWindowScreenBrightnessMax();

        binding.toolbarLayout.toolbar.setTitle(getString(R.string.my_qrcode));
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        String nickName = mApplication.getInstance().getNickName();
        // With a null nickname getEnglishName is skipped, and both labels show the empty strings
        // the fields start with.
        if (nickName != null) {
            getEnglishName(nickName);
        }
        binding.chNameTextView.setText(chineseName);
        binding.engNameTextView.setText(englishName);

        // This is the URL stored by an earlier getUserInfo call; the reply from the call below
        // stores and shows the current one.
        String qrCodeUrl = mApplication.getInstance().getApplicationPref().getString("KEY_USER_QR_CODE_URL", "");
        // Math.random() is in [0,1), so this gives 1 to 1000 (0.9995 gives 999 + 1 = 1000); the
        // changing query value makes the URL differ from earlier loads, so Glide treats it as a
        // new cache key.
        int randomValue = (int)(Math.random() * 1000) + 1;
        String url = qrCodeUrl + "&random=" + randomValue;
        Glide.with(this).load(url).into(binding.qrcode);
        avaterUrl = CONSTANT.SHORT_HOST+"/esapp/img/avatar/";
        getUserInfo();
    }

    private void getUserInfo() {
        pref = mApplication.getInstance().getApplicationPref();
        addDisposable(Network.getUserApi().getUserInfo(mApplication.getInstance().getAppToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only a successful reply updates anything; otherwise the cached image loaded
                    // in onCreate stays.
                    if(data.success) {
                        // Stored so the next onCreate can show this QR from preferences before the
                        // request returns.
                        pref.edit().putString("KEY_USER_QR_CODE_URL", ((UserInfo) data.data).qrcode_photo).apply();
                        pref.edit().putString("company_logo", ((UserInfo) data.data).company_logo).apply();
                        pref.edit().putString("company_banner", ((UserInfo) data.data).company_banner).apply();
                        pref.edit().putString("avatar", ((UserInfo) data.data).avatar).apply();
                        Glide.with(this).load(((UserInfo) data.data).qrcode_photo).into(binding.qrcode);
                        Glide.with(this).load(((UserInfo)data.data).avatar)
                                .placeholder(R.mipmap.image_user_default)
                                .error(R.mipmap.image_user_default)
                                .into(binding.avatar);
                        Glide.with(this).load(((UserInfo)data.data).company_logo)
                                .into(binding.imageLogo);
                        Glide.with(this).load(((UserInfo)data.data).company_banner)
                                .into(binding.logo);
                    }
                }, error -> {
                }));
    }

    private String chineseName = "";
    private String englishName = "";
    /**
     * Splits by script: each non-space ASCII letter counts as English, and any other non-space
     * char, digits and punctuation included, counts as Chinese. Each part runs from the first to
     * the last char of its kind. For "中文 Ab Cd", English spans 3 to 7 giving "Ab Cd" and Chinese
     * spans 0 to 1 giving "中文". Chars in between are kept, so "A中B" gives English "A中B" and
     * Chinese "中". A kind never seen leaves its flag true and yields "".
     */
    private void getEnglishName(String fullName) {
        char[] nameChars = fullName.toCharArray();
        int engFirstIndex = 0, engLastIndex = 0, chFirstIndex = 0, chLastIndex = 0;
        boolean engCountDone = true, chCountDone = true;
        for (int i = 0; i < nameChars.length; i++) {
            char aChar = nameChars[i];
            if (aChar != 32) {
                if ((aChar >= 97 && aChar <= 122) || (aChar >= 65 && aChar <= 90)) {
                    engLastIndex = i;
                    if (engCountDone) {
                        //只要發現英文就放第一個index進去
                        engFirstIndex = i;
                        engCountDone = false;
                    }
                } else {
                    chLastIndex = i;
                    if (chCountDone) {//只要發現就記錄當下的這一字為起始
                        chFirstIndex = i;
                        chCountDone = false;
                    }
                }
            }
        }
        englishName = engCountDone ? "" : fullName.substring(engFirstIndex, engLastIndex+1);
        chineseName = chCountDone ? "" : fullName.substring(chFirstIndex, chLastIndex+1);
    }

    private Runnable mCreateQrCodeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Encodes the app token itself; the bitmap is published through the field, then
                // message 1 makes mTheHandler show it.
                mQrCodeBitmap = textToQrCodeBitmap(mApplication.getInstance().getAppToken());
                mTheHandler.sendEmptyMessage(1);
            } catch (Exception e) {
                Log.e("QR code", "generate qr code failed.");
            }

        }
    };

    /**
     * ZXing fills a 300 by 300 BitMatrix, reading the text as UTF-8. Each set module becomes a
     * black pixel and each clear one white, in row-major order: (5, 2) lands at 2 * 300 + 5 = 605.
     * Any exception, such as text too long for a QR code, returns null.
     */
    Bitmap textToQrCodeBitmap(String inputValue) {
        try {
            Map<EncodeHintType, String> hst = new HashMap<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix bitMatrix = writer.encode(inputValue, BarcodeFormat.QR_CODE, 300, 300, hst);

            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();

            int[] pixel = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixel[y * width + x] = Color.BLACK;
                    } else {
                        pixel[y * width + x] = Color.WHITE;
                    }
                }
            }

            // ARGB_4444 uses two bytes per pixel, enough for pure black and white.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            bitmap.setPixels(pixel, 0, 300, 0, 0, width, height);

            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sets this window's screenBrightness to 1.0f, the top of the 0 to 1 range; it overrides the
     * system setting only while this window is shown.
     */
    private void setWindowScreenBrightnessMax() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float maxBrightness = 1.0f;
        lp.screenBrightness = maxBrightness;
        window.setAttributes(lp);
    }
}
