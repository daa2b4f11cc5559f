package com.lanrera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Square tiles with a person's initials in white on a colour chosen by a key, for users without
 * a picture. The same key always gives the same colour.
 */
public class LetterTileProvider {

    private static final int[] TILE_COLORS = {
            0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd, 0xff7986cb, 0xff64b5f6,
            0xff4fc3f7, 0xff4dd0e1, 0xff4db6ac, 0xff81c784, 0xffaed581, 0xffff8a65,
            0xffd4e157, 0xffffd54f, 0xffffb74d, 0xffa1887f, 0xff90a4ae
    };

    private final Context context;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public LetterTileProvider(Context context) {
        this.context = context;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param displayName the letters drawn on the tile (upper-cased)
     * @param key         picks the background colour
     */
    public Bitmap getLetterTile(String displayName, String key, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int colorIndex = ((key != null ? key : "").hashCode() & 0x7fffffff) % TILE_COLORS.length;
        canvas.drawColor(TILE_COLORS[colorIndex]);

        String letters = displayName != null ? displayName.toUpperCase() : "";
        textPaint.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
        textPaint.setTextSize(Math.min(width, height) * 0.45f);
        textPaint.getTextBounds(letters, 0, letters.length(), textBounds);
        canvas.drawText(letters, width / 2f, height / 2f + textBounds.height() / 2f, textPaint);
        return bitmap;
    }
}
