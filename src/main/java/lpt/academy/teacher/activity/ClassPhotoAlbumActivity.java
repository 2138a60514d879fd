/*
 * Runs a teacher's screen for one class's photo albums. It switches among four stacked panels by
 * visibility: a grid of the class's students, one student's album, a full-screen photo pager, and
 * a student picker for moves. Clicks call the presenter, and each reply comes back through
 * updateUi with a result code that decides which lists and panels change. curStudentBean,
 * studentAlbumDataList, movePhotoList and photoDataList are shared by these handlers, so a student
 * must be opened before the album, preview, move or picture actions run. After a move or delete
 * reply, the album lists are pruned in place rather than reloaded.
 */
package lpt.academy.teacher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.adapter.ClassPhotoAlbumAdapter;
import lpt.academy.teacher.adapter.PhotoPagerAdapter;
import lpt.academy.teacher.adapter.SelectStudentAdapter;
import lpt.academy.teacher.adapter.StudentAlbumAdapter;
import lpt.academy.teacher.base.BasePresenter;
import lpt.academy.teacher.bean.ClassPhotoAlbumBean;
import lpt.academy.teacher.bean.ClassStudentBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.event.AlbumEvent;
import lpt.academy.teacher.http.prenster.ClassAlbumPresenterImpl;
import lpt.academy.teacher.interfaces.DialogListener;
import lpt.academy.teacher.utils.ImageViewUtils;
import lpt.academy.teacher.utils.ToastUtil;
import lpt.academy.teacher.view.AlbumConfirmDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BasePresenter so that presenter results land in updateUi; the activity passes itself
 * twice when it builds the presenter.
 */
public class ClassPhotoAlbumActivity extends UIActivity implements BasePresenter {

    private ClassAlbumPresenterImpl classAlbumPresenter;
    @BindView(R.id.cl_class_album)
    ConstraintLayout clClassAlbum;
    @BindView(R.id.cl_student_album)
    ConstraintLayout clStudentAlbum;
    @BindView(R.id.cl_photo_preview)
    ConstraintLayout clPhotoPreview;
    @BindView(R.id.cl_select_student)
    ConstraintLayout clSelectStudent;

    @BindView(R.id.cl_student_empty)
    ConstraintLayout clStudentEmpty;
    @BindView(R.id.cl_image_empty)
    ConstraintLayout clImageEmpty;

    @BindView(R.id.tv_edit_album)
    TextView tvEditAlbum;
    @BindView(R.id.tv_take_picture)
    TextView tvTakePicture;
    @BindView(R.id.tv_student_exit)
    TextView tvStudentExit;
    @BindView(R.id.tv_cancel_edit)
    TextView tvCancelEdit;

    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;

    @BindView(R.id.recycler_view_class)
    RecyclerView rvClass;
    @BindView(R.id.recycler_view_student)
    RecyclerView rvStudent;
    @BindView(R.id.recycler_view_select)
    RecyclerView rvSelect;

    @BindView(R.id.iv_preview_portrait)
    ImageView ivStudentPortrait;
    @BindView(R.id.tv_preview_name)
    TextView tvPreviewName;
    @BindView(R.id.tv_preview_num)
    TextView tvPhotoNum;
    @BindView(R.id.view_pager_preview)
    ViewPager viewPagerPreview;

    @BindView(R.id.ll_move_photo)
    LinearLayout llMovePhoto;
    @BindView(R.id.ll_delete_photo)
    LinearLayout llDeletePhoto;

    private ClassPhotoAlbumAdapter classAlbumAdapter;
    private StudentAlbumAdapter studentAlbumAdapter;
    private SelectStudentAdapter selectStudentAdapter;
    private PhotoPagerAdapter photoPagerAdapter;

    /**
     * Class students backing the grid. Each GET_CLASS_STUDENT reply replaces it with the reply's
     * own list, which is also handed to the adapter, so click positions index it directly.
     */
    private List<ClassStudentBean.DataBean.ListBean> classAlbumDataList = new ArrayList<>();
    /**
     * The open student's album as groups, each holding an image list. Every GET_STUDENT_ALBUM
     * reply replaces it, and moves and deletes prune it in place, dropping any group whose image
     * list becomes empty.
     */
    private List<ClassPhotoAlbumBean.DataBean.ListBean> studentAlbumDataList = new ArrayList<>();
    /**
     * Picker entries: the class students minus the open one, rebuilt each time the move panel
     * opens.
     */
    private List<ClassStudentBean.DataBean.ListBean> selectDataList = new ArrayList<>();
    /**
     * Flattened copy of every image in the open album, kept in group order, that backs the preview
     * pager; page indexes point into it.
     */
    private List<ClassPhotoAlbumBean.DataBean.ListBean.ImageBean> photoDataList = new ArrayList<>();

    /**
     * Photos selected in edit mode, used for both batch move and batch delete. It is cleared when
     * editing is cancelled, when a new album loads, or when a move or delete succeeds.
     */
    private List<ClassPhotoAlbumBean.DataBean.ListBean.ImageBean> movePhotoList = new ArrayList<>();
    private ClassStudentBean.DataBean.ListBean curStudentBean;
    /**
     * Index of the pager page on screen; after a single delete it is clamped back inside
     * photoDataList.
     */
    private int photoCurPage;
    // The page whose photo a single delete asked for; the reply removes that one.
    private int deletePage;
    /**
     * The whole album reply, kept for the student avatar shown in the preview header.
     */
    private ClassPhotoAlbumBean.DataBean studentDataBean;
    /**
     * When true, album taps toggle selection instead of opening the preview.
     */
    private boolean isEditStatus = false;
    private int classId, classHourId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_photo_album;
    }

    @Override
    protected void initView() {

        // Both ids default to 0 when the launching intent lacks them. classId goes into every
        // request, while classHourId is only forwarded to the picture screen.
        classId = getIntent().getIntExtra("class_id", 0);
        classHourId = getIntent().getIntExtra("class_hour_id", 0);

        // Four-column grid of students.
        rvClass.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
        classAlbumAdapter = new ClassPhotoAlbumAdapter(classAlbumDataList);
        rvClass.setAdapter(classAlbumAdapter);

        // With an empty list there is no item to read, so the click does nothing.
        classAlbumAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {

            if (classAlbumDataList == null || classAlbumDataList.size() == 0) {
                return;
            }

            // curStudentBean is set before the album request. The GET_STUDENT_ALBUM result, taking a
            // picture, the move target list and onEvent all read it later.
            curStudentBean = classAlbumDataList.get(position);
            if (curStudentBean == null) {
                return;
            }

            tvStudentName.setText(curStudentBean.getStudent_name() + "  的相册");
            classAlbumPresenter.getStudentAlbum(classId, curStudentBean.getStudent_id());
        });

        // The album adapter reports the tapped image and its position through this callback, and
        // isEditStatus decides between selection and preview.
        studentAlbumAdapter = new StudentAlbumAdapter(studentAlbumDataList, (imageBean, position) -> {
            if (isEditStatus) {
                // Selection toggles by list membership, which relies on ImageBean equality, so a
                // second tap on the same photo removes it.
                if (movePhotoList.contains(imageBean)) {
                    movePhotoList.remove(imageBean);
                } else {
                    movePhotoList.add(imageBean);
                }
            } else {
                showPhotoPreviewView(imageBean);
            }
        });

        rvStudent.setLayoutManager(new LinearLayoutManager(this));
        rvStudent.setAdapter(studentAlbumAdapter);

        // The picker uses the same four-column grid as the class panel.
        rvSelect.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
        selectStudentAdapter = new SelectStudentAdapter(selectDataList);
        rvSelect.setAdapter(selectStudentAdapter);

        selectStudentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only records the choice and highlights it; nothing is sent until the user
                // confirms.
                moveToStudent = selectDataList.get(position);
                selectStudentAdapter.setSelectStudent(moveToStudent);
            }
        });

        viewPagerPreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The current page is stored because single delete and the DELETE_PHOTO_SINGLE result
                // both index photoDataList with it.
                photoCurPage = position;
                tvPhotoNum.setText((position + 1) + "/" + photoDataList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The presenter is created after the adapters and listeners. The class student request is
        // sent last, so its GET_CLASS_STUDENT result finds the adapters ready.
        classAlbumPresenter = new ClassAlbumPresenterImpl(this, this);

        classAlbumPresenter.getClassStudent(classId);
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * The type is a result code: GET_CLASS_STUDENT is the class student list, GET_STUDENT_ALBUM a
     * student's album, MOVE_PHOTO and DELETE_PHOTO_LIST a finished move or batch delete, and
     * DELETE_PHOTO_SINGLE a single delete from the preview.
     */
    @Override
    public void updateUi(Object obj, int type) {

        // GET_CLASS_STUDENT shows the class grid and hides every other panel.
        if (UiCode.GET_CLASS_STUDENT == type) {

            ClassStudentBean.DataBean data = ((ClassStudentBean) obj).getData();

            tvClassName.setText(data.getClass_name());
            // The field now refers to the reply's list, which the adapter shares; the empty check
            // below also covers a null list.
            classAlbumDataList = data.getData();
            classAlbumAdapter.setNewInstance(classAlbumDataList);
            classAlbumAdapter.notifyDataSetChanged();

            if (classAlbumDataList == null || classAlbumDataList.size() == 0) {
                rvClass.setVisibility(View.GONE);
                clStudentEmpty.setVisibility(View.VISIBLE);
            } else {
                rvClass.setVisibility(View.VISIBLE);
                clStudentEmpty.setVisibility(View.GONE);
            }

            clClassAlbum.setVisibility(View.VISIBLE);
            clStudentAlbum.setVisibility(View.GONE);
            clSelectStudent.setVisibility(View.GONE);
            clPhotoPreview.setVisibility(View.GONE);

        } else if (UiCode.GET_STUDENT_ALBUM == type) {

            studentDataBean = ((ClassPhotoAlbumBean) obj).getData();
            // Same sharing: the adapter and the later pruning both work on the reply's own list.
            studentAlbumDataList = studentDataBean.getList();
            studentAlbumAdapter.setNewInstance(studentAlbumDataList);
            studentAlbumAdapter.notifyDataSetChanged();

            if (studentAlbumDataList == null || studentAlbumDataList.size() == 0) {
                rvStudent.setVisibility(View.GONE);
                clImageEmpty.setVisibility(View.VISIBLE);
            } else {
                rvStudent.setVisibility(View.VISIBLE);
                clImageEmpty.setVisibility(View.GONE);
            }

            clClassAlbum.setVisibility(View.GONE);
            clStudentAlbum.setVisibility(View.VISIBLE);

            // Every album load starts in view mode, with the edit controls hidden and no selection.
            isEditStatus = false;
            movePhotoList.clear();
            studentAlbumAdapter.setEditStatus(false);
            tvStudentExit.setVisibility(View.VISIBLE);
            tvEditAlbum.setVisibility(View.VISIBLE);
            tvTakePicture.setVisibility(View.VISIBLE);
            tvCancelEdit.setVisibility(View.GONE);
            llMovePhoto.setVisibility(View.GONE);
            llDeletePhoto.setVisibility(View.GONE);

        } else if (UiCode.MOVE_PHOTO == type || UiCode.DELETE_PHOTO_LIST == type) {
            // Only the toast differs, because a move and a delete both take the photos out of this
            // album.
            if (UiCode.MOVE_PHOTO == type) {
                ToastUtil.show("移动成功");
            } else {
                ToastUtil.show("删除成功");
            }
            isEditStatus = false;
            tvEditAlbum.setVisibility(View.VISIBLE);
            tvTakePicture.setVisibility(View.VISIBLE);
            tvStudentExit.setVisibility(View.VISIBLE);
            tvCancelEdit.setVisibility(View.GONE);
            llMovePhoto.setVisibility(View.GONE);
            llDeletePhoto.setVisibility(View.GONE);
            // Each selected photo is removed from its group, and any group left with no images is
            // dropped. Example: with groups of 3 and 1 images, selecting 1 photo from the first
            // and the only photo of the second leaves one group of 2.
            List<ClassPhotoAlbumBean.DataBean.ListBean> certainRemoveList = new ArrayList<>();
            for (ClassPhotoAlbumBean.DataBean.ListBean listBean : studentAlbumDataList) {
                List<ClassPhotoAlbumBean.DataBean.ListBean.ImageBean> image = listBean.getImage();
                if (image == null) {
                    continue;
                }
                image.removeAll(movePhotoList);
                if (image.size() == 0) {
                    certainRemoveList.add(listBean);
                }
            }
            // Empty groups are collected first and removed after the loop, because removing from
            // studentAlbumDataList while iterating it would throw ConcurrentModificationException.
            studentAlbumDataList.removeAll(certainRemoveList);
            movePhotoList.clear();
            studentAlbumAdapter.setEditStatus(isEditStatus);
            studentAlbumAdapter.notifyDataSetChanged();

            if (studentAlbumDataList == null || studentAlbumDataList.size() == 0) {
                rvStudent.setVisibility(View.GONE);
                clImageEmpty.setVisibility(View.VISIBLE);
            } else {
                rvStudent.setVisibility(View.VISIBLE);
                clImageEmpty.setVisibility(View.GONE);
            }



        } else if (UiCode.DELETE_PHOTO_SINGLE == type) {
            ToastUtil.show("删除成功");

            // The photo object is read before removal so that the same instance can be taken out
            // of its album group below.
            ClassPhotoAlbumBean.DataBean.ListBean.ImageBean imageBean = photoDataList.get(deletePage);
            photoDataList.remove(deletePage);
            photoPagerAdapter.notifyDataSetChanged();

            List<ClassPhotoAlbumBean.DataBean.ListBean> certainRemoveList = new ArrayList<>();
            for (ClassPhotoAlbumBean.DataBean.ListBean listBean : studentAlbumDataList) {
                List<ClassPhotoAlbumBean.DataBean.ListBean.ImageBean> image = listBean.getImage();
                if (image == null) {
                    continue;
                }
                image.remove(imageBean);
                if (image.size() == 0) {
                    certainRemoveList.add(listBean);
                }
            }
            studentAlbumDataList.removeAll(certainRemoveList);
            studentAlbumAdapter.notifyDataSetChanged();

            // If the pager is emptied, the preview closes and the album panel returns with its
            // empty state recomputed.
            if (photoDataList.size() == 0) {
                clPhotoPreview.setVisibility(View.GONE);
                clStudentAlbum.setVisibility(View.VISIBLE);
                if (studentAlbumDataList == null || studentAlbumDataList.size() == 0) {
                    rvStudent.setVisibility(View.GONE);
                    clImageEmpty.setVisibility(View.VISIBLE);
                } else {
                    rvStudent.setVisibility(View.VISIBLE);
                    clImageEmpty.setVisibility(View.GONE);
                }
            } else {
                // Keeps the page in range after a removal. Example: five photos with page 4, the
                // last, on screen; after the delete four remain, 4 >= 4, so the page becomes 3 and
                // the label reads 4/4. Deleting from page 1 leaves the page at 1, which now shows
                // the next photo.
                if (photoCurPage >= photoDataList.size()) {
                    photoCurPage = photoDataList.size() - 1;
                }
                viewPagerPreview.setCurrentItem(photoCurPage);
                tvPhotoNum.setText((photoCurPage + 1) + "/" + photoDataList.size());
            }
        }
    }

    /**
     * Delivered on the main thread. It reloads the album of the student last opened, and the
     * GET_STUDENT_ALBUM reply then resets edit mode and the selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlbumEvent albumEvent){
        classAlbumPresenter.getStudentAlbum(classId,curStudentBean.getStudent_id());
    }

    @OnClick({
            R.id.tv_student_exit,
            R.id.tv_class_exit,
            R.id.tv_take_picture,
            R.id.tv_edit_album,
            R.id.tv_cancel_edit,
            R.id.ll_delete_photo,
            R.id.ll_move_photo,
            R.id.iv_preview_delete,
            R.id.iv_preview_close,
            R.id.ll_select_cancel,
            R.id.ll_select_confirm
    })
    public void onViewClick(View view) {
        // One handler serves all bound views, chosen by id. The early returns leave the switch for
        // guards that only show a toast or do nothing.
        switch (view.getId()) {
            // Leaves the album without resetting edit state; the exit button is hidden while
            // editing, so this only runs from view mode.
            case R.id.tv_student_exit: {
                clClassAlbum.setVisibility(View.VISIBLE);
                clStudentAlbum.setVisibility(View.GONE);
                break;
            }
            case R.id.tv_class_exit: {
                finish();
                break;
            }
            // Passes the class, the class hour and the open student to PictureConfirmActivity;
            // nothing here waits for a result from it.
            case R.id.tv_take_picture: {

                Intent intent = new Intent(this, PictureConfirmActivity.class);
                intent.putExtra("class_id", classId);
                intent.putExtra("class_hour_id", classHourId);
                intent.putExtra("student_id", curStudentBean.getStudent_id());
                intent.putExtra("student_name", curStudentBean.getStudent_name());
                startActivity(intent);
                break;
            }
            case R.id.tv_edit_album: {
                // Editing an empty album is refused silently.
                if (studentAlbumDataList == null || studentAlbumDataList.size() == 0) {
                    return;
                }

                tvEditAlbum.setVisibility(View.GONE);
                tvTakePicture.setVisibility(View.GONE);
                tvStudentExit.setVisibility(View.GONE);
                tvCancelEdit.setVisibility(View.VISIBLE);
                llMovePhoto.setVisibility(View.VISIBLE);
                llDeletePhoto.setVisibility(View.VISIBLE);
                isEditStatus = true;
                studentAlbumAdapter.setEditStatus(true);

                break;
            }
            case R.id.tv_cancel_edit: {
                tvEditAlbum.setVisibility(View.VISIBLE);
                tvTakePicture.setVisibility(View.VISIBLE);
                tvStudentExit.setVisibility(View.VISIBLE);
                tvCancelEdit.setVisibility(View.GONE);
                llMovePhoto.setVisibility(View.GONE);
                llDeletePhoto.setVisibility(View.GONE);
                isEditStatus = false;
                studentAlbumAdapter.setEditStatus(false);
                // Clears every image's select flag so that no image stays marked as selected, then
                // empties movePhotoList to match.
                for (ClassPhotoAlbumBean.DataBean.ListBean listBean : studentAlbumDataList) {
                    if (listBean.getImage() == null) {
                        continue;
                    }
                    for (ClassPhotoAlbumBean.DataBean.ListBean.ImageBean imageBean : listBean.getImage()) {
                        imageBean.setSelect(false);
                    }
                }
                studentAlbumAdapter.notifyDataSetChanged();
                movePhotoList.clear();

                break;
            }
            case R.id.ll_move_photo: {
                // Both batch actions need at least one selected photo.
                if (movePhotoList == null || movePhotoList.size() == 0) {
                    ToastUtil.show("请选择图片");
                    return;
                }

                moveToStudent = null;
                selectDataList.clear();
                // Builds the move targets by skipping the open student's id, so photos cannot be
                // moved into their own album.
                for (ClassStudentBean.DataBean.ListBean studentBean : classAlbumDataList) {
                    if (studentBean.getStudent_id() == curStudentBean.getStudent_id()) {
                        continue;
                    }
                    selectDataList.add(studentBean);
                }
                selectStudentAdapter.setNewInstance(selectDataList);
                // Each opening of the picker starts at the top.
                rvSelect.scrollToPosition(0);
                clSelectStudent.setVisibility(View.VISIBLE);
                clStudentAlbum.setVisibility(View.GONE);

                break;
            }
            case R.id.ll_delete_photo: {
                if (movePhotoList == null || movePhotoList.size() == 0) {
                    ToastUtil.show("请选择图片");
                    return;
                }
                // The delete is sent only from the dialog's sure callback; cancel leaves the
                // selection and edit mode as they are.
                AlbumConfirmDialog albumConfirmDialog = new AlbumConfirmDialog(this);
                albumConfirmDialog.setDialogListener(new DialogListener() {
                    @Override
                    public void sure() {
                        // The result code passed here returns through updateUi.
                        classAlbumPresenter.deletePhotos(getImageListString(movePhotoList), UiCode.DELETE_PHOTO_LIST);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                albumConfirmDialog.show();
                albumConfirmDialog.setTvContentString("确定删除该图片吗？");
                break;
            }
            case R.id.iv_preview_delete: {
                deleteSinglePhoto();

                break;
            }
            // Returns from the preview and recomputes the empty state, since single deletes may
            // have emptied the album.
            case R.id.iv_preview_close: {
                clPhotoPreview.setVisibility(View.GONE);
                clStudentAlbum.setVisibility(View.VISIBLE);
                if (studentAlbumDataList == null || studentAlbumDataList.size() == 0) {
                    rvStudent.setVisibility(View.GONE);
                    clImageEmpty.setVisibility(View.VISIBLE);
                } else {
                    rvStudent.setVisibility(View.VISIBLE);
                    clImageEmpty.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.ll_select_cancel: {
                clSelectStudent.setVisibility(View.GONE);
                clStudentAlbum.setVisibility(View.VISIBLE);
                // Cancel drops the choice and its highlight but keeps the selected photos and edit
                // mode.
                moveToStudent = null;
                selectStudentAdapter.setSelectStudent(null);
                break;
            }
            case R.id.ll_select_confirm: {
                // Confirming without a chosen student only shows a toast.
                if (moveToStudent == null) {
                    ToastUtil.show("请选择学生");
                    return;
                }
                selectStudentAdapter.setSelectStudent(null);
                clSelectStudent.setVisibility(View.GONE);
                clStudentAlbum.setVisibility(View.VISIBLE);
                // The picker closes first; the move itself waits for the confirmation dialog.
                movePhotoList();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Student chosen as the move target in the picker. It is null when none is chosen and is
     * cleared each time the picker opens or a choice is cancelled.
     */
    private ClassStudentBean.DataBean.ListBean moveToStudent;


    /**
     * Opens the pager on the tapped image, placed among all images of the album across every
     * group.
     */
    private void showPhotoPreviewView(ClassPhotoAlbumBean.DataBean.ListBean.ImageBean curImage) {

        if (studentAlbumDataList == null || studentAlbumDataList.size() == 0) {
            return;
        }
        photoDataList.clear();
        photoCurPage = 0;
        for (ClassPhotoAlbumBean.DataBean.ListBean listBean : studentAlbumDataList) {

            if (listBean.getImage() == null) {
                continue;
            }

            for (ClassPhotoAlbumBean.DataBean.ListBean.ImageBean imageBean : listBean.getImage()) {
                // Images are matched by id. Example: with groups of 2 and 3 images, tapping the
                // second image of the second group sets photoCurPage to 3 and the label to 4/5. If
                // no id matches, the pager opens at page 0.
                if (imageBean.getId() == curImage.getId()) {
                    photoCurPage = photoDataList.size();
                }
                photoDataList.add(imageBean);
            }
        }

        tvPreviewName.setText(curStudentBean.getStudent_name());
        tvPhotoNum.setText((photoCurPage + 1) + "/" + photoDataList.size());

        // The header shows the avatar from the album reply next to the name of the open student.
        ImageViewUtils.displayRoundedImage(this, studentDataBean.getAvatar(), ivStudentPortrait, 0);

        // A new adapter is made on each opening, bound to photoDataList, which single deletes
        // later shrink in place.
        photoPagerAdapter = new PhotoPagerAdapter(this, photoDataList);
        viewPagerPreview.setAdapter(photoPagerAdapter);
        viewPagerPreview.setCurrentItem(photoCurPage);
        clStudentAlbum.setVisibility(View.GONE);
        clPhotoPreview.setVisibility(View.VISIBLE);
    }


    /**
     * Asks the user to confirm moving the selected photos to moveToStudent; on sure the presenter
     * call returns as MOVE_PHOTO.
     */
    private void movePhotoList() {
        AlbumConfirmDialog albumConfirmDialog = new AlbumConfirmDialog(this);
        albumConfirmDialog.setDialogListener(new DialogListener() {
            @Override
            public void sure() {
                classAlbumPresenter.movePhotos(moveToStudent.getStudent_id(), getImageListString(movePhotoList));
            }

            @Override
            public void cancel() {
                // Cancel also clears the target, so another attempt needs a new pick.
                moveToStudent = null;
                selectStudentAdapter.setSelectStudent(null);

            }
        });
        albumConfirmDialog.show();
        // The message embeds the photo count and the target student's name.
        String studentName = moveToStudent.getStudent_name();
        String content = "是否移动" + movePhotoList.size() + "张照片至\n" + studentName + "文件夹下？";
        SpannableString ss = new SpannableString(content);

        ForegroundColorSpan highLightSpan = new ForegroundColorSpan(Color.parseColor("#2962FF"));
        // Highlights the text from the first index of the student's name up to the first index of
        // the folder word that follows it.
        ss.setSpan(highLightSpan, content.indexOf(studentName), content.indexOf("文件"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        albumConfirmDialog.setTvContentCharSequence(ss);
    }


    /**
     * Joins the ids of the given photos with commas for the presenter. Example: ids 12, 7 and 30
     * build "12,7,30,", and cutting the last character gives "12,7,30".
     */
    private String getImageListString(List<ClassPhotoAlbumBean.DataBean.ListBean.ImageBean> list) {
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i).getId());
            builder.append(",");
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Asks the user to confirm deleting the photo on the current pager page; the reply returns as
     * DELETE_PHOTO_SINGLE.
     */
    private void deleteSinglePhoto() {
        AlbumConfirmDialog albumConfirmDialog = new AlbumConfirmDialog(this);
        albumConfirmDialog.setDialogListener(new DialogListener() {
            @Override
            public void sure() {
                // The page is captured when the user confirms, not when the dialog opens, and the
                // same index picks the id that is sent.
                deletePage = photoCurPage;
                classAlbumPresenter.deletePhotos(String.valueOf(photoDataList.get(photoCurPage).getId()), UiCode.DELETE_PHOTO_SINGLE);
            }

            @Override
            public void cancel() {

            }
        });
        albumConfirmDialog.show();
        albumConfirmDialog.setTvContentString("确定删除该图片吗？");
    }


}
