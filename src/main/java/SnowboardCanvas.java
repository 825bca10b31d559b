/*
 * Runs the menu and loading screen for the game: the constructor builds the commands and sounds
 * and starts a thread that shows "Loading", then loads images, forms and saved state, then
 * switches to the start picture. After that the thread repaints about every 60 ms while the canvas
 * is shown. screenState picks what paint draws (1 loading, 2 start image, 4 no connection, 6 won,
 * 7 fetching scores). Commands start or resume a GameScreen, open forms, or send a
 * NetRequestThread whose reply arrives through onServerResponse. Scores passed to loadScores are
 * then drawn into an image on a High Score form.
 */
import com.nokia.mid.sound.Sound;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.rms.RecordStore;

public class SnowboardCanvas extends Canvas implements CommandListener, Runnable
{

		public Font textFont, boldFont;
		public Graphics bufferGraphics;
		public Random random;

      public Snowboard snowboard;

      public Display display;
      /**
       * Volatile so that other threads see the reference the constructor sets; this thread runs
       * run() for the life of the canvas.
       */
      public volatile Thread thread = null;
      public Image startImage, iconImage, targetImage, aboutImage, levelImage, timeImage, houseImage, helpImage, pointsImage, lavImage, starIconImage, starImage, absImage6, absImage5, absImage4, absImage3, absImage2, absImage1, julImage, zauImage, flashImage, danImage;
      public Image[] spriteImages, tileImages, trailImages, birdImages, rockImages, feImages;

      public Form instructionsForm, aboutForm;
      public Vector scores;

      public String headerText;

      public RecordStore recordStore;
      public ScoreForm settings;

      /**
       * RGB colours as 0xRRGGBB ints, as Graphics.setColor takes them.
       */
      public int shadowColor, alertColor, darkRedColor, whiteColor, textColor, highlightColor;


      public int bestScore;
      public int savedLevel;
      public boolean hasSavedGame;

      /**
       * Set to 1 when byte 13 of record 1 equals 1, otherwise left at 0.
       */
      public int autoRegister;

      /**
       * Saved game state read from records 2 and 5 at load time and handed to
       * GameScreen.startLevel by the Continue command.
       */
      public int savedOffsetX, savedOffsetY, savedTime, savedStage, savedLives, savedPoints;

      /**
       * Chooses the paint case and the menu flow; set to 1 while loading, 2 for the menu, 4 after
       * a failed request, 7 while scores are fetched.
       */
      public int screenState;
      public int screenHeight;
      public int screenWidth;
      public int lives;
      public GameScreen currentGame;
      public int frameCount;
      public int localHighScore;
      public int elapsedTime;
      public int gameId;

      /**
       * showFullList picks the long score layout; awaitingResponse gates onServerResponse, which
       * ignores replies while it is false.
       */
      public boolean imagesLoaded, awaitingResponse, showFullList, ready, inGame, scoreSubmitted, active, listRequested, musicOn;

      public Sound crashSound,landSound,winSound,music;

		public Command settingsCommand,continueCommand,newGameCommand,instructionsCommand,highScoreCommand,configurationCommand,aboutCommand,exitCommand,backCommand,cancelCommand;

      /**
       * Tone sequences passed to Sound in FORMAT_TONE; the four arrays are used only in the
       * constructor.
       */
      public byte [] crashSoundData = new byte[]{ (byte)2,(byte)74,(byte)58,(byte)105,(byte)140,(byte)233,(byte)113,(byte)153,(byte)189,(byte)201,(byte)213,(byte)181,(byte)185,(byte)188,(byte)4,(byte)0,(byte)16,(byte)217,(byte)101,(byte)19,(byte)130,(byte)76,(byte)64,(byte)140,(byte)9,(byte)196,(byte)0 };

      public byte [] landSoundData = new byte[]{ (byte)2,(byte)74,(byte)58,(byte)64,(byte)4,(byte)0,(byte)31,(byte)34,(byte)131,(byte)16,(byte)33,(byte)4,(byte)145,(byte)169,(byte)8,(byte)17,(byte)161,(byte)26,(byte)149,(byte)129,(byte)8,(byte)24,(byte)169,(byte)8,(byte)40,(byte)139,(byte)64,(byte)0 };

      public byte [] winSoundData = new byte[]{ (byte)2,(byte)74,(byte)58,(byte)64,(byte)4,(byte)0,(byte)17,(byte)40,(byte)86,(byte)133,(byte)168,(byte)94,(byte)134,(byte)40,(byte)102,(byte)134,(byte)168,(byte)110,(byte)0,(byte)0 };

      public byte [] musicSoundData = new byte[]{ (byte)2,(byte)74,(byte)58,(byte)64,(byte)4,(byte)0,(byte)33,(byte)24,(byte)131,(byte)16,(byte)33,(byte)4,(byte)145,(byte)169,(byte)8,(byte)17,(byte)161,(byte)26,(byte)149,(byte)129,(byte)8,(byte)24,(byte)169,(byte)8,(byte)40,(byte)139,(byte)80,(byte)0 };

		/**
		 * screenState 1 must be set before the thread starts, so that the first paint in run shows
		 * the loading text while loadImages works.
		 */
		public SnowboardCanvas(Snowboard main, Display d)
		{
         bestScore=0;
         savedLevel=0;
         screenState=1;
         lives=5;
         gameId=1;

         headerText="";

         active = true;
			snowboard = main;
			display = d;

			shadowColor=0x999900;
			alertColor=0xff3300;
			darkRedColor=0x660000;
			whiteColor=0xffffff;
			textColor=0x000000;
			highlightColor=0xffff00;

			random = new Random();

			setCommandListener(this);

			continueCommand = new Command("Continue", Command.SCREEN, 1); 
			newGameCommand = new Command("New Game", Command.SCREEN, 2); 
			instructionsCommand = new Command("Instructions", Command.SCREEN, 3); 
			highScoreCommand = new Command("High Score", Command.SCREEN, 4);

			settingsCommand = new Command("Settings", Command.SCREEN, 5); 
			configurationCommand = new Command("Configuration", Command.SCREEN, 6); 
			aboutCommand = new Command("About", Command.SCREEN, 7); 
			cancelCommand = new Command("Cancel", Command.BACK, 1); 
			backCommand = new Command("Back", Command.BACK, 1); 
		 	exitCommand = new Command("Exit", Command.BACK, 1);
			addCommand(exitCommand);
			screenState=1;
         screenHeight=getHeight();
         screenWidth=getWidth();

         ready=true;

			textFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			boldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

			// The thread begins running while the constructor goes on to build the sounds, so
			// loadImages and sound setup may overlap.
			thread=new Thread(this);
			thread.start();

         // Each Sound is built from its data and then init is called again with the same data and
         // format.
         crashSound=new Sound(crashSoundData,  Sound.FORMAT_TONE);
         crashSound.init(crashSoundData,  Sound.FORMAT_TONE);

         landSound=new Sound(landSoundData,  Sound.FORMAT_TONE);
         landSound.init(landSoundData,  Sound.FORMAT_TONE);

         music=new Sound(musicSoundData,  Sound.FORMAT_TONE);
         music.init(musicSoundData,  Sound.FORMAT_TONE);

         winSound=new Sound(winSoundData,  Sound.FORMAT_TONE);
         winSound.init(winSoundData,  Sound.FORMAT_TONE);
		}

         /**
          * Shifting right by one with zero fill clears the sign bit, so the remainder lies in 0 to
          * bound-1; for example nextInt -7 becomes a large positive number before the modulo. A
          * bound of 0 throws ArithmeticException, which is caught, and the method returns 0.
          */
         public int nextRandom(int bound)
         {
         try
         {
         return (random.nextInt() >>> 1) % bound;
	      }
         catch(Exception ex)
         {System.out.println("err getR:"+ex);}
         return 0;
    }

		public void loadImages()
		{
         // Loaded in its own try, so a missing start image leaves it null and the other loads
         // still run.
         try
  	         {
  	         startImage=Image.createImage("/start.png");
  	         }
  	         catch(Exception ex){}

         spriteImages=new Image[15];
         tileImages=new Image[2];
         trailImages=new Image[2];
         birdImages=new Image[3];
         rockImages=new Image[2];
         feImages=new Image[4];

         // One try covers every other image: the first failure skips all loads after it, leaving
         // those fields and array slots null, and the method still goes on to build the forms.
         try {
	         helpImage=Image.createImage("/help.png");

	         //lavausbruch
	         lavImage=Image.createImage("/lav.png");
	         starIconImage = Image.createImage("/star_i.png");
	         pointsImage = Image.createImage("/points.png");
	         levelImage = Image.createImage("/level.png");
	         timeImage = Image.createImage("/time.png");
	         flashImage = Image.createImage("/flash.png");
	         julImage = Image.createImage("/JUL.png");
	         targetImage = Image.createImage("/ziel.png");
	         zauImage = Image.createImage("/zau.png");
	         starImage = Image.createImage("/star.png");
	         absImage1 = Image.createImage("/abs1.png");
	         absImage2 = Image.createImage("/abs2.png");
	         absImage3 = Image.createImage("/abs3.png");
	         absImage4 = Image.createImage("/abs4.png");
	         absImage5 = Image.createImage("/abs5.png");
	         absImage6 = Image.createImage("/abs6.png");

	         houseImage = Image.createImage("/haus.png");

	         feImages[0] = Image.createImage("/fe1.png");
	         feImages[1] = Image.createImage("/fe2.png");
	         feImages[2] = Image.createImage("/fe3.png");
	         feImages[3] = Image.createImage("/fe4.png");

	         danImage= Image.createImage("/dan.png");

	         tileImages[0]=Image.createImage("/T0.png");
	         tileImages[1]=Image.createImage("/T1.png");

	         trailImages[0]=Image.createImage("/T2.png");
	         trailImages[1]=Image.createImage("/T3.png");

	         iconImage = Image.createImage("/ic.png");

	         rockImages[0] = Image.createImage("/R0.png");
	         // Both slots hold the same Image object.
	         rockImages[1] = rockImages[0];

	         spriteImages[0]=Image.createImage("/S0.png");
	         spriteImages[1]=Image.createImage("/S1.png");
	         spriteImages[2]=Image.createImage("/S2.png");
	         spriteImages[3]=Image.createImage("/S3.png");
	         spriteImages[4]=Image.createImage("/S4.png");
	         spriteImages[5]=Image.createImage("/S5.png");
	         spriteImages[6]=Image.createImage("/S6.png");
	         spriteImages[7]=Image.createImage("/S7.png");
	         spriteImages[8]=Image.createImage("/S8.png");
	         spriteImages[9]=Image.createImage("/S9.png");
	         spriteImages[10]=Image.createImage("/S10.png");
	         // Slot 11 takes S13, slot 12 takes S12 and slot 13 takes S16; index code elsewhere
	         // depends on this mapping, not on the file numbers.
	         spriteImages[12]=Image.createImage("/S12.png");
	         spriteImages[11]=Image.createImage("/S13.png");
	         spriteImages[13]=Image.createImage("/S16.png");
	         spriteImages[14]=Image.createImage("/fla.png");

	         birdImages[0]=Image.createImage("/L0.png");
	         birdImages[1]=Image.createImage("/L1.png");
	         birdImages[2]=Image.createImage("/L2.png");
		}
		catch(Exception ex)
		{System.out.println("err getI:"+ex);}

		settings = new ScoreForm("Configuration", this);

		instructionsForm = new Form("Instructions");
		instructionsForm.append(new ImageItem("", helpImage,ImageItem.LAYOUT_CENTER, ""));
		instructionsForm.addCommand(backCommand);
		instructionsForm.setCommandListener(this);

	   // The about page is drawn into a mutable off-screen image 10 pixels shorter than the
	   // screen; the full-screen fill is clipped to it.
	   aboutImage=Image.createImage(screenWidth,screenHeight-10);
		bufferGraphics=aboutImage.getGraphics();

		bufferGraphics.setColor(0xccffff);
		bufferGraphics.fillRect(0,0,screenWidth,screenHeight);

		bufferGraphics.setColor(0x000000);
	   bufferGraphics.setFont(textFont);

	   bufferGraphics.drawString("NiniBoard V.1.3.",screenWidth/2, 30, Graphics.TOP|Graphics.HCENTER);
	   bufferGraphics.drawString("Developed by Example Games",screenWidth/2, 45, Graphics.TOP|Graphics.HCENTER);
	   bufferGraphics.drawString("Images by Example Artist",screenWidth/2, 60, Graphics.TOP|Graphics.HCENTER);
	   bufferGraphics.drawString("Visit www.snowgame.example",screenWidth/2, 80, Graphics.TOP|Graphics.HCENTER);

		aboutForm = new Form("About");
		// Image.createImage(Image) gives an immutable copy of the drawing, which the ImageItem
		// displays.
		Image aboutImage2 = Image.createImage(aboutImage);
		aboutForm.append(new ImageItem("", aboutImage2, ImageItem.LAYOUT_CENTER,""));
		aboutForm.addCommand(backCommand);
		aboutForm.setCommandListener(this);

		try
		{
		// true creates the store when it is absent, so an empty store means first run.
		recordStore = RecordStore.openRecordStore("Snowboard", true);
		if(recordStore.getNumRecords()==0)
		{
		// First run: five zero-filled 16-byte records are written, which later loads read as ids 1
		// to 5. Music is switched on and localHighScore is set to -100, so it stays hidden on the
		// fetch screen and is not submitted.
		recordStore.addRecord(new byte[16], 0, 16);
		recordStore.addRecord(new byte[16], 0, 16);
		recordStore.addRecord(new byte[16], 0, 16);

		recordStore.addRecord(new byte[16], 0, 16);
		recordStore.addRecord(new byte[16], 0, 16);
		musicOn=true;
		localHighScore=-100;
		}
		else //load
		{
		// Record 1 layout: an int best score in bytes 0-3, an int saved level in bytes 4-7, then
		// flag bytes 12 (saved game), 13 (auto register) and 14 (music), each meaning on only when
		// equal to 1.
		byte[] dataRecord=recordStore.getRecord(1);
		DataInputStream dataInputStream=new DataInputStream(new ByteArrayInputStream(dataRecord));
		bestScore=dataInputStream.readInt();
		savedLevel=dataInputStream.readInt();
		if(dataRecord[12]==1) //check for saved games, set continue command or not
		{hasSavedGame = true;}
		if(dataRecord[13]==1)
		{autoRegister=1; }

		if(dataRecord[14]==1)
		{musicOn=true; }

		// Record 2 holds three ints: local high score, saved stage, saved lives.
		dataRecord=recordStore.getRecord(2);
		dataInputStream = new DataInputStream(new ByteArrayInputStream(dataRecord));
		localHighScore = dataInputStream.readInt();
		savedStage = dataInputStream.readInt();
		savedLives = dataInputStream.readInt();

		dataRecord=recordStore.getRecord(3);
		// The nickname is taken only when the first two bytes are nonzero, so the zero-filled
		// record from first run leaves settings.nickname as it was.
		if(dataRecord != null && dataRecord.length > 1 && dataRecord[0] != 0 && dataRecord[1] != 0)
			{settings.nickname= new String(dataRecord);}

		dataRecord=recordStore.getRecord(4);
		settings.email= new String(dataRecord);
		// A saved game adds the Continue command and reads record 5 as four ints: offset x, offset
		// y, time, points.
		if (hasSavedGame)
		{
      	addCommand(continueCommand);
		dataInputStream = new DataInputStream(new ByteArrayInputStream(recordStore.getRecord(5)));
		savedOffsetX = dataInputStream.readInt();
		savedOffsetY = dataInputStream.readInt();
		savedTime = dataInputStream.readInt();
		savedPoints = dataInputStream.readInt();
		}

		} //end load
		}
		catch(Exception ex){}

		// Set after the load so that run does not call loadImages a second time; the menu commands
		// and screenState 2 follow.
		imagesLoaded=true;

		addCommand(settingsCommand);
		addCommand(instructionsCommand);
		addCommand(newGameCommand);
		addCommand(highScoreCommand);
		addCommand(configurationCommand);
		addCommand(aboutCommand);
		screenState=2;
		try
		{
		// Starts the tune with a loop count of 1 when music is on; playback errors are ignored.
		if(musicOn)
		{music.play(1);}
		}catch(Exception ex){}
	}

	public void run()
	{
		try
		{
			// Forces the loading screen to be drawn at once, before loadImages blocks this thread.
			repaint(0,0,getWidth(),getHeight());
			serviceRepaints();  //processes repaints and draw immediately
  			if(!imagesLoaded)
  	    	    	loadImages();

			// Repaints about every 60 ms while the canvas is visible; wait needs the monitor,
			// hence the synchronized block. Any exception, including an interrupt, ends the loop
			// and the thread.
			for (;;)
			{
				if(isShown())
				{
					repaint(0, 0, getWidth(), getHeight());
					serviceRepaints();
				}

				synchronized (this)
				{
					this.wait(60);
				}
			}
		}
		catch (Exception e) { }
	}

	/**
	 * Needs scores from loadScores. Element 0 is a footer text, and each later element holds
	 * space-separated fields drawn in three columns at x=4, x=30 and right-aligned at the right
	 * edge. Tokens past the third are not drawn.
	 */
	public void showHighScores()
	{
		if (scores != null && scores.size() != 0)
		{
			Form f = new Form("High Score");

			f.addCommand(backCommand);
			f.setCommandListener(this);
			int width =  screenWidth;
			// Twelve pixels per entry plus 3; for 5 scores the image is 63 pixels tall.
			int height = 3 + scores.size() * 12;

			Image bufferImage = Image.createImage(width, height);
			bufferGraphics= bufferImage.getGraphics();

			try
			{
				bufferGraphics.setColor(0xccffff);
				bufferGraphics.fillRect(0,0,width,height);
				bufferGraphics.setColor(0x000000);
				bufferGraphics.setFont(textFont);

				headerText = scores.elementAt(0).toString();
				Vector vector = null;


				int top=2;
				int itemsToShow=0;
				int index = 0;
				// Full list: entries 1 to size-1 go 12 pixels apart starting at y=2; with 5 scores
				// the rows sit at 2, 14, 26, 38 and the footer bar at 50.
				if(showFullList)
				{
					for(int scoreI=1; scoreI<scores.size();scoreI++)
					{
						 vector = snowboard.tokenize(scores.elementAt(scoreI).toString(), 32);
						if(vector.isEmpty() == false)
						{
							bufferGraphics.drawString(vector.elementAt(0).toString(), 4 ,top , Graphics.LEFT|Graphics.TOP);
							bufferGraphics.drawString(vector.elementAt(1).toString(), 30 ,top , Graphics.LEFT|Graphics.TOP);
							bufferGraphics.drawString(vector.elementAt(2).toString(), screenWidth -4 ,top , Graphics.RIGHT|Graphics.TOP);

							top = top+12;
						}
					}
				}
				else
				{
					// Short list: entry 1 is drawn on a 15-pixel highlighted bar with 14 pixels of
					// spacing, then entries 2 up to 21 follow.
					bufferGraphics.setColor(0x00ccff);
					bufferGraphics.fillRect(0,0,screenWidth,15);
					index = 2;
					top = 2;
					bufferGraphics.setColor(0x000000);
					//entry 1 goes on the highlighted bar, the following entries below it, up to entry 21
					vector = snowboard.tokenize(scores.elementAt(1).toString(), 32);
					if(vector.isEmpty() == false)
					{
						bufferGraphics.drawString(vector.elementAt(0).toString(), 4 ,top , Graphics.LEFT|Graphics.TOP);
						bufferGraphics.drawString(vector.elementAt(1).toString(), 30 ,top , Graphics.LEFT|Graphics.TOP);
						bufferGraphics.drawString(vector.elementAt(2).toString(), screenWidth -4 ,top , Graphics.RIGHT|Graphics.TOP);

						top = top+14;
					}
					// itemsToShow is an exclusive index bound; with 30 scores it becomes 22, so
					// entries 2 to 21 are drawn.
					if(scores.size()<22)
					{itemsToShow=scores.size();}
					else
					{itemsToShow=22;}
					for(int scoreI=index; scoreI<itemsToShow;scoreI++)
					{
						vector = snowboard.tokenize(scores.elementAt(scoreI).toString(), 32);
						if(vector.isEmpty() == false)
						{
							bufferGraphics.drawString(vector.elementAt(0).toString(), 4 ,top , Graphics.LEFT|Graphics.TOP);
							bufferGraphics.drawString(vector.elementAt(1).toString(), 30 ,top , Graphics.LEFT|Graphics.TOP);
							bufferGraphics.drawString(vector.elementAt(2).toString(), screenWidth -4 ,top , Graphics.RIGHT|Graphics.TOP);

							top = top+12;
						}
					}

				}
				// The footer bar with element 0 goes just below the last row.
				bufferGraphics.setColor(0x00ccff);
				bufferGraphics.fillRect(0,top,screenWidth,12);
				bufferGraphics.setColor(0x000000);
				bufferGraphics.drawString(headerText, screenWidth/2, top, Graphics.TOP|Graphics.HCENTER);

			}
			catch(Exception e)
			{
				System.out.println("err in 3" + e + " \n"+scores);
				screenState=4;
				return;
			}
			// An immutable copy is appended, and the form replaces the canvas on the display.
			Image bufferImage2 = Image.createImage(bufferImage);
			f.append(new ImageItem("", bufferImage2, ImageItem.LAYOUT_CENTER, ""));

			snowboard.showScreen(f);
		}
		else
		{screenState=8;}
	}

	/**
	 * States without a case draw nothing. Case 6 reads currentGame.points, so it assumes a game
	 * exists.
	 */
	public void paint(Graphics g)
	{
	switch(screenState)
	{
	case 1:
	g.setColor(0xccffff);
	g.fillRect(0, 0, screenWidth, screenHeight);
	g.setColor(0x000000);
	g.drawRect(0, 0, screenWidth-1, screenHeight-1);

	g.setColor(textColor);
	g.setFont(boldFont);
	g.drawString("Loading game..", screenWidth/2, 60, Graphics.TOP|Graphics.HCENTER);
	g.drawString("please wait!", screenWidth/2, 80, Graphics.TOP|Graphics.HCENTER);
	g.setFont(textFont);
	break;
	case 2:
	g.drawImage(startImage, 0, 0, Graphics.TOP|Graphics.LEFT);
	break;
	case 4://no connection
	g.setColor(0xccffff);
	g.fillRect(0, 0, screenWidth, screenHeight);
	g.setColor(textColor);
	g.setFont(boldFont);
	g.drawString("Sorry, no internet", screenWidth/2, 10, Graphics.TOP|Graphics.HCENTER);
	g.drawString("connection available.", screenWidth/2, 25, Graphics.TOP|Graphics.HCENTER);
	g.drawString("Please try again later,", screenWidth/2, 40, Graphics.TOP|Graphics.HCENTER);
	g.drawString("check your settings,", screenWidth/2, 55, Graphics.TOP|Graphics.HCENTER);
	g.drawString("or ask your operator", screenWidth/2, 70, Graphics.TOP|Graphics.HCENTER);
	g.drawString("for assistance.", screenWidth/2, 85, Graphics.TOP|Graphics.HCENTER);
	break;
	case 6:
	g.setColor(0xccffff);
	g.fillRect(0, 0, screenWidth, screenHeight);
	g.setColor(textColor);
	g.setFont(boldFont);
	g.drawString("You have won!", screenWidth/2, 20, Graphics.TOP|Graphics.HCENTER);
	g.drawString("Your High Score is", screenWidth/2, 35, Graphics.TOP|Graphics.HCENTER);
	g.drawString("now being registered ..", screenWidth/2, 50, Graphics.TOP|Graphics.HCENTER);
	g.drawString("Please wait!", screenWidth/2, 65, Graphics.TOP|Graphics.HCENTER);
	g.drawString("Points="+currentGame.points, screenWidth/2, 80, Graphics.TOP|Graphics.HCENTER);
	break;
    case 7:
	g.setColor(0xccffff);
	g.fillRect(0, 0, screenWidth, screenHeight);
	g.setColor(textColor);
	g.setFont(boldFont);
	g.drawString("Loading High Score..", screenWidth/2, 60, Graphics.TOP|Graphics.HCENTER);
	g.drawString("Please wait!", screenWidth/2, 80, Graphics.TOP|Graphics.HCENTER);
	g.setFont(textFont);
	if(localHighScore > 0)
	{g.drawString("Local High Score is "+localHighScore+" points.", screenWidth/2, 100, Graphics.TOP|Graphics.HCENTER);}
	break;
		}
	}

	/**
	 * The command checks are separate ifs, not else-ifs, so after the matching handler the Back
	 * check at the end still runs.
	 */
	public void commandAction(Command c, Displayable s)
	{
	if(c==highScoreCommand)
	{
			// Hides the menu so that Cancel is the only command. A positive local score with a
			// nickname is submitted along with points, game id and email (request type 0, short
			// list). Otherwise only the list is fetched (type 1, full list).
			screenState = 7;
			showCancelMenu();
			if (localHighScore>0 && settings.nickname!=null)
			{
					new NetRequestThread("http://www.scores.example:8080/services/snow.jsp?"+"nk="+snowboard.urlEncode(settings.nickname)
													+"&pts="+localHighScore
													+"&gid="+gameId
													+"&eml="+snowboard.urlEncode(settings.email)
									        										,this,0);
			}
			else
			{new NetRequestThread("http://www.scores.example:8080/services/snow.jsp?"+"gid=1",this,1);}
		}
		if(c==cancelCommand)
		{showMainMenu();awaitingResponse = false; screenState = 2;}
		if(c==newGameCommand)
		{
		// Each New Game builds a fresh GameScreen, replacing any earlier one.
		currentGame=new GameScreen(this);
		currentGame.startThread();
		snowboard.showScreen(currentGame);
		}
		if(c==configurationCommand)
		{settings.showNameEntry( 1);}
		if(c==aboutCommand)
		{snowboard.showScreen(aboutForm); }
		if(c==instructionsCommand)
		{snowboard.showScreen(instructionsForm);}
		if(c==exitCommand)
		{snowboard.quit();}
		if(c==settingsCommand)
		{settings.showSettings(screenState);}
		if(c==continueCommand)
		{
					// Removed so the saved game cannot be resumed twice from the menu; an existing
					// GameScreen is reused, and its thread is started before startLevel loads the
					// saved values.
					removeCommand(continueCommand);
					if(currentGame == null)
					{
						currentGame = new GameScreen(this);
					}
					currentGame.startThread();
					currentGame.startLevel(savedOffsetX, savedOffsetY, savedTime, savedPoints, savedStage, savedLives);
					snowboard.showScreen(currentGame);
			}
		// Back from a form returns to this canvas. Back on the canvas itself, which
		// onServerResponse adds after a failure, goes back to the menu and removes Back.
		if(s!=this && c==backCommand)
		{snowboard.showScreen(this);}
		else
		{if(c==backCommand)
			{screenState=2; showMainMenu();
            removeCommand(backCommand);
			}}
	}

	/**
	 * Removes every menu command, Exit included; Continue, when present, stays.
	 */
	public void showCancelMenu()
	{
		removeCommand(settingsCommand);
		removeCommand(instructionsCommand);
		removeCommand(newGameCommand);
		removeCommand(highScoreCommand);
		removeCommand(configurationCommand);
		removeCommand(aboutCommand);
		removeCommand(exitCommand);
		addCommand(cancelCommand);
	}

	/**
	 * Adding a command already on the canvas has no effect, so calling this again is harmless.
	 */
	public void showMainMenu()
	{
		removeCommand(cancelCommand);
		addCommand(settingsCommand);
		addCommand(instructionsCommand);
		addCommand(newGameCommand);
		addCommand(highScoreCommand);
		addCommand(configurationCommand);
		addCommand(aboutCommand);
		addCommand(exitCommand);
	}

   /**
    * Splits the reply on newlines into the scores Vector; if parsing fails, the previous scores
    * remain.
    */
   public void loadScores(byte [] scoreData)
   {
	try
	{
		scores = snowboard.split(new String(scoreData), "\n");

	}
	catch(Exception e) {}
   }

	public void keyPressed(int key)
	{
	 try
	 {
	 switch(getGameAction(key))
	 {
			case FIRE:
			// FIRE on the menu acts as Continue when the store held a saved game, else as New
			// Game.
			if (screenState == 2)
			{
			if (hasSavedGame)
			{
			commandAction(continueCommand, this);
			}
			else
			{commandAction(newGameCommand, this);}
			}
			break;
		}
	 }
	 catch(Exception e) {}
		}
		public void keyReleased(int keyCode) {}

   /**
    * Handles a reply only while awaitingResponse is set. "OK" returns to the menu and shows the
    * scores: result code 1 uses the full layout, and any other code uses the short layout and sets
    * listRequested. Any other reply shows the no-connection screen with Back in place of Cancel.
    */
   public void onServerResponse(String response, int resultCode)
   {
       System.out.println("in callb " + response + " " + resultCode);
         if(awaitingResponse)
         {
         if(response.equals("OK"))
         {
         	screenState=2;
         	if (resultCode==1)
	         {showFullList=true;}
         	else
         	{showFullList=false;listRequested=true;}
         	showMainMenu();
         	showHighScores();
         }
         else
         {
         	screenState=4;
         	removeCommand(cancelCommand);
         	addCommand(backCommand);
         }
         awaitingResponse=false;
         }
   }










}
