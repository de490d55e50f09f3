package system;

import page.v30.P0000V30;

/**
 * One group of radio buttons: names[i] is the NAME=nnnn of a button and values[i] the value it
 * stands for. values may hold one more element, the default for a posted name that is not listed.
 * Works like P0000V30.getRadioButton / setRadioButton.
 */
public class RadioButton
{
    protected int   mNames[];
    protected long  mValues[];

    public RadioButton(int names[], byte values[])
    {
        mNames  = names;
        mValues = new long[values.length];
        for(int i = 0; i < values.length; i++)
        {
            mValues[i] = values[i];
        }
    }

    public RadioButton(int names[], short values[])
    {
        mNames  = names;
        mValues = new long[values.length];
        for(int i = 0; i < values.length; i++)
        {
            mValues[i] = values[i];
        }
    }

    public byte getByte(int name)
    {
        return (byte)getValue(name);
    }

    public short getShort(int name)
    {
        return (short)getValue(name);
    }

    // 値が一致するボタンなら CHECKED を付ける
    public String getHtmlTag(String tag, int name, byte value)
    {
        return getHtmlTag(tag, name, (long)value);
    }

    public String getHtmlTag(String tag, int name, short value)
    {
        return getHtmlTag(tag, name, (long)value);
    }

    protected String getHtmlTag(String tag, int name, long value)
    {
        for(int i = 0; (i < mNames.length) && (i < mValues.length); i++)
        {
            if((name == mNames[i]) && (value == mValues[i]))
            {
                return P0000V30.insertString(tag, P0000V30.sCHECKED);
            }
        }
        return tag;
    }

    // 送られたボタン名に対応する値 (無ければ既定値、既定値も無ければ 0)
    protected long getValue(int name)
    {
        int i;
        for(i = 0; (i < mNames.length) && (i < mValues.length); i++)
        {
            if(name == mNames[i])
            {
                return mValues[i];
            }
        }
        if(mNames.length < mValues.length)
        {
            return mValues[mNames.length];
        }
        return 0;
    }
}
