/*
 * Shows a full-screen, swipeable preview of one homework-star entry's images. initView reads the
 * entry and the starting page from the intent. showPhotoPreviewView then copies each image URL
 * into the album image type that PhotoPagerAdapter takes, fills in the student name, avatar and an
 * "n/total" counter, and opens the pager at the starting page. The page listener, added
 * afterwards, keeps photoCurPage and the counter in step with swipes. The close icon finishes the
 * screen.
 */
package lpt.academy.teacher.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.adapter.PhotoPagerAdapter;
import lpt.academy.teacher.bean.ClassPhotoAlbumBean;
import lpt.academy.teacher.bean.HomeworkStarBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.utils.ImageViewUtils;

public class HomeworkStarPreviewActivity extends UIActivity {
    @BindView(R.id.cl_photo_preview_hsp)
    ConstraintLayout clPhotoPreview;
    @BindView(R.id.view_pager_preview_hsp)
    ViewPager viewPagerPreview;
    @BindView(R.id.tv_preview_name_hsp)
    TextView tvPreviewName;
    @BindView(R.id.tv_preview_num_hsp)
    TextView tvPhotoNum;
    @BindView(R.id.iv_preview_portrait_hsp)
    ImageView ivStudentPortrait;
    @BindView(R.id.iv_preview_close_hsp)
    ImageView ivClose;

    /**
     * Zero-based page index; the counter shows it plus one.
     */
    private int photoCurPage = 0;
    /**
     * Holds converted copies of the entry's images; the pager adapter is built on this same list.
     */
    private List<ClassPhotoAlbumBean.DataBean.ListBean.ImageBean> photoDataList = new ArrayList<>();
    private PhotoPagerAdapter photoPagerAdapter;

    private HomeworkStarBean.DataBeanX.DataBean mDataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_star_preview;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The entry must be present, since showPhotoPreviewView reads its images, name and avatar
        // with no null check.
        mDataBean = getIntent().getParcelableExtra("homework_preview");
        photoCurPage = getIntent().getIntExtra("current_position",0);

        showPhotoPreviewView();
        // Registered after setCurrentItem, so the first counter text comes from
        // showPhotoPreviewView, not from onPageSelected.
        initListener();
    }

    private void initListener() {
        viewPagerPreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                photoCurPage = position;
                // For example, position 2 with 5 images shows "3/5".
                tvPhotoNum.setText((position + 1) + "/" + photoDataList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 展示照片预览
     */
    private void showPhotoPreviewView() {
        // Cleared first so that a repeat call does not append duplicates of the same images.
        photoDataList.clear();
        for (HomeworkStarBean.DataBeanX.DataBean.ImageBean imageBean : mDataBean.getImage()) {
            ClassPhotoAlbumBean.DataBean.ListBean.ImageBean iamge = new ClassPhotoAlbumBean.DataBean.ListBean.ImageBean();
            // Each converted image gets id 1 and an unselected state; only the URL comes from the
            // source image.
            iamge.setId(1);
            iamge.setSelect(false);
            iamge.setUrl(imageBean.getUrl());
            photoDataList.add(iamge);
        }
        tvPreviewName.setText(mDataBean.getStudent_name());
        tvPhotoNum.setText((photoCurPage + 1) + "/" + photoDataList.size());
        ImageViewUtils.displayRoundedImage(this, mDataBean.getAvatar(), ivStudentPortrait,
                0);
        photoPagerAdapter = new PhotoPagerAdapter(this, photoDataList);
        viewPagerPreview.setAdapter(photoPagerAdapter);
        // Set after the adapter, because the pager has no pages before one is attached.
        viewPagerPreview.setCurrentItem(photoCurPage);
    }

    @OnClick(R.id.iv_preview_close_hsp)
    public void onViewClicked() {
        finish();
    }
}
