/*
 * Runs a random-walk animation either as a stand-alone full-screen window or as an applet. Both
 * entry points take the tick interval in milliseconds from an argument or the "speed" parameter,
 * and fall back to 100 when it is absent or not a number. The first paint creates the Walker and
 * schedules it on a Timer at that interval. The stand-alone window exits on focus loss, a key
 * press or a mouse press.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Timer;

public class Main extends Applet{
	static {
		System.out.println("Version: 08/May/2005 06:11");
	}
	public static final long defaultSpeed = 100;
	long milliseconds;
	Walker walker;
	Timer timer;
	public static void main(String[] args) {
		Main panel = new Main();
		if(0 == args.length) {
			System.out.println("You may pass to me the speed in milliseconds as my argument.\n" +
					"Setting speed to " + defaultSpeed + ".");
			panel.milliseconds = defaultSpeed;
		}
		else
			try {
				// Long.decode also accepts hex and octal forms, so "0x64" and "0144" both give
				// 100.
				panel.milliseconds = Long.decode(args[0]).longValue();
			}
			catch(NumberFormatException e) {
				System.err.println(args[0] + " is not a speed.\n" +
						"Setting speed to " + defaultSpeed + ".");
				panel.milliseconds = defaultSpeed;
			}
		// Reuses a window that is already in full-screen mode on the default screen device.
		Window component = GraphicsEnvironment.getLocalGraphicsEnvironment().
				getDefaultScreenDevice().getFullScreenWindow();
		if(component == null) {
			// no full-screen window: use an undecorated frame the size of the screen
			Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
			Frame frame = new Frame();
			frame.setUndecorated(true);
			frame.setSize(dimension);
			component = frame;
		}
		panel.setBackground(Color.BLACK);
		// The panel is added before the window is shown, so its first paint happens on display and
		// starts the walker.
		component.add(panel);
		component.setVisible(true);
		component.addWindowFocusListener(new WindowAdapter(){
			public void windowLostFocus(WindowEvent evt) {
				System.exit(0);
			}
		});
		component.addKeyListener(new KeyAdapter() {
			public  void keyPressed(KeyEvent evt) {
				System.exit(0);
			}
		});
		panel.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				System.exit(0);
			}
		});
	}
	public void init() {
		String parameter = this.getParameter("speed");
		if(parameter == null) {
			System.err.println("speed parameter is not defined " +
					"in the applet tag.\n" +
					"Setting speed to " + defaultSpeed + ".");
			milliseconds = defaultSpeed;
		}
		else
			try {
				milliseconds = Long.decode(parameter).longValue();
			}
			catch(NumberFormatException e) {
				System.err.println(parameter + " is not a speed.\n" +
						"Setting speed to " + defaultSpeed + ".");
				milliseconds = defaultSpeed;
			}
		// Last: on X11 this repaints at once, and paint() starts the walker at this speed.
		this.setBackground(Color.BLACK);
	}
	public void paint(Graphics g) {
		super.paint(g);
		// The null check stops later repaints from creating a second walker or timer. The first
		// paint is also the earliest point at which the panel has the size and graphics that the
		// Walker constructor needs.
		if(walker == null) {
			walker = new Walker(this);
			timer = new Timer();
			try {
				// Timer.schedule rejects a period of zero or less, so such a speed ends up in the
				// catch. In an applet, System.exit may be refused with a SecurityException; that
				// exception is ignored and the walker is left unscheduled.
				timer.schedule(walker, 0, milliseconds);
			}
			catch(IllegalArgumentException e) {
				System.err.println(e);
				try {
					System.exit(1);
				}
				catch(SecurityException se) {
				}
			}
		}
	}
	public void destroy() {
		// The timer's thread would otherwise go on drawing after the applet is gone.
		if(timer != null)
			timer.cancel();
	}
}
