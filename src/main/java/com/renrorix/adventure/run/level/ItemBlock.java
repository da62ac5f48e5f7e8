/*
 * Decides what happens when the player strikes this block, and hands out the item named by the
 * block's label. checkPlayerContact runs a chain of gates before acting: a(scene.camera) false,
 * scene.blockHitAllowed, not consumed, A() still at its constructed value, player.a(this),
 * non-negative vertical velocity, player.A() less than A(), a horizontal gap under half of B(),
 * and a running game. The second label entry selects coin, star, diamond, mushroom or balloon
 * behaviour; single-label blocks break for a powered player or only bump. Timer callbacks and
 * pickup classes in this package keep a reference to the block and reach the scene through it.
 */
package com.renrorix.adventure.run.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.physics.ItemEntity;
import com.renrorix.adventure.run.physics.pickups.CoinSprite;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

// -----------------------------------------------------------------------------
// Item blocks react to player's push from below...
// -----------------------------------------------------------------------------
final class ItemBlock extends ItemEntity
{
    /**
     * col and row index scene.blockGrid, and label supplies the entries whose second item chooses
     * the block's content. startY records A() as the super constructor left it; checkPlayerContact
     * accepts a hit only while A() still equals that value exactly, so a block whose A() has moved
     * ignores contacts.
     */
    ItemBlock(LevelScene scene,
              float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, 
              org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, 
              FixtureDef pFixtureDef, org.andengine.d.b.d label,
              int col, int row)
    {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pFixtureDef);
        
        this.scene = scene;
        info = label;
        this.col = col;
        this.row = row;
        startY = A();
    }
    
// -----------------------------------------------------------------------------
// Player entered a building block from below...
// -----------------------------------------------------------------------------    
    @Override
    public final void checkPlayerContact()
    {
        // The whole method does nothing while a(scene.camera) returns true.
        if(!a(scene.camera))
        {
// only while hitting a block is allowed
            if(scene.blockHitAllowed)
            {
                // Both alternatives require !consumed and A() equal to startY; together they admit
                // only a powerLevel of zero or above.
                if((scene.player.powerLevel > 0 && !consumed && A() == startY) || 
                        (scene.player.powerLevel == 0 && !consumed && A() == startY))
                {
                    // player.a(this) must be true before the finer checks run. The horizontal test
                    // needs |player.z() - z()| under B() / 2; for example, B() = 64 accepts a gap
                    // up to just below 32.
                    if (scene.player.a(this))
                    {
                        // player collides with this block?                    	
                        if((scene.player.body.getLinearVelocity().y >= 0) &&
                            // player below block?                        		
                            (scene.player.A() < A()) &&
                            // player in the middle?        
                            Math.abs(scene.player.z() - z()) < B() / 2f && 
                            // still alive?        
                            !scene.player.gameOver)
                        {
                            // labels is info.e. A size of one means a plain block, and a larger
                            // size lets entry 1's string a choose the content; get(1) is reached
                            // only when size() > 1. blockHitAllowed is cleared before any branch,
                            // so no other block passes the gate until the flag is true again.
                            org.andengine.d.b.i<org.andengine.d.b.g> labels = info.e;
                            
                            // One block after another
                            scene.blockHitAllowed = false;
                            
                            // A powered-up player uses up a block without a special label
                            if(scene.player.powerLevel > 0 && labels.size() == 1)
                            {
                                // Only plain blocks are marked here. The powered branch further
                                // down then breaks and removes the block, and consumed keeps any
                                // later call from getting past the gate.
                                consumed = true;
                            }
                            
// has a special label associated?                                
                            if(labels.size() > 1)
                            {       
                                // A switch on a String throws NullPointerException if entry 1's a
                                // is null; a string that matches no case lands in default.
                                switch(labels.get(1).a)
                                {
                                case "coin":
                                    // While coinAllowed holds, each hit pays a coin, 50 points and
                                    // a CoinSprite but leaves consumed false. The block can
                                    // therefore be hit again and again until ItemBlockCoinTimeout
                                    // clears the flag, three seconds after the first such hit.
                                    if(coinAllowed)
                                    {
                                        if (scene.resources.blockSound != null) 
                                        {
                                            scene.resources.blockSound.e(); // Play block sound                                            
                                        }
                                        
                                        scene.coins++;
                                        scene.updateCoins();
                                        
                                        // ItemBlockCoinBumpCallback plays the coin sound 0.1
                                        // seconds after the block sound started just above.
                                        a(new org.andengine.b.b.b.b(0.1f, new ItemBlockCoinBumpCallback(ItemBlock.this))); // coin noise

                                        // The coin's second coordinate stacks offsets on A(): with
                                        // D() = 32 and coinTexture.c() = 16 it is A() + 16 + 20 +
                                        // 8 = A() + 44.
                                        scene.c(new CoinSprite(z(), 
                                                               A() + D() / 2f + 20 + scene.resources.coinTexture.c() / 2f, 
                                                               scene.resources.coinTexture, 
                                                               scene.vertexBufferObjectManager));
                                                                         
                                        scene.addScore(50); // add score
                                    }
                                    else
                                    {                                            
                                        // select the frame for this block type
                                        frameIndex = (blockType + 1) * 3 - 2;
                                        // Once the coin window has closed, the next hit sets
                                        // frameIndex to (blockType + 1) * 3 - 2. That equals
                                        // blockType * 3 + 1, the same frame the non-coin branch
                                        // below picks: blockType 0 gives 1 and blockType 2 gives
                                        // 7. The block is then consumed, so this is its last
                                        // accepted hit.
                                        consumed = true;

                                        // The closing hit pays one last coin, with its sound,
                                        // sprite and 50 points, and coinBumped records that this
                                        // payout happened.
                                        if(!coinBumped)
                                        {
                                            scene.coins++;
                                            scene.updateCoins();

                                            if (scene.resources.blockSound != null) 
                                            {
                                                scene.resources.blockSound.e(); // Play block sound                                            
                                            }
                                            
                                            // ItemBlockCoinSpawnCallback plays the coin sound 0.1
                                            // seconds later, the same delay used while coins were
                                            // still allowed.
                                            a(new org.andengine.b.b.b.b(0.1f, new ItemBlockCoinSpawnCallback(ItemBlock.this))); // coin noise
                                            
                                            scene.c(new CoinSprite(z(), 
                                                                    A() + D() / 2f + 20 + scene.resources.coinTexture.c() / 2f, 
                                                                    scene.resources.coinTexture, 
                                                                    scene.vertexBufferObjectManager));
                                                                     
                                            scene.addScore(50); // add score
                                            coinBumped = true;
                                        }
                                    }
                                    break;
                                    
                                // The star pickup goes into scene.itemLayer at z() + 1 and A() +
                                // 11, whereas the diamond is attached through scene.c.
                                case "star":
                                    if (scene.resources.blockSound != null) 
                                    {
                                        scene.resources.blockSound.e(); // Play block sound                                            
                                    }
                                    
                                    if (scene.resources.coinAppearSound != null)
                                    {
                                        scene.resources.coinAppearSound.e(); // Play "coin appear" sound
                                    }
                                    
                                    org.andengine.d.a.a.d.a(0f, 1f, 0f, false, (short) 4, (short) 129);
                                    scene.itemLayer.c(new ItemBlockStarPickup(ItemBlock.this,
                                                                     z() + 1f, 
                                                                     A() + 11f, 
                                                                     scene.resources.starTexture, 
                                                                     scene.vertexBufferObjectManager));
                                    break;
                                    
                                // The diamond is attached with scene.c rather than itemLayer, at
                                // A() + D() / 2 + 20; with D() = 32 that is A() + 36.
                                case "diamond":
                                    if (scene.resources.blockSound != null) 
                                    {
                                        scene.resources.blockSound.e(); // Play block sound                                            
                                    }
                                    
                                    if (scene.resources.coinAppearSound != null)
                                    {
                                        scene.resources.coinAppearSound.e(); // Play "coin appear" sound
                                    }
                                    
                                    org.andengine.d.a.a.d.a(0f, 0.6f, 0f, false, (short) 4, (short) 129);
                                    scene.c(new ItemBlockDiamondPickup(ItemBlock.this,
                                                                      z() + 1f, 
                                                                      A() + D() / 2f + 20, 
                                                                      scene.resources.diamondTexture, 
                                                                      scene.vertexBufferObjectManager));
                                    break;
                                    
                                // A player at powerLevel 0 gets ItemBlockMushroomPickup, which is
                                // built with scene.physicsWorld and a fixture definition from
                                // org.andengine.d.a.a.d.a. Any higher level gets
                                // ItemBlockPowerUpPickup at A() + 11.
                                case "mush":
                                    if (scene.resources.blockSound != null) 
                                    {
                                        scene.resources.blockSound.e(); // Play block sound                                            
                                    }
                                    
                                    if (scene.resources.mushroomSound != null) 
                                    {
                                        scene.resources.mushroomSound.e(); // Play "mushroom appears" sound
                                    }
                                    
                                    if(scene.player.powerLevel == 0)
                                    {
                                        scene.itemLayer.c(new ItemBlockMushroomPickup(ItemBlock.this, z(), A() + 10, 
                                                                               scene.resources.mushroomTexture, scene.vertexBufferObjectManager, scene.physicsWorld, 
                                                                               org.andengine.d.a.a.d.a(0f, 0f, 0f, false, (short) 4, (short) 129)));
                                    }
                                    else
                                    {
                                        scene.itemLayer.c(new ItemBlockPowerUpPickup(ItemBlock.this, z(), A() + 11, 
                                                                               scene.resources.powerUpTexture, scene.vertexBufferObjectManager));
                                    }
                                    break;
                                    
                                // The balloon is created at z() with a fixed second coordinate of
                                // 800. An l modifier then takes it from balloon.A() to A() + 160
                                // over 2 seconds, and ItemBlockBalloonListener rides with that
                                // modifier; the listener's callback installs the handler that
                                // checks for the player.
                                case "baloon":
                                    if (scene.resources.blockSound != null) 
                                    {
                                        scene.resources.blockSound.e(); // Play block sound                                            
                                    }
                                    
                                    org.andengine.c.e.e balloon = new org.andengine.c.e.e(z(), 800, scene.resources.balloonTexture, scene.vertexBufferObjectManager);
                                    balloon.J();

                                    if (scene.resources.balloonSound != null)
                                    {
                                        scene.resources.balloonSound.e(); // Play "rising balloon" sound
                                    }
                                    
                                    // m holds two o modifiers whose 0.95 and 1.05 arguments are
                                    // swapped; p runs them in order, i wraps p, and the result is
                                    // added alongside the l modifier.
                                    org.andengine.c.a.h[] m = new org.andengine.c.a.h[]{
                                        new o(1f, 0.95f, 1.05f),
                                        new o(1f, 1.05f, 0.95f)
                                    };
                                    
                                    balloon.a(new l(2f, balloon.A(), A() + 160, new ItemBlockBalloonListener(ItemBlock.this, balloon)));
                                    balloon.a(new org.andengine.c.a.i(new p(m)));
                                    
                                    // scene.c attaches the balloon only after both modifiers have
                                    // been registered on it.
                                    scene.c(balloon);                                    
                                    break;
                                    
                                // An unrecognised label still plays the block sound, and the code
                                // after the switch then consumes the block.
                                default:
                                    if (scene.resources.blockSound != null) 
                                    {
                                        scene.resources.blockSound.e(); // Play block sound                                            
                                    }
                                }
                            }
                            
                            // Each coin hit bumps the block and starts a fresh three-second
                            // ItemBlockCoinTimeout. The first timer to fire ends the coin window,
                            // so a block first hit at 0 s stops paying at 3 s, whatever hits came
                            // after.
                            if(labels.size() > 1)
                            {
                                if(labels.get(1).a.equals("coin"))
                                {
                                    animateHit(false);
                                    a(new org.andengine.b.b.b.b(3f, new ItemBlockCoinTimeout(ItemBlock.this)));
                                }
                                else
                                {
                                    // Every other labelled block, including unrecognised ones, is
                                    // used up by a single hit and shows frame 1 + blockType * 3.
                                    consumed = true;
                                    animateHit(false);
                                    frameIndex = 1 + blockType * 3;
                                }
                            }
                            else if (scene.player.powerLevel > 0)
                            {
                                // A plain block struck by a powered player breaks. It counts in
                                // brokenBlockCount, adds 10 points, runs animateHit(true), spawns
                                // debris for its blockType and is taken out through removeBlock.
                                scene.brokenBlockCount++;
                                scene.addScore(10); // add score
                                animateHit(true);
                                
                                if (scene.resources.blockBreakSound != null) 
                                {
                                    scene.resources.blockBreakSound.e(); // Play block break sound
                                }
                                
                                scene.spawnBlockDebris(z(), A(), blockType);
                                scene.removeBlock(ItemBlock.this, false);
                                
                                // nothing stored at grid position [col - 2][row]: add a static obstacle body
                                if(col > 1 && scene.blockGrid[col - 2][row] == null)
                                {
                                    // col > 1 keeps the index col - 2 at zero or above, so with
                                    // col = 1 the grid is never read. The static body is built by
                                    // org.andengine.d.a.a.d.a at z() and A() + B() / 2 + 16, with
                                    // 64, 32, StaticBody and LevelScene.obstacleFixtureDef, and it
                                    // is tagged with the user data "enemy_obstacle".
                                    org.andengine.d.a.a.d.a(scene.physicsWorld, 
                                                            z(), A() + B() / 2f + 16f,
                                                            64, 32, 
                                                            BodyDef.BodyType.StaticBody, LevelScene.obstacleFixtureDef)
                                        .setUserData("enemy_obstacle");
                                }
                            }
                            else // plain block, small player
                            {
                                // A small player only bumps a plain block. consumed stays false,
                                // so the same block can be hit again once blockHitAllowed is true.
                                if (scene.resources.blockSound != null) 
                                {
                                    scene.resources.blockSound.e(); // Play block sound                                            
                                }
                                
                                animateHit(false);
                            }
                        }
                    }
                }
            }
        }
    }
    
// -----------------------------------------------------------------------------
    final LevelScene scene;
    
    /**
     * row and col locate this block in scene.blockGrid; col also decides whether the obstacle
     * check runs after the block breaks.
     */
    final int row;
    final int col;
    /**
     * info supplies e, the label list that is read on each accepted hit.
     */
    final org.andengine.d.b.d info;
    
    /**
     * Once consumed is true, checkPlayerContact ignores the block; nothing in this class sets it
     * back to false.
     */
    private boolean consumed = false;
    /**
     * coinAllowed is package-visible so that ItemBlockCoinTimeout can clear it; while it is true,
     * coin hits keep paying.
     */
    boolean coinAllowed = true;
    /**
     * coinBumped makes sure the closing coin, paid after the window has shut, is handed out once.
     */
    private boolean coinBumped = false;
    /**
     * startY is the constructed A() value that every hit compares against.
     */
    private float startY;
}
