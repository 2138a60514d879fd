/*
 * Turns an EditText into an entry of up to four digits: input is limited to numbers and four
 * characters, the cursor and background are hidden, and onDraw paints a box and a centred digit
 * for each slot. A text watcher compares each new length with the previous one to tell the
 * listener about a deletion or a full code.
 */
package lpt.academy.teacher.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A four-digit code field drawn as four boxes; the fourth digit completes it.
 */
public class VerificationCodeView extends EditText {

    private static final int COUNT = 4;

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }

    private InputCompleteListener listener;
    private Drawable boxBackground;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Text length after the previous change. It is kept up to date even while no listener is set,
     * so the first comparison after one is set uses the real length.
     */
    private int lastLength;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setCursorVisible(false);
        setBackground(null);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // A shorter text counts as a deletion before anything else. A change that
                    // leaves four digits, including replacing them, reports completion again.
                    if (s.length() < lastLength) {
                        listener.deleteContent(true);
                    } else if (s.length() == COUNT) {
                        listener.inputComplete();
                    }
                }
                lastLength = s.length();
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    public String getEditContent() {
        return getText().toString();
    }

    public void setTextColor(String color) {
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setEditBackground(int drawableRes) {
        boxBackground = getContext().getDrawable(drawableRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only the boxes and digits appear. With a 400 px wide view
        // each slot is 100 px and the gap is 12, so box 1 spans 112 to 188 and its digit is
        // centred at 150.
        int width = getWidth() / COUNT;
        int gap = width / 8;
        paint.setTextSize(getHeight() / 2f);
        String text = getEditContent();
        for (int i = 0; i < COUNT; i++) {
            if (boxBackground != null) {
                boxBackground.setBounds(i * width + gap, 0, (i + 1) * width - gap, getHeight());
                boxBackground.draw(canvas);
            }
            if (i < text.length()) {
                canvas.drawText(text.substring(i, i + 1), i * width + width / 2f, getHeight() * 0.68f, paint);
            }
        }
    }
}
