/*
 * Builds the level's obstacles from a schema of semicolon-separated "id,distanceFlag,length"
 * records, moves and draws them each frame, and saves or restores them as text. setSchema has to
 * fill the schema before generate runs. generate turns each record, starting at schemaIndex, into
 * one obstacle placed after the previous one. It then appends a Fortress and passes the level
 * distance to the level manager. update advances every obstacle and drops the list head one frame
 * after it leaves the left edge, and draw skips the whole list while generate is running.
 */
package jumper.ndroidz.com.object;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.StringTokenizer;

import jumper.ndroidz.com.core.GameManager;

public class ObstacleManager {
	private GameManager gameManager;
	private ArrayList<Obstacle> obstacles;
	private ArrayList<String> schema;
	/**
	 * Set when an obstacle has moved fully past the left edge; the next update removes the list
	 * head, which generate filled left to right.
	 */
	private boolean toRecycle;
	/**
	 * True only while generate runs, so draw does not walk a list that is still growing.
	 */
	private boolean generating;
	private int distance;
	private int step;
	private int schemaIndex;

	public ObstacleManager(GameManager gameManager) {
		this.gameManager=gameManager;
		obstacles=new ArrayList<Obstacle>();
		schema=new ArrayList<String>();
		distance=0;
	}
	
	public void restart(){
		generating=false;
		toRecycle=false;
		obstacles.clear();
		schema.clear();
		schemaIndex=0;
		distance=0;
	}
	
	public void update(){
		// Removal happens here, before the loop, because removing inside the for-each would throw
		// ConcurrentModificationException; at most one obstacle goes per frame.
		if (toRecycle) {
			obstacles.remove(0);
			toRecycle=false;
		}
		for (Obstacle obstacle : obstacles) {
			obstacle.update();
			if (obstacle.getX()+obstacle.getWidth()<0) toRecycle=true;
		}
	}

	public void draw(Canvas c) {
		if (!generating) {
			for (Obstacle obstacle : obstacles) {
				// Obstacles that start at or past the right edge are not drawn yet.
				if (obstacle.x<gameManager.getDisplayWidth()) 
					obstacle.onDraw(c);
			}
		}
	}
	
	public void generate(){
		generating=true;
		int id=0;
		int distanceFlag=0;
		int x=0;
		int length=0;
		Obstacle obstacle;
		// Fields are read in the order id, distance flag, length; a record with fewer than three
		// tokens makes nextToken throw.
		for (int i=schemaIndex; i<schema.size();i++){
			StringTokenizer st=new StringTokenizer(schema.get(i), ",");
			for (int j=0;j<3;j++){
				switch (j) {
				case 0:
					id=Integer.parseInt(st.nextToken());
					break;
				case 1:
					distanceFlag=Integer.parseInt(st.nextToken());
					break;
				case 2:
					length=Integer.parseInt(st.nextToken());
					break;
				}
			}
			obstacle=getLastObstacle();
			if (obstacle==null){
				x=gameManager.getDisplayWidth();
			}else{
				// The flag sets the gap after the previous right edge: 0 touching, 1 one display
				// width, 2 half, 3 two thirds, 4 starting at the previous midpoint; e.g. previous
				// x 800, width 100, display 1280, flag 3 gives 900+426*2=1752, while other flags
				// keep the last x.
				switch (distanceFlag) {
				case 0:
					x=obstacle.getX()+obstacle.getWidth();
					break;
				case 1:
					x=obstacle.getX()+obstacle.getWidth()+gameManager.getDisplayWidth();
					break;
				case 2:
					x=obstacle.getX()+obstacle.getWidth()+(gameManager.getDisplayWidth()/2);
					break;
				case 3:
					x=obstacle.getX()+obstacle.getWidth()+(gameManager.getDisplayWidth()/3)*2;
					break;
				case 4:
					x=obstacle.getX()+obstacle.getWidth()/2;
					break;
				default:
					break;
				}
				
			}
			// The id range picks the kind: below MIN_ZONE_OBSTACLE_ID a jump obstacle, then zone
			// obstacles using length, from POWERUP_BONUS_ID up a bonus.
			if (id<Constants.MIN_ZONE_OBSTACLE_ID)
				obstacles.add(new JumpObstacle(gameManager, id, x));
			else if (id>=Constants.MIN_ZONE_OBSTACLE_ID && id<Constants.POWERUP_BONUS_ID)
				obstacles.add(new ZoneObstacle(gameManager, id, x, length));
			else if (id>=Constants.POWERUP_BONUS_ID)
				obstacles.add(new Bonus(gameManager, id, x, 1));
 		} 
		// The Fortress goes one display width past the last right edge, so the level distance
		// equals that edge; e.g. last x 3000, width 200, gives 3200, or 0 when the list is empty.
		if (getLastObstacle() instanceof Fortress == false){
			int position=gameManager.getDisplayWidth();
			if (getLastObstacle()!=null)
				position+=getLastObstacle().x+getLastObstacle().getWidth();
			obstacles.add(new Fortress(gameManager, Constants.FORTRESS_ID, position));
			gameManager.getLevelManager().setLevelDistance(position-gameManager.getDisplayWidth());
		}
		
		generating=false;
	}
	
	/**
	 * Each obstacle writes its own record, and ZoneObstacle ends its record with ';' so
	 * parseString can split on it.
	 */
	public String getString(){
		StringBuffer str=new StringBuffer();
		for (Obstacle obstacle : obstacles) {
			str.append(obstacle.getString());
		}
		return str.toString();
	}
	
	public void parseString(String str){
		obstacles.clear();
		if (str!=null){
			StringTokenizer st=new StringTokenizer(str, ";");
			// This local list hides the field, which is why the loop adds to this.obstacles.
			ArrayList<String> obstacles=new ArrayList<String>();
			while (st.hasMoreTokens()) {
				obstacles.add(st.nextToken());
			}
			for (String obstacleStr : obstacles) {
				Obstacle ob=null;
				StringTokenizer st1=new StringTokenizer(obstacleStr, ",");
				int id=Integer.parseInt(st1.nextToken());
				// Each record's first token picks the class; the display width is only an initial
				// x that ob.parseString then overwrites.
				if (id<Constants.MIN_ZONE_OBSTACLE_ID)
					ob=new JumpObstacle(gameManager, id, gameManager.getDisplayWidth());
				else if (id>=Constants.MIN_ZONE_OBSTACLE_ID && id<Constants.POWERUP_BONUS_ID)
					ob=new ZoneObstacle(gameManager, id, gameManager.getDisplayWidth(), 0);
				else if (id ==Constants.POWERUP_BONUS_ID)
					ob=new Bonus(gameManager, id, gameManager.getDisplayWidth(), 1);
				else if (id == Constants.FORTRESS_ID)
					ob=new Fortress(gameManager, id, gameManager.getDisplayWidth());
				ob.parseString(obstacleStr);
				this.obstacles.add(ob);
			}
		}	
	}

	public ArrayList<Obstacle> getObstacles() {
		return obstacles;
	}

	public void setObstacles(ArrayList<Obstacle> obstacles) {
		this.obstacles = obstacles;
	}

	public Obstacle getLastObstacle(){
		return obstacles.size()==0 ? null : obstacles.size()>1 ? obstacles.get(obstacles.size()-1) : obstacles.get(0);
	}
	
	/**
	 * Returns the first min(5, size) obstacles in list order, e.g. 3 for a list of 3 and 5 for a
	 * list of 7.
	 */
	public ArrayList<Obstacle> getClosestObstacles(){
		ArrayList<Obstacle> ob=new ArrayList<Obstacle>();
		int max=obstacles.size()>4?5:obstacles.size();
		for (int i=0;i<max;i++) {
			ob.add(obstacles.get(i));
		}
		return ob;
	}

	public int getStep() {
		return step;
	}

	/**
	 * Only obstacles already in the list receive the step here.
	 */
	public void setStep(int step) {
		this.step = step;
		for (Obstacle obstacle : obstacles) {
			obstacle.setStep(step);
		}
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	/**
	 * Appends to any records already held; restart is what clears them.
	 */
	public void setSchema(String schema) {
		StringTokenizer st=new StringTokenizer(schema, ";");
		while (st.hasMoreTokens()) {
			this.schema.add(st.nextToken());
		}
	}

	public int getSchemaIndex() {
		// Schema records not yet matched by a live obstacle. It stays correct only while each
		// schema record maps to one obstacle and removed obstacles are counted as used; the
		// Fortress that generate appends is not a schema record.
		return schema.size()-obstacles.size()+(getLastObstacle() instanceof Fortress ? 1 : 0);
	}

	/**
	 * generate starts reading schema records at this index.
	 */
	public void setSchemaIndex(int schemaIndex) {
		this.schemaIndex = schemaIndex;
	}
	
	
}
