/*
 * Checks the menu screens other than play and high score, with state carried in the record store
 * across restarts. Instructions and About show an image, and Back returns to the menu. Settings
 * stores the sound choice, Configuration stores a name, an id and a registration flag that the
 * next start loads and Clear wipes, and Exit saves a game in progress with the local high score.
 * Phone.start begins on empty record stores while Phone.restart keeps them, which lets a test read
 * what the previous run wrote.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

import org.junit.Test;

public class MenuTest {

    @Test
    public void instructionsAndAboutShowTheirImageAndBackReturns() throws Exception {
        Snowboard midlet = Phone.start();
        SnowboardCanvas game = midlet.game;

        Phone.select(midlet, game.instructionsCommand);
        Phone.await(() -> Phone.current(midlet) == game.instructionsForm);
        // assertSame proves the form shows the very image loaded at start.
        assertSame(game.helpImage, ((ImageItem) game.instructionsForm.get(0)).getImage());
        Phone.select(midlet, game.backCommand);
        Phone.await(() -> Phone.current(midlet) == game);

        Phone.select(midlet, game.aboutCommand);
        Phone.await(() -> Phone.current(midlet) == game.aboutForm);
        Image credits = ((ImageItem) game.aboutForm.get(0)).getImage();
        // Reads one strip, 12 rows high across the screen width, from row 30 of the credits image.
        // The mask drops alpha, so any black pixel counts as something drawn there.
        int[] line = new int[game.screenWidth * 12];
        credits.getRGB(line, 0, game.screenWidth, 0, 30, game.screenWidth, 12);
        assertTrue(Arrays.stream(line).anyMatch(pixel -> (pixel & 0xffffff) == 0));
        Phone.select(midlet, game.backCommand);
        Phone.await(() -> Phone.current(midlet) == game && game.screenState == 2);
    }

    @Test
    public void settingsBackStoresTheSoundChoiceAndMusicFollowsIt() throws Exception {
        Snowboard midlet = Phone.start();
        SnowboardCanvas game = midlet.game;
        ScoreForm settings = game.settings;

        // Runs index 1 and then 0, so switching sound off after it was on is checked as well as
        // switching it on.
        for (int choice = 1; choice >= 0; choice--) {
            Phone.select(midlet, game.settingsCommand);
            Phone.await(() -> Phone.current(midlet) == settings.settingsForm);
            settings.soundChoice.setSelectedIndex(choice, true);
            Phone.select(midlet, settings.backCommand);
            Phone.await(() -> Phone.current(midlet) == game);
            assertEquals(choice == 1, game.musicOn);
            // Byte 14 of record 1 holds the chosen index.
            assertEquals(choice, game.recordStore.getRecord(1)[14]);
        }
    }

    @Test
    public void configurationStoresNameIdAndFlagForTheNextStartAndClearEmptiesThem() throws Exception {
        Snowboard midlet = Phone.start();
        SnowboardCanvas game = midlet.game;
        Phone.select(midlet, game.configurationCommand);
        Phone.await(() -> Phone.current(midlet) == game.settings);
        game.settings.nameField.setString("Nini");
        game.settings.registerChoice.setSelectedIndex(1, true);
        Phone.select(midlet, game.settings.backCommand);
        Phone.await(() -> Phone.current(midlet) == game);
        // Record 4 gets a 16-character id made of the digits 0 to 8, which the next start loads as
        // the email.
        assertTrue(new String(game.recordStore.getRecord(4)).matches("[0-8]{16}"));

        Snowboard next = Phone.restart();
        ScoreForm settings = next.game.settings;
        assertEquals("Nini", settings.nickname);
        assertEquals(1, next.game.autoRegister);
        assertEquals(new String(game.recordStore.getRecord(4)), settings.email);

        Phone.select(next, next.game.configurationCommand);
        Phone.await(() -> Phone.current(next) == settings);
        assertEquals("Nini", settings.nameField.getString());
        assertTrue(settings.registerChoice.isSelected(1));
        Phone.select(next, settings.clearCommand);
        Phone.await(() -> settings.nickname == null);
        for (int record = 1; record <= 4; record++) {
            /**
             * Clear leaves records 1 to 4 in place, each holding 16 zero bytes.
             */
            assertTrue(Arrays.equals(new byte[16], next.game.recordStore.getRecord(record)));
        }
    }

    @Test
    public void exitStoresTheGameAndSettingsAndTheNextStartLoadsThem() throws Exception {
        Snowboard midlet = Phone.start();
        SnowboardCanvas game = midlet.game;
        Phone.select(midlet, game.configurationCommand);
        Phone.await(() -> Phone.current(midlet) == game.settings);
        game.settings.nameField.setString("N");
        Phone.select(midlet, game.settings.backCommand);
        Phone.await(() -> Phone.current(midlet) == game);
        GameScreen screen = RideTest.newGame(midlet);
        RideTest.continueAt(midlet, 3, 40, 30, 300);
        // Soft key -6 pauses the ride and returns to the menu, keeping the game so it can be
        // continued.
        Phone.press(midlet, -6);
        Phone.await(() -> Phone.current(midlet) == game);
        int x = screen.player.offsetX, y = screen.player.offsetY, lives = screen.lives;
        game.localHighScore = 150;

        Phone.select(midlet, game.exitCommand);

        Snowboard next = Phone.restart();
        assertTrue(next.game.musicOn);
        assertEquals(150, next.game.localHighScore);
        assertTrue(Phone.commands(next).contains("Continue"));
        // Fire on the menu resumes the stored game.
        Phone.press(next, Phone.fire(next));
        Phone.await(() -> next.game.currentGame != null && Phone.current(next) == next.game.currentGame);
        GameScreen resumed = next.game.currentGame;
        assertEquals(3, resumed.stage);
        assertEquals(40, resumed.points);
        assertEquals(lives, resumed.lives);
        assertEquals(x, resumed.player.offsetX);
        // The rider's y may have moved on by less than 40 between pause and resume, so only x is
        // compared exactly.
        assertTrue(resumed.player.offsetY >= y && resumed.player.offsetY < y + 40);
        assertFalse(Phone.commands(next).contains("Continue"));
    }
}
