/*
 * Shows one lesson hour from a list passed in by the launching Intent, lets the teacher step
 * between hours, and opens the actions for the current hour. initView reads the list, the starting
 * index and a comment count from the extras. onResume and each previous or next tap call
 * updateList, which fetches the whole hour list again for the class of the first entry, refills
 * classHourList in place, and then sets the comment icon for the current index. The shared
 * position field is the index that every click handler reads, and the previous and next steps
 * clamp it to the list bounds. Most actions open MainActivity with a jump_url route built by
 * jumpMain.
 */
package lpt.academy.teacher.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;

import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.ClassHourBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.ToastUtil;

/**
 * ClassName: ClassMainActivity
 * Description: 课程主页
 */
public class ClassMainActivity extends UIActivity {

    @BindView(R.id.class_main_title)
    TitleBar classMainTitle;
    @BindView(R.id.class_start_tv)
    SuperTextView classStartTv;
    @BindView(R.id.class_sign_tv)
    SuperTextView classSignTv;
    @BindView(R.id.class_video_tv)
    SuperTextView classVideoTv;
    @BindView(R.id.class_upload_tv)
    SuperTextView classUploadTv;
    @BindView(R.id.class_comment_tv)
    SuperTextView classCommentTv;
    @BindView(R.id.class_mate_tv)
    SuperTextView classMateTv;
    @BindView(R.id.class_main_bottom)
    SuperTextView classMainBottom;
    @BindView(R.id.class_previous)
    TextView classPrevious;
    @BindView(R.id.class_next)
    TextView classNext;
    /**
     * Hours of one class. The list comes from the Intent, and updateList clears and refills this
     * same list object after each successful response.
     */
    private ArrayList<ClassHourBean.DataBeanX.DataBean> classHourList;
    /**
     * Index into classHourList of the hour on screen. Every click handler and updateList read it;
     * it defaults to -1 when the extra is absent.
     */
    private int position;
    private String pptUrl;
    /**
     * Starts as the have_comment extra and is later replaced by getNo_comments. A value above zero
     * selects the class_comment_have icon; zero or less selects class_comment.
     */
    private int comment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_main;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.class_main_title;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.color_F6F6F6).init();

        if (getIntent() != null) {
            classHourList = getIntent().getParcelableArrayListExtra("class_hour_list");
            position = getIntent().getIntExtra("class_hour_position", -1);
            pptUrl = getIntent().getStringExtra("class_ppt");
            comment  = getIntent().getIntExtra("have_comment", 0);
            classMainBottom.setText(classHourList.get(position).getTitle());
            setTitle(getIntent().getStringExtra("class_title"));
            if(comment > 0) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.class_comment_have);
                // setCompoundDrawables does not size the drawable itself, so its bounds are first
                // set to its own minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                classCommentTv.setCompoundDrawables(null, drawable, null, null);
            }else{
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.class_comment);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                classCommentTv.setCompoundDrawables(null, drawable, null, null);
            }
        }
        // At the first hour the previous button gets the greyed colour.
        if(position == 0){
            classPrevious.setTextColor(Color.parseColor("#B6B4B4"));
        }
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        // The title bar's left button also opens MainActivity after the base handling runs.
        startActivity(MainActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the list each time the activity returns to the foreground, so the comment icon
        // follows the server's current count.
        updateList();
    }

    /**
     * Builds the MainActivity route for the current hour. Type 3 goes to /teaching/wait and every
     * other type goes to /teaching/study; type 6 leaves out url. For example, type 1 with class id
     * 7 and hour id 12 gives /teaching/study?type=1&classid=7&classhourid=12. It also resets the
     * is_take_photo flag and passes the hour id, the class id and class_type 1 as extras.
     */
    private void jumpMain(int type,String url){
        DataStoreUtils.put("is_take_photo", false);

        Intent intent = new Intent(this, MainActivity.class);
        if(type == 6){
            intent.putExtra("jump_url", "/teaching/study?type=" + type +"&classid=" + classHourList.get(position).getClass_id());
        }else if(type == 3){
            intent.putExtra("jump_url", "/teaching/wait?type=" + type +  "&classid=" + classHourList.get(position).getClass_id() + url);
        }else{
            intent.putExtra("jump_url", "/teaching/study?type=" + type + "&classid=" + classHourList.get(position).getClass_id() + url);

        }
        intent.putExtra("class_hour_id", classHourList.get(position).getId());
        intent.putExtra("class_id", classHourList.get(position).getClass_id());
        intent.putExtra("class_type", 1);
        startActivity(intent);
    }

    @OnClick({R.id.class_start_tv, R.id.class_sign_tv, R.id.class_video_tv, R.id.class_upload_tv, R.id.class_comment_tv, R.id.class_mate_tv, R.id.class_main_bottom, R.id.class_previous, R.id.class_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.class_start_tv:
                // A null or empty attachment shows a toast and ends here, so StartClassActivity
                // only opens when the hour has courseware.
                if(classHourList.get(position).getAttachment() == null || classHourList.get(position).getAttachment().isEmpty()){
                    ToastUtil.show("暂无本课课件，请联系总部上传");
                    break;
                }
                Intent intent = new Intent(this, StartClassActivity.class);
                intent.putExtra("class_id", classHourList.get(position).getClass_id());
                intent.putExtra("class_hour_id", classHourList.get(position).getId());
                intent.putExtra("class_ppt", classHourList.get(position).getAttachment());
                intent.putExtra("class_hour_sort", classHourList.get(position).getSort());
                intent.putExtra("class_name", classHourList.get(position).getTitle());
                if(classHourList.get(position).getAttachment() == null || classHourList.get(position).getAttachment().isEmpty()){
                    ToastUtil.show("暂无本课课件，请联系总部上传");
                }else{
                    startActivity(intent);
                }
                break;
            case R.id.class_sign_tv: //补拍签到
                jumpMain(1, "&classhourid=" + classHourList.get(position).getId());
                break;
            case R.id.class_video_tv: //视频播放
                Intent videoIntent = new Intent(this, VideoActivity.class);
                videoIntent.putExtra("video_url", classHourList.get(position).getVideo());
                videoIntent.putExtra("class_name", classHourList.get(position).getTitle());
                startActivity(videoIntent);
                break;
            case R.id.class_upload_tv:  //重新上传
                jumpMain(4,  "&classhourid=" + classHourList.get(position).getId());
                break;
            case R.id.class_comment_tv: //补评价
                jumpMain(3, "&classhourid=" + classHourList.get(position).getId());
                break;
            case R.id.class_mate_tv:  //查看学员
                Intent mateIntent = new Intent(this, MainActivity.class);
                // Uses the same route as jumpMain type 6, but leaves out the is_take_photo reset
                // and the hour extras.
                mateIntent.putExtra("jump_url", "/teaching/study?type=" + 6 + "&classid=" + classHourList.get(position).getClass_id());
                startActivity(mateIntent);
                break;
            case R.id.class_main_bottom:
                finish();
                break;
            // Steps back one hour and restores the normal colour of next. For example, at index 0
            // a tap gives -1, which is reset to 0 and leaves the title unchanged.
            case R.id.class_previous:
                position--;
                classNext.setTextColor(Color.parseColor("#800E0E0E"));
                if(position >= 0){
                    if(position == 0){
                        classPrevious.setTextColor(Color.parseColor("#B6B4B4"));
                    }
                    classMainBottom.setText(classHourList.get(position).getTitle());
                }else {
                    position = 0;
                }
                // Runs even when the index was clamped, so the comment count is read again for the
                // current position.
                updateList();
                break;
            case R.id.class_next:
                // Steps forward one hour and clamps at the last index. With 5 hours, going from 3
                // to 4 greys out next and shows the title of hour 4. Going from 4 gives 5, which
                // is set back to 4 and leaves the title unchanged.
                position++;
                classPrevious.setTextColor(Color.parseColor("#800E0E0E"));
                if(position <= classHourList.size() -1){
                    if(position == classHourList.size() - 1){
                        classNext.setTextColor(Color.parseColor("#B6B4B4"));
                    }
                    classMainBottom.setText(classHourList.get(position).getTitle());
                }else {
                    position = classHourList.size() - 1;
                }
                Log.e("onViewClicked", ": class_next"+ position );
                updateList();
                break;
        }
    }

    /**
     * Requests the class's hour list using the stored user_token and the class id of entry 0, so
     * classHourList must not be empty when this is called. Status 0 replaces the list contents and
     * reads the comment count at position; any other status shows the server's message in a toast.
     */
    public void updateList(){
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                .getClassHourList(DataStoreUtils.getString("user_token"), classHourList.get(0).getClass_id()), this, false, new ResponseObserver<ClassHourBean>(UiCode.GET_CLASS_HOUR_LIST) {
            @Override
            public void onSuccess(ClassHourBean data, int code) {
                if(0 == data.getStatus()){
                    classHourList.clear();
                    classHourList.addAll(data.getData().getData());
                    // position is kept from before the refresh, so it indexes into the newly
                    // loaded list.
                    comment = classHourList.get(position).getNo_comments();
                    if(comment > 0) {
                        Drawable drawable = getContext().getResources().getDrawable(R.drawable.class_comment_have);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        classCommentTv.setCompoundDrawables(null, drawable, null, null);
                    }else{
                        Drawable drawable = getContext().getResources().getDrawable(R.drawable.class_comment);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        classCommentTv.setCompoundDrawables(null, drawable, null, null);
                    }

                }else{
                    ToastUtil.show(data.getMsg());
                }
            }
        });
    }
}
