/*
 * Lists the students of a class, each with three reward counters: applause, praise and flower. The
 * teacher gives a reward by double-tapping a counter. The handler raises the item's count, sets
 * its clicked flag and restyles the counter at once. It then sends the reward to the server for
 * the stored class and class hour, and asks the listener to play a sound and an animation for that
 * type. convert reads the counts and clicked flags back from the item, so a row that is rebound
 * later keeps them. setSoundAndAnimationListener must be called before the first double-tap,
 * because the handlers call the listener directly.
 */
package lpt.academy.teacher.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.CheckWorkBean;
import lpt.academy.teacher.bean.ClassRewardsListBean;
import lpt.academy.teacher.common.BaseActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.interfaces.OnDoubleClickListener;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.ImageViewUtils;
import lpt.academy.teacher.utils.ToastUtil;

/**
 * Class notes:
 * 课堂激励
 */
public class ClassRewardAdapter extends BaseQuickAdapter<ClassRewardsListBean.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Reward codes sent to the server as a string and passed to the listener. Praise is 3 and
     * flower is 2, which is not the order in which convert binds the panels.
     */
    public static final int REWARD_TYPE_APPLAUSE = 1;
    public static final int REWARD_TYPE_FLOWER = 2;
    public static final int REWARD_TYPE_PRAISE = 3;

    /**
     * Passed to HttpManager with each reward request.
     */
    private BaseActivity mActivity;
    /**
     * The class and class hour ids go with every reward request. They are fixed at construction.
     */
    private int mClassId;
    private int mClassHourId;
    private SoundAndAnimationListener mListener;

    public ClassRewardAdapter(List<ClassRewardsListBean.DataBeanX.DataBean> data, BaseActivity mActivity, int mClassId, int mClassHourId) {
        super(R.layout.item_class_reward1, data);
        this.mActivity = mActivity;
        this.mClassId = mClassId;
        this.mClassHourId = mClassHourId;
    }

    /**
     * Posts one reward for a student, with the type sent as text. For example, REWARD_TYPE_FLOWER
     * is sent as "2". The token comes from DataStoreUtils under "user_token". The caller has
     * already incremented the local count, and this method leaves that count as it is whatever the
     * server answers.
     */
    private void classRewardsByType(int type, int studentID) {
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                .takeClassRewards(DataStoreUtils.getString("user_token"), mClassId, mClassHourId, studentID, type + ""),
                mActivity, false, new ResponseObserver<CheckWorkBean>(UiCode.TAKE_CLASS_REWARDS) {
            @Override
            public void onSuccess(CheckWorkBean data, int what) {
                // A status of 0 passes silently. Any other status in onSuccess only shows the
                // server's message.
                if (data.getStatus() != 0) {
                    ToastUtil.show(data.getMsg());
                }
            }
        });
    }

    /**
     * Implemented by the host to give feedback after a reward. Both methods receive one of the
     * REWARD_TYPE_ codes.
     */
    public interface SoundAndAnimationListener {
        void playSound(int type);

        void playAnimation(int type);
    }

    public void setSoundAndAnimationListener(SoundAndAnimationListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassRewardsListBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_name, item.getStudent_name());
        ImageView portrait = helper.findView(R.id.iv_portrait);
        ImageViewUtils.displayRoundedImage(getContext(), item.getAvatar(), portrait, 0);

        // reward1
        LinearLayout ll_applaud = helper.getView(R.id.ll_applaud_icr);
        // Both branches set a color, so a recycled view never keeps another student's highlight.
        if (item.isApplauseClicked()) {
            ll_applaud.setBackgroundResource(R.color.color_C8D6FF);
        } else {
            ll_applaud.setBackgroundResource(R.color.color_1A2962FF);
        }
        // The count is turned into text, because an int passed to setText would be read as a
        // string resource id.
        helper.setText(R.id.tv_applaud_icr, item.getApplause() + "");

        // reward2
        LinearLayout ll_praise = helper.getView(R.id.ll_praise_icr);
        if (item.isFabulousClicked()) {
            ll_praise.setBackgroundResource(R.color.color_C8D6FF);
        } else {
            ll_praise.setBackgroundResource(R.color.color_1A2962FF);
        }
        helper.setText(R.id.tv_praise_icr, item.getFabulous() + "");

        // reward3
        LinearLayout ll_flower = helper.getView(R.id.ll_flower_icr);
        if (item.isFlowerClicked()) {
            ll_flower.setBackgroundResource(R.color.color_C8D6FF);
        } else {
            ll_flower.setBackgroundResource(R.color.color_1A2962FF);
        }
        helper.setText(R.id.tv_flower_icr, item.getFlower() + "");

        //定义动画
        RotateAnimation rotate = new RotateAnimation(-50, 50,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(false);//不保持动画结束的画面
        rotate.setDuration(200);//设置时间
        rotate.setRepeatCount(5);//设置执行的次数
        rotate.setRepeatMode(Animation.REVERSE);//播放方式：反向播放


        // The listener is set again on every bind, so the closure holds the current item and
        // holder, not those of the row this view showed before.
        ll_applaud.setOnTouchListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // The item is updated before the view, so a later rebind shows the new count and
                // highlight.
                item.setApplause(item.getApplause() + 1);
                item.setApplauseClicked(true);
                helper.setTextColor(R.id.tv_applaud_icr, ContextCompat.getColor(getContext(), R.color.color_2962FF));
                helper.setText(R.id.tv_applaud_icr, item.getApplause() + "");
                helper.setBackgroundResource(R.id.ll_applaud_icr, R.color.color_C8D6FF);
                // The request is sent after the screen is updated, so the reward shows without
                // waiting for the server.
                classRewardsByType(REWARD_TYPE_APPLAUSE, item.getStudent_id());
                mListener.playSound(REWARD_TYPE_APPLAUSE);
                mListener.playAnimation(REWARD_TYPE_APPLAUSE);
            }
        });

        // The praise panel updates the fabulous count and sends REWARD_TYPE_PRAISE (3).
        ll_praise.setOnTouchListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                item.setFabulous(item.getFabulous() + 1);
                item.setFabulousClicked(true);
                helper.setTextColor(R.id.tv_praise_icr, ContextCompat.getColor(getContext(), R.color.color_2962FF));
                helper.setText(R.id.tv_praise_icr, item.getFabulous() + "");
                helper.setBackgroundResource(R.id.ll_praise_icr, R.color.color_C8D6FF);
                classRewardsByType(REWARD_TYPE_PRAISE, item.getStudent_id());
                mListener.playSound(REWARD_TYPE_PRAISE);
                mListener.playAnimation(REWARD_TYPE_PRAISE);
            }
        });

        // The flower panel sends REWARD_TYPE_FLOWER (2).
        ll_flower.setOnTouchListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                item.setFlower(item.getFlower() + 1);
                item.setFlowerClicked(true);
                helper.setTextColor(R.id.tv_flower_icr, ContextCompat.getColor(getContext(), R.color.color_2962FF));
                helper.setText(R.id.tv_flower_icr, item.getFlower() + "");
                helper.setBackgroundResource(R.id.ll_flower_icr, R.color.color_C8D6FF);
                classRewardsByType(REWARD_TYPE_FLOWER, item.getStudent_id());
                mListener.playSound(REWARD_TYPE_FLOWER);
                mListener.playAnimation(REWARD_TYPE_FLOWER);
            }
        });
    }
}
