/*
 * Checks how InputImage turns the int ordinals it is given into Hand and Finger values for its
 * excluded lists, and that an ordinal past the Finger range is refused.
 */
package bcm.core.runner.dtos;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;

public class InputImageTest {

    @Test
    public void ordinalsBecomeHandsAndFingersWithDuplicatesCollapsed() {
        // Hand ordinals 0, 0, 1 and finger ordinals PINKY, INDEX, PINKY each repeat once, so both
        // arrays must end up with two distinct values.
        InputImage image = new InputImage(null, 500, 0, 90, 2, new int[] {0, 0, 1}, new int[] {Finger.PINKY.ordinal(), Finger.INDEX.ordinal(), Finger.PINKY.ordinal()});

        assertEquals(new HashSet<>(Arrays.asList(Hand.LEFT, Hand.RIGHT)), new HashSet<>(Arrays.asList(image.excludedHands)));
        assertEquals(2, image.excludedHands.length);
        assertEquals(new HashSet<>(Arrays.asList(Finger.PINKY, Finger.INDEX)), new HashSet<>(Arrays.asList(image.excludedFingers)));
        assertEquals(2, image.excludedFingers.length);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void outOfRangeFingerOrdinalIsRefused() {
        // Finger.values().length is one past the last ordinal, so the lookup goes out of bounds.
        new InputImage(null, 500, 0, 0, 0, new int[0], new int[] {Finger.values().length});
    }
}
