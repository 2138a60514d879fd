/*
 * Collects feedback, compresses the chosen pictures, uploads them one at a time, then posts the
 * feedback with the returned server paths joined by commas. imageList drives the picture grid. It
 * holds the picked pictures followed by at most one placeholder, which the grid shows as the add
 * button. submit starts the chain: Luban compression hands its files to uploadImage, which
 * recurses through them and ends in sendFeedback. The progress dialog stays up from submit until a
 * step fails or the feedback reply arrives.
 */
package lpt.academy.teacher.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.adapter.FeedbackAdapter;
import lpt.academy.teacher.bean.FeedbackData;
import lpt.academy.teacher.bean.QuestionBean;
import lpt.academy.teacher.bean.UploadPhotoBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.IpConstants;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.interfaces.LubanListListener;
import lpt.academy.teacher.utils.AppCommonUtils;
import lpt.academy.teacher.utils.ToastUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Feedback: a title, the text and up to MAX_IMAGES pictures, which are compressed and uploaded
 * before the feedback is sent.
 */
public class AboutQuestionActivity extends UIActivity {

    /**
     * Caps the pictures and sets the grid's column count. Four pictures (no placeholder then) or
     * fewer pictures plus the placeholder always fit one row.
     */
    private static final int MAX_IMAGES = 4;
    private static final int REQUEST_CODE_IMG = 21;
    /**
     * The form has no choice of kind: all feedback goes as type 1.
     */
    private static final int FEEDBACK_TYPE = 1;

    private EditText edtTitle;
    private EditText edtContent;
    /**
     * Shared with the adapter; each change here is followed by notifyDataSetChanged so the grid
     * follows it.
     */
    private final List<FeedbackData> imageList = new ArrayList<>();
    private FeedbackAdapter feedbackAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_question;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar_question;
    }

    @Override
    protected void initView() {
        edtTitle = findViewById(R.id.edt_question_title);
        edtContent = findViewById(R.id.edt_question_content);
        RecyclerView recyclerView = findViewById(R.id.rv_question_image);
        // The list starts with only the placeholder, so the first tap opens the picker.
        imageList.add(new FeedbackData(null, null, true));
        feedbackAdapter = new FeedbackAdapter(R.layout.item_feedback, imageList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, MAX_IMAGES));
        recyclerView.setAdapter(feedbackAdapter);
        feedbackAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the placeholder opens the picker; taps on a picked picture do nothing.
            if (imageList.get(position).isEmptyImg()) {
                // The size counts the placeholder, hence the plus one. With two pictures and the
                // placeholder the size is 3, so 4 - 3 + 1 = 2 more may be picked.
                Matisse.from(this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))
                        .maxSelectable(MAX_IMAGES - imageList.size() + 1)
                        .forResult(REQUEST_CODE_IMG);
            }
        });
        feedbackAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A tap on an item's child view removes that item. If the list was full, with four
            // pictures and no placeholder, addPlaceholder brings the placeholder back.
            imageList.remove(position);
            addPlaceholder();
            feedbackAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_question_submit).setOnClickListener(v -> submit());
    }

    private void addPlaceholder() {
        // Adds only when there is room and the last entry is not already a placeholder, keeping a
        // single trailing one. Three pictures alone gain a placeholder; three pictures plus the
        // placeholder stay as they are.
        if (imageList.size() < MAX_IMAGES && (imageList.isEmpty() || !imageList.get(imageList.size() - 1).isEmptyImg())) {
            imageList.add(new FeedbackData(null, null, true));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_IMG || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Drops the trailing placeholder first, since the picker is only opened from it. With one
        // picture and the placeholder, picking three gives four pictures, and addPlaceholder then
        // adds nothing.
        imageList.remove(imageList.size() - 1);
        List<String> paths = Matisse.obtainPathResult(data);
        for (int i = 0; i < paths.size(); i++) {
            // The i-th Uri and the i-th path describe the same picked file.
            imageList.add(new FeedbackData(Matisse.obtainResult(data).get(i), paths.get(i), false));
        }
        addPlaceholder();
        feedbackAdapter.notifyDataSetChanged();
    }

    private void submit() {
        String content = edtContent.getText().toString().trim();
        // Only the content is required; the title may be empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入反馈内容");
            return;
        }
        List<String> paths = new ArrayList<>();
        // Placeholder entries are skipped, so only real file paths are compressed.
        for (FeedbackData item : imageList) {
            if (!item.isEmptyImg()) {
                paths.add(item.getFilePath());
            }
        }
        showDialog();
        AppCommonUtils.lubanCompressionList(this, paths, new LubanListListener() {
            @Override
            public void onSuccess(List<File> fileList) {
                // Starts at the first file with an empty list of server paths. With no files,
                // uploadImage goes straight to sendFeedback with an empty string.
                uploadImage(fileList, 0, new ArrayList<>());
            }

            @Override
            public void onFail(String errorMsg) {
                dismissDialog();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * Uploads the pictures one after another, then sends the feedback with their paths.
     */
    private void uploadImage(List<File> files, int index, List<String> uploaded) {
        // All files are done, so the server paths are joined; two uploads give "p1,p2".
        if (index == files.size()) {
            sendFeedback(TextUtils.join(",", uploaded));
            return;
        }
        File file = files.get(index);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).uploadPhoto(IpConstants.UPLOAD_BASE_URL, body.parts()),
                this, false, new ResponseObserver<UploadPhotoBean>(UiCode.UPLOAD_FILE_TO_SERVER) {
                    @Override
                    public void onSuccess(UploadPhotoBean bean, int tag) {
                        // A rejected upload stops the chain here, and the feedback is not sent.
                        if (!HttpManager.callBackInterceptor(bean)) {
                            dismissDialog();
                            return;
                        }
                        // The same list is passed down every call, so the paths keep the order of
                        // the files.
                        uploaded.add(bean.getData().getPath());
                        uploadImage(files, index + 1, uploaded);
                    }

                    @Override
                    public void onNetError(int tag) {
                        dismissDialog();
                    }
                });
    }

    private void sendFeedback(String images) {
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class)
                        .getFeedback(FEEDBACK_TYPE, edtTitle.getText().toString().trim(), edtContent.getText().toString().trim(), images),
                this, false, new ResponseObserver<QuestionBean>(8004) {
                    @Override
                    public void onSuccess(QuestionBean bean, int tag) {
                        // The dialog closes before the check, whatever the outcome; the screen
                        // finishes only when the server accepts.
                        dismissDialog();
                        if (HttpManager.callBackInterceptor(bean)) {
                            ToastUtil.show("提交成功");
                            finish();
                        }
                    }

                    @Override
                    public void onNetError(int tag) {
                        dismissDialog();
                    }
                });
    }
}
