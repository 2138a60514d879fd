/*
 * Shows an image scaled to fit and centred in the view, and while recording lets the user draw
 * freehand strokes that are turned into circles when they come close enough to a circle. Accepted
 * circles are painted on an off-screen transparent layer and stored as PathData in image
 * coordinates, first in mCurPathList, then moved by saveTempToAll into mAllPathList, which is the
 * only list redraw repaints. For playback, setPathDataList supplies stored circles, and updatePath
 * or resetCircleView paint those whose show time matches a given time, tracking painted ones in
 * cachePathDataList. onDraw stacks the image, the layer and the live stroke. The layer canvas
 * exists only after the posted setup runs after layout, and setBitmap needs the view's size.
 */
package lpt.academy.teacher.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.activity.RecordActivity;
import lpt.academy.teacher.bean.PathData;
import lpt.academy.teacher.utils.LogUtils;
import lpt.academy.teacher.utils.ToastUtil;

public class PaintView extends View {
    /**
     * Used as π in the ACTION_UP circle test.
     */
    private final double PAI = 3.1415926535;

    /**
     * Fully opaque ARGB colours; RED_PEN equals Color.RED, so the default mPenColor is stored as
     * "#ff0000".
     */
    public static final int RED_PEN = 0xffff0000;
    public static final int GREEN_PEN = 0xff00ff00;
    public static final int BLACK_PEN = 0xff000000;
    private Paint mPenPaint;
    private Paint mBitmapPaint;

    private float mLastX, mLastY;
    // Diameter of the last drawn stroke's bounding box
    private float mDistance;

    // Stroke currently being drawn
    private Path mPath;

    /**
     * Colour of accepted circles, switched by setPenColor; the live stroke is always drawn in
     * BLACK_PEN.
     */
    private int mPenColor = Color.RED;
    // Off-screen layer holding the finished circles
    private Bitmap mBitmap;
    private Canvas mCanvas;
    /**
     * Touch points sampled on ACTION_MOVE only; ACTION_UP measures them and then clears the list.
     */
    private List<Point> mPointList;

    private float mStrokeWidth = 4;
    protected Matrix transformMatrix = new Matrix();
    private Bitmap mImageBitmap;
    private boolean mIsRecording = false;

    private boolean mIsInitialize;

    /**
     * Together with mZoomScale these map image pixels to view pixels as view = image * mZoomScale
     * + offset; stored circles use image coordinates and every draw converts them back.
     */
    private int mOffsetX;
    private int mOffsetY;
    private double mZoomScale;
    private String mImageId;
    private RecordActivity recordActivity;

    /**
     * Circles accepted since the last saveTempToAll; redraw does not repaint them, so deleteTemp
     * wipes them off the layer.
     */
    private List<PathData> mCurPathList;
    private List<PathData> mAllPathList;

    /**
     * Playback source; cachePathDataList holds the entries already painted on the layer, so
     * updatePath paints each one only once.
     */
    private List<PathData> pathDataList = new ArrayList<>();
    private List<PathData> cachePathDataList = new ArrayList<>();

    /**
     * 0 makes playback use PathData.getShowTime, any other value getAllShowtime.
     */
    private int type;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }


    private void init() {
        setBackgroundColor(Color.BLACK);
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        mPenPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPenPaint.setStrokeWidth(mStrokeWidth);
        mPenPaint.setAntiAlias(true);
        mPenPaint.setColor(mPenColor);
        mPenPaint.setStyle(Paint.Style.STROKE);
        mPenPaint.setStrokeJoin(Paint.Join.ROUND);
        mPenPaint.setStrokeCap(Paint.Cap.ROUND);

        mBitmapPaint = new Paint(Paint.DITHER_FLAG);

        // The view size is only known after layout
        post(() -> {
            // Until this runnable runs, mCanvas is null, and redraw, clearPrePath,
            // resetCircleView, updatePath and setAllPathList all draw on it.
            mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            mCanvas = new Canvas(mBitmap);
            // Adds anti-aliasing and bitmap filtering to every draw on the layer canvas.
            mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        });

        mPointList = new ArrayList<>();
        mCurPathList = new ArrayList<>();
        mAllPathList = new ArrayList<>();
    }

    /**
     * CLEAR wipes the layer to fully transparent so the image shows through before the saved
     * circles are repainted.
     */
    private void redraw() {
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        drawCircle();
        invalidate();
    }

    public void clearImageView() {
        // With no image, onDraw returns early, so the circle layer is hidden as well until
        // setBitmap runs again.
        mImageBitmap = null;

        postInvalidate();
    }

    public void clearPathList() {
        mCurPathList.clear();
        mAllPathList.clear();
        redraw();
    }

    /**
     * The wiped layer only appears on the next draw, since nothing is invalidated here.
     */
    public void clearPrePath(){
        pathDataList.clear();
        cachePathDataList.clear();
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    public void deleteTemp() {
        mCurPathList.clear();
        redraw();
    }

    /**
     * Afterwards getCurPathDataList falls back to a new empty list.
     */
    public void destoryView() {
        mBitmap = null;
        mImageBitmap = null;
        mCanvas = null;
        mCurPathList = null;
        mAllPathList = null;
    }

    /**
     * Returns the live list, so a caller's changes affect what saveTempToAll moves.
     */
    public List<PathData> getCurPathDataList() {
        if (mCurPathList == null) {
            return new ArrayList<>();
        }
        return mCurPathList;
    }

    public List<PathData> getPathDataList() {
        return pathDataList;
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);



        // Nothing is drawn until the layer exists and an image has been set.
        if (mBitmap == null || mImageBitmap == null) {
            return;
        }

        // Runs once after each setBitmap, which clears mIsInitialize; scaling then translating
        // puts image pixel (u, v) at (u * mZoomScale + mOffsetX, v * mZoomScale + mOffsetY), the
        // same mapping the circle code uses.
        if (!mIsInitialize) {
            // Center the scaled image inside the view
            mOffsetX = (int) ((getWidth() - mImageBitmap.getWidth() * mZoomScale) / 2);
            mOffsetY = (int) ((getHeight() - mImageBitmap.getHeight() * mZoomScale) / 2);

            transformMatrix = new Matrix();

            transformMatrix.postScale(1f, 1f, 0f, 0f);

            transformMatrix.postScale((float) mZoomScale, (float) mZoomScale, 0f, 0f);

            transformMatrix.postTranslate(mOffsetX, mOffsetY);

            mIsInitialize = true;
        }


        // The layer is drawn unscaled on top of the image because circles are painted on it in
        // view coordinates.
        canvas.drawBitmap(mImageBitmap, transformMatrix, mBitmapPaint);
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        if (mIsRecording && mPath != null) {
            canvas.drawPath(mPath, mPenPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width AT_MOST is checked first and forces width 200 with the given height; height 200
        // applies only when width is not AT_MOST; other mode mixes keep super's measurement.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(200, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, 200);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every event while recording keeps the gesture stream, through ACTION_UP,
        // coming here; otherwise default View handling applies.
        if (mIsRecording) {
            handlerTouchEvent(event);
            invalidate();

            return true;
        }

        return super.onTouchEvent(event);
    }

    public void removePathList(List<PathData> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (mAllPathList == null || mAllPathList.size() == 0) {
            return;
        }
        // removeAll relies on PathData equality, and the layer is repainted only when at least one
        // entry was removed.
        if (mAllPathList.removeAll(list)) {
            redraw();
        }
    }

    /**
     * Rebuilds the layer for a seek: clears it and the cache, then paints every playback circle
     * whose show time is below time + 100. Example: time 5000 keeps show times up to 5099 and
     * drops 5100; later updatePath calls skip the ones kept.
     */
    public void resetCircleView(int time) {
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (pathDataList == null || pathDataList.isEmpty()) {
            invalidate();
            return;
        }
        cachePathDataList.clear();
        for (int i = 0; i < pathDataList.size(); i++) {
            PathData pathData = pathDataList.get(i);
            // The cache was just cleared, so this only skips entries equal to one already taken
            // from pathDataList.
            if (cachePathDataList.contains(pathData)) {
                continue;
            }
            long showTime = type == 0 ? pathData.getShowTime() : pathData.getAllShowtime();
            if (showTime < time + 100) {
                cachePathDataList.add(pathData);
            }
        }
        for (int i = 0; i < cachePathDataList.size(); i++) {
            PathData pathData = cachePathDataList.get(i);
            // mPenPaint is shared with touch drawing, so its colour is set before every circle:
            // "#00ff00" gives green, any other value red.
            if ("#00ff00".equals(pathData.getColorType())) {
                mPenPaint.setColor(GREEN_PEN);
            } else {
                mPenPaint.setColor(RED_PEN);
            }
            // Converts image coordinates to view pixels, truncated to int; e.g. ctX 100 at scale
            // 1.2 and offset 200 gives x 320.
            mCanvas.drawCircle((int) (pathData.getCtX() * mZoomScale + mOffsetX),
                    (int) (pathData.getCtY() * mZoomScale + mOffsetY),
                    (int) (pathData.getRadius() * mZoomScale),
                    mPenPaint);
        }
        invalidate();
    }

    /**
     * Paints onto the layer without clearing it; callers clear first.
     */
    private void drawCircle() {
        for (int i = 0; i < mAllPathList.size(); i++) {
            PathData pathData = mAllPathList.get(i);
            if ("#00ff00".equals(pathData.getColorType())) {
                mPenPaint.setColor(GREEN_PEN);
            } else {
                mPenPaint.setColor(RED_PEN);
            }
            mCanvas.drawCircle((int) (pathData.getCtX() * mZoomScale + mOffsetX),
                    (int) (pathData.getCtY() * mZoomScale + mOffsetY),
                    (int) (pathData.getRadius() * mZoomScale),
                    mPenPaint);
        }
    }

    private void handlerTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The stroke is shown in black while drawing; the accepted circle gets mPenColor
                // on ACTION_UP.
                mPenPaint.setColor(BLACK_PEN);
                mPath = new Path();
                mLastX = x;
                mLastY = y;
                mPath.moveTo(x, y);
                mDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:

                // Points are recorded even for moves under 3 px; only the curve skips them.
                float dx = Math.abs(x - mLastX);
                float dy = Math.abs(y - mLastY);

                // Ignore tiny movements; smooth the stroke with a quadratic curve
                if (dx >= 3 || dy >= 3) {
                    // The previous sample is the control point and the midpoint to the current one
                    // is the end point.
                    mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                }

                mLastX = x;
                mLastY = y;

                int cx = (int) event.getX();
                int cy = (int) event.getY();
                Point point = new Point(cx, cy);

                mPointList.add(point);

                break;
            case MotionEvent.ACTION_UP:

                // Must run before the test below, since getCenterXY sets mDistance. With no
                // ACTION_MOVE points, the centre is (0,0), mDistance and the perimeter are 0, 0 >
                // 0 fails, and the toast shows.
                Point center = getCenterXY(mPointList);

                double perimeter = getCirclePerimeter(mPointList);

                // Accept the stroke as a circle if its length reaches 90% of the bounding circle's circumference
                if (perimeter > mDistance * PAI * 0.9) {
                    // Example: a 100 px diameter needs a stroke longer than about 282.7 px; the
                    // circle is drawn with radius mDistance / 2.
                    mPenPaint.setColor(mPenColor);
                    mCanvas.drawCircle(center.x, center.y, mDistance/2, mPenPaint);

                    // Without a RecordActivity the circle is still drawn on the layer but not
                    // stored.
                    if (recordActivity != null) {
                        // Converts back to image coordinates; e.g. centre.x 320 with offset 200
                        // and scale 1.2 gives ctX 100.
                        int ctX = (int) ((center.x - mOffsetX) / mZoomScale);
                        int ctY = (int) ((center.y - mOffsetY) / mZoomScale);
                        int radius = (int) ((mDistance/2) / mZoomScale);
                        // Any mPenColor other than RED_PEN is stored as green.
                        String pathColor = mPenColor==RED_PEN? "#ff0000":"#00ff00";
                        // showTime is the activity's nowTime; allShowtime adds its allTime to
                        // that.
                        long now = recordActivity.nowTime;
                        long allShowtime = recordActivity.nowTime+recordActivity.allTime;
                        PathData pathData = new PathData(
                                ctX,
                                ctY,
                                radius,
                                pathColor,
                                now,
                               allShowtime);
                        LogUtils.i("PathData : "+pathData.toString());
                        mCurPathList.add(pathData);
                    }

                } else {
                    ToastUtil.show("您画的不是圆");
                }


                // Clearing the points and nulling mPath ends the live stroke, so onDraw stops
                // drawing it.
                mPointList.clear();
                mPath.reset();
                mPath = null;
                break;
            default:
                break;
        }
    }
    /**
     * Paints each uncached playback circle whose show time is within 100 of time on either side,
     * then caches it. Example: at 5000, show times 4950 and 5099 are painted but 4900 is not.
     * postInvalidate allows calls from a non-UI thread.
     */
    public void updatePath(long time){
        if(pathDataList!=null && !pathDataList.isEmpty()){
            for (int i = 0; i < pathDataList.size(); i++) {
                PathData pathData = pathDataList.get(i);
                if (cachePathDataList.contains(pathData)) {
                    continue;
                }
                long showTime = type == 0 ? pathData.getShowTime() : pathData.getAllShowtime();
                if (Math.abs(showTime - time) < 100) {
                    if ("#00ff00".equals(pathDataList.get(i).getColorType())) {
                        mPenPaint.setColor(GREEN_PEN);
                    } else {
                        mPenPaint.setColor(RED_PEN);
                    }
                    mCanvas.drawCircle((int) (pathDataList.get(i).getCtX() * mZoomScale + mOffsetX),
                            (int) (pathDataList.get(i).getCtY() * mZoomScale + mOffsetY),
                            (int) (pathDataList.get(i).getRadius() * mZoomScale),
                            mPenPaint);
                    cachePathDataList.add(pathData);
                }
            }
            postInvalidate();
        }
    }
    // Center of the points' bounding box; also stores the diameter in mDistance
    private Point getCenterXY(List<Point> pts) {
        // An empty list leaves every bound at 0, giving centre (0,0) and mDistance 0.
        int minX = 0, maxX = 0, minY = 0, maxY = 0;
        for (int i = 0; i < pts.size(); i++) {
            if (i == 0) {
                minX = pts.get(0).x;
                maxX = pts.get(0).x;
                minY = pts.get(0).y;
                maxY = pts.get(0).y;
            } else {
                if (pts.get(i).x < minX) {
                    minX = pts.get(i).x;
                }
                if (pts.get(i).x > maxX) {
                    maxX = pts.get(i).x;
                }
                if (pts.get(i).y < minY) {
                    minY = pts.get(i).y;
                }
                if (pts.get(i).y > maxY) {
                    maxY = pts.get(i).y;
                }
            }
        }
        // Example: x from 10 to 110 and y from 20 to 100 give centre (60,60) and mDistance 80.
        int cx = (minX + maxX) / 2;
        int cy = (minY + maxY) / 2;
        // The diameter is the smaller extent of the stroke.
        mDistance = (maxX-minX) > (maxY-minY) ? (maxY-minY):(maxX-minX);
        return new Point(cx, cy);
    }

    // Length of the polyline through the points
    private float getCirclePerimeter(List<Point> points){
        float perimeter = 0;
        // Sums the segments between consecutive points, without closing back to the first, so 0 or
        // 1 points give 0.
        for (int i = 0; i < points.size(); i++) {
            if (i + 1 < points.size()) {
                perimeter = perimeter + getDistance(points.get(i), points.get(i + 1));
            }
        }
        return perimeter;
    }
    private float getDistance(Point p1,Point p2){
        return (float)Math.sqrt((p1.x-p2.x)*(p1.x-p2.x)+(p1.y-p2.y)*(p1.y-p2.y));
    }

    /**
     * Once moved, these circles survive redraw because they are now in mAllPathList.
     */
    public void saveTempToAll() {
        if (mCurPathList != null && !mCurPathList.isEmpty()) {
            mAllPathList.addAll(mCurPathList);
            mCurPathList.clear();
        }
    }

    public void setAllPathList(List<PathData> list) {
        // Keeps the caller's list object, so later removePathList and saveTempToAll change that
        // list too.
        mAllPathList = list;

        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawCircle();
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        mIsInitialize = false;
        mImageBitmap = bitmap;
        // The smaller ratio fits the whole image; e.g. a 1000x600 view and 500x500 image give 1.2,
        // offsets 200 and 0. A zero view size gives scale 0.
        mZoomScale = Math.min(getWidth() / (double) mImageBitmap.getWidth(), getHeight() / (double) mImageBitmap.getHeight());
        // The offsets follow the new image at once, so circles drawn before the next frame sit on it.
        mOffsetX = (int) ((getWidth() - mImageBitmap.getWidth() * mZoomScale) / 2);
        mOffsetY = (int) ((getHeight() - mImageBitmap.getHeight() * mZoomScale) / 2);

        postInvalidate();
    }

    public void setImageId(String imageId) {
        this.mImageId = imageId;
    }

    public void setPathDataList(List<PathData> pathDataList) {
        // Clearing the cache makes every entry eligible for updatePath again; the layer itself is
        // not cleared.
        this.pathDataList = pathDataList;
        cachePathDataList.clear();
    }

    /**
     * 1 selects green and any other value red; this affects the next accepted circle and its
     * stored colour.
     */
    public void setPenColor(int type) {
        if (type == 1) {
            mPenColor = GREEN_PEN;
        } else {
            mPenColor = RED_PEN;
        }
    }

    public void setRecordActivity(RecordActivity recordActivity) {
        this.recordActivity = recordActivity;
    }

    public void setRecording(boolean isRecording) {
        mIsRecording = isRecording;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.mStrokeWidth = strokeWidth;
        // Applies to the live stroke and to circles drawn afterwards, since both use mPenPaint.
        mPenPaint.setStrokeWidth(strokeWidth);
    }

    public void setType(int type) {
        this.type = type;
    }
}
