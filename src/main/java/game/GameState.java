package game;

/* Estados del juego */
public enum GameState {
	
	/**
	 * NEW and RUNNING are the states the main menu passes to GameScreen.
	 */
	NEW,
	UPDATE,
	PRESENT,
	RUNNING,
	PAUSED,
	
 	GAME,
 	ANIMATION, 
 	MENU,
 	INVENTORY,
 	HELP
}
