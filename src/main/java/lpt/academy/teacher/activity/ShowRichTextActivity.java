/*
 * Displays one rich-text article in a WebView, chosen by the rich_type extra. initView sets the
 * status bar color and the WebView settings, titles the page from a fixed three-entry list, and
 * then requests the article through ApiConfig.getRichText. On success, the returned HTML is loaded
 * directly into the WebView. The title bar's left button closes the screen.
 */
package lpt.academy.teacher.activity;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;

import java.util.Arrays;
import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.RichTextBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;

//用户协议 / 隐私政策 / 硬笔书法
public class ShowRichTextActivity extends UIActivity {


    @BindView(R.id.rich_txt)
    WebView mWebView;
    @BindView(R.id.rich_title)
    TitleBar richTitle;

    /**
     * Indexed by rich_type, so only the values 0 to 2 map to a title.
     */
    List<String> titles = Arrays.asList("\u7528\u6237\u534f\u8bae","\u9690\u79c1\u653f\u7b56","\u786c\u7b14\u4e66\u6cd5\u5927\u8d5b");

    @Override
    protected int getTitleBarId() {
        return R.id.rich_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_rich_text;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.color_FAFAF7).init();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // rich_type picks the title by index and the server article by index plus one; for
        // example, 1 gives titles.get(1) and getRichText(2).
        int type = getIntent().getIntExtra("rich_type",-1);
        richTitle.setTitle(titles.get(type));
        HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).getRichText(type+1), this,  false, new ResponseObserver<RichTextBean>(UiCode.SHOW_RICH) {
            @Override
            public void onSuccess(RichTextBean bean, int code) {
                showHtml(bean.getData().getArticle_content());
            }
        });

    }
    private void showHtml(String totalContent) {
        // The mixed content mode is set only above API level 21.
        if (Build.VERSION.SDK_INT > 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.getSettings().setBlockNetworkImage(false);
        // The HTML string itself is loaded with no base URL, and network images were enabled on
        // the line above.
        mWebView.loadDataWithBaseURL(null, totalContent, "text/html", "utf-8", null);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
    }
    @Override
    public void onLeftClick(View heat) {
        super.onLeftClick(heat);
        finish();
    }
}
