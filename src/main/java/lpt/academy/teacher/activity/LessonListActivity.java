/*
 * Lists the class hours of one class and opens ClassMainActivity for a tapped hour. initView sets
 * up a vertical list, reads the class id (0 when absent) and attaches the click handler. It then
 * requests the class hours with the stored user token. A status-0 response fills classList, gives
 * the same entries to the adapter and sets the title to the returned class name; other statuses
 * toast the message. The click handler reads classList and className, and only that response fills
 * them.
 */
package lpt.academy.teacher.activity;

import android.content.Intent;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.adapter.LessonListAdapter;
import lpt.academy.teacher.bean.ClassHourBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.ToastUtil;

public class LessonListActivity extends UIActivity {
    @BindView(R.id.rv_lesson_lesson_list)
    RecyclerView mRv;

    public LessonListAdapter adapter;
    /**
     * Kept apart from the adapter's data and used to build the click intent; it is an ArrayList,
     * so the cast in the click handler holds.
     */
    public List<ClassHourBean.DataBeanX.DataBean> classList = new ArrayList<>();
    private int classId;
    /**
     * Null until the response arrives, then used as the title and passed on with each click.
     */
    private String className;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_list;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar_lesson_list;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        adapter=new LessonListAdapter(classList);
        mRv.setAdapter(adapter);
        if (getIntent()!=null){
            classId=getIntent().getIntExtra("class_id",0);
        }

        // position indexes classList, which after the response holds the same entries as the
        // adapter, in the same order.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, ClassMainActivity.class);
            // The whole hour list goes along with the tapped index, rather than just the one
            // entry.
            intent.putParcelableArrayListExtra("class_hour_list", (ArrayList<? extends Parcelable>) classList);
            intent.putExtra("class_hour_position", position);
            intent.putExtra("class_title", className);
            // The tapped hour's attachment and no_comments values are passed under their own keys.
            intent.putExtra("class_ppt",classList.get(position).getAttachment());
            intent.putExtra("have_comment",classList.get(position).getNo_comments());
            startActivity(intent);
        });


        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                .getClassHourList(DataStoreUtils.getString("user_token"),classId),this,false,new ResponseObserver<ClassHourBean>(UiCode.GET_CLASS_HOUR_LIST) {
            @Override
            public void onSuccess(ClassHourBean data, int code) {
                if (data.getStatus() == 0) {
                    // classList starts empty, so after this one response its order matches the
                    // adapter's list.
                    classList.addAll(data.getData().getData());
                    adapter.setNewInstance(data.getData().getData());
                    className = data.getData().getClass_name();
                    setTitle(className);
                } else {
                    ToastUtil.show(data.getMsg());
                }
            }
        });
    }
}
