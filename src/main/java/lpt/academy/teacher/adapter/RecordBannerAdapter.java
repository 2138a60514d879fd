/*
 * Feeds a banner with image addresses, one page per address, each page drawn by a PaintView
 * inflated from one layout. On bind, Glide loads the address as a bitmap into a custom target and
 * hands it to the page's PaintView. A tag guard makes sure a recycled page shows only the image it
 * was last bound to. When Glide clears the target, the PaintView is cleared too.
 */
package lpt.academy.teacher.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import lpt.academy.teacher.MyApplication;
import lpt.academy.teacher.R;
import lpt.academy.teacher.view.PaintView;

public class RecordBannerAdapter extends BannerAdapter<String, RecordBannerAdapter.BannerViewHolder> {

    public RecordBannerAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public RecordBannerAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_image, parent, false);
        return new BannerViewHolder(inflate);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // The holder remembers the address it shows now; a load for an earlier binding that ends
        // later is dropped.
        holder.paintView.setTag(data);
        // The application context gives an application-level request manager, so the load is tied
        // to the app's lifetime rather than to a screen.
        Glide.with(MyApplication.getContext())
                .asBitmap()
                .load(data)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Runs when Glide releases the bitmap, so the view stops drawing a bitmap
                        // it no longer owns.
                        holder.paintView.clearImageView();
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (data.equals(holder.paintView.getTag())) {
                            holder.paintView.setBitmap(resource);
                        }
                    }
                });
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public PaintView paintView;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            paintView = itemView.findViewById(R.id.paint_view);
        }
    }
}
