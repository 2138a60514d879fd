/*
 * Renders student homework submissions, each row showing the student, the written content, a star
 * score, attached images and the teachers' reviews. Each bind builds fresh nested adapters. One
 * image goes to a single ImageView, two or more go to a three-column grid, and reviews go to a
 * vertical ReviewListReviewAdapter list. Taps inside nested views go to three optional listeners.
 * Most are keyed by the row's current position plus the nested position. A tap on a review's time
 * view is keyed by the review's id instead.
 */
package lpt.academy.teacher.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.ImageBean;
import lpt.academy.teacher.bean.StudentHomeWorkListInfoBean;
import lpt.academy.teacher.utils.ImageViewUtils;
import lpt.academy.teacher.utils.ScreenUtil;
import lpt.academy.teacher.view.ReviewListImageItemDecoration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import per.wsj.library.AndRatingBar;

public class ReviewListAdapter extends BaseQuickAdapter<StudentHomeWorkListInfoBean.DataBean.WorkInfo, BaseViewHolder> {

    /**
     * All three listeners are optional and are read at tap time, so each click path checks for
     * null first.
     */
    private OnImageItemClickListener imageItemClickListener;
    private OnItemBackoutClickListener backoutClickListener;
    private OnReviewItemClickListener reviewItemClickListener;

    public ReviewListAdapter(@Nullable List<StudentHomeWorkListInfoBean.DataBean.WorkInfo> data) {
        super(R.layout.item_review_list, data);
    }

    public void setBackoutClickListener(OnItemBackoutClickListener backoutClickListener) {
        this.backoutClickListener = backoutClickListener;
    }

    public void setImageItemClickListener(OnImageItemClickListener imageItemClickListener) {
        this.imageItemClickListener = imageItemClickListener;
    }

    public void setReviewItemClickListener(OnReviewItemClickListener reviewItemClickListener) {
        this.reviewItemClickListener = reviewItemClickListener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentHomeWorkListInfoBean.DataBean.WorkInfo item) {
        ImageView ivPortrait = holder.getView(R.id.iv_portrait);
        ImageViewUtils.displayRoundedImage(getContext(), item.getStudent_avatar(), ivPortrait, R.drawable.head_deflaut);
        holder.setText(R.id.tv_name, item.getStudent_name());
        holder.setText(R.id.tv_time, item.getCreated_at());
        TextView tvFeatured = holder.getView(R.id.tv_featured);
        // is_top equal to 1 drives both the selected state and the label, so the two always agree.
        tvFeatured.setSelected(item.getIs_top() == 1);
        tvFeatured.setText(item.getIs_top() == 1 ? "已为精选" : "设为精选");
        holder.setText(R.id.tv_feed_back, item.getContent());
        // Rows with null or empty content hide the text view entirely, so the space collapses.
        holder.setGone(R.id.tv_feed_back, TextUtils.isEmpty(item.getContent()));
        int score = item.getScore();
        AndRatingBar ratingBar = holder.findView(R.id.rating_bar);
        // A positive score shows the stars and switches the action label to its follow-up form.
        // Zero or a negative score hides the stars and shows the plain label.
        if (score > 0) {
            ratingBar.setRating(item.getScore());
            ratingBar.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_review, "追加点评");
        } else {
            ratingBar.setVisibility(View.GONE);
            holder.setText(R.id.tv_review, "点评");
        }

        RecyclerView recyclerViewImage = holder.getView(R.id.recycler_view_image);
        recyclerViewImage.setHasFixedSize(true);
        // Three columns: five images, for example, lay out as a row of three and a row of two.
        recyclerViewImage.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        // Adds the 5dp, three-column spacing decoration only when the recycled view has none, so
        // rebinding a row does not stack a second decoration and widen the gaps.
        int imageDecorationCount = recyclerViewImage.getItemDecorationCount();
        if (imageDecorationCount > 0) {
            RecyclerView.ItemDecoration itemDecoration = recyclerViewImage.getItemDecorationAt(0);
            if (itemDecoration == null) {
                recyclerViewImage.addItemDecoration(new ReviewListImageItemDecoration(ScreenUtil.dip2px(getContext(), 5), 3));
            }
        } else {
            recyclerViewImage.addItemDecoration(new ReviewListImageItemDecoration(ScreenUtil.dip2px(getContext(), 5), 3));
        }
        ImageView ivSingle = holder.getView(R.id.iv_single);
        List<ImageBean> imageList = item.getImage();
        if (imageList == null || imageList.size() == 0) {
            ivSingle.setVisibility(View.GONE);
            recyclerViewImage.setVisibility(View.GONE);
        } else if (imageList.size() == 1) {
            ivSingle.setVisibility(View.VISIBLE);
            ImageViewUtils.displayImage(getContext(), imageList.get(0).getUrl(), ivSingle, R.drawable.icon_image_place_holder);
            ivSingle.setOnClickListener(v -> {
                if (imageItemClickListener != null) {
                    // getItemPosition looks the item up in the current data when the tap happens,
                    // so rows inserted or removed above since binding do not shift the reported
                    // position.
                    imageItemClickListener.onImageItemClick(getItemPosition(item), 0);
                }
            });
            recyclerViewImage.setVisibility(View.GONE);
        } else {
            ivSingle.setVisibility(View.GONE);
            BaseQuickAdapter<ImageBean, BaseViewHolder> imageAdapter = new ReviewListImageAdapter(imageList);
            imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (imageItemClickListener != null) {
                    imageItemClickListener.onImageItemClick(getItemPosition(item), position);
                }
            });
            recyclerViewImage.setAdapter(imageAdapter);
            recyclerViewImage.setVisibility(View.VISIBLE);
        }

        // The triangle view is shown only when the submission has at least one review.
        RecyclerView recyclerViewReview = holder.getView(R.id.recycler_view_review);
        recyclerViewReview.setHasFixedSize(true);
        recyclerViewReview.setLayoutManager(new LinearLayoutManager(getContext()));
        List<StudentHomeWorkListInfoBean.DataBean.WorkInfo.DianpingBean> dianpingList = item.getDianpin();
        if (dianpingList == null || dianpingList.size() == 0) {
            recyclerViewReview.setVisibility(View.GONE);
            holder.setVisible(R.id.triangle_view, false);
        } else {
            BaseQuickAdapter<StudentHomeWorkListInfoBean.DataBean.WorkInfo.DianpingBean, BaseViewHolder> reviewAdapter = new ReviewListReviewAdapter(dianpingList);
            // Both views report through one child-click listener, which tells them apart by view
            // id.
            reviewAdapter.addChildClickViewIds(R.id.tv_backout, R.id.tv_time);
            reviewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.tv_backout) {
                    if (backoutClickListener != null) {
                        backoutClickListener.onItemBackout(getItemPosition(item), position);
                    }
                } else if (view.getId() == R.id.tv_time) {
                    if (reviewItemClickListener == null) return;
                    // Drops any position outside the captured review list before indexing it, so a
                    // stale position cannot throw.
                    if (position < 0 || position >= dianpingList.size()) return;
                    StudentHomeWorkListInfoBean.DataBean.WorkInfo.DianpingBean dianpingBean = dianpingList.get(position);
                    reviewItemClickListener.onReviewItemClick(dianpingBean.getId());
                }
            });
            recyclerViewReview.setAdapter(reviewAdapter);
            recyclerViewReview.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.triangle_view, true);
        }
    }

    /**
     * Receives the submission's position in this adapter and the review's index within that
     * submission's review list.
     */
    public interface OnItemBackoutClickListener {
        void onItemBackout(int itemPosition, int reviewPosition);
    }

    public interface OnImageItemClickListener {
        void onImageItemClick(int itemPosition, int imagePosition);
    }

    public interface OnReviewItemClickListener {
        void onReviewItemClick(int reviewId);
    }
}
