/*
 * Shows a full-width bottom pop-up offering photo sources: a class album, the local album, the
 * camera, and cancel. The constructor stores the ids and limit, then builds and shows the pop-up,
 * and CommonPopWindow hands the inflated view to getChildView, where the buttons are wired. Every
 * button, cancel included, first stores "is_take_photo" as true in DataStoreUtils, then acts and
 * dismisses the pop-up.
 */
package lpt.academy.teacher.view;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import lpt.academy.teacher.R;
import lpt.academy.teacher.activity.MainActivity;
import lpt.academy.teacher.activity.StudentPhotoActivity;
import lpt.academy.teacher.utils.Constants;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.PermissionsUtils;

public class PhotoPopWindow implements CommonPopWindow.ViewClickListener{

    private MainActivity mainActivity;
    private List<Integer> checkList = new ArrayList<>();
    private int studentIdFrom = 0;
    private int classId = 0;
    private int classHourId = 0;
    private int albumId = 0;
    private int limit = 0;
    public PermissionsUtils permissionsUtils = new PermissionsUtils();

    public PhotoPopWindow(MainActivity mainActivity, View anchorView,int studentIdFrom,int classId,int classHourId,int albumId,int limit) {
        // The fields are assigned before the pop-up is built so they are in place whenever
        // getChildView reads them.
        this.mainActivity = mainActivity;
        this.studentIdFrom = studentIdFrom;
        this.classId = classId;
        this.classHourId = classHourId;
        this.albumId = albumId;
        this.limit = limit;
        CommonPopWindow.newBuilder()
                .setView(R.layout.pop_student_photo)
                .setAnimationStyle(R.style.AnimUpNew)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnClickListener(this)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .build(mainActivity)
                .showAsBottom(anchorView);
    }

    @Override
    public void getChildView(PopupWindow mPopWindow, View contentView, int layoutResId) {
        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView openClassAlbumTextView = contentView.findViewById(R.id.open_class_album);
        TextView openAlbumTextView = contentView.findViewById(R.id.open_album);
        TextView openCameraTextView = contentView.findViewById(R.id.open_camera);

        // The class album entry is hidden when albumId is 0, so that path is only reachable with a
        // non-zero album.
        if (albumId == 0) {
            openClassAlbumTextView.setVisibility(View.GONE);
        }else {
            openClassAlbumTextView.setVisibility(View.VISIBLE);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStoreUtils.put("is_take_photo",true);
                mPopWindow.dismiss();
            }
        });

        openClassAlbumTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStoreUtils.put("is_take_photo",true);
                // Passes the stored ids, the photo limit as "photo_num", and the main title's
                // current text to StudentPhotoActivity.
                Intent intent = new Intent(mainActivity,StudentPhotoActivity.class);
                intent.putExtra("class_id",classId);
                intent.putExtra("photo_num",limit);
                intent.putExtra("class_hour_id",classHourId);
                intent.putExtra("student_id",studentIdFrom);
                intent.putExtra("class_title",mainActivity.getMainTitle().getText());
                mainActivity.startActivity(intent);
                mPopWindow.dismiss();
            }
        });

        openAlbumTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStoreUtils.put("is_take_photo",true);
                mainActivity.takePhotoLocal();
                mPopWindow.dismiss();
            }
        });

        openCameraTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStoreUtils.put("is_take_photo",true);
                // Only requests Constants.PHOTO_PERMISSION under request code 120 for
                // mainActivity; the camera itself is not opened here.
                PermissionGen.with(mainActivity)
                        .addRequestCode(120)
                        .permissions(Constants.PHOTO_PERMISSION)
                        .request();
                mPopWindow.dismiss();
            }
        });

    }
}
