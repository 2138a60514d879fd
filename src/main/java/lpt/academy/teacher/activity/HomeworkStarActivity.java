/*
 * Shows a horizontal list of homework-star entries for one class hour. initView reads the class
 * id, class hour id and class hour sort from the launching intent, each defaulting to 0. It then
 * attaches an adapter over an empty list and calls initData, which requests the entries with the
 * stored user token. A status of 0 hands the returned list to the adapter; any other status
 * installs an empty-state layout and toasts the server message. The exit view closes the screen.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.adapter.HomeworkStarAdapter;
import lpt.academy.teacher.bean.HomeworkStarBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.ToastUtil;

/**
 * 作业之星
 */
public class HomeworkStarActivity extends UIActivity {

    @BindView(R.id.rv_homework_star)
    RecyclerView mRv;

    /**
     * Filled once in initView from intent extras and sent unchanged as request parameters.
     */
    private int mClassId;
    private int mClassHourId;
    private int mClassHourSort;

    private HomeworkStarAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_star;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        mClassId = getIntent().getIntExtra("class_id",0);
        mClassHourId = getIntent().getIntExtra("class_hour_id",0);
        mClassHourSort = getIntent().getIntExtra("class_hour_sort", 0);

        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts empty, so the list shows nothing until the response replaces its data through
        // setNewInstance.
        mAdapter = new HomeworkStarAdapter(this, new ArrayList<>());
        mRv.setAdapter(mAdapter);

        // Runs only after the adapter is attached, because the response callback writes into
        // mAdapter.
        initData();
    }

    private void initData() {
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                .getHomeworkStar(DataStoreUtils.getString("user_token"),mClassId,mClassHourId, mClassHourSort),this,true,
                new ResponseObserver<HomeworkStarBean>(UiCode.POST_HOMEWORK_STAR) {
            @Override
            public void onSuccess(HomeworkStarBean data, int code) {
                // Status 0 marks success; a success carrying an empty list sets no empty view, so
                // the list just stays blank.
                if (data.getStatus() == 0) {
                    List<HomeworkStarBean.DataBeanX.DataBean> dataList = data.getData().getData();
                    mAdapter.setNewInstance(dataList);
                }else {
                    View view = getLayoutInflater().inflate(R.layout.empty_homework_star, null);
                    // The layout is inflated with no parent, so match-parent params are set here
                    // to make it fill the list area.
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    mAdapter.setEmptyView(view);
                    ToastUtil.show(data.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.tv_exit})
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_exit) {
            finish();
        }
    }
}
