/*
 * Checks that a fresh start loads every image the canvas uses and lands on the start menu with its
 * commands.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.HashSet;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

    @Test
    public void startLoadsEveryImageAndShowsTheStartScreenMenu() throws Exception {
        Snowboard midlet = Phone.start();
        SnowboardCanvas game = midlet.game;

        Image[] singles = { game.startImage, game.helpImage, game.lavImage, game.starIconImage, game.pointsImage,
                game.levelImage, game.timeImage, game.flashImage, game.julImage, game.targetImage, game.zauImage,
                game.starImage, game.absImage1, game.absImage2, game.absImage3, game.absImage4, game.absImage5,
                game.absImage6, game.houseImage, game.danImage, game.iconImage };
        // The single images and each image array are checked alike, so a null entry in any array
        // also fails.
        for (Image[] images : new Image[][] { singles, game.feImages, game.tileImages, game.trailImages,
                game.rockImages, game.spriteImages, game.birdImages }) {
            for (Image image : images) {
                assertNotNull(image);
            }
        }
        // Screen state 2 is the start menu, the state that Phone.restart waits for.
        assertEquals(2, game.screenState);
        assertSame(game, Phone.current(midlet));
        // Compared as sets: exactly these seven labels, in any order, and no others.
        assertEquals(new HashSet<>(Arrays.asList("New Game", "High Score", "Instructions", "Settings",
                "Configuration", "About", "Exit")), new HashSet<>(Phone.commands(midlet)));
    }
}
