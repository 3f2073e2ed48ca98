package oracle.ovc;

/*
 * Stand-in for the X native video layer and the video server behind it, which can't be had
 * here. It decodes and draws no video: it reads local MPEG files (the video sequence header and
 * the pictures in them) and runs a stream clock over them.
 */

import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/* package */ class XPlayerPeer extends PlayerPeer {

    private static final int PKT_BYTES = 1316;          // bytes in one transport packet
    private static final int BUF_BYTES = 256 * 1024;    // size of the transport buffer
    // frames a second, in thousandths, for frame rate codes 1 to 8
    private static final int[] s_fps = { 23976, 24000, 25000, 29970, 30000, 50000, 59940, 60000 };
    private static int s_rcnt;

    private Plyr m_player;
    private final Object m_lock = new Object();
    private StmInfo m_info;         // the loaded stream, or null
    private long m_selBeg, m_selEnd; // selection, in msecs
    private long m_pos;             // position in msecs when m_t0 was taken
    private long m_t0;              // wall clock at m_pos
    private boolean m_running;      // the clock runs
    private boolean m_held;         // the clock is paused
    private boolean m_eos;          // the end was reported for this arrival
    private int m_vol = 100;

    XPlayerPeer(Plyr player) {
        m_player = player;
    }

    void init() {
        synchronized (XPlayerPeer.class) {
            s_rcnt++;
        }
    }

    void term() {
        synchronized (XPlayerPeer.class) {
            s_rcnt--;
        }
    }

    void load() throws PlayerException {
        StmInfo info = describe(m_player.m_mediafile);
        synchronized (m_lock) {
            m_info = info;
            m_selBeg = 0;
            m_selEnd = info.m_msecs;
            m_pos = 0;
            m_running = m_held = m_eos = false;
        }
    }

    void unload() {
        synchronized (m_lock) {
            m_running = m_held = false;
            m_info = null;
        }
    }

    void play(StmPos start, StmPos end) throws PlayerException {
        synchronized (m_lock) {
            long s = resolve(start, m_selBeg);
            m_selEnd = resolve(end, m_selEnd);
            m_selBeg = s;
            run(s);
        }
    }

    void stop() {
        synchronized (m_lock) {
            m_running = m_held = m_eos = false;
            m_pos = m_selBeg;
        }
    }

    void pause() {
        synchronized (m_lock) {
            m_pos = now();
            m_running = false;
            m_held = true;
        }
    }

    void resume() {
        synchronized (m_lock) {
            run(m_pos);
        }
    }

    void setPos(StmPos st) throws PlayerException {
        synchronized (m_lock) {
            m_pos = resolve(st, m_selBeg);
            m_t0 = System.currentTimeMillis();
            m_eos = false;
        }
    }

    int idle() {
        boolean eos;
        long left;
        synchronized (m_lock) {
            long pos = now();
            eos = m_running && pos >= m_selEnd && !m_eos;
            m_eos |= eos;
            left = m_running ? m_selEnd - pos : 0;
        }
        if (eos)
            m_player.setEOS();
        return left > 0 ? (int) left : 1000;
    }

    // setRect, setFullScreen and paint belong to the renderer, which is not rebuilt here.
    void setRect(int width, int height) {
    }

    void setFullScreen(boolean flag) {
    }

    void paint() {
    }

    void setVol(int volume, int channel) {
        m_vol = volume;
    }

    int getVol(int channel) {
        return m_vol;
    }

    StmPos getPos(int posType) throws PlayerException {
        synchronized (m_lock) {
            if (posType == StmPos.POSFMT_FRAMES)
                return new StmPos(StmPos.POSFMT_FRAMES, now() * m_info.m_fps / 1000000L);
            return new StmPos(StmPos.POSFMT_TIME, now());
        }
    }

    long getLength() {
        return m_info.m_msecs;
    }

    void getSelRange(StmPos ss, StmPos se) {
        synchronized (m_lock) {
            ss.m_fmt = se.m_fmt = StmPos.POSFMT_TIME;
            ss.m_val = m_selBeg;
            se.m_val = m_selEnd;
        }
    }

    StmStats getStats() {
        synchronized (m_lock) {
            StmStats sts = new StmStats();
            long pos = now();
            long played = pos * m_info.m_bitrate / 8000;
            long rest = m_info.m_bytes - played;
            long ready = (m_selEnd - pos) * m_info.m_bitrate / 8000;
            sts.m_curTime = pos;
            sts.m_minTime = 0;
            sts.m_maxTime = m_info.m_msecs;
            sts.m_curFrame = pos * m_info.m_fps / 1000000L;
            sts.m_fps = m_info.m_fps;
            sts.m_bps = m_info.m_bitrate;
            sts.m_pkts = (int) (played / PKT_BYTES);
            sts.m_drops = 0;
            sts.m_rBytes = (int) Math.max(0, Math.min(ready, BUF_BYTES));
            sts.m_fBytes = BUF_BYTES - sts.m_rBytes;
            if (m_running)
                sts.m_cnsState = pos >= m_selEnd ? StmStats.STM_ENDED : StmStats.STM_PLAYING;
            else
                sts.m_cnsState = m_held ? StmStats.STM_PAUSED : StmStats.STM_IDLE;
            sts.m_prdState = rest <= BUF_BYTES ? StmStats.STM_ENDED : sts.m_cnsState;
            return sts;
        }
    }

    StmInfo getInfo() {
        return m_info;
    }

    StmInfo[] query(String name, String path, ContentIter ci) throws PlayerException {
        synchronized (XPlayerPeer.class) {
            if (s_rcnt == 0)
                throw new PlayerException(PlayerException.EX_INTERNAL);
        }
        List<Path> files = new ArrayList<Path>();
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(Paths.get(path), name)) {
            for (Path p : dir)
                files.add(p);
        } catch (IOException ex) {
            throw new PlayerException(PlayerException.EX_BADPARAM, 0, "cannot read folder " + path);
        }
        files.sort(null);
        List<StmInfo> found = new ArrayList<StmInfo>();
        for (Path p : files) {
            try {
                found.add(describe(p.toString()));
            } catch (PlayerException ex) {
                // not an MPEG file
            }
        }
        int from = Math.min(ci.m_pos, found.size());
        return found.subList(from, Math.min(from + ci.m_num, found.size())).toArray(new StmInfo[0]);
    }

    // position now, in msecs; called with m_lock held
    private long now() {
        if (!m_running || m_pos >= m_selEnd)
            return m_pos;
        return Math.min(m_pos + System.currentTimeMillis() - m_t0, m_selEnd);
    }

    // runs the clock from pos; called with m_lock held
    private void run(long pos) {
        m_pos = pos;
        m_t0 = System.currentTimeMillis();
        m_running = true;
        m_held = m_eos = false;
    }

    // a stream position in msecs, within the stream; called with m_lock held
    private long resolve(StmPos p, long def) {
        long ms;
        switch (p.m_fmt) {
        case StmPos.POSFMT_TIME: ms = p.m_val; break;
        case StmPos.POSFMT_FRAMES: ms = p.m_val * 1000000L / m_info.m_fps; break;
        case StmPos.POSFMT_BEGINNING: ms = 0; break;
        case StmPos.POSFMT_END: ms = m_info.m_msecs; break;
        case StmPos.POSFMT_CURRENT: ms = now(); break;
        default: ms = def; break;
        }
        return Math.max(0, Math.min(ms, m_info.m_msecs));
    }

    /**
     * Reads an MPEG file: the video sequence header (width, height, aspect ratio and frame rate
     * codes) and the number of pictures.
     */
    static StmInfo describe(String mediafile) throws PlayerException {
        File file;
        int code = -1, hdr = 0, hdrLeft = -1, pics = 0, n;
        byte[] buf = new byte[65536];
        try {
            file = mediafile.startsWith("file:") ? new File(URI.create(mediafile)) : new File(mediafile);
            try (InputStream in = new FileInputStream(file)) {
                while ((n = in.read(buf)) > 0) {
                    for (int i = 0; i < n; i++) {
                        int b = buf[i] & 0xFF;
                        if (hdrLeft > 0) {
                            hdr = (hdr << 8) | b;
                            hdrLeft--;
                        }
                        code = (code << 8) | b;
                        if ((code & 0xFFFFFF00) == 0x100) {     // start code 00 00 01 xx
                            if (b == 0xB3 && hdrLeft < 0)
                                hdrLeft = 4;                    // sequence header
                            else if (b == 0x00)
                                pics++;                         // picture
                        }
                    }
                }
            }
        } catch (IOException | IllegalArgumentException ex) {
            throw new PlayerException(PlayerException.EX_BADPARAM, 0, "cannot read " + mediafile);
        }
        int rate = hdr & 0xF;
        if (hdrLeft != 0 || rate < 1 || rate > 8 || pics == 0)
            throw new PlayerException(PlayerException.EX_BADPARAM, 0, "not an MPEG video file: " + mediafile);

        StmInfo info = new StmInfo();
        info.m_name = file.getName();
        info.m_url = mediafile;
        int dot = info.m_name.lastIndexOf('.');
        info.m_asset = dot > 0 ? info.m_name.substring(0, dot) : info.m_name;
        info.m_desc = "";
        info.m_proto = "file";
        info.m_contType = "video/mpeg";
        info.m_contStat = StmInfo.CSTAT_LOCALFILE;
        info.m_createTime = new Date(file.lastModified());
        info.m_bytes = file.length();
        info.m_fps = s_fps[rate - 1];
        info.m_msecs = (int) (pics * 1000000L / info.m_fps);
        info.m_bitrate = (int) (info.m_bytes * 8000 / info.m_msecs);
        info.m_aspect = (hdr >>> 4) & 0xF;
        info.m_size = new Dimension(hdr >>> 20, (hdr >>> 8) & 0xFFF);
        return info;
    }
}
