/*
 * Builds and manages one overlay button. The constructor inflates the root view, and setUp adds an
 * invisible system-UI window, builds a square container of background and icon images, places it
 * from the stored key position and adds it to the WindowManager. Subclasses supply settings,
 * window manager, display size, icons and click handlers. The listener classes work directly on
 * its package fields, and each position change is clamped and saved to the settings.
 */
package jp.telnodor.floatingspkeyad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Overlay button in a TYPE_SYSTEM_ALERT window. windowParams x/y are offsets from the display
 * centre; the touch tests add them to half the display size. Position, size, alpha and background
 * state are read from getSettings() for getButtonType().
 */
@SuppressLint("NewApi")
public abstract class FloatingButton {

    WindowManager.LayoutParams windowParams;
    private FrameLayout container;
    ImageView backgroundView;
    ImageView iconView;
    /**
     * Raw screen point where the current touch went down; the click and long-press tests measure
     * both slop and the hit distance from it.
     */
    float downX;
    float downY;
    /**
     * Raw point of the previous touch event; a drag moves the window by the change from it.
     */
    float lastX;
    float lastY;
    public ViewGroup rootView;
    FrameLayout.LayoutParams containerParams;
    /**
     * Farthest distance from the down point in the current gesture, reset on each DOWN.
     */
    double moveDistance;
    float touchSlop;
    private final int baseSize = 200;
    /**
     * Extra top margin for clampPosition: the status bar height while system UI is visible, 0
     * otherwise.
     */
    int statusBarOffset;
    boolean longPressed = false;
    boolean dragging = false;
    /**
     * Display size and rotation at construction or at the last snapToEdge, the reference for
     * re-mapping the position.
     */
    private Point lastDisplaySize;
    private int lastRotation;
    /** The window that receives system UI visibility changes; RemoveViewRunnable removes it with the key. */
    View systemUiView;

    /**
     * Subclass getDisplaySize, getWindowManager and getSettings run from this constructor, before
     * subclass fields are initialised. inflate with a root returns that root, so rootView is the
     * new FrameLayout holding the overlay layout.
     */
    public FloatingButton(final Context context) {
        lastDisplaySize = getDisplaySize();
        lastRotation = getRotation();
        rootView = (ViewGroup) LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.overlay, new FrameLayout(context.getApplicationContext()));
        setUp(context);
    }

    final double distance(float x1, float y1, float x2, float y2) {
        return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    private void attachTouchListeners(final View viewToTouch) {
        viewToTouch.setOnTouchListener(new DragTouchListener(this));
        viewToTouch.setOnLongClickListener(new ButtonLongClickListener(this));
    }

    private void setUp(final Context context) {
        final WindowManager windowManager = getWindowManager();
        touchSlop = context.getResources().getDimension(R.dimen.start_moving);
        // The non-animated branch touches only rootView, which already exists; the image views are
        // created further down.
        animateVisibility(false);
        // On API 14 and up, an untouchable, unfocusable window is added only to receive system UI
        // visibility changes; below that, systemUiView stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            View view = systemUiView = new View(context);
            view.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
            windowManager.addView(view, new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT));
        }
        int size = getSettings().getKeySize(getButtonType());
        attachTouchListeners(rootView);
        backgroundView = new ImageView(context.getApplicationContext());
        iconView = new ImageView(context.getApplicationContext());
        container = new FrameLayout(context.getApplicationContext());
        container.addView(backgroundView);
        container.addView(iconView);
        containerParams = new FrameLayout.LayoutParams(size, size);
        rootView.addView(container, containerParams);
        refreshAppearance();
        windowParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowParams.windowAnimations = 0;
        windowParams.x = getSettings().getKeyX(getButtonType());
        windowParams.y = getSettings().getKeyY(getButtonType());
        // Stored offsets may lie off a smaller or rotated display; clamping before addView keeps
        // the circle on screen.
        clampPosition();
        windowManager.addView(rootView, windowParams);
        show();
    }

    final void show() {
        animateVisibility(true);
    }

    final void hide() {
        int size = getSettings().getKeySize(getButtonType());
        // Pivots are absolute pixels within the view, so size 200 scales about (100, 100), the
        // container centre; DismissAnimationListener hides the root when the 200 ms end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, size / 2, size / 2);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(200);
        scaleAnimation.setAnimationListener(new DismissAnimationListener(this));
        backgroundView.startAnimation(scaleAnimation);
        iconView.startAnimation(scaleAnimation);
    }

    private int getRotation() {
        return getWindowManager().getDefaultDisplay().getRotation();
    }

    final void clampPosition() {
        Point displaySize = getDisplaySize();
        float outmostLineEdge = getSettings().getOutmostLineEdge();
        // circleRadius is the key radius less the outmost-line-edge percentage: size 200 with edge
        // 10 gives 0.9 * 200 / 2 = 90. On a 1080x1920 display, x is then held to -450..450 and y
        // to -870 + statusBarOffset..870.
        int circleRadius = (int) ((100 - outmostLineEdge) / 100 * getSettings().getKeySize(getButtonType()) / 2f);
        if (windowParams.x < -displaySize.x / 2 + circleRadius) {
            windowParams.x = -displaySize.x / 2 + circleRadius;
        }
        if (windowParams.y < -displaySize.y / 2 + circleRadius + statusBarOffset) {
            windowParams.y = -displaySize.y / 2 + circleRadius + statusBarOffset;
        }
        if (windowParams.x > displaySize.x / 2 - circleRadius) {
            windowParams.x = displaySize.x / 2 - circleRadius;
        }
        if (windowParams.y > displaySize.y / 2 - circleRadius) {
            windowParams.y = displaySize.y / 2 - circleRadius;
        }
    }

    abstract void onClicked();

    /**
     * Stores the new size with setKeySize, then reapplies size, position and appearance.
     */
    public void saveSizeAndRefresh(int size) {
        // Saved first, because updateLayout and refreshAppearance both read the size back from the
        // settings.
        getSettings().setKeySize(getButtonType(), size);
        updateLayout();
        refreshAppearance();
    }

    public void dismiss(final Context context) {
        hide();
        // new Handler() binds to the calling thread's Looper, so dismiss must run on a thread that
        // has one; the 1000 ms delay lets the 200 ms shrink finish before the windows are removed.
        Handler removeHandler = new Handler();
        removeHandler.postDelayed(new RemoveViewRunnable(this), 1000);
    }

    /**
     * With shouldAnimate, a visible setting makes the root visible and grows the images from zero
     * over 200 ms, while a hidden one shrinks them and HideAnimationListener hides the root at the
     * end. Without it, the root's visibility switches at once.
     */
    public void animateVisibility(boolean shouldAnimate) {
        boolean isVisible = getSettings().isKeysVisible();
        if (shouldAnimate) {
            int size = getSettings().getKeySize(getButtonType());
            if (isVisible) {
                rootView.setVisibility(View.VISIBLE);
                ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, size / 2, size / 2);
                scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setDuration(200);
                scaleAnimation.setAnimationListener(new ShowAnimationListener(this));
                backgroundView.startAnimation(scaleAnimation);
                iconView.startAnimation(scaleAnimation);
            } else {
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, size / 2, size / 2);
                scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setDuration(200);
                scaleAnimation.setAnimationListener(new HideAnimationListener(this));
                backgroundView.startAnimation(scaleAnimation);
                iconView.startAnimation(scaleAnimation);
            }
        } else {
            rootView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    abstract void onLongPressed();

    abstract WindowManager getWindowManager();

    abstract Context getContext();

    abstract OverlayPreferences getSettings();

    abstract KeyType getButtonType();

    abstract Point getDisplaySize();

    abstract int getActiveIconRes();

    abstract int getInactiveIconRes();

    public void updateLayout() {
        int size = getSettings().getKeySize(getButtonType());
        containerParams.width = containerParams.height = size;
        if (rootView != null) {
            rootView.updateViewLayout(container, containerParams);
            rootView.requestLayout();
            rootView.invalidate();
            WindowManager windowManager = getWindowManager();
            // A new size changes the circle radius, so the position is clamped again and saved
            // before the window is updated.
            clampPosition();
            getSettings().setKeyPosition(getButtonType(), windowParams.x, windowParams.y);
            windowManager.updateViewLayout(rootView, windowParams);
        }
    }

    /**
     * A key on the white background shows the active icon; otherwise the inactive icon on
     * black. alpha applies to both; ImageView.setAlpha(int) takes 0..255.
     */
    public void refreshAppearance() {
        int alpha = getSettings().getKeyAlpha(getButtonType());
        boolean bgWhite = getSettings().isKeyBgWhite(getButtonType());
        int iconRes = bgWhite ? getActiveIconRes() : getInactiveIconRes();
        int resId = bgWhite ? R.drawable.roundbutton_wh : R.drawable.roundbutton_bk;
        int size = getSettings().getKeySize(getButtonType());
        // The icon is decoded again at the key size, so a size change needs this call as well as
        // updateLayout.
        iconView.setImageBitmap(BitmapScaler.decodeScaled(getContext().getResources(), iconRes, size, size, getSettings().getDisplayDensity()));
        iconView.setAlpha(alpha);
        backgroundView.setImageResource(resId);
        backgroundView.setAlpha(alpha);
    }

    public void snapToEdge() {
        Point point = getDisplaySize();
        int rotation = getRotation();
        int circleRadius = (int) ((100 - getSettings().getOutmostLineEdge()) / 100 * getSettings().getKeySize(getButtonType()) / 2.0f);
        // An offset of exactly 0 counts as negative.
        int signX = windowParams.x > 0 ? 1 : -1;
        int signY = windowParams.y > 0 ? 1 : -1;
        // Adding the radius outward gives the distance from the display centre to the circle's
        // outer edge, so that edge keeps its relative place: x 400 with radius 90 gives 490.
        int diffX = signX * circleRadius + windowParams.x;
        int diffY = signY * circleRadius + windowParams.y;
        if (getSettings().isRotationLogical()) {
            // Scales each edge distance by the new display size over the old one, then pulls it
            // back by the radius: 490 on a width of 1080 becoming 1920 gives 490 / 1080 * 1920 -
            // 90 = 781.
            windowParams.x = (int) (diffX / (double) lastDisplaySize.x * point.x - signX * circleRadius);
            windowParams.y = (int) (diffY / (double) lastDisplaySize.y * point.y - signY * circleRadius);
        } else {
            // Turn the position by the change between the previous and the current display rotation
            // One step forward turns by -90, one step back by 90, two steps by 180.
            int angle = (rotation - lastRotation + 4) % 4 * -90;
            double angleRad = Math.toRadians(angle);
            // With angle -90, (490, -300) rotates to about (-300, -490).
            int diffXRot = (int) (diffX * Math.cos(angleRad) - diffY * Math.sin(angleRad));
            int diffYRot = (int) (diffX * Math.sin(angleRad) + diffY * Math.cos(angleRad));
            // After a quarter turn the old vertical distance becomes the new horizontal one and
            // vice versa, scaled to the new axis; with no turn or a half turn they keep their axes.
            // The rotated vector supplies only the signs.
            boolean quarterTurn = angle % 180 != 0;
            // Continuing, from 1080x1920 to 1920x1080: widthDown = 300 / 1920 * 1920 = 300 and
            // heightDown = 490 / 1080 * 1080 = 490, so x = -(300 - 90) = -210 and y = -(490 - 90)
            // = -400.
            double shareX = Math.abs(diffX) / (double) lastDisplaySize.x;
            double shareY = Math.abs(diffY) / (double) lastDisplaySize.y;
            double widthDown = (quarterTurn ? shareY : shareX) * point.x;
            double heightDown = (quarterTurn ? shareX : shareY) * point.y;
            windowParams.x = (int) ((diffXRot > 0 ? 1.0 : -1.0) * (widthDown - circleRadius));
            windowParams.y = (int) ((diffYRot > 0 ? 1.0 : -1.0) * (heightDown - circleRadius));
        }
        getSettings().setKeyPosition(getButtonType(), windowParams.x, windowParams.y);
        // The second save stores the clamped value; the new size and rotation are kept only after
        // the window is updated, as the reference for the next call.
        clampPosition();
        getSettings().setKeyPosition(getButtonType(), windowParams.x, windowParams.y);
        getWindowManager().updateViewLayout(rootView, windowParams);
        lastDisplaySize = new Point(point);
        lastRotation = rotation;
    }
}
