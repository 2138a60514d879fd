/*
 * Video view whose height comes only from the width it is offered, keeping a fixed 0.56
 * width-to-height ratio whatever the height spec says.
 */
package lpt.academy.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomerVideoView extends VideoView {

	public CustomerVideoView(Context context) {
		super(context);
	}

	public CustomerVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomerVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Dividing by 0.56 makes the view taller than wide: a 560 px width gives a 1000 px height.
		int height = (int) (width / 0.56F);
		setMeasuredDimension(width, height);
	}

}
