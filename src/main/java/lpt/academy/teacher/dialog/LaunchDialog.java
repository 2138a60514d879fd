/*
 * Shows a non-cancelable consent dialog over WelcomeActivity whose tip text makes two bracketed
 * titles into red links that open ShowRichTextActivity. The constructor inflates and binds the
 * layout, sizes the window and builds the spanned text, then opens the "agree" preferences.
 * Tapping agree stores is_agree true through DataStoreUtils, dismisses the dialog and calls the
 * activity's dismissEvent. Tapping exit stores false, commits the preferences editor, finishes all
 * activities through ActivityManagerUtil and kills the process.
 */
package lpt.academy.teacher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Process;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lpt.academy.teacher.R;
import lpt.academy.teacher.activity.ShowRichTextActivity;
import lpt.academy.teacher.activity.WelcomeActivity;
import lpt.academy.teacher.utils.ActivityManagerUtil;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.RichTextUtil;

public class LaunchDialog extends Dialog {

    private WelcomeActivity activity;
    private final SharedPreferences agree;
    private SharedPreferences.Editor editor;

    /**
     * activity must be set before initValues runs, because initValues reads the activity's window
     * manager and starts activities through it.
     */
    public LaunchDialog(@NonNull WelcomeActivity activity) {
        super(activity, R.style.common_dialog_style);
        this.activity = activity;
        initValues();
        agree = activity.getSharedPreferences("agree", Activity.MODE_PRIVATE);
        editor = agree.edit();
    }


    @BindView(R.id.dialog_tip)
    TextView dialogTip;
    @BindView(R.id.dialog_agree)
    SuperTextView dialogAgree;
    @BindView(R.id.dialog_exit)
    TextView dialogExit;

    /**
     * Maps full-width characters to half-width ones: U+3000 (12288) becomes an ASCII space, and
     * 65281 to 65374 shift down by 65248 onto ASCII 33 to 126, so the full-width comma 65292
     * becomes 44. The 《》 brackets lie outside that range and stay intact, so the link titles still
     * match the converted text.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    private void initValues() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_launch, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        Window window = this.getWindow();
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // On a 1080x1920 display this gives a window 918 wide and 1056 high.
        lp.height = (int) (d.getHeight() * 0.55);
        lp.width = (int) (d.getWidth() * 0.85);
        window.setAttributes(lp);
        List<String> linkTexts = new ArrayList();
        // A white highlight hides the press color on a tapped link.
        dialogTip.setHighlightColor(Color.parseColor("#ffffff"));
        linkTexts.add("《用户协议》");
        linkTexts.add("《隐私政策》");
        Map<String, Integer> colorValue = new HashMap();
        colorValue.put("《用户协议》", Color.RED);
        colorValue.put("《隐私政策》", Color.RED);
        Map<String, View.OnClickListener> clickValue = new HashMap();
        clickValue.put("《用户协议》", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShowRichTextActivity.class);
                intent.putExtra("rich_type", 0);
                activity.startActivity(intent);
            }
        });
        clickValue.put("《隐私政策》", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShowRichTextActivity.class);
                intent.putExtra("rich_type", 1);
                activity.startActivity(intent);
            }
        });
        // The title list and both maps share the same string keys, and all three go to
        // RichTextUtil with the converted text.
        SpannableStringBuilder spannableString = RichTextUtil.getColorString(ToDBC("感谢您使用本产品,为更好地保障您的个人隐私安全,我们对隐私政策进行了更新,其中具体阐述了将如何收集以及如何使用您的个人信息,请先认真阅读《用户协议》和《隐私政策》。" +
                "如有任何疑问,可以咨询微信公众号 ‘示例学堂’。 \n如您同意以上政策内容，可以点击同意并继续，开始今天的练字学习。"), linkTexts, colorValue, clickValue);
        // Without LinkMovementMethod, taps would not reach the link click handlers.
        dialogTip.setMovementMethod(LinkMovementMethod.getInstance());
        dialogTip.setText(spannableString);
        // The dialog is not cancelable, so the back key cannot close it; only the two buttons do.
        setCancelable(false);

    }

    @OnClick({R.id.dialog_agree, R.id.dialog_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_agree:
                DataStoreUtils.put("is_agree", true);
                dismiss();
                activity.dismissEvent();

                break;
            case R.id.dialog_exit:
                DataStoreUtils.put("is_agree", false);
                // commit writes the "agree" preferences synchronously, before the process is
                // killed below.
                editor.commit();
                ActivityManagerUtil.getInstance().finishAllActivity();
                Process.killProcess(Process.myPid());
                break;
        }
    }


}
