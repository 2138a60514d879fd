/*
 * FrameLayout subclass that passes each of its four constructors straight to FrameLayout and adds
 * no behaviour, so it lays out children exactly as FrameLayout does.
 */
package lpt.academy.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyFrameLayout extends FrameLayout {
	public MyFrameLayout(@NonNull Context context) {
		super(context);
	}

	public MyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public MyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The four-argument FrameLayout constructor exists only from API level 21.
	 */
	public MyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}
