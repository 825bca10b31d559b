/*
 * Handles high-score name entry and the sound setting as two forms that share this object as
 * command listener, so commandAction tells them apart by the Displayable it receives. Choices go
 * into game fields and the record store: record 3 holds the nickname, record 4 a generated id sent
 * as the eml parameter, and bytes 13 and 14 of record 1 the auto-register and sound flags.
 * submitScore either starts an upload at once when a nickname is known, or shows this form so that
 * Submit collects a name and uploads afterwards.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public class ScoreForm extends Form implements CommandListener {
    public Command submitCommand, clearCommand, backCommand;
    public TextField nameField;
    public ChoiceGroup soundChoice, registerChoice;
    public SnowboardCanvas game;
    public Snowboard midlet;
    /**
     * Screen state the game returns to when the settings form is closed.
     */
    public int returnState;

    /**
     * True when the form was opened by showNameEntry; Submit then only saves the name, while a
     * form opened by submitScore also uploads the score.
     */
    public boolean registering;

    /**
     * Clear sets this back to null, and submitScore treats null and an empty string alike as no
     * name.
     */
    public String nickname = null;
    public String email = "";

    public StringItem spacer, status;

    public Form settingsForm;

    public String nameHint = "Enter your name \n(12 letters max.)";

    public String winMessage = "You win!\nEnter your name \n(12 letters max.)" +
            " and select 'Submit' in 'Options' to register your High Score";

    public ScoreForm(String title, SnowboardCanvas gm) {
        super(title);
        game = gm;
        midlet = game.snowboard;

        submitCommand = new Command("Submit", Command.SCREEN, 1);
        clearCommand = new Command("Clear", Command.SCREEN, 3);
        backCommand = new Command("Back", Command.BACK, 4);
        setCommandListener(this);

        spacer = new StringItem(null, " ");
        status = new StringItem(null, " ");

        // The field caps input at 12 characters, matching the hint text.
        nameField = new TextField(nameHint, "", 12, TextField.ANY);

        // The settings form gets only Back; commandAction routes any command from it to the sound
        // branch.
        settingsForm = new Form("Settings");
        settingsForm.setCommandListener(this);

        soundChoice = new ChoiceGroup("Sound", ChoiceGroup.EXCLUSIVE);
        soundChoice.append("Off", null);
        soundChoice.append("On", null);

        registerChoice = new ChoiceGroup("Register the High \nScore automatically", ChoiceGroup.EXCLUSIVE);
        registerChoice.append("No", null);
        registerChoice.append("Yes", null);


        addCommand(backCommand);
        addCommand(clearCommand);

        settingsForm.addCommand(backCommand);


        append(nameField);
        append(spacer);
        append(registerChoice);

        settingsForm.append(soundChoice);
        settingsForm.append(status);
    }

    
    public boolean submitScore(boolean autoSubmit) {

        // An automatic call gives up when auto-register is 0; a manual call always goes on.
        if (autoSubmit) {
            if( game.autoRegister == 0 )
                return false;
        }

        if (nickname!=null && !nickname.equals("")) {

            try {
                game.screenState = 6;
                game.frameCount = 1;

                game.removeCommand( game.exitCommand );
                game.addCommand( game.cancelCommand );

                // Nickname and generated id pass through urlEncode; points and game id are
                // appended as decimal text.
                String submitString = "http://www.highscores.example:8080/services/snow.jsp?nk=" + midlet.urlEncode(nickname) + "&pts=" + game.currentGame.points + "&gid=" + game.gameId + "&eml="+ midlet.urlEncode(email);
                new NetRequestThread(submitString, this.game, 0);
                return true;
            } catch (Exception ex) {
                return false;
            }

        } else {
            // No usable nickname: show this form with the win message and Submit, and clear
            // registering so the upload happens from commandAction once a name is given.
            try {
                midlet.showScreen(this);
            } catch (Exception ex) {
            }

            registering = false;
            addCommand(submitCommand);

            nameField.setLabel(winMessage);

            if (game.autoRegister == 1) {
                registerChoice.setSelectedIndex(1, true);
            }

            return false;
        }
    }

    public void showSettings(int srcState) {
        returnState = srcState;

        try {
            if (game.musicOn == true) {
                soundChoice.setSelectedIndex(1, true);
            }
            midlet.showScreen( settingsForm );
        } catch (Exception ex) {
        }
    }

    public void showNameEntry(int srcState) {

        returnState = srcState;
        nameField.setLabel(nameHint);

        try {
            if (nickname != null) {
                nameField.setString(nickname);
            }

            if (game.autoRegister == 1) {
                registerChoice.setSelectedIndex(1, true);
            }


            registering = true;
            midlet.showScreen( this );

        } catch (Exception ex) {}
    }

    /**
     * Builds a 16-part numeric string from game.nextRandom(9); it is stored in record 4 and sent
     * with every score upload.
     */
    public void generateEmail(){
        email = "";
        for( int i=0;i<16;i++ )
            email+=""+game.nextRandom(9);
    }


    public void commandAction(Command c, Displayable s) {
        if (s == this) {
            if (c == submitCommand) {

                // A blank field is ignored and the form stays open.
                if (nameField.getString().equals(""))
                    return;

                // A new id is made when the name changes from an earlier non-empty one or when no
                // name existed yet, so each nickname gets its own id.
                if (nickname != null && !nickname.equals("") && !nickname.equals(nameField.getString())) {

                    generateEmail();
                    
                    try {
                        game.recordStore.setRecord(4, email.getBytes(), 0, email.getBytes().length);
                    } catch (Exception ex) {
                    }
                }

                if (nickname == null) {

                    generateEmail();

                    try {
                        game.recordStore.setRecord(4, email.getBytes(), 0, email.getBytes().length);
                    } catch (Exception ex) {
                    }
                }

                nickname = nameField.getString();

                if (registerChoice.isSelected(1)) {
                    game.autoRegister = 1;
                } else {
                    game.autoRegister = 0;
                }

                // Record 1 is read back and rewritten so only byte 13 changes; its other bytes
                // keep their values.
                try {
                    game.recordStore.setRecord(3, nickname.getBytes(), 0, nickname.getBytes().length);
                    byte[] tempByte = game.recordStore.getRecord(1);

                    if (game.autoRegister == 1) {
                        tempByte[13] = 1;
                    } else {

                        tempByte[13] = 0;
                    }

                    game.recordStore.setRecord(1, tempByte, 0, tempByte.length);


                } catch (Exception ex) {
                }

                game.screenState = 6;
                midlet.showScreen(game);
                game.repaint();

                nameField.setLabel(nameHint);

                removeCommand(submitCommand);

                // Only the path started by submitScore uploads here; a name entered through
                // showNameEntry is just saved.
                if (!registering && !nickname.equals("")) {
                    game.screenState = 6;
                    game.frameCount = 1;

                    game.removeCommand( game.exitCommand );
                    game.addCommand( game.cancelCommand );

                    String submitString = "http://www.highscores.example:8080/services/snow.jsp?nk=" + midlet.urlEncode(nickname) + "&pts=" + game.currentGame.points + "&gid=" + game.gameId + "&eml="+ midlet.urlEncode(email);
                    new NetRequestThread( submitString , this.game, 0 );
                }
            }

            // Clear writes 16 zero bytes to each of records 1 to 4, dropping saved scores, flags,
            // name and id together.
            if (c == clearCommand) {
                nameField.setString("");
                nickname = null;

                game.localHighScore = 0;

                byte[] tempByte = new byte[16];

                try {

                    game.recordStore.setRecord(1, tempByte, 0, 16);
                    game.recordStore.setRecord(2, tempByte, 0, 16);
                    game.recordStore.setRecord(3, tempByte, 0, 16);
                    game.recordStore.setRecord(4, tempByte, 0, 16);

                } catch (Exception ex) {
                }

            }

            if (c == backCommand) {

                // Back with a changed name also zeroes the local high score, elapsed time and
                // records 1 and 2; with no previous name only a new id is made.
                if (nickname != null) {
                    if (!nickname.equals(nameField.getString())) {

                        generateEmail();

                        try {
                            game.recordStore.setRecord(4, email.getBytes(), 0, email.getBytes().length);
                        } catch (Exception ex) {
                        }

                        game.localHighScore = 0;
                        game.elapsedTime = 0;

                        byte[] tempByte = new byte[16];

                        try {
                            game.recordStore.setRecord(1, tempByte, 0, 16);
                            game.recordStore.setRecord(2, tempByte, 0, 16);
                        } catch (Exception ex) {
                        }
                    }
                } else {

                    generateEmail();

                    try {
                        game.recordStore.setRecord(4, email.getBytes(), 0, email.getBytes().length);
                    } catch (Exception ex) {
                    }

                }


                // Unlike Submit, Back accepts a blank field, storing an empty nickname that
                // submitScore later treats as missing.
                nickname = nameField.getString();

                if (registerChoice.isSelected(1)) {
                    game.autoRegister = 1;
                } else {
                    game.autoRegister = 0;
                }

                try {
                    game.recordStore.setRecord(3, nickname.getBytes(), 0, nickname.getBytes().length);
                    byte[] tempByte = game.recordStore.getRecord(1);

                    if (game.autoRegister == 1) {
                        tempByte[13] = 1;
                    } else {

                        tempByte[13] = 0;
                    }

                    game.recordStore.setRecord(1, tempByte, 0, tempByte.length);


                } catch (Exception ex) {
                }

                game.screenState = 2;
                midlet.showScreen(game);

                removeCommand(submitCommand);
            }
        }
        else {
            
            // Either command from the settings form saves the sound choice into game.musicOn and
            // byte 14 of record 1, then returns to the state passed to showSettings.
            if (c == submitCommand || c == backCommand) {

                try {
                    byte[] tempByte = game.recordStore.getRecord(1);

                    if (soundChoice.isSelected(1)) {
                        game.musicOn = true;
                        tempByte[14] = 1;
                    } else {
                        game.musicOn = false;
                        tempByte[14] = 0;
                    }

                    game.recordStore.setRecord(1, tempByte, 0, tempByte.length);

                } catch (Exception ex) {
                }

                game.screenState = returnState;
                midlet.showScreen( game );

            }

        }
    }

}
