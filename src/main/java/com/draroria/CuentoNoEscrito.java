package com.draroria;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import database.DataSourceIO;

import framework.Audio;
import framework.FileIO;
import framework.Game;
import framework.Graphics;
import framework.Input;
import framework.Screen;

import game.GameState;
import game.LoadingScreen;

import impl.AndoidAudio;
import impl.AndoidInput;
import impl.AndroidFastRenderView;
import impl.AndroidFileIO;
import impl.AndroidGraphics;

import java.util.logging.Level;
import java.util.logging.Logger;

import model.World;

/**
 * Activity that hosts the game. It builds the frame buffer, graphics, input, audio and file
 * access, and owns the current Screen and World that screens reach through Game.
 */
public class CuentoNoEscrito extends Activity implements Game {
	DataSourceIO dataSource;
    AndroidFastRenderView renderView;
    Graphics graphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    AssetManager assetManager;
    Screen screen;
    public World world;
    Enum state;
    PowerManager.WakeLock wakeLock;
    private MusicService mServ;
    private Intent music;
    private MediaPlayer mMediaPlayer;
    private boolean mIsBound = false;
    private static Context appContext;
    boolean newGame;
    
    private String path;
    
  //Logger
    public Logger log;
    
    //Anuncios
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    
    
    
    /**
     * mServ is non-null only between onServiceConnected and onServiceDisconnected, so code that
     * reads it depends on the binding having completed.
     */
    private ServiceConnection Scon =new ServiceConnection(){

        public void onServiceConnected(ComponentName name, IBinder
        binder) {
            mServ = ((MusicService.ServiceBinder)binder).getService();
        }

        public void onServiceDisconnected(ComponentName name) {
            mServ = null;
        }
	};
		
	/**
	 * mIsBound is set when the bind is requested, not when the connection arrives, so
	 * doUnbindService unbinds even if onServiceConnected never ran.
	 */
	void doBindService(){ 
	    bindService(new Intent(this,MusicService.class), Scon, Context.BIND_AUTO_CREATE);
	    mIsBound = true;
	}

	/**
	 * The mIsBound guard turns a second call into a no-op.
	 */
	void doUnbindService(){
	    if(mIsBound)
	    {
	        // Detach our existing connection.
	    	unbindService(Scon);
	        mIsBound = false;
	    }
	}
	
   @Override
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       appContext = getApplicationContext();
       
       log = Logger.getLogger("log");
       log.log(Level.WARNING, "Entrando en onCreate");
       
       String name = "cne";
       int version = 1;
       
       dataSource = new DataSourceIO(this, name, version);
       log.log(Level.WARNING, "DataSource OK");
       
       // The music service is both bound, to reach it through mServ, and started, so it keeps
       // running independently of the binding.
       doBindService();
   	   music = new Intent();
   	   music.setClass(this, MusicService.class);
   	   startService(music);
   	   
       // requestWindowFeature must run before setContentView, which is called further down;
       // Android throws if it comes after.
       requestWindowFeature(Window.FEATURE_NO_TITLE);
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
               WindowManager.LayoutParams.FLAG_FULLSCREEN);
       getResources().getConfiguration().orientation = Configuration.ORIENTATION_LANDSCAPE;
       boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
       log.log(Level.WARNING, "Landscape mode OK");
       // The frame buffer has a fixed size, 960x640 in landscape and 640x960 otherwise, whatever
       // the device resolution; drawing uses these units.
       int frameBufferWidth = isLandscape ? 960 : 640;
       int frameBufferHeight = isLandscape ? 640 : 960;
       Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidth,
               frameBufferHeight, Bitmap.Config.ARGB_8888);
       log.log(Level.WARNING, "framebuffer OK");
       
       int anchoPantallaReal = getWindowManager().getDefaultDisplay().getWidth();
       int altoPantallaReal = getWindowManager().getDefaultDisplay().getHeight();
       
       // These factors map real screen pixels to frame buffer pixels and are passed to input
       // below. A 1920x1080 display gives scaleX 0.5 and scaleY about 0.593.
       World.scaleX = (float) frameBufferWidth / anchoPantallaReal;
       World.scaleY = (float) frameBufferHeight / altoPantallaReal;
       log.log(Level.WARNING, "Ancho : " + anchoPantallaReal + " Alto : " + altoPantallaReal + " Factor X : " + World.scaleX + " Factor Y : " + World.scaleY);
       
       world = new World(this, GameState.NEW);
       
       renderView = new AndroidFastRenderView(this, frameBuffer);
       log.log(Level.WARNING, "renderView OK");
       
       graphics = new AndroidGraphics(getAssets(), frameBuffer);
       log.log(Level.WARNING, "graphics OK");
       
       assetManager = getAssets();
       fileIO = new AndroidFileIO(assetManager);
       log.log(Level.WARNING, "assets OK");
       
       audio = new AndoidAudio(this);
       log.log(Level.WARNING, "audio OK");
       
       input = new AndoidInput(this, renderView, World.scaleX, World.scaleY);
       log.log(Level.WARNING, "input OK");
      
       
     //Anuncios
       
       FrameLayout layout = new FrameLayout(this);
       FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
               android.view.ViewGroup.LayoutParams.MATCH_PARENT,
               android.view.ViewGroup.LayoutParams.MATCH_PARENT);

       // Create and add the AdView
       adView = new AdView(this);
       adView.setAdSize(AdSize.BANNER);
       adView.setAdUnitId(AD_UNIT_ID);
       FrameLayout.LayoutParams adViewLayoutParams =
               new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
       
       // The render view is added first so that the banner, added second, draws over it at the top
       // centre.
       layout.addView(renderView);
       layout.addView(adView, adViewLayoutParams);

       // The start screen is created after graphics, audio, input and file access exist, because
       // it receives this Game.
       screen = getStartScreen();

       setContentView(layout, layoutParams);
        
       log.log(Level.WARNING, "Pantalla configurada");
       
       PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
       // FULL_WAKE_LOCK keeps the screen on while playing. It is acquired in onResume and released
       // in onPause, so the two must stay paired.
       wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "AndroidGame");
       
       //Anuncios
       AdRequest adRequest = new AdRequest.Builder()
               .addTestDevice("1af059a")
               .addTestDevice("0123456789ABCDEF")
               .build();

       adView.loadAd(adRequest);
   }
   
   
   /**
    * Called when the current application state is being resumed or recreated.
    */
   @Override
   public void onResume() {
       super.onResume();
       // This order is the reverse of onPause: the screen resumes before the render view here, and
       // the render view pauses before the screen there.
       wakeLock.acquire();
       screen.resume();
       renderView.resume();
       startService(music);
       
       //Anuncios
       if (adView != null) {
           adView.resume();
       }
   }
   
   /**
    * Called when the game leaves the foreground. Pauses the screen, the
    * rendering and the music.
    */
   @Override
   public void onPause() {
	   super.onPause();
       wakeLock.release();
       renderView.pause();
       screen.pause();
       // Marks the game as PAUSED so that screens reading getState can tell.
       setState(GameState.PAUSED);
       // Releases and clears any clip started by playAudio, so the next call creates a fresh
       // player.
       if(mMediaPlayer != null) {
       	mMediaPlayer.release();
       	mMediaPlayer = null;
       }
       if (mServ != null)
           mServ.pauseMusic();
       
       stopService(music);

       // The screen is disposed only when the activity is really finishing, not on every pause.
       if (isFinishing())
           screen.dispose();
	   
       //Anuncios
       if (adView != null) {
           adView.pause();
       }
   }
   

   /**
    * Set state for the game. Will be used to detect whether the game
    * is playable or not.
    * @param e State of the game being played.
    */
   public void setState(GameState e) {
	   this.state = e;
   }
   
   /**
    * Get the state of the game. The state is set by any scene.
    */
   public Enum getState() {
	   return this.state;
   }
	   
   public void onDestroy() {
	   if (mServ != null)
		   mServ.pauseMusic();
	   doUnbindService();
       stopService(music);
       
       //Anuncios
       if (adView != null) {
           adView.destroy();
       }
       super.onDestroy();
   }
   
   /**
    * Get an instance of class AndoidInput
    * @see AndoidInput
    */
   @Override
   public Input getInput() {
       return input;
   }

   /**
    * Get the instance of AndroidFileIO class defined by private variable
    * FileIO.
    * @return fileIO Instance of FileIO 
    */
   @Override
   public FileIO getFileIO() {
       return fileIO;
   }

   /**
    * Get the instance of AndroidGraphics class defined by private variable
    * Graphics.
    * @return graphics Instance of Graphics (android) class defined in framework package
    */
   @Override
   public Graphics getGraphics() {
       return graphics;
   }

   /**
    * Get an instance of AndoidAudio class defined by variable Audio.
    * @return audio Instance of {@link AndoidAudio} class.
    * @see AndoidAudio
    */
   @Override
   public Audio getAudio() {
       return audio;
   }

   /**
    * Sets the screen to the attribute screen. It sets new screen to
    * the game.
    * @param e Screen displayed in the game
    */
   @Override
   public void setScreen(Screen e) {
       if (e == null)
           throw new IllegalArgumentException("Screen must not be null");

       // The outgoing screen is paused and disposed before the new one resumes. update(0) gives
       // the new screen one step with zero elapsed time before it becomes current.
       this.screen.pause();
       this.screen.dispose();
       e.resume();
       e.update(0);
       this.screen = e;
   }

   /**
    * Get the current screen displayed on the game. The screen
    * belongs to one of game scenes.
    *
    */
   public Screen getCurrentScreen() {
	   return screen;
   }
   
   /**
    * Gets the start screen for the game. It is set when the application
    * is started or launched.
    * @see LoadingScreen
    */
   @Override
   public Screen getStartScreen() {
       return new LoadingScreen(this);
   }

   /**
    * Get the world (map) of the game.
    * @see World
    */
   public World getWorld(){
	   return world;
   }

   /**
    * Set the world of the game.
    * @param world object containing all objects in a scene.
    * @return boolean value. If operation is successful then
    * it returns true. Otherwise it returns false.
    */
   public boolean setWorld(World world) {
	   // A null world is rejected and the previous world is kept.
	   if(world == null){
		   return false;
	   }else{
		   this.world = world;
		   return true;
	   }
   }
   
   public static Context getAppContext() {
       return appContext;
   }

   public AssetManager getAssetManager() {
       return this.assetManager;
   }

   /**
    * Get the data source used to access the game database.
    */
   public DataSourceIO getDataSource() {
	   return this.dataSource;
   }
   public boolean isNewGame() {
	   return newGame;
   }

   @Override
   public boolean setNewGame(boolean newGame) {
	   this.newGame = newGame;
	   // Returns the value that was just stored.
	   return newGame;
   }
   public void playAudio(String src) {
       try {
           Uri myUri = Uri.parse(src);
           if (mMediaPlayer != null)
               mMediaPlayer.release();
           // MediaPlayer.create returns null when the source cannot be opened. The exception that
           // follows is caught below, so callers get no signal that nothing plays.
           mMediaPlayer = MediaPlayer.create(CuentoNoEscrito.this,myUri);
           mMediaPlayer.start();

       } catch (Exception e) {
           e.printStackTrace();
       }

   }
   
   public void stopAudio(){
	   mMediaPlayer.stop();
   }
   public MusicService getMServ() {
	   return mServ;
   }
}
