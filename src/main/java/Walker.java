/*
 * Moves a point one pixel at a time across a component toward random targets, as a TimerTask run
 * at a fixed rate. The start pixel is marked red, the pending target blue, and each leg of the
 * trail gets a fresh random colour. Each run repaints the previous position in the trail colour,
 * steps along the major axis and sometimes the minor one, and draws the new position white. The
 * deltas and ratio are fixed at the start of each leg, when time is 0.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Random;
import java.util.TimerTask;

public class Walker extends TimerTask {
	public static final String version = "09/May/2005 04:36";
	public static final Color color = Color.WHITE;
	public static final Color nextTarget = Color.BLUE;
	public static final Color pastTargets = Color.RED;
	Component component;
	Point actualPoint, targetPoint;
	Random random;
	private Color path;
	private int time;
	private float horizontal, vertical, ratio;
	/**
	 * Needs a displayed component with non-zero width and height, because random.nextInt rejects a
	 * bound of 0.
	 */
	public Walker(Component component) {
		this.component = component;
		random = new Random();
		Graphics g = component.getGraphics();
		actualPoint = new Point(random.nextInt(component.getWidth()),
				random.nextInt(component.getHeight()));
		g.setColor(pastTargets);
		g.drawLine(actualPoint.x, actualPoint.y,
				actualPoint.x, actualPoint.y);
		g.dispose();
		newTargetPoint();
		newColorPath();
	}
	private void newTargetPoint() {
		// Redrawing until the target differs from the current point gives every leg at least one
		// step.
		do {
			targetPoint = new Point(random.nextInt(component.getWidth()),
					random.nextInt(component.getHeight()));
		}
		while(targetPoint.equals(actualPoint));
		Graphics g = component.getGraphics();
		g.setColor(nextTarget);
		g.drawLine(targetPoint.x, targetPoint.y,
				targetPoint.x, targetPoint.y);
		g.dispose();
	}
	private void newColorPath() {
		// random 24-bit RGB colour distinct from the walker, target and background colours
		do
			path = new Color(random.nextInt(16777216));
		while(path.equals(color) || path.equals(pastTargets)
				|| path.equals(nextTarget) ||
				path.equals(component.getBackground()));
	}
	public void run() {
		Graphics g = component.getGraphics();
		// Arrival is detected on the tick after the point reaches the target. That tick turns the
		// target red, resets time, picks a new target and colour, and then takes the first step of
		// the new leg.
		if(actualPoint.equals(targetPoint)) {
			System.out.println("Target reached.");
			time = 0;
			g.setColor(pastTargets);
			g.drawLine(targetPoint.x, targetPoint.y,
					targetPoint.x, targetPoint.y);
			newTargetPoint();
			newColorPath();
		}
		else {
			// Overwriting the previous white pixel with the leg colour leaves the trail behind.
			g.setColor(path);
			g.drawLine(actualPoint.x, actualPoint.y,
					actualPoint.x, actualPoint.y);
		}
		g.setColor(color);
		if(0 == time) {
			horizontal = actualPoint.x - targetPoint.x;
			if(horizontal < 0)
				horizontal = -horizontal;
			vertical = actualPoint.y - targetPoint.y;
			if(vertical < 0)
				vertical = -vertical;
			// With float operands, a zero minor delta gives an infinite ratio rather than an
			// exception; for example, dx 5 and dy 0 give 5/0 = Infinity.
			try {
			if(vertical > horizontal)
				ratio = vertical / horizontal;
			else
				ratio = horizontal / vertical;
			}
			catch(ArithmeticException e) {
				ratio = 0;
			}
		}
		// Equal deltas count as horizontal. For example, dx 3 and dy 3 give ratio 1, and time % 1
		// is always below 1, so both axes step each tick and the path is diagonal.
		if(vertical > horizontal) {
			if(actualPoint.y < targetPoint.y)
				++actualPoint.y;
			if(actualPoint.y > targetPoint.y)
				--actualPoint.y;
		}
		else {
			if(actualPoint.x < targetPoint.x)
				++actualPoint.x;
			if(actualPoint.x > targetPoint.x)
				--actualPoint.x;
		}
		// The minor axis moves when time % ratio < 1, about once every ratio ticks. For example,
		// dx 10 and dy 4 give ratio 2.5, which steps at times 0, 3, 5 and 8: four steps in ten
		// ticks. An infinite ratio fires only at time 0.
		if(ratio != 0 && time % ratio < 1) {
			if(vertical > horizontal) {
				if(actualPoint.x < targetPoint.x)
					++actualPoint.x;
				if(actualPoint.x > targetPoint.x)
					--actualPoint.x;
			}
			else {
				if(actualPoint.y < targetPoint.y)
					++actualPoint.y;
				if(actualPoint.y > targetPoint.y)
					--actualPoint.y;
			}
		}
		g.drawLine(actualPoint.x, actualPoint.y,
				actualPoint.x, actualPoint.y);
		g.dispose();
		// Counts the ticks within the current leg and drives the minor-axis stepping.
		++time;
	}
}
