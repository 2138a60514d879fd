/*
 * Lists submitted homework, one row per student with an avatar and the work images. A single image
 * is shown large in its own view. Otherwise up to six images go into a nested three-column grid
 * that cannot scroll. The grid's adapter also gets the full list so it can mark extra images.
 * Tapping an image opens the preview activity with the whole item and the tapped index.
 */
package lpt.academy.teacher.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.activity.HomeworkStarActivity;
import lpt.academy.teacher.activity.HomeworkStarPreviewActivity;
import lpt.academy.teacher.bean.HomeworkStarBean;
import lpt.academy.teacher.utils.ImageViewUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 提交作业列表
 */
public class HomeworkStarAdapter extends BaseQuickAdapter<HomeworkStarBean.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Used to start the preview activity.
     */
    private HomeworkStarActivity mActivity;

    //一层父布局，一层RecyclerView布局
    public HomeworkStarAdapter(HomeworkStarActivity activity, List<HomeworkStarBean.DataBeanX.DataBean> data) {
        super(R.layout.item_homework_star, data);
        mActivity = activity;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, HomeworkStarBean.DataBeanX.DataBean item) {
        ImageView ivAvatar = holder.getView(R.id.iv_avatar_ihs);
        ImageViewUtils.displayRoundedImage(getContext(), item.getAvatar(), ivAvatar, R.drawable.defaut_image);

        ImageView ivOneImg = holder.getView(R.id.iv_one_img_ihs);
        RecyclerView rvWorkImgs = holder.getView(R.id.rv_work_imgs_ihs);

        // A fresh list for the nested grid, filled from the item's images.
        List<HomeworkStarBean.DataBeanX.DataBean.ImageBean> homeworkImgs = new ArrayList<>();

        // Caps the grid at six. Example: with 9 images, the first six (indexes 0 to 5) are copied,
        // and the full 9 go to setTotalData.
        if (item.getImage().size() > 6) {
            homeworkImgs.addAll(item.getImage().subList(0, 6));
        } else {
            homeworkImgs.addAll(item.getImage());
        }

        // Scrolling is turned off in both directions, so the nested grid never scrolls by itself.
        rvWorkImgs.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new nested adapter is built on every bind from this item's images.
        HomeworkStarImgsAdapter imgsAdapter = new HomeworkStarImgsAdapter(homeworkImgs);
        imgsAdapter.setTotalData(item.getImage());
        rvWorkImgs.setAdapter(imgsAdapter);

        // Only exactly one image uses the single view. Zero images or more than one show the grid
        // instead, which is empty for zero.
        if (item.getImage().size() == 1) {
            ivOneImg.setVisibility(View.VISIBLE);
            rvWorkImgs.setVisibility(View.GONE);
            ImageViewUtils.displayFilletImage(getContext(), item.getImage().get(0).getUrl(), ivOneImg, 0, 5);
            ivOneImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, HomeworkStarPreviewActivity.class);
                    // The whole item is passed so the preview can reach every image, not only the
                    // six in the grid.
                    intent.putExtra("homework_preview", item);
                    intent.putExtra("current_position", 0);
                    mActivity.startActivity(intent);
                }
            });
        } else {
            ivOneImg.setVisibility(View.GONE);
            rvWorkImgs.setVisibility(View.VISIBLE);
        }

        imgsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                Intent intent = new Intent(mActivity, HomeworkStarPreviewActivity.class);
                intent.putExtra("homework_preview", item);
                // The grid position is also the index in the full image list, because the grid
                // holds the first images in order.
                intent.putExtra("current_position", position);
                mActivity.startActivity(intent);
            }
        });
    }
}
