/*
 * Picks a student at random for a class. A full-screen, transparent dialog shows the class name
 * and a non-swipeable banner of student cards; the banner auto-plays quickly for three seconds
 * with a sound, then stops, and the card where it stops is saved in position. Next restarts the
 * spin from a new random index. Close dismisses the dialog and passes the chosen student's avatar,
 * name, applause value and index to StartClassActivity.dialogDismiss, while sign out or an outside
 * touch only dismiss. An empty list shows an empty view instead of the banner.
 */
package lpt.academy.teacher.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;
import java.util.Random;

import lpt.academy.teacher.MyApplication;
import lpt.academy.teacher.R;
import lpt.academy.teacher.activity.StartClassActivity;
import lpt.academy.teacher.bean.StudentBean;
import lpt.academy.teacher.utils.ImageViewUtils;
import lpt.academy.teacher.utils.MediaPlayerHelper;

/**
 * 点名对话框
 */
public class QuestionDialog extends Dialog {

    XBanner banner;
    SuperTextView nextButton;
    SuperTextView signOutButton;
    RelativeLayout titleLayout;
    ImageButton closeButton;
    private StartClassActivity activity;
    private List<StudentBean.DataBeanX.DataBean> dataBeanList;
    TextView nameView;
    ImageView bannerBackground;
    private String className;
    /**
     * Index of the card where the latest spin stopped. It stays 0 until the first 3-second timer
     * fires, and close reads it.
     */
    private int position;
    View emptyView;

    /**
     * The list must not be null, because onCreate reads its size.
     */
    public QuestionDialog(@NonNull StartClassActivity activity, List<StudentBean.DataBeanX.DataBean> list, String className) {
        super(activity, R.style.common_dialog_style);
        this.activity = activity;
        this.dataBeanList = list;
        this.className = className;

    }

    private void initValues() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_qusetion, null);
        ButterKnife.bind(this, view);
        // The starting index is uniform over the list; with 5 students it is 0 to 4. The list is
        // non-empty here, since onCreate calls this only in that case.
        int random = new Random().nextInt(dataBeanList.size());
        Log.e("wwwww", "random: " + random);
        banner.setBannerData(R.layout.banner_image, dataBeanList);
        // Pages change every 300 ms while auto-play runs, so a 3-second spin passes about ten
        // cards.
        banner.setAutoPalyTime(300);
        banner.setBannerCurrentItem(random);
        // With one student there is nothing to cycle, so auto-play stops at once.
        if (dataBeanList.size() == 1) {
            banner.stopAutoPlay();

        }

        // Fills each card from its StudentBean.DataBeanX.DataBean: a rounded avatar with
        // head_deflaut as placeholder, the student name, and question_girl as the badge when sex
        // is 2, banner_circle otherwise.
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.banner_ig);
                ImageView imageSex = view.findViewById(R.id.banner_sex);
                TextView textView = view.findViewById(R.id.banner_name);
                ImageViewUtils.displayRoundedImage(MyApplication.getContext(), ((StudentBean.DataBeanX.DataBean) model).getAvatar(), imageView, R.drawable.head_deflaut);
                textView.setText(((StudentBean.DataBeanX.DataBean) model).getStudent_name());
                if (((StudentBean.DataBeanX.DataBean) model).getSex() == 2) {
                    imageSex.setBackgroundResource(R.drawable.question_girl);
                } else {
                    imageSex.setBackgroundResource(R.drawable.banner_circle);
                }
            }
        });
        MediaPlayerHelper.getInstance(activity).playSound(R.raw.question);
        // After 3000 ms the spin stops, and the current card becomes the selection that close
        // reads.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                banner.stopAutoPlay();
                position = banner.getBannerCurrentItem();
            }
        }, 3000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_qusetion);
        banner = findViewById(R.id.banner);
        titleLayout = findViewById(R.id.question_title);
        nextButton = findViewById(R.id.question_next);
        closeButton = findViewById(R.id.question_out);
        nameView = findViewById(R.id.question_name);
        signOutButton = findViewById(R.id.sign_out);
        bannerBackground = findViewById(R.id.banner_bg);
        emptyView = findViewById(R.id.empty_view);
        nameView.setText(className);
        // Users cannot swipe, so only the random spin chooses a card.
        banner.setAllowUserScrollable(false);
        // Empty list: the banner, close and next buttons are hidden, so the handlers, which index
        // the list, cannot be reached. initValues is skipped.
        if (dataBeanList.size() == 0) {
            titleLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            bannerBackground.setVisibility(View.INVISIBLE);
            closeButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
            banner.setVisibility(View.INVISIBLE);
        } else {
            bannerBackground.setVisibility(View.VISIBLE);
            banner.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
            initValues();
        }
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each Next picks a fresh uniform index, so the same student can come up again.
                // The spin, sound and 3-second stop then repeat as in initValues.
                int nextPosition = new Random().nextInt(dataBeanList.size());
                Log.w("wwwww", "questionNext: " + nextPosition);
                banner.setBannerCurrentItem(nextPosition);
                banner.startAutoPlay();
                MediaPlayerHelper.getInstance(activity).playSound(R.raw.question);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        banner.stopAutoPlay();
                        position = banner.getBannerCurrentItem();
                        Log.w("响应URL", "position: " + position);
                    }
                }, 3000);

            }
        });

        signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Log.e("wwwww", "questionOut: " + position);
                // A position past the end falls back to 0; with 3 students, a position of 3
                // becomes 0.
                if (position>=dataBeanList.size()){
                    position = 0;
                }

                // The dialog is dismissed first, and the activity then receives the chosen
                // student's avatar, name, applause and index.
                activity.dialogDismiss(dataBeanList.get(position).getAvatar(), dataBeanList.get(position).getStudent_name(),  dataBeanList.get(position).getApplause(), position);
            }
        });
        // Outside touches, like sign out, close the dialog without calling dialogDismiss.
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is transparent, fills the screen and hides the navigation bar.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // IMMERSIVE_STICKY lets the bars show briefly after a swipe and then hide again by
        // themselves.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // 当系统显示导航栏时，Window的DecorView的顶部会出现状态栏，即系统栏的visibility会变为0，此时重新隐藏
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        });
    }
}
