/*
 * Polls touches in update and goes back to the main menu on a touch-up, with a click when sound is
 * on, while present draws the help image.
 */
package game;

import framework.Game;
import framework.Graphics;
import framework.Input.TouchEvent;
import framework.Screen;

import java.util.List;

/**
 * Shows one full-screen help image. Any touch-up event returns to the main menu.
 */
public class HelpScreen extends Screen {
    public HelpScreen(Game game) {
        super(game);
    }
 
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // The key events are fetched and discarded; only touches drive this screen.
        game.getInput().getKeyEvents();
                    
        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            
            if(event.type == TouchEvent.TOUCH_UP) {
                game.setScreen(new MainMenuScreen(game));
                if(Settings.soundEnabled)
                    Asset.click.play(1);
            }
            
            
            
        }
    }
 
    /**
     * pos holds x, y, width and height; left and top edges are excluded, right and bottom
     * included, so {10, 20, 100, 50} accepts x from 11 to 110.
     */
    private boolean isIn(TouchEvent event, int[] pos) {
        if(event.x > pos[0] && event.x <= pos[0] + pos[2] &&
           event.y > pos[1] && event.y <= pos[1] + pos[3])
           return true;
        else
           return false;
    }
 
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        // Covers the whole scaled 480 by 320 area, so with scale 2 it spans 960 by 640.
        g.drawPixmap(Asset.help, 0, 0, Asset.scale * 480, Asset.scale * 320);
    }
 
    public void pause() {
        
    }
 
    public void resume() {
        
    }
 
    public void dispose() {
        
    }
}
