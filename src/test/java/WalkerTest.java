/*
 * Drives one Walker step by step on an offscreen 640×480 image, through a component whose
 * getGraphics draws into that image. Going from (5,5) toward (15,9), it checks ten positions,
 * white at the target, and a trail pixel that is none of white, red, blue or black. An eleventh
 * run, with System.out captured, must print "Target reached." and leave red at the old target and
 * blue at the walker's current target.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;

public class WalkerTest {
	@Test
	public void walksToTheTargetLeavingATrailAndMarksItReached() {
		BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		// Overriding getGraphics lets run draw without any window.
		Component component = new Component() {
			public Graphics getGraphics() {
				return image.createGraphics();
			}
		};
		component.setSize(640, 480);
		component.setBackground(Color.BLACK);
		Walker walker = new Walker(component);
		walker.actualPoint = new Point(5, 5);
		walker.targetPoint = new Point(15, 9);
		// dx 10, dy 4: the minor axis steps at times 0, 3, 5 and 8
		int[] y = {6, 6, 6, 7, 7, 8, 8, 8, 9, 9};
		for(int time = 0; time < 10; ++time) {
			walker.run();
			assertEquals(new Point(6 + time, y[time]), walker.actualPoint);
		}
		assertEquals(Color.WHITE, new Color(image.getRGB(15, 9)));
		// (10,7) is the position after time 4, a point on the path already left behind.
		Color trail = new Color(image.getRGB(10, 7));
		assertFalse(List.of(Color.WHITE, Color.RED, Color.BLUE, Color.BLACK).contains(trail));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			walker.run();
		}
		finally {
			// Restoring System.out in finally keeps later output normal even if run throws.
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Target reached."));
		assertEquals(Color.RED, new Color(image.getRGB(15, 9)));
		// targetPoint is read after the run, so this checks the new target, wherever it lies.
		assertEquals(Color.BLUE, new Color(image.getRGB(walker.targetPoint.x, walker.targetPoint.y)));
	}
}
