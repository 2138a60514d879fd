/*
 * A phone field built from layout attributes that keeps digits only and caps the text at 11
 * characters.
 */
package lpt.academy.teacher.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A phone-number field: digits only, at most 11.
 */
public class FilterPhoneEditText extends EditText {

    public FilterPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // Filters run in order: non-digits are removed first, then LengthFilter cuts anything past
        // 11. Pasting "138 0013 8000 9" into an empty field keeps 13800138000.
        setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> source.subSequence(start, end).toString().replaceAll("\\D", ""),
                new InputFilter.LengthFilter(11)
        });
    }
}
