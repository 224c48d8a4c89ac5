/*
 * Shows one contact's job title, company, company address and phone numbers, and returns a picked
 * number to the caller. The caller must start it with the extras "id" and "name"; onCreate stores
 * them, sets up the toolbar and then calls checkPermision. Contacts are read only once
 * READ_CONTACTS is granted, either at once or through onRequestPermissionsResult, and both paths
 * call readContactDetail. That method reads the contact's data rows, fills the text fields and
 * then builds the phone list; tapping a number ends the activity with RESULT_OK and that number
 * under "number".
 */
package com.cyvato.digitalnow.call;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.ActivityContactDetailBinding;

import java.util.ArrayList;

public class ContactsDetailActivity extends BaseActivity {
    ActivityContactDetailBinding binding;
    ArrayList<ContactInfo> mContactInfoArray = new ArrayList<>();
    /**
     * Both fields are overwritten in onCreate from the launching intent, and the id is spliced
     * into both query selections in readContactDetail.
     */
    long mContactId = 0;
    String mContactName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContactDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // getExtras must not be null here; a missing "id" key reads as 0 and a missing "name" as
        // null.
        mContactId = getIntent().getExtras().getLong("id");
        mContactName = getIntent().getExtras().getString("name");

        // Action Bar
        binding.toolbarLayout.toolbar.setTitle("聯絡人詳細資料");
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });


        binding.nameTextView.setText(mContactName);

        checkPermision();
    }

    /**
     * When READ_CONTACTS is missing this asks for it with request code 1 and returns, so the
     * contact data is loaded later from onRequestPermissionsResult instead.
     */
    void checkPermision() {
        // 檢查該權限是否已經獲取
        int i = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        // 如果沒有授予該權限，就去提示用戶請求
        if (i != PackageManager.PERMISSION_GRANTED) {
            // 申請授權
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
            return;
        } else {
            readContactDetail();
        }
    }

    // 重寫onRequestPermissionsResult() 方法的實現，
    // 作用是將用戶的選擇的結果呈現出來
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode is not checked, so any result whose first entry is granted triggers the
        // load, while an empty grantResults array takes the dialog branch. OK calls
        // checkPermision, which asks once more; Cancel leaves the screen showing only the name.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 如果該授權申請被通過
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readContactDetail();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("必須允許聯絡人權限才能顯示資料")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            checkPermision();
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }

    private void readContactDetail() {
        // Reads every data row of this contact from the generic Data table with all columns, so
        // each row's MIMETYPE decides which fields it carries.
        Cursor cursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID+"="+mContactId,
                null,
                null);

        if (cursor != null && cursor.moveToFirst()) {
            String job = "";
            String company = "";
            String address = "";

            // If a contact has several postal or organization rows, later rows overwrite earlier
            // ones, so only the last of each kind is shown; a kind with no matching row stays an
            // empty string.
            do {
                String type = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
                // The substring test matches the postal-address MIME type; rows of other kinds,
                // such as phone or email, fall through both tests and are skipped.
                if (type.contains("/postal-address")) {
                    address = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA1));    // 公司地址
                } else {
                    if (type.contains("/organization")) {
                        company = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DATA1));      // 公司
                        // On organization rows DATA1 holds the company name and DATA4 the job
                        // title.
                        job = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DATA4));         // 職稱
                    }
                }
            } while (cursor.moveToNext());

            // These labels are set only when the query returned at least one row; otherwise the
            // text views keep their layout contents.
            binding.titleTextView.setText("職稱 : " + job);
            binding.companyTextView.setText("公司 : " + company);
            binding.addressTextView.setText("公司地址 : " + address);
        }

        if (cursor != null) {
            cursor.close();
        }

        // Only number and type are projected, so getString(0) and getInt(1) below rely on this
        // column order.
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE};    // [number, type]
        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + mContactId, null, null);

        String number = "";
        int type = 0;
        if (phones != null && phones.moveToFirst()) {
            do {
                number = phones.getString(0);
                type = phones.getInt(1);

                // One ContactInfo per phone row, all sharing the intent's name and id; a contact
                // with a mobile and a work number gives two entries.
                mContactInfoArray.add(new ContactInfo(mContactName,number, type, mContactId));
            } while (phones.moveToNext());
        }

        if (phones != null) {
            phones.close();
        }

        // With no numbers no adapter is attached and the list stays empty; otherwise the adapter
        // is read back and cast so the click listener can be set.
        if (mContactInfoArray.size() > 0) {
            binding.theRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            binding.theRecyclerView.setAdapter(new ContactDetailAdapter(mContactInfoArray));
            ((ContactDetailAdapter)binding.theRecyclerView.getAdapter()).setOnItemClickListener(new ContactDetailAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, ContactInfo contactInfo) {
                    // The picked number goes back as the "number" extra with RESULT_OK, for the
                    // caller to read in its activity result.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("number", contactInfo.number);
                    setResult(RESULT_OK, intent.putExtras(bundle));
                    finish();
                }
            });
        }

    }
}
