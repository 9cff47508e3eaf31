/*
 * Each test starts a fresh viewer through main, takes the applet from the displayable frame, and
 * drives it by calling its listeners directly instead of posting events. Checks read the applet's
 * fields a, b, number and offScreenI, and pixels it paints into a separate image.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Runs on an X display (xvfb-run): the applet is started by Move3DImageViewer.main.
public class Move3DImageTest{
	Frame frame;
	Move3DImage applet;

	@Before
	public void start(){
		Move3DImageViewer.main(new String[0]);
		// Frames from earlier tests were disposed in close(), so the only displayable one left is
		// the new frame.
		for(Frame f : Frame.getFrames()){
			if(f.isDisplayable()) frame = f;
		}
		applet = (Move3DImage)frame.getComponent(0);
	}

	@After
	public void close(){
		frame.dispose();
	}

	//アプレットの描いた絵（オフスクリーンと同じもの）
	int[] picture() throws Exception{
		BufferedImage img = new BufferedImage(640,400,BufferedImage.TYPE_INT_RGB);
		// invokeAndWait returns only after paint has run on the event thread, so the image is
		// complete before it is read.
		EventQueue.invokeAndWait(() -> applet.paint(img.getGraphics()));
		// Pixels come row by row, so the point x,y sits at y * 640 + x.
		return img.getRGB(0,0,640,400,null,0,640);
	}

	Button button(String label){
		for(Component c : applet.getComponents()){
			if(c instanceof Button && ((Button)c).getLabel().equals(label)) return (Button)c;
		}
		throw new AssertionError("no button " + label);
	}

	@Test
	public void startShowsGraph1TurnedBy30AndMinus30OnBlack() throws Exception{
		assertEquals(640, applet.offScreenI.getWidth(null));
		assertEquals(400, applet.offScreenI.getHeight(null));
		assertEquals(30, applet.a);
		assertEquals(-30, applet.b);
		assertEquals(1, applet.number);
		int[] p = picture();
		int white = 0;
		// The mask drops the alpha byte that getRGB sets.
		for(int rgb : p) if((rgb & 0xffffff) == 0xffffff) white++;
		assertTrue("white dots: " + white, white > 1000);
		assertEquals(0, p[399 * 640 + 639] & 0xffffff);
		// Each lookup throws if that button is missing.
		button("1"); button("2"); button("3");
	}

	@Test
	public void button3SwitchesToGraph3() throws Exception{
		int[] before = picture();
		Button b3 = button("3");
		for(ActionListener l : b3.getActionListeners()){
			l.actionPerformed(new ActionEvent(b3, ActionEvent.ACTION_PERFORMED, "3"));
		}
		assertEquals(3, applet.number);
		assertFalse(Arrays.equals(before, picture()));
	}

	void press(Component c, int key){
		for(KeyListener l : c.getKeyListeners()){
			l.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
		}
	}

	@Test
	public void arrowKeysOnTheFocusedButtonTurnTheGraph(){
		Button b1 = button("1");
		// Each arrow press should move a or b by 3: down takes a from 30 to 33, and right takes b
		// from -30 to -27.
		press(b1, KeyEvent.VK_DOWN);
		assertEquals(33, applet.a);
		press(b1, KeyEvent.VK_RIGHT);
		assertEquals(-27, applet.b);
		press(b1, KeyEvent.VK_UP);
		press(b1, KeyEvent.VK_LEFT);
		press(b1, KeyEvent.VK_A);
		assertEquals(30, applet.a);
		assertEquals(-30, applet.b);
	}

	MouseEvent mouse(int id, int x, int y){
		return new MouseEvent(applet, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1);
	}

	@Test
	public void slowDragTurnsByItsLengthOverFive(){
		for(MouseListener l : applet.getMouseListeners()) l.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, 300, 100));
		// Over 60 steps the pointer ends 30 left of and 60 below the press, so a becomes 30 + 60/5
		// = 42 and b becomes -30 - 30/5 = -36.
		for(int i = 1; i <= 60; i++){
			for(MouseMotionListener l : applet.getMouseMotionListeners()){
				l.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 300 - i / 2, 100 + i));
			}
		}
		assertEquals(42, applet.a);
		assertEquals(-36, applet.b);
	}
}
