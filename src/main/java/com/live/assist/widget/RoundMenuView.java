/*
 * Draws a circular menu split into equal pie sectors, one per MenuItem, with an optional round
 * center button, and maps each touch back to the sector or center under the finger. onDraw
 * recomputes the center point and center radius from the view size and stores them in fields.
 * onTouchEvent reads those fields for hit-testing, so hits follow the last drawn layout.
 * selectedIndex is the shared pressed state: onTouchEvent sets it on down and fires the hit
 * listener on both down and up, first storing a different constant in clickEvent for each phase,
 * and onDraw paints the pressed sector or center from it. initMenuItems builds four sectors and
 * the center, each forwarding to an OnMenuViewClickListener with a fixed position number.
 */
package com.live.assist.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.live.assist.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import codec.StringDecryptor;

/**
 * 自定义圆形菜单View，支持中间点击及菜单项点击
 * 点击中间圆形区域触发中间主按钮点击回调
 * 点击菜单项区域触发对应菜单点击回调
 */
public class RoundMenuView extends View {

    /**
     * Stored into clickEvent just before a listener fires on ACTION_DOWN; MENU_EVENT plays the
     * same part on ACTION_UP, letting receivers tell the two phases apart.
     */
    public static final String CENTER_EVENT = StringDecryptor
            .decrypt(new byte[] {}, new byte[] {});
    public static final String MENU_EVENT = StringDecryptor
            .decrypt(new byte[] {}, new byte[] {});

    /**
     * Set only by setCenter; onDraw skips the center circle and icon while it is false.
     */
    public boolean hasCenter = false;

    // -----菜单区域设置
    public float startAngle;

    /**
     * Sectors in drawing order; the list index is the sector index used by selectedIndex and
     * rotateFlag. addMenuItem creates the list on first use, so it is null until then.
     */
    public List<MenuItem> menuItems;

    /**
     * Pressed state: -2 means nothing pressed, -1 the center button, 0 and up an index into
     * menuItems. Set on ACTION_DOWN and reset to -2 on up or cancel.
     */
    public int selectedIndex = -2;

    // -----中间按钮设置
    public int centerRadius; // 中间按钮半径
    /**
     * Fraction of half the view width used as the center radius; width 300 and ratio 0.33 give
     * (int)(150 × 0.33) = 49.
     */
    public double centerRadiusRatio;
    /**
     * Written by every onDraw as half the width and height; onTouchEvent measures from these, so
     * they are zero until the first draw.
     */
    public int centerX;
    public int centerY;

    public int centerColor; // 按钮颜色
    /**
     * Fill used instead of centerColor while selectedIndex is -1.
     */
    public int centerPressedColor;
    public int centerStrokeColor;
    public int centerStrokeWidth;
    /**
     * Drawn unscaled and centered on (centerX, centerY); null draws no icon.
     */
    public Bitmap centerIcon;

    public OnClickListener centerClickListener; // 按钮回调

    public OnMenuViewClickListener menuClickListener; // 菜单选中的回调

    /**
     * When false, onTouchEvent consumes every event with no callback and no redraw.
     */
    public boolean clickEnabled = true;

    /**
     * Holds CENTER_EVENT or MENU_EVENT, depending on which touch phase last fired a listener;
     * sector listeners pass it on as the event string.
     */
    public String clickEvent;

    public String getClickEvent() {
        return clickEvent;
    }

    public boolean permission = false;
    public Toast toast;
    /**
     * Milliseconds of the most recent ACTION_DOWN.
     */
    public long touchDownTime;

    /**
     * Index of the sector drawn with its selectedIcon, shifted 10 dp, or -1 for none. While it is
     * set, pressing any other sector fires that sector's listener but skips the immediate redraw.
     */
    public int rotateFlag = -1;

    public RoundMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor builds the same four sectors and center button, so items added later
        // come after these four.
        initMenuItems();
    }

    public RoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMenuItems();
    }

    public RoundMenuView(Context context) {
        super(context);
        initMenuItems();
    }

    @Override
    public void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // width / 2 is integer division before the ratio is applied.
        centerRadius = (int) ((double) (getWidth() / 2) * centerRadiusRatio);

        // 绘制菜单
        int padding = dpToPx(10);
        int textAreaHeight = dpToPx(12);
        // Sectors are drawn inside an oval inset 10 dp from every edge.
        RectF rectF = new RectF(padding, padding, getWidth() - padding,
                getHeight() - padding);
        if (menuItems != null && menuItems.size() > 0) {
            float baseAngle = 360 / menuItems.size();
            // Offsetting by half a sector with 4 items gives baseAngle 90 and startAngle 45.
            // Canvas angles run clockwise from 3 o'clock, so sector 0 spans 45 to 135 degrees
            // (bottom), sector 1 the left, sector 2 the top and sector 3 the right.
            startAngle = baseAngle / 2;

            for (int i = 0; i < menuItems.size(); i++) {
                MenuItem item = menuItems.get(i);

                // 扇形
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                // With the default transparent normalColor, only the pressed sector gets a visible
                // fill.
                paint.setColor(selectedIndex == i ? item.selectedColor
                        : item.normalColor);
                canvas.drawArc(rectF, startAngle + i * baseAngle, baseAngle,
                        true, paint);

                // 边框
                Paint strokePaint = new Paint();
                strokePaint.setAntiAlias(true);
                strokePaint.setStrokeWidth(item.borderWidth);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(item.borderColor);
                // With filled true the outline also strokes both radii to the center; with false
                // only the outer arc is drawn.
                canvas.drawArc(rectF, startAngle + i * baseAngle, baseAngle,
                        item.filled, strokePaint);

                // 外圈描边
                Paint dividerPaint = new Paint();
                dividerPaint.setStrokeWidth(dpToPx(1));
                dividerPaint.setStyle(Paint.Style.STROKE);
                dividerPaint.setColor(
                        Color.parseColor(
                                StringDecryptor
                                        .decrypt(
                                                new byte[] {},
                                                new byte[] {})));
                // Full circle around the same oval, drawn again on each pass of the loop.
                canvas.drawArc(rectF, 0, 360, false, dividerPaint);

                // 绘制icon图标
                Matrix m = new Matrix();
                // Puts the icon's center on the 3 o'clock axis at positionRatio of the half width;
                // a 300 px wide view and ratio 0.6 give 90 px right of center.
                m.postTranslate(
                        (float) (centerX + (getWidth() / 2) * item.positionRatio
                                - item.icon.getWidth() / 2),
                        centerY - item.icon.getHeight() / 2);

                Bitmap bitmap;
                if (rotateFlag == i) {
                    // This shift is applied before the rotation, so it turns with the icon.
                    m.postTranslate(-dpToPx(10), -dpToPx(10));
                    // Rotating by (i+1)·baseAngle about the center lands the icon mid-sector,
                    // since sector i's middle is startAngle + i·baseAngle + baseAngle/2 =
                    // (i+1)·baseAngle; with 4 items, icon 0 turns 90 degrees to the bottom.
                    m.postRotate((i + 1) * baseAngle, centerX, centerY);
                    bitmap = item.selectedIcon;
                } else {
                    m.postRotate((i + 1) * baseAngle, centerX, centerY);
                    bitmap = item.icon;
                }

                canvas.drawBitmap(bitmap, m, null);
            }

        }
        // 绘制中间按钮
        if (hasCenter) {
            RectF centerRect = new RectF(centerX - centerRadius,
                    centerY - centerRadius, centerX + centerRadius,
                    centerY + centerRadius);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(centerStrokeWidth);
            paint.setColor(selectedIndex == -1 ? centerPressedColor : centerColor);
            canvas.drawArc(centerRect, 0, 360, true, paint);

            // 边框
            Paint strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setStrokeWidth(centerStrokeWidth);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(centerStrokeColor);
            // The stroke is drawn after the fill so the border sits on top.
            canvas.drawArc(centerRect, 0, 360, true, strokePaint);

            if (centerIcon != null) {
                canvas.drawBitmap(centerIcon,
                        centerX - centerIcon.getWidth() / 2,
                        centerY - centerIcon.getHeight() / 2, null);
            }
        }
    }


    /**
     * Receives positions 1 to 4 for the sectors built by initMenuItems and 5 for the center, along
     * with an event string.
     */
    public static interface OnMenuViewClickListener {

        public void onMenuClick(View view, String event, int position);

    }

    /**
     * Static accessors that the anonymous listeners use to read the menu listener and the current
     * clickEvent of their view.
     */
    public static OnMenuViewClickListener readMenuClickListener(
            RoundMenuView roundMenuView2) {
        return roundMenuView2.menuClickListener;
    }

    public static String readClickEvent(RoundMenuView roundMenuView2) {
        return roundMenuView2.clickEvent;
    }

    /**
     * 触摸逻辑：
     * 按下与抬起时分别触发中间按钮或扇形菜单项的回调
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Still returns true, so the gesture is consumed and reaches nothing below this view.
        if (!clickEnabled) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = new Date().getTime();
                // 计算触摸点与中间按钮圆心的距离
                float x = event.getX();
                float y = event.getY();

                OnClickListener clickListener = null;
                // Distance is truncated to int. Within centerRadius counts as the center; within
                // half the view width, not the padded oval, counts as a sector.
                int d = (int) distance(centerX, centerY, x, y);

                // 按钮被按下
                if (d <= centerRadius) {
                    selectedIndex = -1;
                    clickListener = centerClickListener;
                } else if (d <= getWidth() / 2) {
                    //扇形被按下
                    float baseAngle = 360 / menuItems.size();
                    // angle() returns degrees clockwise from 12 o'clock. Subtracting 90 converts
                    // to Canvas angles, subtracting startAngle aligns with sector 0, and adding
                    // 360 keeps the value positive before the modulo. With 4 items, a touch
                    // straight below gives 180 + 360 − 90 − 45 = 405, then 405 % 360 = 45, and 45
                    // / 90 selects sector 0, which onDraw paints at 45 to 135 degrees.
                    int len = (int) startAngle;
                    int angle = angle(centerX, centerY, x, y);
                    angle = angle + 360 - 90 - len;
                    angle = angle % 360;
                    selectedIndex = (int) (angle / baseAngle);
                    clickListener = menuItems.get(selectedIndex).clickListener;
                } else {
                    // 未被按下
                    selectedIndex = -2;
                }

                // The down phase tags clickEvent with CENTER_EVENT for sectors and center alike.
                if (clickListener != null) {
                    clickEvent = CENTER_EVENT;
                    clickListener.onClick(RoundMenuView.this);
                }
                // Returning here skips invalidate, so the press is not painted until ACTION_UP
                // redraws; the listener has already fired and selectedIndex is already updated.
                if (rotateFlag != -1 && rotateFlag != selectedIndex) {
                    // 已有旋转项且按下的不是该项时不重绘
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                OnClickListener clickListener2 = null;
                // The target comes from the selectedIndex chosen on down, not from where the
                // finger lifts, so releasing anywhere fires the pressed item again.
                if (selectedIndex == -1) {
                    clickListener2 = centerClickListener;
                } else if (selectedIndex >= 0
                        && selectedIndex < menuItems.size()) {
                    clickListener2 = menuItems.get(selectedIndex).clickListener;
                }
                if (clickListener2 != null) {
                    clickEvent = MENU_EVENT;
                    clickListener2.onClick(RoundMenuView.this);
                }
                selectedIndex = -2;
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears the press without any callback.
                selectedIndex = -2;
                break;
            default:
                // Move and other actions return without redrawing.
                return true;
        }

        invalidate();
        // Returning true, above all on ACTION_DOWN, makes Android deliver the rest of the gesture
        // to this view.
        return true;
    }

    public void setCenter(int color, int pressedColor, int strokeColor,
                          int strokeWidth, double radiusRatio, Bitmap icon,
                          OnClickListener clickListener) {
        // The new radius takes effect at the next onDraw, which derives centerRadius from
        // centerRadiusRatio.
        hasCenter = true;

        centerColor = color;
        centerPressedColor = pressedColor;
        centerStrokeColor = strokeColor;
        centerStrokeWidth = strokeWidth;
        centerRadiusRatio = radiusRatio;
        centerIcon = icon;
        centerClickListener = clickListener;

        invalidate();
    }

    /**
     * Adds four sectors sharing the same gray pressed color and icons, whose listeners report
     * positions 4, 3, 2 and 1 in list order, then the center reporting 5. Sector listeners forward
     * the current clickEvent. The center listener passes a fixed string from StringDecryptor, so a
     * receiver sees the same event string for the center on down and up.
     */
    public final void initMenuItems() {
        MenuItem lowRight = new MenuItem();
        lowRight.selectedColor = 0xFF888888;
        lowRight.icon = drawableToSmallBitmap(getResources().getDrawable(
                R.drawable.ic_arrow_right_blue));
        lowRight.selectedIcon = drawableToSmallBitmap(getResources().getDrawable(
                R.drawable.ic_blue_dort));
        lowRight.clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Forwards only when a menu listener is set; v is this view, since onTouchEvent
                // passes RoundMenuView.this.
                if (readMenuClickListener(RoundMenuView.this) != null) {
                    menuClickListener.onMenuClick(v,
                            readClickEvent(RoundMenuView.this), 4);
                }
            }
        };
        addMenuItem(lowRight);

        MenuItem rightBottom = new MenuItem();
        rightBottom.selectedColor = 0xFF888888;
        rightBottom.icon = drawableToSmallBitmap(getResources().getDrawable(
                R.drawable.ic_arrow_right_blue));
        rightBottom.selectedIcon = drawableToSmallBitmap(getResources().getDrawable(
                R.drawable.ic_blue_dort));
        rightBottom.clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (readMenuClickListener(RoundMenuView.this) != null) {
                    menuClickListener.onMenuClick(v,
                            readClickEvent(RoundMenuView.this), 3);
                }
            }
        };
        addMenuItem(rightBottom);

        MenuItem rightTop = new MenuItem();
        rightTop.selectedColor = 0xFF888888;
        rightTop.icon = drawableToSmallBitmap(getResources().getDrawable(
                R.drawable.ic_arrow_right_blue));
        rightTop.selectedIcon = drawableToSmallBitmap(getResources().getDrawable(
                R.drawable.ic_blue_dort));
        rightTop.clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (readMenuClickListener(RoundMenuView.this) != null) {
                    menuClickListener.onMenuClick(v,
                            readClickEvent(RoundMenuView.this), 2);
                }
            }
        };
        addMenuItem(rightTop);

        MenuItem leftTop = new MenuItem();
        leftTop.selectedColor = 0xFF888888;
        leftTop.icon = drawableToSmallBitmap(getResources().getDrawable(
                R.drawable.ic_arrow_right_blue));
        leftTop.selectedIcon = drawableToSmallBitmap(getResources().getDrawable(
                R.drawable.ic_blue_dort));
        leftTop.clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (readMenuClickListener(RoundMenuView.this) != null) {
                    menuClickListener.onMenuClick(v,
                            readClickEvent(RoundMenuView.this), 1);
                }
            }
        };
        addMenuItem(leftTop);

        // Calls setCenter with stroke width 2 and radius ratio 0.33. Color.parseColor throws
        // IllegalArgumentException if either decrypted string is not a color it accepts.
        setCenter(Color.parseColor(StringDecryptor.decrypt(
                new byte[]{}, new byte[]{})), 0xFF888888,
                Color.parseColor(StringDecryptor
                        .decrypt(new byte[]{},
                                new byte[]{})), 2, 0.33D,
                drawableToBitmap(getResources().getDrawable(R.drawable.go_to_zero)),
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (readMenuClickListener(RoundMenuView.this) != null) {
                            menuClickListener.onMenuClick(v,
                                    StringDecryptor.decrypt(
                                            new byte[]{},
                                            new byte[]{}), 5);
                        }
                    }
                });

    }

    public void addMenuItem(MenuItem menuItem) {
        // Null is ignored. Each add appends one more sector and redraws, so every sector gets
        // narrower.
        if (menuItem == null) {
            return;
        }

        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(menuItem);

        invalidate();
    }

    public boolean isClickEnabled() {
        return clickEnabled;
    }

    public void setClickEvent(String clickEvent) {
        this.clickEvent = clickEvent;
    }

    public void setOnMenuViewClickListener(OnMenuViewClickListener listener) {
        this.menuClickListener = listener;
    }

    public void setPermission(boolean isRegistUser) {
        permission = isRegistUser;
    }

    public void setRotateFlag(int flag) {
        this.rotateFlag = flag;
        // Redraws at once so the marked sector switches to its selectedIcon.
        invalidate();
    }

    public int getRotateFlag() {
        return rotateFlag;
    }

    public void setClickEnabled(boolean enabled) {
        // Neither redraws nor resets selectedIndex.
        clickEnabled = enabled;
    }


    /*
     * 一些公用的静态方法
     */
    public static double distance(float x1, float y1, float x2, float y2) {
        // Euclidean distance; the branches take absolute differences, so (0,0) to (3,4) gives 5.
        float ax = 0;
        float ay = 0;
        if (x1 > x2) {
            ax = x1 - x2;
        } else {
            ax = x2 - x1;
        }
        if (y1 > y2) {
            ay = y1 - y2;
        } else {
            ay = y2 - y1;
        }
        return Math.sqrt(ax * ax + ay * ay);

    }

    public static int dpToPx(float dp) {

        // Uses the system display density, and adding 0.5 rounds to nearest: 25 dp at density 1.5
        // gives 37.5 + 0.5 = 38 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }


    /**
     * For a BitmapDrawable that holds a bitmap, returns that bitmap itself. Otherwise it paints
     * the drawable into a new bitmap at its intrinsic size, or 1×1 when it has none, using RGB_565
     * only for opaque drawables. The drawable's bounds are changed as a side effect.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1,
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales any drawable into a fixed 25 dp square whatever its intrinsic size, leaving its
     * bounds set to that square.
     */
    public static Bitmap drawableToSmallBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(dpToPx(25), dpToPx(25),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * Returns the direction from center to point in whole degrees clockwise from 12 o'clock in
     * screen coordinates. The reference line runs through (2·cX, cY), so it is horizontal and
     * slope a is 0. The atan term then reduces to atan(|b|), the acute angle to horizontal.
     */
    public static int angle(float cX, float cY, float pX, float pY) {
        double aX = cX * 2;
        double aY = cY;
        double bX = pX;
        double bY = pY;
        double a = (aY - cY) / (aX - cX);
        double b = (bY - cY) / (bX - cX);
        double angle = 0.0D;

        angle = Math.atan(Math.abs(a - b) / (1 + a * b)) / Math.PI;

        angle = angle * 180;

        // Screen y grows downward, so pY <= cY is the upper half; a point up-right at 30 degrees
        // above horizontal gives 90 − 30 = 60, while right, below and left give 90, 180 and 270.
        if (pX > cX && pY <= cY) {
            angle = 90 - angle;
        } else if (pX > cX && pY > cY) {
            angle = (90 + angle);
        } else if (pX < cX && pY >= cY) {
            angle = (270 - angle);
        } else if (pX < cX && pY < cY) {
            angle = (270 + angle);
        } else if (pX == cX && pY < cY) {
            angle = 0;
        } else if (pX == cX && pY > cY) {
            angle = 180;
        } else {
            angle = 0;
        }

        return (int) angle;
    }

    /**
     * Settings for one sector, read directly by onDraw and onTouchEvent, so changes show after the
     * next invalidate.
     */
    public static class MenuItem {

        /**
         * Passed as useCenter to the border drawArc.
         */
        public boolean filled = true;

        public Bitmap icon;
        /**
         * Drawn instead of icon for the sector whose index equals rotateFlag.
         */
        public Bitmap selectedIcon;

        /**
         * Called on both down and up of a press on this sector.
         */
        public OnClickListener clickListener;

        public int normalColor = Color.TRANSPARENT;
        public int selectedColor = Color.TRANSPARENT;

        public int borderColor = 0xFF03A9F4;
        public int borderWidth = 2;

        // 图标到圆心的距离占半宽的比例
        public double positionRatio = 0.6;

    }
}
