/*
 * Turns finger detections from the scanner into animated overlay boxes on a camera preview.
 * setRatedResults and setAssignedResults convert detector rectangles into DetectionResult objects
 * in preview coordinates, and processResults turns those into TrackedBox entries. updateScores
 * feeds per-finger scores that set the colour and score of later assigned boxes. drawOverlay
 * rebuilds the preview-to-screen matrix, maps each tracked box onto the canvas and draws either
 * the animated selected style or a plain outline. Every public method is synchronized on the
 * renderer, so detector updates and drawing do not interleave, and setPreviewSize is needed first
 * because building and drawing both use the preview size.
 */
package app.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;

import bcm.core.runner.dtos.AssignedBoundingBox;
import bcm.core.runner.dtos.FingerImage;
import bcm.core.runner.dtos.RatedBoundingBox;
import bcm.core.runner.dtos.Rectangle;

import com.t3k.bcm.android.sdk.commons.calibration.DeviceCalibrationDataMapper;
import com.t3k.bcm.android.sdk.commons.calibration.dtos.FingerScoreWeights;
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration;
import com.t3k.bcm.android.sdk.integration.configs.BcmBranding;
import com.t3k.bcm.android.sdk.integration.scan.configs.BcmScanConfig;
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerHand;

import logging.Logger;
import display.DisplayUtils;
import util.FeedbackUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class FingerOverlayRenderer {

    /**
     * Per-box draw state copied out of a DetectionResult: rect stays in preview coordinates and is
     * mapped to the screen only in drawOverlay, angle goes to Canvas.rotate as degrees, and score
     * feeds the score bar and label.
     */
    private static class TrackedBox {
        RectF rect;
        Double angle;
        float score;
        int color;
        DetectionResult.BoxType type;
        String label;
        Boolean selected;
    }

    /**
     * Boxes drawn by drawOverlay. Without keepTracking, each processResults call replaces them and
     * they persist across draws; with keepTracking, updates append to the list and drawOverlay
     * consumes it.
     */
    private final List<TrackedBox> trackedBoxes = new LinkedList<>();
    /**
     * Score and screen-mapped rectangle of every result that has a box from the latest
     * processResults call, including ones too small to track; it is cleared at the start of each
     * call.
     */
    final List<Pair<Float, RectF>> results = new LinkedList<>();

    private final float textSize;

    /**
     * Latest score per finger and hand, weighted unless the config ignores weights; buildLiveBox
     * reads it to colour and score assigned boxes, and clearScores empties it.
     */
    private final HashMap<BcmFingerHand, Double> fingerScores = new HashMap<>();
    private final TextLabelPainter labelPainter;
    private final Paint strokePaint;

    private Activity activity;
    /**
     * Preview-to-screen transform, rebuilt on every drawOverlay; processResults copies whatever
     * the last draw left here, so its mapped rectangles follow the previous frame's layout.
     */
    private Matrix screenMatrix;
    private BcmScanConfig config;
    private BcmBranding branding;

    /**
     * When set, rated boxes are kept regardless of score, score labels are drawn, and trackedBoxes
     * switches from replace-per-update to consume-per-draw.
     */
    private boolean keepTracking;
    private int previewWidth;
    private int previewHeight;
    private int cameraRotation;
    /**
     * Added to the label and score-bar rotation in drawOverlay; starts from the camera config's
     * input rotation and can be replaced through setRotationOffset.
     */
    private float rotationOffset;

    private final Paint shadowPaint;
    private final Paint gradientPaint;
    private final Paint glowPaint;
    private final Paint fillPaint;

    /**
     * Time base for every animation; each drawing helper takes the elapsed milliseconds modulo its
     * own cycle length, so all effects restart in step.
     */
    private long startTime = System.currentTimeMillis();


    public FingerOverlayRenderer(Activity activity,
                                 BcmScanConfig config,
                                 BcmBranding branding,
                                 boolean keepTracking
    ) {
        this.activity = activity;
        this.config = config;
        this.branding = branding;
        this.keepTracking = keepTracking;

        this.cameraRotation = DisplayUtils.getRotation(this.activity);
        this.rotationOffset = config.cameraConfig().imageInputRotation();


        // Main bracket stroke; drawOverlay resets its colour and alpha per box because selected
        // and unselected boxes share it.
        strokePaint = new Paint();
        strokePaint.setColor(0xFFFF0000);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(6.0f);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeMiter(100);
        strokePaint.setAntiAlias(true);

        // Dark under-stroke beneath the selected brackets; drawOverlay overrides the alpha of 80
        // set here with 60 before each use.
        shadowPaint = new Paint();
        shadowPaint.setColor(0xFF000000);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(8.0f);
        shadowPaint.setStrokeCap(Paint.Cap.ROUND);
        shadowPaint.setStrokeJoin(Paint.Join.ROUND);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setAlpha(80);

        // Shared by the scan-line gradient and its white centre line, so drawScanLine sets and
        // clears the shader on each call.
        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAntiAlias(true);

        glowPaint = new Paint();
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(12.0f);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setStrokeJoin(Paint.Join.ROUND);
        glowPaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        // 18 dp converted to pixels for the current screen density, so labels keep the same
        // physical size across devices.
        textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                18f,
                this.activity.getResources().getDisplayMetrics()
        );

        labelPainter = new TextLabelPainter(textSize);
    }

    private Matrix getScreenMatrix() {
        return screenMatrix;
    }

    /**
     * Pulses a wide, faint copy of the corner brackets on a one-second sine cycle: pulse runs 0 to
     * 1, giving alpha 40 to 100 and stroke width 12 to 16. At 250 ms into a cycle the sine is 1,
     * so alpha is 100 and width 16.
     */
    private void drawGlow(Canvas canvas, RectF box, float cornerLength, int color) {
        final float pulse =
                (float) (0.5 + 0.5 * Math.sin(((System.currentTimeMillis() - startTime) % 1000) / 1000f * 2 * Math.PI));

        glowPaint.setColor(color);
        glowPaint.setAlpha((int) (40 + 60 * pulse));
        glowPaint.setStrokeWidth(12f + 4f * pulse);
        drawCornerBrackets(canvas, box, cornerLength, glowPaint);
    }


    /**
     * Draws four L-shaped brackets, one per corner, each reaching cornerLength along both edges
     * and rounded at the corner by a quadratic curve of one third that length; each moveTo starts
     * a separate subpath so the brackets stay unconnected. With cornerLength 30, each arm is 20
     * straight plus a 10 curve.
     */
    private void drawCornerBrackets(Canvas canvas, RectF box, float cornerLength, Paint paint) {
        final Path path = new Path();
        final float cornerRadius = cornerLength / 3f;

        // top-left
        path.moveTo(box.left, box.top + cornerLength);
        path.lineTo(box.left, box.top + cornerRadius);
        path.quadTo(box.left, box.top, box.left + cornerRadius, box.top);
        path.lineTo(box.left + cornerLength, box.top);

        // top-right
        path.moveTo(box.right - cornerLength, box.top);
        path.lineTo(box.right - cornerRadius, box.top);
        path.quadTo(box.right, box.top, box.right, box.top + cornerRadius);
        path.lineTo(box.right, box.top + cornerLength);

        // bottom-right
        path.moveTo(box.right, box.bottom - cornerLength);
        path.lineTo(box.right, box.bottom - cornerRadius);
        path.quadTo(box.right, box.bottom, box.right - cornerRadius, box.bottom);
        path.lineTo(box.right - cornerLength, box.bottom);

        // bottom-left
        path.moveTo(box.left + cornerLength, box.bottom);
        path.lineTo(box.left + cornerRadius, box.bottom);
        path.quadTo(box.left, box.bottom, box.left, box.bottom - cornerRadius);
        path.lineTo(box.left, box.bottom - cornerLength);

        canvas.drawPath(path, paint);
    }


    /**
     * Sweeps a fading band from top to bottom of the box every 1.5 s: scanProgress is an eased 0
     * to 1 from a half cosine and snaps back to 0 when the cycle wraps. Callers pass the bracket
     * length as cornerRadius, which keeps the line inside the brackets. For a box 200 tall with
     * cornerRadius 40 at 750 ms, progress is 0.5 and scanY is top + 100.
     */
    private void drawScanLine(Canvas canvas, RectF box, int color, float cornerRadius) {
        final float scanProgress =
                (float) (0.5 - 0.5 * Math.cos(((System.currentTimeMillis() - startTime) % 1500) / 1500f * Math.PI));
        final float scanY = box.top + cornerRadius + (box.height() - 2 * cornerRadius) * scanProgress;

        final float lineThickness = 3f;

        // The tail extends above the line by 15% of box height; coreStops puts the opaque part
        // between 40% and 60% of that gradient, with transparent ends.
        float stops = 0.15f;
        float coreStops = 0.4f;

        final int coreColor = Color.argb(180, Color.red(color), Color.green(color), Color.blue(color));
        final int edgeColor = Color.argb(0, Color.red(color), Color.green(color), Color.blue(color));

        // draw a gradient
        final LinearGradient gradient = new LinearGradient(
                box.left,
                scanY - box.height() * stops,
                box.left,
                scanY + lineThickness,
                new int[]{edgeColor, coreColor, coreColor, edgeColor},
                new float[]{0f, coreStops, 1f - coreStops, 1f},
                Shader.TileMode.CLAMP
        );
        gradientPaint.setShader(gradient);

        // draw a box for the gradient
        canvas.drawRect(
                box.left + cornerRadius / 2,
                scanY - box.height() * stops,
                box.right - cornerRadius / 2,
                scanY + lineThickness,
                gradientPaint
        );

        // reset the gradient
        gradientPaint.setShader(null);

        // draw a bright scanline at the center for emphasis
        gradientPaint.setColor(Color.argb(220, 255, 255, 255));
        // With the shader removed above, this 2 px line takes the plain white colour instead of
        // the gradient.
        canvas.drawRect(
                box.left + cornerRadius / 2,
                scanY - 1f,
                box.right - cornerRadius / 2,
                scanY + 1f,
                gradientPaint
        );
    }


    /**
     * Six dots rise from bottom to top of the box over 2.5 s, each a sixth of a cycle behind the
     * previous, spread horizontally from 15% to about 73% of the inner width with an 8 px sine
     * wobble.
     */
    private void drawScanDots(Canvas canvas, RectF box, int color, float cornerRadius) {
        final int numDots = 6;
        final float cycleTime = 2500f;
        float progress;
        float fadeAlpha;
        float fadeThreshold = 0.2f;

        final long elapsed = System.currentTimeMillis() - startTime;

        for (int i = 0; i < numDots; i++) {
            progress = ((float) i / (float) numDots);
            // Shifting elapsed time by the dot's share of the cycle staggers the dots: dot 3 runs
            // half a cycle, 1250 ms, ahead of dot 0.
            final float offset = ((elapsed + (long) (progress * cycleTime)) % (long) cycleTime);
            float dotProgress = offset / cycleTime;

            final float dotY = box.bottom - cornerRadius - (box.height() - 2 * cornerRadius) * dotProgress;
            final float dotX = box.left + cornerRadius
                    + (box.width() - 2 * cornerRadius) * (progress * 0.7f + 0.15f)
                    + (float) (Math.sin(dotProgress * 4 * Math.PI + i) * 8); // slight horizontal wobble

            // Fades in over the first 20% of the climb and out over the last 20%; at dotProgress
            // 0.1 fadeAlpha is 0.5, so alpha is 75 of the 150 maximum.
            if (dotProgress < fadeThreshold) {
                fadeAlpha = dotProgress / fadeThreshold;
            } else if (dotProgress > 1 - fadeThreshold) {
                fadeAlpha = (1 - dotProgress) / fadeThreshold;
            } else {
                fadeAlpha = 1f;
            }

            // Radius grows from 3 at both ends of the climb to 5 halfway up.
            final float dotSize = 3f + 2f * (float) Math.sin(dotProgress * Math.PI);

            fillPaint.setColor(color);
            fillPaint.setAlpha((int) (150 * fadeAlpha));
            canvas.drawCircle(dotX, dotY, dotSize, fillPaint);
        }
    }

    /**
     * Four dots just inside the corners, inset by a third of the value passed as cornerRadius,
     * pulse on an 800 ms cycle a quarter cycle apart, with radius 4 to 6 and alpha 100 to 200.
     */
    private void drawPulsingDots(Canvas canvas, RectF box, float cornerRadius, int color) {
        long currentTime = System.currentTimeMillis() - startTime;
        final float cycleTime = 800f;
        final float dotSpacing = cornerRadius / 3f;

        final float[] dotOffsets = {0f, 0.25f, 0.5f, 0.75f};
        final float[][] corners = {
                {box.left + dotSpacing, box.top + dotSpacing},
                {box.right - dotSpacing, box.top + dotSpacing},
                {box.right - dotSpacing, box.bottom - dotSpacing},
                {box.left + dotSpacing, box.bottom - dotSpacing},
        };

        for (int i = 0; i < 4; i++) {
            final long offset = (long) (dotOffsets[i] * cycleTime);
            final float phase = ((currentTime + offset) % (long) cycleTime) / cycleTime;
            final float pulse = (float) (0.5 + 0.5 * Math.sin(phase * 2 * Math.PI));
            final float radius = 4f + 2f * pulse;

            fillPaint.setColor(color);
            fillPaint.setAlpha((int) (100 + 100 * pulse));
            canvas.drawCircle(corners[i][0], corners[i][1], radius, fillPaint);
        }
    }


    /**
     * Preview dimensions feed both the axis swap when boxes are built and the fit scale in
     * drawOverlay; both read zero until this is called.
     */
    public synchronized void setPreviewSize(int previewWidth, int previewHeight) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    public synchronized void setRotationOffset(float rotationOffset) {
        this.rotationOffset = rotationOffset;
    }

    /**
     * Splits results into a display list and a tracking list. Results without a box are skipped
     * entirely; the rest are mapped through a copy of the current screen matrix into results, and
     * only those at least 16 by 16 in preview coordinates become TrackedBox entries. Its two
     * callers are both synchronized.
     */
    private void processResults(List<DetectionResult> processResults) {
        final List<Pair<Float, DetectionResult>> rects = new LinkedList<>();
        this.results.clear();
        final var matrix = new Matrix(getScreenMatrix());
        for (var processedResult : processResults) {
            if (processedResult.getBox() == null) continue;
            final var rawRectangle = new RectF(processedResult.getBox().getRect());
            final var mapped = new RectF();
            matrix.mapRect(mapped, rawRectangle);
            Logger.cameraLogger.info("Result! Frame: " + processedResult.getBox() + " mapped to screen:" + mapped);

            // always add a result for the draw to be visible
            this.results.add(new Pair<>(processedResult.getScore(), mapped));

            // if the result is valid, add it to be tracked
            if (rawRectangle.width() < 16 || rawRectangle.height() < 16) {
                Logger.cameraLogger.warn("Degenerate rectangle! " + rawRectangle);
                continue;
            }
            rects.add(new Pair<>(processedResult.getScore(), processedResult));
        }

        // Clearing happens before the empty check, so without keepTracking a frame whose boxes are
        // all missing or degenerate still wipes the previous overlay.
        if (!keepTracking) {
            trackedBoxes.clear();
        }

        // nothing to track for empty detection results
        if (rects.isEmpty()) {
            Logger.cameraLogger.info("Nothing to track, aborting.");
            return;
        }

        // process the detection results
        for (var pair : rects) {
            final var trackedBox = new TrackedBox();
            trackedBox.type = pair.second.getType();
            trackedBox.selected = pair.second.isSelected();
            // The tracked rectangle is the unmapped preview rectangle; drawOverlay maps it with
            // the matrix of the frame being drawn.
            trackedBox.rect = new RectF(pair.second.getBox().getRect());
            trackedBox.angle = pair.second.getBox().getAngle();
            trackedBox.score = pair.first;
            trackedBox.color = pair.second.getColor();
            trackedBox.label = pair.second.getLabel();
            trackedBoxes.add(trackedBox);
        }
    }

    /**
     * Builds one live ABB result for an assigned box: swaps axes into preview coordinates, looks
     * up the finger's latest score and switches to the branding's score-reached colour once that
     * score exceeds the termination threshold.
     */
    private void buildLiveBox(
            BcmDeviceCalibration calibration,
            Context context,
            Set<BcmFingerHand> selected,
            LinkedList<DetectionResult> detectionResults,
            AssignedBoundingBox assignedBox
    ) {
        // swap the axes of the detected rectangle into preview coordinates
        final Rectangle rectangle = assignedBox.rectangle;
        // The detector's x becomes preview y and its y is mirrored into preview x, with width and
        // height trading places. With previewWidth 1000, centre (300, 400), width 100 and height
        // 60, the result is left 570, top 250, right 630, bottom 350.
        RectF rect = new RectF(
                (float) (previewWidth - rectangle.centerY - rectangle.height / 2d),
                (float) (rectangle.centerX - rectangle.width / 2d),
                (float) (previewWidth - rectangle.centerY + rectangle.height / 2d),
                (float) (rectangle.centerX + rectangle.width / 2d)
        );

        // The scan config's threshold wins; the device calibration value is used only when the
        // config leaves it null.
        var threshold = config.autoScanTerminationThreshold();
        if (threshold == null)
            threshold = calibration.getAutoScanTerminationThreshold();
        final var fingerHand = new BcmFingerHand(
                assignedBox.hand,
                assignedBox.finger
        );
        // Fingers with no stored score report 0, so they start in the initial colour.
        float fingerScore = 0;
        if (fingerScores.containsKey(fingerHand)) {
            fingerScore = (float) (fingerScores.get(fingerHand).doubleValue());
        }

        final var initialColor = branding.fingerLiveBoundingBoxInitial(context);
        // Strictly greater: a score equal to the threshold keeps the initial colour.
        final var scoreReached = fingerScore > threshold;

        final var color = scoreReached ? branding.fingerLiveBoundingBoxScoreReached(context) : initialColor;

        // Id is the finger's ordinal and label its enum name, so labels drawn for live boxes show
        // the finger name.
        detectionResults.add(new DetectionResult(
                String.valueOf(assignedBox.finger.ordinal()),
                DetectionResult.BoxType.ABB,
                selected.contains(fingerHand),
                assignedBox.finger.name(),
                fingerScore,
                new RotatedRect(rect, assignedBox.rectangle.angle),
                color
        ));
    }

    /**
     * Converts rated boxes into red RBB results indexed by list position. An empty list returns
     * before processResults, so the previous tracked boxes stay on screen.
     */
    public synchronized void setRatedResults(Context context, List<RatedBoundingBox> boxes) {
        if (boxes.isEmpty()) {
            return;
        }

        final var results = new LinkedList<DetectionResult>();

        for (int i = 0; i < boxes.size(); i++)

        {
            final var ratedBox = boxes.get(i);
            // swap the axes of the detected rectangle into preview coordinates
            final Rectangle rectangle = ratedBox.rectangle;
            // Same axis swap as buildLiveBox, from detector coordinates into preview coordinates.
            RectF rect = new RectF(
                    (float) (previewWidth - rectangle.centerY - rectangle.height / 2d),
                    (float) (rectangle.centerX - rectangle.width / 2d),
                    (float) (previewWidth - rectangle.centerY + rectangle.height / 2d),
                    (float) (rectangle.centerX + rectangle.width / 2d)
            );

            final var result = new DetectionResult(
                    String.valueOf(i),
                    DetectionResult.BoxType.RBB,
                    true,
                    String.valueOf(i),
                    (float) ratedBox.score,
                    new RotatedRect(rect, ratedBox.rectangle.angle),
                    Color.RED
            );
            // Boxes scoring below 0.8 are dropped unless keepTracking is on, so a score of 0.75 is
            // discarded in normal mode; if every box is dropped, processResults still runs with an
            // empty list.
            if (ratedBox.score >= 8e-1 || keepTracking) {
                results.add(result);
            }
        }
        Logger.cameraLogger.log(
                this.getClass(),
                String.format("Processing %d results", results.size())
        );
        processResults(results);
    }

    /**
     * Stores each finger image's score under its finger and hand, replacing any earlier value;
     * later assigned-box updates read these. With vibrateOnScoreUpdate, feedback fires once per
     * image, so three images give three pulses.
     */
    public synchronized void updateScores(Context context, List<FingerImage> fingerImages,
                                          FingerScoreWeights fingerScoreWeights, boolean vibrateOnScoreUpdate) {
        for (var fingerImage : fingerImages) {
            var fingerHand = new BcmFingerHand(
                    fingerImage.hand,
                    fingerImage.finger
            );
            if (config.ignoreAutoScanTerminationFingerWeights()) {
                fingerScores.put(fingerHand, fingerImage.score);
            } else {
                // The weighted score is the raw score times the per-finger weight from the
                // calibration mapper; a raw 0.9 with weight 0.5 stores 0.45.
                var newScore = fingerImage.score * DeviceCalibrationDataMapper.INSTANCE.getFingerScoreWeight(fingerScoreWeights, fingerImage.finger);
                fingerScores.put(fingerHand, newScore);
            }

            if (vibrateOnScoreUpdate) {
                FeedbackUtils.performFeedback(context, FeedbackUtils.FeedbackType.MIDDLE);
            }
        }
    }

    /**
     * Turns assigned boxes into live results in list order and hands them to processResults; an
     * empty list returns early and leaves the current boxes in place. The selected set decides
     * which boxes get the animated style, and calibration supplies the fallback threshold.
     */
    public synchronized void setAssignedResults(Context context, final List<AssignedBoundingBox> boxes, Set<BcmFingerHand> selected, BcmDeviceCalibration calibration) {

        if (boxes.isEmpty()) {
            return;
        }
        final var liveBoxes = new LinkedList<DetectionResult>();

        boxes.forEach((box) -> {
            this.buildLiveBox(calibration, context, selected, liveBoxes, box);
        });
        Logger.cameraLogger.log(
                this.getClass(),
                String.format("Processing %d results", liveBoxes.size())
        );
        processResults(liveBoxes);
    }

    /**
     * After clearing, buildLiveBox scores every finger as 0 until updateScores runs again.
     */
    public synchronized void clearScores() {
        fingerScores.clear();
    }

    /**
     * Draw the overlay
     */
    public synchronized void drawOverlay(Canvas canvas) {
        // At 90 or 270 degrees the preview lies sideways, so width and height swap in the fit
        // calculation and an extra 180 degrees goes into the matrix rotation.
        final int deviceRotation = DisplayUtils.getRotation(this.activity);
        final boolean rotateToLandscape = deviceRotation % 180 == 90;
        final int rotation = deviceRotation + (rotateToLandscape ? 180 : 0);

        // Aspect-preserving fit of the preview into the canvas. With canvas 1080 by 1920, preview
        // 640 by 480 and rotation 0, minScale is min(1920/480, 1080/640) = 1.6875, giving a 1080
        // by 810 display area.
        final var minScale = Math.min(
                (float) canvas.getHeight() / (float) (rotateToLandscape ? previewWidth : previewHeight),
                (float) canvas.getWidth() / (float) (rotateToLandscape ? previewHeight : previewWidth)
        );
        int displayWidth = (int) (minScale * (rotateToLandscape ? previewHeight : previewWidth));
        int displayHeight = (int) (minScale * (rotateToLandscape ? previewWidth : previewHeight));
        this.screenMatrix = DisplayUtils.createScreenMatrix(
                previewWidth,
                previewHeight,
                displayWidth,
                displayHeight,
                rotation,
                false
        );


        // Centres the display area in the canvas; in the example above xOffset is 0 and yOffset is
        // (1920 - 810) / 2 = 555.
        final float xOffset = (canvas.getWidth() - displayWidth) / 2f;
        final float yOffset = (canvas.getHeight() - displayHeight) / 2f;

        for (var trackedBox : trackedBoxes) {
            RectF rect = new RectF(trackedBox.rect);
            getScreenMatrix().mapRect(rect);
            rect.offset(xOffset, yOffset);

            // corner length is 20% of the shorter dimension
            final var cornerLength = Math.min(rect.width(), rect.height()) / 5f;

            canvas.save();
            // Rotates by the box angle in degrees around its centre; the restore at the end of the
            // loop body undoes it before the next box.
            canvas.rotate((float) trackedBox.angle.doubleValue(), rect.centerX(), rect.centerY());
            // Only assigned boxes in the selected set get the animated style; everything else,
            // including every rated RBB box, falls through to the plain outline branch.
            if (trackedBox.type == DetectionResult.BoxType.ABB && trackedBox.selected) {
                // Layer order matters: the scan line and dots sit under the glow, the shadow
                // stroke under the coloured brackets, and the pulsing dots on top.
                drawScanLine(canvas, rect, trackedBox.color, cornerLength);
                drawScanDots(canvas, rect, trackedBox.color, cornerLength);
                drawGlow(canvas, rect, cornerLength, trackedBox.color);

                shadowPaint.setAlpha(60);
                drawCornerBrackets(canvas, rect, cornerLength, shadowPaint);
                strokePaint.setColor(trackedBox.color);
                drawCornerBrackets(canvas, rect, cornerLength, strokePaint);

                drawPulsingDots(canvas, rect, cornerLength, trackedBox.color);
                canvas.save();
                // Second rotation, undone by the inner restore, turns the score bar and label by
                // the device rotation plus 270 plus the configured offset.
                canvas.rotate(deviceRotation + 270 + rotationOffset, rect.centerX(), rect.centerY());

                var scorePaint = new Paint();
                scorePaint.setColor(Color.WHITE);
                scorePaint.setStyle(Paint.Style.STROKE);
                scorePaint.setStrokeWidth(4f);

                // The score bar appears only while the activity is in landscape: a white outline
                // near the right edge spanning the inner height, then a fill growing upward from
                // bottom - cornerLength.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    canvas.drawRect(rect.right - 4, rect.bottom - cornerLength, rect.right - cornerLength / 2f, rect.top + cornerLength, scorePaint);
                }

                final float score = trackedBox.score;

                scorePaint = new Paint();
                scorePaint.setColor(Color.WHITE);
                scorePaint.setStyle(Paint.Style.FILL_AND_STROKE);

                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Fill height is the inner span times the score: for a box 300 tall with
                    // cornerLength 40 the span is 220, so score 0.5 fills 110 px above bottom -
                    // 40.
                    canvas.drawRect(rect.right - 4, rect.bottom - cornerLength, rect.right - cornerLength / 2f, rect.bottom - cornerLength - (rect.height() - 2 * cornerLength) * score, scorePaint);
                }

                // Labels reuse strokePaint, which was just set to the box colour.
                if (this.keepTracking) {
                    final String label = !TextUtils.isEmpty(trackedBox.label) ?
                            String.format("%s QS:%.2f", trackedBox.label, trackedBox.score) :
                            String.format("QS: %.2f", trackedBox.score);
                    labelPainter.drawLabel(canvas, rect.left + cornerLength, rect.top, label, strokePaint);
                }

                canvas.restore();
            } else {
                // draw a semi-transparent filled rounded rectangle
                final var unselectedFillPaint = new Paint();
                unselectedFillPaint.setStyle(Paint.Style.FILL);
                unselectedFillPaint.setColor(branding.fingerLiveUnselected(activity));
                unselectedFillPaint.setAlpha(40); // ~15% opacity
                unselectedFillPaint.setAntiAlias(true);
                final float rounding = cornerLength / 3f;
                canvas.drawRoundRect(rect, rounding, rounding, unselectedFillPaint);

                // strokePaint is shared, so its alpha is restored to 255 after the brackets for
                // the next box.
                strokePaint.setColor(branding.fingerLiveUnselected(activity));
                strokePaint.setAlpha(180);
                drawCornerBrackets(canvas, rect, cornerLength, strokePaint);
                strokePaint.setAlpha(255);

                if (this.keepTracking) {
                    final String label = !TextUtils.isEmpty(trackedBox.label) ?
                            String.format("%s TfS:%.2f", trackedBox.label, trackedBox.score) :
                            String.format("TfS: %.2f", trackedBox.score);
                    // Unselected labels sit at the box bottom, while selected ones sit at the top.
                    labelPainter.drawLabel(canvas, rect.left + cornerLength, rect.bottom, label, strokePaint);
                }
            }
            canvas.restore();
        }

        // With keepTracking each box is drawn once and updates between draws refill the list;
        // without it the boxes stay until the next processResults call.
        if (keepTracking) {
            trackedBoxes.clear();
        }
    }

}
