/*
 * Collects its settings through chained setters and builds everything in show: a full-screen
 * Dialog holding a ViewPager. Its pages are ImageViews created on demand, which the loader fills
 * and clears. Opening zooms the pager out of the showWith thumbnail. A tap zooms it into the
 * thumbnail that hideWith finds for the current page, and dismisses the dialog when that animation
 * ends. pages tracks the live pages, so the dismiss listener can clear those the pager never
 * destroyed.
 */
package cn.calvarex.party.bzhyparty.wtsoft.magnifier;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.calvarex.party.bzhyparty.wtsoft.magnifier.interfaces.HideViewGetter;
import cn.calvarex.party.bzhyparty.wtsoft.magnifier.interfaces.PhotoLoader;
import cn.calvarex.party.bzhyparty.wtsoft.utils.ToastUtils;

/**
 * 图片放大查看：全屏黑底，左右滑动翻看count张图片，从target开始。
 * 打开时从showWith的缩略图放大，点击图片时缩回当前页对应的缩略图（在hideWith给的父控件中按id查找）后关闭。
 * saveAble时长按图片保存到系统相册。图片由loader按下标加载。
 */
public class PhotoMagnifier {

    /**
     * Length of the open and close animations in ms.
     */
    private static final long ANIM_DURATION = 200;

    private final Activity activity;
    private int count;
    private int target;
    private ImageView showView;
    private HideViewGetter hideViewGetter;
    private PhotoLoader loader;
    /**
     * Defaults to true, so long-press saving stays on unless turned off.
     */
    private boolean saveAble = true;

    private Dialog dialog;
    private ViewPager pager;
    private final SparseArray<ImageView> pages = new SparseArray<>();
    /**
     * Stops a second tap from starting another exit animation.
     */
    private boolean closing = false;

    private PhotoMagnifier(Activity activity) {
        this.activity = activity;
    }

    public static PhotoMagnifier with(Activity activity) {
        return new PhotoMagnifier(activity);
    }

    public PhotoMagnifier count(int count) {
        this.count = count;
        return this;
    }

    public PhotoMagnifier target(int target) {
        this.target = target;
        return this;
    }

    /**
     * 打开动画开始的缩略图
     */
    public PhotoMagnifier showWith(ImageView showView) {
        this.showView = showView;
        return this;
    }

    /**
     * 关闭时缩回的缩略图：parent为列表时取当前页所在的子项，再按viewId查找
     */
    public PhotoMagnifier hideWith(final int viewId, final ViewGroup parent) {
        this.hideViewGetter = new HideViewGetter() {
            @Override
            public ImageView getHideView(int position) {
                // An AdapterView's children are only its visible rows, so the page index is
                // shifted: with first visible row 5, page 7 is child 2. Other parents map the
                // index directly.
                View item = parent instanceof AdapterView
                        ? parent.getChildAt(position - ((AdapterView) parent).getFirstVisiblePosition())
                        : parent.getChildAt(position);
                View view = item == null ? null : item.findViewById(viewId);
                // Null when the row is off screen or the view is not an ImageView; the close
                // animation is then a fade only.
                return view instanceof ImageView ? (ImageView) view : null;
            }
        };
        return this;
    }

    public PhotoMagnifier loader(PhotoLoader loader) {
        this.loader = loader;
        return this;
    }

    public PhotoMagnifier saveAble(boolean saveAble) {
        this.saveAble = saveAble;
        return this;
    }

    public void show() {
        // Without pictures or a loader, nothing opens.
        if (count <= 0 || loader == null) return;
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own ImageView.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                    }
                });
                if (saveAble) {
                    imageView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            save((ImageView) v);
                            return true;
                        }
                    });
                }
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Recorded so the dismiss listener can clear the pages still alive.
                pages.put(position, imageView);
                loader.load(imageView, position);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removed first so the dismiss listener does not clear this page a second time.
                pages.remove(position);
                loader.clear((ImageView) object, position);
                container.removeView((View) object);
            }
        });
        // Clamps the start page: target 8 with count 5 opens page 4, and a negative target opens
        // page 0.
        pager.setCurrentItem(Math.max(0, Math.min(target, count - 1)));
        dialog.setContentView(pager);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                for (int i = 0; i < pages.size(); i++) {
                    loader.clear(pages.valueAt(i), pages.keyAt(i));
                }
                pages.clear();
            }
        });
        dialog.show();
        // Started after dialog.show so the pager is attached when it animates.
        pager.startAnimation(zoom(showView, true));
    }

    private void close() {
        if (closing) return;
        closing = true;
        // Shrinks toward the thumbnail of the page now in view, which may differ from the start
        // page.
        Animation exit = zoom(hideViewGetter == null ? null : hideViewGetter.getHideView(pager.getCurrentItem()), false);
        // The pager holds its shrunk, transparent last frame until the dialog closes, so it does
        // not spring back.
        exit.setFillAfter(true);
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Skips the dismiss if the dialog was already closed some other way.
                if (dialog.isShowing()) dialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        pager.startAnimation(exit);
    }

    /**
     * 以缩略图中心为支点、按缩略图与屏幕的大小比例缩放并淡入/淡出；没有缩略图时只淡入/淡出
     */
    private Animation zoom(View thumb, boolean enter) {
        // true makes the scale and the fade share one interpolator.
        AnimationSet set = new AnimationSet(true);
        int screenW = activity.getResources().getDisplayMetrics().widthPixels;
        int screenH = activity.getResources().getDisplayMetrics().heightPixels;
        // A thumbnail not yet laid out has width 0, so only the fade is used.
        if (thumb != null && thumb.getWidth() > 0 && screenW > 0 && screenH > 0) {
            int[] location = new int[2];
            thumb.getLocationOnScreen(location);
            // A 270 by 270 thumbnail on a 1080 by 1920 screen gives sx 0.25 and sy about 0.14; the
            // thumbnail's on-screen center serves as the pivot inside the pager, which fills the
            // screen.
            float sx = (float) thumb.getWidth() / screenW;
            float sy = (float) thumb.getHeight() / screenH;
            float px = location[0] + thumb.getWidth() / 2f;
            float py = location[1] + thumb.getHeight() / 2f;
            set.addAnimation(enter
                    ? new ScaleAnimation(sx, 1, sy, 1, Animation.ABSOLUTE, px, Animation.ABSOLUTE, py)
                    : new ScaleAnimation(1, sx, 1, sy, Animation.ABSOLUTE, px, Animation.ABSOLUTE, py));
        }
        set.addAnimation(enter ? new AlphaAnimation(0, 1) : new AlphaAnimation(1, 0));
        set.setDuration(ANIM_DURATION);
        return set;
    }

    /**
     * 把当前显示的图片存入系统相册
     */
    private void save(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            ToastUtils.show("图片还未加载完成");
            return;
        }
        // Renders the drawable at its intrinsic size into a new bitmap, then restores its bounds
        // so the on-screen image is unchanged.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        drawable.setBounds(bounds);
        // insertImage returns null on failure; the image title is the current time in ms.
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                String.valueOf(System.currentTimeMillis()), null);
        ToastUtils.show(url != null ? "已保存到相册" : "保存失败");
    }
}
