/*
 * Lets the user draw freehand strokes with one finger inside a given rectangle, and redraws all
 * strokes on each pass. Touch input builds strokes in pathList, which onDraw turns into Paths
 * drawn with the shared linePaint; recall drops the newest stroke. setRectF must be called before
 * drawing can start, because with no rectangle no touch counts as inside.
 */
package com.brarevex.wg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.brarevex.wg.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewPaint extends View {

    private Paint linePaint;
    private float strokeWidth;//描边宽度
    private RectF rectF;//返图选择时的布局，超出范围不画线
    private List<List<Pair<Integer,PointF>>> pathList;//path 集合，用于绘制之前做的path;边距为默认为canvas的边距

    /**
     * True while a stroke is being extended; set on an ACTION_DOWN inside the rectangle and
     * cleared by end or by a second finger.
     */
    private boolean markDoEnable;
    public PhotoViewPaint(Context context) {
        super(context);
        init(context);
    }

    public PhotoViewPaint(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoViewPaint(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inside test against rectF; with no rectangle set it returns false, so no stroke starts.
     */
    private boolean edg(MotionEvent event){
        if (rectF != null){
            return rectF.contains(event.getX(), event.getY());
        }
        return false;
    }

    public Paint getLinePaint(){
        return linePaint;
    }

    /**
     * Returns the live list, so changes made through it show on the next draw.
     */
    public List<List<Pair<Integer,PointF>>> getPathList(){
        return pathList;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (pathList != null && pathList.size() > 0){
            for (List<Pair<Integer,PointF>> pathL : pathList){
                Path path = new Path();
                for (Pair<Integer,PointF> pair : pathL){
                    // A first value of 0 starts a stroke with moveTo and any other value continues
                    // it with lineTo, so each stroke begins at its 0 entry.
                    if (pair.first == 0){
                        path.moveTo(pair.second.x,pair.second.y);
                    } else {
                        path.lineTo(pair.second.x,pair.second.y);
                    }
                }
                canvas.drawPath(path, linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking the action lets ACTION_POINTER_DOWN match whatever pointer index it carries.
        switch (event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops parent views from taking over the gesture while drawing; end releases
                    // this.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (edg(event)){
                    markDoEnable = true;
                    List<Pair<Integer,PointF>> path = new ArrayList<>();
                    path.add(new Pair<>(0, new PointF(event.getX(), event.getY())));
                    pathList.add(path);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a move leaves the rectangle the stroke ends, and moving back in does not
                // resume it until a new ACTION_DOWN.
                if (markDoEnable && edg(event)){
                    if (pathList != null && pathList.size() > 0){
                        pathList.get(pathList.size() - 1).add(new Pair<>(1, new PointF(event.getX(), event.getY())));
                    }
                    invalidate();
                } else {
                    end();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                //多手指进行其他操作
                markDoEnable = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                end();
                break;

        }
        // Always claims the event, so this view receives the rest of the gesture.
        return true;
    }

    private void init(Context context){
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.common_main_red));
        linePaint.setStyle(Paint.Style.STROKE);
        //线帽与形状轮廓的结合处均为圆角
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        //抗锯齿
        linePaint.setAntiAlias(true);
        //防抖动
        linePaint.setDither(true);
        // Stroke width of 3 dp in pixels: at density 2.0 that is 6 px.
        strokeWidth = context.getResources().getDisplayMetrics().density * (float) (3);
        linePaint.setStrokeWidth(strokeWidth);
        pathList = new ArrayList<>();
    }
    private void end() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        markDoEnable = false;
    }

    /**
     * 擦除上一次操作
     */
    public void recall(){
        if (pathList != null && pathList.size() > 0)
            pathList.remove(pathList.size() - 1);
        // Redraws even when nothing was removed.
        invalidate();
    }

    /**
     * 设置临界值
     * @param rectF
     */
    public void setRectF(RectF rectF){
        this.rectF = rectF;
    }
}
