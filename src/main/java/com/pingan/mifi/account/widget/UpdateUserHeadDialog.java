/*
 * Lets the user replace the avatar by camera or gallery. A button click starts an external
 * activity that writes to one cache file. The host activity later calls activityResult with the
 * request code, which reads that file back at reduced size, shows it in the given ImageView and
 * uploads it. The click handler and activityResult both get the file path from getHeadFile, so
 * both depend on the same activity's cache directory.
 */
package com.pingan.mifi.account.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.plugin.qiniu.QiniuUtils;

import java.io.File;

/**
 * 修改头像对话框：拍照或从相册选择，图片写入缓存文件，返回后显示并上传
 */
@Instrumented
public class UpdateUserHeadDialog extends Dialog implements View.OnClickListener {

    /**
     * The host passes these request codes back to activityResult, which ignores any other code.
     */
    public static final int REQUEST_CAMERA = 101;
    public static final int REQUEST_ALBUM = 102;
    private static final String HEAD_FILE = "head.jpg";
    private static final String UPLOAD_NAME = "head.png";
    /** 头像最长边 */
    private static final int HEAD_SIZE = 400;

    private Activity mActivity;
    private ImageView mHeadView;

    /**
     * The Activity is kept both to launch the picker and to locate its external cache directory;
     * headView receives the decoded image.
     */
    public UpdateUserHeadDialog(Activity activity, ImageView headView) {
        super(activity, R.style.recommend_dialog);
        mActivity = activity;
        mHeadView = headView;
        setContentView(R.layout.dialog_account_user_head);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_album).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, UpdateUserHeadDialog.class);
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
            return;
        }
        // 结果只带回requestCode，所以图片统一输出到缓存文件；先删旧文件，取消时文件不存在
        File file = getHeadFile();
        file.delete();
        Intent intent;
        int requestCode;
        if (id == R.id.btn_camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            requestCode = REQUEST_CAMERA;
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.putExtra("crop", "true");
            requestCode = REQUEST_ALBUM;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照或相册返回后调用：读出图片，显示到头像并上传
     */
    public void activityResult(int requestCode) {
        File file = getHeadFile();
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) || !file.exists()) {
            return;
        }
        // A bounds-only decode reads width and height without allocating pixels. The sample size
        // then doubles until the longer side divided by it is at most 800 (twice HEAD_SIZE). For
        // example, a 3000x2000 photo goes 1, 2, 4 and decodes at 750x500.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > HEAD_SIZE * 2) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(file.getPath(), options);
        // A file that cannot be decoded yields null, and then nothing is shown or uploaded.
        if (bm == null) {
            return;
        }
        mHeadView.setImageBitmap(bm);
        QiniuUtils.getInstance().upload(bm, UPLOAD_NAME);
    }

    private File getHeadFile() {
        return new File(mActivity.getExternalCacheDir(), HEAD_FILE);
    }
}
