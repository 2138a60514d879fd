/*
 * Builds a spannable copy of the text in which each occurrence of each key gets a ClickableSpan.
 * The span colours the key, drops the underline and forwards clicks to that key's listener.
 */
package lpt.academy.teacher.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

/**
 * Text with coloured, clickable keywords.
 */
public class RichTextUtil {

    /**
     * Colours every occurrence of each key and makes it call its listener.
     */
    public static SpannableStringBuilder getColorString(String text, List<String> keys,
                                                        Map<String, Integer> colors,
                                                        Map<String, View.OnClickListener> clicks) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (String key : keys) {
            // A key missing from either map still gets a span: with no colour it keeps the paint's
            // colour, and with no listener a click does nothing.
            Integer color = colors.get(key);
            View.OnClickListener listener = clicks.get(key);
            // The search resumes after the end of each match, so overlapping matches are skipped:
            // key "aa" in "aaa" is spanned once, at 0.
            int start = text.indexOf(key);
            while (start >= 0) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (listener != null) {
                            listener.onClick(widget);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (color != null) {
                            ds.setColor(color);
                        }
                        ds.setUnderlineText(false);
                    }
                }, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(key, start + key.length());
            }
        }
        return builder;
    }
}
