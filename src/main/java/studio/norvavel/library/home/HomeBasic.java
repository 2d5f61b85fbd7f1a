/*
 * Main menu activity that loads saved settings from a preferenceSetup table, builds start, setup
 * and rank buttons with a snow overlay and a floating music button, and launches a game activity
 * chosen through setupDestClass. onCreate reads settings through the helper set with setupDB.
 * initialData then maps the stored background code to a menu index and loads the click sounds, and
 * initialView builds the layout, starts music and paints the background. A setup dialog steps each
 * setting with previous and next arrows and changes the shared fields at once.
 * gSwitchToOtherActivity is set when the game starts and cleared when it returns; it decides
 * whether stopping or destroying this activity pauses music and ends the process.
 */
package studio.norvavel.library.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import studio.norvavel.library.R;
import studio.norvavel.library.dialog.ChooseAlphaDialog;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.music.MyMusic;

/**
 * Base activity for subclassing: setupDB and setupDestClass supply the database helper and the
 * game class, and getDefault fills the launch extras and screen sizes that initialView and
 * startGame use.
 */
public class HomeBasic extends Activity {
    protected String gAppName = null;
    protected int gVersion = 1;
    protected String gPreferenceDB = null;
    protected String gAdMobKeyword = null;
    protected String gAdMobKeywordDate = null;
    protected String gAdMobKeywordUrl = "";
    protected String gPaymentPackageName = null;
    private int gScreenWidth, gScreenHeight, gAvailableWidth, gAvailableHeight;
    private int gTitleHeight;          // title height
    private int gAdMobHeight;          // AdMob height
    private float px = 1;              // 1 dp = px
    protected boolean gAppTestMode;    // normal: false, test: true
    protected boolean gAppPayment;     // free: false, payment: true
    protected int     gAdMobNotShowScore;
    protected boolean gSMarketVersion;
    // 0=black, 1=transparent black, 2=transparent white, 3=white, 4=background_001, 5=background_002, 6=background_003, 7=background_004
    protected int gBackgroundTypeTemp = 2, gBackgroundType = 1;
    /**
     * One-element arrays, so the same array objects can be handed to ChooseAlphaDialog.open; index
     * 0 holds the alpha and the mark colour, 0 for black or 1 for white, read from
     * preferenceSetup.
     */
    protected final int gBackgroundAlpha[] = {180}, gBackgroundAlphaMarkColor[] = {1};
    /**
     * Index into MyMusic.gMusicTypeStr; the setup arrows wrap it from 0 to the last entry and
     * back.
     */
    private int gMusicType = 2; // 0: off
    private int gSwitchAnimator = 1;   // 0=None, 1=Zoom, 2=Move
    protected int gSnowEnable = 0;       // 0: don't show, 1: show
    protected int gSnowAutoStartYear = 2012; // If Year > gSnowAutoStartYear, then this year will be auto start snow effect.
    protected SnowEffect se = null;
    /**
     * Dialogs are built on this Holo Light wrapper rather than on the activity, so they take that
     * theme whatever the activity's own theme is.
     */
    protected ContextThemeWrapper cts = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light); // Dark: Theme_Holo, Light: Theme_Holo_Light
    private final int gBackgroundTypeStr[] = {R.string.menu_show_background_black, R.string.menu_show_background_alpha_black, R.string.menu_show_background_alpha_white, R.string.menu_show_background_white
                                            , R.string.menu_show_background_001, R.string.menu_show_background_002, R.string.menu_show_background_003, R.string.menu_show_background_004};
    private final int gSoundStr[] = {R.string.label_snow_no, R.string.label_snow_yes};
    private final int gSnowStr[] = {R.string.label_snow_no, R.string.label_snow_yes};
    private final int gSwitchAnimatorStr[] = {R.string.setup_label_switch_animator_none, R.string.setup_label_switch_animator_zoom, R.string.setup_label_switch_animator_move};
    // sound value
    protected SoundPool soundPool;
    /**
     * Maximum number of streams the SoundPool plays at the same time.
     */
    private static final int SOUND_COUNT=2;
    /**
     * Key 0 holds the sample ID of the button click and key 1 that of the option switch sound,
     * both loaded in initialData.
     */
    protected HashMap<Integer, Integer> soundPoolMap;
    protected int gSoundEnable = 1;    // disable: 0, enable: 1
    /**
     * True while a game activity started by startGame is in front; onStop and onDestroy then leave
     * the music playing and the process running.
     */
    protected boolean gSwitchToOtherActivity = false;
    
    /**
     * Created by the delayed runnable in initialView, so it is null for about the first 200 ms;
     * playMusic checks for null and onActivityResult wraps its use in a try.
     */
    private Button gMusicButton;
    private LinearLayout ll = null;
    private AlertDialog ad = null;
    /**
     * Must be set through setupDB before onCreate runs, since readPreference opens it there;
     * readPreference closes it again after each read.
     */
    SQLiteOpenHelper gDB = null;
    /**
     * Activity class started by startGame; set through setupDestClass.
     */
    Class gDestClass;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        // Settings are read before initial, so initialData can derive the menu background index
        // and initialView can start the chosen music and snow.
        readPreference();
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView, which initialView calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

	initial();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newconfig) {
        super.onConfigurationChanged(newconfig);
    }
    
    @Override
    protected void onStart() {
        // Resumes the shared player each time the activity becomes visible again, for example
        // after the game returns or the app comes back from the background.
        if (MyMusic.mp != null) {
            MyMusic.mp.start();
        }
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        // Music is paused only when the user leaves the app; while the game is in front the same
        // player keeps playing.
        if ((!gSwitchToOtherActivity)) {
            if ((MyMusic.mp != null) && (MyMusic.mp.isPlaying())) {
                MyMusic.mp.pause();
            }
        }
        super.onStop();
    }
    
    @Override
    protected void onDestroy() {
        if (se != null) {
            se.setSnowDisabled();
        }
        if ((!gSwitchToOtherActivity)) {
            if ((MyMusic.mp != null) && (MyMusic.mp.isPlaying())) {
                MyMusic.mp.stop();
                MyMusic.mp.release();
            }
        }
        
        // Closing the home screen with no game in front ends the whole process, not just this
        // activity.
        if (!gSwitchToOtherActivity) {
            android.os.Process.killProcess(android.os.Process.myPid());    //Obtain this pid and send a kill signal
        }
        
        super.onDestroy();
    }
    
    /**
     * Has to be called before super.onCreate runs, because onCreate reads preferences through this
     * helper straight away.
     */
    protected void setupDB(SQLiteOpenHelper pDB) {
        gDB = pDB;
    }
    
    protected void setupDestClass(Class pDestClass) {
        gDestClass = pDestClass;
    }

    /**
     * Data comes first because initialView uses the menu background index and the sound pool that
     * initialData sets up.
     */
    private void initial() {
        initialData();
        initialView();
    }
    
    private void initialData() {
        // Cleared on each creation, so a fresh home screen pauses music and ends the process when
        // it is left.
        gSwitchToOtherActivity = false;
        
        // if backgroundtype is 0, then backgroundtypetemp is backgroundtype
        if (gBackgroundType == 0) {
            gBackgroundTypeTemp = 0;
        }
        // translation: background type -> backgroundtypetemp
        // 0: black, 1: transparent black, 2: transparent white, 3: white, 4: background_001, 5: background_002, 6: background_003, 7: background_004
        if (gBackgroundType == 1 && gBackgroundAlphaMarkColor[0] == 0) {
            gBackgroundTypeTemp = 1;
        } else if (gBackgroundType == 1 && gBackgroundAlphaMarkColor[0] == 1) {
            gBackgroundTypeTemp = 2;
        } else if (gBackgroundType == 2) {
            gBackgroundTypeTemp = 3;
        } else if (gBackgroundType >= 3) {
            gBackgroundTypeTemp = gBackgroundType + 1;
        }
        
        // Samples load asynchronously in SoundPool, so a click pressed before its sample has
        // finished loading may be silent.
        soundPool = new SoundPool(SOUND_COUNT, AudioManager.STREAM_MUSIC, 0);
        soundPoolMap = new HashMap<Integer, Integer>();
        soundPoolMap.put(0, soundPool.load(this, R.raw.button_click, 1));
        soundPoolMap.put(1, soundPool.load(this, R.raw.switch_option, 1));
    }

    protected void initialView() {
        // The snow overlay below is sized with gScreenWidth and gAvailableHeight, which stay 0
        // unless getDefault has run before this method.
        setContentView(R.layout.home);
        ll = (LinearLayout)findViewById(R.id.mainContent);
        
        // auto snow effect
        String vDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
        int vYear = Integer.parseInt(vDate.substring(0, 4));
        // Any year before 2015 is raised to 2015 before it is compared with gSnowAutoStartYear.
        if (vYear < 2015) {
                vYear = 2015;
        }
        int vMMDD = Integer.parseInt(vDate.substring(4));
        // Example: with gSnowAutoStartYear 2012 and MMDD 1210 in a year from 2015 on, snow turns
        // on and music that is on moves to the last entry of MyMusic.gMusicTypeStr.
        // gSnowAutoStartYear then becomes that year, so a later call in the same year skips this
        // block.
        if (vYear > gSnowAutoStartYear) {
            if (vMMDD >= 1201 && vMMDD <= 1225) {
                gSnowEnable = 1;
                // Music that is off stays off.
                if (gMusicType != 0) {
                    gMusicType = MyMusic.gMusicTypeStr.length - 1;
                }
                gSnowAutoStartYear = vYear;
            }
        }
        
        // The overlay is created even when snow is off, with its enabled flag taken from
        // gSnowEnable, so the setup dialog can switch it on and off later.
        se = new SnowEffect(this, gScreenWidth, gAvailableHeight, 100, (gSnowEnable == 1), true);
        addContentView(se,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		
        ((TextView) findViewById(R.id.startButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (gSoundEnable == 1) {
                    soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
                }
                startGame();
            }
        });
        
        ((TextView) findViewById(R.id.setupButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (gSoundEnable == 1) {
                    soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
                }
                showSetup();
            }
        });
        
        ((TextView) findViewById(R.id.rankButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (gSoundEnable == 1) {
                    soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
                }
                openRank();
            }
        });
        
        // Starts the stored music, then paints the stored background through its menu index.
        playMusic(gMusicType);
        changeBackgroundType(gBackgroundTypeTemp, true);
        
        //music button
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                AbsoluteLayout vMusicButtonLayout = new AbsoluteLayout(HomeBasic.this);
                // The button object is created even when it is not added below; if the setup
                // button's top is still 0, nothing is shown and the runnable is not posted again.
                gMusicButton = new Button(HomeBasic.this);
                // place the button only once the setup button has been laid out
                if (((TextView) findViewById(R.id.setupButton)).getTop() != 0) {
                    if (gMusicType != 0) {
                        gMusicButton.setBackgroundResource(R.drawable.music_on_button);
                    } else {
                        gMusicButton.setBackgroundResource(R.drawable.music_off_button);
                    }
                    // A square whose side is the setup button's height minus 8 dp, placed 5 dp to
                    // the right of that button and 4 dp below its top. For example, a height of 96
                    // px at 2 px per dp gives an 80 px square.
                    gMusicButton.setLayoutParams(new AbsoluteLayout.LayoutParams(
                                                                        ((TextView) findViewById(R.id.setupButton)).getHeight() - (int)(px * 8),
                                                                        ((TextView) findViewById(R.id.setupButton)).getHeight() - (int)(px * 8),
                                                                        ((TextView) findViewById(R.id.setupButton)).getRight() + (int)(px * 5),
                                                                        ((TextView) findViewById(R.id.setupButton)).getTop() + (int)(px * 4)));
                    gMusicButton.setOnClickListener(new Button.OnClickListener() {
                        public void onClick(View v) {
                            // While music plays, the button turns it off; while music is off, the
                            // button opens the chooser instead of restoring the last choice.
                            if (gMusicType != 0) {
                                playMusic(0);
                            } else {
                                changeMusicDialog();
                            }
                        }
                    });

                    vMusicButtonLayout.addView(gMusicButton);
                    // A full-screen absolute layout is added as an overlay so the button can sit
                    // at exact pixel coordinates.
                    addContentView(vMusicButtonLayout, new AbsoluteLayout.LayoutParams(gScreenWidth, gScreenHeight, 0, 0));
                }
            }
        }, 200);
    }
    
    protected void startGame() {
        // A device that reports its manufacturer as the string unknown forces test mode on for the
        // launched activity.
        if (Build.MANUFACTURER.equals("unknown")) {
            gAppTestMode = true;
        }
        
        // gDestClass must already have been set through setupDestClass.
        Intent n = new Intent(HomeBasic.this, gDestClass);
        // Set before launching, so onStop and onDestroy leave the music and the process alone
        // while the game runs.
        gSwitchToOtherActivity = true;
        
        // The first six extras use the same keys that getDefault reads, so values passed to this
        // activity are handed on unchanged; the rest carry the current settings.
        n.putExtra("appTestMode", gAppTestMode);
        n.putExtra("appPayment", gAppPayment);
        n.putExtra("vSMarketVersion", gSMarketVersion);
        n.putExtra("admobKeyword", gAdMobKeyword);
        n.putExtra("admobNotShowScore", gAdMobNotShowScore);
        n.putExtra("paymentPackage", gPaymentPackageName);
        
        n.putExtra("musicType", gMusicType);
        n.putExtra("backgroundType", gBackgroundType);
        n.putExtra("backgroundAlphaMarkColor", gBackgroundAlphaMarkColor[0]);
        n.putExtra("snowEnable", gSnowEnable);
        n.putExtra("soundEnable", gSoundEnable);
        n.putExtra("switchAnimator", gSwitchAnimator);
        
        // Request code 0; onActivityResult ignores both the code and the result.
        startActivityForResult(n, 0);

        // overridePendingTransition has to follow the start call directly; animator 0 keeps the
        // system's default transition.
        if (gSwitchAnimator == 1) {
            //zoom
            overridePendingTransition(R.anim.scale_zoom_alpha_in, R.anim.no_animation);
        } else if (gSwitchAnimator == 2) {
            //Move
            overridePendingTransition(R.anim.slide_left_in, R.anim.no_animation);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return, settings are read again from preferenceSetup, so the stored values replace
        // the ones held in memory.
        gSwitchToOtherActivity = false;
        readPreference();
        // The try absorbs a null music button when the delayed runnable has not created it yet.
        try {if (gMusicType != 0) {
                gMusicButton.setBackgroundResource(R.drawable.music_on_button);
            } else {
                gMusicButton.setBackgroundResource(R.drawable.music_off_button);
            }
        } catch(Exception e) {
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Each of the five settings shows its label and a position such as 2/3, and its previous and
     * next buttons step the value with wrap-around. Music, background and snow take effect at each
     * press; sound and switch animation only change the fields used later. The OK and cancel
     * handlers add nothing more.
     */
    protected void showSetup() {
        LayoutInflater factory = LayoutInflater.from(this);
        // The view is inflated again on every call, so the labels always start from the current
        // field values.
        final View vDialogView = factory.inflate(R.layout.home_setup, null);

        ((TextView) vDialogView.findViewById(R.id.music_setup_text)).setText(MyMusic.gMusicTypeStr[gMusicType]);
        ((TextView) vDialogView.findViewById(R.id.music_setup_num)).setText(String.valueOf(gMusicType + 1) + "/" + MyMusic.gMusicTypeStr.length);

        ((TextView) vDialogView.findViewById(R.id.sound_setup_text)).setText(gSoundStr[gSoundEnable]);
        ((TextView) vDialogView.findViewById(R.id.sound_setup_num)).setText(String.valueOf(gSoundEnable + 1) + "/" + gSoundStr.length);

        ((TextView) vDialogView.findViewById(R.id.background_setup_text)).setText(gBackgroundTypeStr[gBackgroundTypeTemp]);
        ((TextView) vDialogView.findViewById(R.id.background_setup_num)).setText(String.valueOf(gBackgroundTypeTemp + 1) + "/" + gBackgroundTypeStr.length);

        ((TextView) vDialogView.findViewById(R.id.snow_setup_text)).setText(gSnowStr[gSnowEnable]);
        ((TextView) vDialogView.findViewById(R.id.snow_setup_num)).setText(String.valueOf(gSnowEnable + 1) + "/" + gSnowStr.length);
        
        ((TextView) vDialogView.findViewById(R.id.switch_setup_text)).setText(gSwitchAnimatorStr[gSwitchAnimator]);
        ((TextView)vDialogView.findViewById(R.id.switch_setup_num)).setText(String.valueOf(gSwitchAnimator + 1) + "/" + gSwitchAnimatorStr.length);

        Button music_setup_previous = (Button) vDialogView.findViewById(R.id.music_setup_previous);
        music_setup_previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The switch sound follows the setting as it was before this press.
                if (gSoundEnable == 1) soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
                
                // Stepping back from 0 wraps to the last music entry.
                gMusicType--;
                if (gMusicType < 0) {
                    gMusicType = MyMusic.gMusicTypeStr.length - 1;
                }
                
                ((TextView) vDialogView.findViewById(R.id.music_setup_text)).setText(MyMusic.gMusicTypeStr[gMusicType]);
                ((TextView) vDialogView.findViewById(R.id.music_setup_num)).setText(String.valueOf(gMusicType+1) + "/" + MyMusic.gMusicTypeStr.length);
                
                // Keeps the floating music button's icon in step with the new choice.
                if (gMusicType == 0) {
                    gMusicButton.setBackgroundResource(R.drawable.music_off_button);
                } else {
                    gMusicButton.setBackgroundResource(R.drawable.music_on_button);
                }
                
                // Calls MyMusic.playMusic directly and skips the restart checks in this class's
                // playMusic.
                MyMusic.playMusic(getBaseContext(), gMusicType);
            }
        });

        Button music_setup_next = (Button) vDialogView.findViewById(R.id.music_setup_next);
        music_setup_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (gSoundEnable == 1) soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
  
                gMusicType++;
                // Stepping past the last entry wraps to 0, which is music off.
                if (gMusicType == MyMusic.gMusicTypeStr.length) {
                    gMusicType = 0;
                }
  
                ((TextView) vDialogView.findViewById(R.id.music_setup_text)).setText(MyMusic.gMusicTypeStr[gMusicType]);
                ((TextView) vDialogView.findViewById(R.id.music_setup_num)).setText(String.valueOf(gMusicType+1) + "/" + MyMusic.gMusicTypeStr.length);
                
                if (gMusicType == 0) {
                    gMusicButton.setBackgroundResource(R.drawable.music_off_button);
                } else {
                    gMusicButton.setBackgroundResource(R.drawable.music_on_button);
                }
                
                MyMusic.playMusic(getBaseContext(), gMusicType);
            }
        });

        Button sound_setup_previous = (Button) vDialogView.findViewById(R.id.sound_setup_previous);
        sound_setup_previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The click plays only if sound was on before this press: stepping from 1 to 0
                // still clicks, while stepping from 0 to 1 is silent.
                if (gSoundEnable == 1) soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
                
                gSoundEnable--;
                if (gSoundEnable < 0) {
                    gSoundEnable = gSoundStr.length - 1;
                }
                ((TextView) vDialogView.findViewById(R.id.sound_setup_text)).setText(gSoundStr[gSoundEnable]);
                ((TextView) vDialogView.findViewById(R.id.sound_setup_num)).setText(String.valueOf(gSoundEnable+1) + "/" + gSoundStr.length);
            }
        });
        
        Button sound_setup_next = (Button) vDialogView.findViewById(R.id.sound_setup_next);
        sound_setup_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (gSoundEnable == 1) soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
  
                gSoundEnable++;
                if (gSoundEnable == gSoundStr.length) {
                    gSoundEnable = 0;   //disable: 0, enable: 1
                }
                ((TextView) vDialogView.findViewById(R.id.sound_setup_text)).setText(gSoundStr[gSoundEnable]);
                ((TextView) vDialogView.findViewById(R.id.sound_setup_num)).setText(String.valueOf(gSoundEnable+1) + "/" +gSoundStr.length);
            }
        });
        
        Button background_setup_previous = (Button) vDialogView.findViewById(R.id.background_setup_previous);
        background_setup_previous.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (gSoundEnable == 1) soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);

                // The menu index wraps over 0 to 7; for example, previous from 0 gives 7, the
                // fourth picture.
                gBackgroundTypeTemp--;
                if (gBackgroundTypeTemp < 0) {
                    gBackgroundTypeTemp = gBackgroundTypeStr.length - 1;
                }
                ((TextView) vDialogView.findViewById(R.id.background_setup_text)).setText(gBackgroundTypeStr[gBackgroundTypeTemp]);
                ((TextView) vDialogView.findViewById(R.id.background_setup_num)).setText(String.valueOf(gBackgroundTypeTemp+1) + "/" + gBackgroundTypeStr.length);
                
                // Paints the background at once and rewrites gBackgroundType, plus the mark colour
                // for the transparent entries.
                changeBackgroundType(gBackgroundTypeTemp, false);
            }
        });
        
        Button background_setup_next = (Button) vDialogView.findViewById(R.id.background_setup_next);
        background_setup_next.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (gSoundEnable == 1) soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);

                gBackgroundTypeTemp++;
                if (gBackgroundTypeTemp == gBackgroundTypeStr.length) {
                    gBackgroundTypeTemp = 0;
                }
                ((TextView) vDialogView.findViewById(R.id.background_setup_text)).setText(gBackgroundTypeStr[gBackgroundTypeTemp]);
                ((TextView) vDialogView.findViewById(R.id.background_setup_num)).setText(String.valueOf(gBackgroundTypeTemp+1) + "/" + gBackgroundTypeStr.length);

                changeBackgroundType(gBackgroundTypeTemp, false);
            }
        });
        
        Button snow_setup_previous = (Button) vDialogView.findViewById(R.id.snow_setup_previous);
        snow_setup_previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (gSoundEnable == 1) soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);

                gSnowEnable--;
                if (gSnowEnable < 0) {
                    gSnowEnable = gSnowStr.length - 1;
                }
                ((TextView) vDialogView.findViewById(R.id.snow_setup_text)).setText(gSnowStr[gSnowEnable]);
                ((TextView) vDialogView.findViewById(R.id.snow_setup_num)).setText(String.valueOf(gSnowEnable+1) + "/" + gSnowStr.length);

                // Switches the overlay created in initialView on or off to match the new value.
                if (gSnowEnable == 0) {
                    se.setSnowDisabled();
                } else {
                    se.setSnowEnabled();
                }
            }
        });
        
        Button snow_setup_next = (Button) vDialogView.findViewById(R.id.snow_setup_next);
        snow_setup_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (gSoundEnable == 1) soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);

                gSnowEnable++;
                if (gSnowEnable == gSnowStr.length) {
                    gSnowEnable = 0;   // don't show: 0, show: 1
                }
                ((TextView) vDialogView.findViewById(R.id.snow_setup_text)).setText(gSnowStr[gSnowEnable]);
                ((TextView) vDialogView.findViewById(R.id.snow_setup_num)).setText(String.valueOf(gSnowEnable+1) + "/" + gSnowStr.length);

                if (gSnowEnable == 0) {
                    se.setSnowDisabled();
                } else {
                    se.setSnowEnabled();
                }
            }
        });
        
        Button switch_setup_previous = (Button) vDialogView.findViewById(R.id.switch_setup_previous);
        switch_setup_previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (gSoundEnable == 1) soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);

                // With three animators, previous from 0 (none) gives 2 (move).
                gSwitchAnimator--;
                if (gSwitchAnimator < 0) {
                    gSwitchAnimator = gSwitchAnimatorStr.length - 1;
                }
                ((TextView) vDialogView.findViewById(R.id.switch_setup_text)).setText(gSwitchAnimatorStr[gSwitchAnimator]);
                ((TextView) vDialogView.findViewById(R.id.switch_setup_num)).setText(String.valueOf(gSwitchAnimator+1) + "/" + gSwitchAnimatorStr.length);
            }
        });
        
        Button switch_setup_next = (Button) vDialogView.findViewById(R.id.switch_setup_next);
        switch_setup_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (gSoundEnable == 1) soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);

                gSwitchAnimator++;
                if (gSwitchAnimator == gSwitchAnimatorStr.length) {
                    gSwitchAnimator = 0;   //None:0, Zoom:1, Move:2
                }
                ((TextView) vDialogView.findViewById(R.id.switch_setup_text)).setText(gSwitchAnimatorStr[gSwitchAnimator]);
                ((TextView) vDialogView.findViewById(R.id.switch_setup_num)).setText(String.valueOf(gSwitchAnimator+1) + "/" + gSwitchAnimatorStr.length);
            }
        });

        AlertDialog vDialog = new AlertDialog.Builder(cts)
                .setTitle(R.string.label_home_setup)
                .setView(vDialogView)
                .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener(){
                    public void onCancel(DialogInterface dlg) {
                    }})
                .create();
        vDialog.show();
    }
    
    private void openRank(){
        // Opens this app's own store page through the market URI scheme, using the package name at
        // runtime.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());     
        Intent it = new Intent( Intent.ACTION_VIEW, uri );
        startActivity(it);
    }

    /**
     * Reads the launch extras and the screen metrics; it is not called inside this class, yet
     * initialView relies on the sizes it sets. Missing extras fall back to false, -1 or null.
     */
    protected void getDefault() {
        // received transfer parameter
        gAdMobKeyword = getIntent().getStringExtra("admobKeyword");
        gPaymentPackageName = getIntent().getStringExtra("paymentPackage");
        gAppTestMode = getIntent().getBooleanExtra("appTestMode", false);
        gAppPayment = getIntent().getBooleanExtra("appPayment", false);
        gAdMobNotShowScore = getIntent().getIntExtra("admobNotShowScore", -1);
        gSMarketVersion = getIntent().getBooleanExtra("vSMarketVersion", false);
        
        // Pixels per dp, for example 1.5 on a 240 dpi display; used to size and place the music
        // button.
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, this.getResources().getDisplayMetrics());

        gTitleHeight = 0;
        
        // The app name is the second-to-last package segment: for a.b.c.d the first step gives
        // a.b.c and the second gives c.
        gAppName = getPackageName().substring(0, getPackageName().lastIndexOf("."));
        gAppName = gAppName.substring(gAppName.lastIndexOf(".") + 1);
        try {
            // If the lookup fails, gVersion keeps its default of 1.
            gVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch(Exception e) {
        }
        
        // For the example above, this gives sampleuser_c.
        gPreferenceDB = "sampleuser_" + gAppName;

        // get width & height
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        gScreenWidth = dm.widthPixels;
        gScreenHeight = dm.heightPixels;
        // Title and ad heights are both 0, so the available area is the whole screen.
        gAdMobHeight = 0;
        gAvailableWidth = gScreenWidth;
        gAvailableHeight = gScreenHeight - gTitleHeight - gAdMobHeight;
    }

    /**
     * Copies each column of preferenceSetup into the fields. With several rows the last one wins;
     * with an empty table the fields keep their current values.
     */
    private void readPreference() {
        int col_index1, col_index2, col_index3, col_index4, col_index5;
        int col_index6, col_index7, col_index8;

        // Uses gDB, so setupDB must have run first; the helper is closed at the end and reopened
        // by the next call.
        SQLiteDatabase vDB = gDB.getReadableDatabase();
        // read from preferenceSetup
        String vSQL = "select background_type, background_alpha, background_alpha_mark "
                    + "    , music_type, sound_enable, snow_enable, snow_autostart_year "
                    + "    , switch_animator "
                    + " from preferenceSetup"; 

        Cursor vCursor = vDB.rawQuery(vSQL, null) ;

        if (vCursor.getCount() > 0) {
            // locate the col_index
            col_index1 = vCursor.getColumnIndex("background_type");
            col_index2 = vCursor.getColumnIndex("background_alpha");
            col_index3 = vCursor.getColumnIndex("background_alpha_mark");
            col_index4 = vCursor.getColumnIndex("music_type");
            col_index5 = vCursor.getColumnIndex("sound_enable");
            col_index6 = vCursor.getColumnIndex("snow_enable");
            col_index7 = vCursor.getColumnIndex("snow_autostart_year");
            col_index8 = vCursor.getColumnIndex("switch_animator");

            vCursor.moveToFirst();

            if (vCursor != null) {
                do {
                    // current cursor value retrieve
                    gBackgroundType = vCursor.getInt(col_index1);
                    gBackgroundAlpha[0] = vCursor.getInt(col_index2);
                    gBackgroundAlphaMarkColor[0] = vCursor.getInt(col_index3);
                    gMusicType = vCursor.getInt(col_index4);
                    gSoundEnable = vCursor.getInt(col_index5);
                    gSnowEnable = vCursor.getInt(col_index6);
                    gSnowAutoStartYear = vCursor.getInt(col_index7);
                    gSwitchAnimator = vCursor.getInt(col_index8);
                } while (vCursor.moveToNext());
            }
        }

        // The cursor and the helper are closed on both the non-empty and the empty path.
        vCursor.close();
        // release resource;
        gDB.close();
    }

    /**
     * Shows a single-choice list of all music titles with the current one checked. Picking a title
     * plays it and closes the dialog through ad, which is assigned before show so the click
     * handler can reach it.
     */
    private void changeMusicDialog() {
        CharSequence[] listItems = new CharSequence[MyMusic.gMusicTypeStr.length];
        for (int i = 0; i < listItems.length; i++) {
            listItems[i] = getString(MyMusic.gMusicTypeStr[i]);
        }
        
        AlertDialog.Builder builder = new AlertDialog.Builder(cts)
                                          .setTitle(getString(R.string.title_change_music))
                                          .setSingleChoiceItems(listItems, gMusicType, new DialogInterface.OnClickListener() {
                                                                                               public void onClick(DialogInterface di, int item) {
                                                                                                   playMusic(item);
                                                                                                   ad.dismiss();
                                                                                               }
                                                                                       })
                                          .setOnCancelListener(new DialogInterface.OnCancelListener(){
                                                                   public void onCancel(DialogInterface dialog) {
                                                                   }
                                                               });
        ad = builder.create();

        // The window animation is set on the created dialog before show, so it applies when the
        // dialog first appears.
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
    }

    /**
     * Restarts music only when there is no player, when the type is 1, or when the new type
     * differs from the current one. For example, with gMusicType 2, pMusicType 2 and an existing
     * player, nothing happens.
     */
    private void playMusic(int pMusicType) {
        if ((MyMusic.mp == null) || (pMusicType == 1) || (pMusicType != gMusicType)) {
            gMusicType = pMusicType;
            // The button may not exist yet, because initialView calls this before its delayed
            // runnable creates it.
            if (gMusicButton != null) {
                if (pMusicType == 0) {
                    gMusicButton.setBackgroundResource(R.drawable.music_off_button);
                } else {
                    gMusicButton.setBackgroundResource(R.drawable.music_on_button);
                }
            }
            MyMusic.playMusic(getBaseContext(), pMusicType);
        }
    }

    /**
     * Maps the menu index back to the stored code and repaints the main content; for example,
     * index 6 gives code 5, which is drawn with lib_bg_003.
     */
    private void changeBackgroundType(int pBackgroundTypeTemp, boolean pFirstCall) {
        // translation: backgroundtypetemp -> background type
        // backgroundtypetemp: 0=black, 1=transparent black, 2=transparent white, 3=white, 4=background_001, 5=background_002, 6=background_003, 7=background_004
        // background type -> 0: black, 1: transparent black or white, 2: white
        if (pBackgroundTypeTemp == 0) {
            gBackgroundType = 0;
        } else if (pBackgroundTypeTemp == 1) { // black -> 0
            gBackgroundType = 1; 
            gBackgroundAlphaMarkColor[0] = 0;
        } else if (pBackgroundTypeTemp == 2) { // white -> 1
            gBackgroundType = 1; 
            gBackgroundAlphaMarkColor[0] = 1;
        } else if (pBackgroundTypeTemp == 3) { // white -> 2
            gBackgroundType = 2;
        } else {
            // Indexes 4 to 7 become picture codes 3 to 6.
            gBackgroundType = pBackgroundTypeTemp - 1;
        }

        try {
            // Code 1 hands painting to ChooseAlphaDialog.open, passing the shared one-element
            // alpha and mark arrays.
            if (gBackgroundType == 0) {
                ll.setBackgroundColor(0xff000000);
            } else if (gBackgroundType == 1) {
                // use alpha method
                ChooseAlphaDialog.open(this, ll, gBackgroundAlpha, gBackgroundAlphaMarkColor, false);
            } else if (gBackgroundType == 2) {
                ll.setBackgroundColor(0xffffffff);
            } else if (gBackgroundType == 3) {
                ll.setBackgroundResource(R.drawable.lib_bg_001);
            } else if (gBackgroundType == 4) {
                ll.setBackgroundResource(R.drawable.lib_bg_002);
            } else if (gBackgroundType == 5) {
                ll.setBackgroundResource(R.drawable.lib_bg_003);
            } else if (gBackgroundType == 6) {
                ll.setBackgroundResource(R.drawable.lib_bg_004);
            }
        } catch(OutOfMemoryError e) {
            // background picture out of memory, keep the current background
        }
        
        System.gc(); //call gc when every change background type
    }
}
