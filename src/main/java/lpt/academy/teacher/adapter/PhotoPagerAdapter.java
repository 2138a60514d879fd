/*
 * Supplies a ViewPager with one page per class album image. Each page holds a zoomable PhotoView
 * whose URL is loaded by Glide. Pages are added to the container when created and removed when
 * destroyed, and each page view also serves as its own key.
 */
package lpt.academy.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import lpt.academy.teacher.MyApplication;
import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.ClassPhotoAlbumBean;

/**
 * 相册查看
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    private List<ClassPhotoAlbumBean.DataBean.ListBean.ImageBean> imageList;

    public PhotoPagerAdapter(Context context, List<ClassPhotoAlbumBean.DataBean.ListBean.ImageBean> imageList) {
        this.context = context;
        this.imageList = imageList;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return imageList != null ? imageList.size() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent and added to the container below.
        View item = LayoutInflater.from(context).inflate(R.layout.item_photo_preview, null);
        PhotoView photoView = item.findViewById(R.id.photo_view);
        Glide.with(MyApplication.getContext())
                .load(imageList.get(position).getUrl())
                .into(photoView);
        container.addView(item);
        return item;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so a changed list shows up.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view as its key, so an identity check is enough.
        return view == object;
    }
}
