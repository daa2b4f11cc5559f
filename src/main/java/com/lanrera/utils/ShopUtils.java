package com.lanrera.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ShopUtils {

    /**
     * Shows the number of items in the cart as a badge on the cart menu icon (and in its title).
     * The menu item is null until the menu is created; then nothing is done.
     */
    public static void updateCartMenu(Context context, MenuItem cartMenu, int count) {
        if (cartMenu == null) {
            return;
        }
        cartMenu.setTitle(count > 0 ? "Cart (" + count + ")" : "Cart");
        Drawable icon = cartMenu.getIcon();
        if (icon instanceof LayerDrawable && ((LayerDrawable) icon).getNumberOfLayers() == 2
                && ((LayerDrawable) icon).getDrawable(1) instanceof CountBadge) {
            // Already badged: keep the plain icon underneath.
            icon = ((LayerDrawable) icon).getDrawable(0);
        }
        if (icon != null) {
            cartMenu.setIcon(new LayerDrawable(new Drawable[]{icon, new CountBadge(context, count)}));
        }
    }

    /**
     * Hides the soft keyboard once the field's window is up.
     */
    public static void hideKeyboardWithDelay(final Activity activity, final EditText editText) {
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }, 200);
    }

    /**
     * A red circle with the count in white, in the top right corner of its bounds. Draws nothing
     * for a count of 0 or less.
     */
    private static class CountBadge extends Drawable {
        private final int count;
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect textBounds = new Rect();

        CountBadge(Context context, int count) {
            this.count = count;
            circlePaint.setColor(Color.RED);
            textPaint.setColor(Color.WHITE);
            textPaint.setTypeface(AppTypeFaceUtils.getRobotoBold(context));
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            if (count <= 0) {
                return;
            }
            Rect bounds = getBounds();
            float radius = Math.min(bounds.width(), bounds.height()) / 4f;
            float centerX = bounds.right - radius;
            float centerY = bounds.top + radius;
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
            String text = count > 99 ? "99+" : String.valueOf(count);
            textPaint.setTextSize(radius * (text.length() > 2 ? 0.9f : 1.3f));
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            canvas.drawText(text, centerX, centerY + textBounds.height() / 2f, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
