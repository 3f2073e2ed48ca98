package oracle.ovc;

/**
 * Shared constants; classes that implement this interface use them without qualifying them.
 */
interface UIConsts {
// Plyr Global State Machine status values
// Status indicators

  static final int ovsUninitialized = 0;     // Player has no active environment
  static final int ovsInitializing  = 1;     // Intermediate state
  static final int ovsInitialized   = 2;     // Player ready to load a stream
  static final int ovsError         = 3;     // Player in error condition
  static final int ovsLoading       = 4;     // Intermediate state
  static final int ovsRealized      = 5;     // Player has contacted the server
  static final int ovsStarting      = 6;     // Intermediate state
  static final int ovsPlaying       = 7;     // Player has a viewable stream
  static final int ovsPausing       = 8;     // Intermediate state
  static final int ovsPaused        = 9;     // Player has a viewable stream
  static final int ovsResuming      = 10;     // Intermediate state
  /**
   * Value 11 has no constant here, yet ovsStateString holds "Resumed" at index 11, so that array
   * stays indexed by status value.
   */
  static final int ovsStopping      = 12;     // Intermediate state
  static final int ovsSeeking       = 13;     // Intermediate state
  static final int ovsUnloading     = 14;     // Intermediate state
  static final int ovsEOS           = 15;     // End of stream

  /**
   * Event ids start at 10000, well above the small status, size and menu values.
   */
  static final int EvtOVCButton     = 10000;  // OVCButton action
  static final int EvtOVCDisplay    = 10001;  // OVCDisplay action

// Panel revolving size states
  static final int UI_RESIZABLE  = 0;  // Panel can be resized
  /**
   * Only UI_RESIZABLE lets UIFrame take its size from its parent; the other two states keep the
   * stored size.
   */
  static final int UI_SIZEFIXED  = 1;  // Panel fixed size
  static final int UI_MINIMIZED  = 2;  // Panel invisible minimized size
// Pop-up Menu
  static final int LEFTMOUSEBTN = 0x10;  // left button identifier
  static final int RIGHTMOUSEBTN = 0x4;  // right button identifier
  /**
   * Must equal the length of PopupMenuString.
   */
  static final int MAX_MENU_ITEMS  = 17; // nb of menu items
  /**
   * The "-" entries at indices 5, 8, 11, 13 and 15 have no command constant.
   */
  static final String [] PopupMenuString  = { // menu items
"Play",                              // index 0
"Pause",                             // index 1
"Stop",                              // index 2
"Rewind to Start of Movie",          // index 3
"Forward to End of Movie",           // index 4
"-",                                 // index 5
"Unload Movie",                      // index 6
"Reload Movie",                      // index 7
"-",                                 // index 8
"Auto Start",                        // index 9
"Auto Loop",                         // index 10
"-",                                 // index 11
"Full Screen",                       // index 12
"-",                                 // index 13
"Stream Monitor...",                 // index 14
"-",                                 // index 15
"About Movie...",                    // index 16
  };
  /**
   * Each command is its menu index plus one: Play at index 0 is 1, and About Movie at index 16 is
   * 17.
   */
  static final int MENU_CMD_PLAY    = 1;
  static final int MENU_CMD_PAUSE   = 2;
  static final int MENU_CMD_STOP    = 3;
  static final int MENU_CMD_REWIND  = 4;
  static final int MENU_CMD_FORWARD = 5;
  static final int MENU_CMD_UNLOAD  = 7;
  static final int MENU_CMD_RELOAD  = 8;
  static final int MENU_CMD_START   = 10;
  static final int MENU_CMD_LOOP    = 11;

  static final int MENU_CMD_SCRFULL = 13;

  static final int MENU_CMD_DLGSTAT = 15;
  static final int MENU_CMD_DLGINFO = 17;

// Status line help strings
  static final String [] HelpMsgString = {
" Resizing video area to [%%] pixels",
" Press to Play the stream",
" Press to Pause the stream",
" Press to Stop and Rewind the stream",
" Click/Drag the slider thumb to seek the stream",
" Press left mouse button to Play/Pause, right mouse button for menu",
" Displays stream Time position",
" Displays Help or Status information"
};
  /**
   * These index HelpMsgString, so the order of the constants and the strings must match.
   */
  static final int MSG_PLAYER_RESIZE     = 0;
  static final int MSG_HELP_PLAYBTN      = 1;
  static final int MSG_HELP_PAUSEBTN     = 2;
  static final int MSG_HELP_STOPBTN      = 3;
  static final int MSG_HELP_SEEKSLIDER   = 4;
  static final int MSG_HELP_VIDEOAREA    = 5;
  static final int MSG_HELP_TIMECOUNTER  = 6;
  static final int MSG_HELP_HELPSTATUS   = 7;

// Display names of the player states
  static final String [] ovsStateString = {
"Uninitialized",  "Initializing",  "Initialized",  "Error",
"Loading",        "Realized",      "Starting",     "Playing",
"Pausing",        "Paused",        "Resuming",     "Resumed",
"Stopping",       "Seeking",       "Unloading",    "End of Stream"
};

}
