/*
 * Plays a bundled splash video full screen, then opens LoginActivity or MainActivity according to
 * the stored "is_logined" flag. While the video plays, initView fetches a welcome picture and link
 * into image and url. When the video completes, a stored "is_agree" flag decides between showing
 * LaunchDialog and going on. dismissEvent starts a permission request whose granted and denied
 * callbacks both continue the same way: with no picture the next screen opens at once, otherwise
 * the picture and a countdown show and a delayed runnable on launchHandler navigates. The isJump
 * flag, shared by the skip button, both runnables and goNextActivity, keeps a second screen from
 * being opened.
 */
package lpt.academy.teacher.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;

import java.io.IOException;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import lpt.academy.teacher.MyApplication;
import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.WelcomeBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.dialog.LaunchDialog;
import lpt.academy.teacher.event.NotifyEvent;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.utils.ActivityManagerUtil;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.PermissionsUtils;
import lpt.academy.teacher.utils.TimeCountUtil;
import lpt.academy.teacher.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WelcomeActivity extends UIActivity implements SurfaceHolder.Callback {
    private static final String TAG = "WelcomeActivity";
    private SurfaceHolder holder;
    private MediaPlayer player;
    @BindView(R.id.welcome_iv)
    SurfaceView svStart;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;
    @BindView(R.id.web_back)
    ImageButton webBack;
    @BindView(R.id.launch_web)
    WebView launchWeb;
    @BindView(R.id.welcome_ig)
    ImageView welcomeIg;
    @BindView(R.id.welcome_jump)
    SuperTextView welcomeJump;
    @BindView(R.id.welcome_join)
    SuperTextView welcomeJoin;

    /**
     * Picture address from the welcome request; it stays null until that request succeeds, so a
     * completion or permission callback that runs earlier goes straight to the next screen.
     */
    private String image;
    private PermissionsUtils permissionsUtils;
    /**
     * Link from the same response, opened in launchWeb when the picture is tapped; when it is
     * empty the tap does nothing.
     */
    private String url;
    /**
     * Private "agree" preferences and their editor, both opened in initView.
     */
    private SharedPreferences agree;
    private SharedPreferences.Editor editor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome_v2;
    }

    /**
     * Shows a toast, then after 500 ms finishes every activity held by ActivityManagerUtil and
     * kills this process.
     */
    private void FinishAPP() {
        ToastUtil.show("即将推出app");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityManagerUtil.getInstance().finishAllActivity();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 500L);
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Public entry that starts the permission request; its result arrives in onPermissionsGranted
     * or onPermissionsDenied.
     */
    public void dismissEvent() {
        requestAppPermissions();
    }

    /**
     * Request code 100 ties this request to the two annotated callbacks below, so changing it here
     * means changing both annotations.
     */
    private void requestAppPermissions() {
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE
                )
                .request();
    }


    /**
     * Continues the splash after permission is granted; the body matches onPermissionsDenied, so
     * the flow goes on whether or not the user grants.
     */
    @PermissionSuccess(requestCode = 100)
    public void onPermissionsGranted() {
        // With no picture there is nothing to show, so navigation happens at once.
        if (TextUtils.isEmpty(image)) {
            goNextActivity();
        } else {
            welcomeIg.setVisibility(View.VISIBLE);
            welcomeJump.setVisibility(View.VISIBLE);
            Glide.with(MyApplication.getContext()).load(image).centerCrop().into(welcomeIg);
            // The counter is built once and kept, so a repeated call invokes start on the same
            // instance.
            if (timeCountUtil == null)
                timeCountUtil = new TimeCountUtil(6, welcomeJump, 4, null);
            timeCountUtil.start();
            // jumpRunnable navigates after 4900 ms unless the skip button has set isJump or a
            // picture tap has removed the callback.
            launchHandler.postDelayed(jumpRunnable, 4900);
        }
    }

    /**
     * Countdown shown on welcomeJump, shared by the permission callbacks and the video completion
     * listener.
     */
    private TimeCountUtil timeCountUtil;

    /**
     * Same path as onPermissionsGranted; a refusal does not stop the app.
     */
    @PermissionFail(requestCode = 100)
    public void onPermissionsDenied() {
        if (TextUtils.isEmpty(image)) {
            goNextActivity();
        } else {
            welcomeIg.setVisibility(View.VISIBLE);
            welcomeJump.setVisibility(View.VISIBLE);
            Glide.with(MyApplication.getContext()).load(image).centerCrop().into(welcomeIg);
            if (timeCountUtil == null)
                timeCountUtil = new TimeCountUtil(6, welcomeJump, 4, null);
            timeCountUtil.start();
            launchHandler.postDelayed(jumpRunnable, 4900);
        }
    }

    /**
     * Set only by the skip button; once true, jumpRunnable, goMainRunnable and goNextActivity open
     * nothing, so a timer firing after a skip does not start a second screen.
     */
    private boolean isJump = false;
    /**
     * Handler on the thread that creates the activity; it carries both delayed navigation
     * runnables, and onDestroy removes them.
     */
    private Handler launchHandler = new Handler();

    /**
     * A click on welcome_join matches no case and does nothing.
     */
    @OnClick({R.id.welcome_jump, R.id.welcome_join, R.id.web_back, R.id.welcome_ig})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.web_back:
                // Closing the web page navigates without checking isJump; both runnables were
                // already removed when the page was opened.
                boolean isLoginedb = DataStoreUtils.getBoolean("is_logined", false);
                if (!isLoginedb) {
                    this.startActivity(LoginActivity.class);
                } else {
                    this.startActivity(MainActivity.class);
                }
                this.finish();
                break;
            case R.id.welcome_ig:
                // With no link the tap is ignored and the timed navigation stays scheduled.
                if (TextUtils.isEmpty(url)) return;
                // Both runnables are cancelled so the timed navigation does not replace the page
                // the user just opened.
                launchHandler.removeCallbacks(jumpRunnable);
                launchHandler.removeCallbacks(goMainRunnable);
                webLayout.setVisibility(View.VISIBLE);
                launchWeb.loadUrl(url);
                // A sticky NotifyEvent of type "3" carrying this same url is cleared, so
                // subscribers that register later do not receive the link already opened here.
                NotifyEvent event = EventBus.getDefault().getStickyEvent(NotifyEvent.class);
                if (event != null && !TextUtils.isEmpty(url)
                        && "3".equals(event.getType()) && url.equals(event.getUrl()))
                    EventBus.getDefault().removeStickyEvent(NotifyEvent.class);
                break;
            case R.id.welcome_jump:
                // Set before navigating so that goMainRunnable, which is not removed here, opens
                // nothing if it fires before the activity is destroyed.
                this.isJump = true;
                launchHandler.removeCallbacks(jumpRunnable);
                boolean isLogined = DataStoreUtils.getBoolean("is_logined", false);
                if (!isLogined) {
                    this.startActivity(LoginActivity.class);
                } else {
                    this.startActivity(MainActivity.class);
                }
                this.finish();
                break;
        }
    }


    /**
     * Posted by the permission callbacks; it does nothing once isJump is set.
     */
    private Runnable jumpRunnable = () -> {
        boolean isLogined = DataStoreUtils.getBoolean("is_logined", false);
        if (!isLogined) {
            if (!isJump) {
                this.startActivity(LoginActivity.class);
                this.finish();
            }
        } else {
            if (!isJump) {
                this.startActivity(MainActivity.class);
                this.finish();
            }
        }
    };
    /**
     * Posted by the video completion listener and removed by the picture tap and by onDestroy.
     */
    private Runnable goMainRunnable = () -> {
        boolean isLogined = DataStoreUtils.getBoolean("is_logined", false);
        if (!isLogined) {
            if (!isJump) {
                this.startActivity(LoginActivity.class);
                this.finish();
            }
        } else {
            if (!isJump) {
                this.startActivity(MainActivity.class);
                this.finish();
            }
        }
    };

    /**
     * Immediate variant used when there is no picture; for example with "is_logined" false and
     * isJump false it opens LoginActivity and finishes this activity.
     */
    private void goNextActivity() {
        boolean isLogined = DataStoreUtils.getBoolean("is_logined", false);
        if (!isLogined) {
            if (!isJump) {
                this.startActivity(LoginActivity.class);
                this.finish();
            }
        } else {
            if (!isJump) {
                this.startActivity(MainActivity.class);
                this.finish();
            }
        }
    }

    public void loadurlLocalMethod(final WebView webView, final String url) {
        //线程只创建不启动，页面由WebView自身继续加载
        new Thread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    @Override
    protected void initView() {
        //进行加载设置
        launchWeb.getSettings().setJavaScriptEnabled(true);
        launchWeb.setWebViewClient(new WebViewClient() {
            @Override
            //当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                loadurlLocalMethod(view, url);
                return false;//表示当前WebView可以处理打开新网页的请求，不用借助系统浏览器
            }
        });
        launchWeb.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode exists only from Lollipop, hence the version check; ALWAYS_ALLOW lets
        // an https page load http resources.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            launchWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        DataStoreUtils.put("is_take_photo", false);
        // When the app already has a task and the launcher starts this activity again on top of
        // it, the splash finishes at once and the existing task is shown instead.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        // Low-profile mode dims the system bars during the splash.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        agree = getSharedPreferences("agree", Context.MODE_PRIVATE);
        editor = agree.edit();
        // Full-size layout params, applied to the SurfaceView once the video is prepared.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        //给SurfaceHolder添加Callback
        holder = svStart.getHolder();
        // Registering this activity as the callback lets surfaceCreated attach the surface to the
        // player.
        holder.addCallback(this);
        holder.setKeepScreenOn(true);

        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                svStart.setLayoutParams(params);//SurfaceView自适应大小
                if (!player.isPlaying()) {//如果播放器没有正在播放
                    player.start();//播放视频
                }
            }
        });
        // openRawResourceFd reads the video from res/raw and prepare runs synchronously; an
        // IOException is only printed, and initialization goes on with an unprepared player.
        try {
            //获取本地资源的AssetFileDescriptor对象
            AssetFileDescriptor assetFileDescriptor = this.getResources().openRawResourceFd(R.raw.lancher);
            //player设置播放的视频源
            player.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // The player holds its own copy of the descriptor.
            assetFileDescriptor.close();

            //设置视频缩放模式为裁剪填充
            player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            // Without looping, the completion listener fires when the video ends and drives
            // everything that follows.
            player.setLooping(false);//设置为不循环播放
            player.prepare();//player准备播放
        } catch (IOException e) {
            e.printStackTrace();
        }

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // "is_agree" chooses between continuing to the picture or next screen and showing
                // LaunchDialog.
                boolean isAgree = DataStoreUtils.getBoolean("is_agree", false);
                if (isAgree) {
                    if (TextUtils.isEmpty(image)) {
                        goNextActivity();
                    } else {
                        welcomeIg.setVisibility(View.VISIBLE);
                        welcomeJump.setVisibility(View.VISIBLE);
                        Glide.with(MyApplication.getContext()).load(image).centerCrop().into(welcomeIg);
                        if (timeCountUtil == null)
                            timeCountUtil = new TimeCountUtil(6, welcomeJump, 4, null);
                        timeCountUtil.start();
                        // Unlike the permission callbacks, this path posts goMainRunnable, which
                        // the picture tap and onDestroy both remove.
                        launchHandler.postDelayed(goMainRunnable, 4900);
                    }
                } else {
                    // Without agreement the dialog is shown and navigation waits; the flow
                    // continues through dismissEvent.
                    LaunchDialog launchDialog = new LaunchDialog(WelcomeActivity.this);
                    launchDialog.show();
                    launchDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
            }


        });

        // Runs in parallel with the video. Its request code is GET_WELCOME_PICTURE.
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).getWelcomePicture(), this, false, new ResponseObserver<WelcomeBean>(UiCode.GET_WELCOME_PICTURE) {
            @Override
            public void onSuccess(WelcomeBean bean, int requestCode) {
                // Status 0 is success: image and url are stored for the completion and permission
                // callbacks to read. Any other status shows the server's message.
                if (bean.getStatus() == 0) {
                    image = bean.getData().getImage();
                    url = bean.getData().getUrl();
                } else {
                    ToastUtil.show(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Video frames reach the SurfaceView only after this attaches its surface; surfaceChanged
        // and surfaceDestroyed take no action.
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen that was left opens no other, and its video player goes with it.
        launchHandler.removeCallbacks(goMainRunnable);
        launchHandler.removeCallbacks(jumpRunnable);
        // A splash that was not the task root finished before making its player.
        if (player != null) {
            player.release();
        }
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        /* * 当播放完音频资源时，会触发这个事件 * 根据业务需要来具体实现这个方法 */
        @Override
        public void onCompletion(MediaPlayer mp) {
        }
    }
}
