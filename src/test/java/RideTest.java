/*
 * Plays stages through the emulated keys and checks movement, crashes, finishing and pausing, plus
 * two methods of GameScreen and Player called directly. newGame and continueAt are shared with the
 * other tests. continueAt pauses a running game, writes the stage, points and rider position into
 * the canvas's saved fields, and continues, which drops the rider anywhere on any stage without
 * riding there. The direct calls use a GameScreen built on the started canvas without showing it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class RideTest {

    static GameScreen newGame(Snowboard midlet) throws Exception {
        Phone.select(midlet, midlet.game.newGameCommand);
        Phone.await(() -> Phone.current(midlet) instanceof GameScreen);
        return midlet.game.currentGame;
    }

    // Pauses with a soft key, then continues on the stage with the points and the rider at (x, y)
    static void continueAt(Snowboard midlet, int stage, int points, int x, int y) throws Exception {
        Phone.press(midlet, -6);
        Phone.await(() -> Phone.current(midlet) == midlet.game);
        // These are set once the menu is shown after the pause, so Continue starts from these
        // values.
        midlet.game.savedStage = stage;
        midlet.game.savedPoints = points;
        midlet.game.savedOffsetX = x;
        midlet.game.savedOffsetY = y;
        Phone.select(midlet, midlet.game.continueCommand);
        // State 6 is the running ride, the same state that the fire-twice test reaches.
        Phone.await(() -> Phone.current(midlet) instanceof GameScreen && midlet.game.currentGame.gameState == 6);
    }

    @Test
    public void fireTwiceRidesDownTheCourseAndTheJoystickSteers() throws Exception {
        Snowboard midlet = Phone.start();
        GameScreen screen = newGame(midlet);
        assertEquals(1, screen.gameState);

        // From state 1, two fire presses start the ride, and offsetY passing 60 shows the rider
        // moving down.
        Phone.press(midlet, Phone.fire(midlet));
        Phone.press(midlet, Phone.fire(midlet));
        Phone.await(() -> screen.gameState == 6 && screen.player.offsetY > 60);

        Phone.press(midlet, screen.getKeyCode(Canvas.LEFT));
        // State 5 follows the LEFT key, and x is taken only then, so the test measures movement
        // after the turn began.
        Phone.await(() -> screen.player.state == 5);
        int x = screen.player.offsetX;
        Phone.await(() -> screen.player.offsetX < x);
    }

    @Test
    public void ridingIntoARockCostsALifeAndTheRiderTumblesOn() throws Exception {
        Snowboard midlet = Phone.start();
        GameScreen screen = newGame(midlet);
        continueAt(midlet, 1, 0, -25, 880);   // straight above the rock at (43, 990) of stage 1

        // Waits for the crash to play out until the timer reaches 0. Lives end at 2, the
        // multiplier at 1 and the points at 0.
        Phone.await(() -> screen.player.dead && screen.player.timer == 0);
        assertEquals(2, screen.lives);
        assertEquals(1, screen.player.multiplier);
        assertEquals(0, screen.points);
    }

    @Test
    public void crossingTheFinishMastersTheStageAndPauseKeepsTheGame() throws Exception {
        Snowboard midlet = Phone.start();
        SnowboardCanvas game = midlet.game;
        GameScreen screen = newGame(midlet);
        continueAt(midlet, 1, 0, 30, 1150);   // above the finish gate of stage 1

        Phone.await(() -> screen.gameState == 5);
        assertEquals(2, screen.stage);
        Phone.press(midlet, Phone.fire(midlet));
        Phone.press(midlet, Phone.fire(midlet));
        Phone.await(() -> screen.gameState == 6 && screen.player.offsetY > 100);

        // Soft key -7 also leaves for the menu, and the game is kept as a saved game with Continue
        // offered.
        Phone.press(midlet, -7);
        Phone.await(() -> Phone.current(midlet) == game);
        assertTrue(game.hasSavedGame);
        assertTrue(Phone.commands(midlet).contains("Continue"));
        int lives = screen.lives, points = screen.points, y = screen.player.offsetY, time = screen.timer;

        Phone.press(midlet, Phone.fire(midlet));
        // Fire on the menu brings back the same GameScreen object, with stage, lives and points
        // unchanged and the timer not below its value at the pause.
        Phone.await(() -> Phone.current(midlet) == screen && screen.gameState == 6);
        assertEquals(2, screen.stage);
        assertEquals(lives, screen.lives);
        assertEquals(points, screen.points);
        assertTrue(screen.player.offsetY >= y && screen.player.offsetY < y + 40);
        assertTrue(screen.timer >= time);
        assertFalse(Phone.commands(midlet).contains("Continue"));
    }

    @Test
    public void aRiderWhoDivesIntoAHazardIsStillDrawn() throws Exception {
        Snowboard midlet = Phone.start();
        Player player = new GameScreen(midlet.game).player;
        player.state = 4;
        player.speed = 3000;
        player.dive();
        assertTrue(player.diving);

        // 13 is the value a Hazard passes, and draw must not throw for a diving rider.
        player.finish(13);   // as a Hazard does
        player.draw(player.game.directGraphics);
    }

    @Test
    public void completeLevelPassesOnlyWithTheLivesAndNewPointsTheStageNeeds() throws Exception {
        Snowboard midlet = Phone.start();
        GameScreen screen = new GameScreen(midlet.game);

        screen.lives = 1;
        // With one life the stage is not passed: the state is 7, the stage stays 1 and the lives
        // are reset to 3.
        screen.completeLevel();
        assertEquals(7, screen.gameState);
        assertEquals(1, screen.stage);
        assertEquals(3, screen.lives);

        screen.completeLevel();
        assertEquals(5, screen.gameState);
        assertEquals(2, screen.stage);

        // Stage 2 needs new points. Nine fall short and reset the points to 0, then 10 pass the
        // rider on to stage 3.
        screen.points += 9;
        screen.completeLevel();
        assertEquals(7, screen.gameState);
        assertEquals(2, screen.stage);
        assertEquals(0, screen.points);

        screen.points += 10;
        screen.completeLevel();
        assertEquals(5, screen.gameState);
        assertEquals(3, screen.stage);
    }
}
