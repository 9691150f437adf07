package com.priretec.remotelib;

/**
 * Maps each remote key to the int code it is sent as. Codes are set by hand, not taken from
 * ordinal(), so reordering constants leaves the codes unchanged. Every code is distinct; keep new
 * ones distinct too.
 */
public enum KeyValue {
    /// KEY 정의
    /// TV
    KEY_0 (10),
    /**
     * KEY_0 above uses 10, not 0, so a key's code equals its digit only for 1 to 9. No constant
     * uses 0.
     */
    KEY_1 (1),
    KEY_2 (2),
    KEY_3 (3),
    KEY_4 (4),
    KEY_5 (5),
    KEY_6 (6),
    KEY_7 (7),
    KEY_8 (8),
    KEY_9 (9),
    KEY_CH_UP (11),
    KEY_CH_DN (12),
    KEY_VOL_UP (13),
    KEY_VOL_DN (14),
    KEY_MUTE (15),
    KEY_REPEAT (16),
    KEY_MENU (17),
    KEY_AUX (18),
    KEY_BACK (19),
    KEY_EXIT (20),
    KEY_UP (21),
    KEY_LEFT (22),
    KEY_RIGHT (23),
    KEY_DOWN (24),
    KEY_ENTER (25),
    KEY_REW (26),
    KEY_PLAY (27),
    KEY_FF (28),
    KEY_PREV (29),
    KEY_STOP (30),
    KEY_NEXT (31),
    KEY_OK (32),
    KEY_POWER (33),
    KEY_RETURN (34),
    KEY_PAUSE (35),
    KEY_REC (36),
    KEY_RED (37),
    KEY_GREEN (38),
    KEY_YELLOW (39),
    KEY_BLUE (40),
    KEY_HES (41),
    KEY_GLOBAL_PREV (42),

    /**
     * Codes 43 to 49 are unused here.
     */
    KEY_PREVCH (50),	    // 이전채널이동.
    KEY_CHLIST (51),	    // Channel List UI 보임
    KEY_SMARTHUB (52),	    // Smart Hub UI 보임
    KEY_SMARTSEARCH (53),   // 빅스비 보임
    KEY_SIMPLEMENU (54),    // SimpleMenu(info menu) 보임
    KEY_SHOWINFO (55),      // CH Info 보임
    KEY_SOCIAL (56),        // Social Hub(SAP) 보임
    KEY_BCINFO (57),
    KEY_3D (58),
    KEY_MANUAL (59),
    KEY_SCRSIZE (60),
    KEY_DATA (61),
    KEY_DUAL_SCR (62),
    KEY_LATEST_CH (63),
    KEY_FAV_CH (64),
    KEY_ADD_WRITE (65),
    KEY_DBL_JAUM (66),
    KEY_DEL (67),

    KEY_PHONE (68),			// Hurricane RCU (Phone Key)
    KEY_STAR (69),			// Hurricane RCU (Star Key)
    KEY_SHARP (70),			// Hurricane RCU (Sharp Key)
    KEY_VOD (71),			// Hurricane RCU (Vod Key)
    KEY_FAVCH_UP (72),		// Hurricane RCU (FavoriteChannel Up Key)
    KEY_FAVCH_DN (73),		// Hurricane RCU (FavoriteChannel Down Key)
    KEY_PPV (74),	    	// Hurricane RCU (PPV Key)

    KEY_SPACE (75),			// Hurricane RCU (Space Key)
    /**
     * Code 76 is skipped.
     */
    KEY_SEARCH (77),		// Smart TV 전용 Key
    KEY_SIGN (78),          // Smart TV 전용 Key
    KEY_LIVE (79),		    // Smart TV 전용 Key
    KEY_SHOPPING (80),      // Smart TV 전용 Key
    KEY_ADM_SVC (81),       // Smart TV 전용 Key
    //////////////TV 부가 VIDEO/////////////////////////////////
    KEY_HOME (82),
    KEY_CHINFO (83),
    KEY_PREMIUM (84),
    KEY_QMENU (85),
    /**
     * Code 86 is skipped.
     */
    KEY_SIMPLINK (87), // Super Evolution(External Device) Key
    KEY_ENERGY (88), // Super Evolution(TV) Key
    KEY_AVMODE (89), // Super Evolution Key
    KEY_TVRADIO (90),
    KEY_LIST (91),
    //QMENU 하위 메뉴
    KEY_QVIEW (92),
    KEY_FAV (93),
    KEY_RATIO (94),
    KEY_RESERVE (95),

    //DATA신호
    KEY_BCTABLE (96),
    KEY_PREV_PAGE (97),
    KEY_NEXT_PAGE (98),
    KEY_CAPTION (99),
    KEY_ADDSVC (100),
    //////SMART TV 전용KEY//////////////
    KEY_MOVIE (101),
    KEY_TVAGAIN (102),
    KEY_APPSTORE (103),

    /**
     * Code 104 is skipped.
     */
    KEY_MYMENU (105),
    KEY_WIDGET (106),
    KEY_WEBSEARCH (107),
    KEY_HYPEN (108),

    KEY_USER_SETUP (109), // User Setup(Swedish Customization Technology ) Key

    KEY_KARAOKE (110),
    KEY_MUSIC (111),
    KEY_AUTO (112),
    KEY_SIMPLESETUP (113),
    KEY_PORTAL (114),
    KEY_HELP	(115),	// FLASHBACK RCU 에 해당하는 KEY
    KEY_DETAIL (116),		// FLASHBACK RCU 에 해당하는 KEY(CTV전용)
    KEY_SKYCHOICE (117),	// FLASHBACK RCU 에 해당하는 KEY(CTV전용)
    KEY_SKYTOUCH (118),	// FLASHBACK RCU 에 해당하는 KEY(CTV전용)
    KEY_SKYPLUS (119),		// FLASHBACK RCU 에 해당하는 KEY(CTV전용)
    KEY_HDMI (120),
    KEY_MULTIMEDIA (121),
    KEY_MULTI_VOICE (122),

    KEY_AUDIO_MODE (123),  // RCU_AUDIO_MODE
    KEY_SCRMODE (124),		// RCU_SCREENMODE
    KEY_CHMNG (125),
    KEY_TV (126),

    KEY_AV (127),
    KEY_COMPONENT (128),
    KEY_PC (129),
    KEY_FAVCH_LIST (130),

    //PROJECTOR
    KEY_TOP_DOWN (200),
    KEY_LEFT_RIGHT (201),
    KEY_HEATER (202),
    KEY_SELECT (203),
    KEY_TURBO (204),
    KEY_WIND (205),

    /**
     * Codes 206 and 207 are skipped.
     */
    KEY_TEMPUP (208),
    KEY_TEMPDOWN (209),
    KEY_TURBO_COOL (210),
    KEY_TURBO_HEAT (211),;

    public int key;

    KeyValue(int key)
    {
        this.key = key;
    }

    /**
     * Returns the same value as the key field.
     */
    public int getkey()
    {
        return key;
    }

    }
