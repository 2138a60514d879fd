/*
 * Binds each detail string of one review group to a single text view in its own row.
 * QuickReviewAdapter nests this adapter inside each group row and handles its taps.
 */
package lpt.academy.teacher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lpt.academy.teacher.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QuickReviewItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public QuickReviewItemAdapter(@Nullable List<String> data) {
        super(R.layout.item_quick_review, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_text, item);
    }
}
