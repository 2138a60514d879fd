/*
 * Lets a teacher pick a capped number of one student's photos from a four-column grid. initView
 * reads the cap and ids, installs an adapter whose click listener keeps selectedPhotos in step
 * with each photo's select flag, then fetches the photos. Confirming sets "is_take_photo" and
 * posts the selection as a sticky StudentEvent before finishing; cancelling clears the selection
 * and finishes.
 */
package lpt.academy.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.adapter.StudentPhotoAdapter;
import lpt.academy.teacher.bean.CheckWorkBean;
import lpt.academy.teacher.bean.StudentPhotoBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.event.StudentEvent;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.interfaces.OnPhotoStudentItemClickListener;
import lpt.academy.teacher.utils.CosUploadUtils;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class StudentPhotoActivity extends UIActivity  {
    @BindView(R.id.title_student_photo)
    TitleBar titleStudentPhoto;
    @BindView(R.id.rv_student_photo)
    RecyclerView rvStudentPhoto;
    private StudentPhotoAdapter adapter;
    /**
     * Handed to the adapter and filled from the photo-list response.
     */
    List<StudentPhotoBean.DataBean.ImageBean> allPhotos = new ArrayList<>();
    /**
     * Photos whose select flag is true, in tap order; its size never exceeds limit.
     */
    List<StudentPhotoBean.DataBean.ImageBean> selectedPhotos = new ArrayList<>();
    @BindView(R.id.empty_view)
    TextView emptyView;
    private int classId;
    private int classHourId;
    private int studentIdFrom;
    private CosUploadUtils cosUploadUtils;
    private ArrayList<String> updateImgList;
    /**
     * Read from "photo_num", defaulting to 0; with 0, every selection attempt is refused because
     * the empty list already equals the cap.
     */
    private int limit;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_photo;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_student_photo;
    }
    private void upLoadPhoto(String path) {
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).upLoadStudentPhoto(DataStoreUtils.getString("user_token"),
                238, 66,496, path), this, true, new ResponseObserver<CheckWorkBean>(20011) {
            @Override
            public void onSuccess(CheckWorkBean data, int code) {
                if (data.getStatus() != 0) {
                    ToastUtil.show(data.getMsg());
                }
            }
        });
    }
    @Override
    protected void initView() {
        updateImgList = new ArrayList<>();
        setTitle(getIntent().getStringExtra("class_title")+"相册");
        limit = getIntent().getIntExtra("photo_num", 0);
        titleStudentPhoto.setLeftTitle("取消");
        titleStudentPhoto.setRightTitle("确定");
        rvStudentPhoto.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        adapter = new StudentPhotoAdapter(allPhotos, new OnPhotoStudentItemClickListener() {

            @Override
            public void onItemClick(StudentPhotoBean.DataBean.ImageBean photo, int position) {
                // When isSelect is false the photo leaves the selection. When it is true it is
                // added unless the cap is reached, in which case the flag is reset and the cell
                // redrawn. Example: limit 3 with 3 selected makes a fourth tap show the toast and
                // stay unselected.
                if (!photo.isSelect()) {
                    selectedPhotos.remove(photo);
                } else if (selectedPhotos.size() == limit) {
                    ToastUtil.show("最多可选择" + limit + "张");
                    photo.setSelect(false);
                    adapter.notifyItemChanged(position);
                } else {
                    selectedPhotos.add(photo);
                }
            }
        });
        rvStudentPhoto.setAdapter(adapter);
        if (getIntent() != null) {
            // Missing extras default to 0 and are sent as-is in the photo request.
            studentIdFrom = getIntent().getIntExtra("student_id", 0);
            classId = getIntent().getIntExtra("class_id", 0);
            classHourId = getIntent().getIntExtra("class_hour_id", 0);

        }
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).getStudentPhotoList(DataStoreUtils.getString("user_token"),
                classId, classHourId, studentIdFrom), this, false, new ResponseObserver<StudentPhotoBean>(UiCode.GET_STUDENT_PHOTO_LIST) {
            @Override
            public void onSuccess(StudentPhotoBean data, int code) {
                // On status 0 with a list, an empty list shows emptyView; otherwise the photos are
                // appended to allPhotos and also given to the adapter. A null list changes
                // nothing.
                if (data.getStatus() == 0) {
                    if (data.getData().getData() != null) {
                        if (data.getData().getData().size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            allPhotos.addAll(data.getData().getData());
                            adapter.setNewInstance(data.getData().getData());
                        }
                    }

                } else {
                    ToastUtil.show(data.getMsg());
                }
            }
        });
    }

    @Override
    public void onLeftClick(View view) {
        // Clearing discards the picks before leaving, so no selection is posted.
        selectedPhotos.clear();
        finish();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        DataStoreUtils.put("is_take_photo", true);
        Intent intent = new Intent(StudentPhotoActivity.this, MainActivity.class);
        intent.putParcelableArrayListExtra("photo_list", (ArrayList) selectedPhotos);
        intent.putExtra("class_type",2);
        // Sticky posting keeps the event held by EventBus until removed, so a subscriber that
        // registers after this activity finishes still gets the latest selection.
        EventBus.getDefault().postSticky(new StudentEvent(selectedPhotos));


        finish();
    }
}
