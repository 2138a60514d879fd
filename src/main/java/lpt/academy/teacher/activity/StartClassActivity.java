/*
 * Hosts a landscape lesson screen in which a WebView shows the slide deck URL from the "class_ppt"
 * extra. An "sn" query parameter is inserted to pick the slide, and the page can call back through
 * the "appBridge" JavaScript interface. popClick maps positions 0 to 6 to the catalog, question
 * dialog, sign-in, album, reward and homework screens, or to finishing. It forwards the class and
 * lesson-hour ids read in initView. The catalog screen returns a slide through onActivityResult,
 * which reloads the deck at that slide. The student list fetched at startup feeds the question
 * dialog.
 */
package lpt.academy.teacher.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.just.agentweb.WebChromeClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.MyApplication;
import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.CatalogH5Bean;
import lpt.academy.teacher.bean.StudentBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.dialog.QuestionDialog;
import lpt.academy.teacher.event.UpdateApplauseEvent;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.ImageViewUtils;
import lpt.academy.teacher.utils.ToastUtil;
import lpt.academy.teacher.view.ClassPopWindow;
import lpt.academy.teacher.view.QuestionPopWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartClassActivity extends UIActivity {
    private static final String URL = "https://class.example";
    @BindView(R.id.class_web)
    WebView classWeb;
    @BindView(R.id.class_setting)
    SuperTextView classSetting;
    @BindView(R.id.class_start_tv)
    SuperTextView classStartTv;
    @BindView(R.id.question_reward)
    SuperTextView questionReward;
    @BindView(R.id.start_cover)
    ConstraintLayout startCover;
    @BindView(R.id.small_question)
    LinearLayout smallQuestion;
    @BindView(R.id.small_question_layout)
    FrameLayout questionLayout;
    @BindView(R.id.question_head)
    ImageView questionHead;
    @BindView(R.id.question_name)
    TextView questionName;
    /**
     * Created only when the settings button is tapped; popClick and dialogDismiss call into it
     * without a null check, so they rely on that tap having happened first.
     */
    private ClassPopWindow classPopWindow;
    /**
     * Kept after initView so onActivityResult can rebuild the deck URL with a different sn value.
     */
    private String pptUrl;
    private int classId;
    private int classHourId;
    private int classHourSort;
    private String nameTitle;
    /**
     * Set by dialogDismiss and forwarded as "current_student_position" to the reward screen; it
     * stays 0 until dialogDismiss runs.
     */
    private int studentPosition;
    private String className;
    /**
     * Filled by the student-list request in initView and handed to QuestionDialog; it is still
     * empty if the request has not finished or returned a nonzero status.
     */
    private List<StudentBean.DataBeanX.DataBean> dataBeanList=new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_class;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }
    /**
     * Returns an empty string for null or empty input and on any exception; otherwise
     * percent-encodes as UTF-8, so "a b" becomes "a+b".
     */
    public static String toURLEncoded(String paramString) {
        if (paramString == null || paramString.equals("")) {
            return "";
        }
        try {
            String str = new String(paramString.getBytes(), "UTF-8");
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        } catch (Exception localException) {
        }
        return "";
    }


    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    protected void callNativeFun() {
        Log.e("callNativeFun", "callNativeFun: " );
    }

    /**
     * Remembers the chosen student, shows the small question card with the avatar (falling back to
     * head_deflaut) and the text, then closes the settings popup.
     */
    public void dialogDismiss(String avaUrl, String questionText, int indexPage, int studentPosition) {
        this.studentPosition=studentPosition;
        questionLayout.setVisibility(View.VISIBLE);
        smallQuestion.setVisibility(View.VISIBLE);
        ImageViewUtils.displayRoundedImage(MyApplication.getContext(), avaUrl, questionHead, R.drawable.head_deflaut);
        questionName.setText(questionText);
        classPopWindow.getmPopupWindow().dismiss();

    }

    /**
     * Stays -1 until the page reports its slide through getCurrentPPTInfo; popClick sends it to
     * the catalog screen as "ppt_index".
     */
    private int indexPage=-1;
    /**
     * Exposed to page script through "appBridge" and run on the WebView's JavaScript thread, not
     * the UI thread. idx must be a numeric string, or parseInt throws NumberFormatException.
     */
    @JavascriptInterface
    public void getCurrentPPTInfo(String data) {
        Gson gson = new Gson();
        CatalogH5Bean catalogH5Bean = gson.fromJson(data, CatalogH5Bean.class);
        indexPage= Integer.parseInt(catalogH5Bean.getIdx());

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the catalog screen started in popClick case 0, and result code 3
        // carries the chosen slide in "result". A null data intent here would throw.
        if (requestCode==1&&resultCode==3){
            if (classPopWindow!=null){
                classPopWindow.getmPopupWindow().dismiss();
            }
            int result = data.getIntExtra("result",-1);
            int index=pptUrl.indexOf("?");
            String beforeQuery= pptUrl.substring(0,index+1);
            String query= pptUrl.substring(index+1,pptUrl.length());
            String snUrl=index<0?pptUrl+"?sn="+result:beforeQuery+"sn="+result+"&"+query;
            Log.e("initView", "index"+index);
            Log.e("initView", "pptUrl"+pptUrl);
            Log.e("initView", "a:"+beforeQuery);
            Log.e("initView", "b"+query);

            Log.e("initView", "c"+snUrl);
            classWeb.loadUrl(snUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup window from staying attached after the activity is
        // destroyed.
        if (classPopWindow!=null){
            classPopWindow.getmPopupWindow().dismiss();
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the view can be updated directly. The
     * concatenation passes a String, so an int count is shown as text rather than used as a
     * resource id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyTwoEvent(UpdateApplauseEvent event) {
        questionReward.setText(event.getNumber()+"");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, not just in initView.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏

    }
    @OnClick({R.id.class_setting, R.id.class_start_tv,R.id.question_dismiss,R.id.small_question_layout,R.id.small_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.class_setting:
                LayoutInflater inflater = LayoutInflater.from(this);
                // Inflates the activity's own layout with no parent as the popup content; each tap
                // builds a new ClassPopWindow and replaces the stored reference.
                @SuppressLint("inflateParams") View popView = inflater.inflate(R.layout.activity_start_class, null);
                classPopWindow = new ClassPopWindow(StartClassActivity.this, popView);
                break;
            case R.id.class_start_tv:
                // INVISIBLE hides the start cover but keeps its layout space.
                startCover.setVisibility(View.INVISIBLE);
                break;
            case R.id.question_dismiss:
                questionLayout.setVisibility(View.INVISIBLE);
                smallQuestion.setVisibility(View.INVISIBLE);
                break;
            case R.id.small_question_layout:
                // The popup is anchored on smallQuestion; the Handler binds to the main looper
                // here and closes it after 3000 ms.
                QuestionPopWindow popWindow=new QuestionPopWindow(StartClassActivity.this,smallQuestion);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popWindow.getmPopupWindow().dismiss();
                    }
                }, 3000);

                break;
            // Hides the question card and opens the reward screen with the student stored by
            // dialogDismiss.
            case R.id.small_question:
                questionLayout.setVisibility(View.INVISIBLE);
                smallQuestion.setVisibility(View.INVISIBLE);
                Intent intent=new Intent(StartClassActivity.this, ClassRewardActivity.class);
                intent.putExtra("class_id",classId);
                intent.putExtra("current_student_position",studentPosition);
                intent.putExtra("class_hour_id",classHourId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void popClick(int position) {
        switch (position) {
            case 0:
                // The intent below carries indexPage, which the page sets through the appBridge
                // callback, not the value returned to this callback.
                classWeb.evaluateJavascript("javascript: getCurrentPPTInfo()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Gson gson = new Gson();
                        CatalogH5Bean catalogH5Bean = gson.fromJson(value, CatalogH5Bean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("value", "value"+value+"index");

                                Intent intent = new Intent(StartClassActivity.this, TeachCatalogActivity.class);
                                intent.putExtra("class_hour_id", classHourId);
                                intent.putExtra("class_name",nameTitle);
                                intent.putExtra("ppt_index", indexPage);
                                // Request code 1 is what onActivityResult matches to reload at the
                                // chosen slide.
                                startActivityForResult(intent, 1);
                                classPopWindow.getmPopupWindow().dismiss();
                            }
                        });
                    }
                });
                break;
            case 1:
                // Uses the student list and class name from the startup request; the transparent
                // window background lets the dialog's own layout shape show.
                Dialog dialog = new QuestionDialog(StartClassActivity.this,dataBeanList,className);
                dialog.show();
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                classPopWindow.getmPopupWindow().dismiss();
                break;
            // Cases 2 to 5 open the sign-in, album, reward and homework screens with the same
            // class ids, closing the settings popup after each launch.
            case 2:
                Intent intent = new Intent(StartClassActivity.this, SignActivity.class);
                intent.putExtra("class_id", classId);
                intent.putExtra("class_hour_id", classHourId);
                startActivity(intent);
                classPopWindow.getmPopupWindow().dismiss();
                break;
            case 3:
                Intent intentPhoto=new Intent(StartClassActivity.this,ClassPhotoAlbumActivity.class);
                intentPhoto.putExtra("class_id",classId);
                intentPhoto.putExtra("class_hour_id",classHourId);
                startActivity(intentPhoto);
                classPopWindow.getmPopupWindow().dismiss();
                break;
            case 4:
                Intent rewardIntent = new Intent(StartClassActivity.this, ClassRewardActivity.class);
                rewardIntent.putExtra("class_id", classId);
                rewardIntent.putExtra("class_hour_id", classHourId);
                rewardIntent.putExtra("current_student_position", studentPosition);


                startActivity(rewardIntent);
                classPopWindow.getmPopupWindow().dismiss();
                break;
            case 5:
                Intent starIntent = new Intent(StartClassActivity.this, HomeworkStarActivity.class);
                starIntent.putExtra("class_id", classId);
                starIntent.putExtra("class_hour_id", classHourId);
                starIntent.putExtra("class_hour_sort", classHourSort);
                startActivity(starIntent);
                classPopWindow.getmPopupWindow().dismiss();
                break;
            case 6:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        //强制为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        pptUrl = getIntent().getStringExtra("class_ppt");
        int index=pptUrl.indexOf("?");
        String beforeQuery= pptUrl.substring(0,index+1);
        String query= pptUrl.substring(index+1,pptUrl.length());
        String snUrl=index<0?pptUrl+"?sn=0":beforeQuery+"sn=0&"+query;
        Log.e("initView", "index"+index);
        Log.e("initView", "pptUrl"+pptUrl);
        Log.e("initView", "pptUrl.length()"+pptUrl.length());

        Log.e("initView", "a:"+beforeQuery);
        Log.e("initView", "b"+query);
        Log.e("initView", "c"+snUrl);


        classWeb.loadUrl(snUrl);
        classWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            // 链接在当前WebView中打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL itself keeps every navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        classWeb.getSettings().setJavaScriptEnabled(true);
        classWeb.getSettings().setUseWideViewPort(true);
        classWeb.getSettings().setUserAgentString("android");
        // Makes the public @JavascriptInterface methods of this activity, such as
        // getCurrentPPTInfo, callable from page script as appBridge; this needs JavaScript
        // enabled.
        classWeb.addJavascriptInterface(this, "appBridge");
        classWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(StartClassActivity.this);
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }
        });
        classWeb.getSettings().setJavaScriptEnabled(true);
        //开启DOM
        classWeb.getSettings().setDomStorageEnabled(true);
        //Android 5.0以上允许HTTPS中加载HTTP内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            classWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        classWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Log.i("console", message + "(" + sourceID + ":" + lineNumber + ")");
                super.onConsoleMessage(message, lineNumber, sourceID);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("MyApplication", consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());
                return true;
            }
        });


        if (getIntent() != null) {
            // Missing extras become -1; these ids go into every screen popClick opens and into the
            // student request below.
            classId = getIntent().getIntExtra("class_id", -1);
            classHourId = getIntent().getIntExtra("class_hour_id", -1);
            classHourSort = getIntent().getIntExtra("class_hour_sort", -1);
            classHourSort = getIntent().getIntExtra("class_hour_sort", -1);
            nameTitle = getIntent().getStringExtra("class_name");

        }


        // Uses the stored user token. Status 0 appends the students, so running this twice would
        // duplicate them. Any other status still records the class name and shows the server
        // message.
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).getStudentList(DataStoreUtils.getString("user_token"),
                classId,classHourId), this, false, new ResponseObserver<StudentBean>(UiCode.GET_STUDENT_LIST) {

            @Override
            public void onSuccess(StudentBean data, int code) {
                if (data.getStatus() == 0) {
                    className = data.getData().getClass_name();
                    dataBeanList.addAll(data.getData().getData());
                } else {
                    className = data.getData().getClass_name();
                    ToastUtil.show(data.getMsg());
                }
            }
        });
    }

}
