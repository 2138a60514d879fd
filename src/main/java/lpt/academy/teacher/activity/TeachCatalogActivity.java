/*
 * Shows a class hour's catalog images in a four-column grid and returns the tapped position to the
 * caller. initView reads the intent extras and builds the adapter over an empty list. It marks the
 * current index, attaches the click listener, then requests the catalog with the stored token. The
 * response either fills the grid or installs an empty-state layout. A tap on an item sets result
 * code 3 with the position and closes the screen. The exit button closes it with no result set.
 */
package lpt.academy.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.adapter.CatalogoAdapter;
import lpt.academy.teacher.bean.CatalogBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.ToastUtil;

public class TeachCatalogActivity extends UIActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String name;
    private CatalogoAdapter mAdapter;

    /**
     * The list the adapter is created with. Items from a successful response are appended here,
     * and its size decides between the empty view and the data.
     */
    private List<CatalogBean.DataBean.ImageBean> dataList;
    private int mClassId;
    /**
     * The position to highlight in the grid, or -1 when the caller sent no "ppt_index".
     */
    private int index;
    /**
     * Sent with the token to fetch the catalog. It is -1 when the extra is absent.
     */
    private int classHourId;

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_catalog;
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The grid position goes back under key "result" with result code 3. For example,
                // tapping the third cell returns 2.
                Intent intent = new Intent();
                intent.putExtra("result", position);
                setResult(3, intent);
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Missing extras fall back to -1, and that value is passed on as is.
        classHourId = intent.getIntExtra("class_hour_id", -1);
        index = intent.getIntExtra("ppt_index", -1);
        name = intent.getStringExtra("class_name");
        dataList = new ArrayList<>();
        tvTitle.setText(name);
        // Four columns filled row by row, scrolling vertically.
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
        mAdapter = new CatalogoAdapter(R.layout.catalog_item, dataList);
        mRv.setAdapter(mAdapter);
        mAdapter.setPosition(index);
        // Must run after the adapter exists, because initListener dereferences mAdapter.
        initListener();
        ApiConfig service = HttpManager.getApiService(ApiConfig.class);
        String token = DataStoreUtils.getString("user_token");
        HttpManager.submitRequest(service.getTeachCatalog(token, classHourId), this, false, new ResponseObserver<CatalogBean>(UiCode.GET_TEACH_CATALOG) {
            @Override
            public void onSuccess(CatalogBean result, int flag) {
                // Only status 0 is handled as success. Any other status shows the server message
                // and the empty layout.
                if (result.getStatus() == 0) {
                    // A null image list adds nothing, so the size check below then picks the empty
                    // view.
                    if (result.getData().getImage() != null) {
                        dataList.addAll(result.getData().getImage());
                    }
                    if (dataList.size() == 0) {
                        // Inflated without a parent, so the fill-parent layout params are set by
                        // hand before handing the view to the adapter.
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_catalog, null);
                        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        mAdapter.setEmptyView(emptyView);
                    } else {
                        // The adapter switches to the response's own list at this point. dataList
                        // is only used for the size check above.
                        mAdapter.setNewInstance(result.getData().getImage());
                    }
                } else {
                    ToastUtil.show( result.getMsg());
                    View emptyView = getLayoutInflater().inflate(R.layout.empty_catalog, null);
                    emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mAdapter.setEmptyView(emptyView);
                }

            }

        });
    }

    @OnClick(R.id.tv_exit)
    public void onViewClick(View view) {
        int viewId = view.getId();
        // tv_exit is the only view bound to this handler.
        if (viewId == R.id.tv_exit) {
            finish();
        }
    }
}
