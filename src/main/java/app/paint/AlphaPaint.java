/*
 * Paint subclass whose int mode, fixed at construction, switches behaviour. In mode 0, setAlpha
 * clamps its argument to 0..255 and setTextLocales does nothing. Any other mode passes both calls
 * straight to Paint unchanged.
 */
package app.paint;

import app.geometry.GeometryUtils;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class AlphaPaint extends Paint {
    public final int mode;

    public AlphaPaint() {
        super();
        this.mode = 0;
    }

    public AlphaPaint(int flags, int mode) {
        super(flags);
        this.mode = mode;
    }

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG. This constructor always uses mode 0 and installs a
     * PorterDuffXfermode for the given blend mode.
     */
    public AlphaPaint(PorterDuff.Mode mode) {
        super(1);
        this.mode = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    private final void applyLocales(LocaleList localeList) {
    }

    @Override
    public void setAlpha(int alpha) {
        switch (this.mode) {
            case 0:
                // Below API 30 the clamped alpha is written into the top byte of the color,
                // keeping RGB: alpha 300 becomes 255, so color 0x12345678 turns into 0xFF345678.
                // From API 30, Paint.setAlpha receives the clamped value.
                if (Build.VERSION.SDK_INT < 30) {
                    int color = getColor();
                    // reading the field makes sure GeometryUtils is initialized
                    PointF point = GeometryUtils.sharedPoint;
                    setColor((Math.max(0, Math.min(255, alpha)) << 24) | (16777215 & color));
                } else {
                    PointF point = GeometryUtils.sharedPoint;
                    super.setAlpha(Math.max(0, Math.min(255, alpha)));
                }
                return;
            default:
                super.setAlpha(alpha);
                return;
        }
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
        switch (this.mode) {
            case 0:
                // text locales are ignored in this mode
                return;
            default:
                super.setTextLocales(localeList);
                return;
        }
    }
}
