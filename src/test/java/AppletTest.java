/*
 * Tests Main hosted as an embedded component. Each test installs a stub whose only parameter is
 * the given speed, adds the component to a 200×200 frame, shows the frame and then runs init on
 * the event thread. The after-method destroys the component and disposes the frame. One test
 * checks that the speed is read into milliseconds and that the walker's point moves; the other
 * checks that a missing speed gives the default.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.net.URL;

import org.junit.After;
import org.junit.Test;

/**
 * Runs Main as an applet host does: shown in a frame first, then init() on the event thread.
 */
public class AppletTest {
	Frame frame = new Frame();
	Main applet = new Main();
	void start(String speed) throws Exception {
		applet.setStub(new AppletStub() {
			public boolean isActive() {
				return true;
			}
			public URL getDocumentBase() {
				return null;
			}
			public URL getCodeBase() {
				return null;
			}
			public String getParameter(String name) {
				// Only "speed" is answered; any other name, and the speed when a test passes null,
				// reads as absent.
				return "speed".equals(name) ? speed : null;
			}
			public AppletContext getAppletContext() {
				return null;
			}
			public void appletResize(int width, int height) {
			}
		});
		frame.add(applet);
		frame.setSize(200, 200);
		frame.setVisible(true);
		// invokeAndWait blocks until init returns, so milliseconds can be asserted right after
		// start.
		EventQueue.invokeAndWait(applet::init);
	}
	@After
	public void end() {
		applet.destroy();
		frame.dispose();
	}
	@Test
	public void walksAtTheSpeedItIsGiven() throws Exception {
		start("10");
		assertEquals(10, applet.milliseconds);
		// Both waits share one 5-second deadline, since the walker may only appear after init
		// returns.
		long end = System.currentTimeMillis() + 5000;
		while(applet.walker == null && System.currentTimeMillis() < end)
			Thread.sleep(10);
		// A copy keeps the starting position even if the walker moves its point in place.
		Point start = new Point(applet.walker.actualPoint);
		while(start.equals(applet.walker.actualPoint) && System.currentTimeMillis() < end)
			Thread.sleep(10);
		assertNotEquals(start, applet.walker.actualPoint);
	}
	@Test
	public void withoutASpeedWalksAtTheDefault() throws Exception {
		start(null);
		assertEquals(Main.defaultSpeed, applet.milliseconds);
	}
}
