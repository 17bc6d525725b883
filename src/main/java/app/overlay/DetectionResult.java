/*
 * Holds one detection for the overlay: a rotated box, its score, label, colour, selection flag and
 * box type. The renderer builds these from detector boxes and copies their fields into its own
 * tracked boxes. The class has only getters, so each value stays as it was constructed.
 */
package app.overlay;

/**
 * Detection result with finger box, score and type information.
 */
public class DetectionResult {
    /**
     * The renderer tags rated boxes RBB and assigned live boxes ABB; only selected ABB boxes get
     * the animated drawing style.
     */
    public enum BoxType {
        RBB, ABB
    }

    private final String id;
    private final BoxType type;
    private final Boolean selected;
    private final String label;
    private final Float score;
    private RotatedRect box;
    private int color;

    public int getColor() {
        return color;
    }

    public DetectionResult(
            final String id,
            final BoxType type,
            final Boolean selected,
            final String label,
            final Float score,
            RotatedRect box,
            final int color
    ) {
        this.id = id;
        this.type = type;
        this.selected = selected;
        this.label = label;
        this.score = score;
        this.box = box;
        this.color = color;
    }

    public RotatedRect getBox() {
        return box;
    }

    public BoxType getType() {
        return type;
    }

    public Float getScore() {
        return score;
    }

    public String getLabel() {
        return label;
    }

    public Boolean isSelected() {
        return this.selected;
    }
}
