/*
 * Simulates the player on a slope. The player stays at the fixed screen position x,y, while
 * offsetX and offsetY add up the distance travelled, and the sprites subtract that from their own
 * positions. State 0 to 8 picks one of nine headings, from right through straight down to left; 9
 * is crashed, 10 is stopped, 11 and 12 are jumps and 13 is finished. stepUp, stepDown, dive and
 * jump change the state. update turns state and speed into velocity once per tick. Sprites call
 * hit and finish on collision, and draw picks the image and rotation for the current state.
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Player {
    
    public int x;
    public int y;
    
    public GameScreen game;
    
    /**
     * Indexes directionTable, hitXOffsets, hitYOffsets and images; states 13 and above skip
     * movement in update.
     */
    public int state;
    public int previousState;
    
    /**
     * Fixed-point speed: velocity is direction component times speed divided by 1000000, so 5500
     * at a component of 1000 gives 5 pixels per tick.
     */
    public int speed;
    
    public Image images[];
    /**
     * Row 0 holds x and row 1 holds y of a unit direction scaled by 1000, in 22.5 degree steps;
     * entries 9 and 10 stay 0, so those states do not move.
     */
    public int directionTable[][];
    /**
     * Filled once from x and y in the constructor, so they do not follow later changes to x or y.
     */
    public int hitXOffsets[];
    public int hitYOffsets[];
    
    /**
     * World scroll distance; sprites compute their screen position as start position minus these.
     */
    public int offsetX;
    public int offsetY;
    public int velX;
    public int velY;
    
    //Rotation while dead.
    public int timer;
    /**
     * Number of draw calls that still show the effect image; set by finish.
     */
    public int effectTimer;
    
    //Jump.
    public boolean jumping;
    public int jumpTimer;
    public int frame;
    
    //Knockback multiplier after a hit.
    public int multiplier = 2;
    
    //Rotation for each timer step while dead.
    public int rotationAngles[];
    
    //Image index for each state while diving or hooked.
    public int imageIndexByState[];
    
    //Rotation for each spin frame while jumping.
    public int frameRotations[];
    
    public int hitX;
    public int hitY;
    
    /**
     * Ticks left in the stopped state 10 before previousState is restored.
     */
    public int stateTimer;
    
    public int moveCooldown;
    
    public boolean dead;
    public boolean finished;
    
    public boolean diving;
    
    public boolean hooked;
    public Ramp hookTarget;
    
    public Player(GameScreen gameParam, int xParam, int yParam, Image imagesParam[]) {
        x = xParam;
        y = yParam;
        
        game = gameParam;
        
        images = imagesParam;
        
        //Direction table.
        directionTable = new int[2][13];
        
        directionTable[0][0] = 1000;
        directionTable[1][0] = 0;
        
        directionTable[0][1] = 924;
        directionTable[1][1] = 383;
        
        directionTable[0][2] = 707;
        directionTable[1][2] = 707;
        
        directionTable[0][3] = 383;
        directionTable[1][3] = 924;
        
        directionTable[0][4] = 0;
        directionTable[1][4] = 1000;
        
        //Negative x components for the left-facing states.
        directionTable[0][5] = -383;
        directionTable[1][5] = 924;
        
        directionTable[0][6] = -707;
        directionTable[1][6] = 707;
        
        directionTable[0][7] = -924;
        directionTable[1][7] = 383;
        
        directionTable[0][8] = -1000;
        directionTable[1][8] = 0;
        
        //Jump directions.
        directionTable[0][11] = 707;
        directionTable[1][11] = 707;
        directionTable[0][12] = -707;
        directionTable[1][12] = 707;
        
        //Collision hit points for the different states.
        hitXOffsets = new int[13];
        hitYOffsets = new int[13];
        // Each state's hit point sits where that pose's contact point is drawn; update copies the
        // pair for the current state into hitX and hitY.
        hitXOffsets[0] = x + 34;
        hitYOffsets[0] = y + 28;
        hitXOffsets[1] = x + 32;
        hitYOffsets[1] = y + 32;
        hitXOffsets[2] = x + 27;
        hitYOffsets[2] = y + 33;
        hitXOffsets[3] = x + 23;
        hitYOffsets[3] = y + 35;
        hitXOffsets[4] = x + 17;
        hitYOffsets[4] = y + 35;
        hitXOffsets[5] = x + 13;
        hitYOffsets[5] = y + 35;
        hitXOffsets[6] = x + 8;
        hitYOffsets[6] = y + 33;
        hitXOffsets[7] = x + 3;
        hitYOffsets[7] = y + 29;
        hitXOffsets[8] = x + 1;
        hitYOffsets[8] = y + 28;
        hitXOffsets[9] = x + 17;
        hitYOffsets[9] = y + 35;
        hitXOffsets[10] = x + 17;
        hitYOffsets[10] = y + 35;
        hitXOffsets[11] = x + 20;
        hitYOffsets[11] = y + 34;
        hitXOffsets[12] = x + 11;
        hitYOffsets[12] = y + 32;
        
        //Rotation angles.
        rotationAngles = new int[21];
        // Indexed by timer while dead, so the crash image turns as timer counts down from 20;
        // unset indexes stay 0, meaning no rotation.
        rotationAngles[11] = DirectGraphics.ROTATE_90;
        rotationAngles[12] = DirectGraphics.ROTATE_180;
        rotationAngles[13] = DirectGraphics.ROTATE_270;
        rotationAngles[15] = DirectGraphics.ROTATE_90;
        rotationAngles[16] = DirectGraphics.ROTATE_180;
        rotationAngles[17] = DirectGraphics.ROTATE_270;
        rotationAngles[19] = DirectGraphics.ROTATE_90;
        
        //Image indexes.
        imageIndexByState = new int[13];
        // States 5 to 7 use images 1 and 2 and states 1 to 3 use images 6 to 8, so diving shows a
        // separate pose set from the plain state image.
        imageIndexByState[0] = 4;
        imageIndexByState[1] = 6;
        imageIndexByState[2] = 7;
        imageIndexByState[3] = 7;
        imageIndexByState[4] = 8;
        imageIndexByState[5] = 1;
        imageIndexByState[6] = 2;
        imageIndexByState[7] = 2;
        imageIndexByState[8] = 4;
        imageIndexByState[9] = 9;
        imageIndexByState[10] = 10;
        imageIndexByState[11] = 11;
        imageIndexByState[12] = 12;
        
        //Spin rotations for the jump frames.
        frameRotations = new int[8];
        // Frames 1 to 6 turn the image a full circle in two-frame steps; frames 0 and 7 are
        // upright, so a spin ends level.
        frameRotations[0] = 0;
        frameRotations[1] = DirectGraphics.ROTATE_90;
        frameRotations[2] = DirectGraphics.ROTATE_90;
        frameRotations[3] = DirectGraphics.ROTATE_180;
        frameRotations[4] = DirectGraphics.ROTATE_180;
        frameRotations[5] = DirectGraphics.ROTATE_270;
        frameRotations[6] = DirectGraphics.ROTATE_270;
        frameRotations[7] = 0;
    }
    
    public void update() {
        // Knockback after hit: timer starts at 20, the position moves only while the decremented
        // timer is above 10 (values 19 to 11, nine ticks), then stays frozen until timer reaches
        // 0.
        if (timer > 0) {
            timer--;

            if (timer <= 10) {
                return;
            }
            
            // velY is never negative here, so forcing 0 to 1 ensures the knockback always pushes
            // forward by at least the multiplier.
            if (velY == 0) {
                velY = 1;
            }
            
            // Horizontal push is opposite and doubled; velX and velY are still the values from the
            // last tick before the hit, since hit sets speed but not velocity.
            offsetX += velX * -2;
            offsetY += velY * multiplier;
            
            return;
        }
        
        //Diving affects the movement.
        if (!diving) {
            switch (state) {
                //Slow down when moving sideways.
                case 0:
                    // Horizontal headings lose 2 percent per tick, e.g. 3000 becomes 2940.
                    speed = (speed * 98) / 100;
                    break;
                case 1:
                    // Steeper headings accelerate more (22, 33, 44, 55 for 1 to 4, mirrored for 5
                    // to 7). The 2000 floor makes turning downhill from a slow start jump to
                    // usable speed. previousState remembers the last moving heading for jump and
                    // stop.
                    speed += 22;
                    
                    if (speed < 2000) {
                        speed = 2000;
                    }
                    
                    previousState = state;
                    break;
                
                case 2:
                    speed += 33;
                    
                    if (speed < 2000) {
                        speed = 2000;
                    }
                    
                    previousState = state;
                    break;
                
                case 3:
                    speed += 44;
                    
                    if (speed < 2000) {
                        speed = 2000;
                    }
                    
                    previousState = state;
                    break;

                case 4:
                    speed += 55;
                    
                    if (speed < 2000) {
                        speed = 2000;
                    }
                    
                    previousState = state;
                    break;
                
                case 5:
                    speed += 44;
                    
                    if (speed < 2000) {
                        speed = 2000;
                    }
                    
                    previousState = state;
                    break;

                case 6:
                    speed += 33;
                    
                    if (speed < 2000) {
                        speed = 2000;
                    }
                    
                    previousState = state;
                    break;
                
                case 7:
                    speed += 22;
                    
                    if (speed < 2000) {
                        speed = 2000;
                    }
                    
                    previousState = state;
                    break;

                case 8:
                    speed = (speed * 98) / 100;
                    
                    break;
                
                case 9:
                    speed = 0;
                    break;
                
                //Stopped: after stateTimer runs out the
                //previous direction is restored.
                case 10:
                    // Counts down the 5 ticks set by dive, then resumes the heading saved there.
                    stateTimer--;

                    if (stateTimer <= 0) {
                        state = previousState;
                    }

                    break;
            }
        }
        
        // Cap applied to every state; at 5500 straight down, velY is 1000*5500/1000000 = 5.
        if (speed > 5500) {
            speed = 5500;
        }
        
        //Stay hooked while the hit point is inside the target.
        if (hooked) {
            // A null hookTarget keeps the player hooked; only a target the hit point has left
            // releases it.
            if (hookTarget != null && !hookTarget.contains(hitX, hitY)) {
                hooked = false;
                hookTarget = null;
            }
        } else if (jumping) {
            // frame only advances here once a step call has moved it off 0, and it wraps after 7
            // back to upright.
            jumpTimer--;
            
            if (frame > 0) {
                frame++;

                if (frame > 7) {
                    frame = 0;
                }
            }

            // jumpTimer is checked after the decrement, so a jump lasts jumpTimer plus one ticks.
            // Landing restores the heading, or state 13 if finish was called in the air. Landing
            // while frame is nonzero (mid-spin) crashes with multiplier 1.
            if (jumpTimer < 0) {
                state = previousState;
                
                if (finished) {
                    state = 13;
                }
                
                jumping = false;
                
                if (frame != 0) {
                    hit(1);
                }

                frame = 0;
            }
        }
        
        if (diving) {
            // Runs after the cap, so a dive slows the player by 10 percent per tick, e.g. 4000 to
            // 3600.
            speed = (speed * 90) / 100;
        }
        
        // Finished states keep their last hit point and stop scrolling.
        if (state < 13) {
            hitX = hitXOffsets[state];
            hitY = hitYOffsets[state];
            
            if (jumping) {
                //While jumping, previousState holds the direction.
                velX = (directionTable[0][previousState] * speed) / 1000000;
                velY = (directionTable[1][previousState] * speed) / 1000000;
            } else {
                velX = (directionTable[0][state] * speed) / 1000000;
                velY = (directionTable[1][state] * speed) / 1000000;
            }

            offsetX += velX;
            offsetY += velY;
        }
    }
    
    /**
     * Turns the heading one step from right toward left. From 8 it wraps to 0 only below speed
     * 1000, and the stopped state 10 goes to 0 because its speed is 0.
     */
    public void stepUp() {
        if (finished) { return; }
        if (state == 13) { return; }
            
        if (dead) {
            return;
        }
        
        // In the air, presses advance the spin frame instead of turning and score 5 each. A frame
        // that reaches 4 this way returns to 0, while update keeps advancing it past that.
        if (jumping) {
            frame++;
            
            if (frame == 4) {
                frame = 0;
            }
            
            game.points += 5;
            
            return;
        }
        
        if (state < 8) {
            state++;
        } else {
            if (speed < 1000) {
                state = 0;
            }
        }
        
        // Set to 2 after each turn.
        moveCooldown = 2;
    }
    
    /**
     * Mirror of stepUp: turns one step toward right, and wraps from 0 to 8 only below speed 1000.
     */
    public void stepDown() {
        if (finished) { return; }
        if (state == 13) { return; }
            
        if (dead) {
            return;
        }
        
        if (jumping) {
            frame++;
            
            if (frame == 4) {
                frame = 0;
            }
            
            game.points += 5;
            
            return;
        }
        
        if (state > 0) {
            state--;
        } else {
            if (speed < 1000) {
                state = 8;
            }
        }
        
        moveCooldown = 2;
    }
    
    /**
     * Does nothing during the knockback timer. Once it runs out, this call revives a crashed
     * player heading right. A slow horizontal player is stopped, and a moving one dives.
     */
    public void dive() {
        if (finished) { return; }
        if (state == 13) { return; }
            
        if (timer > 0) {
            return;
        }
        
        //When dead:
        if (dead) {
            dead = false;
            state = 0;
            return;
        }
        
        // Stopping zeroes speed, lifts the view by 8 pixels and saves the heading to restore after
        // stateTimer runs out.
        if (speed < 2000 && (state == 0 || state == 8)) {
            speed = 0;
            offsetY -= 8;
            previousState = state;
            state = 10;
            
            //Stay stopped for 5 updates.
            stateTimer = 5;
        } else if (state >= 0 && state <= 8) {
            diving = true;
        }
    }
    
    public void jump() {
        if (finished) { return; }
        // No jump while horizontal, crashed, finished or already airborne; the stopped state 10
        // passes this check.
        if (jumping || state == 0 || state == 8 || state == 9 || dead || state == 13) {
            return;
        }
        
        jumping = true;
        // Airtime scales with speed, e.g. 4000 gives jumpTimer 10 and so 11 ticks in the air.
        jumpTimer = speed / 400;

        // Headings 1 to 3 use jump state 11 and headings 4 to 7 use 12, which selects the jump
        // image and hit point.
        if (state < 4) {
            previousState = state;
            state = 11;
        } else {
            previousState = state;
            state = 12;
        }
    }
    
    public void draw(DirectGraphics g) {
        if (dead) {
            // Crashed: the state 9 image turned by the angle for the current timer value.
            g.drawImage(images[state], x, y, Graphics.TOP | Graphics.LEFT, rotationAngles[timer]);
        } else if (diving) {
            g.drawImage(images[imageIndexByState[state]], x, y, Graphics.TOP | Graphics.LEFT, 0);
        } else if (hooked) {
            // Hooked shows the diving-pose image for the saved heading, not for the current state.
            g.drawImage(images[imageIndexByState[previousState]], x, y, Graphics.TOP | Graphics.LEFT, 0);
        } else {
            // Default: the image for the state, spun by the jump frame; frame is 0 outside jumps,
            // so no rotation.
            g.drawImage(images[state], x, y, Graphics.TOP | Graphics.LEFT, frameRotations[frame]);
        }
    }
    
    public void drawEffect(DirectGraphics g) {
        if (effectTimer > 0) {
            // Image 14 overlays for effectTimer draw calls, so it lasts six frames after finish.
            g.drawImage(images[14], x, y, Graphics.TOP | Graphics.LEFT, 0);
            effectTimer--;
        }
    }
    
    public void hit(int multiplierValue) {
        if (finished) { return; }
        // Hits during the first nine knockback ticks are ignored; once timer is 10 or lower a new
        // hit restarts the crash.
        if (timer > 10) { return; }
        
        try {
            // Any exception from the sound is swallowed so the crash below still applies.
            if (game.gc.musicOn) {
                game.gc.winSound.play(1);
            }
        } catch (Exception e) {}
        
        timer = 20;
        // Stored for the knockback in update; a landing crash passes 1 and TargetSprite passes its
        // hitCode.
        multiplier = multiplierValue;
        speed = 0;
        state = 9;
        dead = true;
        game.lives--;
    }
    
    /**
     * Only the first call has effect; later calls return, so loseRound runs once per finish.
     */
    public void finish(int finishState) {
        if (finished) { return; }
        
        finished = true;
        diving = false;
        state = finishState;
        speed = 0;
        effectTimer = 6;
        game.loseRound();
    }
}
