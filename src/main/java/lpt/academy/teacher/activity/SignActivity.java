/*
 * Lists the students of one class hour in a two-column grid and lets the teacher mark each one as
 * signed in or on leave. initView reads class_id and class_hour_id, sets up the adapter, and loads
 * the list with the stored user_token; an empty or failed load shows an empty view. Tapping a
 * row's sign button opens a confirm dialog whose sure() sends status 1, while any other child
 * click sends status 2 at once. currentPosition carries the tapped row from the click handler to
 * signOrVacation, which updates that row once the server accepts the change.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.coorchice.library.SuperTextView;

import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.adapter.SignAdapter;
import lpt.academy.teacher.bean.CheckWorkBean;
import lpt.academy.teacher.bean.SignBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.ToastUtil;
import lpt.academy.teacher.view.SignDialog;

/**
 * Implements SignDialog.DialogListener so the confirm dialog calls sure() and cancel() on this
 * activity.
 */
public class SignActivity extends UIActivity implements SignDialog.DialogListener {

    @BindView(R.id.sign_out)
    SuperTextView signOut;
    @BindView(R.id.sign_title)
    RelativeLayout signTitle;
    @BindView(R.id.sign_rv)
    RecyclerView signRv;
    /**
     * Rows used to resolve tap positions, filled from the load reply. Its elements are the same
     * objects the adapter shows, so updating one here and passing it to setData changes the
     * visible row.
     */
    List<SignBean.DataBeanX.DataBean> signList = new ArrayList<>();
    SignAdapter signAdapter;
    private int classId;
    private int classHourId;
    private SuperTextView vacationTv;
    private SuperTextView alreadyTv;
    private SignDialog signDialog;
    /**
     * Row of the last child click, read later by signOrVacation and sure().
     */
    private int currentPosition = 0;


    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {
        signAdapter = new SignAdapter(R.layout.sign_item, signList);
        signRv.setLayoutManager(new GridLayoutManager(this, 2));
        signRv.setAdapter(signAdapter);
        if (getIntent() != null) {
            // Both ids default to -1 when missing, and they are sent with every request below.
            classId = getIntent().getIntExtra("class_id", -1);
            classHourId = getIntent().getIntExtra("class_hour_id", -1);
        }
        signAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The tapped row's two buttons are looked up again on each click, and alreadyTv's
                // label decides whether to confirm first.
                vacationTv = (SuperTextView) adapter.getViewByPosition(position, R.id.sign_vacation);
                alreadyTv = (SuperTextView) adapter.getViewByPosition(position, R.id.already_sign);
                currentPosition = position;
                if (view.getId() == R.id.already_sign) {
                    // Only a button showing this exact label opens the dialog. Any other label
                    // makes the tap do nothing.
                    if (alreadyTv.getText().equals("\u7b7e\u5230")) {
                        //签到
                        showConfirmDialog();

                    }

                } else if (signList.get(position).getStatusX() != 2) {//已经是请假了则不做处理
                    // Any other child click marks the student as on leave (status 2) without
                    // confirmation.
                    signOrVacation(2);
                }
            }
        });

        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).getSignList(DataStoreUtils.getString("user_token"), classHourId, classId), this,
                false, new ResponseObserver<SignBean>(UiCode.GET_SIGN_LIST) {
                    @Override
                    public void onSuccess(SignBean bean, int code) {
                        // On status 0, the rows are appended to signList. If none came back, an
                        // empty view fills the grid; otherwise the adapter gets the reply's list,
                        // which holds the same row objects.
                        if (bean.getStatus() == 0) {
                            signList.addAll(bean.getData().getData());
                            if (signList.size() == 0) {
                                // MATCH_PARENT params make the empty view fill the grid, since
                                // inflating with a null parent leaves it with no layout params.
                                View emptyView = getLayoutInflater().inflate(R.layout.empty_class_reward, null);
                                emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                signAdapter.setEmptyView(emptyView);
                            } else {
                                signAdapter.setNewInstance(bean.getData().getData());
                            }
                        } else {
                            // Any other status shows the server message and the same empty view.
                            ToastUtil.show(bean.getMsg());
                            View emptyView = getLayoutInflater().inflate(R.layout.empty_class_reward, null);
                            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            signAdapter.setEmptyView(emptyView);
                        }
                    }
                });
    }

    @OnClick(R.id.sign_out)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void cancel() {
        // Dismisses the dialog last created by showConfirmDialog.
        signDialog.dismiss();
    }

    @Override
    public void sure() {
        // Confirming sends status 1 for the row held in currentPosition.
        signOrVacation(1);
    }


    private void showConfirmDialog() {
        // A new dialog is created for each tap and kept in signDialog so that cancel() can dismiss
        // it. The button texts are set after show().
        signDialog = new SignDialog(this);
        signDialog.setDialogListener(this);
        signDialog.show();
        signDialog.setDialogCancelText("\u53d6\u6d88");
        signDialog.setDialogConfirmText("\u786e\u8ba4");
    }

    private void signOrVacation(int type) {
        // The reply updates the row that was tapped, even if another was tapped since.
        final int position = currentPosition;
        // The student id is read from the row when the request is built.
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).checkSignList(DataStoreUtils.getString("user_token"), classHourId, classId,
                type, signList.get(position).getStudent_id()), this, false,
                new ResponseObserver<CheckWorkBean>(2006) {
                    @Override
                    public void onSuccess(CheckWorkBean bean, int code) {
                        if (bean.getStatus() == 0) {
                            // On status 0, the row's status becomes the type that was sent, and
                            // setData replaces and rebinds just that row. Otherwise only the
                            // server message is shown.
                            SignBean.DataBeanX.DataBean dataBeanX = signList.get(position);
                            dataBeanX.setStatusX(type);
                            signAdapter.setData(position, dataBeanX);
                        } else {
                            ToastUtil.show(bean.getMsg());
                        }
                    }
                });
    }


}
