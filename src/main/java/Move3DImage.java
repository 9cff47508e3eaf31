/*
 * Draws one of three height functions y = f(x, z) as a rotated surface of dots, using a
 * floating-horizon test: each screen column remembers the highest and lowest pixel drawn so far,
 * and a new point shows only if it lies outside that band. Mouse drags and cursor keys change the
 * rotation angles a and b, and the buttons choose the function; each of these handlers then calls
 * repaint. paint renders everything into the offscreen image made in init, then copies it to the
 * screen in one step.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class Move3DImage extends Applet
								implements MouseListener,
								           MouseMotionListener,
								           ActionListener,
								           KeyListener{
	//ymin, ymaxは点の協調で線だけ描くためのもの
	int ymin[] = new int[640];
	int ymax[] = new int[640];
	int x, y, z, px, py, oldpx, oldpy;
	//角度を扱う変数
	double rd = 3.14159/180;
	//回転角度
	int a, b;
	//描画するグラフを何にするか
	int number;
	Graphics offScreenG;	//オフスクリーン
	Image offScreenI;		//オフスクリーン
	
	//マウスが押されたとき
	public void mousePressed(MouseEvent event){
		//そのときのタッチした座標を保存
		oldpx = event.getX();
		oldpy = event.getY();
	}
	
	//マウスが動いたとき
	public void mouseDragged(MouseEvent event){
		//回転角度を5分の1より動かす
		a += (event.getY()-oldpy)/5;
		// A drag of 13 pixels down adds 13/5 = 2 degrees to a and moves oldpy by 10, so the other
		// 3 pixels count toward the next event.
		b += (event.getX()-oldpx)/5;
		//角度にした分だけ座標を進める（5未満の余りは次へ持ち越す）
		oldpx += (event.getX()-oldpx)/5*5;
		oldpy += (event.getY()-oldpy)/5*5;
		repaint();
	}
	
	
	public void paint(Graphics g){
		//描画されている範囲の長さを最大、最小の初期化
		for(int i = 0; i < 640; i++){
			// These are reset on every paint, so the first point in a column always passes at
			// least one of the two tests below.
			ymin[i] = 399;
			ymax[i] = 0;
		}
		//バックを黒で塗りつぶし
		offScreenG.setColor(Color.black);
		offScreenG.fillRect(0,0,getSize().width,getSize().height);
		//線は白くする
		offScreenG.setColor(Color.white);
		// Rows run from z = 200 down to -200, each sampled every 2 units of x. A later row's point
		// is hidden unless it rises above or drops below everything already drawn in its column.
		for(z = 200; z >= -200; z-=10){
			for(x = -200; x <= 200; x+=2){
				switch(number){
					case 1:
						y = (int)(30 * (Math.cos(Math.sqrt(x*x+z*z)*rd)
										  + Math.cos(Math.sqrt(x*x+z*z) * 3*rd)));
					break;
					case 2:
						y = (int)(70 * Math.cos(Math.sqrt(x*x+z*z)*rd));
					break;
					case 3:
						y = (int)(1000/Math.sqrt(Math.sqrt((x-50)*(x-50)+(z+50)*(z+50)+100))
											  -1000/Math.sqrt(Math.sqrt((x+50)*(x+50)+(z-50)*(z-50)+100)));
					break;				
				}
				//y軸時計回りに回転
				int x2 = (int)(x * Math.cos(b*rd) + z * Math.sin(b*rd));
				int y2 = y;
				int z2 = (int)((-x * Math.sin(b*rd)) + z * Math.cos(b*rd));
				//x軸時計回りに回転
				int x2t = x2;
				int y2t = (int)((y2 * Math.cos(a*rd)) - (z2 * Math.sin(a*rd)));
				int z2t = (int)(y2 * Math.sin(a*rd) + (z2 * Math.cos(a*rd)));

				//マイナス座標を空白分ずらす
				px = 320 + x2t;
				py = 200 - y2t;
				
				if(py < ymin[px]){
					ymin[px] = py;
					offScreenG.drawLine(px,py,px,py);
				}
				if(py > ymax[px]){
					ymax[px] = py;
					offScreenG.drawLine(px,py,px,py);
				}
			}
		}
		offScreenG.drawString("Ｘ軸時計回りに"+a+"度回転",10,15);
		offScreenG.drawString("Ｙ軸時計回りに"+b+"度回転",10,30);
		offScreenG.drawString("　　したものをＺ軸マイナス方向から見ています",10,45);
		g.drawImage(offScreenI,0,0,this);
	}
	
	public void mouseReleased( MouseEvent me ){}
	public void mouseMoved( MouseEvent me ){}
	public void mouseClicked( MouseEvent me ){}
	public void keyTyped(KeyEvent ke){}
	
	//カーソルキーを使うとき、画面が更新されるようにrepaintさせるためのもの
	public void keyPressed(KeyEvent evt){
		// Each key press turns 3 degrees: down and up change the x-axis angle a, right and left
		// change the y-axis angle b.
		switch (evt.getKeyCode()){
			case KeyEvent.VK_DOWN:
				a += 3;
				break;
			case KeyEvent.VK_UP:
				a -= 3;
				break;
			case KeyEvent.VK_RIGHT:
				b += 3;
				break;
			case KeyEvent.VK_LEFT:
				b -= 3;
				break;		
		}
	repaint();
	}
	/**
	 * Skips the default background clear; paint repaints the whole offscreen image anyway.
	 */
	public void update(Graphics g){
		paint(g);
	}
	public void mouseEntered(MouseEvent event){}
	public void mouseExited(MouseEvent event){}
	//ボタンを押したときのマウスのアクション
	public void actionPerformed(ActionEvent ae){
		Button bt = (Button)ae.getSource();
		// The button's label "1", "2" or "3" becomes the case chosen in paint.
		number = Integer.parseInt(bt.getLabel());
		repaint();
	}
	public void keyReleased(KeyEvent ke){}
	
	//初期化
	public void init(){
		//xzyじくのかいてんかくを数字にする
		a = 30;
		b = -30;
		number = 1;

		//＃＃＃＃＃＃＃＃＃＃＃＃ボタンを作成＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃
		Button b1 = new Button("1");
		Button b2 = new Button("2");
		Button b3 = new Button("3");
		add(b1);add(b2);add(b3);
		//＃＃＃＃＃＃＃＃＃＃＃＃ボタンの作成ここまで＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃

		//＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃ダブルバッファ＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃
		/* オフスクリーンの描写 */
		try{
			// The buffer takes the applet's size at init time.
			offScreenI = createImage(getSize().width,getSize().height);
		}catch(Exception e){}
		if(offScreenI != null){
			offScreenG = offScreenI.getGraphics();
		}
		
		//＃＃＃＃＃＃＃＃＃＃＃＃＃＃イベントを登録＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);

		b1.addActionListener(this);
		b2.addActionListener(this);
		b3.addActionListener(this);
		//フォーカスがボタンにあってもカーソルキーが効くように
		b1.addKeyListener(this);
		b2.addKeyListener(this);
		b3.addKeyListener(this);
		//＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃イベントの登録ここまで＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃
	}
}
