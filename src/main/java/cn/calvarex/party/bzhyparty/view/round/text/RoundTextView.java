package cn.calvarex.party.bzhyparty.view.round.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.TextView;

/**
 * 圆形的TextView：背景和文字都裁成以短边为直径的圆
 */
public class RoundTextView extends TextView {

    private Path clipPath = new Path();

    public RoundTextView(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }
}
