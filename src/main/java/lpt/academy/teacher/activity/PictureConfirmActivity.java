/*
 * Lets a teacher photograph one student with the device camera, up to nine photos, shown in a
 * three-column grid that ends with an empty placeholder cell. The camera opens on the first
 * resume, and each captured photo replaces the placeholder, which is then added back while fewer
 * than nine photos are held. Saving compresses the real photos, and submitImage uploads them one
 * by one by index, gathering the returned server paths in uploadImgList. After the last upload
 * those paths go to uploadPhotos as one comma-joined string. On the UPLOAD_FILE_PATH reply the
 * local files are deleted and the screen closes.
 */
package lpt.academy.teacher.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.adapter.PictureConfirmAdapter;
import lpt.academy.teacher.base.BasePresenter;
import lpt.academy.teacher.bean.PictureImageBean;
import lpt.academy.teacher.bean.UploadPhotoBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.event.AlbumEvent;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.http.prenster.ClassAlbumPresenterImpl;
import lpt.academy.teacher.interfaces.DialogListener;
import lpt.academy.teacher.interfaces.LubanListListener;
import lpt.academy.teacher.utils.AppCommonUtils;
import lpt.academy.teacher.utils.Constants;
import lpt.academy.teacher.utils.FileUtils;
import lpt.academy.teacher.utils.LogUtils;
import lpt.academy.teacher.utils.PermissionsUtils;
import lpt.academy.teacher.utils.ToastUtil;
import lpt.academy.teacher.view.AlbumConfirmDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 拍照界面
 */
public class PictureConfirmActivity extends UIActivity implements DialogListener, BasePresenter {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private List<PictureImageBean> photoList;//本地图片列表
    private List<String> uploadImgList;//上传成功的图片地址列表

    private PictureConfirmAdapter pictureAdapter;
    private ClassAlbumPresenterImpl classAlbumPresenter;

    private String photoPath;
    /**
     * The cap includes the placeholder check: after the 8th photo the size is 8, so a placeholder
     * makes 9 entries; after the 9th the size is 9, so none is added and no empty cell is left to
     * open the camera.
     */
    private static int MAX_IMAGE_NUM = 9; //拍照最大数
    private int classId, classHourId, studentId;
    private String studentName;
    /**
     * Makes onResume open the camera only once; later resumes, such as returning from the camera,
     * close the screen if nothing was captured.
     */
    private boolean isFirst = true;//首次进入，直接启动相机

    /**
     * Replaced wholesale by each compression result and read by index in submitImage.
     */
    private List<File> uploadFiles = new ArrayList<>();//压缩后的文件（多张）

    public PictureConfirmActivity() {
        uploadImgList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_confirm;
    }

    @Override
    protected void initView() {
        // Missing extras fall back to 0 and are passed unchanged to uploadPhotos.
        classId = getIntent().getIntExtra("class_id", 0);
        classHourId = getIntent().getIntExtra("class_hour_id", 0);
        studentId = getIntent().getIntExtra("student_id", 0);
        studentName = getIntent().getStringExtra("student_name");
        tvName.setText(studentName);

        photoList = new ArrayList<>();
        //创建presenter
        classAlbumPresenter = new ClassAlbumPresenterImpl(this, this);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        pictureAdapter = new PictureConfirmAdapter(photoList);
        recyclerView.setAdapter(pictureAdapter);

        // Child clicks are handled only for the delete icon; the listener below deletes the file
        // and then rebuilds the placeholder.
        pictureAdapter.addChildClickViewIds(R.id.iv_delete);
        //删除按钮点击事件处理
        pictureAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Skips positions that no longer exist in the list.
            if (position >= photoList.size()) return;
            PictureImageBean image = photoList.get(position);
            String path = image.getPath();
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) file.delete();
            }
            pictureAdapter.removeAt(position);

            // Strips a trailing empty entry, then re-adds one below the cap, so one placeholder
            // ends the list; e.g. deleting from 9 photos leaves 8 plus a placeholder.
            clearPlaceholderImg();
            if (photoList.size() < MAX_IMAGE_NUM) {
                photoList.add(new PictureImageBean(null));
            }
            pictureAdapter.notifyDataSetChanged();
        });

        // Only a tap on the empty placeholder opens the camera; taps on real photos do nothing.
        pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position >= photoList.size()) return;
            PictureImageBean image = photoList.get(position);
            if (TextUtils.isEmpty(image.getPath())) takePicture();
        });
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /*删除本地缓存的图片*/
    private void clearPhotoList() {
        // Deletes the files on disk but leaves the list entries in place.
        if (photoList == null || photoList.size() <= 0) return;
        for (PictureImageBean photo : photoList) {
            String path = photo.getPath();
            if (TextUtils.isEmpty(path)) continue;
            File file = new File(path);
            if (file.exists()) file.delete();
        }
    }

    private void clearPlaceholderImg() {
        // Only the last entry is checked, so the placeholder must always sit at the end.
        if (photoList.size() > 0) {
            PictureImageBean bean = photoList.get(photoList.size() - 1);
            if (TextUtils.isEmpty(bean.getPath())) {
                photoList.remove(photoList.size() - 1);
            }
        }
    }

    /*获取上传成功的图片地址字符串*/
    private String getImageListString() {
        // Joins with commas and trims the trailing one, e.g. ["a","b"] gives "a,b"; an empty list
        // gives "".
        if (uploadImgList == null || uploadImgList.size() == 0)
            return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < uploadImgList.size(); i++) {
            stringBuilder.append(uploadImgList.get(i));//构建字符串
            stringBuilder.append(",");//逗号分隔图片地址
        }
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }

    /*批量压缩图片*/
    private void luBanListCompress(List<PictureImageBean> imgBeanList) {
        List<String> listImg = new ArrayList<>();
        for (int i = 0; i < imgBeanList.size(); i++) {
            PictureImageBean bean = imgBeanList.get(i);
            // The placeholder has no path, so only real photos are compressed.
            if (TextUtils.isEmpty(bean.getPath())) continue;
            listImg.add(bean.getPath());
        }
        // The dialog stays up through compression and every upload until a failure or updateUi
        // dismisses it.
        showDialog();
        AppCommonUtils.lubanCompressionList(PictureConfirmActivity.this, listImg, new LubanListListener() {
            @Override
            public void onSuccess(List<File> fileList) {
                // submitImage walks this list by index. Paths from an earlier failed attempt are
                // dropped, so each photo is submitted once.
                uploadFiles = fileList;
                uploadImgList.clear();
                submitImage(0);
            }

            @Override
            public void onFail(String msg) {
                // Only the dialog is closed; the photos stay so the user can try saving again.
                dismissDialog();
            }
        });
    }

    private void showConfirmDialog() {
        AlbumConfirmDialog confirmDialog = new AlbumConfirmDialog(this);
        confirmDialog.setDialogListener(this);
        confirmDialog.show();
        // The cancel button saves through cancel(), and the confirm button discards through
        // sure().
        confirmDialog.setDialogCancelText("保存并退出");
        confirmDialog.setDialogConfirmText("继续退出");
    }

    /*循环上传图片*/
    private void submitImage(int id) {
        // Uploads the file at index id; the next upload starts only after this one succeeds, so
        // uploads run in sequence, and a rejected response or network error ends the chain.
        classAlbumPresenter.upLoadPhotoToServer(uploadFiles.get(id), new ResponseObserver<UploadPhotoBean>(UiCode.UPLOAD_FILE_TO_SERVER) {
            @Override
            public void onSuccess(UploadPhotoBean bean, int requestCode) {
                if (!HttpManager.callBackInterceptor(bean)) {
                    dismissDialog();
                    return;
                }
                String path = bean.getData().getPath();
                // Empty server paths are skipped, so the submitted string can list fewer paths
                // than files.
                if (!TextUtils.isEmpty(path)) uploadImgList.add(path);
                // With 3 files, ids 0 and 1 recurse and id 2 submits the collected paths.
                if (id < uploadFiles.size() - 1 && uploadFiles.get(id) != null) {//递归循环上传
                    submitImage(id + 1);
                } else {
                    //最后一条照片上传完成后，调用上传接口，提交所有上传成功的图片地址
                    classAlbumPresenter.uploadPhotos(classId, classHourId, studentId, getImageListString());
                }
            }

            @Override
            public void onNetError(int requestCode) {
                super.onNetError(requestCode);
                dismissDialog();
            }
        });
    }

    /**
     * 启动相机
     */
    private void takePicture() {
        // The camera opens only after the permissions in PHOTO_PERMISSION are granted.
        permissionsUtils.checkPermissions(this, Constants.PHOTO_PERMISSION, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissions() {
                Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // If no app handles image capture, nothing happens.
                if (takePhotoIntent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = FileUtils.createImageFile();
                    // Kept in a field because onActivityResult adds this path as the new entry;
                    // each capture overwrites it.
                    photoPath = photoFile.getAbsolutePath();
                    LogUtils.i("takePicture Path :" + photoPath);

                    Uri photoURI;
                    // Below API 24 a file URI is passed; from 24 on a content URI from
                    // FileProvider is used, with authority package name plus ".fileprovider".
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        photoURI = Uri.fromFile(photoFile);//android版本号小于24，调用本地路径
                    } else {
                        photoURI = FileProvider.getUriForFile(PictureConfirmActivity.this, getPackageName() + ".fileprovider", photoFile);
                    }
                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // Request code 1 is the one onActivityResult handles.
                    startActivityForResult(takePhotoIntent, 1);
                }
            }

            @Override
            public void refusePermissions() {
                ToastUtil.show("请允许使用权限");
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm://确定（保存照片）
                // One entry or fewer means at most the placeholder, since one photo always brings
                // a placeholder with it.
                if (photoList.size() <= 1) {
                    ToastUtil.show("请先拍照");
                } else {
                    luBanListCompress(photoList);
                }
                break;
            case R.id.tv_cancel:
                // Leaves at once only when no photo exists; otherwise the dialog asks whether to
                // save.
                if (photoList.size() == 0 || (photoList.size() == 1 && TextUtils.isEmpty(photoList.get(0).getPath()))) {
                    finish();
                } else {
                    showConfirmDialog();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture closes the screen only when the list is still empty, as on a
        // cancelled first launch; existing photos are kept.
        if (resultCode != RESULT_OK) {
            if (photoList.size() == 0) finish();
            return;
        }
        if (requestCode == 1) {
            //拍照
            clearPlaceholderImg();
            photoList.add(new PictureImageBean(photoPath));
            if (photoList.size() < MAX_IMAGE_NUM) {//拍照显示数量小于最大值时候，添加一个占位图
                photoList.add(new PictureImageBean(null));
            }
            pictureAdapter.notifyDataSetChanged();
            // The photo also stays in the app's file until it is deleted after upload or on
            // discard.
            AppCommonUtils.savePhotoToSystemAlbum(this, photoPath);
        }
    }

    @Override
    public void updateUi(Object o, int requestCode) {
        if (UiCode.UPLOAD_FILE_PATH == requestCode) {//保存成功回传
            dismissDialog();
            // Local files are removed only after the server accepts the path list, and an
            // AlbumEvent is posted to EventBus subscribers.
            clearPhotoList();
            ToastUtil.show("照片保存成功！");
            EventBus.getDefault().post(new AlbumEvent());
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {//首次进入，直接启动相机
            isFirst = false;
            takePicture();
        } else {
            // Closes the screen on later resumes with no entries, e.g. after the first capture was
            // cancelled.
            if (photoList.size() == 0) finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the flag and drops both lists when the screen is destroyed.
        isFirst = true;
        photoList.clear();
        photoList = null;
        if (uploadImgList != null) uploadImgList.clear();
        uploadImgList = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back behaves like tv_cancel and returns true, so the default back handling never
            // runs.
            if (photoList.size() == 0 || (photoList.size() == 1 && TextUtils.isEmpty(photoList.get(0).getPath()))) {
                finish();
            } else {
                showConfirmDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void sure() {
        // Discards: deletes the local files and exits without uploading.
        clearPhotoList();
        finish();
    }

    @Override
    public void cancel() {
        // Saves through the same path as tv_confirm.
        if (photoList.size() <= 1) {
            ToastUtil.show("请先拍照");
        } else {
            luBanListCompress(photoList);
        }
    }
}
