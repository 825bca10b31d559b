/*
 * Drives the online high score through the emulated phone against a local ScoreServer. Each test
 * points the JVM's HTTP proxy at the server and starts a fresh MIDlet. A score then reaches the
 * server through the High Score command, a key press after a win, or automatic registration, and
 * the test checks the list the game keeps in scores. One test covers a failing connection, and one
 * covers the text splitting that the list relies on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class HighScoreTest {

    /**
     * The game's URLs name other hosts, so the proxy properties send every request to this local
     * server, which accepts absolute request URIs. Port 0 lets the system pick a free port, which
     * is read back through port().
     */
    static ScoreServer serve(ScoreServer server) {
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /**
     * Passes only once a Form titled High Score is shown with Back as its single command.
     */
    static void awaitHighScoreForm(Snowboard midlet) throws Exception {
        Phone.await(() -> Phone.current(midlet) instanceof Form && ((Form) Phone.current(midlet)).getTitle().equals("High Score"));
        assertEquals(Arrays.asList("Back"), Phone.commands(midlet));
    }

    @Test
    public void highScoreSendsTheLocalHighScoreAndShowsTheListWithTheOwnEntryFirst() throws Exception {
        serve(new ScoreServer(0));
        Snowboard midlet = Phone.start();
        SnowboardCanvas game = midlet.game;
        // Registers Alice with 300 points directly, so the list has an entry better than the local
        // score.
        midlet.download("http://www.scores.example:8080/services/snow.jsp?nk=Alice&pts=300&gid=1&eml=1");
        game.localHighScore = 150;
        game.settings.nickname = "Nini & Bo";

        Phone.select(midlet, game.highScoreCommand);
        awaitHighScoreForm(midlet);
        assertEquals(Arrays.asList("NiniBoard High Score", "2 Nini & Bo 150", "1 Alice 300", "2 Nini & Bo 150"), game.scores);

        Phone.select(midlet, game.backCommand);
        Phone.await(() -> Phone.current(midlet) == game);
        assertEquals(2, game.screenState);
        assertTrue(Phone.commands(midlet).contains("New Game"));
    }

    @Test
    public void pressingOneAfterWinningRegistersTheScoreUnderTheNameEntered() throws Exception {
        ScoreServer server = serve(new ScoreServer(0));
        Snowboard midlet = Phone.start();
        SnowboardCanvas game = midlet.game;
        GameScreen screen = RideTest.newGame(midlet);
        RideTest.continueAt(midlet, 6, 200, 0, 1100);   // above the finish gate of stage 6

        Phone.await(() -> screen.gameState == 4);
        // Winning at stage 6 makes the 200 points the local high score before '1' opens the name
        // form.
        assertEquals(200, game.localHighScore);
        Phone.press(midlet, '1');
        Phone.await(() -> Phone.current(midlet) == game.settings);
        game.settings.nameField.setString("Nini & Bo");
        Phone.select(midlet, game.settings.submitCommand);

        awaitHighScoreForm(midlet);
        assertEquals(Integer.valueOf(200), server.pointsOf("Nini & Bo"));
        // The server holds only this name, so its own line has rank 1 and sits at index 1, right
        // after the header.
        assertEquals("1 Nini & Bo 200", game.scores.elementAt(1));
    }

    @Test
    public void withAutomaticRegistrationAWinIsSentAtOnce() throws Exception {
        ScoreServer server = serve(new ScoreServer(0));
        Snowboard midlet = Phone.start();
        SnowboardCanvas game = midlet.game;
        game.settings.nickname = "Nini & Bo";
        game.autoRegister = 1;
        RideTest.newGame(midlet);
        RideTest.continueAt(midlet, 6, 200, 0, 1100);   // above the finish gate of stage 6

        awaitHighScoreForm(midlet);
        assertEquals(Integer.valueOf(200), server.pointsOf("Nini & Bo"));
    }

    @Test
    public void theScoreListKeepsItsLastLineAndEveryFieldWithoutItsSeparator() throws Exception {
        Snowboard midlet = Phone.start();
        assertEquals(Arrays.asList("NiniBoard High Score", "1 Nini 200"), midlet.split("NiniBoard High Score\n1 Nini 200", "\n"));
        assertEquals(Arrays.asList("1", "Nini", "200"), midlet.tokenize("1 Nini 200", ' '));
    }

    @Test
    public void withoutTheServerHighScoreSaysThereIsNoInternetAndBackReturns() throws Exception {
        ScoreServer server = serve(new ScoreServer(0));
        // Stopping the server after the proxy is set leaves nothing listening on the proxy port,
        // so the request fails.
        server.stop();
        Snowboard midlet = Phone.start();
        SnowboardCanvas game = midlet.game;

        Phone.select(midlet, game.highScoreCommand);
        // Failure shows as screen state 4 with Back only, not as the High Score form.
        Phone.await(() -> game.screenState == 4 && Phone.commands(midlet).equals(Arrays.asList("Back")));

        Phone.select(midlet, game.backCommand);
        Phone.await(() -> game.screenState == 2);
        assertTrue(Phone.commands(midlet).contains("High Score"));
    }
}
