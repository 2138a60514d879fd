/*
 * Shows a list of review groups, each row holding a nested vertical list of that group's detail
 * strings, built by QuickReviewItemAdapter. Every bind gives the row's RecyclerView a fresh nested
 * adapter and a fresh layout manager. A tap on a nested row reaches the optional listener from
 * setItemClickListener as the tapped string itself, not as positions.
 */
package lpt.academy.teacher.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.QuickReviewBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QuickReviewAdapter extends BaseQuickAdapter<QuickReviewBean.DataBean.BodyBean, BaseViewHolder> {

    /**
     * Optional. It is read when a tap happens, not when a row binds, so setting it later still
     * reaches rows that are already bound.
     */
    private OnReviewItemClickListener itemClickListener;

    public QuickReviewAdapter(@Nullable List<QuickReviewBean.DataBean.BodyBean> data) {
        super(R.layout.item_list_quick_review, data);
    }

    public void setItemClickListener(OnReviewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, QuickReviewBean.DataBean.BodyBean item) {
        List<String> detail = item.getDetail();
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A group with no detail strings gets no nested adapter, and a reused row drops the one it
        // had.
        if (detail == null || detail.size() == 0) {
            recyclerView.setAdapter(null);
            return;
        }
        recyclerView.setHasFixedSize(true);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new QuickReviewItemAdapter(detail);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (itemClickListener != null) {
                    // Indexes the detail list captured by this bind, so the position refers to
                    // this group's own strings.
                    itemClickListener.onItemClick(detail.get(position));
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public interface OnReviewItemClickListener {
        void onItemClick(String text);
    }
}
