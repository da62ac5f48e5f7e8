/*
 * Per-update check that sends the player into the bonus area through the balloon at most once per
 * handler. a_ returns early until three things hold: the balloon's a() reports the player, the
 * player's A() is above the balloon's A() minus half its D(), and the game is not over. Then it
 * sets done, attaches an l modifier to the balloon and calls warpTo with the scene's bonus
 * coordinates.
 */
package com.renrorix.adventure.run.level;

import org.andengine.c.a.l;

final class BalloonUpdateHandler implements org.andengine.b.b.c {
	final BalloonMoveListener listener;

	BalloonUpdateHandler(BalloonMoveListener context) {
		listener=context;
		done = false;
	}

	/**
	 * Once this is true, every later a_ call returns at once. Only the constructor sets it back to
	 * false.
	 */
	boolean done = false;
	@Override
	public void b_() {}

	@Override
	public void a_(float pSecondsElapsed) {
	    if (done) {
	        return;
	    }
	    if (!listener.balloon.a(listener.block.levelScene.player)) {
	        return;
	    }
	    // Worked example: with the balloon's A() at 500 and D() at 60, the player's A() must be
	    // greater than 470 to pass.
	    if(!(listener.block.levelScene.player.A() > listener.balloon.A() - listener.balloon.D() / 2.0F)||listener.block.levelScene.player.gameOver){
	    return;
	
	    }
	    done = true;
	    l balloon = new l(2.0F, listener.balloon.A(), 900.0F);
	    listener.balloon.a(balloon);
	    listener.block.levelScene.player.warpTo(listener.balloon, listener.block.levelScene.bonusEntryX, listener.block.levelScene.bonusLeftX, listener.block.levelScene.bonusRightX);
	
		
	}

}
