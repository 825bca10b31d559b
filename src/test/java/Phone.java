import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

// The host's part, as PROJECT.md measured it: MicroEmulator headless with its Launcher current,
// then the Snowboard MIDlet created, marked current and started; keys and commands go through
// the emulator's display, as the phone delivers them.
public class Phone {

    static {
        // Starts the headless emulator once per JVM, before any MIDlet is created.
        Headless.main(new String[0]);
    }

    // The MIDlet started last: its threads go on, and would paint the next one's screen unless
    // its own display shows a still screen
    private static Display previous;

    // A phone with empty record stores
    public static Snowboard start() throws Exception {
        MIDletBridge.getRecordStoreManager().deleteStores();
        return restart();
    }

    // Starts the MIDlet again on the same record stores
    public static Snowboard restart() throws Exception {
        if (previous != null) {
            // A still form on the old display stops the previous MIDlet's threads from painting
            // over the new one.
            previous.setCurrent(new Form(""));
        }
        // The context must be set before the MIDlet is constructed, since the MIDlet picks it up
        // from the thread.
        MIDletBridge.setThreadMIDletContext(new MIDletContext());
        Snowboard midlet = new Snowboard();
        previous = Display.getDisplay(midlet);
        MIDletBridge.setCurrentMIDlet(midlet);
        MIDletBridge.getMIDletAccess(midlet).startApp();
        await(() -> midlet.game.screenState == 2 && current(midlet) == midlet.game);
        return midlet;
    }

    public static DisplayAccess display(Snowboard midlet) {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    public static Displayable current(Snowboard midlet) {
        return display(midlet).getCurrent();
    }

    public static Vector<String> commands(Snowboard midlet) {
        Vector<String> labels = new Vector<>();
        for (Object command : display(midlet).getCurrentUI().getCommandsUI().toArray()) {
            labels.add(((CommandUI) command).getCommand().getLabel());
        }
        return labels;
    }

    // On the emulator's input thread, which has no MIDlet context of its own
    public static void select(Snowboard midlet, Command command) throws InterruptedException {
        Displayable screen = current(midlet);
        // join makes the command finish before select returns.
        Thread input = new Thread(() -> display(midlet).commandAction(command, screen));
        input.start();
        input.join();
    }

    public static void press(Snowboard midlet, int keyCode) {
        // Both press and release, so the key is never left held.
        display(midlet).keyPressed(keyCode);
        display(midlet).keyReleased(keyCode);
    }

    public static int fire(Snowboard midlet) {
        return midlet.game.getKeyCode(javax.microedition.lcdui.Canvas.FIRE);
    }

    // Waits until the game's threads have brought the condition about
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 5 ms and fails after 20 s.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not reached in 20 s");
            }
            Thread.sleep(5);
        }
    }
}
