/*
 * Draws a rounded-rectangle fill and border behind TextView text, each with its own corner radii,
 * inset by shared margins and colored from state lists. XML attributes are read once in initView;
 * the private init helpers only change fields, while the public setters call them and then
 * invalidate. Each onDraw may first recompute auto-circle radii, minimum width and padding, then
 * paints fill, border and finally the text. The border color can follow the text color through
 * mStrokeEqualText, which the setTextColor overrides keep in sync.
 */
package cn.calvarex.party.bzhyparty.wtsoft.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.wtsoft.utils.StringFormatUtil;

/**
 * 带图片背景的TextView，图片可设置不同的边框、背景、圆角和边距。
 * 支持的xml属性有：
 * txiIsStroke：是否显示边框
 * txiStrokeColor：边框颜色
 * txiStrokeWidth：边框宽度
 * txiStrokeRadius：边框四个角圆角
 * txiStrokeRadiusLeftTop / RightTop / RightBottom / LeftBottom：边框单个角圆角
 * txiFillColor：背景颜色
 * txiFillRadius：背景四个角圆角
 * txiFillRadiusLeftTop / RightTop / RightBottom / LeftBottom：背景单个角圆角
 * txiDrawMargin：四边边距
 * txiDrawMarginLeft / Top / Right / Bottom：单边边距
 * txiRadiusAutoCircle：自动圆角
 */

public class TextImage extends AppCompatTextView {

    // 是否显示背景
    private boolean mIsFill;
    // 是否显示边框
    private boolean mIsStroke;
    // 描边颜色是否与字体颜色一致
    private boolean mStrokeEqualText;
    // 描边颜色
    private ColorStateList mStrokeColor;
    /**
     * This and mCurFillColor hold the colors resolved for the current drawable state; the draw
     * methods write them and updateImageColors compares against them to decide whether to redraw.
     */
    private int mCurStrokeColor;
    // 描边宽度
    private float mStrokeWidth;
    // 描边圆角大小
    private float mStrokeRadiusArray[] = {0, 0, 0, 0, 0, 0, 0, 0};
    // 填充颜色
    private ColorStateList mFillColor;
    private int mCurFillColor;
    // 填充圆角大小
    private float mFillRadiusArray[] = {0, 0, 0, 0, 0, 0, 0, 0};
    // 边距，边框和背景都除去这部分
    private float mDrawMarginLeft;
    private float mDrawMarginTop;
    private float mDrawMarginRight;
    private float mDrawMarginBottom;
    //根据高度自动设置圆角，圆形
    private boolean mRadiusAutoCircle;
    /**
     * Paint, rect and path are created on first draw and shared by drawFill and drawBorder, so
     * each use resets them first.
     */
    private Paint mDrawPaint;
    private RectF mDrawRectF;
    private Path mDrawPath;

    /**
     * With no attributes, initView returns at once, so the view starts with no fill, no border,
     * zero radii and zero margins.
     */
    public TextImage(Context context) {
        this(context, null);
    }

    public TextImage(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.textImageStyle);
    }

    /**
     * initView runs after super so the text colors are already set when a border without an
     * explicit color falls back to getTextColors.
     */
    public TextImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 初始化数据
     */
    private void initView(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextImage);
        if (a == null) {
            return;
        }
        // Only attributes present are visited, in the order the TypedArray reports them, and later
        // branches overwrite earlier state: txiIsStroke false followed by txiStrokeColor leaves
        // the border on, and txiStrokeRadius after txiStrokeRadiusLeftTop replaces that corner.
        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = a.getIndex(i);
            if (index == R.styleable.TextImage_txiIsStroke) {
                initIsStroke(a.getBoolean(R.styleable.TextImage_txiIsStroke, false));
            } else if (index == R.styleable.TextImage_txiRadiusAutoCircle) {
                mRadiusAutoCircle = a.getBoolean(R.styleable.TextImage_txiRadiusAutoCircle, false);
            } else if (index == R.styleable.TextImage_txiStrokeColor) {
                initStrokeColor(a.getColorStateList(R.styleable.TextImage_txiStrokeColor));
            } else if (index == R.styleable.TextImage_txiStrokeWidth) {
                // A width attribute turns the border on and, if no stroke color was read yet,
                // borrows the text colors as the border color.
                initStrokeWidth(a.getDimension(R.styleable.TextImage_txiStrokeWidth, 1));
            } else if (index == R.styleable.TextImage_txiStrokeRadiusLeftTop) {
                initStrokeRadiusLeftTop(a.getDimension(R.styleable.TextImage_txiStrokeRadiusLeftTop, 0));
            } else if (index == R.styleable.TextImage_txiStrokeRadiusRightTop) {
                initStrokeRadiusRightTop(a.getDimension(R.styleable.TextImage_txiStrokeRadiusRightTop, 0));
            } else if (index == R.styleable.TextImage_txiStrokeRadiusRightBottom) {
                initStrokeRadiusRightBottom(a.getDimension(R.styleable.TextImage_txiStrokeRadiusRightBottom, 0));
            } else if (index == R.styleable.TextImage_txiStrokeRadiusLeftBottom) {
                initStrokeRadiusLeftBottom(a.getDimension(R.styleable.TextImage_txiStrokeRadiusLeftBottom, 0));
            } else if (index == R.styleable.TextImage_txiStrokeRadius) {
                float radius = a.getDimension(R.styleable.TextImage_txiStrokeRadius, 0);
                initStrokeRadius(radius, radius, radius, radius);
            } else if (index == R.styleable.TextImage_txiFillColor) {
                initFillColor(a.getColorStateList(R.styleable.TextImage_txiFillColor));
            } else if (index == R.styleable.TextImage_txiFillRadiusLeftTop) {
                initFillRadiusLeftTop(a.getDimension(R.styleable.TextImage_txiFillRadiusLeftTop, 0));
            } else if (index == R.styleable.TextImage_txiFillRadiusRightTop) {
                initFillRadiusRightTop(a.getDimension(R.styleable.TextImage_txiFillRadiusRightTop, 0));
            } else if (index == R.styleable.TextImage_txiFillRadiusRightBottom) {
                initFillRadiusRightBottom(a.getDimension(R.styleable.TextImage_txiFillRadiusRightBottom, 0));
            } else if (index == R.styleable.TextImage_txiFillRadiusLeftBottom) {
                initFillRadiusLeftBottom(a.getDimension(R.styleable.TextImage_txiFillRadiusLeftBottom, 0));
            } else if (index == R.styleable.TextImage_txiFillRadius) {
                float radius = a.getDimension(R.styleable.TextImage_txiFillRadius, 0);
                initFillRadius(radius, radius, radius, radius);
            } else if (index == R.styleable.TextImage_txiDrawMarginLeft) {
                mDrawMarginLeft = a.getDimension(R.styleable.TextImage_txiDrawMarginLeft, 0);
            } else if (index == R.styleable.TextImage_txiDrawMarginRight) {
                mDrawMarginRight = a.getDimension(R.styleable.TextImage_txiDrawMarginRight, 0);
            } else if (index == R.styleable.TextImage_txiDrawMarginTop) {
                mDrawMarginTop = a.getDimension(R.styleable.TextImage_txiDrawMarginTop, 0);
            } else if (index == R.styleable.TextImage_txiDrawMarginBottom) {
                mDrawMarginBottom = a.getDimension(R.styleable.TextImage_txiDrawMarginBottom, 0);
            } else if (index == R.styleable.TextImage_txiDrawMargin) {
                // The four-side margin overwrites every side, but a single-side margin read after
                // it still wins for that side.
                mDrawMarginLeft = a.getDimension(R.styleable.TextImage_txiDrawMargin, 0);
                mDrawMarginRight = a.getDimension(R.styleable.TextImage_txiDrawMargin, 0);
                mDrawMarginTop = a.getDimension(R.styleable.TextImage_txiDrawMargin, 0);
                mDrawMarginBottom = a.getDimension(R.styleable.TextImage_txiDrawMargin, 0);
            }
        }
        a.recycle();
    }

    /**
     * Turning the border on fills in missing defaults (text colors as border color, width 1 px);
     * turning it off keeps color and width so a later enable restores them.
     */
    private void initIsStroke(boolean isStroke) {
        mIsStroke = isStroke;
        if (mIsStroke) {
            defaultStrokeColor();
            defaultStrokeWidth();
        }
    }

    /**
     * Only applies when no border color exists yet, and marks it as following the text so
     * setTextColor keeps it in sync.
     */
    private void defaultStrokeColor() {
        if (mStrokeColor == null) {
            mStrokeColor = getTextColors();
            mStrokeEqualText = true;
        }
    }

    private void defaultStrokeWidth() {
        if (mStrokeWidth == 0) {
            mStrokeWidth = 1;
        }
    }

    /**
     * An explicit color stops the border from following the text color; a null color turns the
     * border off.
     */
    private void initStrokeColor(ColorStateList strokeColor) {
        mStrokeColor = strokeColor;
        mIsStroke = mStrokeColor != null;
        mStrokeEqualText = false;
        if (mIsStroke) {
            defaultStrokeWidth();
        }
    }

    /**
     * Any call enables the border, even with width 0, which is stored unchanged here rather than
     * replaced by 1.
     */
    private void initStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
        mIsStroke = true;
        defaultStrokeColor();
    }

    private void initRadius(float radius) {
        initStrokeRadius(radius);
        initFillRadius(radius);
    }

    private void initStrokeRadius(float radius) {
        initStrokeRadius(radius, radius, radius, radius);
    }

    /**
     * Each corner takes an x and a y radius in the eight-value array, in the order left-top,
     * right-top, right-bottom, left-bottom that Path.addRoundRect expects, so radius 8 on left-top
     * writes indexes 0 and 1.
     */
    private void initStrokeRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        mStrokeRadiusArray[0] = leftTop;
        mStrokeRadiusArray[1] = leftTop;
        mStrokeRadiusArray[2] = rightTop;
        mStrokeRadiusArray[3] = rightTop;
        mStrokeRadiusArray[4] = rightBottom;
        mStrokeRadiusArray[5] = rightBottom;
        mStrokeRadiusArray[6] = leftBottom;
        mStrokeRadiusArray[7] = leftBottom;
    }

    private void initStrokeRadiusLeftTop(float leftTop) {
        mStrokeRadiusArray[0] = leftTop;
        mStrokeRadiusArray[1] = leftTop;
    }

    private void initStrokeRadiusRightTop(float rightTop) {
        mStrokeRadiusArray[2] = rightTop;
        mStrokeRadiusArray[3] = rightTop;
    }

    private void initStrokeRadiusRightBottom(float rightBottom) {
        mStrokeRadiusArray[4] = rightBottom;
        mStrokeRadiusArray[5] = rightBottom;
    }

    private void initStrokeRadiusLeftBottom(float leftBottom) {
        mStrokeRadiusArray[6] = leftBottom;
        mStrokeRadiusArray[7] = leftBottom;
    }

    private void initFillColor(ColorStateList fillColor) {
        mFillColor = fillColor;
        mIsFill = mFillColor != null;
    }

    private void initFillRadius(float radius) {
        initFillRadius(radius, radius, radius, radius);
    }

    private void initFillRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        mFillRadiusArray[0] = leftTop;
        mFillRadiusArray[1] = leftTop;
        mFillRadiusArray[2] = rightTop;
        mFillRadiusArray[3] = rightTop;
        mFillRadiusArray[4] = rightBottom;
        mFillRadiusArray[5] = rightBottom;
        mFillRadiusArray[6] = leftBottom;
        mFillRadiusArray[7] = leftBottom;
    }

    private void initFillRadiusLeftTop(float leftTop) {
        mFillRadiusArray[0] = leftTop;
        mFillRadiusArray[1] = leftTop;
    }

    private void initFillRadiusRightTop(float rightTop) {
        mFillRadiusArray[2] = rightTop;
        mFillRadiusArray[3] = rightTop;
    }

    private void initFillRadiusRightBottom(float rightBottom) {
        mFillRadiusArray[4] = rightBottom;
        mFillRadiusArray[5] = rightBottom;
    }

    private void initFillRadiusLeftBottom(float leftBottom) {
        mFillRadiusArray[6] = leftBottom;
        mFillRadiusArray[7] = leftBottom;
    }

    private void drawBorder(Canvas canvas) {
        if (!mIsStroke || mStrokeColor == null) {
            return;
        }
        if (mDrawPaint == null) {
            mDrawPaint = new Paint();
        }
        // reset drops the fill style and color left by drawFill, which shares this paint.
        mDrawPaint.reset();
        mDrawPaint.setAntiAlias(true);
        mDrawPaint.setDither(true);
        // Resolves the state color, falling back to 0 (fully transparent) when no state matches,
        // and records it so updateImageColors can detect changes.
        mCurStrokeColor = mStrokeColor.getColorForState(getDrawableState(), 0);
        mDrawPaint.setColor(mCurStrokeColor);
        mDrawPaint.setStyle(Paint.Style.STROKE);
        mDrawPaint.setStrokeWidth(mStrokeWidth);
        mDrawPaint.setStrokeJoin(Paint.Join.ROUND);
        if (mDrawRectF == null) {
            mDrawRectF = new RectF();
        }
        mDrawRectF.setEmpty();
        // 边框线居中绘制，按线宽的一半向内收缩
        float inset = mStrokeWidth + 0.5f;
        mDrawRectF.left = mDrawMarginLeft + inset / 2f;
        mDrawRectF.top = mDrawMarginTop + inset / 2f;
        mDrawRectF.right = getWidth() - mDrawMarginRight - inset / 2f;
        mDrawRectF.bottom = getHeight() - mDrawMarginBottom - inset / 2f;
        if (mDrawPath == null) {
            mDrawPath = new Path();
        }
        mDrawPath.reset();
        mDrawPath.addRoundRect(mDrawRectF, mStrokeRadiusArray, Path.Direction.CW);
        canvas.drawPath(mDrawPath, mDrawPaint);
    }

    private void drawFill(Canvas canvas) {
        if (!mIsFill || mFillColor == null) {
            return;
        }
        if (mDrawPaint == null) {
            mDrawPaint = new Paint();
        }
        mDrawPaint.reset();
        mDrawPaint.setAntiAlias(true);
        mCurFillColor = mFillColor.getColorForState(getDrawableState(), 0);
        mDrawPaint.setColor(mCurFillColor);
        mDrawPaint.setStyle(Paint.Style.FILL);
        if (mDrawRectF == null) {
            mDrawRectF = new RectF();
        }
        mDrawRectF.setEmpty();
        // 两种颜色不一致，需要间隔
        float inset = 0;
        // Shrinks only under a border of a different color; with equal colors the fill reaches the
        // margins. With width 2 the fill starts at margin+1.5 while the border's inner edge is at
        // margin+2.25, so they overlap by 0.75 and no gap shows; widths up to 0.5 give inset 0.
        if (mIsStroke && mStrokeColor != null) {
            // The stroke color is resolved again here because drawFill runs before drawBorder in
            // onDraw.
            mCurStrokeColor = mStrokeColor.getColorForState(getDrawableState(), 0);
            if (mCurFillColor != mCurStrokeColor) {
                inset = mStrokeWidth - 0.5f > 0 ? mStrokeWidth - 0.5f : 0;
            }
        }
        mDrawRectF.left = mDrawMarginLeft + inset;
        mDrawRectF.top = mDrawMarginTop + inset;
        mDrawRectF.right = getWidth() - mDrawMarginRight - inset;
        mDrawRectF.bottom = getHeight() - mDrawMarginBottom - inset;
        if (mDrawPath == null) {
            mDrawPath = new Path();
        }
        mDrawPath.reset();
        mDrawPath.addRoundRect(mDrawRectF, mFillRadiusArray, Path.Direction.CW);
        canvas.drawPath(mDrawPath, mDrawPaint);
    }

    /**
     * Re-resolves the colors of enabled shapes against the current drawable state and invalidates
     * only if either differs from the last resolved value; a disabled border or fill is ignored.
     */
    private void updateImageColors() {
        boolean needInvalidate = false;
        if (mIsStroke && mStrokeColor != null) {
            int strokeColor = mStrokeColor.getColorForState(getDrawableState(), 0);
            if (strokeColor != mCurStrokeColor) {
                needInvalidate = true;
                mCurStrokeColor = strokeColor;
            }
        }
        if (mIsFill && mFillColor != null) {
            int fillColor = mFillColor.getColorForState(getDrawableState(), 0);
            if (fillColor != mCurFillColor) {
                needInvalidate = true;
                mCurFillColor = fillColor;
            }
        }
        if (needInvalidate) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 自动圆形：圆角取高度一半，并根据文字内容调整左右内边距
        if (mRadiusAutoCircle) {
            // Without a fill the border is forced on, taking the text colors and width 1 if unset,
            // so the circle is visible; this runs on every draw.
            if (!mIsFill || mFillColor == null) {
                initIsStroke(true);
            }
            // getMeasuredHeight() / 2 is integer division, so a height of 41 gives radius 20.
            float radius = getMeasuredHeight() / 2;
            initRadius(radius);
            // A minimum width of twice the radius is set only when getMinWidth reports 0 or -1, so
            // short text renders as a circle: height 40 gives minimum width 40.
            if (getMinWidth() == 0 || getMinWidth() == -1) {
                setMinWidth((int) (radius * 2));
            }
            // Side padding is radius times 0.6 when the StringFormatUtil checks accept the text,
            // otherwise 0.8, plus each margin: height 40 gives 12 or 16.
            float scale = (StringFormatUtil.isNumeric(getText().toString()) || StringFormatUtil.isLetter(getText().toString()))?0.6f:0.8f;
            int padding = (int) ((radius *scale )+ mDrawMarginLeft);
            int paddingRight = (int) ((radius *scale ) + mDrawMarginRight);
            // Padding is reset only when it differs because setPadding requests a new layout, and
            // doing that unconditionally from onDraw would keep scheduling more.
            if (padding != getPaddingLeft() || paddingRight != getPaddingRight()) {
                setPadding(padding, getPaddingTop(), paddingRight, getPaddingBottom());
            }
        }

        canvas.save();
        // The canvas arrives offset by the scroll position; translating back keeps fill and border
        // fixed to the view bounds while the text scrolls.
        canvas.translate(getScrollX(), getScrollY());
        drawFill(canvas); // 填充范围收缩到边框内，所以先画背景，再处理边框
        drawBorder(canvas);
        canvas.restore();
        super.onDraw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only stateful color lists can change with pressed, focused or other states, so plain
        // colors skip the comparison.
        if ((mStrokeColor != null && mStrokeColor.isStateful()) ||
                (mFillColor != null && mFillColor.isStateful())) {
            updateImageColors();
        }
    }

    /**
     * Radius values from the public setters are used as pixels, with no density scaling.
     */
    public void setStrokeRadius(float radius) {
        setStrokeRadius(radius, radius, radius, radius);
    }

    public void setStrokeRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        initStrokeRadius(leftTop, rightTop, rightBottom, leftBottom);
        invalidate();
    }

    public void setStrokeRadiusLeftTop(float leftTop) {
        initStrokeRadiusLeftTop(leftTop);
        invalidate();
    }

    public void setStrokeRadiusRightTop(float rightTop) {
        initStrokeRadiusRightTop(rightTop);
        invalidate();
    }

    public void setStrokeRadiusRightBottom(float rightBottom) {
        initStrokeRadiusRightBottom(rightBottom);
        invalidate();
    }

    public void setStrokeRadiusLeftBottom(float leftBottom) {
        initStrokeRadiusLeftBottom(leftBottom);
        invalidate();
    }

    public void setFillRadius(float radius) {
        setFillRadius(radius, radius, radius, radius);
    }

    public void setFillRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        initFillRadius(leftTop, rightTop, rightBottom, leftBottom);
        invalidate();
    }

    public void setFillRadiusLeftTop(float leftTop) {
        initFillRadiusLeftTop(leftTop);
        invalidate();
    }

    public void setFillRadiusRightTop(float rightTop) {
        initFillRadiusRightTop(rightTop);
        invalidate();
    }

    public void setFillRadiusRightBottom(float rightBottom) {
        initFillRadiusRightBottom(rightBottom);
        invalidate();
    }

    public void setFillRadiusLeftBottom(float leftBottom) {
        initFillRadiusLeftBottom(leftBottom);
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        // When the border follows the text, it takes the new color too; the next draw or state
        // change resolves it.
        if (mStrokeEqualText) {
            mStrokeColor = ColorStateList.valueOf(color);
        }
        super.setTextColor(color);
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        // A null list is ignored entirely: neither the border nor the text color changes.
        if (colors != null) {
            if (mStrokeEqualText) {
                mStrokeColor = colors;
            }
            super.setTextColor(colors);
        }
    }

    public void setIsStroke(boolean isStroke) {
        if (mIsStroke != isStroke) {
            initIsStroke(isStroke);
            invalidate();
        }
    }

    /**
     * Makes the border take and keep following the text colors; it does not turn the border on, so
     * nothing shows until it is enabled.
     */
    public void strokeEqualText() {
        mStrokeEqualText = true;
        mStrokeColor = getTextColors();
        updateImageColors();
    }

    public void setStrokeColor(int color) {
        setStrokeColor(ColorStateList.valueOf(color));
    }

    /**
     * A null list turns the border off; otherwise the border is enabled and gets width 1 if it had
     * none.
     */
    public void setStrokeColor(ColorStateList colors) {
        initStrokeColor(colors);
        updateImageColors();
        invalidate();
    }

    public void setStrokeWidth(float width) {
        // Width is given in dp and converted: 1.5 at density 2.0 becomes 3 px, before
        // initStrokeWidth turns the border on.
        width = width * getContext().getResources().getDisplayMetrics().density;
        initStrokeWidth(width);
        invalidate();
    }

    public void showFill() {
        // The fill can only be shown when a fill color exists; the view redraws only if visibility
        // changed.
        boolean isFill = mIsFill;
        if (mFillColor != null) {
            mIsFill = true;
        } else {
            mIsFill = false;
        }
        if (isFill != mIsFill) {
            invalidate();
        }
    }

    public void hideFill() {
        boolean isFill = mIsFill;
        mIsFill = false;
        if (isFill) {
            invalidate();
        }
    }

    public void setFillColor(int color) {
        setFillColor(ColorStateList.valueOf(color));
    }

    public void setFillColor(ColorStateList colors) {
        // A null list hides the fill; the change check updates the stored color and invalidate
        // then forces a redraw regardless.
        initFillColor(colors);
        updateImageColors();
        invalidate();
    }

    /**
     * Takes effect at the next draw since nothing is invalidated here; turning it off leaves the
     * radii, minimum width and padding set while it was on.
     */
    public void radiusAutoCircle(boolean radiusAutoCircle) {
        mRadiusAutoCircle = radiusAutoCircle;
    }
}
