/*
 * An EditText built from layout attributes that strips every whitespace character from typed or
 * pasted text.
 */
package lpt.academy.teacher.utils;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A field that takes no blanks.
 */
public class FilterBlankEditText extends EditText {

    public FilterBlankEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces any filters set in the layout, such as a maxLength.
        setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> source.subSequence(start, end).toString().replaceAll("\\s", "")
        });
    }
}
