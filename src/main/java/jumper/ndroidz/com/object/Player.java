/*
 * Moves the player through running, jumping, sliding, falling and dying, and keeps the hit box
 * used for contact checks. Each update first checks the two game-over exits: a dying player that
 * has risen above the screen, or a fortress run that has reached the right edge. It then steps
 * toward or away from the tornado, leaves an obstacle top once it has been passed and advances the
 * animation. The hit immunity blink runs next, and the hit rect is rebuilt last. Lives are tied to
 * x: each lost life moves the player one stepToTornado to the left. Binding to an obstacle raises
 * runningY, and unbinding returns it to initialY with a falling state.
 */
package jumper.ndroidz.com.object;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import jumper.ndroidz.com.R;
import jumper.ndroidz.com.anim.PlayerDyingAnim;
import jumper.ndroidz.com.anim.PlayerGoingDownAnim;
import jumper.ndroidz.com.anim.PlayerJumpingAnim;
import jumper.ndroidz.com.anim.PlayerRunningAnim;
import jumper.ndroidz.com.anim.PlayerSlidingAnim;
import jumper.ndroidz.com.core.BitmapManager;
import jumper.ndroidz.com.core.GameManager;
import jumper.ndroidz.com.widget.PlayerAnimation;

/**
 * Player position, hit box, state machine and lives. playerState is one of the PLAYER_ states in
 * Constants, and each selects its animation.
 */
public class Player {
	private GameManager gameManager;
	private BitmapManager bitmapManager;
	private int x;
	private int y;
	private int width;
	private int height;
	/**
	 * Full hit height; sliding halves height and leaving the slide restores this value.
	 */
	private int initialH;
	private int initialX;
	private int initialY;
	/**
	 * Recomputed every update as runningY-height-5.
	 */
	private int lowPosition;
	private int color;
	private Rect rect;
	private int stepUp;
	private int stepDown;
	private int runningToFortressStep;
	private int playerState;
	/**
	 * Multiplier for each tornado step; its sign sets the direction, and any nonzero value makes
	 * update call makeStepToTornado.
	 */
	private int steppingToTornadodx;
	/**
	 * A third of the gap between the start x and the tornado's right edge, e.g. start 600, tornado
	 * x 40 and width 120 give (600-160)/3=146.
	 */
	private int stepToTornado;
	private int stepToTornadoIndex;
	private Obstacle bindedObs;
	/**
	 * True when the next obstacle may be bound to this one and starts exactly at its right edge,
	 * so leaving hands the player over instead of dropping them.
	 */
	private boolean bindedObsComposite;
	private boolean runningToFortress;
	private PlayerAnimation anim;
	/**
	 * Ground level of the feet: initialY, or the top of the bound obstacle.
	 */
	private int runningY;
	private int lives;
	private boolean stayAtTop;
	private boolean stayAtBottom;
	private boolean hitObstacle;
	private boolean blinking;
	/**
	 * update skips anim.update while this is true.
	 */
	private boolean changingState;
	private int blinkCounter;
	private boolean dying;
	/**
	 * -1 means no hit is being timed.
	 */
	private long gotHitStartTime;

	public Player(GameManager gameManager) {
		this.gameManager=gameManager;
		bitmapManager=gameManager.getBitmapManager();
		Resources res=gameManager.getContext().getResources();
		width=bitmapManager.playerRunningBmp.get(Constants.PLAYER_RED_COLOR).get(0).getWidth();
		// Width and hit height come from the first red running frame, with the height reduced by a
		// resource offset.
		initialH=bitmapManager.playerRunningBmp.get(Constants.PLAYER_RED_COLOR).get(0).getHeight()-res.getInteger(R.integer.player_height_offset);
		height=initialH;
		initialX=(gameManager.getDisplayWidth()-width)/2;
		// Feet rest at the vertical middle of background layer 3.
		initialY=gameManager.getDisplayHeight()-bitmapManager.backgroundLayer3Bmp.getHeight()/2-height;
		runningY=initialY;
		lowPosition=initialY-height-5;
		x=initialX;
		y=initialY;
		stepUp=res.getInteger(R.integer.player_step_up);
		stepDown=res.getInteger(R.integer.player_step_down);
		runningToFortressStep=gameManager.getContext().getResources().getInteger(R.integer.runningToFortressDX);
		color=Constants.PLAYER_BLUE_COLOR;
		playerState=Constants.PLAYER_RUNNING;
		lives=Constants.PLAYER_MAX_LIVES;
		hitObstacle=false;
		gotHitStartTime=-1;
		stepToTornado=(initialX-(gameManager.getTornado().getX()+gameManager.getTornado().getWidth()))/3;
		anim=new PlayerRunningAnim(bitmapManager, this);
		rect=new Rect();
	}
	
	public void restart(){
		x=initialX;
		y=initialY;
		runningY=initialY;
		Resources res=gameManager.getContext().getResources();
		height=bitmapManager.playerRunningBmp.get(Constants.PLAYER_RED_COLOR).get(0).getHeight()-res.getInteger(R.integer.player_height_offset);
		lowPosition=initialY-height-5;
		width=bitmapManager.playerRunningBmp.get(Constants.PLAYER_RED_COLOR).get(0).getWidth();
		setPlayerState(Constants.PLAYER_RUNNING);
		lives=Constants.PLAYER_MAX_LIVES;
		stayAtTop=false;
		stayAtBottom=false;
		hitObstacle=false;
		blinking=false;
		gotHitStartTime=-1;
		runningToFortress=false;
		steppingToTornadodx=0;
		stepToTornadoIndex=0;
		bindedObs=null;
		dying=false;
	}
	
	public void update(){
		// Game over once a dying player has risen wholly above the top edge.
		if (dying && y+height<=0){
			gameManager.setGameState(Constants.GAME_OVER);
		}
		if (steppingToTornadodx!=0)
			makeStepToTornado();
		lowPosition=runningY-height-5;
		// The bound obstacle is left as soon as x passes its right edge.
		if (bindedObs!=null && x>bindedObs.x+bindedObs.width){
			unbindObstacleTop();
		}
		if (runningToFortress && x>=gameManager.getDisplayWidth()) {
			gameManager.setGameState(Constants.GAME_OVER);
		}
		if (!changingState) {
			anim.update();
		}
		if (hitObstacle) {
			blink();
		}
		// Immunity ends PLAYER_IMMORTAL_TIME ms after setHitObstacle, and the blink state is
		// reset.
		if (hitObstacle && System.currentTimeMillis()-Constants.PLAYER_IMMORTAL_TIME>gotHitStartTime) {
			hitObstacle=false;
			gotHitStartTime=-1;
			blinking=false;
			blinkCounter=0;
		}
		if (runningToFortress) {
			x+=runningToFortressStep;
		}
		// sliding: the hit box covers only the lower half of the sprite
		if (playerState==Constants.PLAYER_SLIDING) {
			// With initialH 120, sliding height is 60, so the box spans y+60 to y+120, and in both
			// cases it covers the middle half of the width.
			rect.set(x+width/4, y+height, x+(width*3)/4, y+(height*2));
		}else{
			rect.set(x+width/4, y, x+(width*3)/4, y+height);
		}
	}
	
	public void draw(Canvas c){
		anim.onDraw(c);
	}
	
	private void blink(){
		// Counts 2, 6, 10 turn blinking on and 4, 8, 12 turn it off, so it toggles every two
		// frames.
		blinkCounter++;
		if (blinkCounter%4==0)
			blinking=false;
		else if(blinkCounter%2==0)
			blinking=true;
	}

	public int getPlayerState() {
		return playerState;
	}	

	public void setPlayerState(int playerState) {
		// Restoring the height before halving means that sliding twice in a row still gives half,
		// not a quarter.
		if (this.playerState==Constants.PLAYER_SLIDING){height=this.initialH;}
		this.playerState = playerState;
		changingState=true;
		switch (playerState) {
		case Constants.PLAYER_RUNNING:
			anim=new PlayerRunningAnim(bitmapManager, this);
			break;
		case Constants.PLAYER_JUMPING:
			anim=new PlayerJumpingAnim(bitmapManager, this);
			break;
		case Constants.PLAYER_GOING_DOWN:
			anim=new PlayerGoingDownAnim(bitmapManager, this);
			break;
		case Constants.PLAYER_SLIDING:
			height/=2;
			anim=new PlayerSlidingAnim(bitmapManager, this);
			break;
		case Constants.PLAYER_DYING:
			anim=new PlayerDyingAnim(bitmapManager, this);
			break;
		// An unknown state keeps the previous animation.
		default:
			break;
		}
		changingState=false;
	}
	
	public void bindToObstacleTop(Obstacle ob){
		// ob must be in the list and must not be the last entry, or get(index+1) throws.
		Obstacle nextOb=gameManager.getObstacleManager().getObstacles().get(gameManager.getObstacleManager().getObstacles().indexOf(ob)+1);
		if (Obstacle.checkForBinding(ob.type,nextOb.type) && nextOb.x==ob.x+ob.width) 
			bindedObsComposite=true;
		else
			bindedObsComposite=false;
		// Standing height uses the full initialH even while sliding.
		runningY=ob.y-initialH;
		y=runningY;
		bindedObs=ob;
		// Landing on a top ends a fall and turns it into running.
		if (playerState==Constants.PLAYER_GOING_DOWN) 
			setPlayerState(Constants.PLAYER_RUNNING);
	}
	
	public void unbindObstacleTop(){
		if (bindedObs!=null) {
			// Jumping off ends the chain, so the player falls rather than being handed to the next
			// obstacle.
			if (playerState==Constants.PLAYER_JUMPING)
				bindedObsComposite=false;
			if (bindedObsComposite) {
				// Handing over rebinds to the next obstacle, which may itself be composite.
				bindToObstacleTop(gameManager.getObstacleManager().getObstacles().get(gameManager.getObstacleManager().getObstacles().indexOf(bindedObs)+1));
			}else{
				runningY=initialY;
				bindedObs=null;
				setPlayerState(Constants.PLAYER_GOING_DOWN);
			}
		}
	}

	public void makeStepToTornado() {
		stepToTornadoIndex++;
		// The move happens on even calls 2 to 20, ten moves in all; e.g. stepToTornado 146 and dx
		// -1 move 14 each, 140 in total, because of integer division.
		if (stepToTornadoIndex%2==0) x+=(stepToTornado/10)*steppingToTornadodx;
		if (stepToTornadoIndex>20) {
			steppingToTornadodx=0;
			stepToTornadoIndex=0;
			// The dying animation starts only after the step toward the tornado has finished.
			if (dying) {
				setPlayerState(Constants.PLAYER_DYING);
			}
		}
	}

	public void setStayAtTop(boolean stayAtTop) {
		this.stayAtTop = stayAtTop;
	}

	public void setStayAtBottom(boolean stayAtBottom) {
		this.stayAtBottom = stayAtBottom;
	}

	public int getY() {
		return y;
	}

	public int getX() {
		return x;
	}
	
	public void setColor(int color) {
		this.color=color;
	}

	public int getColor() {
		return color;
	}

	public boolean isStayAtTop() {
		return stayAtTop;
	}

	public boolean isStayAtBottom() {
		return stayAtBottom;
	}

	public int getLowPosition() {
		return lowPosition;
	}

	public boolean isHitObstacle() {
		return hitObstacle;
	}

	public void setHitObstacle(boolean hitObstacle) {
		this.hitObstacle = hitObstacle;
		// Every call restarts the immunity timer, whatever the value passed.
		gotHitStartTime=System.currentTimeMillis();
	}

	public int getStepUp() {
		return stepUp;
	}

	public void setStepUp(int stepUp) {
		this.stepUp = stepUp;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getStepDown() {
		return stepDown;
	}

	public void setStepDown(int stepDown) {
		this.stepDown = stepDown;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public Rect getRect() {
		return rect;
	}

	public void setRect(Rect rect) {
		this.rect = rect;
	}

	public boolean isRunningToFortress() {
		return runningToFortress;
	}

	public void setRunningToFortress(boolean runningToFortress) {
		this.runningToFortress = runningToFortress;
	}

	public int getRunningY() {
		return runningY;
	}

	public void setRunningY(int runningY) {
		this.runningY = runningY;
	}

	public void setBindedObs(Obstacle bindedObs) {
		this.bindedObs = bindedObs;
	}

	public int getSteppingToTornado() {
		return steppingToTornadodx;
	}

	public void setSteppingToTornado(int steppingToTornado) {
		this.steppingToTornadodx=steppingToTornado;
		// A positive value gains a life and a negative one loses one, while zero only stops the
		// stepping.
		if (steppingToTornado>0) 
			lives++;
		else if (steppingToTornado<0) 
			lives--;
	}

	public int getInitialX() {
		return initialX;
	}	

	public boolean isBlinking() {
		return blinking;
	}

	public Obstacle getBindedObs() {
		return bindedObs;
	}

	public void loadBindedObs(int type) {
		// -1 means nothing to bind; when several obstacles of this type strictly contain x, the
		// last one bound wins.
		if (type!=-1) {
			for (Obstacle ob : gameManager.getObstacleManager().getObstacles()) {
				if (x>ob.x && x<ob.x+ob.width && ob.type==type) {
					bindToObstacleTop(ob);
					y=runningY;
				}
			}
		}
	}

	public int getLives() {
		return lives;
	}

	public void setLives(int lives) {
		this.lives = lives;
		// With two lives lost, x becomes initialX-2*stepToTornado.
		x=initialX-(Constants.PLAYER_MAX_LIVES-lives)*stepToTornado;
	}

	public boolean isDying() {
		return dying;
	}	

	public void setDying(boolean dying) {
		this.dying = dying;
	}
}
