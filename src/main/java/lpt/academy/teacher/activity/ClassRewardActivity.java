/*
 * Shows the reward items for one class hour in a two-column grid and plays a full-screen animation
 * and a sound when a reward is given. initView reads the class and class-hour ids from the intent,
 * builds the adapter over a list that the activity shares with it, then starts the network request
 * and registers the listeners. The server reply is appended to that shared list, or an empty view
 * and the server message are shown. The adapter reports rewards through a callback that picks a
 * Lottie file and a raw sound by reward type, and the overlay hides itself when the animation
 * ends.
 */
package lpt.academy.teacher.activity;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.adapter.ClassRewardAdapter;
import lpt.academy.teacher.bean.ClassRewardsListBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.MediaPlayerHelper;
import lpt.academy.teacher.utils.ToastUtil;

/**
 * @description 课堂奖励
 */
public class ClassRewardActivity extends UIActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRv;
    @BindView(R.id.ll_anim_class_reward)
    LinearLayout mLlAnim;
    @BindView(R.id.lav_class_reward)
    LottieAnimationView mLav;

    private int currentPosition;
    /**
     * Owned by the activity but handed to the adapter, so items added here are the ones the grid
     * shows.
     */
    private List<ClassRewardsListBean.DataBeanX.DataBean> dataList;

    private int mClassId;
    private int mClassHourId;

    private ClassRewardAdapter mAdapter;

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_reward;
    }

    @Override
    protected void initView() {
        // Missing extras fall back to 0, and those zeros are passed on to both the adapter and the
        // request.
        mClassId = getIntent().getIntExtra("class_id", 0);
        mClassHourId = getIntent().getIntExtra("class_hour_id", 0);
        currentPosition = getIntent().getIntExtra("current_student_position", 0);

        dataList = new ArrayList<>();
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        // The adapter is created before initListener runs, because initListener registers its
        // callback on mAdapter.
        mAdapter = new ClassRewardAdapter(dataList, this, mClassId, mClassHourId);
        mRv.setAdapter(mAdapter);

        // Lottie loads any images referenced by the JSON animations from this assets folder.
        mLav.setImageAssetsFolder("images");
        // A repeat count of 1 means each animation runs twice in total: one pass plus one repeat.
        mLav.setRepeatCount(1);

        initData();
        initListener();
    }

    private void initData() {
        HttpManager.submitRequest(
                HttpManager.getApiService(ApiConfig.class).getClassRewardsList(DataStoreUtils.getString("user_token"), mClassId, mClassHourId), this, true, new ResponseObserver<ClassRewardsListBean>(UiCode.POST_CLASS_REWARDS_LIST) {
                    @Override
                    public void onSuccess(ClassRewardsListBean response, int requestCode) {
                        // Only status 0 counts as success; any other status leaves the list empty
                        // and shows the placeholder view.
                        if (response.getStatus() == 0) {
                            List<ClassRewardsListBean.DataBeanX.DataBean> data = response.getData().getData();

                            // The list is only appended to, and it starts empty because the
                            // request is made once from initView.
                            dataList.addAll(data);
                            mAdapter.setNewInstance(dataList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // The empty view is inflated without a parent, so its root layout
                            // parameters are lost; they are set here so it fills the list area.
                            View emptyView = getLayoutInflater().inflate(R.layout.empty_class_reward, null);
                            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            mAdapter.setEmptyView(emptyView);
                            ToastUtil.show(response.getMsg());
                        }
                    }
                }
        );
    }

    private void initListener() {
        mLav.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // With the repeat count of 1, this runs after the second pass and hides the
                // overlay again.
                mLlAnim.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        mAdapter.setSoundAndAnimationListener(new ClassRewardAdapter.SoundAndAnimationListener() {
            @Override
            public void playAnimation(int type) {
                // The overlay is shown before the type check, so an unknown type still shows it
                // and plays whichever animation was last set.
                mLlAnim.setVisibility(View.VISIBLE);
                switch (type) {
                    case ClassRewardAdapter.REWARD_TYPE_APPLAUSE:
                        mLav.setAnimation("applaud.json");
                        break;
                    case ClassRewardAdapter.REWARD_TYPE_FLOWER:
                        mLav.setAnimation("flower.json");
                        break;
                    case ClassRewardAdapter.REWARD_TYPE_PRAISE:
                        mLav.setAnimation("praise.json");
                        break;
                    default:
                        break;
                }
                mLav.playAnimation();
            }

            @Override
            public void playSound(int type) {
                // An unknown type plays no sound.
                switch (type) {
                    case ClassRewardAdapter.REWARD_TYPE_APPLAUSE:
                        MediaPlayerHelper.getInstance(ClassRewardActivity.this).playSound(R.raw.applause);
                        break;
                    case ClassRewardAdapter.REWARD_TYPE_FLOWER:
                        MediaPlayerHelper.getInstance(ClassRewardActivity.this).playSound(R.raw.flower);
                        break;
                    case ClassRewardAdapter.REWARD_TYPE_PRAISE:
                        MediaPlayerHelper.getInstance(ClassRewardActivity.this).playSound(R.raw.praise);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_exit})
    public void onViewClick(View v) {
        // tv_exit is the only id bound to this method, so any click here closes the screen.
        switch (v.getId()) {
            case R.id.tv_exit:
                finish();
                break;
            default:
                break;
        }
    }
}
