/*
 * Keeps one slot per modem in parallel arrays, all as long as the constructor's count, so a single
 * index addresses the name, every command and the ISDN lists of one modem. The setters and getters
 * all go through set, get and getIsdn, which ignore writes and return "" for reads outside
 * 0..count-1, so callers need no range checks. Each ISDN protocol adds to two lists, one for its
 * text and one for its command, which stay the same length. getAtCommandTable copies four of a
 * modem's commands into a new AtCommandTable.
 */
package system;

import java.io.Serializable;
import java.util.Vector;

import sit.v3.AtCommandTable;

/**
 * A list of modems with their AT commands, indexed from 0. It is filled either from a modem INF
 * file (NwgModemInf) or from the defined modems (the PolicyTable chain of util.nwg), and kept in
 * the SIT being edited (setModemInfRefData) while P0160 runs. An index outside the list or an unset
 * entry reads as "".
 */
public class NwgModemData implements Serializable
{
    /**
     * A char, so the count is 0..65535; every array is this long and every bounds check compares
     * with it.
     */
    protected char      mCount;                 // モデム数
    protected String    mInitCommand[];         // 初期化コマンド
    protected String    mSettingCommand[];      // 設定コマンド
    protected String    mModemName[];           // モデム名
    protected String    mAnswerCommand[];       // 着信コマンド
    protected String    mHangupCommand[];       // 切断コマンド
    protected String    mPrefixDialCommand[];   // ダイアルプリフィックス
    protected String    mTerminatorCommand[];   // ターミネータ
    protected String    mTone[];                // トーン
    protected String    mPulse[];               // パルス
    protected Vector    mIsdnProtocolType[];    // ISDN プロトコル名 (String)
    protected Vector    mIsdnCommand[];         // ISDN プロトコル毎のコマンド (String)
    /**
     * Starts at 0 for each modem, as int arrays do, until setIsdnProtocolIndex stores a value.
     */
    protected int       mIsdnProtocolIndex[];   // 選択中の ISDN プロトコル
    /**
     * Stored by setSelectedModemIndex as given, with no check against mCount.
     */
    protected int       mSelectedModemIndex;    // 選択中のモデム (-1 は未選択)

    /**
     * The String arrays start as null entries, which get turns into "", while each Vector is
     * created here so the ISDN methods can call size() and addElement without a null check.
     */
    public NwgModemData(char count)
    {
        mCount              = count;
        mInitCommand        = new String[count];
        mSettingCommand     = new String[count];
        mModemName          = new String[count];
        mAnswerCommand      = new String[count];
        mHangupCommand      = new String[count];
        mPrefixDialCommand  = new String[count];
        mTerminatorCommand  = new String[count];
        mTone               = new String[count];
        mPulse              = new String[count];
        mIsdnProtocolType   = new Vector[count];
        mIsdnCommand        = new Vector[count];
        mIsdnProtocolIndex  = new int[count];
        // Without this loop the Vector arrays would hold null and getIsdnProtocolCount would throw
        // for every modem.
        for(int i = 0; i < count; i++)
        {
            mIsdnProtocolType[i] = new Vector();
            mIsdnCommand[i]      = new Vector();
        }
        mSelectedModemIndex = -1;
    }

    // 設定
    public void setInitCommand(short idx, String s)        { set(mInitCommand, idx, s); }
    public void setSettingCommand(short idx, String s)     { set(mSettingCommand, idx, s); }
    public void setModemNameCommand(short idx, String s)   { set(mModemName, idx, s); }
    public void setAnswerCommand(short idx, String s)      { set(mAnswerCommand, idx, s); }
    public void setHangupCommand(short idx, String s)      { set(mHangupCommand, idx, s); }
    public void setPrefixDialCommand(short idx, String s)  { set(mPrefixDialCommand, idx, s); }
    public void setTerminatorCommand(short idx, String s)  { set(mTerminatorCommand, idx, s); }
    public void setTone(short idx, String s)               { set(mTone, idx, s); }
    public void setPulse(short idx, String s)              { set(mPulse, idx, s); }

    /**
     * Adds one ISDN protocol of a modem: the text shown after the modem name and the command
     * appended to the settings when it is chosen.
     */
    public void addIsdnProtocol(short idx, String type, String command)
    {
        // An index out of range drops the pair; otherwise type and command are added together, so
        // protocol number n reads the matching text and command from the two lists.
        if((0 <= idx) && (idx < mCount))
        {
            mIsdnProtocolType[idx].addElement(type);
            mIsdnCommand[idx].addElement(command);
        }
    }

    // 取得
    public int getMaxModemNumber()
    {
        return mCount;
    }

    /**
     * The char index widens to int in get, so it is never negative; only the upper bound can
     * reject it.
     */
    public String getModemName(char idx)
    {
        return get(mModemName, idx);
    }

    /**
     * A new table on each call, with "" for unset commands; the dial prefix, terminator, tone and
     * pulse are not in it and are read through their own getters.
     */
    public AtCommandTable getAtCommandTable(char idx)
    {
        AtCommandTable table = new AtCommandTable();
        table.mInit     = get(mInitCommand, idx);
        table.mSettings = get(mSettingCommand, idx);
        table.mAnswer   = get(mAnswerCommand, idx);
        table.mHangup   = get(mHangupCommand, idx);
        return table;
    }

    public String getDialPrefix(short idx)  { return get(mPrefixDialCommand, idx); }
    public String getTerminator(short idx)  { return get(mTerminatorCommand, idx); }
    public String getTone(short idx)        { return get(mTone, idx); }
    public String getPulse(short idx)       { return get(mPulse, idx); }

    // 選択モデム
    public int getSelectedModemIndex()
    {
        return mSelectedModemIndex;
    }

    public void setSelectedModemIndex(int idx)
    {
        mSelectedModemIndex = idx;
    }

    // ISDN プロトコル
    public int getIsdnProtocolCount(short idx)
    {
        // 0 for an index out of range, so a loop over a modem's protocols runs no times.
        if((0 <= idx) && (idx < mCount))
        {
            return mIsdnProtocolType[idx].size();
        }
        return 0;
    }

    public int getIsdnProtocolIndex(short idx)
    {
        if((0 <= idx) && (idx < mCount))
        {
            // Out of range gives 0, the same value as an in-range modem whose protocol was never
            // set.
            return mIsdnProtocolIndex[idx];
        }
        return 0;
    }

    public void setIsdnProtocolIndex(short idx, int protocol)
    {
        if((0 <= idx) && (idx < mCount))
        {
            mIsdnProtocolIndex[idx] = protocol;
        }
    }

    public String getIsdnProtocolType(short idx, int protocol)
    {
        return getIsdn(mIsdnProtocolType, idx, protocol);
    }

    public String getIsdnCommand(short idx, int protocol)
    {
        return getIsdn(mIsdnCommand, idx, protocol);
    }

    /**
     * Shared by every setter; the short index keeps its sign, so a negative one fails the 0 <= idx
     * test and nothing is stored.
     */
    private void set(String table[], int idx, String s)
    {
        if((0 <= idx) && (idx < mCount))
        {
            table[idx] = s;
        }
    }

    /**
     * Both a bad index and a null entry read as "", e.g. get(mTone, 5) with mCount 3 returns "".
     */
    private String get(String table[], int idx)
    {
        if((0 <= idx) && (idx < mCount) && (null != table[idx]))
        {
            return table[idx];
        }
        return "";
    }

    /**
     * Checks the modem and the protocol bounds; a modem with two protocols returns "" for protocol
     * 2.
     */
    private String getIsdn(Vector table[], int idx, int protocol)
    {
        if((0 <= idx) && (idx < mCount) && (0 <= protocol) && (protocol < table[idx].size()))
        {
            return (String)table[idx].elementAt(protocol);
        }
        return "";
    }
}
