/*
 * Hosts the teacher web app in an AgentWeb WebView and bridges it to native screens. initView
 * builds the web view, sets the login cookies through getUrl, and exposes this activity to page
 * scripts as "appBridge"; its @JavascriptInterface methods parse JSON to open native activities or
 * the photo popup. Photos from the camera or the Matisse picker are compressed, uploaded through
 * HttpManager, and reported back to the page by calling the script function onPhotosDone with a
 * JSON result. Page titles restyle the native title bar, Back walks the web history, and EventBus
 * events and intent extras read in onResume choose which URL to load. Fields such as classId,
 * classHourId, limit and photoPath carry state between bridge calls, permission callbacks and
 * onActivityResult.
 */
package lpt.academy.teacher.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import lpt.academy.teacher.MyApplication;
import lpt.academy.teacher.R;
import lpt.academy.teacher.base.BasePresenter;
import lpt.academy.teacher.bean.ByAndroidPhotoBean;
import lpt.academy.teacher.bean.FeedbackData;
import lpt.academy.teacher.bean.GetPhotoBean;
import lpt.academy.teacher.bean.NotifySwitchBean;
import lpt.academy.teacher.bean.StudentPhotoBean;
import lpt.academy.teacher.bean.ToNativeBean;
import lpt.academy.teacher.bean.UploadPhotoBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.IpConstants;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.event.NotifyEvent;
import lpt.academy.teacher.event.StudentEvent;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.http.prenster.SettingPresenterImpl;
import lpt.academy.teacher.interfaces.DialogListener;
import lpt.academy.teacher.interfaces.LubanListener;
import lpt.academy.teacher.utils.ActivityManagerUtil;
import lpt.academy.teacher.utils.AppCommonUtils;
import lpt.academy.teacher.utils.Constants;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.FileUtils;
import lpt.academy.teacher.utils.GifSizeFilter;
import lpt.academy.teacher.utils.LogUtils;
import lpt.academy.teacher.utils.ToastUtil;
import lpt.academy.teacher.view.OpenNofityDialog;
import lpt.academy.teacher.view.PhotoPopWindow;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BasePresenter so SettingPresenterImpl, created in initView with this activity as its
 * view, can deliver results through updateUi.
 */
public class MainActivity extends UIActivity implements BasePresenter {

    /**
     * Views are bound by ButterKnife from R.layout.activity_main; this layout is the parent that
     * initView attaches the AgentWeb view to, filling it.
     */
    @BindView(R.id.container)
    LinearLayout mLinearLayout;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.left_bt)
    ImageButton leftBt;
    /**
     * Serves as the title bar's back button; onReceivedTitle sets its visibility and colours, and
     * initView sets its click handler.
     */
    @BindView(R.id.left_main)
    TextView leftMain;
    @BindView(R.id.scan)
    TextView scan;
    @BindView(R.id.main_title_layout)
    RelativeLayout mainTitleLayout;
    /**
     * Created once in initView; every method that uses it assumes initView has already run.
     */
    private AgentWeb mAgentWeb;

    /**
     * True for two seconds after a Back press that found no web history; a second Back in that
     * window closes the app.
     */
    private boolean mIsExit;
    /**
     * Stays null until getUrl runs; onResume prefixes relative jump URLs with it.
     */
    private String head;

    /**
     * -1 until a page calls getPhotos; afterwards it is passed to PhotoPopWindow.
     */
    private int albumId = -1;
    private int classType = 0;
    /**
     * Upper bound on photos per pick, set by getPhotos and passed to Matisse as maxSelectable in
     * takePhotoLocal.
     */
    private int limit;
    /**
     * Both ids are overwritten from intent extras on every onResume, with 0 when absent;
     * goToNativeView also sets classId for the lesson list.
     */
    private int classHourId;
    private int classId;
    private int studentIdFrom;
    /**
     * Filled in onResume only while the stored is_take_photo flag is true.
     */
    List<StudentPhotoBean.DataBean.ImageBean> photoList;
    /**
     * Loaded from DataStoreUtils in initView and written into web cookies by getUrl, so they must
     * be set before getUrl is first called.
     */
    public String studentCode;
    public String token;
    public int studentId;
    private String filePath;
    /**
     * Assigned at the end of initView; onProgressChanged uses it to request the notification
     * switch status.
     */
    private SettingPresenterImpl settingPresenter;
    /**
     * Substring of the URL that marks the notice page; a full load of such a page may trigger the
     * notification prompt.
     */
    private static final String H5_MSG_LIST = "teacherNotice";
    /**
     * 0x10 is 16; onNotifyEvent posts this message code and handlerCallBack loads its URL.
     */
    private static final int MESSAGE_WHAT_LOAD_URL = 0x10;
    /**
     * 0x15 is 21, which is why onActivityResult matches the Matisse result on the literal 21.
     */
    private static final int REQUEST_CODE_IMG = 0x15;
    /**
     * Output URI handed to the camera intent, set by takePhoto or by the code-333 permission
     * callback.
     */
    private Uri imageUri;
    /**
     * Absolute path of the file takePhoto creates; the request-300 branch of onActivityResult runs
     * only when it is non-null.
     */
    private String photoPath;
    /**
     * Filled from the Matisse result; the URI list and the path list are index-aligned.
     */
    private List<Uri> mSelected;
    private List<String> mSelectedPath;
    private final int maxSelectedImg = limit;


    /**
     * Inserts a new external MediaStore image entry and returns its content URI for the camera to
     * write into. Each call uses the same fixed title and display name, so the name does not tell
     * captures apart.
     */
    private static Uri createImageUri(Context mContext) {
        String FILENAME = "JPEG_" + 1212;
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, FILENAME);
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, FILENAME + ".jpeg");
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }


    /**
     * Logs page starts; URL overriding is left to the AgentWeb default.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");

        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            return super.shouldOverrideUrlLoading(view, request);

        }


    };

    /**
     * On full page load it may request the notification status, it logs console output, and it
     * restyles the native title bar from the page title.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // A progress of 100 means the load has finished; getUrl can be null before a page is
            // committed, hence the check.
            if (newProgress == 100 && view.getUrl() != null) {
                String url = view.getUrl();
                if (url.contains(H5_MSG_LIST)) {
                    // The application-wide flag is cleared before the request, so later loads of
                    // the notice page skip it unless the flag is set true again; the result is
                    // expected back in updateUi.
                    if (MyApplication.isShowOpenNotifyDialog()) {
                        MyApplication.setShowOpenNotifyDialog(false);
                        settingPresenter.getNotifyStatus(false);
                    }
                }
            }
        }

        // Both console overloads log under the "console" tag with the message source and line.
        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            Log.e("console", message + "(" + sourceID + ":" + lineNumber + ")");
            super.onConsoleMessage(message, lineNumber, sourceID);
        }

        @Override
        @SuppressLint("ResourceAsColor")
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.e("token", "title  " + title + "view" + view.getUrl());
            // Three title styles: the personal-centre title gets a blue bar with a hidden back
            // button, the points title gets a blue bar with a white back arrow, and any other
            // title gets a light-grey bar with black text; each also sets a matching status bar
            // colour through ImmersionBar.
            if (title.equals("个人中心")) {
                ImmersionBar.with(MainActivity.this).statusBarColor(R.color.color_2962FF).init();
                leftMain.setVisibility(View.INVISIBLE);
                mainTitle.setTextColor(Color.parseColor("#F6F6F6"));
                mainTitleLayout.setBackgroundColor(Color.parseColor("#2962FF"));
            } else if (title.equals("我的积分")) {
                ImmersionBar.with(MainActivity.this).statusBarColor(R.color.color_2962FF).init();
                leftMain.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_back);
                leftMain.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mainTitle.setTextColor(Color.parseColor("#ffffff"));
                leftMain.setTextColor(Color.parseColor("#ffffff"));
                mainTitleLayout.setBackgroundColor(Color.parseColor("#2962FF"));
            } else {
                ImmersionBar.with(MainActivity.this).statusBarColor(R.color.color_F6F6F6).init();
                leftMain.setVisibility(View.INVISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.black_click);
                leftMain.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                leftMain.setTextColor(Color.parseColor("#000000"));
                mainTitle.setTextColor(Color.parseColor("#000000"));
                mainTitleLayout.setBackgroundColor(Color.parseColor("#F6F6F6"));
            }
            // This overrides the visibility chosen above: the back button is hidden on the
            // teaching home URL without a query string and on the personal-centre and
            // message-centre titles, and shown otherwise. For example, ".../teaching" hides it
            // while ".../teaching?id=3" shows it.
            if ((view.getUrl().contains("teaching")&&!view.getUrl().contains("?"))|| title.equals("个人中心") || title.equals("消息中心")) {
                leftMain.setVisibility(View.INVISIBLE);
            } else {
                leftMain.setVisibility(View.VISIBLE);
            }
            // The text is set last, after the colours for this title have been applied.
            mainTitle.setText(title);

        }


        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.e("console", "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "(" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
            return super.onConsoleMessage(consoleMessage);
        }
    };

    private boolean isAppUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String baseHost = Uri.parse(IpConstants.MAIN_BASE_URL).getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(baseHost);
    }

    /**
     * Reads the file path stored in the media DATA column for a content URI, taking the first row;
     * the cursor from managedQuery is tied to the activity's lifecycle, so it is not closed here.
     */
    private String getPath(Uri uri) {
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Shown from updateUi; confirming opens PushNotifyActivity and cancelling does nothing.
     */
    private void showOpenNotifyDialog() {
        OpenNofityDialog openNofityDialog = new OpenNofityDialog(this);
        openNofityDialog.setDialogListener(new DialogListener() {
            @Override
            public void sure() {
                startActivity(PushNotifyActivity.class);
            }

            @Override
            public void cancel() {
            }
        });
        openNofityDialog.show();
    }

    /**
     * PermissionGen routes results by request code: success for 120 retries takePhoto, and failure
     * shows a toast asking the user to enable the camera permission in settings.
     */
    @PermissionSuccess(requestCode = 120)
    public void onTakePhotoPermissionGranted() {
        takePhoto();
    }

    @PermissionFail(requestCode = 120)
    public void onTakePhotoPermissionDenied() {
        ToastUtil.show("请到设置页面打开相机权限");
    }

    /**
     * Code 333 is the one takePhoto requests with; on failure a toast asks the user to grant album
     * permission in settings.
     */
    @PermissionFail(requestCode = 333)
    public void onCapturePermissionDenied() {
        ToastUtil.show("请到设置页面获取相册权限");
    }
    /**
     * On success the camera is started directly with a MediaStore URI under request 300 rather
     * than through takePhoto, so photoPath is not set on this path, and the request-300 branch of
     * onActivityResult proceeds only if photoPath was set by an earlier takePhoto call.
     */
    @PermissionSuccess(requestCode = 333)
    public void onCapturePermissionGranted() {
        imageUri = createImageUri(this);
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);//拍照动作
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//待存储的URI
        startActivityForResult(intent, 300);
    }

    public TextView getMainTitle() {
        return mainTitle;
    }

    /**
     * Called from page script on the WebView's JavaScript thread, not the main thread, so view
     * work is posted with runOnUiThread. The JSON is parsed into GetPhotoBean and its limit and
     * album id are stored before the popup is built.
     */
    @JavascriptInterface
    public void getPhotos(String json) {
        GetPhotoBean getPhotoBean = new Gson().fromJson(json, GetPhotoBean.class);
        limit = getPhotoBean.getLimit();
        albumId = getPhotoBean.getAlbumId();
        studentIdFrom=getPhotoBean.getAlbumId();
        int type = getPhotoBean.getType();
       Log.e("playVideo","limit: "+limit+"type"+type);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            // The layout is inflated only to give PhotoPopWindow a view, along with the class,
            // lesson and album context and the photo limit.
            View view=LayoutInflater.from(MainActivity.this).inflate(R.layout.activity_main,null);
                PhotoPopWindow photoPopWindow=new PhotoPopWindow(MainActivity.this,view,studentIdFrom,classId,classHourId,albumId,limit);


            }
        });

    }

    public String getUrl() {
        head = IpConstants.MAIN_BASE_URL;
        //同步 cookie
        Log.e("token", "getUrl");

        AgentWebConfig.syncCookie(head, "oauth_token=" + token);
        AgentWebConfig.syncCookie(head, "code=" + studentCode);
        AgentWebConfig.syncCookie(head, "uType=" + "1");
        return head + "/teaching";
    }

    /**
     * Page-script entry point that dispatches on pageName: lessonList, login, setting or
     * taskAfter; any other name is only logged. Ids come as strings and are parsed, so a
     * non-numeric value throws NumberFormatException. lessonList also stores the class id in the
     * classId field, and taskAfter passes four parsed ids to ReviewListActivity.
     */
    @JavascriptInterface
    public void goToNativeView(String json) {
        Gson gson = new Gson();
        ToNativeBean toNativeBean = gson.fromJson(json, ToNativeBean.class);
        if(toNativeBean.getPageName().equals("lessonList")){
            classId = Integer.valueOf(toNativeBean.getParams().getClassId());
            Intent intent=new Intent(this,LessonListActivity.class);
            intent.putExtra("class_id",classId);
            startActivity(intent);
        }else if(toNativeBean.getPageName().equals("login")){
            startActivity(LoginActivity.class);
        }else if(toNativeBean.getPageName().equals("setting")){
            startActivity(AccountSettingActivity.class);
        }else if(toNativeBean.getPageName().equals("taskAfter")){
            int classroom_id=Integer.parseInt(toNativeBean.getParams().getClassId());
            int class_hour_id=Integer.parseInt(toNativeBean.getParams().getClassHourId());
            int student_id=Integer.parseInt(toNativeBean.getParams().getsId());
            int type=Integer.parseInt(toNativeBean.getParams().getType());
            Intent intent=new Intent(this,ReviewListActivity.class);
            intent.putExtra("classroom_id",classroom_id);
            intent.putExtra("class_hour_id",class_hour_id);
            intent.putExtra("student_id",student_id);
            intent.putExtra("type",type);
            startActivity(intent);
        }

        Log.e("playVideo", "playVideo: " + json);
    }

    /**
     * Receives messages sent through the inherited mHandler; onNotifyEvent's delayed URL loads
     * arrive here.
     */
    @Override
    public void handlerCallBack(Message msg) {
        super.handlerCallBack(msg);
        switch (msg.what) {
            case MESSAGE_WHAT_LOAD_URL:
                mAgentWeb.getUrlLoader().loadUrl(String.valueOf(msg.obj));
                break;

        }
    }


    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * Handles three request codes: 21 for the Matisse picker, 300 for a camera capture, and 1212,
     * which is only logged. The superclass is called after every branch except an early return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("contents", "2222: ");
        if (requestCode == 21) {
            // A cancelled picker delivers null data; returning here also skips the superclass
            // call.
            if (data == null) {
                return;
            }
            mSelected = Matisse.obtainResult(data);
            mSelectedPath = Matisse.obtainPathResult(data);
            Log.e("uploadPhoto", "onActivityResult: "+mSelected.size() );
            List<FeedbackData> selectedList = new ArrayList<>();
            // URIs and paths are paired by index into FeedbackData entries flagged false, then
            // setSelectedList compresses and uploads each one.
            for (int i = 0; i < mSelected.size(); i++) {
                selectedList.add(new FeedbackData(mSelected.get(i), mSelectedPath.get(i), false));
            }
            setSelectedList(selectedList);
        } else if (requestCode == 300 && resultCode == RESULT_OK && photoPath != null) {
            List<String> photoPaths = new ArrayList<>();
            photoPaths.add(photoPath);
            // The single photo is compressed with Luban, then uploaded to UPLOAD_BASE_URL as one
            // multipart form part named "file".
            AppCommonUtils.lubanCompression(MainActivity.this, photoPaths, new LubanListener() {
                @Override
                public void onSuccess(File file) {
                    RequestBody body = RequestBody.create(
                            MediaType.parse("multipart/form-data"), file);
                    MultipartBody requestBody = new MultipartBody
                            .Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", file.getName(), body)
                            .build();
                    List<MultipartBody.Part> parts = requestBody.parts();
                    HttpManager.submitRequest(HttpManager
                                    .getApiService(ApiConfig.class)
                                    .uploadPhoto(IpConstants.UPLOAD_BASE_URL, parts),
                            MainActivity.this, false, new ResponseObserver<UploadPhotoBean>(UiCode.UPLOAD_PHOTO) {
                                @Override
                                public void onSuccess(UploadPhotoBean data, int code) {
                                    // The uploaded photo's server URL and path are wrapped in a
                                    // one-entry ByAndroidPhotoBean marked success, then sent as
                                    // JSON to the page's onPhotosDone function.
                                    List<ByAndroidPhotoBean.InfoBean> photoInfos = new ArrayList<>();
                                    // This local variable shadows the photoPath field and holds
                                    // the server path, not the local file.
                                    String photoPath = data.getData().getPath();
                                    String photoUrl = data.getData().getUrl();
                                    Log.e("uploadPhoto", "url: "+photoUrl );
                                    ByAndroidPhotoBean photoBean = new ByAndroidPhotoBean();
                                    ByAndroidPhotoBean.InfoBean infoBean = new ByAndroidPhotoBean.InfoBean();
                                    infoBean.setUrl(photoUrl);
                                    infoBean.setPath(photoPath);
                                    photoInfos.add(infoBean);
                                    photoBean.setInfo(photoInfos);
                                    photoBean.setMessage("success");
                                    photoBean.setSuccess(true);
                                    String photoJson = new Gson().toJson(photoBean);
                                    mAgentWeb.getJsAccessEntrace().quickCallJs("onPhotosDone", photoJson);
                                }
                            });
                }
            });

        }else if (requestCode == 1212) {
            Log.e("onActivityResult", "onActivityResult: 1111");
        }
    super.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Clears the stored is_take_photo flag, so the next onResume loads jump URLs instead of
     * reading photo_list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataStoreUtils.put("is_take_photo", false);
    }

    /**
     * Back is always consumed. With mIsExit set it closes every activity tracked by
     * ActivityManagerUtil; otherwise the first press with no web history shows a "press again to
     * exit" toast and starts the two-second window.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                ActivityManagerUtil.getInstance().finishAllActivity();
                finish();
            } else {
                // Back goes back in the page history; with none left, a second Back exits.
                if (!mAgentWeb.back()) {
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    mIsExit = true;
                    // The Handler is created on the main thread, so the reset after 2000 ms runs
                    // there; two presses within two seconds exit the app.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIsExit = false;
                        }
                    }, 2000);
                }
            }
            return true;
        }
        // Other keys go to AgentWeb first and reach the superclass only if it does not consume
        // them.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered; removing it
     * at the end means it is handled only once. Types 0 to 3 load a URL and only type 1 carries a
     * relative path that needs the base URL prefix. An empty URL returns before the removal, so
     * that event stays sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNotifyEvent(NotifyEvent event) {
        switch (event.getType()) {
            case "0":
            case "1":
            case "2":
            case "3":
                String h5Url = event.getUrl();
                if (TextUtils.isEmpty(h5Url)) {
                    return;
                }
                if (event.getType().equals("1")) {
                    h5Url = IpConstants.MAIN_BASE_URL + h5Url;
                }
                LogUtils.e("url:" + h5Url);
                Message message = Message.obtain();
                message.what = MESSAGE_WHAT_LOAD_URL;
                message.obj = h5Url;
                // The URL is loaded after 1000 ms through handlerCallBack rather than directly.
                mHandler.sendMessageDelayed(message, 1000);
                break;
            default:
                break;
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() != null) {
            String jumpUrl = getIntent().getStringExtra("jump_url");
            classHourId = getIntent().getIntExtra("class_hour_id", 0);
            classId = getIntent().getIntExtra("class_id", 0);
            getIntent().getIntExtra("class_type", 0);
            String mPath;
            if (jumpUrl != null && (jumpUrl.contains("http") || jumpUrl.contains("https"))) {
                mPath = jumpUrl;
            } else {
                mPath = head + jumpUrl;
            }
            // While the stored flag is true, the photo list is taken from the intent and no URL is
            // loaded.
            boolean is_take_photo = DataStoreUtils.getBoolean("is_take_photo", false);
            if (is_take_photo) {
                photoList = getIntent().getParcelableArrayListExtra("photo_list");
            } else {
                if (jumpUrl != null && isAppUrl(mPath)) {
                    Log.e("onNotifyTwoEvent", "onNotifyTwoEvent:11 "+mPath );
                    mAgentWeb.getWebCreator().getWebView().loadUrl(mPath);
                    leftMain.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Each selected image is sent in its own onPhotosDone call with a one-entry info list; a null
     * list is ignored and an empty list sends nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStudentTwoEvent(StudentEvent event) {
        List<StudentPhotoBean.DataBean.ImageBean> list = event.getSelectedList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                List<ByAndroidPhotoBean.InfoBean> photoInfos = new ArrayList<>();
                String photoPath = list.get(i).getPath();
                String photoUrl = list.get(i).getUrl();
                ByAndroidPhotoBean photoBean = new ByAndroidPhotoBean();
                ByAndroidPhotoBean.InfoBean infoBean = new ByAndroidPhotoBean.InfoBean();
                infoBean.setUrl(photoUrl);
                infoBean.setPath(photoPath);
                photoInfos.add(infoBean);
                photoBean.setInfo(photoInfos);
                photoBean.setMessage("success");
                photoBean.setSuccess(true);
                String photoJson = new Gson().toJson(photoBean);
                mAgentWeb.getJsAccessEntrace().quickCallJs("onPhotosDone", photoJson);
            }
        }
    }

    /**
     * Applies the AgentWeb defaults, then turns on wide viewport, overview mode, JavaScript, file
     * access and initial focus, and disables the cache so each load goes to the network.
     * bindAgentWebSupport stores the instance in the field inherited from AbsAgentWebSettings, not
     * the activity's mAgentWeb.
     */
    private class WebSetting extends AbsAgentWebSettings {

        @Override
        protected void bindAgentWebSupport(AgentWeb agentWeb) {
            this.mAgentWeb = agentWeb;
        }

        @Override
        public IAgentWebSettings toSetting(WebView webView) {
            super.toSetting(webView);
            getWebSettings().setUseWideViewPort(true);
            getWebSettings().setLoadWithOverviewMode(true);
            getWebSettings().setJavaScriptEnabled(true);
            getWebSettings().setAllowFileAccess(true);
            getWebSettings().setNeedInitialFocus(true);
            getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            return this;
        }


    }

    /**
     * When the list holds fewer than maxSelectedImg entries, a placeholder flagged true with no
     * URI or path is appended. Each entry is then compressed and uploaded independently, and each
     * successful upload makes its own onPhotosDone call; a response with no data is dropped
     * without telling the page.
     */
    public void setSelectedList(List<FeedbackData> selectedList) {
        if (selectedList.size() < maxSelectedImg) {
            FeedbackData feedbackData = new FeedbackData(null, null, true);
            selectedList.add(feedbackData);
        }
        for (int i = 0; i < selectedList.size(); i++) {
            List<ByAndroidPhotoBean.InfoBean> photoInfos = new ArrayList<>();
            File file = new File(selectedList.get(i).getFilePath());
            List<String> photoPaths = new ArrayList<>();
            photoPaths.add(selectedList.get(i).getFilePath());
            AppCommonUtils.lubanCompression(MainActivity.this, photoPaths, new LubanListener() {
                @Override
                public void onSuccess(File file) {
                    RequestBody body = RequestBody.create(
                            MediaType.parse("multipart/form-data"), file);
                    MultipartBody requestBody = new MultipartBody
                            .Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", file.getName(), body)
                            .build();
                    List<MultipartBody.Part> parts = requestBody.parts();
                    Log.i("uploadPhoto", "onSuccess: ");
                    HttpManager.submitRequest(HttpManager
                                    .getApiService(ApiConfig.class)
                                    .uploadPhoto(IpConstants.UPLOAD_BASE_URL, parts),
                            MainActivity.this, true, new ResponseObserver<UploadPhotoBean>(UiCode.UPLOAD_PHOTO) {
                                @Override
                                public void onSuccess(UploadPhotoBean data, int code) {
                                    if (data.getData() == null) {
                                        return;
                                    }
                                    String photoPath = data.getData().getPath();
                                    String photoUrl = data.getData().getUrl();
                                    Log.i("uploadPhoto", "url: " + photoUrl);
                                    ByAndroidPhotoBean photoBean = new ByAndroidPhotoBean();
                                    ByAndroidPhotoBean.InfoBean infoBean = new ByAndroidPhotoBean.InfoBean();
                                    infoBean.setUrl(photoUrl);
                                    infoBean.setPath(photoPath);
                                    photoInfos.add(infoBean);
                                    photoBean.setInfo(photoInfos);
                                    photoBean.setMessage("success");
                                    photoBean.setSuccess(true);
                                    String photoJson = new Gson().toJson(photoBean);
                                    mAgentWeb.getJsAccessEntrace().quickCallJs("onPhotosDone", photoJson);

                                }
                            });

                }
            });
        }
    }

    /**
     * Without WRITE_EXTERNAL_STORAGE it requests PHOTO_PERMISSION under code 333, handled by the
     * capture permission callbacks above. With it, and only if some camera app can handle the
     * intent, it creates the target file, records its path, and starts the capture under request
     * 300; if no camera app resolves, nothing happens.
     */
    public void takePhoto() {
        if (permissionsUtils.lacksPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //未授权引导
            PermissionGen.with(MainActivity.this).addRequestCode(333).permissions(Constants.PHOTO_PERMISSION).request();
        } else {
            //已授权
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null) {
                File photoFile = FileUtils.createImageFile();
                photoPath = photoFile.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                } else {
                    imageUri = Uri.fromFile(photoFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//待存储的URI
                startActivityForResult(intent, 300);
            }
        }

    }

    /**
     * When lacksPermissions returns false, PHOTO_PERMISSION is requested under code 1220;
     * otherwise Matisse opens. The picker allows JPEG, PNG, BMP and WEBP with numbered selection
     * and in-picker capture, at most limit images, portrait only, with Glide thumbnails at 0.85
     * scale. The GifSizeFilter size 5242880 is 5 × 1024 × 1024 bytes, or 5 MiB. The result returns
     * under REQUEST_CODE_IMG, 21.
     */
    public void takePhotoLocal() {
        if (!permissionsUtils.lacksPermissions(this, Constants.PHOTO_PERMISSION)) {
            PermissionGen.with(MainActivity.this).addRequestCode(1220).permissions(Constants.PHOTO_PERMISSION).request();
        } else {
            Matisse.from(MainActivity.this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))
                    .countable(true)
                    .theme(R.style.Matisse_Zhihu)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, FileUtils.getPackageName() + ".fileprovider"))
                    .maxSelectable(limit)
                    .addFilter(new GifSizeFilter(320, 320, 5242880))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_IMG);
        }

    }

    /**
     * Only the notification switch result is handled: a comment_status of 1 means no prompt, and
     * any other value shows the dialog. The object is cast to NotifySwitchBean without a check.
     */
    @Override
    public void updateUi(Object o, int type) {
        if (UiCode.GET_NOTIFY_SWITCH == type) {
            int is_show_notify_dialog = ((NotifySwitchBean) o).getData().getComment_status();
            if (is_show_notify_dialog == 1) {
                return;
            }
            showOpenNotifyDialog();
        }
    }

    /**
     * Order matters: the stored token and student code are read before getUrl writes them as
     * cookies, and AgentWeb is built and starts loading before its WebView settings are adjusted.
     * settingPresenter is assigned last; WebView callbacks reach the main thread only after this
     * method returns, so it is set by the time onProgressChanged needs it.
     */
    @Override
    @SuppressLint("JavascriptInterface")
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.color_F6F6F6).init();
        studentId = DataStoreUtils.getInt("student_id", 0);
        studentCode = DataStoreUtils.getString("student_code");
        token = DataStoreUtils.getString("user_token");
        // -1 is MATCH_PARENT, so the web view fills the container.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setAgentWebWebSettings(new WebSetting())
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(getUrl());

        // This call to getUrl sets the cookies again as a side effect.
        Log.e("1111", "initView: " + getUrl());
        mAgentWeb.getWebCreator().getWebView().getSettings().setJavaScriptEnabled(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 pages may load http resources inside https pages.
            mAgentWeb.getWebCreator().getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        String ua = mAgentWeb.getWebCreator().getWebView().getSettings().getUserAgentString();
        // "lpt" is appended directly to the existing user agent, with no separator.
        mAgentWeb.getWebCreator().getWebView().getSettings().setUserAgentString(ua + "lpt");//增加userAgent
        // Exposes every @JavascriptInterface method of this activity, getPhotos and
        // goToNativeView, to page script as appBridge.
        mAgentWeb.getWebCreator().getWebView().addJavascriptInterface(this, "appBridge");

        leftMain.setOnClickListener((view) -> {
            // When the web view has history, back() consumes the click and nothing else happens.
            if (mAgentWeb.back()) {
            } else {
                //如果栈里只有一个Activity，点击返回按钮时重新加载首页，否则关闭页面
                if (ActivityManagerUtil.activityStack != null &&
                        ActivityManagerUtil.activityStack.size() == 1) {
                    mAgentWeb.getUrlLoader().loadUrl(getUrl());
                } else {
                    finish();
                }
            }
        });
        settingPresenter = new SettingPresenterImpl(this, this);
    }

    /**
     * The same layout is also inflated in getPhotos as the view passed to PhotoPopWindow.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}
