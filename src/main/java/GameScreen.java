/*
 * Runs the play screen of a course game. A background thread keeps the clock, asks for a repaint
 * each cycle and then waits out the rest of a 60 ms slot. Each paint updates and draws the rider
 * and the course objects into an off-screen image, lays the HUD or a message box chosen by
 * gameState on top, and copies the image to the screen. The buildRound methods fill sprites with
 * one stage's course and point finish at its entry 1, which paint uses for the direction arrow and
 * the fall-out limit. completeLevel, loseRound, resetLevel and the key handlers move gameState
 * between the instruction, waiting, playing and result screens, and keep savedLives and
 * savedPoints as the start values for a retry.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Canvas for playing the game
public class GameScreen extends FullCanvas implements Runnable{

	/**
	 * Read once in the constructor from the canvas size; they size the back buffer and are used to
	 * centre all message text and boxes.
	 */
	public int width, height;
	// Milliseconds to wait between two loop cycles of the game
	public int gameSpeed = 30;

	/**
	 * Shown in the HUD and every result box; a failed stage 2 to 5 restores it to savedPoints, and
	 * a failed stage 1 or a restart from a result screen sets it to 0.
	 */
	public int points;
	// Points at the start of the current stage
	public int savedPoints;
	// How much time user has spent in this game, in milliseconds
	public int timer;
	// Time played, saved when the level is left
	public long savedTimer;
	// Counts up while playing; every full minute costs one life
	public long gameTimer;
	// Players current stage
	public int stage = 1;
	// How many lives does the user have in the current round.
	public int lives = 3;
	// Lives at the start of the current stage
	public int savedLives;
	// Lives needed to pass the current stage
	public int requiredLives = 2;
	// New points needed to pass the current stage
	public int roundPoints;
	// User's state of game
	// 0: Waiting to start or continue
	// 1: Instructions
	// 2: Crashed, game over
	// 3: You won, no new high score
	// 4: You won and can submit to score
	// 5: Stage mastered
	// 6: Game going on
	// 7: Stage not mastered
	// 8: Out of energy, game over
	public int gameState=1;

	// The font used in the game
	public Font font;

	/**
	 * Stored first in the constructor because buildRound1, run just after, reads its images
	 * through gc, and paint later reads fonts and images through it too.
	 */
	public SnowboardCanvas gc;
	// Used for double buffering
	public Graphics backGraphics;
	/**
	 * Full-screen image that paint draws into through backGraphics and directGraphics, then copies
	 * to the real screen in one drawImage so a frame appears whole.
	 */
	public Image backBuffer;
	// Renderer thread
	public Thread thread;
	// Start time of the level, shifted back by the time already played
	public long frameTime;
	// Time of the previous loop cycle
	public long timerFrameTime;

	/**
	 * The order of steps matters here: gc must be stored before anything reads images through it,
	 * and player must exist before the course is built.
	 */
	public GameScreen(SnowboardCanvas gc) 
	{
		this.gc = gc;
		height = getHeight();
		width = getWidth();
		// Created before buildRound1 because that method ends with movePlayer(30,40), which adds
		// to the player's offsets; building here also makes sprites and finish non-null before the
		// first paint.
		player = new Player(this, 66, 45, gc.spriteImages);
		buildRound1();

		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		// The buffer matches the canvas size, so paint's full-width fills and centred text land
		// inside it.
		backBuffer = Image.createImage(width, height);
		backGraphics = backBuffer.getGraphics();

		effects = new Vector();
		// directGraphics wraps backGraphics, so flipped images drawn through it land in the same
		// back buffer as the plain text and fills.
		directGraphics = DirectUtils.getDirectGraphics(backGraphics);

	}

	public void startThread()
	{
		// thread is never cleared once set, so repeated calls start at most one loop; if run ends
		// after an exception, this method will not start another.
		if (thread==null)
		{
			thread = new Thread(this);
			thread.start();
		}
	}
	/**
	 * Resumes a game from six values; they match, in meaning, the offsets, timer, points, lives
	 * and stage that the soft-key branch of keyPressed copies into gc's saved fields.
	 */
	public void startLevel(int offsetX, int offsetY, int earnedTime, int earnedPoints, int currentStage, int currentLives)
	{
		lives = currentLives;
		timer = earnedTime;
		points = earnedPoints;
		stage = currentStage;
		// State 1 only holds while the course is rebuilt; the method ends by setting 6, so play
		// resumes at once without the instruction screen.
		gameState = 1;

		// New timers are set for game thread
		timerFrameTime = System.currentTimeMillis();
		// Backdates the level start by the time already earned, so later savedTimer = now -
		// frameTime gives the total: with timer 45000 at time T, frameTime is T - 45000, and ten
		// seconds later savedTimer is 55000.
		frameTime = timerFrameTime - timer;

		// A stage outside 1 to 6 matches no case and leaves the previous sprites and finish in
		// place.
		switch(stage)
		{
		case 1:
			// If the stage is valid, stage is built
			buildRound1();
			break;
		case 2:
			buildRound2();
			break;
		case 3:
			buildRound3();
			break;
		case 4:
			buildRound4();
			break;
		case 5:
			buildRound5();
			break;
		case 6:
			buildRound6();
			break;
		}
		// Game's current state is set to gamestarted
		player.offsetX = offsetX;
		// The saved offsets replace the (30, 40) step the build method just added, so the rider
		// resumes exactly where it was.
		player.offsetY = offsetY;
		// Sets the same player state value that every start path in keyPressed also sets before
		// waiting or play.
		player.state = 4;
		gameState = 6;
	}

	// Moves the player in the game
	public void movePlayer(int x, int y) 
	{
		// Relative move: the build methods' movePlayer(30,40) gives the start position (30, 40)
		// only when resetLevel has zeroed the offsets first; completeLevel's last branch builds
		// round 1 before resetLevel, which leaves the rider at (0, 0).
		player.offsetX += x;
		player.offsetY += y;
	}

	// Game thread creation
	// Timer loop
	public void run() 
	{
		// Any exception in the loop, including an interrupt during the wait, ends the loop and the
		// thread without a message.
		try {
			long cycleStartTime;
			// Seeds the previous-cycle time so the first cycle adds only a few milliseconds
			// instead of the whole time since the epoch.
			timerFrameTime = System.currentTimeMillis();
			while (true) {
				cycleStartTime = System.currentTimeMillis();

				if (gameState == 6)
				{
					// Play time grows only in state 6; in every other state the gap is dropped,
					// because timerFrameTime is still moved forward below.
					timer += (int) (cycleStartTime - timerFrameTime);
					// Same delta as timer but kept in a long, and only used for the
					// one-life-per-minute rule.
					gameTimer += cycleStartTime - timerFrameTime;					
					// Every full minute of play takes away 1 life
					if (gameTimer > 60000)
					{
						// Set to zero rather than reduced by 60000, so any excess is dropped:
						// 60040 ms becomes 0, and the next life goes only after another full
						// minute of play.
						gameTimer = 0;
						// lives can reach 0 here; the check after painting then calls loseRound,
						// which picks state 8 for this case.
						lives--;
					}
				}
				// Moved on every cycle in every state, so the next delta always covers just one
				// cycle.
				timerFrameTime = cycleStartTime;
				repaint(0, 0, getWidth(), getHeight());

				// serviceRepaints blocks until the pending paint has run, so each cycle does
				// exactly one player.update and sprite update, and their cost is inside the time
				// subtracted from the 60 ms slot.
				serviceRepaints();

				// Wait for the rest of a 60 ms cycle
				gameSpeed = (int) (60 - (System.currentTimeMillis() - cycleStartTime));

				// If player's lives over spent, player loses the round
				if (lives < 1)
				{
					// This check runs in every state, not just state 6; loseRound returns at once
					// in states 2 and 8, so repeated calls do not replay the crash sound or
					// overwrite savedTimer.
					loseRound();
				}

				// Always wait at least 1 ms
				if (gameSpeed < 1) gameSpeed = 1;

				// Waits the rest of the 60 ms slot: a cycle that took 22 ms waits 38 ms, while one
				// that took 75 ms gives -15, clamped to 1 ms so the loop still yields.
				synchronized (this) {
					// wait releases this object's monitor while sleeping; the wait ends by timeout
					// unless something calls notify on this object.
					wait(gameSpeed);
				}
			}
		} catch (Exception exception) {
		}
	}

	/**
	 * Per-frame queue: addEffect appends, and paint draws every entry once and then empties the
	 * Vector, so an effect shows for one frame unless it is added again.
	 */
	public Vector effects;
	/**
	 * Its offsets are course coordinates; paint compares them with finish, and the soft-key branch
	 * of keyPressed copies them out.
	 */
	public Player player;

	/**
	 * Used for all sprite, player, effect and arrow drawing because its drawImage takes a flip
	 * transform; all of its output goes into backBuffer.
	 */
	public DirectGraphics directGraphics;
	/**
	 * Replaced wholesale by each buildRound method; unfilled slots stay null, so every loop over
	 * it checks for null. Lower indexes are updated and drawn first, so later entries are painted
	 * over earlier ones.
	 */
	public GameObject[] sprites;

	/**
	 * Besides drawing, each paint advances the game: player.update, each sprite's update and the
	 * moveCooldown countdown happen once per call, and run drives these calls once per cycle.
	 */
	public void paint(Graphics g) {
		// An exception anywhere in the drawing is printed, and the frame still reaches the
		// fall-out check and the copy to the screen.
		try {

			// Fill screen with white
			backGraphics.setColor(0xffffff);
			// Clears the whole buffer first, since every frame is redrawn from scratch.
			backGraphics.fillRect(0, 0, width, height);


			// The player takes an update step
			player.update();
			// The objects are updated and drawn behind the player
			for (int i = 0; i < sprites.length; i++)
			{
				// Some slots of the sprite array are left empty
				if (sprites[i] != null)
				{
					// Each sprite's update gets directGraphics, so it both steps and draws the
					// object; the player is drawn after this loop and so appears on top of every
					// course object.
					sprites[i].update(directGraphics);
				}
			}
			// Next the player is drawn
			player.draw(directGraphics);

			// Particle effects are drawn here
			if (effects.size() > 0) {
				// Effects come after the player and course, so they appear above both; the queue
				// is emptied straight after drawing.
				for (int i = 0; i < effects.size(); i++) {
					((GameObject) effects.elementAt(i)).draw(directGraphics);
				}
				// Removes effects that have drawn to screen so they won't
				// be drawn repeatedly
				effects.removeAllElements();
			}
			// Particle effect drawer for player
			player.drawEffect(directGraphics);

			// Drawing font for everything that's gameplay-related
			backGraphics.setColor(0x000000);
			// Black text in gc.textFont is used for the HUD and every message box below.
			backGraphics.setFont(gc.textFont);

			// Each state lays its own layer over the finished scene: state 1 repaints the whole
			// buffer white, so only the instructions show; states 2 to 5, 7 and 8 draw a framed
			// box from mid-height over the still course; state 6 draws the HUD; state 0 adds
			// nothing and shows the bare course.
			switch(gameState)
			{
			// Game instructions
			case 1:
				// The full-screen fill hides the course that was just drawn underneath.
				backGraphics.setColor(0xffffff);
				backGraphics.fillRect(0, 0, width, height);
				backGraphics.setColor(0);
				// The lines sit 14 px apart from y 6 down to y 174, with the last prompt at y 192,
				// so the text needs a canvas about 205 px tall.
				backGraphics.drawString("Move joystick to go left or right.", width/2, 6, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("To stop, move joystick up.", width/2, 20, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("To get up, move joystick up.", width/2, 34, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("Press joystick to jump.", width/2, 48, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("Go from start to finish.", width/2, 62, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("Collect energy stars to", width/2, 76, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("live longer. Get points by", width/2, 90, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("jumping over rocks and ice", width/2, 104, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("and sliding on fences.", width/2, 118, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("Master all levels and register", width/2, 132, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("your high score via internet.", width/2, 146, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("More help in Options>Instructions", width/2, 160, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("or at www.game-site.example.", width/2, 174, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("Press joystick to start!", width/2, 192, Graphics.HCENTER | Graphics.TOP);

				break;
			case 2:
				backGraphics.setColor(0xffffff);
				// Box from x 5, width - 10 wide and a quarter of the height tall, starting at
				// mid-height; on a 176 by 208 canvas that is 166 by 52 at y 104.
				backGraphics.fillRect(5, height/2, width-10, height/4);
				backGraphics.setColor(0);
				backGraphics.drawRect(5, height/2, width-10, height/4);

				backGraphics.drawString("You lose! Press", width/2, height/2+6, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("joystick to play again!", width/2, height/2+20, Graphics.HCENTER | Graphics.TOP);
				// Points here are whatever the run reached; they are reset only when FIRE restarts
				// the game.
				backGraphics.drawString("Points:" + points, width/2, height/2+34, Graphics.HCENTER | Graphics.TOP);
				break;
			case 3:
				backGraphics.setColor(0xffffff);
				backGraphics.fillRect(5, height/2, width-10, height/4);
				backGraphics.setColor(0);
				backGraphics.drawRect(5, height/2, width-10, height/4);

				// Reached from completeLevel's last branch when the final points do not beat
				// gc.localHighScore, ties included.
				backGraphics.drawString("You win! No new High Score", width/2, height/2+6, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("Press joystick to play!", width/2, height/2+20, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("Points:" + points, width/2, height/2+34, Graphics.HCENTER | Graphics.TOP);
				break;
			case 4:
				backGraphics.setColor(0xffffff);
				backGraphics.fillRect(5, height/2, width-10, height/4);
				backGraphics.setColor(0);
				backGraphics.drawRect(5, height/2, width-10, height/4);
				backGraphics.drawString("You win!", width/2, height/2+4, Graphics.HCENTER | Graphics.TOP);
				// Key 1 is acted on in keyPressed only while gameState is 4.
				backGraphics.drawString("To register your score press '1'!", width/2, height/2+16, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("Press joystick to play again!", width/2, height/2+28, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("Points:" + points, width/2, height/2+40, Graphics.HCENTER | Graphics.TOP);
				break;

			case 5:
				backGraphics.setColor(0xffffff);
				backGraphics.fillRect(5, height/2, width-10, height/4);
				backGraphics.setColor(0);
				backGraphics.drawRect(5, height/2, width-10, height/4);
				// completeLevel has already advanced stage when it sets state 5, so stage - 1 is
				// the level just passed: passing level 1 leaves stage at 2, which shows
				// winMessages[1] and "level 1".
				backGraphics.drawString(winMessages[stage - 1], width/2, height/2+4, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("You've mastered level " + (stage-1) + ".", width/2, height/2+16, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("Press joystick for next level.", width/2, height/2+28, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("Points:" + points, width/2, height/2+40, Graphics.HCENTER | Graphics.TOP);
				break;
			case 6:
				// A 13 px light-cyan strip with a line under it holds the four HUD icons and their
				// values.
				backGraphics.setColor(0xccffff);
				backGraphics.fillRect(0, 0, width, 13);
				backGraphics.setColor(0);
				backGraphics.drawLine(0, 13, width, 13);
				backGraphics.drawImage(gc.levelImage, 2, 1, Graphics.TOP | Graphics.LEFT);
				backGraphics.drawImage(gc.timeImage, 45, 1, Graphics.TOP | Graphics.LEFT);
				backGraphics.drawImage(gc.pointsImage, 91, 1, Graphics.TOP | Graphics.LEFT);
				backGraphics.drawImage(gc.starIconImage, 134, 1, Graphics.TOP | Graphics.LEFT);

				// Stage out of 6; the icon sits at x 2 and its text at x 13.
				backGraphics.drawString(""+stage+"/6", 13, 1, Graphics.TOP | Graphics.LEFT);
				// timer is in milliseconds; integer division shows whole seconds, so 45999 shows
				// as 45.
				backGraphics.drawString(""+(timer/1000), 57, 1, Graphics.TOP | Graphics.LEFT);
				backGraphics.drawString(""+points, 103, 1, Graphics.TOP | Graphics.LEFT);
				// Lives fall both from the minute rule in run and from whatever game objects take
				// them away.
				backGraphics.drawString(""+lives, 148, 1, Graphics.TOP | Graphics.LEFT);
				// Arrow towards the finish when the player is off to one side of it
				if (player.offsetX < finish.startX - 50)
				{
					// The left-side arrow is flipped and shows when the rider is more than 50 px
					// left of finish.startX; the right-side arrow shows beyond 20 px to the right,
					// and none shows in between. If finish.startX were 86, offsetX 30 (below 36)
					// shows the left arrow and 107 (above 106) the right.
					directGraphics.drawImage(gc.flashImage, 2, 195, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
				} else if (player.offsetX > finish.startX + 20)
				{
					// Transform 0 draws the image as stored, at the right edge near the bottom.
					directGraphics.drawImage(gc.flashImage, 144, 195, Graphics.TOP | Graphics.LEFT, 0);
				}
				break;
			case 7:
				backGraphics.setColor(0xffffff);
				// A taller box, height/3 + 6, makes room for up to six lines; the frame is drawn
				// one pixel taller than the fill.
				backGraphics.fillRect(5, height/2, width-10, height/3+6);
				backGraphics.setColor(0);
				backGraphics.drawRect(5, height/2, width-10, height/3+7);
				// Here stage is still the failed one, so failing stage 3 picks index 2, "Bad
				// luck!".
				backGraphics.drawString(loseMessages[stage - 1], width/2, height/2+4, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("You didn't master level " + stage + ".", width/2, height/2+15, Graphics.HCENTER | Graphics.TOP);
				// The points lines are left out for stage 1 because completeLevel passes stage 1
				// on lives alone; roundPoints already holds the requirement set when this stage
				// began.
				if (stage != 1)
				{
					backGraphics.drawString("To pass this level, you need", width/2, height/2+26, Graphics.HCENTER | Graphics.TOP);
					backGraphics.drawString("at least " + roundPoints + " new points.", width/2, height/2+37, Graphics.HCENTER | Graphics.TOP);
				}
				// FIRE in state 7 rebuilds the same stage in keyPressed.
				backGraphics.drawString("Press joystick to try again!", width/2, height/2+48, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("Points:" + points, width/2, height/2+59, Graphics.HCENTER | Graphics.TOP);
				break;
			case 8:
				backGraphics.setColor(0xffffff);
				backGraphics.fillRect(5, height/2, width-10, height/4);
				backGraphics.setColor(0);
				backGraphics.drawRect(5, height/2, width-10, height/4);

				backGraphics.drawString("You lose!", width/2, height/2+6, Graphics.HCENTER | Graphics.TOP);
				// Shown when loseRound finds lives below 1; unlike state 2 it has no points line.
				backGraphics.drawString("You're out of energy!", width/2, height/2+20, Graphics.HCENTER | Graphics.TOP);
				backGraphics.drawString("Press joystick to play again!", width/2, height/2+34, Graphics.HCENTER | Graphics.TOP);
				break;			
			}
		} catch (Exception exception) {
			// The frame continues after the print, so one bad sprite shows up as missing drawing
			// rather than a stopped screen.
			System.out.println("error in gc.paint " + exception);
		}

		// Going too far below the finish loses the round
		if (player.offsetY > finish.startY + 200 && gameState==6)
		{
			// Checked outside the try so a drawing error cannot skip it, and only in state 6 so
			// result screens do not retrigger it; finish.startY is read on every paint, so finish
			// must never be null. With finish.startY at 1274 the round is lost once offsetY passes
			// 1474.
			loseRound();
		}

		// The finished frame is copied to the screen in one call.
		g.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
		// Counts down once per painted frame and stops at 0, so the cooldown lasts a number of
		// frames, not a fixed time.
		if (player.moveCooldown > 0) player.moveCooldown--;
	}


	/**
	 * Indexed by stage - 1 after stage has been advanced, in state 5; six entries cover stage
	 * values 1 to 6.
	 */
	String[] winMessages = {
			"Good!",
	"Well done!",
	"Very good!",
	"Excellent!",
	"Super!",
	"You are a winner!"};
	/**
	 * Indexed by stage - 1 for the stage just failed, in state 7.
	 */
	String[] loseMessages = {"", 
			"Sorry!",
	"Bad luck!",
	"Sorry again!",
	"Too bad!",
	"Sorry, bad luck again!"};

	/**
	 * Stage 1 passes on lives >= requiredLives alone; stages 2 to 5 also need points >=
	 * savedPoints + roundPoints; stage 6 has no check and ends the game. A pass sets the next
	 * stage's requirement, advances stage, rebuilds the course and shows state 5; a fail resets
	 * the course and shows state 7.
	 */
	public void completeLevel()
	{
		if (stage < 2)
		{
			if (lives < requiredLives)
			{
				// On a failed stage 1, lives and points are set to 3 and 0 rather than restored,
				// and the snapshot at the end picks these up; the course is rebuilt when FIRE is
				// pressed in state 7.
				resetLevel();
				lives = 3;
				points = 0;
				gameState = 7;
			}
			else
			{
				// Every pass sets requiredLives to 1, so only stage 1 uses the starting value of
				// 2.
				requiredLives = 1;
				// Requirement for stage 2: at least 10 points more than the snapshot taken below.
				roundPoints = 10;
				stage++;
				// resetLevel zeroes the offsets before the build, so the build's movePlayer places
				// the rider at (30, 40).
				resetLevel();
				// Total play time so far, since frameTime was backdated by the earned time.
				savedTimer = System.currentTimeMillis() - frameTime;
				buildRound2();
				gameState = 5;
			}
		}
		else if (stage < 3)
		{
			// Example: stage 2 began with savedPoints 25 and roundPoints is 10, so 35 is needed;
			// 34 fails even with lives to spare.
			if (lives >= requiredLives && points >= savedPoints + roundPoints)
			{
				requiredLives = 1;
				roundPoints = 10;
				stage++;
				resetLevel();
				savedTimer = System.currentTimeMillis() - frameTime;
				buildRound3();
				gameState = 5;
			}
			else
			{
				resetLevel();
				gameState = 7;
				// Restoring both values from the snapshot taken when the stage began means a
				// failed attempt keeps nothing it earned or lost.
				lives = savedLives;
				points = savedPoints;
			}
		}
		else if (stage < 4)
		{
			if (lives >= requiredLives && points >= savedPoints + roundPoints)
			{
				requiredLives = 1;
				// Requirement for stage 4 rises to 20 new points.
				roundPoints = 20;
				stage++;
				resetLevel();
				savedTimer = System.currentTimeMillis() - frameTime;
				buildRound4();
				gameState = 5;
			}
			else
			{
				resetLevel();
				gameState = 7;
				lives = savedLives;
				points = savedPoints;
			}
		}
		else if (stage < 5)
		{
			if (lives >= requiredLives && points >= savedPoints + roundPoints)
			{
				requiredLives = 1;
				// Requirement for stage 5: 30 new points.
				roundPoints = 30;
				stage++;
				resetLevel();
				savedTimer = System.currentTimeMillis() - frameTime;
				buildRound5();
				gameState = 5;
			}
			else
			{
				resetLevel();
				gameState = 7;
				lives = savedLives;
				points = savedPoints;
			}
		}
		else if (stage < 6)
		{
			if (lives >= requiredLives && points >= savedPoints + roundPoints)
			{
				requiredLives = 1;
				// Requirement for stage 6 stays at 30 new points.
				roundPoints = 30;
				stage++;
				resetLevel();
				savedTimer = System.currentTimeMillis() - frameTime;
				buildRound6();
				gameState = 5;
			}
			else
			{
				resetLevel();
				gameState = 7;
				lives = savedLives;
				points = savedPoints;
			}
		}
		else
		{
			// After stage 6, round 1 is built before resetLevel, so the rider ends at (0, 0);
			// stage stays 6 until FIRE in state 3 or 4 sets it back to 1.
			savedTimer = System.currentTimeMillis() - frameTime;
			buildRound1();
			resetLevel();
			// Lives go back to 3 here, which is why the restart paths for states 3 and 4 in
			// keyPressed do not set them.
			lives = 3;
			// Only a strictly higher score counts as a new high score; an equal score gives state
			// 3.
			if (gc.localHighScore < points)
			{
				gc.localHighScore = points;
				gameState = 4;
				// The screen change happens only when submitScore(true) returns true; otherwise
				// state 4 stays up and key 1 can try again.
				if (gc.settings.submitScore(true))
				{
					gc.screenState = 6;
					gc.snowboard.showScreen(gc);
				}
			}
			else
			{
				gameState = 3;
			}
		}


		// Snapshot after every outcome: the start values for the next stage after a pass, the
		// restored values after a failed stage 2 to 5, and 3 and 0 after a failed stage 1.
		savedLives = lives;
		savedPoints = points;
		try
		{
			// The state change is already done, so a failed sound playback is ignored without
			// affecting the game.
			if (gc.musicOn) gc.landSound.play(1);
		}
		catch (Exception exception)
		{

		}
	}

	/**
	 * Shows the loss box for a crash or for running out of lives.
	 */
	public void loseRound() 
	{
		// Repeat calls from run's lives check and from paint's fall-out check return here, so the
		// sound plays and savedTimer is set only once per loss.
		if (gameState == 2 || gameState == 8)
		{
			return;
		}

		// Sets gameState as loser screen
		gameState = 2;

		// Out of lives picks state 8, which has its own message; any other loss stays state 2.
		if (lives < 1)
		{
			gameState = 8;
		}

		// Saves the time played
		savedTimer = System.currentTimeMillis() - frameTime;

		// Plays crash sound
		try
		{
			// Sound errors are ignored so the loss state stands regardless.
			if (gc.musicOn) gc.crashSound.play(1);
		}
		catch (Exception exception)
		{
		}
	}

	/**
	 * Returns the rider and the existing sprites to their start without rebuilding sprites; every
	 * caller sets gameState afterwards, so the 1 set here is only a default.
	 */
	public void resetLevel() 
	{
		// Shows the instructions again
		gameState = 1;

		// Restarts the energy timer
		gameTimer = 0;

		// Makes the initial state for rider
		player.offsetX = 0;
		player.offsetY = 0;
		// Offsets are zeroed here so that a later build's movePlayer yields the stage's start
		// position.
		player.state = 0;
		player.finished = false;
		player.speed = 0;
		player.timer = 0;
		// gameTimer was cleared above, so each attempt gets a full minute before the first
		// time-based life loss.
		player.dead = false;

		// Resets sprites
		for (int i = 0; i < sprites.length; i++)
		{
			// The same sprite objects are kept, and only their reset is called; slots left null by
			// the build are skipped.
			if (sprites[i] != null) sprites[i].reset();
		}
	}

	/**
	 * Handles keys in two steps: first the score and soft-key shortcuts, then a game-action switch
	 * whose effect depends on gameState.
	 */
	public void keyPressed(int key) {

		// Saves user score via key '1'
		if (key == KEY_NUM1 && gameState==4)
		{
			// Runs only in state 4, the new-high-score box; the screen changes only if
			// submitScore(false) returns true.
			if (gc.settings.submitScore(false))
			{
				gc.screenState = 6;
				gc.showCancelMenu();
				gc.snowboard.showScreen(gc);
			}
			// Returning here keeps key 1 from also being read as a game action.
			return;
		}else 
			// Goes back to the menu with a soft key
			if (key == KEY_SOFTKEY1 || key == KEY_SOFTKEY2)
			{
				// Copies the rider's offsets, timer, points, lives and stage into gc, the same six
				// values startLevel takes to resume.
				gc.screenState = 2;
				gc.savedOffsetX = player.offsetX;
				gc.savedOffsetY = player.offsetY;
				gc.savedTime = timer;
				gc.savedPoints = points;
				gc.savedLives = lives;
				gc.savedStage = stage;
				// Playing, waiting, stage-passed and stage-failed states count as a game that can
				// be resumed; the instruction and end-of-game states clear hasSavedGame.
				if (gameState == 6 || gameState == 0 || gameState == 5 || gameState == 7)
				{
					gc.hasSavedGame = true;
					gc.addCommand(gc.continueCommand);
				}
				else
				{
					gc.hasSavedGame = false;
				}
				// Left in the waiting state so that returning here does not restart the clock
				// before the player presses FIRE.
				gameState = 0;

				// Records total play time at the moment of leaving.
				savedTimer = System.currentTimeMillis() - frameTime;
				gc.snowboard.showScreen(gc);
			}

		// Maps the key code to an action, so both joystick and keypad keys that the platform
		// assigns to UP, LEFT, RIGHT and FIRE are handled.
		int action = getGameAction(key);
		switch (action)
		{
		case UP:
			// UP, LEFT and RIGHT act both while playing and while waiting, so the rider can be
			// steered before the clock starts.
			if (gameState == 6 || gameState == 0)
			{
				player.dive();
			}
			break;

		case LEFT:
			if (gameState == 6 || gameState == 0)
			{
				player.stepUp();
			}
			break;
		case RIGHT:
			if (gameState == 6 || gameState == 0)
			{
				player.stepDown();
			}
			break;

		case FIRE:
			// FIRE moves states 5 and 1 to waiting (0), starts play from 0, and jumps while in 6;
			// the result states below restart.
			if (gameState == 5)
			{
				gameState = 0;
				player.state = 4;
			}
			else if (gameState == 1)
			{
				gameState = 0;
				player.state = 4;
			}
			else if (gameState == 0)
			{
				gameState = 6;
				player.state = 4;
			}
			else if (gameState == 6)
			{
				player.jump();
			}
			else if (gameState == 3)
			{
				// Restart after a win: stage 1 from zero points and time; lives were already set
				// to 3 by completeLevel.
				stage = 1;
				resetLevel();
				buildRound1();
				points = 0;
				timer = 0;
				player.state = 4;
				gameState = 0;
			}
			else if (gameState == 2 || gameState == 8)
			{
				// Restart after a loss: lives go back to 3 as well, since they may be 0 here.
				lives = 3;
				stage = 1;
				resetLevel();
				buildRound1();
				points = 0;
				timer = 0;
				player.state = 4;
				gameState = 0;
			}
			else if (gameState == 4)
			{
				stage = 1;
				resetLevel();
				buildRound1();
				points = 0;
				timer = 0;
				player.state = 4;
				gameState = 0;
			}
			else if (gameState == 7)
			{
				// Retry of the failed stage: resetLevel runs before the build so the rider starts
				// at (30, 40), or (30, 50) for stage 3; points were already restored by
				// completeLevel, while lives are set to 3 here whatever savedLives holds.
				resetLevel();
				switch (stage)
				{
				case 1:
					buildRound1();	
					break;
				case 2:
					buildRound2();	
					break;
				case 3:
					buildRound3();	
					break;
				case 4:
					buildRound4();	
					break;
				case 5:
					buildRound5();	
					break;
				case 6:
					buildRound6();	
					break;

				}
				player.state = 4;
				gameState = 0;
				lives = 3;
			}
			break;
		}
	}

	/**
	 * Any key release clears diving; only UP while playing does more.
	 */
	public void keyReleased(int key) {

		player.diving = false;
		int action = getGameAction(key);
		switch (action)
		{
		case UP:
			if (gameState == 6)
			{
				if (player.state != 0)
				{
					// Any exception from the remap, such as a state outside imageIndexByState, is
					// ignored and leaves player.state unchanged.
					try
					{
						// Below 1700 the state is mapped through player.imageIndexByState; at 1700
						// or more it is left as is.
						if (player.speed < 1700)
						{
							player.state = (player.imageIndexByState[player.state]);
						}
					}
					catch (Exception exception)
					{

					}
				}
			}
			break;
		}
	}

	/**
	 * The effect is drawn once on the next paint and then dropped.
	 */
	public void addEffect(GameObject effect) {
		effects.addElement(effect);
	}

	/**
	 * Set by every buildRound to sprites[1]; paint reads its startX for the arrow and its startY
	 * for the fall-out limit on every frame, so it must be set before the first paint.
	 */
	public GameObject finish;

	// Builds the course for the first stage
	public void buildRound1() 
	{
		// Round 1 uses 73 slots; indexes 22 and 64 are left null.
		sprites = new GameObject[73];
		try 
		{
			// Start and finish
			sprites[0] = new Gate(gc.targetImage, this, 80, 155, 10, true);
			// The finish gate; round 3 reuses the same finish position, (86, 1274).
			sprites[1] = new Gate(gc.targetImage, this, 86, 1274, 10, false);
			// Kept as a separate reference so paint can reach the finish without knowing the array
			// layout.
			finish = sprites[1];

			sprites[2] = new Spring(gc.absImage1, this, 30, 196, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[3] = new Spring(gc.absImage2, this, -19, 246, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[4] = new Spring(gc.absImage1, this, -15, 320, 0, -1, true, false);
			sprites[5] = new Spring(gc.absImage1, this, 34, 372, 0, -1, true, false);

			sprites[6] = new Spring(gc.absImage1, this, 84, 423, 0, -1, true, false);
			sprites[7] = new Spring(gc.absImage1, this, 39, 489, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[8] = new Spring(gc.absImage1, this, 32, 531, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[9] = new Spring(gc.absImage3, this, -16, 580, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[10] = new Spring(gc.absImage1, this, -65, 628, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[11] = new Spring(gc.absImage1, this, -113, 678, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[12] = new Spring(gc.absImage1, this, -112, 751, 0, -1, true, false);
			sprites[13] = new Spring(gc.absImage1, this, -62, 804, 0, -1, true, false);

			sprites[14] = new Spring(gc.absImage1, this, -63, 877, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[15] = new Spring(gc.absImage1, this, -61, 949, 0, -1, true, false);

			sprites[16] = new Spring(gc.absImage1, this, -11, 1001, 0, -1, true, false);
			sprites[17] = new Spring(gc.absImage1, this, 38, 1050, 0, -1, true, false);

			sprites[18] = new Spring(gc.absImage1, this, -5, 1115, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[19] = new Spring(gc.absImage1, this, -16, 1157, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[20] = new Spring(gc.absImage1, this, -11, 1220, 0, -1, true, false);
			sprites[21] = new Spring(gc.absImage1, this, 38, 1269, 0, -1, true, false);

			sprites[23] = new Spring(gc.absImage1, this, 151, 196, 0, -1, true, false);
			sprites[24] = new Spring(gc.absImage1, this, 200, 246, 0, -1, true, false);

			sprites[25] = new Spring(gc.absImage3, this, 249, 297, 0, -1, true, false);
			sprites[26] = new Spring(gc.absImage1, this, 298, 349, 0, -1, true, false);

			sprites[27] = new Spring(gc.absImage1, this, 298, 423, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[28] = new Spring(gc.absImage1, this, 249, 474, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[29] = new Spring(gc.absImage1, this, 200, 525, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[30] = new Spring(gc.absImage1, this, 198, 594, 0, -1, true, false);

			sprites[31] = new Spring(gc.absImage1, this, 195, 658, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[32] = new Spring(gc.absImage1, this, 145, 706, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[33] = new Spring(gc.absImage2, this, 96, 755, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[34] = new Spring(gc.absImage1, this, 96, 828, 0, -1, true, false);

			sprites[35] = new Spring(gc.absImage1, this, 146, 880, 0, -1, true, false);
			sprites[36] = new Spring(gc.absImage1, this, 195, 932, 0, -1, true, false);

			sprites[37] = new Spring(gc.absImage1, this, 245, 983, 0, -1, true, false);
			sprites[38] = new Spring(gc.absImage1, this, 323, 1058, 0, -1, true, false);

			sprites[39] = new Spring(gc.absImage1, this, 299, 1106, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[40] = new Spring(gc.absImage1, this, 250, 1159, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[41] = new Spring(gc.absImage1, this, 202, 1209, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[42] = new Spring(gc.absImage1, this, 154, 1261, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[43] = new TargetSprite(gc.trailImages, this, 147, 251, DirectGraphics.FLIP_HORIZONTAL, 20, -1);
			sprites[44] = new TargetSprite(gc.trailImages, this, 73, 321, 0, 20, -1);

			sprites[45] = new TargetSprite(gc.trailImages, this, -5, 767, 0, 20, -1);
			sprites[46] = new TargetSprite(gc.trailImages, this, -1, 905, 0, 20, -1);
			sprites[47] = new TargetSprite(gc.trailImages, this, -1, 905, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			sprites[48] = new TargetSprite(gc.trailImages, this, 51, 1187, 0, 20, -1);
			sprites[49] = new TargetSprite(gc.trailImages, this, 169, 1187, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			sprites[50] = new TargetSprite(gc.tileImages, this, 159, 140, 0, 20, -1);
			sprites[51] = new TargetSprite(gc.tileImages, this, 183, 379, 0, 20, -1);

			sprites[52] = new TargetSprite(gc.tileImages, this, 270, 553, 0, 20, -1);

			sprites[53] = new TargetSprite(gc.tileImages, this, 103, 1081, 0, 20, -1);		


			sprites[54] = new Coin(gc.starImage, this, 263, 408);
			sprites[55] = new Coin(gc.starImage, this, -17, 690);
			sprites[56] = new Coin(gc.starImage, this, 285, 1096);

			sprites[57] = new Bird(gc.birdImages, this, -78, 716, 175, 10);

			sprites[58] = new Obstacle(gc.julImage, this, 111, 386, 0, false);
			sprites[59] = new Obstacle(gc.julImage, this, 43, 990, 0, false);
			sprites[60] = new Obstacle(gc.julImage, this, 205, 1134, DirectGraphics.FLIP_HORIZONTAL, false);

			sprites[61] = new Obstacle(gc.iconImage, this, 11, 288, 0, true);
			sprites[62] = new Obstacle(gc.iconImage, this, 115, 1028, 0, true);
			sprites[63] = new Obstacle(gc.iconImage, this, 100, 640, 0, true);

			sprites[65] = new Ramp(gc.zauImage, this, 76, 904, 0, true);

			sprites[66] = new Ramp(gc.zauImage, this, 127, 958, 0, true);
			sprites[67] = new Ramp(gc.zauImage, this, 178, 1011, 0, true);

			sprites[68] = new Ramp(gc.zauImage, this, 95, 555, DirectGraphics.FLIP_HORIZONTAL, false);
			sprites[69] = new Ramp(gc.zauImage, this, 44, 610, DirectGraphics.FLIP_HORIZONTAL, false);

			sprites[70] = new Coin(gc.starImage, this, 159, 516);
			sprites[71] = new Coin(gc.starImage, this, 25, 838);
			sprites[72] = new Coin(gc.starImage, this, 121, 1186);

			// Starting position
			movePlayer(30,40);
		}
		catch (Exception exception)
		{
			// If a constructor throws, the remaining entries stay null and the method still
			// returns normally; the movePlayer call is skipped, and finish keeps its old value if
			// the throw comes before index 1.
			System.out.println("error li " + exception);
		}
	}

	// Builds the course for the second stage
	public void buildRound2() 
	{
		// Round 2 uses 64 slots; index 63 is left null.
		sprites = new GameObject[64];
		try 
		{
			// Start and finish
			sprites[0] = new Gate(gc.targetImage, this, 80, 155, 10, true);
			// Round 5 reuses this finish position, (57, 1249).
			sprites[1] = new Gate(gc.targetImage, this, 57, 1249, 10, false);
			finish = sprites[1];

			sprites[2] = new Spring(gc.absImage2, this, 30, 191, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[3] = new Spring(gc.absImage2, this, -19, 240, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[4] = new Spring(gc.absImage2, this, -13, 305, 0, -1, true, false);
			sprites[5] = new Spring(gc.absImage2, this, 36, 355, 0, -1, true, false);

			sprites[6] = new Spring(gc.absImage2, this, 30, 420, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[7] = new Spring(gc.absImage1, this, -19, 469, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[8] = new Spring(gc.absImage2, this, -13, 534, 0, -1, true, false);
			sprites[9] = new Spring(gc.absImage2, this, 36, 585, 0, -1, true, false);

			sprites[10] = new Spring(gc.absImage2, this, 30, 650, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[11] = new Spring(gc.absImage2, this, -19, 700, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[12] = new Spring(gc.absImage2, this, -13, 766, 0, -1, true, false);
			sprites[13] = new Spring(gc.absImage2, this, 36, 817, 0, -1, true, false);

			sprites[14] = new Spring(gc.absImage3, this, 30, 883, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[15] = new Spring(gc.absImage3, this, -19, 955, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[16] = new Spring(gc.absImage2, this, -13, 1000, 0, -1, true, false);
			sprites[17] = new Spring(gc.absImage2, this, 37, 1054, 0, -1, true, false);

			sprites[18] = new Spring(gc.absImage2, this, 31, 1122, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[19] = new Spring(gc.absImage2, this, -18, 1172, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[20] = new Spring(gc.absImage2, this, -11, 1239, 0, -1, true, false);

			sprites[21] = new Spring(gc.absImage2, this, 151, 191, 0, -1, true, false);
			sprites[22] = new Spring(gc.absImage1, this, 200, 240, 0, -1, true, false);

			sprites[23] = new Spring(gc.absImage1, this, 249, 290, 0, -1, true, false);
			sprites[24] = new Spring(gc.absImage2, this, 298, 339, 0, -1, true, false);

			sprites[25] = new Spring(gc.absImage2, this, 292, 403, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[26] = new Spring(gc.absImage2, this, 243, 453, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[27] = new Spring(gc.absImage2, this, 194, 502, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[28] = new Spring(gc.absImage2, this, 200, 566, 0, -1, true, false);

			sprites[29] = new Spring(gc.absImage2, this, 250, 616, 0, -1, true, false);
			sprites[30] = new Spring(gc.absImage2, this, 244, 681, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[31] = new Spring(gc.absImage2, this, 195, 732, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[32] = new Spring(gc.absImage2, this, 201, 799, 0, -1, true, false);

			sprites[33] = new Spring(gc.absImage2, this, 250, 850, 0, -1, true, false);
			sprites[34] = new Spring(gc.absImage2, this, 244, 917, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[35] = new Spring(gc.absImage2, this, 195, 967, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[36] = new Spring(gc.absImage2, this, 201, 1032, 0, -1, true, false);

			sprites[37] = new Spring(gc.absImage2, this, 270, 1106, 0, -1, true, false);
			sprites[38] = new Spring(gc.absImage2, this, 243, 1149, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[39] = new Spring(gc.absImage2, this, 194, 1200, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[40] = new Spring(gc.absImage2, this, 145, 1248, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[41] = new TargetSprite(gc.trailImages, this, 155, 142, DirectGraphics.FLIP_HORIZONTAL, 20, -1);
			sprites[42] = new TargetSprite(gc.trailImages, this, 149, 474, 0, 20, -1);
			sprites[43] = new TargetSprite(gc.trailImages, this, 69, 1005, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			sprites[44] = new TargetSprite(gc.tileImages, this, 55, 263, 0, 20, -1);
			sprites[45] = new TargetSprite(gc.tileImages, this, -13, 609, 0, 20, -1);
			sprites[46] = new TargetSprite(gc.tileImages, this, 73, 729, 0, 20, -1);
			sprites[47] = new TargetSprite(gc.tileImages, this, 224, 989, 0, 20, -1);
			sprites[48] = new TargetSprite(gc.tileImages, this, 145, 1105, 0, 20, -1);

			// Coins
			sprites[49] = new Coin(gc.starImage, this, 16, 293);
			sprites[50] = new Coin(gc.starImage, this, 26, 745);
			sprites[51] = new Coin(gc.starImage, this, 136, 1211);

			sprites[52] = new Bird(gc.birdImages, this, 81, 407, 160, 10);

			sprites[53] = new Obstacle(gc.julImage, this, 202, 357, DirectGraphics.FLIP_HORIZONTAL, false);
			sprites[54] = new Obstacle(gc.julImage, this, 62, 501, 0, false);
			sprites[55] = new Obstacle(gc.julImage, this, 75, 922, DirectGraphics.FLIP_HORIZONTAL, false);
			sprites[56] = new Obstacle(gc.julImage, this, 65, 1180, 0, false);

			sprites[57] = new Obstacle(gc.iconImage, this, 159, 677, 0, true);
			sprites[58] = new Obstacle(gc.iconImage, this, 135, 962, 0, true);

			sprites[59] = new Ramp(gc.zauImage, this, 114, 612, 0, true);
			sprites[60] = new Ramp(gc.zauImage, this, 146, 842, 0, true);

			// The house is passed as a two-entry array holding the same image twice, where other
			// TargetSprites get the shared image arrays from gc.
			Image[] houseImages = {gc.houseImage, gc.houseImage};
			sprites[61] = new TargetSprite(houseImages, this, 224, 521, DirectGraphics.FLIP_HORIZONTAL, 20, -1);
			sprites[62] = new Coin(gc.starImage, this, 81, 569);

			// Starting position
			movePlayer(30,40);
		}
		catch (Exception exception)
		{
			// Same failure handling as the other builds: a print, with later slots left null.
			System.out.println("error li " + exception);
		}
	}	

	// Builds the course for the third stage
	public void buildRound3() 
	{
		// Round 3 uses 73 slots; indexes 22, 49, 51 and 67 are left null, and its start step below
		// is (30, 50) instead of (30, 40).
		sprites = new GameObject[73];
		try 
		{
			// Start and finish
			sprites[0] = new Gate(gc.targetImage, this, 80, 155, 10, true);
			sprites[1] = new Gate(gc.targetImage, this, 86, 1274, 10, false);
			finish = sprites[1];

			sprites[2] = new Spring(gc.absImage3, this, 30, 196, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[3] = new Spring(gc.absImage3, this, -19, 246, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[4] = new Spring(gc.absImage3, this, -15, 320, 0, -1, true, false);
			sprites[5] = new Spring(gc.absImage1, this, 34, 372, 0, -1, true, false);

			sprites[6] = new Spring(gc.absImage3, this, 84, 423, 0, -1, true, false);
			sprites[7] = new Spring(gc.absImage3, this, 39, 489, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[8] = new Spring(gc.absImage3, this, 32, 531, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[9] = new Spring(gc.absImage3, this, -16, 580, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[10] = new Spring(gc.absImage1, this, -65, 628, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[11] = new Spring(gc.absImage3, this, -113, 678, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[12] = new Spring(gc.absImage3, this, -112, 751, 0, -1, true, false);
			sprites[13] = new Spring(gc.absImage3, this, -62, 804, 0, -1, true, false);

			sprites[14] = new Spring(gc.absImage3, this, -63, 877, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[15] = new Spring(gc.absImage3, this, -61, 949, 0, -1, true, false);

			sprites[16] = new Spring(gc.absImage3, this, -11, 1001, 0, -1, true, false);
			sprites[17] = new Spring(gc.absImage3, this, 38, 1050, 0, -1, true, false);

			sprites[18] = new Spring(gc.absImage3, this, -5, 1115, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[19] = new Spring(gc.absImage1, this, -16, 1157, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[20] = new Spring(gc.absImage3, this, -11, 1220, 0, -1, true, false);
			sprites[21] = new Spring(gc.absImage3, this, 38, 1269, 0, -1, true, false);

			sprites[23] = new Spring(gc.absImage3, this, 151, 196, 0, -1, true, false);
			sprites[24] = new Spring(gc.absImage3, this, 200, 246, 0, -1, true, false);

			sprites[25] = new Spring(gc.absImage3, this, 249, 297, 0, -1, true, false);
			sprites[26] = new Spring(gc.absImage3, this, 298, 349, 0, -1, true, false);

			sprites[27] = new Spring(gc.absImage3, this, 298, 423, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[28] = new Spring(gc.absImage3, this, 249, 474, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[29] = new Spring(gc.absImage3, this, 200, 525, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[30] = new Spring(gc.absImage2, this, 198, 594, 0, -1, true, false);

			sprites[31] = new Spring(gc.absImage1, this, 195, 658, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[32] = new Spring(gc.absImage1, this, 145, 706, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[33] = new Spring(gc.absImage1, this, 96, 755, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[34] = new Spring(gc.absImage1, this, 96, 828, 0, -1, true, false);

			sprites[35] = new Spring(gc.absImage3, this, 146, 880, 0, -1, true, false);
			sprites[36] = new Spring(gc.absImage3, this, 195, 932, 0, -1, true, false);

			sprites[37] = new Spring(gc.absImage3, this, 245, 983, 0, -1, true, false);
			sprites[38] = new Spring(gc.absImage3, this, 323, 1058, 0, -1, true, false);

			sprites[39] = new Spring(gc.absImage3, this, 299, 1106, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[40] = new Spring(gc.absImage3, this, 250, 1159, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[41] = new Spring(gc.absImage3, this, 202, 1209, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[42] = new Spring(gc.absImage3, this, 154, 1261, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[43] = new TargetSprite(gc.trailImages, this, 75, 251, DirectGraphics.FLIP_HORIZONTAL, 20, -1);
			sprites[44] = new TargetSprite(gc.trailImages, this, 169, 323, 0, 20, -1);

			sprites[45] = new TargetSprite(gc.trailImages, this, 81, 339, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			sprites[46] = new TargetSprite(gc.trailImages, this, -39, 730, 0, 20, -1);

			sprites[47] = new TargetSprite(gc.trailImages, this, -11, 1087, 0, 20, -1);

			sprites[48] = new TargetSprite(gc.trailImages, this, -47, 1133, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			sprites[50] = new TargetSprite(gc.trailImages, this, 55, 1217, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			sprites[52] = new TargetSprite(gc.tileImages, this, 9, 447, 0, 20, -1);

			sprites[53] = new TargetSprite(gc.tileImages, this, 73, 595, 0, 20, -1);		
			sprites[54] = new TargetSprite(gc.tileImages, this, 133, 781, 0, 20, -1);		
			sprites[55] = new TargetSprite(gc.tileImages, this, 205, 1051, 0, 20, -1);		



			sprites[56] = new Coin(gc.starImage, this, 17, 294);
			sprites[57] = new Coin(gc.starImage, this, 55, 840);
			sprites[58] = new Coin(gc.starImage, this, 107, 1210);

			sprites[59] = new Bird(gc.birdImages, this, -16, 944, 190, 10);

			sprites[60] = new Obstacle(gc.julImage, this, 229, 394, 0, false);
			sprites[61] = new Obstacle(gc.julImage, this, 131, 508, DirectGraphics.FLIP_HORIZONTAL, false);
			sprites[62] = new Obstacle(gc.julImage, this, 1, 856, 0, false);
			sprites[63] = new Obstacle(gc.julImage, this, 137, 996, DirectGraphics.FLIP_HORIZONTAL, false);

			sprites[64] = new Obstacle(gc.iconImage, this, 129, 260, 0, true);
			sprites[65] = new Obstacle(gc.iconImage, this, 15, 652, 0, true);
			sprites[66] = new Obstacle(gc.iconImage, this, 143, 1188, 0, true);

			sprites[68] = new Ramp(gc.zauImage, this, 72, 1009, 0, true);
			sprites[69] = new Ramp(gc.zauImage, this, 125, 1064, 0, true);

			sprites[70] = new Ramp(gc.zauImage, this, 93, 685, DirectGraphics.FLIP_HORIZONTAL, false);
			sprites[71] = new Ramp(gc.zauImage, this, 41, 739, DirectGraphics.FLIP_HORIZONTAL, false);

			// Coins
			sprites[72] = new Coin(gc.starImage, this, 209, 470);

			// Starting position
			movePlayer(30,50);
		}
		catch (Exception exception)
		{
			// Same failure handling as the other builds: a print, with later slots left null.
			System.out.println("error li " + exception);
		}
	}	

	// Builds the course for the fourth stage
	public void buildRound4() 
	{
		// Round 4 uses 85 slots; indexes 50, 69, 71 and 78 are left null.
		sprites = new GameObject[85];
		try 
		{
			// Start and finish
			sprites[0] = new Gate(gc.targetImage, this, 80, 155, 10, true);
			// Round 6 reuses this finish position, (40, 1236).
			sprites[1] = new Gate(gc.targetImage, this, 40, 1236, 10, false);
			finish = sprites[1];

			sprites[2] = new Spring(gc.absImage4, this, 30, 196, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[3] = new Spring(gc.absImage4, this, -18, 245, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[4] = new Spring(gc.absImage4, this, -67, 295, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[5] = new Spring(gc.absImage4, this, -115, 344, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[6] = new Spring(gc.absImage4, this, -109, 408, 0, -1, true, false);
			sprites[7] = new Spring(gc.absImage4, this, -115, 475, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[8] = new Spring(gc.absImage4, this, -109, 540, 0, -1, true, false);
			sprites[9] = new Spring(gc.absImage4, this, -33, 640, 0, -1, true, true);

			sprites[10] = new Spring(gc.absImage4, this, -67, 656, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[11] = new Spring(gc.absImage3, this, -60, 720, 0, -1, true, false);

			sprites[12] = new Spring(gc.absImage3, this, -11, 772, 0, -1, true, false);
			sprites[13] = new Spring(gc.absImage4, this, -18, 837, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[14] = new Spring(gc.absImage4, this, -67, 884, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[15] = new Spring(gc.absImage4, this, -140, 958, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[16] = new Spring(gc.absImage4, this, -112, 995, 0, -1, true, false);
			sprites[17] = new Spring(gc.absImage4, this, -116, 1064, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[18] = new Spring(gc.absImage4, this, -110, 1129, 0, -1, true, false);
			sprites[19] = new Spring(gc.absImage4, this, -61, 1179, 0, -1, true, false);

			sprites[20] = new Spring(gc.absImage4, this, -12, 1230, 0, -1, true, false);

			sprites[21] = new Spring(gc.absImage4, this, 151, 196, 0, -1, true, false);
			sprites[22] = new Spring(gc.absImage4, this, 199, 247, 0, -1, true, false);

			sprites[23] = new Spring(gc.absImage4, this, 248, 297, 0, -1, true, false);
			sprites[24] = new Spring(gc.absImage4, this, 297, 348, 0, -1, true, false);

			sprites[25] = new Spring(gc.absImage4, this, 291, 413, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[26] = new Spring(gc.absImage4, this, 297, 479, 0, -1, true, false);

			sprites[27] = new Spring(gc.absImage2, this, 291, 546, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[28] = new Spring(gc.absImage2, this, 298, 612, 0, -1, true, false);

			sprites[29] = new Spring(gc.absImage2, this, 291, 678, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[30] = new Spring(gc.absImage2, this, 270, 730, 0, -1, true, false);

			sprites[31] = new Spring(gc.absImage4, this, 290, 809, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[32] = new Spring(gc.absImage4, this, 241, 859, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[33] = new Spring(gc.absImage4, this, 192, 907, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[34] = new Spring(gc.absImage4, this, 143, 956, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[35] = new Spring(gc.absImage4, this, 94, 1003, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[36] = new Spring(gc.absImage4, this, 45, 1053, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[37] = new Spring(gc.absImage4, this, 52, 1117, 0, -1, true, false);
			sprites[38] = new Spring(gc.absImage4, this, 100, 1166, 0, -1, true, false);

			sprites[39] = new Spring(gc.absImage4, this, 114, 1229, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[40] = new Spring(gc.absImage4, this, 85, 375, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[41] = new Spring(gc.absImage4, this, -13, 474, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[42] = new Spring(gc.absImage3, this, -7, 540, 0, -1, true, false);
			sprites[43] = new Spring(gc.absImage4, this, 42, 592, 0, -1, true, false);

			sprites[44] = new Spring(gc.absImage4, this, 135, 374, 0, -1, true, false);
			sprites[45] = new Spring(gc.absImage4, this, 129, 439, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[46] = new Spring(gc.absImage4, this, 135, 504, 0, -1, true, false);
			sprites[47] = new Spring(gc.absImage2, this, 128, 569, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);


			sprites[48] = new TargetSprite(gc.trailImages, this, 5, 169, DirectGraphics.FLIP_HORIZONTAL, 20, -1);
			sprites[49] = new TargetSprite(gc.trailImages, this, 59, 245, 0, 20, -2);

			sprites[51] = new TargetSprite(gc.trailImages, this, 105, 415, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			sprites[52] = new TargetSprite(gc.trailImages, this, 213, 597, 0, 20, -2);

			sprites[53] = new TargetSprite(gc.trailImages, this, 341, 717, DirectGraphics.FLIP_HORIZONTAL, 20, -1);
			sprites[54] = new TargetSprite(gc.trailImages, this, 239, 762, DirectGraphics.FLIP_HORIZONTAL, 20, -1);
			sprites[55] = new TargetSprite(gc.trailImages, this, -45, 815, 0, 20, -2);

			sprites[56] = new TargetSprite(gc.trailImages, this, -1, 1006, DirectGraphics.FLIP_HORIZONTAL, 20, -1);
			sprites[57] = new TargetSprite(gc.trailImages, this, 149, 1178, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			sprites[58] = new TargetSprite(gc.tileImages, this, -5, 681, 0, 20, -1);		
			sprites[59] = new TargetSprite(gc.tileImages, this, 97, 1073, 0, 20, -1);		


			sprites[60] = new Coin(gc.starImage, this, 169, 771);
			sprites[61] = new Coin(gc.starImage, this, 13, 529);
			sprites[62] = new Coin(gc.starImage, this, 127, 964);

			// The only Hazard in this round.
			sprites[63] = new Hazard(gc.rockImages, this, 37, 815, 170, 2, 0);

			sprites[64] = new Obstacle(gc.julImage, this, 1, 309, DirectGraphics.FLIP_HORIZONTAL, false);
			sprites[65] = new Obstacle(gc.julImage, this, 161, 715, 0, false);
			sprites[66] = new Obstacle(gc.julImage, this, 59, 991, 0, false);
			sprites[67] = new Obstacle(gc.julImage, this, -26, 1134, DirectGraphics.FLIP_HORIZONTAL, false);

			sprites[68] = new Obstacle(gc.iconImage, this, 201, 452, 0, true);
			sprites[70] = new Obstacle(gc.iconImage, this, 67, 908, DirectGraphics.FLIP_HORIZONTAL, true);

			// A plain GameObject, built directly rather than through one of the object subclasses
			// used elsewhere.
			sprites[72] = new GameObject(gc.danImage, this, 148, 764, 0, 10);


			sprites[73] = new Ramp(gc.zauImage, this, -31, 439, DirectGraphics.FLIP_HORIZONTAL, false);
			sprites[74] = new Ramp(gc.zauImage, this, 17, 885, DirectGraphics.FLIP_HORIZONTAL, false);
			sprites[75] = new Ramp(gc.zauImage, this, -37, 941, DirectGraphics.FLIP_HORIZONTAL, false);

			sprites[76] = new Ramp(gc.zauImage, this, 131, 259, 0, true);
			sprites[77] = new Ramp(gc.zauImage, this, 183, 314, 0, true);

			Image[] houseImages = {gc.houseImage, gc.houseImage};
			sprites[79] = new TargetSprite(houseImages, this, 47, 501, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			// These Spring entries use the shorter constructor, with images taken from
			// gc.feImages.
			sprites[80] = new Spring(gc.feImages[2], this, 129, 878, 0, true);
			sprites[81] = new Spring(gc.feImages[3], this, 179, 873, 0, true);

			// Coins
			sprites[82] = new Coin(gc.starImage, this, 113, 683);
			sprites[83] = new Coin(gc.starImage, this, 95, 223);
			sprites[84] = new Coin(gc.starImage, this, -53, 1072);

			// Starting position
			movePlayer(30,40);
		}
		catch (Exception exception)
		{
			// Same failure handling as the other builds: a print, with later slots left null.
			System.out.println("error li " + exception);
		}
	}	

	// Builds the course for the fifth stage
	public void buildRound5() 
	{
		// Round 5 uses 70 slots; index 64 is left null.
		sprites = new GameObject[70];
		try 
		{
			// Start and finish
			sprites[0] = new Gate(gc.targetImage, this, 80, 155, 10, true);
			sprites[1] = new Gate(gc.targetImage, this, 57, 1249, 10, false);
			finish = sprites[1];

			sprites[2] = new Spring(gc.absImage5, this, 30, 191, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[3] = new Spring(gc.absImage5, this, -19, 240, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[4] = new Spring(gc.absImage4, this, -13, 305, 0, -1, true, false);
			sprites[5] = new Spring(gc.absImage5, this, 36, 355, 0, -1, true, false);

			sprites[6] = new Spring(gc.absImage3, this, 30, 420, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[7] = new Spring(gc.absImage5, this, -19, 469, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[8] = new Spring(gc.absImage4, this, -13, 534, 0, -1, true, false);
			sprites[9] = new Spring(gc.absImage5, this, 36, 585, 0, -1, true, false);

			sprites[10] = new Spring(gc.absImage3, this, 30, 650, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[11] = new Spring(gc.absImage3, this, -19, 700, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[12] = new Spring(gc.absImage4, this, -13, 766, 0, -1, true, false);
			sprites[13] = new Spring(gc.absImage5, this, 36, 817, 0, -1, true, false);

			sprites[14] = new Spring(gc.absImage5, this, 30, 883, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[15] = new Spring(gc.absImage5, this, -19, 955, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[16] = new Spring(gc.absImage5, this, -13, 1000, 0, -1, true, false);
			sprites[17] = new Spring(gc.absImage5, this, 37, 1054, 0, -1, true, false);

			sprites[18] = new Spring(gc.absImage5, this, 31, 1122, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[19] = new Spring(gc.absImage5, this, -18, 1172, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[20] = new Spring(gc.absImage5, this, -11, 1239, 0, -1, true, false);

			sprites[21] = new Spring(gc.absImage5, this, 151, 191, 0, -1, true, false);
			sprites[22] = new Spring(gc.absImage5, this, 200, 240, 0, -1, true, false);

			sprites[23] = new Spring(gc.absImage5, this, 249, 290, 0, -1, true, false);
			sprites[24] = new Spring(gc.absImage3, this, 298, 339, 0, -1, true, false);

			sprites[25] = new Spring(gc.absImage5, this, 292, 403, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[26] = new Spring(gc.absImage3, this, 243, 453, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[27] = new Spring(gc.absImage5, this, 194, 502, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[28] = new Spring(gc.absImage5, this, 200, 566, 0, -1, true, false);

			sprites[29] = new Spring(gc.absImage5, this, 250, 616, 0, -1, true, false);
			sprites[30] = new Spring(gc.absImage4, this, 244, 681, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[31] = new Spring(gc.absImage3, this, 195, 732, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[32] = new Spring(gc.absImage4, this, 201, 799, 0, -1, true, false);

			sprites[33] = new Spring(gc.absImage5, this, 250, 850, 0, -1, true, false);
			sprites[34] = new Spring(gc.absImage5, this, 244, 917, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[35] = new Spring(gc.absImage5, this, 195, 967, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[36] = new Spring(gc.absImage5, this, 201, 1032, 0, -1, true, false);

			sprites[37] = new Spring(gc.absImage5, this, 270, 1106, 0, -1, true, false);
			sprites[38] = new Spring(gc.absImage5, this, 243, 1149, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[39] = new Spring(gc.absImage5, this, 194, 1200, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[40] = new Spring(gc.absImage5, this, 145, 1248, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[41] = new TargetSprite(gc.trailImages, this, 33, 272, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			sprites[42] = new TargetSprite(gc.trailImages, this, 257, 374, 0, 20, -1);

			sprites[43] = new TargetSprite(gc.trailImages, this, 135, 570, DirectGraphics.FLIP_HORIZONTAL, 20, -1);
			sprites[44] = new TargetSprite(gc.trailImages, this, 91, 620, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			sprites[45] = new TargetSprite(gc.trailImages, this, 47, 993, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			sprites[46] = new TargetSprite(gc.trailImages, this, 115, 1051, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			sprites[47] = new TargetSprite(gc.tileImages, this, 51, 487, 0, 20, -1);

			sprites[48] = new TargetSprite(gc.tileImages, this, 222, 527, 0, 20, -1);		
			sprites[49] = new TargetSprite(gc.tileImages, this, 81, 693, 0, 20, -1);		

			sprites[50] = new TargetSprite(gc.tileImages, this, 91, 907, 0, 20, -1);		

			sprites[51] = new TargetSprite(gc.tileImages, this, 221, 989, 0, 20, -1);		

			sprites[52] = new TargetSprite(gc.tileImages, this, -17, 1081, 0, 20, -1);		



			sprites[53] = new Coin(gc.starImage, this, 202, 319);
			sprites[54] = new Coin(gc.starImage, this, 222, 671);
			sprites[55] = new Coin(gc.starImage, this, 132, 997);


			sprites[56] = new Bird(gc.birdImages, this, 30, 1178, 145, 10);

			sprites[57] = new Obstacle(gc.julImage, this, 104, 371, 0, false);
			sprites[58] = new Obstacle(gc.julImage, this, 160, 661, 0, false);
			sprites[59] = new Obstacle(gc.julImage, this, 13, 1223, 0, false);
			sprites[60] = new Obstacle(gc.julImage, this, -3, 1333, 0, false);

			sprites[61] = new Obstacle(gc.iconImage, this, 129, 251, 0, true);
			sprites[62] = new Obstacle(gc.iconImage, this, 149, 447, 0, true);
			sprites[63] = new Obstacle(gc.iconImage, this, 153, 887, 0, true);

			sprites[65] = new Ramp(gc.zauImage, this, 111, 289, 0, true);
			sprites[66] = new Ramp(gc.zauImage, this, 163, 344, 0, true);
			sprites[67] = new Ramp(gc.zauImage, this, 82, 796, 0, true);

			Image[] houseImages = {gc.houseImage, gc.houseImage};
			sprites[68] = new TargetSprite(houseImages, this, -24, 375, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			// Coins
			sprites[69] = new Coin(gc.starImage, this, 78, 1189);

			// Starting position
			movePlayer(30,40);
		}
		catch (Exception exception)
		{
			// Same failure handling as the other builds: a print, with later slots left null.
			System.out.println("error li " + exception);
		}
	}				

	// Builds the course for the sixth stage
	public void buildRound6() 
	{
		// Round 6 is the largest course, with 93 slots; indexes 75, 79 and 80 are left null.
		sprites = new GameObject[93];
		try 
		{
			// Start and finish
			sprites[0] = new Gate(gc.targetImage, this, 80, 155, 10, true);
			sprites[1] = new Gate(gc.targetImage, this, 40, 1236, 10, false);
			finish = sprites[1];

			sprites[2] = new Spring(gc.absImage6, this, 30, 196, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[3] = new Spring(gc.absImage6, this, -18, 245, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[4] = new Spring(gc.absImage6, this, -67, 295, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[5] = new Spring(gc.absImage6, this, -115, 344, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[6] = new Spring(gc.absImage2, this, -109, 408, 0, -1, true, false);
			sprites[7] = new Spring(gc.absImage6, this, -115, 475, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[8] = new Spring(gc.absImage2, this, -109, 540, 0, -1, true, false);
			sprites[9] = new Spring(gc.absImage6, this, -33, 640, 0, -1, true, true);

			sprites[10] = new Spring(gc.absImage6, this, -67, 656, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[11] = new Spring(gc.absImage6, this, -60, 720, 0, -1, true, false);

			sprites[12] = new Spring(gc.absImage1, this, -11, 772, 0, -1, true, false);
			sprites[13] = new Spring(gc.absImage1, this, -18, 837, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[14] = new Spring(gc.absImage6, this, -67, 884, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[15] = new Spring(gc.absImage2, this, -140, 958, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[16] = new Spring(gc.absImage6, this, -112, 995, 0, -1, true, false);
			sprites[17] = new Spring(gc.absImage6, this, -116, 1064, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[18] = new Spring(gc.absImage6, this, -110, 1129, 0, -1, true, false);
			sprites[19] = new Spring(gc.absImage6, this, -61, 1179, 0, -1, true, false);

			sprites[20] = new Spring(gc.absImage6, this, -12, 1230, 0, -1, true, false);

			sprites[21] = new Spring(gc.absImage6, this, 151, 196, 0, -1, true, false);
			sprites[22] = new Spring(gc.absImage6, this, 199, 247, 0, -1, true, false);

			sprites[23] = new Spring(gc.absImage1, this, 248, 297, 0, -1, true, false);
			sprites[24] = new Spring(gc.absImage6, this, 297, 348, 0, -1, true, false);

			sprites[25] = new Spring(gc.absImage1, this, 291, 413, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[26] = new Spring(gc.absImage6, this, 297, 479, 0, -1, true, false);

			sprites[27] = new Spring(gc.absImage6, this, 291, 546, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[28] = new Spring(gc.absImage6, this, 298, 612, 0, -1, true, false);

			sprites[29] = new Spring(gc.absImage6, this, 291, 678, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[30] = new Spring(gc.absImage6, this, 270, 730, 0, -1, true, false);

			sprites[31] = new Spring(gc.absImage6, this, 290, 809, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[32] = new Spring(gc.absImage6, this, 241, 859, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[33] = new Spring(gc.absImage6, this, 192, 907, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[34] = new Spring(gc.absImage6, this, 143, 956, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[35] = new Spring(gc.absImage6, this, 94, 1003, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[36] = new Spring(gc.absImage6, this, 45, 1053, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[37] = new Spring(gc.absImage6, this, 52, 1117, 0, -1, true, false);
			sprites[38] = new Spring(gc.absImage6, this, 100, 1166, 0, -1, true, false);

			sprites[39] = new Spring(gc.absImage6, this, 114, 1229, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[40] = new Spring(gc.absImage6, this, 85, 375, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);
			sprites[41] = new Spring(gc.absImage6, this, -13, 474, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[42] = new Spring(gc.absImage6, this, -7, 540, 0, -1, true, false);
			sprites[43] = new Spring(gc.absImage6, this, 42, 592, 0, -1, true, false);

			sprites[44] = new Spring(gc.absImage6, this, 135, 374, 0, -1, true, false);
			sprites[45] = new Spring(gc.absImage6, this, 129, 439, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);

			sprites[46] = new Spring(gc.absImage6, this, 135, 504, 0, -1, true, false);
			sprites[47] = new Spring(gc.absImage6, this, 128, 569, DirectGraphics.FLIP_HORIZONTAL, 1, false, false);


			sprites[48] = new TargetSprite(gc.trailImages, this, -31, 211, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			sprites[49] = new TargetSprite(gc.trailImages, this, 111, 241, 0, 20, -1);

			sprites[50] = new TargetSprite(gc.trailImages, this, 233, 305, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			sprites[51] = new TargetSprite(gc.trailImages, this, 121, 407, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			sprites[52] = new TargetSprite(gc.trailImages, this, 191, 481, 0, 20, -1);

			sprites[53] = new TargetSprite(gc.trailImages, this, 349, 474, DirectGraphics.FLIP_HORIZONTAL, 20, -1);
			sprites[54] = new TargetSprite(gc.trailImages, this, 247, 511, DirectGraphics.FLIP_HORIZONTAL, 20, -1);
			sprites[55] = new TargetSprite(gc.trailImages, this, 27, 517, 0, 20, -1);

			sprites[56] = new TargetSprite(gc.trailImages, this, -91, 631, DirectGraphics.FLIP_HORIZONTAL, 20, -1);
			sprites[57] = new TargetSprite(gc.trailImages, this, 131, 655, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			sprites[58] = new TargetSprite(gc.trailImages, this, 251, 787, DirectGraphics.FLIP_HORIZONTAL, 20, -1);
			sprites[59] = new TargetSprite(gc.trailImages, this, 149, 1179, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			sprites[60] = new TargetSprite(gc.tileImages, this, 173, 151, 0, 20, -1);		
			sprites[61] = new TargetSprite(gc.tileImages, this, 23, 263, 0, 20, -1);		

			sprites[62] = new TargetSprite(gc.tileImages, this, -70, 793, 0, 20, -1);		

			sprites[63] = new TargetSprite(gc.tileImages, this, 251, 919, 0, 20, -1);		

			sprites[64] = new Coin(gc.starImage, this, 177, 641);
			sprites[65] = new Coin(gc.starImage, this, 97, 799);
			sprites[66] = new Coin(gc.starImage, this, 23, 1085);

			sprites[67] = new Hazard(gc.rockImages, this, -73, 1056, 70, 2, 0);

			sprites[68] = new Obstacle(gc.julImage, this, 231, 233, 0, false);
			sprites[69] = new Obstacle(gc.julImage, this, 79, 455, 0, false);
			sprites[70] = new Obstacle(gc.julImage, this, -5, 624, 0, false);
			sprites[71] = new Obstacle(gc.julImage, this, 213, 733, 0, false);
			sprites[72] = new Obstacle(gc.julImage, this, 24, 968, 0, false);
			sprites[73] = new Obstacle(gc.julImage, this, -58, 1104, 0, false);

			sprites[74] = new Obstacle(gc.iconImage, this, 205, 380, 0, true);
			sprites[76] = new Obstacle(gc.iconImage, this, -79, 510, 0, true);
			sprites[77] = new Obstacle(gc.iconImage, this, 201, 582, 0, true);
			sprites[78] = new Obstacle(gc.iconImage, this, -5, 1182, 0, true);

			sprites[81] = new Ramp(gc.zauImage, this, 36, 426, DirectGraphics.FLIP_HORIZONTAL, false);
			sprites[82] = new Ramp(gc.zauImage, this, 127, 703, DirectGraphics.FLIP_HORIZONTAL, false);
			sprites[83] = new Ramp(gc.zauImage, this, 38, 858, DirectGraphics.FLIP_HORIZONTAL, false);

			sprites[84] = new Ramp(gc.zauImage, this, 38, 703, 0, true);

			Image[] houseImages = {gc.houseImage, gc.houseImage};
			sprites[85] = new TargetSprite(houseImages, this, -115, 232, DirectGraphics.FLIP_HORIZONTAL, 20, -1);

			// The only SpinningSprite in any round.
			sprites[86] = new SpinningSprite(gc.lavImage, this, 89, 494, 560, 6);

			// Four short-form Spring entries from gc.feImages, all flipped, in two pairs.
			sprites[87] = new Spring(gc.feImages[3], this, -85, 401, DirectGraphics.FLIP_HORIZONTAL, false);
			sprites[88] = new Spring(gc.feImages[2], this, -33, 406, DirectGraphics.FLIP_HORIZONTAL, false);
			sprites[89] = new Spring(gc.feImages[3], this, 143, 838, DirectGraphics.FLIP_HORIZONTAL, false);
			sprites[90] = new Spring(gc.feImages[2], this, 195, 843, DirectGraphics.FLIP_HORIZONTAL, false);

			// Coins
			sprites[91] = new Coin(gc.starImage, this, 103, 217);
			sprites[92] = new Coin(gc.starImage, this, -31, 465);

			// Starting position
			movePlayer(30,40);
		}
		catch (Exception exception)
		{
			// Same failure handling as the other builds: a print, with later slots left null.
			System.out.println("error li " + exception);
		}
	}			
}
