/*
 * A picker filter that lets every non-GIF through. It rejects a GIF narrower than minWidth,
 * shorter than minHeight or larger than maxSize bytes, and returns the reason to show; returning
 * null means the item is allowed.
 */
package lpt.academy.teacher.utils;

import android.content.Context;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

/**
 * Keeps GIFs that are too small or too large out of the picker.
 */
public class GifSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!item.isGif()) {
            return null;
        }
        if (item.width < minWidth || item.height < minHeight || item.size > maxSize) {
            // The size is shown in whole megabytes by integer division, so 5,242,880 bytes shows
            // as 5M.
            return new IncapableCause("GIF 需至少 " + minWidth + "x" + minHeight + "，不超过 " + maxSize / 1024 / 1024 + "M");
        }
        return null;
    }
}
