/*
 * Launches Main in a separate JVM from the compiled classes, passing the test's arguments as the
 * speed. Its combined output and errors go into a temporary log, which await polls for expected
 * text. Each test then ends the program a different way: a mouse click, a Q key press sent by
 * Robot, or focus moving to another frame. It then checks the exit code, and a zero speed must
 * exit with code 1 after printing the exception. The after-method force-kills any process still
 * running and disposes the helper frame.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * Starts the program as users do, in its own java process on this display.
 */
public class ProgramTest {
	File output;
	Process process;
	Frame other = new Frame();
	void start(String... args) throws Exception {
		// The child uses the running JVM's own java binary and expects compiled classes in
		// target/classes under the working directory.
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
				"-cp", "target/classes", "Main"));
		command.addAll(List.of(args));
		output = File.createTempFile("walker", ".log");
		output.deleteOnExit();
		// Merging errors into the log lets await also see stack traces, which zeroSpeedIsRefused
		// relies on.
		process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(output).start();
	}
	void await(String text) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// Rereads the whole log on each poll and fails, showing the log's contents, once 10
		// seconds pass without the text.
		while(!Files.readString(output.toPath()).contains(text)) {
			assertTrue("no \"" + text + "\" in:\n" + Files.readString(output.toPath()),
					System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}
	void assertEnds(int code) throws Exception {
		// Fails if the process has not exited within 5 seconds, before the exit code is read.
		assertTrue(process.waitFor(5, TimeUnit.SECONDS));
		assertEquals(code, process.exitValue());
	}
	@After
	public void end() {
		process.destroyForcibly();
		other.dispose();
	}
	@Test
	public void walksToTargetsAndEndsOnAClick() throws Exception {
		start("1");
		await("Target reached.");
		Robot robot = new Robot();
		robot.mouseMove(320, 240);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		assertEnds(0);
	}
	@Test
	public void aBadSpeedFallsBackToTheDefaultAndAKeyPressEnds() throws Exception {
		start("fast");
		await("fast is not a speed.\nSetting speed to 100.");
		// waitFor returning false shows the program is still running 2 seconds after the bad
		// speed, so the key press is what ends it.
		assertFalse(process.waitFor(2, TimeUnit.SECONDS));
		Robot robot = new Robot();
		robot.keyPress(KeyEvent.VK_Q);
		robot.keyRelease(KeyEvent.VK_Q);
		assertEnds(0);
	}
	@Test
	public void noSpeedTakesTheDefaultAndLosingFocusEnds() throws Exception {
		start();
		await("Setting speed to 100.");
		assertFalse(process.waitFor(2, TimeUnit.SECONDS));
		other.setSize(100, 100);
		other.setVisible(true);
		// Moving focus to this frame, away from the program's window, is expected to make the
		// program exit on its own.
		other.requestFocus();
		assertEnds(0);
	}
	@Test
	public void zeroSpeedIsRefused() throws Exception {
		start("0");
		await("java.lang.IllegalArgumentException: Non-positive period.");
		assertEnds(1);
	}
}
