package app.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Utility class for painting the name labels.
 */
public class TextLabelPainter
{
    private final Paint textPaint = new Paint();
    private final Paint strokePaint;
    private final float textSize;

    /**
     * Constructor, default colors
     * @param textSizeP Text size
     */
    public TextLabelPainter(final float textSizeP)
    {
        this(Color.BLACK, Color.BLACK, textSizeP);
    }

    /**
     * Constructor that takes all possible parameters into consideration.
     * @param textColorP Text color
     * @param strokeColorP Stroke color
     * @param textSizeP The size of the text
     */
    public TextLabelPainter(final int textColorP, final int strokeColorP, final float textSizeP)
    {
        textPaint.setTextSize(textSizeP);
        textPaint.setColor(textColorP);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(false);
        textPaint.setAlpha(255);

        strokePaint = new Paint();
        strokePaint.setTextSize(textSizeP);
        strokePaint.setColor(strokeColorP);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Outline width scales with text size, e.g. size 40 gives a 5 px stroke.
        strokePaint.setStrokeWidth(textSizeP / 8.0f);
        strokePaint.setAntiAlias(false);
        strokePaint.setAlpha(255);

        this.textSize = textSizeP;
    }

    /**
     * Draws a label on a rect filled with a semi-transparent copy of the paint provided.
     * @param canvasP The canvas to draw on
     * @param xP X-Position (left side where text starts)
     * @param yP Y-Position (bottom of the filled rect)
     * @param textP The text to draw
     * @param paintP The paint for the fill the rect around the text.
     */
    public void drawLabel(final Canvas canvasP, final float xP, final float yP,
                          final String textP, final Paint paintP)
    {
        // The stroke paint has the same text size as the text paint, so this width fits the drawn
        // text.
        final float textWidth = strokePaint.measureText(textP);
        final float textHeight = strokePaint.getTextSize();

        // The copy leaves the caller's paint unchanged while its style and alpha are overridden
        // here.
        final Paint copyPaint = new Paint(paintP);
        copyPaint.setStyle(Paint.Style.FILL);
        // 190 of 255, so the box behind the label is partly see-through.
        copyPaint.setAlpha(190);

        // The box spans one text size upward from yP, with its extent truncated to whole pixels.
        canvasP.drawRect(xP, yP - (int) textHeight, xP + (int) textWidth, yP, copyPaint);
        // The baseline is lifted by a tenth of the text size, e.g. size 40 draws 4 px above the
        // box bottom.
        canvasP.drawText(textP, xP, yP - (int) (textHeight / 10.0f), textPaint);
    }
}
