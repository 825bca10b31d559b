/*
 * MIDlet that owns the game canvas, switches screens, saves progress on exit and offers string and
 * network helpers. destroyApp writes 16 bytes each to record 1, whose flag bytes 12 to 14 hold
 * saved-game, auto-register and sound, to record 2 with local high score, stage and lives, and to
 * record 5 with a saved position when a game is kept. The split, tokenize and urlEncode helpers
 * work on plain strings and keep no state.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Snowboard extends MIDlet {

    public SnowboardCanvas game = null;

    public Snowboard() {
        game = new SnowboardCanvas( this, Display.getDisplay(this));
    }

    public void startApp() {
        // Show the game canvas unless another screen is already current
        if ( Display.getDisplay(this).getCurrent() == null )
            Display.getDisplay(this).setCurrent( game );
    }


    public void showScreen(Displayable screen) {
        Display.getDisplay(this).setCurrent( screen );
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {

        byte[] tempByte = new byte[16];

        // what is not written below keeps its stored value
        try {
            tempByte = game.recordStore.getRecord(1);
        } catch (Exception ex) {
        }

        if(!game.scoreSubmitted && !game.inGame){
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream ostream = new DataOutputStream(baos);

                // Four ints fill all 16 bytes: best score, saved level and two zeros whose last
                // bytes the flags below overwrite.
                ostream.writeInt(game.bestScore);
                ostream.writeInt(game.savedLevel);

                ostream.writeInt(0);
                ostream.writeInt(0);

                tempByte = baos.toByteArray();

            } catch (Exception ex) {
            }
        }

        // Byte 12 marks whether record 5 was written with saved offsets, time and points as four
        // ints.
        if(game.hasSavedGame){
            tempByte[12] = 1;

            byte[] savedSettings = new byte[16];

            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream ostream = new DataOutputStream(baos);

                ostream.writeInt(game.savedOffsetX);
                ostream.writeInt(game.savedOffsetY);
                ostream.writeInt(game.savedTime);
                ostream.writeInt(game.savedPoints);

                savedSettings = baos.toByteArray();
            } catch (Exception ex) {
            }

            try {
                game.recordStore.setRecord(5, savedSettings, 0, 16);
            } catch (Exception ex) {
                System.out.println("err set rec " + ex);
            }

        } else {
            tempByte[12] = 0;
        }

        if(game.autoRegister == 1 ) {
            tempByte[13] = 1;
        } else {
            tempByte[13] = 0;
        }

        if(game.musicOn == true) {
            tempByte[14] = 1;
        } else {
            tempByte[14] = 0;
        }

        try {
            game.recordStore.setRecord(1, tempByte, 0, 16);
        } catch (Exception ex) {
            System.out.println("err set rec " + ex);
        }

        // Record 2 layout: local high score, stage, saved lives, then a zero int.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream ostream = new DataOutputStream(baos);

            ostream.writeInt(game.localHighScore);

            try {
                ostream.writeInt(game.currentGame.stage);
                ostream.writeInt(game.savedLives);
                ostream.writeInt(0);
            } catch (Exception ex) {}

            tempByte = baos.toByteArray();
        } catch (Exception ex) {
        }

        try {
            game.recordStore.setRecord(2, tempByte, 0, 16);
        } catch (Exception ex) {
            System.out.println("err set rec " + ex);
        }

    }


    public void quit() {
        // notifyDestroyed does not call destroyApp, so saving has to run first.
        destroyApp(false);
        notifyDestroyed();
    }

    /**
     * Splits on a separator string and keeps only pieces of two or more characters, so
     * split("ab,c,de", ",") gives ab and de.
     */
    public Vector split(String input, String splitString) {
        Vector list = new Vector();
        String cur = new String();
        int pos;

        // the last field need not end with the separator
        input = input + splitString;

        while (((pos = input.indexOf(splitString)) > -1)) {
            cur = input.substring(0, pos);

            if (!cur.equals("") && !cur.equals("\n") && !cur.equals("\r\n") && cur.length()>=2)
                list.addElement(cur);

            try {
                input = input.substring(pos + splitString.length());
            } catch (IndexOutOfBoundsException iobe) {
                input = "";
            }
        }

        return list;
    }

    /**
     * Splits at each splitChar, dropping empty pieces and bare line breaks but, unlike split,
     * keeping one-character tokens: "a;;b;c" gives a, b and c.
     */
    public Vector tokenize(String input, int splitChar) {
        Vector list = new Vector();
        String cur = new String();
        int last = 0;

        try {
            for (int i = 0; i < input.length(); i++) {
                if (input.charAt(i) == splitChar) {
                    cur = input.substring(last, i);
                    last = i + 1;

                    if (!cur.equals("") && !cur.equals("\n") && !cur.equals("\r\n"))
                        list.addElement(cur);

                }
            }

            // add last token
            cur = input.substring(last);

            if (!cur.equals("") && !cur.equals("\n") && !cur.equals("\r\n"))
                list.addElement(cur);

        } catch (IndexOutOfBoundsException iobe) {
            System.out.println("tokenize " + iobe);
        }

        return list;
    }

    // Escapes a value for a URL's query: letters, digits and "-_.*" stay, other UTF-8 bytes become %XX
    public String urlEncode(String value) {
        StringBuffer out = new StringBuffer();
        byte[] bytes;

        try {
            // Falls back to the platform's default encoding if UTF-8 is unavailable.
            bytes = value.getBytes("UTF-8");
        } catch (Exception ex) {
            bytes = value.getBytes();
        }

        for (int i = 0; i < bytes.length; i++) {
            // Masking makes the byte 0 to 255, so a space becomes %20 and the UTF-8 pair C3 A9 for
            // é becomes %C3%A9.
            int b = bytes[i] & 0xff;

            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || "-_.*".indexOf(b) > -1) {
                out.append((char) b);
            } else {
                out.append('%').append("0123456789ABCDEF".charAt(b >> 4)).append("0123456789ABCDEF".charAt(b & 15));
            }
        }

        return out.toString();
    }

    public byte[] download(String url) throws Exception {

        HttpConnection hc = null;
        InputStream in = null;
        byte[] tmp = null;

        try {
            try {
                hc = (HttpConnection) Connector.open(url);
                hc.setRequestProperty("Content-Type", "text/xml");
                in = hc.openInputStream();

            } catch (Exception e) {
                // Open failures are rethrown as a plain Exception carrying only the message text;
                // the finally block still closes what was opened.
                throw new Exception(e.toString());
            }

            int contentLeft = (int) hc.getLength();

            // A known Content-Length lets the body be read into one array; if the stream ends
            // early the rest stays zero.
            if (contentLeft > 0) {
                tmp = new byte[contentLeft];
                // read() may deliver fewer bytes than requested
                int offset = 0;
                int count;
                while (offset < contentLeft && (count = in.read(tmp, offset, contentLeft - offset)) != -1) {
                    offset += count;
                }
            } else {

                // Unknown length: bytes are collected one at a time and copied out, so an empty
                // body returns null.
                int i;
                Vector someBytes = new Vector();
                while ((i = in.read()) != -1) {
                    someBytes.addElement(new Byte((byte) i));
                }

                if (someBytes.size() > 0) {
                    tmp = new byte[someBytes.size()];
                    int p = 0;

                    Enumeration enum1 = someBytes.elements();
                    while (enum1.hasMoreElements()) {
                        tmp[p++] = ((Byte) enum1.nextElement()).byteValue();
                    }

                }
            }

            return tmp;
        } finally {
            if (in != null)
                in.close();
            if (hc != null)
                hc.close();
        }
    }


}
