package system;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds the response table (ScriptTable.mResponse) of one modem of a read INF file from the
 * "HKR, Responses, text, flags, state, ..." lines of its AddReg sections. Each response becomes
 * {state byte, text without CR/LF, 0x00}; the table is iRESPONSE_CODE_LENGTH bytes, the rest 0x00,
 * so an entry with no text ends it. A modem whose file gives no responses, or no file at all, gets
 * the standard Hayes responses (sSTANDARD_RESPONSE), which the defined modems use as well.
 */
public class ModemResponseCode implements ModemDefine
{
    protected Hashtable mInfFile;
    protected Vector    mModemNameData;

    public ModemResponseCode(Hashtable infFile, Vector nameData)
    {
        mInfFile       = infFile;
        mModemNameData = nameData;
    }

    public byte[] getResponseCode(int idx)
    {
        Vector texts  = new Vector();
        Vector states = new Vector();

        if((null != mInfFile) && (null != mModemNameData) && (0 <= idx) && (idx < mModemNameData.size()))
        {
            String model[] = (String[])mModemNameData.elementAt(idx);
            Vector hkr = NwgModemInf.getHkrLines(mInfFile, model[1]);
            for(int i = 0; i < hkr.size(); i++)
            {
                String field[] = (String[])hkr.elementAt(i);
                if((5 > field.length) || (false == field[1].toLowerCase().equals(sINF_KEY_RESPONSES)))
                {
                    continue;
                }
                String text = trimCrLf(field[2]);
                if((0 == text.length()) || texts.contains(text))
                {
                    continue;
                }
                try
                {
                    byte state[] = { (byte)Integer.parseInt(field[4].trim(), 16) };
                    states.addElement(state);
                    texts.addElement(text);
                }
                catch(NumberFormatException e)
                {
                }
            }
        }

        if(0 == texts.size())
        {
            for(int i = 0; i < sSTANDARD_RESPONSE.length; i++)
            {
                byte state[] = { bSTANDARD_RESPONSE[i] };
                states.addElement(state);
                texts.addElement(sSTANDARD_RESPONSE[i]);
            }
        }

        byte table[] = new byte[iRESPONSE_CODE_LENGTH];
        int  pos = 0;
        for(int i = 0; i < texts.size(); i++)
        {
            String text = (String)texts.elementAt(i);
            // 状態 + 文字列 + 0x00 の後に終端の 0x00 0x00 が残ること
            if(iRESPONSE_CODE_LENGTH < pos + 1 + text.length() + 1 + 2)
            {
                break;
            }
            table[pos++] = ((byte[])states.elementAt(i))[0];
            for(int j = 0; j < text.length(); j++)
            {
                table[pos++] = (byte)text.charAt(j);
            }
            table[pos++] = 0;
        }
        return table;
    }

    private static String trimCrLf(String s)
    {
        int begin = 0;
        int end   = s.length();
        while((begin < end) && (('\r' == s.charAt(begin)) || ('\n' == s.charAt(begin))))
        {
            begin++;
        }
        while((begin < end) && (('\r' == s.charAt(end - 1)) || ('\n' == s.charAt(end - 1))))
        {
            end--;
        }
        return s.substring(begin, end);
    }
}
