/*
 * Captures a photo with the system camera into a newly created JPEG file and hands that file's Uri
 * back to the caller as result data. onCreate either opens the camera or, when the state bundle
 * holds a saved Uri, returns that Uri at once. openCamera creates the file, records its Uri in
 * imageUri and starts the capture. onSaveInstanceState keeps imageUri across recreation, and
 * onActivityResult turns the camera's answer into RESULT_OK with the Uri or into RESULT_CANCELED.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照，并返回图片 Uri
 */

public class CameraActivity extends AppCompatActivity {
    /**
     * Set only after the target file exists and is read by onSaveInstanceState and
     * onActivityResult, so it stays null when file creation failed.
     */
    private Uri imageUri;

    private static final int REQUEST_IMAGE_CAPTURE = 1;//请求码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation with a saved Uri the camera is not opened again; the Uri captured
        // before recreation is returned directly as RESULT_OK data.
        if (savedInstanceState != null) {
            Uri uri = savedInstanceState.getParcelable("uri");
            if (uri != null) {
                Intent data = new Intent();
                data.setData(uri);
                setResult(RESULT_OK, data);
                finish();
                return;
            }
        }
        openCamera();
    }

    private void openCamera() {
        //激活相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //创建用于保存照片的文件
        File photofile = null;
        try {
            photofile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // 继续保存文件
        if (photofile != null) {
            // Below Android N a plain file Uri is passed to the camera app; from N on a content
            // Uri from FileProvider is used, whose authority is the package name plus ".provider"
            // (package a.b gives a.b.provider) and must match a provider declared for the app.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                imageUri = Uri.fromFile(photofile);
            } else {
                imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photofile);
            }
            // EXTRA_OUTPUT makes the camera write the full image into this file rather than return
            // it in the result Intent, which is why onActivityResult ignores its data and uses
            // imageUri.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            //启动相机
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        } else {
            // Without a file nothing is launched; the caller gets RESULT_CANCELED and the user is
            // told to pick a photo from the album instead.
            setResult(RESULT_CANCELED);
            Toast.makeText(this, "拍照失败，请从相册选择照片", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    //创建用于保存图片的文件
    private File createImageFile() throws IOException {
        // Names have one-second precision; File.createTempFile adds generated characters after the
        // prefix and never reuses an existing file, so two shots in the same second still get
        // distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());

        //文件名称
        String imageFileName = String.format(Locale.CHINA, "Pic_%s", timeStamp);
        //图片高清原图路径
        String oriPath = Environment.getExternalStorageDirectory() + "/files/Pictures/OriPicture";
        // The folder sits under the external storage root; mkdirs also creates any missing parent
        // directories.
        File directory = new File(oriPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        //创建图片文件
        return File.createTempFile(imageFileName,  /* 前缀 */
                ".jpg",         /* 后缀 */
                directory       /* 文件夹 */
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", imageUri);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any other request code, a cancelled capture or a missing Uri all end with
        // RESULT_CANCELED, and every branch finishes, so the caller always gets a result once the
        // camera returns.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == RESULT_OK) {
                if (imageUri != null) {
                    Intent intent = new Intent();
                    intent.setData(imageUri);
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED);
                    Toast.makeText(this, "拍照失败，请从相册选择照片", Toast.LENGTH_LONG).show();
                }
                finish();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

}
