/*
 * Shows catalog images with rounded corners and highlights at most one row by giving its cover
 * layout a background. The caller chooses that row with setPosition, and convert compares each
 * row's adapter position with the stored index.
 */
package lpt.academy.teacher.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.CatalogBean;
import lpt.academy.teacher.utils.ImageViewUtils;

/**
 * 课程目录适配器
 */
public class CatalogoAdapter extends BaseQuickAdapter<CatalogBean.DataBean.ImageBean, BaseViewHolder> {

    /**
     * Index of the highlighted row. The starting value of -1 matches no adapter position, so
     * nothing is highlighted until setPosition is called.
     */
    private int position;

    public CatalogoAdapter(int layoutResId, List<CatalogBean.DataBean.ImageBean> data) {
        super(layoutResId, data);
        position = -1;
    }

    public void setPosition(int position) {
        this.position = position;
        // A full refresh is needed so that the row highlighted before also rebinds and loses its
        // background.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CatalogBean.DataBean.ImageBean item) {
        ImageView ig = helper.getView(R.id.catalog_ig);
        ConstraintLayout catalogCover = helper.getView(R.id.catalog_cover);
        ImageViewUtils.displayFilletImage(getContext(), item.getUrl(), ig, R.drawable.lesson_null, 10);
        // Example: after setPosition(2), only adapter position 2 gets bg_catalog. Every other row
        // has its background cleared, which also resets recycled views.
        if (helper.getAdapterPosition() == position) {
            catalogCover.setBackgroundResource(R.drawable.bg_catalog);
        } else {
            catalogCover.setBackground(null);
        }
    }

}
