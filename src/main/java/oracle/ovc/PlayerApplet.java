package oracle.ovc;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PlayerApplet extends Applet implements ActionListener
{

	private int m_dbgLvl = 4;

    /**
     * Set by main() before init(), so parameters are read from the command line instead of the
     * applet tag.
     */
    boolean         m_fStandAlone = false;

    Player          m_Player;   // our "connection" to player
    PlyrFrm         m_frame;    // window frame for stand-alone operation

    String          m_Type = "application/oracle-video";
    String          m_Src = "";
    String          m_MediaFile = "";
    String          m_Img = "";
    int             m_Width = 328;
    int             m_Height = 311;
    /**
     * DEFAULT_VOL is passed on unchanged when no VOLUME parameter is given.
     */
    int             m_Volume = StmOpts.DEFAULT_VOL;
    boolean         m_AutoStart = false;
    boolean         m_AutoSize = false;
    boolean         m_Loop = false;
    boolean         m_Controls = false;
    boolean         m_Panel = false;
    boolean         m_Controller = false;
    boolean         m_Popup = true;
    boolean         m_LeftClick = true;

    String          m_PlayFrom = "beginning";
    String          m_PlayTo = "end";


	Component   m_ui;       /* user interface component of Player */

	StmOpts 	opts;

    private final String PARAM_Type             = "TYPE";
    private final String PARAM_Src              = "SRC";
    private final String PARAM_MediaFile        = "MEDIAFILE";
    private final String PARAM_Img              = "IMG";
    private final String PARAM_Height           = "HEIGHT";
    private final String PARAM_Width            = "WIDTH";
    private final String PARAM_Volume           = "VOLUME";
    private final String PARAM_AutoStart        = "AUTOSTART";
    private final String PARAM_AutoSize         = "AUTOSIZE";
    private final String PARAM_Loop             = "LOOP";
    private final String PARAM_Controls         = "CONTROLS";
    private final String PARAM_PlayFrom         = "PLAYFROM";
    private final String PARAM_PlayTo           = "PLAYTO";
    private final String PARAM_Popup            = "POPUP";
    private final String PARAM_LeftClick        = "LEFTCLICK";
    private final String PARAM_CtrlMask         = "CONTROLMASK";
    private final String PARAM_DbgLvl           = "DBGLVL";

    // reads a parameter from the command line arguments (NAME=value),
    // or from the applet tag when no arguments are given
    String GetParameter (String param, String[] args)
    {
        String  str = param;
        String  val = null;

        if (args != null) {
            str += "=";
            for (int i = 0; i < args.length; i++)
                if (args[i].toUpperCase().startsWith(str)) {
                    val = args[i].substring(str.length());
                    break;
                }
        } else {
            // In stand-alone mode super.getParameter is never reached, because main() always
            // passes an args array.
            val = super.getParameter(param);
        }

        // remove leading and trailing quotes, if any
        if (val != null) {
            // Quotes are stripped separately, so "abc keeps only abc, and a value of just one
            // quote becomes empty.
            if (val.startsWith("\""))
                val = val.substring(1);
            if (val.endsWith("\""))
                val = val.substring(0, val.length()-1);
        }

        return (val);
    }

    void GetParameters (String[] args)
    {
		String str;

        if ((str = GetParameter(PARAM_Type, args)) != null)
            m_Type = str;

        if ((str = GetParameter(PARAM_Src, args)) != null)
            m_Src = str;

        if ((str = GetParameter(PARAM_MediaFile, args)) != null)
            m_MediaFile = str;

        if ((str = GetParameter(PARAM_Img, args)) != null)
            m_Img = str;

        // A non-numeric HEIGHT, WIDTH, VOLUME or DBGLVL throws NumberFormatException out of this
        // method.
        if ((str = GetParameter(PARAM_Height, args)) != null)
            m_Height = Integer.parseInt(str);

        if ((str = GetParameter(PARAM_Width, args)) != null)
            m_Width = Integer.parseInt(str);

        if ((str = GetParameter(PARAM_Volume, args)) != null)
            m_Volume = Integer.parseInt(str);

        // Boolean.valueOf is true only for "true" in any case; any other text gives false.
        if ((str = GetParameter(PARAM_AutoStart, args)) != null)
            m_AutoStart = Boolean.valueOf(str).booleanValue();

        if ((str = GetParameter(PARAM_AutoSize, args)) != null)
            m_AutoSize = Boolean.valueOf(str).booleanValue();

        if ((str = GetParameter(PARAM_Loop, args)) != null)
            m_Loop = Boolean.valueOf(str).booleanValue();

        if ((str = GetParameter(PARAM_Popup, args)) != null)
            m_Popup = Boolean.valueOf(str).booleanValue();

        if ((str = GetParameter(PARAM_LeftClick, args)) != null)
            m_LeftClick = Boolean.valueOf(str).booleanValue();

        if ((str = GetParameter(PARAM_Controls, args)) != null)
            m_Controls = Boolean.valueOf(str).booleanValue();

        // CONTROLMASK counts only when CONTROLS is true; with no mask, only the controller is
        // shown.
        if (m_Controls) {
            if ((str = GetParameter(PARAM_CtrlMask, args)) != null) {
                if (str.indexOf("controller") != -1)
                    m_Controller = true;
                // "statusline" and "panel" both turn on the same status component.
                if (str.indexOf("panel") != -1 || str.indexOf("statusline") != -1)
                    m_Panel = true;
            } else {
                m_Controller = true;
                m_Panel = false;
            }
        }

        if ((str = GetParameter(PARAM_PlayFrom, args)) != null)
            m_PlayFrom = str;

        if ((str = GetParameter(PARAM_PlayTo, args)) != null)
            m_PlayTo = str;

        if ((str = GetParameter(PARAM_DbgLvl, args)) != null)
            m_dbgLvl = Integer.parseInt(str);

    }

    public static void main (String[] args)
    {
        PlayerApplet    app = new PlayerApplet();
        // The frame is shown before its size and contents are set, and is resized afterwards.
        PlyrFrm frm = new PlyrFrm ("Acme Video Player");
        frm.show();
        // Set before GetParameters so a DBGLVL argument can still override it.
        app.m_dbgLvl = 4;
        app.GetParameters(args);
        app.m_frame = frm;
        // Only MEDIAFILE sets the title; a SRC-only launch keeps the default title.
        if (!"".equals(app.m_MediaFile))
            frm.setTitle(app.m_MediaFile);
        frm.setBackground(java.awt.Color.white);
        frm.setSize(app.m_Width, app.m_Height);
        frm.setLocation(100, 100);
        frm.setLayout(new BorderLayout(0, 0));
        frm.add("Center", app);

        // Must be set before init(), otherwise init() reads applet-tag parameters, which a
        // stand-alone applet does not have.
        app.m_fStandAlone = true;
        app.init();
        app.start();
    }

    public String getAppletInfo()
    {
        return "Name: ovc\r\n" +
               "Author: Acme Media Inc\r\n" +
               "Acme Video Player for Java Version 3.0.3";
    }

    /**
     * Returns this applet's attribute names and types.
     */

    public String[][] getParameterInfo()
    {
        String[][] info =
        {
            { PARAM_Type,       "String",       "MIME Type" },
            { PARAM_Src,        "String",       "MIME Type URL" },
            { PARAM_MediaFile,  "String",       "Content URL" },
            { PARAM_Img,        "String",       "Background Image URL" },
            { PARAM_Height,     "int",          "Applet Height (including controls)" },
            { PARAM_Width,      "int",          "Applet Width" },
            { PARAM_Volume,     "int",          "Movie Sound Volume" },
            { PARAM_AutoStart,  "boolean",      "Movie starts when Applet is loaded" },
            { PARAM_Loop,       "boolean",      "Movie plays in continuous loop" },
            { PARAM_Controls,   "boolean",      "Applet displays the Control Panel" },
            { PARAM_PlayFrom,   "String",       "Movie plays from..." },
            { PARAM_PlayTo,     "String",       "Movies plays up to..." },
            { PARAM_LeftClick,  "boolean",      "Mouse left button toggle play/pause" },
            { PARAM_Popup,      "boolean",      "Mouse right button popup menu" },
            { PARAM_CtrlMask,   "String",       "Mask for Media Controller and Panel" }
        };

        return (info);
    }

    /**
     * Applet initialization routine.
     *
     * In stand-alone mode the parameters have already been parsed by
     * GetParameters() in main().
     *
     * Applet initialization proceeds as follows:
     *  1. Extracts parameters (including dbg level) from applet tag.
     *  2. Connects to the player interface.
     *  3. Retrieves the player user interface components (varies by options).
     *  4. Adds the visible interface components to the applet.
     *  5. Loads the media stream with the parameters.
     */
    public synchronized void init()
    {
        dbgOut(6, "init()");

        // The result is not used.
        getSize();

        if (!m_fStandAlone)
            GetParameters(null);

        try {
            // connect to player
            m_Player = PlayerFactory.getPlayer();

            // pass player object back to window
            if (m_frame != null) {
                m_frame.setPlayerInstance(m_Player);
                m_frame.setVisible(true);
            }

			// The visible component is always requested; the controller and panel follow the
			// CONTROLMASK result.
			m_ui = m_Player.getPlayerUI (true,      /* visControl */
			                             m_Controller, /* ctlControl */
			                             m_Panel);  /* statControl */
			setLayout(new java.awt.BorderLayout(0, 0));
			setBackground (java.awt.Color.lightGray);
			add ("Center", m_ui);

            if (m_frame != null)
                m_frame.setVisible(true);
            else
                setVisible(true);
        } catch (PlayerException uie) {
			dbgOut(3, "init() raised exception " + uie);
            // On failure opts stays null and nothing is loaded, and destroy() skips a null m_ui
            // or m_Player.
            return;
        }

        // Set up additional options

        opts = new StmOpts();

        opts.m_autoStart = m_AutoStart;
		opts.m_loop = m_Loop;
        // PLAYFROM and PLAYTO are turned into positions here; their defaults are "beginning" and
        // "end".
        opts.m_playFrom = StmPos.fromString(m_PlayFrom);
        opts.m_playTo = StmPos.fromString(m_PlayTo);
        opts.m_volume = m_Volume;
        opts.m_img = m_Img;
        opts.m_popup = m_Popup;
		opts.m_leftClick = m_LeftClick;

        // load the stream into the player
        try {
            // MEDIAFILE takes priority; SRC is used only when MEDIAFILE is empty.
            if ("".equals(m_MediaFile))
                m_MediaFile = m_Src;
			dbgOut(7, "calling load()");
            m_Player.load (m_MediaFile, opts);
			dbgOut(7, "load() complete, state = " + m_Player.getState());
        } catch (PlayerException uie) {
			dbgOut(3, "load() raised exception " + uie);
            return;
        }

    }

    /**
     * Removes the player's user interface from the applet and terminates
     * the player.
     */
    public void destroy()
    {
        dbgOut(6, "applet.destroy()");

		// Removes the UI before term() so the component no longer sits in the applet when the
		// player's resources go away.
		if (m_ui != null)
			remove(m_ui);

        // release the player's resources
        try {
			dbgOut(7, "calling term()");
            if (m_Player != null)
                m_Player.term();
			dbgOut(7, "term() complete");
        } catch (PlayerException uie) {
			dbgOut(3, "term() raised exception " + uie);
        }
        // Dropped even when term() fails, so a second destroy() does nothing more.
        m_Player = null;
    }

    /**
     * Invoked when the applet is initialized and again every time the user
     * returns to the page containing the applet.
     */

    public void start()
    {
        dbgOut(6, "applet.start()");

    }

    /**
     * Invoked when the applet is stopped; only logs the call.
     */
    public void stop()
    {
        dbgOut(6, "applet.stop()");
    }

	public void actionPerformed(ActionEvent e)
	{
		e.getActionCommand();
	}

	private void dbgOut(int level, String str)
	{
		if (level <= m_dbgLvl) {
			// Only levels 4 and below reach the browser status line, and only in a page (a
			// stand-alone applet has no applet context); all enabled levels go to standard output.
			if (level <= 4 && !m_fStandAlone)
				showStatus("PlayerApplet - " + str);
			System.out.println("PlayerApplet - " + str);
		}
	}
};
