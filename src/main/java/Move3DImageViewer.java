// Stands in for the applet host (a browser or applet viewer), which no longer runs on this JDK:
// it puts one Move3DImage of 640x400 in a frame, then calls init() and start().
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The frame is packed before init() runs, so the applet already has its size and peer; it is shown
 * only after init() and start() return.
 */
public class Move3DImageViewer{
	public static void main(String[] args){
		Frame frame = new Frame("Move3DImage");
		Move3DImage applet = new Move3DImage();
		//init()のcreateImage()のため、先に大きさとピアを持たせる
		applet.setPreferredSize(new Dimension(640,400));
		frame.add(applet);
		frame.pack();
		applet.init();
		applet.start();
		//ウィンドウを閉じたら終わる
		frame.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				// This exits the whole JVM, not just this frame.
				System.exit(0);
			}
		});
		frame.setVisible(true);
	}
}
