/*
 * Shows one image by URL inside a PaintView that records drawn paths over it. getFragment stores
 * the url and position as arguments, and onCreate reads them back into fields. onViewCreated finds
 * the PaintView, links it to the host when the host is a RecordActivity, and tags it with the
 * position as its image id. About 200 ms later it loads the URL as a bitmap with Glide into the
 * view. The public methods forward pen and path operations to the PaintView, so they work only
 * after onViewCreated has assigned it.
 */
package lpt.academy.teacher.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.activity.RecordActivity;
import lpt.academy.teacher.bean.PathData;
import lpt.academy.teacher.view.PaintView;

public class RecordImageFragment extends RxFragment {

    /**
     * Stays null when the arguments hold no "url" key.
     */
    private String imageUrl;
    private PaintView paintView;

    /**
     * Stays 0 when the arguments hold no "position" key.
     */
    private int position;

    public static Fragment getFragment(String url, int position) {
        Fragment fragment = new RecordImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_record_image, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        paintView = view.findViewById(R.id.paint_view);
        FragmentActivity activity = getActivity();
        if (activity instanceof RecordActivity) {
            paintView.setRecordActivity((RecordActivity) activity);
        }

        // The page position becomes the image id as text, so position 3 gives the id "3".
        paintView.setImageId(String.valueOf(position));

        // The runnable goes onto the view's message queue, so the load starts no sooner than 200
        // ms after the view is created.
        paintView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A fragment detached within the delay starts no load.
                if (getContext() == null) {
                    return;
                }
                // Glide.with(fragment) ties the request to this fragment's lifecycle, so Glide
                // pauses the load and clears the target along with the fragment.
                Glide.with(RecordImageFragment.this)
                        .asBitmap()
                        .load(imageUrl)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // Glide calls this when it releases the bitmap, which must then no
                                // longer be drawn, so the PaintView drops its image.
                                paintView.clearImageView();
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                paintView.setBitmap(resource);
                            }
                        });
            }
        },200);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key checks leave the field defaults in place when a key is absent.
            if (arguments.containsKey("url")) {
                imageUrl = arguments.getString("url");
            }
        }


        if (arguments != null) {
            if (arguments.containsKey("position")) {
                position = arguments.getInt("position");
            }
        }


    }


    /**
     * The forwarding methods below dereference paintView, which is null until onViewCreated has
     * run.
     */
    public void removePathData(List<PathData> dataList) {
        paintView.removePathList(dataList);
    }

    public void setPathList(List<PathData> dataList) {
        paintView.setAllPathList(dataList);
    }

    public void setPenColor(int color) {
        paintView.setPenColor(color);
    }

    public void setRecordStatus(boolean isRecording) {
        paintView.setRecording(isRecording);
    }

    public void deleteTemp() {
        paintView.deleteTemp();
    }

    public void saveTempToAll() {
        paintView.saveTempToAll();
    }

    public void clearPathList() {
        paintView.clearPathList();
    }

    public List<PathData> getCurPathList() {
        return paintView.getCurPathDataList();
    }
}
