/*
 * The constructor runs three static passes in order: readSections splits the text into lower-cased
 * named sections, readModelNames finds the models through [Manufacturer], and getHkrLines gathers
 * each model's registry lines, which setModem sorts into one NwgModemData entry. Every later pass
 * looks sections up in the map readSections builds, and the NwgModemData is only created once the
 * model count is known. splitFields, unquote, decode and substitute turn raw INF text into plain
 * values, and joinNumbered orders numbered values before joining them. The static helpers are
 * package-visible so ModemResponseCode can parse the same stored map again.
 */
package system;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads a modem INF file in the Windows modem INF layout and makes one NwgModemData entry for
 * each model it lists. The file is kept in the SIT as two parts, which ModemResponseCode reads
 * again for the response table of the chosen modem:
 * <ul>
 * <li>getInfFile: section name in lower case -> Vector of the section's lines (String), comments
 *     and blank lines removed;</li>
 * <li>getModemNameData: Vector of String[2] {model name, install section in lower case}, in the
 *     order of the NwgModemData entries.</li>
 * </ul>
 * For each model the HKR lines of the AddReg sections named by its install section are read:
 * Init (joined by value number), Settings (Prefix, Terminator, DialPrefix, Tone, Pulse and the
 * hardware flow control, error control and compression commands that make the setting command),
 * Answer, Hangup and Protocol\xxx (the ISDN protocols). What the file leaves out takes the Hayes
 * default (AT, D, CR, ATA, ATH, T, P).
 */
public class NwgModemInf implements ModemDefine
{
    protected Hashtable    mInfFile;
    protected Vector       mModemNameData;
    protected NwgModemData mModemData;

    public NwgModemInf(String inf) throws ModemInfoException
    {
        // Only null is rejected here; an empty string goes through readSections and is refused by
        // the model count check below.
        if(null == inf)
        {
            throw new ModemInfoException("NwgModemInf : no data");
        }
        mInfFile       = readSections(inf);
        mModemNameData = readModelNames(mInfFile);
        // Reached when there is no [Manufacturer] section, or when none of its model sections has
        // a line with a key before '='.
        if(0 == mModemNameData.size())
        {
            throw new ModemInfoException("NwgModemInf : no modem in the file");
        }

        // readModelNames stops at iMAX_INF_MODEM (200) models, so the count fits the char, and
        // each index fits the short passed to setModem.
        mModemData = new NwgModemData((char)mModemNameData.size());
        for(int i = 0; i < mModemNameData.size(); i++)
        {
            String model[] = (String[])mModemNameData.elementAt(i);
            // model[1] is already lower case, matching the keys of mInfFile that getHkrLines looks
            // the install section up in.
            setModem((short)i, model[0], getHkrLines(mInfFile, model[1]));
        }
    }

    public NwgModemData getModemData()
    {
        return mModemData;
    }

    public Hashtable getInfFile()
    {
        return mInfFile;
    }

    public Vector getModemNameData()
    {
        return mModemNameData;
    }

    // 1モデム分のコマンドを設定する
    protected void setModem(short idx, String name, Vector hkr)
    {
        // settings is keyed by the lower-cased value name so the sINF_VALUE_ constants match any
        // case; init, answer, hangup and each protocol are keyed by the raw value name, which
        // joinNumbered parses as a number.
        Hashtable settings  = new Hashtable();
        Hashtable init      = new Hashtable();
        Hashtable answer    = new Hashtable();
        Hashtable hangup    = new Hashtable();
        Vector    protocols = new Vector();
        // protocols keeps the order in which each protocol first appears, which the Hashtable
        // alone would not keep.
        Hashtable protocol  = new Hashtable();  // プロトコル名 -> Hashtable(番号 -> コマンド)

        for(int i = 0; i < hkr.size(); i++)
        {
            String field[] = (String[])hkr.elementAt(i);
            // An HKR line needs at least five fields (HKR, key, value name, flags, data); shorter
            // lines are skipped.
            if(5 > field.length)
            {
                continue;
            }
            String key = field[1].toLowerCase();
            if(key.equals(sINF_KEY_SETTINGS))
            {
                // A later line with the same value name replaces the earlier one, so the last
                // AddReg section read wins.
                settings.put(field[2].toLowerCase(), field[4]);
            }
            else if(key.equals(sINF_KEY_INIT))
            {
                init.put(field[2], field[4]);
            }
            else if(key.equals(sINF_KEY_ANSWER))
            {
                answer.put(field[2], field[4]);
            }
            else if(key.equals(sINF_KEY_HANGUP))
            {
                hangup.put(field[2], field[4]);
            }
            else if(key.startsWith(sINF_KEY_PROTOCOL))
            {
                // The text after the last backslash keeps its case, e.g. key Protocol\HDLC_PPP
                // gives HDLC_PPP; names that differ only in case become separate protocols.
                String type = field[1].substring(field[1].lastIndexOf('\\') + 1);
                if(false == protocol.containsKey(type))
                {
                    protocols.addElement(type);
                    protocol.put(type, new Hashtable());
                }
                ((Hashtable)protocol.get(type)).put(field[2], field[4]);
            }
        }

        // The prefix goes in front of both the setting command and the dial prefix below.
        String prefix     = getValue(settings, sINF_VALUE_PREFIX, sDEFAULT_PREFIX);
        String terminator = getValue(settings, sINF_VALUE_TERMINATOR, sDEFAULT_TERMINATOR);

        mModemData.setModemNameCommand(idx, name);
        mModemData.setInitCommand(idx, joinNumbered(init));
        // No terminator is added here; e.g. Prefix "AT", FlowControl_Hard "&K3", ErrorControl_On
        // "\N3" and no Compression_On give "AT&K3\N3".
        mModemData.setSettingCommand(idx, prefix
                                          + getValue(settings, sINF_VALUE_FLOW_HARD, "")
                                          + getValue(settings, sINF_VALUE_ERROR_ON, "")
                                          + getValue(settings, sINF_VALUE_COMPRESSION_ON, ""));
        // The default is used only when there is no Answer line; Answer lines with no numeric
        // value name make joinNumbered return "" instead.
        mModemData.setAnswerCommand(idx, (0 < answer.size()) ? joinNumbered(answer) : sDEFAULT_ANSWER);
        mModemData.setHangupCommand(idx, (0 < hangup.size()) ? joinNumbered(hangup) : sDEFAULT_HANGUP);
        // e.g. Prefix "AT" with no DialPrefix gives "ATD".
        mModemData.setPrefixDialCommand(idx, prefix + getValue(settings, sINF_VALUE_DIAL_PREFIX, sDEFAULT_DIAL_PREFIX));
        mModemData.setTerminatorCommand(idx, terminator);
        mModemData.setTone(idx, getValue(settings, sINF_VALUE_TONE, sDEFAULT_TONE));
        mModemData.setPulse(idx, getValue(settings, sINF_VALUE_PULSE, sDEFAULT_PULSE));

        for(int i = 0; i < protocols.size(); i++)
        {
            String type    = (String)protocols.elementAt(i);
            String command = joinNumbered((Hashtable)protocol.get(type));
            // P0160 puts the terminator in front of the command itself
            if(command.endsWith(terminator))
            {
                // Only one trailing terminator is removed: with terminator "\r", "AT\N3\r" becomes
                // "AT\N3".
                command = command.substring(0, command.length() - terminator.length());
            }
            // The shown text gets a leading space and brackets, e.g. " (HDLC_PPP)".
            mModemData.addIsdnProtocol(idx, " (" + type + ")", command);
        }
    }

    //==============================================================================================
    // INF を [セクション] 毎の行に分ける
    static Hashtable readSections(String inf)
    {
        Hashtable       sections = new Hashtable();
        Vector          current  = null;
        // With both CR and LF as delimiters, CRLF, LF and CR line ends all split, and empty lines
        // are never returned.
        StringTokenizer lines    = new StringTokenizer(inf, "\r\n");

        while(lines.hasMoreTokens())
        {
            // The comment is cut before trimming, and a ';' inside quotes is kept as text.
            String line = removeComment(lines.nextToken()).trim();
            if(0 == line.length())
            {
                continue;
            }
            // A header needs '[' first and a ']' after it; text after the ']' is ignored.
            if(line.startsWith("[") && (0 < line.indexOf(']')))
            {
                String name = line.substring(1, line.indexOf(']')).trim().toLowerCase();
                // A section name that appears twice appends its lines to the same Vector.
                current = (Vector)sections.get(name);
                if(null == current)
                {
                    current = new Vector();
                    sections.put(name, current);
                }
            }
            else if(null != current)
            {
                // Lines before the first header have no section and are dropped.
                current.addElement(line);
            }
        }
        return sections;
    }

    // [Manufacturer] の各モデルセクションから {モデル名, インストールセクション} を集める
    static Vector readModelNames(Hashtable inf)
    {
        Vector models = new Vector();
        Vector maker  = (Vector)inf.get(sINF_SECTION_MANUFACTURER);
        if(null == maker)
        {
            return models;
        }
        for(int i = 0; i < maker.size(); i++)
        {
            // Each Manufacturer line reads "name = section, ..."; only the first field on the
            // right names the model section, and a line without a key before '=' is skipped.
            String right = getRight((String)maker.elementAt(i));
            if(null == right)
            {
                continue;
            }
            Vector section = (Vector)inf.get(splitFields(right)[0].toLowerCase());
            if(null == section)
            {
                continue;
            }
            // The limit counts models over all manufacturers, so once 200 are found every further
            // model line is ignored.
            for(int j = 0; (j < section.size()) && (models.size() < iMAX_INF_MODEM); j++)
            {
                String line = (String)section.elementAt(j);
                String install = getRight(line);
                if(null == install)
                {
                    continue;
                }
                // getRight returned non-null, so '=' is past index 0; the key loses its quotes and
                // a %token% key is then replaced from [Strings].
                String name = substitute(inf, unquote(line.substring(0, line.indexOf('=')).trim()));
                // e.g. %Modem1% = Modem1Install, PNP0500 gives {the Strings value of Modem1,
                // "modem1install"}.
                String model[] = { name, splitFields(install)[0].toLowerCase() };
                models.addElement(model);
            }
        }
        return models;
    }

    // インストールセクションの AddReg が指す各セクションの HKR 行 (String[]) を順に返す
    static Vector getHkrLines(Hashtable inf, String install)
    {
        Vector hkr     = new Vector();
        Vector section = (Vector)inf.get(install);
        if(null == section)
        {
            return hkr;
        }
        for(int i = 0; i < section.size(); i++)
        {
            String line = (String)section.elementAt(i);
            String right = getRight(line);
            // Only AddReg lines count, compared in lower case; other install-section lines such as
            // CopyFiles are skipped.
            if((null == right) || (false == line.substring(0, line.indexOf('=')).trim().toLowerCase().equals(sINF_KEY_ADDREG)))
            {
                continue;
            }
            // An AddReg may list several sections; they are read in the listed order, so their HKR
            // lines reach setModem in that order and a later value replaces an earlier one.
            String names[] = splitFields(right);
            for(int j = 0; j < names.length; j++)
            {
                Vector addreg = (Vector)inf.get(names[j].toLowerCase());
                if(null == addreg)
                {
                    continue;
                }
                for(int k = 0; k < addreg.size(); k++)
                {
                    String field[] = splitFields((String)addreg.elementAt(k));
                    // splitFields always returns at least one field, so field[0] exists even for
                    // an empty line.
                    if(field[0].toLowerCase().equals(sINF_HKR))
                    {
                        hkr.addElement(field);
                    }
                }
            }
        }
        return hkr;
    }

    // カンマ区切り (引用符内のカンマは区切らない)。各項目は引用符を外し <cr> 等を変換する
    static String[] splitFields(String line)
    {
        Vector       fields  = new Vector();
        StringBuffer field   = new StringBuffer();
        boolean      inQuote = false;

        for(int i = 0; i < line.length(); i++)
        {
            char c = line.charAt(i);
            // The quote stays in the field so unquote can strip the outer pair later; a doubled
            // quote toggles twice and leaves the state as it was.
            if('"' == c)
            {
                inQuote = !inQuote;
                field.append(c);
            }
            else if((',' == c) && (false == inQuote))
            {
                // Trimmed before unquote so spaces around quotes go, and decoded after unquote so
                // a decoded quote is never stripped.
                fields.addElement(decode(unquote(field.toString().trim())));
                field.setLength(0);
            }
            else
            {
                field.append(c);
            }
        }
        // The last field is added after the loop, so "" gives one empty field and "a," gives "a"
        // and "".
        fields.addElement(decode(unquote(field.toString().trim())));

        String result[] = new String[fields.size()];
        fields.copyInto(result);
        return result;
    }

    /**
     * Cuts at the first ';' outside quotes, so "x ;note" becomes "x " and "\"a;b\"" stays whole.
     */
    private static String removeComment(String line)
    {
        boolean inQuote = false;
        for(int i = 0; i < line.length(); i++)
        {
            char c = line.charAt(i);
            if('"' == c)
            {
                inQuote = !inQuote;
            }
            else if((';' == c) && (false == inQuote))
            {
                return line.substring(0, i);
            }
        }
        return line;
    }

    // "key = value" の value (無ければ null)
    private static String getRight(String line)
    {
        int index = line.indexOf('=');
        // Both a missing '=' (-1) and '=' at position 0 give null; callers rely on this before
        // calling line.indexOf('=') on the key.
        if(0 >= index)
        {
            return null;
        }
        return line.substring(index + 1).trim();
    }

    private static String unquote(String s)
    {
        // Only a string both starting and ending with a quote loses them; inside it a doubled
        // quote becomes one, e.g. "a""b" gives a"b, and index++ steps past the kept quote.
        if((2 <= s.length()) && s.startsWith("\"") && s.endsWith("\""))
        {
            s = s.substring(1, s.length() - 1);
            int index = 0;
            while(-1 != (index = s.indexOf("\"\"", index)))
            {
                s = s.substring(0, index) + s.substring(index + 1);
                index++;
            }
        }
        return s;
    }

    // <cr> <lf> <hXX> を文字に変換する
    private static String decode(String s)
    {
        StringBuffer buffer = new StringBuffer();
        int i = 0;
        while(i < s.length())
        {
            // The '>' is searched from i, so a '<' with no later '>' is copied as a plain
            // character.
            int end = s.indexOf('>', i);
            if(('<' == s.charAt(i)) && (-1 != end))
            {
                String code = s.substring(i + 1, end).toLowerCase();
                try
                {
                    if(code.equals("cr"))
                    {
                        buffer.append('\r');
                        i = end + 1;
                        continue;
                    }
                    if(code.equals("lf"))
                    {
                        buffer.append('\n');
                        i = end + 1;
                        continue;
                    }
                    // Only exactly two hex digits are taken, e.g. <h41> gives 'A'; <h4> or <h041>
                    // are left as text.
                    if(code.startsWith("h") && (3 == code.length()))
                    {
                        buffer.append((char)Integer.parseInt(code.substring(1), 16));
                        i = end + 1;
                        continue;
                    }
                }
                catch(NumberFormatException e)
                {
                }
            }
            // Unknown codes and bad hex fall through here, so the '<' is copied and the rest of
            // the tag is read as plain text.
            buffer.append(s.charAt(i));
            i++;
        }
        return buffer.toString();
    }

    // %名前% を [Strings] の値に置き換える
    private static String substitute(Hashtable inf, String s)
    {
        Vector strings = (Vector)inf.get(sINF_SECTION_STRINGS);
        // Only a whole value wrapped in '%' is replaced; a lone "%" starts and ends with '%' but
        // fails the length test.
        if((null == strings) || (false == s.startsWith("%")) || (false == s.endsWith("%")) || (2 > s.length()))
        {
            return s;
        }
        // The token is compared in lower case, the first matching [Strings] line wins, and with no
        // match the %token% text is returned unchanged.
        String token = s.substring(1, s.length() - 1).toLowerCase();
        for(int i = 0; i < strings.size(); i++)
        {
            String line = (String)strings.elementAt(i);
            String right = getRight(line);
            if((null != right) && line.substring(0, line.indexOf('=')).trim().toLowerCase().equals(token))
            {
                return unquote(right);
            }
        }
        return s;
    }

    private static String getValue(Hashtable table, String key, String defaultValue)
    {
        String value = (String)table.get(key);
        return (null != value) ? value : defaultValue;
    }

    // 値名 (番号) の順に値を連結する
    private static String joinNumbered(Hashtable table)
    {
        // Insertion sort by numeric value name; names that do not parse as numbers are left out of
        // the result entirely.
        Vector      keys    = new Vector();    // 番号順の値名
        Vector      numbers = new Vector();    // int[1]
        Enumeration e       = table.keys();
        while(e.hasMoreElements())
        {
            String key = (String)e.nextElement();
            int number;
            try
            {
                number = Integer.parseInt(key.trim());
            }
            catch(NumberFormatException ex)
            {
                continue;
            }
            int pos = 0;
            // Sorts by number, not by text: names "10", "2" and "1" join as 1, 2, 10 where string
            // order would put "10" before "2".
            while((pos < numbers.size()) && (((int[])numbers.elementAt(pos))[0] < number))
            {
                pos++;
            }
            int entry[] = { number };
            numbers.insertElementAt(entry, pos);
            keys.insertElementAt(key, pos);
        }
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < keys.size(); i++)
        {
            // Values are joined with nothing between them, e.g. Init 1 "AT<cr>" and 2 "ATE0<cr>"
            // give "AT\rATE0\r" once decoded.
            buffer.append((String)table.get(keys.elementAt(i)));
        }
        return buffer.toString();
    }
}
